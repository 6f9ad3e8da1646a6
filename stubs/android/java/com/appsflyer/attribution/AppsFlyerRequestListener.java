// Stand-in for the AppsFlyer SDK's listener of event requests.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {

    void onSuccess();

    void onError(int responseCode, String errorDescription);
}
