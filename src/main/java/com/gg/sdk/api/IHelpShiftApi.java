/*
 * Help-desk bridge, set up with an API key, domain and app id. It also shows FAQs and identifies
 * the user.
 */
package com.gg.sdk.api;

import android.app.Activity;

public interface IHelpShiftApi {

    void init(final Activity activity, String apiKey, String domain, String appId);

    void showFAQs(final Activity activity);

    void login(String endUserId, String userName, String email);
}
