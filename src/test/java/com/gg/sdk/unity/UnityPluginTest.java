/*
 * Checks, under Robolectric with GGUnityApplication as the application, how the Unity build
 * launches. A splash that is not its task's root only finishes, while a root splash starts
 * GGUnityActivity and finishes. With a lifecycle recorder on the SDK's activity manager,
 * GGUnityActivity is then created from the splash's intent. The test checks that the manager
 * tracks the activity and that an activity result and a new intent reach the recorder in that
 * order.
 */
package com.gg.sdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gg.sdk.AppTestBase;
import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.api.BaseActivityLifeListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@Config(application = GGUnityApplication.class)
public class UnityPluginTest extends AppTestBase {

    @Test
    public void splashStartsTheUnityActivityWhichHandsResultsAndIntentsToTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GGUnityApplication);
        // A splash above another activity in its task only closes.
        ActivityController<GGUnitySplashActivity> above = Robolectric.buildActivity(GGUnitySplashActivity.class);
        // Must be set before setup(), which drives the activity through create, start and resume.
        shadowOf(above.get()).setIsTaskRoot(false);
        above.setup();
        assertNull(shadowOf(above.get()).getNextStartedActivity());
        assertTrue(above.get().isFinishing());

        GGUnitySplashActivity splash = Robolectric.buildActivity(GGUnitySplashActivity.class).setup().get();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(GGUnityActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        List<String> seen = new ArrayList<>();
        BaseActivityLifeListener listener = lifecycleRecorder(seen);
        GGCoreFactory.getActivityManager().addActivityLifeListener(listener);
        // The finally removes the recorder even when a step inside throws.
        try {
            // Built from the splash's intent, so the activity sees what the splash sent.
            ActivityController<GGUnityActivity> controller = Robolectric.buildActivity(GGUnityActivity.class, started).setup();
            GGUnityActivity unity = controller.get();
            // The application handed itself to the SDK, so the SDK tracks the resumed activity.
            assertSame(unity, GGCoreFactory.getActivityManager().currentActivity());
            unity.startActivityForResult(new Intent("sign-in"), 4969);
            // receiveResult looks up the request code of the intent started for result just above,
            // so that start must come first.
            shadowOf(unity).receiveResult(new Intent("sign-in"), Activity.RESULT_OK, null);
            controller.newIntent(new Intent("deep-link"));
        } finally {
            GGCoreFactory.getActivityManager().removeActivityListener(listener);
        }
        // With RESULT_OK being -1, the first entry reads "result 4969 -1"; the list also fixes the
        // order, result before intent.
        assertEquals(List.of("result 4969 " + Activity.RESULT_OK, "intent deep-link"), seen);
    }
}
