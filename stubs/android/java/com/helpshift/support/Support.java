// Stand-in for the Helpshift SDK's Support: the FAQ screen, which only logs that it opens.
package com.helpshift.support;

import android.app.Activity;
import android.util.Log;

import com.helpshift.Core;
import com.helpshift.HelpshiftUser;

/**
 * showFAQs opens no screen and only logs; Helpshift's Support starts the FAQ activity.
 */
public class Support {

    private static final String TAG = "Helpshift";

    private static final Support instance = new Support();

    private Support() {
    }

    public static Support getInstance() {
        return instance;
    }

    public static void showFAQs(Activity activity) {
        if (!Core.isInstalled()) {
            Log.d(TAG, "showFAQs: can't open the FAQ screen, Helpshift is not installed");
            return;
        }
        HelpshiftUser user = Core.getUser();
        Log.d(TAG, "showFAQs: FAQ screen opens for " + (user == null ? "an anonymous user" : "user " + user));
    }
}
