// Stand-in for the support multidex library: on this host every class is on one class path, so
// there is nothing to install.
package android.support.multidex;

import android.content.Context;
import android.util.Log;

public class MultiDex {
    public static void install(Context context) {
        Log.d("MultiDex", "install: nothing to install, all classes are on one class path");
    }
}
