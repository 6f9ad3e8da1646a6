/*
 * Opens the account-binding screen only after checking that the SDK session is initialized and
 * holds a logged-in user, and reports each failed check through the registered account-setting
 * callback.
 */
package com.gg.sdk.api;

import android.app.Activity;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGResultCode;
import com.gg.sdk.bean.UserInfo;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.ui.BindAccountActivity;

/**
 * 账号管理
 */
public class AccountSetting implements IAccountSetting {

	@Override
	public void accountSetting(Activity activity) {
		// The callback is read once up front so that both failure branches can skip reporting when
		// none was registered.
		IGGAccountSettingCallback callback = GGCoreFactory.getCallbackManager().getAccountSettingCallback();
		if (!GGCoreFactory.getSessionManager().hasInit()) {
			if (callback != null) {
				callback.onFailed(
						GGResultCode.ERR_UnInitialization,
						"sdk未初始化，请先初始化sdk");
			}
			return;
		}
		UserInfo userInfo = GGCoreFactory.getSessionManager().getUserInfo();
		if (userInfo == null) {
			if (callback != null) {
				callback.onFailed(
						GGResultCode.ERR_LoginInvalid,
						"未登录账号或登录已失效，请重新登录");
			}
			return;
		}

		BindAccountActivity.startAct(activity);
	}
}
