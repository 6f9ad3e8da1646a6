/*
 * Exercises each login path through GGGameClient: guest; Google and Facebook through a sign-in
 * screen; test account; and silent login. It also covers logout and the error codes for cancel,
 * bad credentials, unsupported types, missing init and an unreachable server. screenLogin starts
 * the login, answers the screen the SDK started for a result, then waits for the callback.
 * accountLogin keeps the failure message because the account checks are told apart by it. user()
 * reads the current user with a null activity.
 */
package com.gg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.gg.sdk.bean.UserInfo;
import com.gg.sdk.callback.IGGLoginCallback;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import backend.SdkBackend;

public class LoginTest extends AppTestBase {

    private String screenLogin(GGLoginType type, int resultCode, Intent data) {
        Outcome outcome = new Outcome();
        // The login must be called first so that its screen exists; answerStartedScreen then idles
        // the looper and fails if no screen was started.
        GGGameClient.getInstance().login(activity, type, loginCallback(outcome));
        answerStartedScreen(activity, resultCode, data);
        return outcome.await();
    }

    /** The outcome with the failure message, as "ok ..." or "failed code message". */
    private String accountLogin(String name, String password) {
        Outcome outcome = new Outcome();
        GGGameClient.getInstance().testAccountLogin(activity, name, password, new IGGLoginCallback() {
            @Override
            public void onLoginSuccess(String data) {
                outcome.set("ok " + data);
            }

            @Override
            public void onLoginFailed(int errorCode, String errorMsg) {
                outcome.set("failed " + errorCode + " " + errorMsg);
            }
        });
        return outcome.await();
    }

    private String silentLogin() {
        Outcome outcome = new Outcome();
        GGGameClient.getInstance().silentLogin(activity, loginCallback(outcome));
        return outcome.await();
    }

    private static GGUserInfo user() {
        // Passes null for the activity; these tests rely on currentUserInfo working without one.
        return GGGameClient.getInstance().currentUserInfo(null);
    }

    @Test
    public void guestLoginReportsTheGuestsToken() {
        initSdk();
        String result = login(GGLoginType.TYPE_GUEST);
        // A guest success reports a JSON object holding only accessToken, the same token the
        // current user holds afterwards.
        assertEquals("ok {\"accessToken\":\"" + user().getAccessToken() + "\"}", result);
        assertEquals(GGLoginType.TYPE_GUEST, user().getLoginType());
        assertEquals(Collections.singletonList(GGLoginType.TYPE_GUEST), user().getBindLoginTypes());
    }

    @Test
    public void googleLoginSetsCurrentUserInfoAndCancelGives2() {
        initSdk();
        // A random token makes this a new Google account on every run, so the first login counts
        // as a first login.
        Intent signedIn = new Intent().putExtra("id_token", "google-" + UUID.randomUUID());
        assertTrue(screenLogin(GGLoginType.TYPE_GOOGLE, Activity.RESULT_OK, signedIn).startsWith("ok "));
        GGUserInfo first = user();
        assertEquals(GGLoginType.TYPE_GOOGLE, first.getLoginType());
        assertEquals(Collections.singletonList(GGLoginType.TYPE_GOOGLE), first.getBindLoginTypes());
        // The Google account stored on the user is the id token that the screen returned.
        assertEquals(signedIn.getStringExtra("id_token"), first.getGoogleAccount());
        assertTrue(first.isFirstLogin());

        // The same token again signs in the same account: same open id, and no longer a first
        // login.
        assertTrue(screenLogin(GGLoginType.TYPE_GOOGLE, Activity.RESULT_OK, signedIn).startsWith("ok "));
        assertEquals(first.getOpenId(), user().getOpenId());
        assertFalse(user().isFirstLogin());

        // A cancelled screen fails with 2.
        assertEquals("failed 2", screenLogin(GGLoginType.TYPE_GOOGLE, Activity.RESULT_CANCELED, null));
    }

    @Test
    public void facebookLoginSignsInCancelGives2OtherFailure1013() {
        initSdk();
        String token = "facebook-" + UUID.randomUUID();
        Intent signedIn = new Intent().putExtra("access_token", token);
        assertTrue(screenLogin(GGLoginType.TYPE_FACEBOOK, Activity.RESULT_OK, signedIn).startsWith("ok "));
        assertEquals(GGLoginType.TYPE_FACEBOOK, user().getLoginType());
        assertEquals(Collections.singletonList(GGLoginType.TYPE_FACEBOOK), user().getBindLoginTypes());
        assertEquals(token, user().getFacebookAccount());

        assertEquals("failed 2", screenLogin(GGLoginType.TYPE_FACEBOOK, Activity.RESULT_CANCELED, null));
        // RESULT_OK without an access_token extra gives 1013, which is a different code from
        // cancel.
        assertEquals("failed 1013", screenLogin(GGLoginType.TYPE_FACEBOOK, Activity.RESULT_OK, new Intent()));
    }

    @Test
    public void testAccountLoginSignsInTheAccount() {
        initSdk();
        assertTrue(accountLogin("tester01", "pass1234").startsWith("ok "));
        assertEquals(GGLoginType.TYPE_ACCOUNT, user().getLoginType());
        assertEquals(Collections.singletonList(GGLoginType.TYPE_ACCOUNT), user().getBindLoginTypes());
    }

    @Test
    public void accountLoginChecksNameThenPasswordAndMapsServerCodes() {
        initSdk();
        // With both fields empty only the name message comes back, so the name is checked before
        // the password; the password message appears once a name is given.
        assertEquals("failed 9 账号为空", accountLogin("", ""));
        assertEquals("failed 9 密码为空", accountLogin("tester01", ""));
        // An unknown name gives 1001 and a wrong password gives 1003, both mapped from the
        // server's answer.
        assertTrue(accountLogin("nobody", "pass1234").startsWith("failed 1001 "));
        assertTrue(accountLogin("tester01", "pass5678").startsWith("failed 1003 "));
    }

    @Test
    public void silentLoginSignsInTheStoredUserAgain() {
        initSdk();
        // Signs in first so that a user is stored for silent login to reuse.
        assertTrue(accountLogin("tester02", "pass5678").startsWith("ok "));
        GGUserInfo stored = user();
        assertTrue(silentLogin().startsWith("ok "));
        assertEquals(stored.getOpenId(), user().getOpenId());
        assertEquals(GGLoginType.TYPE_ACCOUNT, user().getLoginType());
        // Silent login signs in again and gets a fresh token instead of reusing the stored one.
        assertNotEquals(stored.getAccessToken(), user().getAccessToken());
    }

    @Test
    public void logoutClearsTheCurrentAndStoredUser() {
        initSdk();
        loginGuest();
        assertEquals("ok", logout());
        assertNull(user());
        // After logout no stored user remains, so silent login fails with 1000.
        assertEquals("failed 1000", silentLogin());
    }

    @Test
    public void loginAndLogoutRefusedBeforeInit() {
        initSdk();
        // Marks the session uninitialised without a new init; finally restores it because the
        // session is a singleton that later tests share.
        GGCoreFactory.getSessionManager().setInit(false);
        try {
            assertEquals("failed 4", login(GGLoginType.TYPE_GUEST));
            assertEquals("failed 4", silentLogin());
            // Only this path keeps the message, since accountLogin passes it through.
            assertEquals("failed 4 sdk未初始化，请先初始化sdk", accountLogin("tester01", "pass1234"));
            assertEquals("failed 4", logout());
        } finally {
            GGCoreFactory.getSessionManager().setInit(true);
        }
    }

    @Test
    public void unsupportedLoginTypesGive9() {
        initSdk();
        // login refuses both TYPE_ACCOUNT, which testAccountLogin handles, and TYPE_UNKNOWN with
        // 9.
        assertEquals("failed 9", login(GGLoginType.TYPE_ACCOUNT));
        assertEquals("failed 9", login(GGLoginType.TYPE_UNKNOWN));
        Outcome outcome = new Outcome();
        // switchAccount answers 9 even for the guest type.
        GGGameClient.getInstance().switchAccount(activity, GGLoginType.TYPE_GUEST, loginCallback(outcome));
        assertEquals("failed 9", outcome.await());
    }

    @Test
    public void loginThatCannotReachTheServerGives1() {
        initSdk();
        backend.stop();
        try {
            // An unreachable backend gives 1 for login, whereas init reports 3 in the same
            // situation.
            assertEquals("failed 1", login(GGLoginType.TYPE_GUEST));
        } finally {
            SdkBackend.start();
        }
    }

    @Test
    public void userInfoSurvivesItsJsonRoundTrip() {
        UserInfo info = new UserInfo();
        info.setOpenId("100007");
        info.setLoginType(GGLoginType.TYPE_GOOGLE);
        info.setAccessToken("token-7");
        info.setBindPlatform(Arrays.asList(GGLoginType.TYPE_GUEST, GGLoginType.TYPE_GOOGLE));
        info.setAccount("tester01");
        info.setGoogleAccount("google-7");
        // toJsonData followed by toUserInfo must keep every field set above; no SDK init is needed
        // for this.
        UserInfo back = UserInfo.toUserInfo(UserInfo.toJsonData(info));
        assertEquals("100007", back.getOpenId());
        assertEquals(GGLoginType.TYPE_GOOGLE, back.getLoginType());
        assertEquals("token-7", back.getAccessToken());
        assertEquals(info.getBindPlatform(), back.getBindPlatform());
        assertEquals("tester01", back.getAccount());
        assertEquals("google-7", back.getGoogleAccount());
    }
}
