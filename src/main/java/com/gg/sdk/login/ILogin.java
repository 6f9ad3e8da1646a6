/*
 * Common entry for every login flow: init binds the activity and callback, then login starts the
 * flow.
 */
package com.gg.sdk.login;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.callback.IGGLoginCallback;

public interface ILogin {

    void init(Activity activity, IGGLoginCallback callback);

    void login(Bundle args);
}
