/*
 * Callback for an ad's lifecycle: opened, closed, or failed to load with a message.
 */
package com.gg.sdk.unity;

public interface IGGUnityADCallback {
    
    void onAdClosed();
    
    void onAdFailedToLoad(String msg);
    
    void onAdOpened();
}
