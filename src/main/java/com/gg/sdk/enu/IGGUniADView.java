/*
 * Lifecycle calls that implementers receive: pause, resume and destroy.
 */
package com.gg.sdk.enu;

public interface IGGUniADView {

    void onPause();
    void onResume();
    void onDestroy();
}
