/*
 * Logs out from the given Activity; unlike IGGCoreApi.logout, it takes no callback.
 */
package com.gg.sdk.api;

import android.app.Activity;

public interface ILogout {
    void logout(Activity activity);
}
