/*
 * Checks SDK init. On success the session holds the server's login platforms, app config and login
 * URL, and a tips dialog appears only when debug is set. Init fails with code 3 when the backend
 * is down or the game id is unknown, and ServerConfig picks the login URL from a stored index that
 * wraps back to 0. init() returns the failure code rather than asserting success, unlike initSdk.
 */
package com.gg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.gg.sdk.api.ISessionManager;
import com.gg.sdk.bean.ServerConfig;
import com.gg.sdk.callback.IGGInitCallback;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.utils.MetaUtil;
import com.gg.sdk.widget.TipsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import backend.SdkBackend;

public class InitTest extends AppTestBase {

    private String init() {
        Outcome outcome = new Outcome();
        // A builder with nothing set, so debug stays off.
        GGGameClient.getInstance().init(activity, new GGGameConfig.Builder().build(), new IGGInitCallback() {
            @Override
            public void onSuccess() {
                outcome.set("ok");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                outcome.set("failed " + errorCode);
            }
        });
        return outcome.await();
    }

    @Test
    public void initAppliesServerParamsAndShowsTipsOnlyInDebug() {
        initSdk();
        ISessionManager session = GGCoreFactory.getSessionManager();
        assertTrue(session.hasInit());
        assertEquals(Arrays.asList(GGLoginType.TYPE_GUEST, GGLoginType.TYPE_GOOGLE, GGLoginType.TYPE_FACEBOOK),
                session.getSupportPlatform());
        assertEquals("standin-client-1001.example", session.getAppConfig().getGoogleServerClientId());
        assertTrue(session.getServerConfig().getLoginUrl().endsWith("/login"));
        // A non-debug init shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        // A second init on the same singleton, now with debug on; initSdk asserting "ok" shows
        // that re-init is accepted.
        initSdk(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TipsDialog);
        assertTrue(dialog.isShowing());
        TextView content = ((TipsDialog) dialog).findViewByResId("tv_content");
        assertTrue(content.getText().toString().startsWith("当前GGSDK为Debug模式"));
    }

    @Test
    public void initFailsWith3WhenConfigUnreadableOrGameUnknown() throws Exception {
        // With no backend the server config cannot be read, and init reports 3.
        backend.stop();
        try {
            assertEquals("failed 3", init());
        } finally {
            SdkBackend.start();
        }

        Field gameId = MetaUtil.class.getDeclaredField("gameId");
        gameId.setAccessible(true);
        // Puts an id the backend does not know into MetaUtil's cached gameId; resetting it to null
        // afterwards lets the next read come from the manifest again.
        gameId.set(GGCoreFactory.getMetaUtil(), "9999");
        try {
            assertEquals("failed 3", init());
        } finally {
            gameId.set(GGCoreFactory.getMetaUtil(), null);
        }
        // A meta-data key that the manifest lacks reads as no value, so it is read again later.
        assertNull(GGCoreFactory.getMetaUtil().getMetaData(activity, "no_such_key"));
    }

    @Test
    public void serverConfigPicksStoredLoginUrlAndWrapsToFirst() {
        initSdk();
        // Two login URLs, at positions 0 and 1.
        ServerConfig config = new ServerConfig("{\"login-service\":{\"url\":[\"http://a/login\",\"http://b/login\"]}}");
        try {
            // Stored position 1 selects the second URL.
            SPProxy.getDefaultSP().putInt("gg_sdk_url_position", 1);
            assertEquals("http://b/login", config.getLoginUrl());
            // Position 2 is past the end, so getLoginUrl falls back to the first URL and stores 0
            // as the new position, which the next assertion checks.
            SPProxy.getDefaultSP().putInt("gg_sdk_url_position", 2);
            assertEquals("http://a/login", config.getLoginUrl());
            assertEquals(0, SPProxy.getDefaultSP().getInt("gg_sdk_url_position", -1));
        } finally {
            // Resets the shared preference so later tests use the first URL.
            SPProxy.getDefaultSP().putInt("gg_sdk_url_position", 0);
        }
    }
}
