/*
 * Robolectric tests of the SDK's account flows through GGGameClient: switching accounts, binding
 * platforms, the account setting and switch screens, Facebook friends and the screen language.
 * Each flow is started with a callback that sets a short string on an Outcome, and await returns
 * that string. Where the SDK opens a platform sign-in screen, signIn answers it with a token extra
 * before the test awaits. Platform users get unique names on every call so that separate accounts
 * never collide. Tests that switch off the session's init flag switch it back on in finally, and
 * openAccountSetting resets the screens' static start times before each opening.
 */
package com.gg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.callback.IGGGetFBFriendsCallback;
import com.gg.sdk.bean.GGFBFriends;
import com.gg.sdk.core.utils.ResourcesIDHelper;
import com.gg.sdk.ui.BaseActivity;
import com.gg.sdk.ui.BindAccountActivity;
import com.gg.sdk.ui.SwitchAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Switch, bind, account setting screen, Facebook friends, language. */
public class AccountTest extends AppTestBase {

    /**
     * These are short names for the two platform login types the tests use.
     */
    private static final GGLoginType GOOGLE = GGLoginType.TYPE_GOOGLE;
    private static final GGLoginType FACEBOOK = GGLoginType.TYPE_FACEBOOK;
    /**
     * Holds the four header texts of the English account setting screen, in SCREEN_TEXTS order,
     * each followed by '|' the way texts() builds them; tests append the names of the platform
     * rows.
     */
    private static final String ENGLISH = "Account settings|Link your account to keep your progress safe|"
            + "Switch account|Play with another account?|";

    /**
     * Resource id names that texts() reads, in the same order ENGLISH lists their texts.
     */
    private static final String[] SCREEN_TEXTS = {"tv_title", "tv_tips", "tv_switch", "tv_another"};

    /**
     * Holds the last error message an account callback received in onFailed; it is read after the
     * 2003 bind to get the target account's token.
     */
    private String message;

    @Test
    public void switchAccountLogsIntoTheAccountBoundToThePlatformUser() {
        initSdk();
        String fb = unique("fb");
        String owner = loginWith(FACEBOOK, fb);
        loginGuest();
        // Switching to a Google user that no earlier call has used fails with 1001.
        assertEquals("failed 1001", switchTo(GOOGLE, unique("g")));
        // Switching to the Facebook user logs into the account that user's login made, and the
        // result carries the new token as JSON.
        String result = switchTo(FACEBOOK, fb);
        GGUserInfo user = client().currentUserInfo(activity);
        assertEquals("ok {\"accessToken\":\"" + user.getAccessToken() + "\"}", result);
        assertEquals(owner, user.getOpenId());
        assertEquals(FACEBOOK, user.getLoginType());
    }

    @Test
    public void bindAccountAddsFacebookAndDropsTheGuestBinding() {
        initSdk();
        GGUserInfo guest = loginGuest();
        // A fresh guest lists TYPE_GUEST among its bindings.
        assertTrue(guest.getBindLoginTypes().contains(GGLoginType.TYPE_GUEST));
        assertEquals("bound TYPE_FACEBOOK", bind(FACEBOOK, unique("fb")));
        GGUserInfo user = client().currentUserInfo(activity);
        assertEquals(guest.getOpenId(), user.getOpenId());
        // Binding keeps the same open id, and afterwards the list holds Facebook alone, so the
        // guest entry has been dropped.
        assertEquals(Arrays.asList(FACEBOOK), user.getBindLoginTypes());
    }

    @Test
    public void bindCodesFollowTheAccountThePlatformUserBelongsTo() {
        initSdk();
        String google = unique("g");
        String fb = unique("fb");
        loginWith(GOOGLE, google);
        // A Google user and then a Facebook user are logged in one after the other, and the
        // session then moves on to a new guest.
        String owner = loginWith(FACEBOOK, fb);
        loginGuest();
        // A guest binding a platform user of another account is logged into that account.
        assertEquals("failed 2003", bind(FACEBOOK, fb));
        GGUserInfo user = client().currentUserInfo(activity);
        assertEquals(owner, user.getOpenId());
        // The failure message carries the owning account's token as JSON, which matches the
        // session after the move.
        assertEquals("{\"accessToken\":\"" + user.getAccessToken() + "\"}", message);
        // Now on the Facebook user's account, binding the Google user that signed in first fails
        // with 2002, and binding a new Facebook user fails with 2001.
        assertEquals("failed 2002", bind(GOOGLE, google));
        assertEquals("failed 2001", bind(FACEBOOK, unique("fb")));
        // Binding the guest type fails with 9, and a logged-out bind fails with 1000; both fail
        // before any sign-in screen appears, so bind is passed a null platform user and answers
        // none.
        assertEquals("failed 9", bind(GGLoginType.TYPE_GUEST, null));
        client().logout(activity, null);
        assertEquals("failed 1000", bind(FACEBOOK, null));
    }

    @Test
    public void facebookFriendsAreTheOtherFacebookAccounts() {
        initSdk();
        String fb1 = unique("fb");
        String fb2 = unique("fb");
        String first = loginWith(FACEBOOK, fb1);
        String second = loginWith(FACEBOOK, fb2);
        // Each entry reads "fbId openId,". Logged in as fb2, the list must hold fb1 with the open
        // id its login returned, and after logging back in as fb1 it must hold fb2.
        assertTrue(friends().contains(fb1 + " " + first + ","));
        loginWith(FACEBOOK, fb1);
        assertTrue(friends().contains(fb2 + " " + second + ","));
        client().logout(activity, null);
        // A logged-out request fails with 1000 and an uninitialised one with 4; the init flag is
        // switched back on in finally so later tests see an initialised SDK.
        assertEquals("failed 1000", friends());
        GGCoreFactory.getSessionManager().setInit(false);
        try {
            assertEquals("failed 4", friends());
        } finally {
            GGCoreFactory.getSessionManager().setInit(true);
        }
    }

    @Test
    public void accountSettingShowsTheBindScreenAndReportsItsClose() {
        initSdk();
        loginGuest();
        Outcome outcome = new Outcome();
        BindAccountActivity screen = openAccountSetting(outcome);
        // For a guest the screen shows the four English headers, then a Google row and a Facebook
        // row.
        assertEquals(ENGLISH + "Link with Google|Link with Facebook|", texts(screen, SCREEN_TEXTS));
        screen.findViewByResId("iv_close").performClick();
        // Closing the screen reports failure 2 and finishes the screen.
        assertEquals("failed 2", outcome.await());
        assertTrue(screen.isFinishing());

        // A user whose bind list is null still gets every row and can bind.
        GGCoreFactory.getSessionManager().getUserInfo().setBindPlatform(null);
        Outcome bound = new Outcome();
        screen = openAccountSetting(bound);
        assertEquals(ENGLISH + "Link with Google|Link with Facebook|", texts(screen, SCREEN_TEXTS));
        // Row 1 is Facebook, as the order of texts shows, and clicking it starts the sign-in that
        // signIn answers.
        row(screen, 1).performClick();
        signIn(screen, FACEBOOK, unique("fb"));
        assertEquals("bound TYPE_FACEBOOK", bound.await());

        client().logout(activity, null);
        // Without a login the account setting fails with 1000, and with the init flag off it fails
        // with 4.
        assertEquals("failed 1000", accountSetting());
        GGCoreFactory.getSessionManager().setInit(false);
        try {
            assertEquals("failed 4", accountSetting());
        } finally {
            GGCoreFactory.getSessionManager().setInit(true);
        }
    }

    @Test
    public void bindScreenBindsAnUnboundPlatformAndIgnoresABoundOne() {
        initSdk();
        loginWith(FACEBOOK, unique("fb"));
        Outcome outcome = new Outcome();
        BindAccountActivity screen = openAccountSetting(outcome);
        View facebookRow = row(screen, 1);
        View body = facebookRow.findViewById(ResourcesIDHelper.getResourcesID(screen, "rl_body"));
        // For a user already bound to Facebook, the body of the Facebook row is drawn from the
        // unavailable button drawable.
        assertEquals(ResourcesIDHelper.getResourcesDrawableID(screen, "com_gg_overseas_button_unavailable"),
                shadowOf(body.getBackground()).getCreatedFromResId());
        facebookRow.performClick();
        idle();
        // Clicking the bound row starts no screen, even after idle().
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        row(screen, 0).performClick();
        signIn(screen, GOOGLE, unique("g"));
        assertEquals("bound TYPE_GOOGLE", outcome.await());
        assertTrue(screen.isFinishing());
        // The new binding is added after the one that already existed.
        assertEquals(Arrays.asList(FACEBOOK, GOOGLE), client().currentUserInfo(activity).getBindLoginTypes());
    }

    @Test
    public void switchScreenSignsInAndClosesWithTheBindScreen() {
        initSdk();
        String fb = unique("fb");
        String owner = loginWith(FACEBOOK, fb);
        loginGuest();
        Outcome outcome = new Outcome();
        BindAccountActivity screen = openAccountSetting(outcome);
        screen.findViewByResId("tv_switch").performClick();
        // The switch button starts SwitchAccountActivity for a result, and the test builds that
        // screen from the started intent so that its extras arrive.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        SwitchAccountActivity switcher = Robolectric.buildActivity(SwitchAccountActivity.class, started.intent).setup().get();
        // The switch screen is read with no header ids, so only its Google and Facebook row names
        // appear.
        assertEquals("Google|Facebook|", texts(switcher));

        row(switcher, 1).performClick();
        signIn(switcher, FACEBOOK, fb);
        String result = outcome.await();
        GGUserInfo user = client().currentUserInfo(activity);
        // The switch is reported through the bind screen's callback, and the session now belongs
        // to the Facebook user's account.
        assertEquals("switched {\"accessToken\":\"" + user.getAccessToken() + "\"}", result);
        assertEquals(owner, user.getOpenId());
        assertEquals(Activity.RESULT_OK, shadowOf(switcher).getResultCode());
        // The switch screen holds RESULT_OK, but it is checked as finishing only after the main
        // looper has advanced by one second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(switcher.isFinishing());
        // Delivering that result back to the bind screen closes the bind screen too.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void languageSettingChangesTheScreenTexts() {
        initSdk();
        loginGuest();
        GGCoreFactory.getSessionManager().setInit(false);
        // Called while the init flag is off, "zh" leaves the texts unchanged, so they still start
        // in English.
        client().setLanguage(activity, "zh");
        GGCoreFactory.getSessionManager().setInit(true);
        assertTrue(texts(openAccountSetting(new Outcome()), SCREEN_TEXTS).startsWith(ENGLISH));
        try {
            // Once initialised, the same call turns the headers and rows Chinese, and "en" turns
            // them back.
            client().setLanguage(activity, "zh");
            assertEquals("账号设置|绑定账号，保护您的游戏进度|切换账号|使用其他账号游戏？|绑定 Google|绑定 Facebook|",
                    texts(openAccountSetting(new Outcome()), SCREEN_TEXTS));
            client().setLanguage(activity, "en");
            assertTrue(texts(openAccountSetting(new Outcome()), SCREEN_TEXTS).startsWith(ENGLISH));
        } finally {
            // setLanguage is called with null in finally, so the zh choice is replaced even when
            // an assertion fails.
            client().setLanguage(activity, null);
        }
    }

    private static GGGameClient client() {
        return GGGameClient.getInstance();
    }

    private static String unique(String prefix) {
        // Appends System.nanoTime() so that separate calls yield different platform users, such as
        // "fb" followed by digits.
        return prefix + System.nanoTime();
    }

    /** Answers the platform sign-in screen the activity started with the platform user's token. */
    private static void signIn(Activity from, GGLoginType type, String platformUser) {
        // A Google sign-in is answered with an "id_token" extra and every other type with
        // "access_token"; the token's value is the platform user string itself.
        answerStartedScreen(from, Activity.RESULT_OK,
                new Intent().putExtra(type == GOOGLE ? "id_token" : "access_token", platformUser));
    }

    /** Logs in with Google or Facebook as the platform user and returns the open id. */
    private String loginWith(GGLoginType type, String platformUser) {
        Outcome outcome = new Outcome();
        client().login(activity, type, loginCallback(outcome));
        signIn(activity, type, platformUser);
        // The login must succeed, and the open id is read from the session afterwards.
        assertTrue(outcome.await().startsWith("ok "));
        return client().currentUserInfo(activity).getOpenId();
    }

    private String switchTo(GGLoginType type, String platformUser) {
        Outcome outcome = new Outcome();
        // Returns the outcome string instead of asserting on it, so tests can check failure codes
        // as well as success.
        client().switchAccount(activity, type, loginCallback(outcome));
        signIn(activity, type, platformUser);
        return outcome.await();
    }

    /** Binds; a null platform user means no sign-in screen is expected. */
    private String bind(GGLoginType type, String platformUser) {
        Outcome outcome = new Outcome();
        client().bindAccount(activity, type, accountCallback(outcome));
        if (platformUser != null) {
            signIn(activity, type, platformUser);
        }
        return outcome.await();
    }

    private String accountSetting() {
        Outcome outcome = new Outcome();
        // Tests call this only where the call fails at once, as with 1000 and 4, because no
        // sign-in screen is answered.
        client().accountSetting(activity, accountCallback(outcome));
        return outcome.await();
    }

    private IGGAccountSettingCallback accountCallback(Outcome outcome) {
        // Results become "switched <data>", "bound <type>" or "failed <code>"; the bound form uses
        // the enum name, as in "bound TYPE_FACEBOOK".
        return new IGGAccountSettingCallback() {
            @Override
            public void onSwitchAccountSuccess(String data) {
                outcome.set("switched " + data);
            }

            @Override
            public void onBindAccountSuccess(GGLoginType type) {
                outcome.set("bound " + type);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The message is stored before the outcome is set, so it is already in place when
                // await returns.
                message = errorMsg;
                outcome.set("failed " + errorCode);
            }
        };
    }

    /**
     * Opens the account setting screen as the game does. The screens' double-tap guards keep a
     * static start time, which an earlier test's clock (reset for each test) can leave ahead.
     */
    private BindAccountActivity openAccountSetting(Outcome outcome) {
        ReflectionHelpers.setStaticField(BindAccountActivity.class, "lastStartTime", 0L);
        ReflectionHelpers.setStaticField(SwitchAccountActivity.class, "lastStartTime", 0L);
        client().accountSetting(activity, accountCallback(outcome));
        // The started intent must name BindAccountActivity, and setup then runs that screen's full
        // start with the intent.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BindAccountActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(BindAccountActivity.class, started).setup().get();
    }

    private String friends() {
        Outcome outcome = new Outcome();
        client().getFBFriends(activity, new IGGGetFBFriendsCallback() {
            @Override
            public void onGetSuccess(List<GGFBFriends> list) {
                // An empty friend list yields an empty string, which is distinct from any "failed"
                // result.
                StringBuilder text = new StringBuilder();
                for (GGFBFriends friend : list) {
                    text.append(friend.getFbId()).append(' ').append(friend.getOpenId()).append(',');
                }
                outcome.set(text.toString());
            }

            @Override
            public void onGetFailed(int errorCode, String errorMsg) {
                outcome.set("failed " + errorCode);
            }
        });
        return outcome.await();
    }

    private static View row(BaseActivity screen, int position) {
        ListView list = screen.findViewByResId("lv_platform");
        // Builds a new row view from the adapter for the given position, passing no view to reuse.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of the given views, then the platform rows' names, each followed by '|'. */
    private static String texts(BaseActivity screen, String... ids) {
        StringBuilder text = new StringBuilder();
        for (String id : ids) {
            // Each id must name a TextView, or else the cast throws.
            text.append(((TextView) screen.findViewByResId(id)).getText()).append('|');
        }
        ListView list = screen.findViewByResId("lv_platform");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Row names come from each row's tv_platform_name, for every adapter position in
            // order.
            TextView name = row(screen, i).findViewById(ResourcesIDHelper.getResourcesID(screen, "tv_platform_name"));
            text.append(name.getText()).append('|');
        }
        return text.toString();
    }
}
