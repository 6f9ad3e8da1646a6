// Stand-in for the ad view MainActivity builds: no ad service here, it only logs.
package android.support.v4.internal.view;

import android.app.Activity;
import android.util.Log;

public class ShowAdView {
    public ShowAdView(Activity activity) {
        Log.d("ShowAdView", "ShowAdView created for " + activity.getClass().getName());
    }
}
