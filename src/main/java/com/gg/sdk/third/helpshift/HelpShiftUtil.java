/*
 * Wraps the Helpshift support library. hasHelpShift probes for the library by class name. init
 * configures it and installs it against the activity's application. login attaches a user
 * identity, and showFAQs opens the FAQ screen; both call straight into the library that init
 * installed.
 */
package com.gg.sdk.third.helpshift;

import android.app.Activity;

import com.helpshift.Core;
import com.helpshift.HelpshiftUser;
import com.helpshift.InstallConfig;
import com.helpshift.exceptions.InstallException;
import com.helpshift.support.Support;

public class HelpShiftUtil {

    private static HelpShiftUtil mInstance;

    private static boolean hasHelpShift = false;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static HelpShiftUtil getInstance() {

        if (mInstance == null) {
            mInstance = new HelpShiftUtil();
        }
        return mInstance;
    }

    /**
     * Only a positive result is cached. When the class is absent, the lookup and its stack trace
     * repeat on every call.
     */
    public static boolean hasHelpShift() {
        if (hasHelpShift) {
            return true;
        } else {
            Class cls = null;
            try {
                cls = Class.forName("com.helpshift.Core");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            hasHelpShift = cls != null;
        }
        return hasHelpShift;
    }

    /**
     * 初始化HelpShift
     */
    public void init(Activity activity, String helpShiftApiKey, String helpShiftDomainName, String helpShiftAppId) {

        InstallConfig installConfig = new InstallConfig.Builder()
                .setEnableInAppNotification(true)
                .build();
        // Core.init runs before Core.install so that the installed library has the Support
        // provider to route to.
        Core.init(Support.getInstance());

        try {
            Core.install(
                    activity.getApplication(),
                    helpShiftApiKey,
                    helpShiftDomainName,
                    helpShiftAppId,
                    installConfig
            );
        } catch (InstallException e) {
            // An install failure is only logged and init returns normally, so callers cannot tell
            // that it failed.
            e.printStackTrace();
        }
    }

    /**
     * 登录HelpShift账号
     *
     * @param userID
     * @param userEmail
     * @param userName
     */
    public void login(String userID, String userEmail, String userName) {

        // The builder takes the ID and email, and the name is added as an optional field.
        HelpshiftUser helpshiftUser = new HelpshiftUser.Builder(userID, userEmail).setName(userName).build();
        Core.login(helpshiftUser);
    }

    /**
     * 显示帮助页面
     *
     * @param activity
     */
    public void showFAQs(Activity activity) {

        Support.showFAQs(activity);
    }
}
