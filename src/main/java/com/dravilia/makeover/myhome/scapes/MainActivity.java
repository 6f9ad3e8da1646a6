/*
 * Hosts the Unity player and links it to the Platform and GGGameClient layers. onCreate wires up
 * Platform, binds CheckExitService, lays a splash overlay over the player view, runs the task-root
 * check in goToMain and creates a ShowAdView, in that order. Afterwards, activity results, new
 * intents, restarts and permission results go to GGGameClient once the superclass has handled
 * them, while onStart and onStop resume and pause the player. The Get methods report locale,
 * display rate and network type as plain strings or numbers, and hideSplash removes the overlay.
 */
package com.dravilia.makeover.myhome.scapes;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.internal.view.ShowAdView;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.dream.platform.Platform;
import com.dream.platform.UnityCallAgent;
import com.gg.sdk.GGGameClient;
import com.gg.sdk.unity.GGUnitySplashActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.InputStream;
import java.util.Locale;

public class MainActivity extends UnityPlayerActivity implements UnityCallAgent {
	private ImageView logoView = null;
	private ImageView bgView = null;
	boolean isLoaded = false;
	Bundle savedState;
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Built before super.onCreate and not stored here; it receives this activity twice, once
		// as the Activity and once as the UnityCallAgent.
		new Platform(this, this);
		super.onCreate(savedInstanceState);
		Intent onExitService = new Intent(this,CheckExitService.class);
		// BIND_AUTO_CREATE creates CheckExitService if needed and keeps it alive while bound, so
		// its onTaskRemoved can fire; onDestroy undoes this with unbindService on the same conn.
		bindService(onExitService,conn,BIND_AUTO_CREATE);
		// Must follow super.onCreate, which creates mUnityPlayer, the view the splash images are
		// added to.
		showSplash();
		savedState =  savedInstanceState;
		// Uses a fresh, unattached MySplashActivity only to run goToMain; when this activity is
		// not the root of its task, it is finished right here.
		new MySplashActivity().goToMain();
		new ShowAdView(this);
	}

	@Override
	public void callUnityMethod(String methodName, String param) {
		// Writes only to standard output: ("Login", "ok") prints "Call Unity Method: Login(ok)",
		// and a null param prints "Call Unity Method: Login()".
		if (param != null)
			System.out.println("Call Unity Method: " + methodName + "(" + param + ")");
		else
			System.out.println("Call Unity Method: " + methodName + "()");
	}

	public String GetSystemLanguage()
	{
		android.content.res.Resources resources = MainActivity.this.getResources();
		Locale currentLanguage = resources.getConfiguration().locale;
		String lang = currentLanguage.getLanguage();
		String country = currentLanguage.getCountry();
		// Maps the configured locale: zh with country CN gives "CH", zh with any other or no
		// country (zh_TW, plain zh) gives "CHS", and every other language gives "EN".
		if ("zh".equals(lang))
		{
			if ("CN".equals(country))
			{
				return "CH";
			}
			else
			{
				return "CHS";
			}
		}
		return "EN";
	}

	public String GetSystemCountryCode()
	{
		android.content.res.Resources resources = MainActivity.this.getResources();
		Locale currentLanguage = resources.getConfiguration().locale;
		// Region code of the configured locale, or an empty string when the locale has no country.
		return currentLanguage.getCountry();
	}

	public float GetRefreshRate()
	{
		// Frames per second of the default display, e.g. 60.0 on a 60 Hz screen.
		return MainActivity.this.getWindowManager().getDefaultDisplay().getRefreshRate();
	}


	private void showSplash() {

		// Decodes the assets splash.jpg and hei.jpg as ARGB_8888 bitmaps, stacks them over the
		// player and fades the logo in over 3000 ms. If opening either asset throws, the exception
		// is logged, the overlay is skipped and both view fields stay null.
		InputStream logoStream, bgStream = null;
		try {
			logoStream = getAssets().open("splash.jpg");
			BitmapFactory.Options bfo = new BitmapFactory.Options();
			bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap logoBitmap = BitmapFactory.decodeStream(logoStream, null, bfo);
			logoStream.close();
			bgStream = getAssets().open("hei.jpg");
			bfo = new BitmapFactory.Options();
			bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap bgBitmap = BitmapFactory.decodeStream(bgStream, null, bfo);
			bgStream.close();
			logoView = new ImageView(this);
			bgView = new ImageView(this);
			logoView.setImageBitmap(logoBitmap);
			bgView.setImageBitmap(bgBitmap);
			logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Added second, so the logo view draws above the background view.
			mUnityPlayer.addView(bgView);
			mUnityPlayer.addView(logoView);
			AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
			aa.setDuration(3000);
			logoView.startAnimation(aa);
		} catch (Exception ex) {
			Log.v("Dream", "Exception while load splash");

		}
	}

	public void hideSplash() {
		// Posted to the UI thread because views may only be removed there, which lets hideSplash
		// be called from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mUnityPlayer.removeView(bgView);
				mUnityPlayer.removeView(logoView);
				logoView = null;
				bgView = null;
			}
		});
	}



	private void combineBitmap(Bitmap background, Bitmap foreground) {
		Canvas canvas = new Canvas(background);
		canvas.drawBitmap(background, 0, 0, null);
		canvas.drawBitmap(foreground, (background.getWidth() - foreground.getWidth()) / 2,
				(background.getHeight() - foreground.getHeight()) / 2, null);
		canvas.save();
		canvas.restore();
	}

	public String GetCurrentNetWorkState() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Mobile is checked first, so with both links up the answer is "mobile"; each NetworkInfo
		// is null-checked because a device may lack that network type.
		if (gprs != null && gprs.isConnected()) {
			return "mobile";
		}
		if (wifi != null && wifi.isConnected()) {
			return "wifi";
		}
		return "no net";
	}

	/**
	 * Non-static inner class, so goToMain can reach the enclosing MainActivity through
	 * MainActivity.this.
	 */
	public class MySplashActivity extends GGUnitySplashActivity {
		@Override
		public void goToMain() {
			// This object is never attached, so the task check and its close act on MainActivity.
			if (!MainActivity.this.isTaskRoot()) {
				MainActivity.this.finish();
			} else {
				finish();
		 	}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the bindService call in onCreate. AppEnd is also sent by
		// CheckExitService.onTaskRemoved, so Unity can receive it twice when the task is removed
		// and the activity is then destroyed.
		unbindService(conn);
		Log.e("ondestroy   ","gg sdk ondestroy程序进程退出");
		UnityPlayer.UnitySendMessage("GameObject","AppEnd","");
		UnityPlayer.UnitySendMessage("GameObject","AnotherAppEnd","");

	}


	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Here and in the three overrides below, super runs first and then GGGameClient's shared
		// instance gets this activity and the same arguments.
		com.gg.sdk.GGGameClient.getInstance().onNewIntent(this, intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		com.gg.sdk.GGGameClient.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		com.gg.sdk.GGGameClient.getInstance().onRestart(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		com.gg.sdk.GGGameClient.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);

	}
	@Override
	protected void onStart() {
		super.onStart();
			 // The player runs while the activity is started and pauses in onStop, with window
			 // focus reported to match.
			 mUnityPlayer.resume();
			 mUnityPlayer.windowFocusChanged(true);

	}

	@Override
	protected void onStop() {
		super.onStop();

			mUnityPlayer.pause();
			mUnityPlayer.windowFocusChanged(false);

	}

}
