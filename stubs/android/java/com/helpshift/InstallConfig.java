// Stand-in for the Helpshift SDK's InstallConfig: the options install takes.
package com.helpshift;

/**
 * Keeps one option; Helpshift's real InstallConfig.Builder offers many more.
 */
public class InstallConfig {

    final boolean enableInAppNotification;

    private InstallConfig(boolean enableInAppNotification) {
        this.enableInAppNotification = enableInAppNotification;
    }

    public static class Builder {
        private boolean enableInAppNotification;

        public Builder setEnableInAppNotification(boolean enable) {
            this.enableInAppNotification = enable;
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig(enableInAppNotification);
        }
    }
}
