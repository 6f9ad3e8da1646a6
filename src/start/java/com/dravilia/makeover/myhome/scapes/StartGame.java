/*
 * Drives the game's Unity-facing SDK flow in one JUnit method under Robolectric. It starts
 * SdkBackend, gives the installed package a signing certificate and launches the app's launcher
 * activity. It then calls GGUnityClient init, silent login, login, setGameRole, queryProducts, pay
 * and logout in that order. After each call it waits for the matching callback by pumping the main
 * looper until the last printed line starts with the expected prefix. If that line has not arrived
 * within 20 s, the method fails. Because of this wait, steps never overlap, and each call runs
 * only after the previous result has arrived.
 */
package com.dravilia.makeover.myhome.scapes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.gg.sdk.GGGameConfig;
import com.gg.sdk.bean.GGFBFriends;
import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.bean.GGProduct;
import com.gg.sdk.unity.GGUnityClient;
import com.gg.sdk.unity.GGUnityUserInfo;
import com.gg.sdk.unity.IGGUnityCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import backend.SdkBackend;

/**
 * The start: Robolectric plays Android and this class plays the game's Unity scripts. It starts
 * the SDK backend stand-in, installs the app with a signing certificate, launches the manifest's
 * launcher activity and drives the SDK through GGUnityClient, printing every callback.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /**
     * The most recent callback line: print writes it and await clears it, so only callbacks that
     * arrive after the current call can satisfy a wait.
     */
    private String last;

    @Test
    public void start() throws Exception {
        // Started before the launcher activity is built, so the backend is already up when any SDK
        // code runs below.
        SdkBackend.start();

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Gives the installed package one signing certificate built from these bytes, so code that
        // reads the app's signatures finds one instead of none.
        shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[]{new Signature("30820155308201".getBytes())};

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // The launcher activity is resolved from the manifest rather than named in code.
        // found.get(0) throws if the package declares no MAIN/LAUNCHER activity.
        List<ResolveInfo> found = pm.queryIntentActivities(launcher, 0);
        String name = found.get(0).activityInfo.name;
        System.out.println("launch " + name);
        Class<? extends Activity> launcherClass = Class.forName(name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the SDK sees a fully
        // started activity before the client calls.
        Robolectric.buildActivity(launcherClass, launcher.setClassName(pkg, name)).setup();

        // The callback is registered before init, so the init result can't arrive before anything
        // is listening for it.
        GGUnityClient.setCallback(callback);
        GGUnityClient.init(new GGGameConfig.Builder().build());
        // await matches on a prefix, so either onInitSuccess or onInitFailed ends the wait. A
        // failure is printed, not thrown.
        await("onInit");
        GGUnityClient.silentLogin();
        await("onLogin");
        // A second wait on "onLogin" still needs a new callback, because await clears last before
        // it starts polling.
        GGUnityClient.login(2);
        await("onLogin");
        // Read after the login callback, so it reflects the most recent login. Arrays.toString
        // prints the bound types as a list.
        GGUnityUserInfo user = GGUnityClient.currentUserInfo();
        System.out.println("currentUserInfo openId=" + user.getOpenId() + " loginType=" + user.getLoginType()
                + " bound=" + Arrays.toString(user.getBindLoginTypes()) + " firstLogin=" + user.isFirstLogin());

        GGGameRoleInfo role = new GGGameRoleInfo();
        role.setGameRoleId("role-1");
        role.setGameRoleName("Builder");
        role.setGameRoleArea("s1");
        role.setGameRoleLevel(3);
        GGUnityClient.setGameRole(role);
        // setGameRole has no callback here, so the thread just pumps the looper for about one
        // second before moving on.
        idle(1000);
        System.out.println("setGameRole " + role.getGameRoleId() + " sent");

        // Both ids are queried, and coins_small is the one the payment below buys.
        GGUnityClient.queryProducts(new String[]{"coins_small", "coins_large"});
        await("onQueryProducts");

        GGPayment payment = new GGPayment();
        payment.setProductId("coins_small");
        payment.setName("Coins");
        payment.setAmount(0.99);
        payment.setCurrency("USD");
        payment.setExt("start-order");
        GGUnityClient.pay(payment);
        await("onPay");

        GGUnityClient.logout();
        await("onLogout");
    }

    /**
     * Polls in roughly 20 ms steps until a line starting with prefix arrives, and throws
     * AssertionError after 20000 ms. For example, await("onPay") ends on either onPaySuccess or
     * onPayFailed.
     */
    private void await(String prefix) {
        last = null;
        long deadline = System.currentTimeMillis() + 20000;
        while ((last == null || !last.startsWith(prefix)) && System.currentTimeMillis() < deadline) {
            idle(20);
        }
        if (last == null || !last.startsWith(prefix)) {
            throw new AssertionError("no " + prefix + " callback");
        }
    }

    /**
     * Runs queued main-looper tasks, sleeps so background threads can post their results, then
     * runs the looper again to deliver what they posted.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, so the interruption is not lost even though the wait
            // ends early.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void print(String line) {
        last = line;
        System.out.println(line);
    }

    /**
     * Every callback method goes through print, so whichever one fires becomes last for await to
     * match.
     */
    private final IGGUnityCallback callback = new IGGUnityCallback() {
        @Override
        public void onInitSuccess() {
            print("onInitSuccess");
        }

        @Override
        public void onInitFailed(int code, String message) {
            print("onInitFailed " + code + " " + message);
        }

        @Override
        public void onLoginSuccess(String data) {
            print("onLoginSuccess " + data);
        }

        @Override
        public void onLoginFailed(int code, String message) {
            print("onLoginFailed " + code + " " + message);
        }

        @Override
        public void onLogoutSuccess() {
            print("onLogoutSuccess");
        }

        @Override
        public void onLogoutFailed(int code, String message) {
            print("onLogoutFailed " + code + " " + message);
        }

        @Override
        public void onPaySuccess() {
            print("onPaySuccess");
        }

        @Override
        public void onPayFailed(int code, String message) {
            print("onPayFailed " + code + " " + message);
        }

        @Override
        public void onQueryProductsSuccess(GGProduct[] products) {
            StringBuilder sb = new StringBuilder("onQueryProductsSuccess");
            // Each product is appended as an id=price pair, separated by spaces, so the printed
            // line starts with the prefix that await expects.
            for (GGProduct p : products) {
                sb.append(' ').append(p.getProductIdentifier()).append('=').append(p.getPrice());
            }
            print(sb.toString());
        }

        @Override
        public void onQueryProductsFailed(int code, String message) {
            print("onQueryProductsFailed " + code + " " + message);
        }

        @Override
        public void onAccountSettingFailed(int code, String message) {
            print("onAccountSettingFailed " + code + " " + message);
        }

        @Override
        public void onBindAccount(int type) {
            print("onBindAccount " + type);
        }

        @Override
        public void onSwitchAccount(String account) {
            print("onSwitchAccount " + account);
        }

        @Override
        public void onGoogleAIDCallback(String aid) {
            print("onGoogleAIDCallback " + aid);
        }

        @Override
        public void onGetFBFriendsSuccess(GGFBFriends[] friends) {
            print("onGetFBFriendsSuccess " + friends.length);
        }

        @Override
        public void onGetFBFriendsFailed(int code, String message) {
            print("onGetFBFriendsFailed " + code + " " + message);
        }
    };
}
