/*
 * Bridges the game SDK's own ad types and callbacks onto the uniAD client. initUniAD builds a
 * GGAdConfig from the app config, starts the client and sets hasInit. Each of the three show
 * methods reports a failure through the callback if that flag is unset or the uniAD classes are
 * absent. Otherwise it turns the requested network into a client ad type plus the matching ad ID
 * from the session's app config, and relays the client's load, open and close events to the
 * caller. Banners are also kept in a list, so the shared lifecycle handle can pause, resume or
 * destroy every live banner at once.
 */
package com.gg.sdk.third.uniad;

import android.app.Activity;
import android.view.ViewGroup;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.bean.GGAppConfig;
import com.gg.sdk.callback.IGGUniADCallback;
import com.gg.sdk.enu.GGUniAdBannerType;
import com.gg.sdk.enu.GGUniAdType;
import com.gg.sdk.enu.IGGUniADView;
import com.gg.sdk.uni.ad.GGAdBannerConfig;
import com.gg.sdk.uni.ad.GGAdBannerType;
import com.gg.sdk.uni.ad.GGAdClient;
import com.gg.sdk.uni.ad.GGAdConfig;
import com.gg.sdk.uni.ad.GGAdInterstitialConfig;
import com.gg.sdk.uni.ad.GGAdRewardedConfig;
import com.gg.sdk.uni.ad.GGAdType;
import com.gg.sdk.uni.ad.IGGAdView;
import com.gg.sdk.uni.ad.callback.IOnGGAdCallback;
import com.gg.sdk.uni.ad.callback.IOnGGAdInitCallback;

import java.util.ArrayList;
import java.util.List;

public class UniADUtil {

    /**
     * Created lazily by getInstance.
     */
    private static UniADUtil mInstance;

    /**
     * Cached result of the class probe in hasUniAD. Only true is ever kept, so a missing class is
     * probed again on each call.
     */
    private static boolean hasUniAD = false;

    /**
     * One shared handle for all banners: its lifecycle calls reach every banner shown so far.
     * showBanner hands each caller a handle of its own banner instead.
     */
    private IGGUniADView iggUniADView = new IGGUniADView() {

        @Override
        public void onResume() {
            if (iggAdViews.size() > 0) {
                for (IGGAdView adView : iggAdViews) {
                    adView.onResume();
                }
            }
        }

        @Override
        public void onPause() {
            if (iggAdViews.size() > 0) {
                for (IGGAdView adView : iggAdViews) {
                    adView.onPause();
                }
            }
        }

        @Override
        public void onDestroy() {
            if (iggAdViews.size() > 0) {
                for (IGGAdView adView : iggAdViews) {
                    adView.onDestroy();
                }
            }
            // After destroy the list is empty, so resume or pause on this handle does nothing
            // until another banner is shown.
            iggAdViews.clear();
        }
    };
    /**
     * Set by initUniAD as soon as the client's init is requested, not when initSuccess arrives.
     * Every show method checks it first.
     */
    private boolean hasInit = false;
    /**
     * Holds the banner views returned by showBanner. Each per-banner handle removes its own view
     * on destroy, and the shared handle clears the whole list.
     */
    private List<IGGAdView> iggAdViews = new ArrayList<>();

    private UniADUtil() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static UniADUtil getInstance() {

        if (mInstance == null) {
            synchronized (UniADUtil.class) {
                if (mInstance == null) {
                    mInstance = new UniADUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Probes for GGAdClient by name so the show methods can report a missing uniAD dependency
     * through the callback.
     */
    public static boolean hasUniAD() {

        if (hasUniAD) {
            return true;
        } else {
            Class cls = null;
            try {
                cls = Class.forName("com.gg.sdk.uni.ad.GGAdClient");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            hasUniAD = cls != null;
        }
        return hasUniAD;
    }

    /**
     * 初始化uniAD
     */
    public void initUniAD(Activity activity, GGAppConfig config) {

        GGAdConfig.Builder builder = new GGAdConfig.Builder();

        // Only AdMob is wired. When isUseAdMob is false, no ad type or key is added to the
        // builder.
        if (config.isUseAdMob()) {
            builder.setAdMobAppKey(config.getAdMobKey());
            builder.addAdType(GGAdType.TYPE_ADMOB);
        }

        GGAdConfig adConfig = builder.build();

        // Both callbacks only log. initSuccess reports the ad type that finished, and neither
        // result changes hasInit.
        GGAdClient.getInstance().init(activity, adConfig, new IOnGGAdInitCallback() {

            @Override
            public void initSuccess(GGAdType ggAdType) {
                GGCoreFactory.getLogger().logD(ggAdType.name() + "初始化成功");
            }

            @Override
            public void initFailed(String msg) {
                GGCoreFactory.getLogger().logD("uniAD初始化失败：" + msg);
            }
        });
        hasInit = true;
    }

    /**
     * 显示banner
     */
    public IGGUniADView showBanner(Activity activity, ViewGroup parent, GGUniAdType ggUniAdType, GGUniAdBannerType ggUniAdBannerType, IGGUniADCallback callback) {

        // The not-initialised check comes before the dependency check. Both failures go through
        // the caller's callback, if there is one, and return null, so callers must handle a null
        // handle.
        if (!hasInit) {
            if (callback != null) {
                callback.onAdFailedToLoad("sdk 未初始化或未开启广告变现功能");
            }
            return null;
        }

        if (hasUniAD()) {

            GGAdType adType = null;
            String adId = null;

            // Switching on a null ggUniAdType throws NullPointerException. Any value other than
            // TYPE_ADMOB falls to default and leaves adType and adId null, and those nulls go into
            // the banner config unchanged.
            switch (ggUniAdType) {

                case TYPE_ADMOB:
                    adType = GGAdType.TYPE_ADMOB;
                    adId = GGCoreFactory.getSessionManager().getAppConfig().getAdMobBannerAdId();
                    break;
                default:
                    break;
            }

            GGAdBannerType adBannerType = null;

            // Maps one-to-one by name, for example LARGE_BANNER becomes
            // GGAdBannerType.LARGE_BANNER. There is no default, so an unlisted value leaves
            // adBannerType null.
            switch (ggUniAdBannerType) {

                case MEDIUM_RECTANGLE:
                    adBannerType = GGAdBannerType.MEDIUM_RECTANGLE;
                    break;
                case LARGE_BANNER:
                    adBannerType = GGAdBannerType.LARGE_BANNER;
                    break;
                case LEADERBOARD:
                    adBannerType = GGAdBannerType.LEADERBOARD;
                    break;

                case FULL_BANNER:
                    adBannerType = GGAdBannerType.FULL_BANNER;
                    break;
                case BANNER:
                    adBannerType = GGAdBannerType.BANNER;
                    break;
            }

            GGAdBannerConfig bannerConfig = new GGAdBannerConfig.Builder().setAdBannerType(adBannerType).setParentView(parent).setAdId(adId).setGgAdType(adType).build();

            // The wrapper forwards each event only when the caller supplied a callback, so passing
            // a null callback is allowed.
            IGGAdView view = GGAdClient.getInstance().showBannerAd(activity, bannerConfig, new IOnGGAdCallback() {

                @Override
                public void onAdFailedToLoad(String msg) {
                    if (callback != null) {
                        callback.onAdFailedToLoad(msg);
                    }
                }

                @Override
                public void onAdOpened() {
                    if (callback != null) {
                        callback.onAdOpened();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }
            });
            // The new banner joins the list driven by the shared handle; the caller gets a handle
            // for this banner alone.
            iggAdViews.add(view);
            // Destroying through this handle also drops the view from iggAdViews, so the shared
            // handle will not call it again.
            return new IGGUniADView() {

                @Override
                public void onPause() {
                    view.onPause();
                }

                @Override
                public void onResume() {
                    view.onResume();
                }

                @Override
                public void onDestroy() {
                    view.onDestroy();
                    iggAdViews.remove(view);
                }
            };
        } else {
            // Reached when initUniAD has run but the GGAdClient class cannot be found. Here too
            // null is returned.
            if (callback != null) {
                callback.onAdFailedToLoad("没有添加uniAD-SDK依赖");
            }
            return null;
        }
    }

    /**
     * 显示插屏
     */
    public void showInterstitial(Activity activity, GGUniAdType ggUniAdType, IGGUniADCallback callback) {

        // Uses the same guards as showBanner, but nothing is returned, so failure is reported only
        // through the callback.
        if (!hasInit) {
            if (callback != null) {
                callback.onAdFailedToLoad("sdk 未初始化或未开启广告变现功能");
            }
            return;
        }

        if (hasUniAD()) {

            GGAdType adType = null;
            String adId = null;

            // Same mapping as the banner path but with the interstitial ad ID. Unsupported types
            // leave adType and adId null.
            switch (ggUniAdType) {

                case TYPE_ADMOB:
                    adType = GGAdType.TYPE_ADMOB;
                    adId = GGCoreFactory.getSessionManager().getAppConfig().getAdMobInterstitialAdId();
                    break;
                default:
                    break;
            }

            GGAdInterstitialConfig interstitialConfig = new GGAdInterstitialConfig.Builder().setAdId(adId).setGgAdType(adType).build();

            // Unlike banners, no view is kept here, so the shared lifecycle handle has no effect
            // on interstitials.
            GGAdClient.getInstance().showInterstitialAd(activity, interstitialConfig, new IOnGGAdCallback() {

                @Override
                public void onAdFailedToLoad(String msg) {
                    if (callback != null) {
                        callback.onAdFailedToLoad(msg);
                    }
                }

                @Override
                public void onAdOpened() {
                    if (callback != null) {
                        callback.onAdOpened();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onAdFailedToLoad("没有添加uniAD-SDK依赖");
            }
        }
    }

    /**
     * 显示激励广告
     */
    public void showRewarded(Activity activity, GGUniAdType ggUniAdType, IGGUniADCallback callback) {

        // Rewarded ads follow the interstitial flow step for step; only the ad ID and the client
        // call differ.
        if (!hasInit) {
            if (callback != null) {
                callback.onAdFailedToLoad("sdk 未初始化或未开启广告变现功能");
            }
            return;
        }

        if (hasUniAD()) {

            GGAdType adType = null;
            String adId = null;

            switch (ggUniAdType) {

                case TYPE_ADMOB:
                    adType = GGAdType.TYPE_ADMOB;
                    adId = GGCoreFactory.getSessionManager().getAppConfig().getAdMobRewardedAdId();
                    break;
                default:
                    break;
            }
            GGAdRewardedConfig rewardedConfig = new GGAdRewardedConfig.Builder().setAdId(adId).setGgAdType(adType).build();

            // Only load failure, open and close are relayed to the caller.
            GGAdClient.getInstance().showRewardedAd(activity, rewardedConfig, new IOnGGAdCallback() {

                @Override
                public void onAdFailedToLoad(String msg) {
                    if (callback != null) {
                        callback.onAdFailedToLoad(msg);
                    }
                }

                @Override
                public void onAdOpened() {
                    if (callback != null) {
                        callback.onAdOpened();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onAdFailedToLoad("没有添加uniAD-SDK依赖");
            }
        }
    }
}
