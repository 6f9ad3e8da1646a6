/*
 * Robolectric tests of the game's launcher activity and its exit service, checked against the
 * Unity player and the SDK's activity manager. Results are read from the activity's views, from
 * its method return values, from captured standard output and from the lines the Unity side logs
 * under the "Unity" tag. Most checks use the inherited activity, but some tests build a fresh
 * MainActivity through a controller so they can drive lifecycle steps one at a time. Shared state
 * that a test changes, such as System.out or a registered life listener, is put back in a finally
 * block.
 */
package com.dravilia.makeover.myhome.scapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gg.sdk.AppTestBase;
import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.api.BaseActivityLifeListener;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class GameShellTest extends AppTestBase {

    /**
     * Returns the messages of every entry tagged "Unity" since the last ShadowLog.clear(), in log
     * order and without tags or levels.
     */
    private static List<String> unityLog() {
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void launchStartsTheShellWithSplashOnTheUnityView() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Both the Unity player's static currentActivity and the SDK activity manager must hold
        // the launched screen itself.
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(activity, GGCoreFactory.getActivityManager().currentActivity());
        // Launching must start CheckExitService, so the next service the application recorded as
        // started is expected to be that class.
        Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckExitService.class.getName(), bound.getComponent().getClassName());

        UnityPlayer player = findUnityPlayer();
        // On launch the Unity view holds exactly two children: an ImageView at index 0, and at
        // index 1 a view that the test casts to ImageView and expects to carry a drawable.
        assertEquals(2, player.getChildCount());
        assertTrue(player.getChildAt(0) instanceof ImageView);
        assertNotNull(((ImageView) player.getChildAt(1)).getDrawable());

        activity.hideSplash();
        idle();
        // After hideSplash and idle() the count is zero, so both launch children are gone, not
        // only the one with the drawable.
        assertEquals(0, player.getChildCount());

        // A launch onto a task that already holds the game closes the new screen.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class);
        // This must be set before create(), because the second screen is expected to be finishing
        // as soon as its onCreate has run.
        shadowOf(again.get()).setIsTaskRoot(false);
        assertTrue(again.create().get().isFinishing());
    }

    private UnityPlayer findUnityPlayer() {
        // The Unity player is taken to be the first child of the window's content frame, and the
        // cast fails if any other view sits there.
        FrameLayout content = activity.findViewById(android.R.id.content);
        return (UnityPlayer) content.getChildAt(0);
    }

    @Test
    public void deviceQueriesAnswerFromTheConfigurationAndNetwork() {
        // Each setLocale changes only the locale, so the getters read the new value. zh-CN maps to
        // "CH", zh-TW to "CHS" and US English to "EN", while the country code follows the locale's
        // region.
        setLocale(new Locale("zh", "CN"));
        assertEquals("CH", activity.GetSystemLanguage());
        assertEquals("CN", activity.GetSystemCountryCode());
        setLocale(new Locale("zh", "TW"));
        assertEquals("CHS", activity.GetSystemLanguage());
        setLocale(Locale.US);
        assertEquals("EN", activity.GetSystemLanguage());
        assertEquals("US", activity.GetSystemCountryCode());
        // Only a positive refresh rate is required, not a particular value.
        assertTrue(activity.GetRefreshRate() > 0);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo mobileDown = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        // Mobile is registered as present but disconnected, so the "wifi" answer can come from the
        // Wi-Fi entry alone.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileDown);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        assertEquals("wifi", activity.GetCurrentNetWorkState());
        // With the Wi-Fi entry removed and mobile still disconnected, the answer must be "no net".
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals("no net", activity.GetCurrentNetWorkState());

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stream autoflushes, so each printed line reaches the buffer before it is read, and
        // the real stream is restored in finally even if a call throws.
        System.setOut(new PrintStream(printed, true));
        try {
            activity.callUnityMethod("OnPaid", "coins");
            // A null argument prints as empty parentheses, as the expected "OnReady()" shows.
            activity.callUnityMethod("OnReady", null);
        } finally {
            System.setOut(out);
        }
        assertEquals("Call Unity Method: OnPaid(coins)\nCall Unity Method: OnReady()\n", printed.toString());
    }

    private void setLocale(Locale locale) {
        // The current configuration is copied so that only the locale changes, and
        // updateConfiguration then applies the copy to the activity's resources.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(locale);
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void taskRemovalAndActivityEndTellUnity() {
        // The service is created but never bound; onTaskRemoved is called directly, and the clear
        // that follows drops anything logged during creation.
        ServiceController<CheckExitService> service = Robolectric.buildService(CheckExitService.class).create();
        ShadowLog.clear();
        service.get().onTaskRemoved(new Intent());
        // Removing the task sends AppEnd and then TestAppEnd, in that order.
        assertEquals(List.of("UnitySendMessage GameObject.AppEnd()", "UnitySendMessage GameObject.TestAppEnd()"), unityLog());

        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // Destroying a fresh activity sends AppEnd and then AnotherAppEnd. The filter drops the
        // other Unity lines the lifecycle writes, such as the pause and focus messages the next
        // test checks.
        assertEquals(List.of("UnitySendMessage GameObject.AppEnd()", "UnitySendMessage GameObject.AnotherAppEnd()"),
                unityLog().stream().filter(m -> m.startsWith("UnitySendMessage")).collect(Collectors.toList()));
    }

    @Test
    public void lifecycleEventsReachTheSdkAndDriveTheUnityPlayer() {
        List<String> seen = new ArrayList<>();
        BaseActivityLifeListener listener = lifecycleRecorder(seen);
        // The listener is added before the activity is built, so it sees events from setup on. It
        // is removed in finally so it does not stay on the shared activity manager for later
        // tests.
        GGCoreFactory.getActivityManager().addActivityLifeListener(listener);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            main.startActivityForResult(new Intent("pick"), 42);
            // The result is delivered for request code 42 with RESULT_OK, which is -1, so the
            // recorder must hold "result 42 -1".
            shadowOf(main).receiveResult(new Intent("pick"), Activity.RESULT_OK, null);
            controller.newIntent(new Intent("deep-link"));
            // A grant result of 0 equals PackageManager.PERMISSION_GRANTED.
            main.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, new int[]{0});

            ShadowLog.clear();
            controller.pause().stop();
            // containsAll ignores order and any extra lines; pause followed by stop must log both
            // the pause and the loss of focus.
            assertTrue(unityLog().containsAll(List.of("pause", "windowFocusChanged false")));
            ShadowLog.clear();
            // After stop, restart() must come before start(), and the recorder is expected to have
            // seen it as "restart".
            controller.restart().start().resume();
            assertTrue(unityLog().containsAll(List.of("resume", "windowFocusChanged true")));
        } finally {
            GGCoreFactory.getActivityManager().removeActivityListener(listener);
        }
        // These checks run on what was recorded after the listener has been removed, and the
        // list's text serves as the failure message.
        assertTrue(seen.toString(), seen.contains("result 42 " + Activity.RESULT_OK));
        assertTrue(seen.contains("intent deep-link"));
        assertTrue(seen.contains("restart"));
        assertTrue(seen.contains("permissions 7 android.permission.CAMERA"));
    }
}
