/*
 * Installs MultiDex in attachBaseContext, before onCreate, so classes in secondary dex files can
 * load. onCreate logs and calls DexBridge.appClassOnCreateBefore first; onCreateBody then runs the
 * real Application.onCreate and only afterwards hands the application to
 * GGGameClient.onApplicationCreate.
 */
package com.dravilia.makeover.myhome.scapes;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.gg.sdk.GGGameClient;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MyApplication extends Application {
	public static void onCreateBody(MyApplication application) {
		application.superOnCreate();
		GGGameClient.getInstance().onApplicationCreate(application);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onCreate() {
		Logger.d("SafeDK|SafeDK: App> Lcom/dravilia/makeover/myhome/scapes/MyApplication;->onCreate()V");
		DexBridge.appClassOnCreateBefore(this);
		onCreateBody(this);
	}

	/**
	 * Lets the static onCreateBody reach Application.onCreate, which super cannot do from a static
	 * method.
	 */
	private void superOnCreate() {
		super.onCreate();
	}

}
