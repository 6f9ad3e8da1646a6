/*
 * Holds the two flags passed to init: keepGuest and debug. The constructor is private, so
 * instances are made only by Builder.build, but the built object stays mutable through its public
 * setters.
 */
package com.gg.sdk;

public class GGGameConfig {

    private boolean keepGuest;

    private boolean debug;

    /**
     * Sets only keepGuest here; debug starts false and is filled in afterwards by Builder.build.
     */
    private GGGameConfig(boolean keepGuest) {
        this.keepGuest = keepGuest;
    }

    /**
     * 是否保存游客，默认true
     */
    public boolean isKeepGuest() {
        return keepGuest;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setKeepGuest(boolean keepGuest) {
        this.keepGuest = keepGuest;
    }

    public static class Builder {

        /**
         * The initial value true here is where the documented isKeepGuest default comes from;
         * debug starts false.
         */
        private boolean keepGuest = true;

        private boolean debug;

        public Builder setKeepGuest(boolean keepGuest) {
            this.keepGuest = keepGuest;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Creates a new config from the builder's current values on each call, so one builder can
         * produce several independent configs.
         */
        public GGGameConfig build() {
            GGGameConfig config = new GGGameConfig(keepGuest);
            config.setDebug(debug);
            return config;
        }
    }

}
