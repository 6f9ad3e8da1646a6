package com.gg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.dravilia.makeover.myhome.scapes.MainActivity;
import com.gg.sdk.api.BaseActivityLifeListener;
import com.gg.sdk.callback.IGGInitCallback;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.callback.IGGLogoutCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.SdkBackend;

/**
 * Launches the app as Android would (a signed install, then the launcher activity) with the SDK
 * backend stand-in running, and waits for SDK callbacks by idling the main looper. SDK singletons
 * keep their state from one test to the next, so each test sets up what it relies on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected SdkBackend backend;
    protected MainActivity activity;

    @Before
    public void launchApp() {
        backend = SdkBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee".getBytes())};
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void unpaidStore() {
        BillingClient.paymentSheet = BillingClient.UNPAID;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for at most 20 seconds. */
    protected static void await(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The first outcome a callback reports, as text such as "ok" or "failed 1000". */
    protected static class Outcome {
        private volatile String value;

        public void set(String value) {
            if (this.value == null) {
                this.value = value;
            }
        }

        public String await() {
            AppTestBase.await("a callback", () -> value != null);
            return value;
        }
    }

    protected void initSdk(boolean debug) {
        Outcome outcome = new Outcome();
        GGGameClient.getInstance().init(activity, new GGGameConfig.Builder().setDebug(debug).build(), new IGGInitCallback() {
            @Override
            public void onSuccess() {
                outcome.set("ok");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                outcome.set("failed " + errorCode + " " + errorMsg);
            }
        });
        assertEquals("ok", outcome.await());
    }

    protected void initSdk() {
        initSdk(false);
    }

    protected static IGGLoginCallback loginCallback(Outcome outcome) {
        return new IGGLoginCallback() {
            @Override
            public void onLoginSuccess(String data) {
                outcome.set("ok " + data);
            }

            @Override
            public void onLoginFailed(int errorCode, String errorMsg) {
                outcome.set("failed " + errorCode);
            }
        };
    }

    /** Logs in with the given type after init and returns the outcome. */
    protected String login(GGLoginType type) {
        Outcome outcome = new Outcome();
        GGGameClient.getInstance().login(activity, type, loginCallback(outcome));
        return outcome.await();
    }

    /** Logs out and returns the outcome, "ok" or "failed code". */
    protected String logout() {
        Outcome outcome = new Outcome();
        GGGameClient.getInstance().logout(activity, new IGGLogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                outcome.set("ok");
            }

            @Override
            public void onLogoutFailed(int errorCode, String errorMsg) {
                outcome.set("failed " + errorCode);
            }
        });
        return outcome.await();
    }

    protected GGUserInfo loginGuest() {
        String result = login(GGLoginType.TYPE_GUEST);
        assertEquals("ok", result.substring(0, 2));
        return GGGameClient.getInstance().currentUserInfo(activity);
    }

    /**
     * Plays the other app's screen (a sign-in screen) that the activity started for a result:
     * answers it with the result code and data, and returns the intent it was started with.
     */
    protected static Intent answerStartedScreen(Activity activity, int resultCode, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        idle();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertNotNull("no screen was started for a result", started);
        shadow.receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    /**
     * A listener that writes each activity result, new intent, restart and permission result it
     * gets into seen.
     */
    protected static BaseActivityLifeListener lifecycleRecorder(List<String> seen) {
        return new BaseActivityLifeListener() {
            @Override
            public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
                seen.add("result " + requestCode + " " + resultCode);
            }

            @Override
            public void onNewIntent(Activity a, Intent intent) {
                seen.add("intent " + intent.getAction());
            }

            @Override
            public void onRestart(Activity a) {
                seen.add("restart");
            }

            @Override
            public void onRequestPermissionsResult(Activity a, int requestCode, String[] permissions, int[] grantResults) {
                seen.add("permissions " + requestCode + " " + permissions[0]);
            }
        };
    }
}
