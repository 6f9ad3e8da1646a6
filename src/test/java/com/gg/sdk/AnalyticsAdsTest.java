/*
 * Robolectric tests that check events, purchases, ads, Helpshift and the app getters called
 * through GGGameClient and GGUnityClient. Each provider is judged by the lines it logs under its
 * own tag. logs() filters those lines by message prefix, and assertEvent splits a single logEvent
 * line into a head and an unordered set of parameters. Tests that change the shared app config or
 * the init flag set it back in finally.
 */
package com.gg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gg.sdk.bean.GGAppConfig;
import com.gg.sdk.callback.IGGUniADCallback;
import com.gg.sdk.enu.GGUniAdBannerType;
import com.gg.sdk.enu.GGUniAdType;
import com.gg.sdk.enu.IGGUniADView;
import com.gg.sdk.unity.GGUnityClient;
import com.gg.sdk.unity.IGGUnityADCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class AnalyticsAdsTest extends AppTestBase {

    /**
     * Keeps the messages logged under the tag since the last ShadowLog.clear() that start with the
     * prefix, in log order.
     */
    private static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    /** The one event the stand-in logged: its text before the parameters, and the parameters in any order. */
    private static void assertEvent(String tag, String head, String... params) {
        List<String> events = logs(tag, "logEvent");
        // Exactly one logEvent line is allowed, and the failure message shows the tag along with
        // the lines found.
        assertEquals(tag + " " + events, 1, events.size());
        String event = events.get(0);
        // Splits at the last '{': for "logEvent level_up {level=3, uid=}" the head is "logEvent
        // level_up" and the parameters are "level=3" and "uid=". The line must contain a '{' and
        // end with one closing character, which gets dropped.
        int brace = event.lastIndexOf('{');
        assertEquals(head, event.substring(0, brace).trim());
        // Comparing as sets leaves the order free, but a repeated parameter counts only once.
        assertEquals(Set.of(params), Set.of(event.substring(brace + 1, event.length() - 1).split(", ")));
    }

    @Test
    public void eventsAndPurchaseEventsReachAdjustFacebookFirebaseAndAppsFlyer() {
        initSdk();
        GGGameClient client = GGGameClient.getInstance();
        // The LinkedHashMap keeps level before uid, and uid maps to an empty string.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("level", "3");
        params.put("uid", "");
        ShadowLog.clear();
        client.addEvent(activity, "tok_level", "level_up", params, Map.of("partner", "p1"));
        // Adjust shows the empty uid as "uid=uid" among its callback parameters and lists the
        // partner map on its own. Facebook, Firebase and AppsFlyer each get one event with the
        // plain "uid=".
        assertEquals(List.of("trackEvent token=tok_level callback={level=3, uid=uid} partner={partner=p1} (production)"),
                logs("Adjust", "trackEvent"));
        for (String tag : List.of("Facebook", "Firebase", "AppsFlyer")) {
            assertEvent(tag, "logEvent level_up", "level=3", "uid=");
        }

        ShadowLog.clear();
        // Logs a purchase of 4.99 USD with order id "GPA.7", passing null as the last argument.
        client.addPurchaseEvent(activity, "tok_buy", "purchase", 4.99, "USD", "GPA.7", Map.of("sku", "coins_medium"), null);
        assertEquals(List.of("trackEvent token=tok_buy callback={sku=coins_medium} partner={} revenue=4.99 USD orderId=GPA.7 (production)"),
                logs("Adjust", "trackEvent"));
        // Each provider names the amount, currency and order id with its own keys beside the sku
        // parameter, and Facebook puts the amount in the head as valueToSum.
        assertEvent("Facebook", "logEvent purchase valueToSum=4.99", "sku=coins_medium", "fb_currency=USD", "fb_content_id=GPA.7");
        assertEvent("Firebase", "logEvent purchase", "sku=coins_medium", "value=4.99", "currency=USD", "transaction_id=GPA.7");
        assertEvent("AppsFlyer", "logEvent purchase", "sku=coins_medium", "af_revenue=4.99", "af_currency=USD", "af_order_id=GPA.7");

        // A provider the init params did not switch on gets nothing.
        GGCoreFactory.getSessionManager().getAppConfig().setUseFirebase(false);
        try {
            ShadowLog.clear();
            client.addEvent(activity, "tok_level", "level_up", params, null);
            assertTrue(logs("Firebase", "logEvent").isEmpty());
            // AppsFlyer still receives its one event, and Firebase is switched back on in finally
            // because the config object is shared session state.
            assertEquals(1, logs("AppsFlyer", "logEvent").size());
        } finally {
            GGCoreFactory.getSessionManager().getAppConfig().setUseFirebase(true);
        }
    }

    private static IGGUniADCallback adCallback(List<String> events, String kind) {
        return new IGGUniADCallback() {
            @Override
            public void onAdFailedToLoad(String msg) {
                events.add(kind + " failed " + msg);
            }

            @Override
            public void onAdOpened() {
                events.add(kind + " opened");
            }

            @Override
            public void onAdClosed() {
                events.add(kind + " closed");
            }
        };
    }

    @Test
    public void bannerInterstitialAndRewardedAdsShowAndReport() {
        initSdk();
        List<String> events = new ArrayList<>();
        FrameLayout container = new FrameLayout(activity);
        IGGUniADView banner = GGGameClient.getInstance().showBannerAD(activity, container,
                GGUniAdType.TYPE_ADMOB, GGUniAdBannerType.BANNER, adCallback(events, "banner"));
        // The banner adds a single TextView reading "Ad" to the container it was given.
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        // Each screen's handle drives its own banner alone.
        FrameLayout other = new FrameLayout(activity);
        // A second banner with a null callback, so it adds nothing to the event list.
        GGGameClient.getInstance().showBannerAD(activity, other, GGUniAdType.TYPE_ADMOB, GGUniAdBannerType.BANNER, null);
        banner.onPause();
        assertEquals(View.VISIBLE, other.getChildAt(0).getVisibility());
        banner.onDestroy();
        // Destroying the first banner empties only its own container.
        assertEquals(0, container.getChildCount());
        assertEquals(1, other.getChildCount());

        GGGameClient.getInstance().showInterstitialAD(activity, GGUniAdType.TYPE_ADMOB, adCallback(events, "interstitial"));
        GGUnityClient.setCallback(null);
        GGUnityClient.showRewardedAD(1, new IGGUnityADCallback() {
            @Override
            public void onAdClosed() {
                events.add("rewarded closed");
            }

            @Override
            public void onAdFailedToLoad(String msg) {
                events.add("rewarded failed " + msg);
            }

            @Override
            public void onAdOpened() {
                events.add("rewarded opened");
            }
        });
        idle();
        // After idle() the list holds, in order, the banner's open, the interstitial's open and
        // close, and the rewarded ad's open and close; there is no close for the banner.
        assertEquals(List.of("banner opened", "interstitial opened", "interstitial closed", "rewarded opened", "rewarded closed"), events);

        // An ad request with no ad id fails to load with a message.
        GGAppConfig config = GGCoreFactory.getSessionManager().getAppConfig();
        String adId = config.getAdMobInterstitialAdId();
        // The previous id is kept and put back in finally.
        config.setAdMobInterstitialAdId("");
        events.clear();
        try {
            GGGameClient.getInstance().showInterstitialAD(activity, GGUniAdType.TYPE_ADMOB, adCallback(events, "interstitial"));
        } finally {
            config.setAdMobInterstitialAdId(adId);
        }
        // The failure is expected in the list without any idle() after the call.
        assertEquals(List.of("interstitial failed no ad id"), events);
    }

    @Test
    public void helpshiftLoginThenFaqsOpenForThatUser() {
        initSdk();
        ShadowLog.clear();
        // GGUnityClient.loginHelpShift takes the id, the email and the name, in that order.
        GGUnityClient.loginHelpShift("100001", "ann@example.com", "Ann");
        GGUnityClient.showHelpShiftFAQs();
        // The FAQ opened through GGUnityClient is checked after idle(), while the GGGameClient
        // call further down is checked without one.
        idle();
        assertEquals(List.of("showFAQs: FAQ screen opens for user id=100001 email=ann@example.com name=Ann"),
                logs("Helpshift", "showFAQs"));

        // Before init the login does not reach Helpshift.
        GGCoreFactory.getSessionManager().setInit(false);
        try {
            GGGameClient.getInstance().loginHelpShift("100009", "Zed", "zed@example.com");
        } finally {
            GGCoreFactory.getSessionManager().setInit(true);
        }
        // The log has not been cleared since the first login, so a single login line means the
        // uninitialised call added none.
        assertEquals(1, logs("Helpshift", "login").size());

        // GGGameClient.loginHelpShift(userId, userName, email)
        ShadowLog.clear();
        // These arguments follow GGGameClient's order of id, name, email, yet the expected FAQ
        // line still prints the email before the name.
        GGGameClient.getInstance().loginHelpShift("100002", "Bob", "bob@example.com");
        GGGameClient.getInstance().showHelpShiftFAQs(activity);
        assertEquals(List.of("showFAQs: FAQ screen opens for user id=100002 email=bob@example.com name=Bob"),
                logs("Helpshift", "showFAQs"));
    }

    @Test
    public void appAndDeviceGettersAndTheGoogleAdvertisingId() throws InterruptedException {
        GGCoreFactory.getSessionManager().setInit(false);
        try {
            // Before initialisation the channel id is empty; the init flag is then set back on.
            assertEquals("", GGGameClient.getInstance().getChannelId(activity));
        } finally {
            GGCoreFactory.getSessionManager().setInit(true);
        }
        initSdk();
        GGGameClient client = GGGameClient.getInstance();
        // Each getter must return the value fixed for the test app, and the channel id is "3" only
        // after initSdk().
        assertEquals("2001", client.getAppId(activity));
        assertEquals("1001", client.getGameId(activity));
        assertEquals("com.dravilia.makeover.myhome.scapes", client.getPackageName(activity));
        assertEquals("1.0.0", client.getGGSDKVersion(activity));
        assertEquals("3", client.getChannelId(activity));
        assertEquals("android", client.getOsType(activity));
        String adid = client.getADID(activity);
        assertFalse(adid.isEmpty());
        // The Adjust id must match the id Adjust logged at onCreate, and the AppsFlyer id must
        // match the uid AppsFlyer logged at start.
        assertTrue(logs("Adjust", "onCreate").get(0).endsWith(" adid=" + adid));
        String afid = client.getAFID(activity);
        assertFalse(afid.isEmpty());
        assertTrue(logs("AppsFlyer", "start").get(0).startsWith("start uid=" + afid + " "));

        // Asked on the main thread, the id is looked up off it and arrives back on the main looper.
        Outcome first = new Outcome();
        // first::set receives the id, and await returns it.
        client.getGoogleADID(activity, first::set);
        String id = first.await();
        assertFalse(id.isEmpty());
        // The advertising id lookup must not be logged as running on the main thread.
        assertFalse(logs("AdvertisingId", "getAdvertisingIdInfo").toString().contains("(main thread)"));
        String[] second = new String[1];
        // The one-element array lets the lambda store the value. Asked from a worker thread, the
        // value must be in place once join returns, with no looper idle in between.
        Thread worker = new Thread(() -> client.getGoogleADID(activity, value -> second[0] = value));
        worker.start();
        worker.join();
        // Both calls must return the same id.
        assertEquals(id, second[0]);
    }
}
