// Stand-in for the ad SDK's (com.gg.sdk.uni.ad) client: an ad network stand-in that shows a plain "Ad" placeholder
// banner and reports interstitial and rewarded ads as opened, then closed. Callbacks run synchronously.
package com.gg.sdk.uni.ad;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gg.sdk.uni.ad.callback.IOnGGAdCallback;
import com.gg.sdk.uni.ad.callback.IOnGGAdInitCallback;

/**
 * Serves no real ads. Init calls initSuccess once per configured type, or initFailed when there is
 * none. A banner with a type, a non-empty id, a size and a parent gets a placeholder TextView
 * sized as dp times screen density (BANNER at density 2 is 640 by 100 pixels), then onAdOpened. A
 * missing field instead gives onAdFailedToLoad and a banner without a view. Interstitial and
 * rewarded calls go straight to onAdOpened and then onAdClosed, all on the caller's thread.
 */
public class GGAdClient {

    private static final String TAG = "UniAD";

    private static final GGAdClient instance = new GGAdClient();

    private GGAdClient() {
    }

    public static GGAdClient getInstance() {
        return instance;
    }

    public void init(Activity activity, GGAdConfig config, IOnGGAdInitCallback callback) {
        if (config.adTypes.isEmpty()) {
            Log.d(TAG, "init failed: no ad type configured");
            callback.initFailed("no ad type configured");
            return;
        }
        for (GGAdType type : config.adTypes) {
            Log.d(TAG, "init " + type + " key=" + config.adMobAppKey);
            callback.initSuccess(type);
        }
    }

    public IGGAdView showBannerAd(Activity activity, GGAdBannerConfig config, IOnGGAdCallback callback) {
        String missing = missing(config.ggAdType, config.adId);
        if (missing == null && config.adBannerType == null) {
            missing = "no banner type";
        } else if (missing == null && config.parentView == null) {
            missing = "no parent view";
        }
        if (missing != null) {
            Log.d(TAG, "banner failed to load: " + missing);
            callback.onAdFailedToLoad(missing);
            return new Banner(null);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        view.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        config.parentView.addView(view, new ViewGroup.LayoutParams(
                Math.round(config.adBannerType.widthDp * density), Math.round(config.adBannerType.heightDp * density)));
        Log.d(TAG, "banner " + config.adBannerType + " shown, " + config.ggAdType + " id=" + config.adId);
        callback.onAdOpened();
        return new Banner(view);
    }

    public void showInterstitialAd(Activity activity, GGAdInterstitialConfig config, IOnGGAdCallback callback) {
        showFullScreen("interstitial", config.ggAdType, config.adId, callback);
    }

    public void showRewardedAd(Activity activity, GGAdRewardedConfig config, IOnGGAdCallback callback) {
        showFullScreen("rewarded", config.ggAdType, config.adId, callback);
    }

    private void showFullScreen(String kind, GGAdType type, String adId, IOnGGAdCallback callback) {
        String missing = missing(type, adId);
        if (missing != null) {
            Log.d(TAG, kind + " ad failed to load: " + missing);
            callback.onAdFailedToLoad(missing);
            return;
        }
        Log.d(TAG, kind + " ad opened, " + type + " id=" + adId);
        callback.onAdOpened();
        Log.d(TAG, kind + " ad closed");
        callback.onAdClosed();
    }

    private static String missing(GGAdType type, String adId) {
        if (type == null) {
            return "no ad type";
        }
        if (TextUtils.isEmpty(adId)) {
            return "no ad id";
        }
        return null;
    }

    /** A shown banner; a banner that failed to load has no view, and its calls do nothing. */
    private static class Banner implements IGGAdView {
        private View view;

        Banner(View view) {
            this.view = view;
        }

        @Override
        public void onResume() {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                Log.d(TAG, "banner resumed");
            }
        }

        @Override
        public void onPause() {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
                Log.d(TAG, "banner paused");
            }
        }

        @Override
        public void onDestroy() {
            if (view != null) {
                ((ViewGroup) view.getParent()).removeView(view);
                view = null;
                Log.d(TAG, "banner destroyed");
            }
        }
    }
}
