/*
 * Single entry point for opening account management from an activity.
 */
package com.gg.sdk.api;

import android.app.Activity;

/**
 * 账号管理
 */
public interface IAccountSetting {
	void accountSetting(Activity activity);
}
