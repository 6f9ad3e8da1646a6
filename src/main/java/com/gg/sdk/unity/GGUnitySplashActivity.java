/*
 * A launch activity that shows no screen of its own: it starts GGUnityActivity only when it is the
 * root of its task, and it finishes in both cases, so it never stays on the back stack.
 */
package com.gg.sdk.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.safedk.android.utils.Logger;

public class GGUnitySplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		goToMain();
	}

	public void goToMain() {
		// When other activities already sit below this one in the task, finishing alone returns to
		// them instead of opening another GGUnityActivity.
		if (!isTaskRoot()) {
			finish();
		} else {
			startActivityIfNotNull(this,new Intent(this, GGUnityActivity.class));
			finish();
		}
	}

	public static void startActivityIfNotNull(GGUnitySplashActivity splashActivity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/gg/sdk/unity/GGUnitySplashActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		splashActivity.startActivity(intent);
	}
}
