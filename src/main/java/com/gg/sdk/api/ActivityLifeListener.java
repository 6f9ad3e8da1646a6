/*
 * Declares the host lifecycle hooks that an SDK component receives: application creation, each
 * activity lifecycle stage, new intents, activity results and permission results, each with the
 * activity involved.
 */
package com.gg.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public interface ActivityLifeListener {
	
	void onApplicationCreate(Application application);
	
	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onCreate(Activity activity);

	void onNewIntent(Activity activity, Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults);

}
