package com.gg.sdk.unity;

import android.content.Intent;

import com.gg.sdk.GGGameClient;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The Unity activity that GGUnitySplashActivity starts. It hands the events that activity
 * lifecycle callbacks don't carry to the SDK, so sign-in results reach it.
 */
public class GGUnityActivity extends UnityPlayerActivity {

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GGGameClient.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GGGameClient.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        GGGameClient.getInstance().onRestart(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GGGameClient.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
