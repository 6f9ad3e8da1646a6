/*
 * Contract BindProxy hands out: init supplies activity and listener before bind starts binding.
 */
package com.gg.sdk.bind;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.callback.IGGAccountSettingCallback;

public interface IBind {
    void init(Activity activity, IGGAccountSettingCallback callback);

    void bind(Bundle bundle);
}
