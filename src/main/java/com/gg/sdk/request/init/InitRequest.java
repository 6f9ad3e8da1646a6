/*
 * Fetches SDK parameters from the login server's /initparam/initggsdkparam endpoint and writes
 * them into the given GGAppConfig. init queues initI on the scheduler. initI checks the server
 * config and posts the app identity plus a list of wanted field names. The anonymous callback then
 * parses channel_id, the feature flags and the per-channel blocks in channel_params into the
 * config, mutating that object in place, so callers read the results from it once onSuccess fires
 * with null. Failures are posted to the main thread through onFailed, while success is reported on
 * whatever thread the request handler calls back on.
 */
package com.gg.sdk.request.init;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.bean.GGAppConfig;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.request.IRequestHandler;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.utils.GGCoreConstants;
import com.gg.sdk.utils.ILogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitRequest implements IInitRequest {
    private final static String TAG = InitRequest.class.getSimpleName();

    private ILogger logger;
    private IThreadScheduler scheduler;
    private IRequestHandler requestHandler;
    private Handler handler;

    public InitRequest(){
        logger = GGCoreFactory.getLogger();
        scheduler = new ThreadSchedulerImp(TAG);
        requestHandler = RequestFactory.getRequestHandler();
        // This Handler is bound to the main Looper, so every failure callback runs on the UI
        // thread no matter which thread caused it.
        handler = new Handler(Looper.getMainLooper());
    }

    private void initI(final GGAppConfig ggAppConfig, String packageName, String md5Finger, final IRequestCallback<Void> requestCallback){
        // Precondition: a server config with a non-empty login URL. Otherwise init fails with -1
        // before any request is built.
        if (GGCoreFactory.getSessionManager().getServerConfig() == null || StringUtil.isTextEmpty(GGCoreFactory.getSessionManager().getServerConfig().getLoginUrl())){
            logger.logE("ggSDK-读取配置文件失败，请检查配置是否正确");
            onFailed(requestCallback,-1,"ggSDK-读取配置文件失败，请检查配置是否正确","");
            return;
        }
        String url = GGCoreFactory.getSessionManager().getServerConfig().getLoginUrl() + "/initparam/initggsdkparam";
        JSONObject object = new JSONObject();
        try{
            object.put("gameid", ggAppConfig.getGameId());
            object.put("appid",ggAppConfig.getAppId());
            object.put("package_name",packageName);
            object.put("md5_finger",md5Finger);
            object.put("os_type",2);
            object.put("channeltag",GGCoreConstants.GG_CHANNEL_TAG);
            // fields names the per-channel keys the server should return; they match the keys read
            // below from each channel_params block.
            JSONArray array = new JSONArray();
            array.put("appID");
            array.put("clientID");

            array.put("appToken");//adjust
            array.put("appKey");//af
            array.put("bannerAdid");
            array.put("interstitialAdid");
            array.put("rewardedAdid");
            array.put("appId");//helpshift;
            array.put("domain");//helpshift;
            array.put("appKey");//helpshift;
            object.put("fields",array);

            RequestData data = new RequestData(url,object.toString());
            requestHandler.sendRequest(data, new IRequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    try{
                        JSONObject responseJson = new JSONObject(data);
                        JSONObject channelParams = responseJson.optJSONObject("channel_params");
                        ggAppConfig.setChannelID(responseJson.optString("channel_id"));
                        // These flags use optInt defaults. guest_pay_open and get_friends default
                        // to 0 (off), but bind_iscleanguest defaults to 1, so a response without
                        // it still sets release-guest to true.
                        ggAppConfig.setSupportGuestPay(responseJson.optInt("guest_pay_open") == 1);
                        ggAppConfig.setReleaseGuest(responseJson.optInt("bind_iscleanguest", 1) == 1);
                        ggAppConfig.setGetFBFriends(responseJson.optInt("get_friends",0) == 1);

                        //adtoken
                        if (channelParams.has(String.valueOf(GGCoreConstants.ADJUST_CHANNEL_TAG))){
                            ggAppConfig.setUseAdjust(true);
                            JSONObject channelParam = channelParams.optJSONObject(String.valueOf(GGCoreConstants.ADJUST_CHANNEL_TAG));
                            ggAppConfig.setAdjustAppToken(channelParam.optString("appToken"));
                        }

                        if (channelParams.has(String.valueOf(GGCoreConstants.APPSFLYER_CHANNEL_TAG))){
                            ggAppConfig.setUseAF(true);
                            JSONObject channelParam = channelParams.optJSONObject(String.valueOf(GGCoreConstants.APPSFLYER_CHANNEL_TAG));
                            ggAppConfig.setAFAppKey(channelParam.optString("appKey"));
                        }

                        if (channelParams.has(String.valueOf(GGCoreConstants.ADMOB_CHANNEL_TAG))){
                            ggAppConfig.setUseUniAD(true);
                            ggAppConfig.setUseAdMob(true);
                            JSONObject channelParam = channelParams.optJSONObject(String.valueOf(GGCoreConstants.ADMOB_CHANNEL_TAG));
                            ggAppConfig.setAdMobBannerAdId(channelParam.optString("bannerAdid"));
                            ggAppConfig.setAdMobInterstitialAdId(channelParam.optString("interstitialAdid"));
                            ggAppConfig.setAdMobRewardedAdId(channelParam.optString("rewardedAdid"));
                        }

                        if (channelParams.has(String.valueOf(GGCoreConstants.HELP_SHIFT_CHANNEL_TAG))){
                            ggAppConfig.setUseHelpShift(true);
                            JSONObject channelParam = channelParams.optJSONObject(String.valueOf(GGCoreConstants.HELP_SHIFT_CHANNEL_TAG));
                            ggAppConfig.setHelpShiftAppID(channelParam.optString("appId"));
                            ggAppConfig.setHelpShiftDomain(channelParam.optString("domain"));
                            ggAppConfig.setHelpShiftApiKey(channelParam.optString("appKey"));
                        }

                        //24 facebook
                        if (channelParams.has(String.valueOf(GGCoreConstants.FACEBOOK_CHANNEL_TAG))){
                            JSONObject channelParam = channelParams.optJSONObject(String.valueOf(GGCoreConstants.FACEBOOK_CHANNEL_TAG));
                            ggAppConfig.setFacebookAppId(channelParam.optString("appID"));

                            // Facebook features come from service_type codes rather than from
                            // presence: 1 enables login, 3 enables analytics, and other codes are
                            // ignored. For example, [1,3] sets both, while [3] leaves login off.
                            JSONArray serviceTypes = channelParam.optJSONArray("service_type");
                            for (int i = 0; i < serviceTypes.length(); i++){
                                int serviceType = serviceTypes.optInt(i);
                                if (serviceType == 1){
                                    ggAppConfig.setUseFacebookLogin(true);
                                }else if (serviceType == 3){

                                    ggAppConfig.setUseFacebookAnalytics(true);
                                }
                            }
                        }

                        //50 google
                        if (channelParams.has(String.valueOf(GGCoreConstants.GOOGLE_CHANNEL_TAG))){
                            JSONObject channelParam = channelParams.optJSONObject(String.valueOf(GGCoreConstants.GOOGLE_CHANNEL_TAG));
                            ggAppConfig.setGoogleServerClientId(channelParam.optString("clientID"));

                            // Google follows the same pattern: 1 enables sign-in and 2 enables
                            // in-app purchase, so [2] turns on IAP only.
                            JSONArray serviceTypes = channelParam.optJSONArray("service_type");
                            for (int i = 0; i < serviceTypes.length(); i++){
                                int serviceType = serviceTypes.optInt(i);
                                if (serviceType == 1){
                                    ggAppConfig.setUseGoogleSign(true);
                                }else if (serviceType == 2){
                                    ggAppConfig.setUseGoogleIAP(true);
                                }
                            }

                        }

                        //56 firebase
                        if (channelParams.has(String.valueOf(GGCoreConstants.FIREBASE_CHANNEL_TAG))){
                            // The Firebase block carries no fields; its key alone enables the
                            // feature.
                            ggAppConfig.setUseFirebase(true);
                        }

                        if (requestCallback != null){
                            // Success carries no payload because the results live in ggAppConfig.
                            // This call is made directly, not posted to the main thread like
                            // failures.
                            requestCallback.onSuccess(null);
                        }
                    }catch (Exception e){
                        // Any exception while parsing, such as malformed JSON or a missing nested
                        // block, is reported as -1 "parse request failed". Flags set before the
                        // error stay set on ggAppConfig.
                        e.printStackTrace();
                        // This is qualified as InitRequest.this because the anonymous callback's
                        // own onFailed would otherwise shadow the outer method.
                        InitRequest.this.onFailed(requestCallback,-1,"parse request failed","");
                    }
                }

                @Override
                public void onFailed(int code, String msg, String data) {
                    // Server or network failures keep their own code, message and data, whereas
                    // local failures send an empty data string.
                    InitRequest.this.onFailed(requestCallback,code,msg,data);
                }
            });
        }catch (Exception e){
            // Catches exceptions thrown while building the body or handing it to the request
            // handler.
            e.printStackTrace();
            onFailed(requestCallback,-1,"parse request failed","");
        }
    }

    /**
     * Does nothing when no callback was given; otherwise it posts, so the callback runs on the
     * main thread.
     */
    private void onFailed(final IRequestCallback requestCallback, final int code, final String msg, final String data){
        if (requestCallback != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onFailed(code,msg,data);
                }
            });
        }
    }

    @Override
    public void init(final GGAppConfig ggAppConfig, final String packageName, final String md5Finger, final IRequestCallback<Void> requestCallback) {
        // init does no work itself beyond queuing initI on the scheduler.
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                initI(ggAppConfig,packageName,md5Finger,requestCallback);
            }
        });
    }
}
