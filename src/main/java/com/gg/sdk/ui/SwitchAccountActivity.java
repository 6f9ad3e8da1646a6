/*
 * Shows a panel listing the supported login platforms and logs in with the chosen one to switch to
 * another account. The bind screen opens it for a result. A successful login passes the login data
 * to the registered account-setting callback, sets RESULT_OK and closes. A failed login only shows
 * a toast and leaves the panel open. Closing plays a slide-out animation on the panel and finishes
 * the activity when that animation ends.
 */
package com.gg.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGResultCode;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.core.utils.ResourcesIDHelper;
import com.gg.sdk.core.utils.ScreenUtil;
import com.gg.sdk.login.ILogin;
import com.gg.sdk.ui.adapter.PlatformCheckAdapter;
import com.gg.sdk.util.LanguageUtil;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SwitchAccountActivity extends BaseActivity {

    /**
     * Static timestamp shared by every launch, used by the 500 ms guard in startAct.
     */
    private static long lastStartTime;

    private static boolean progressing;

    private List<PlatformCheckAdapter.PlatformInfo> platformInfos = new ArrayList<>();
    private PlatformCheckAdapter adapter;
    private IGGAccountSettingCallback callback;
    private ViewGroup rlBody;
    private TextView tvTips;
    private TextView tvTitle;

    /**
     * Set after the first outside tap so taps during the exit animation don't run back handling
     * again.
     */
    private boolean backPress = false;

    @Override
    protected String setLayoutResId() {
        return "com_gg_overseas_activity_login_account";
    }

    public static void startAct(Activity activity, int requestCode) {
        // A call within 500 ms of the previous one is ignored, e.g. two calls 200 ms apart open
        // only one screen.
        if ((System.currentTimeMillis() - lastStartTime) < 500) {
            return;
        }
        lastStartTime = System.currentTimeMillis();
        // Opened for a result so the caller's onActivityResult receives RESULT_OK after a
        // successful login.
        startActivityForResultIfNotNull(activity, new Intent(activity, SwitchAccountActivity.class), requestCode);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void initView() {

        // Unlike the bind screen, no session user is needed here; the callback may be null, and
        // each use checks for that.
        callback = GGCoreFactory.getCallbackManager().getAccountSettingCallback();

        adapter = new PlatformCheckAdapter(platformInfos, this);
        adapter.setType(1);

        ImageView adsImage = findViewById(ResourcesIDHelper.getResourcesID(this, "iv_ads"));
        adsImage.setImageResource(ResourcesIDHelper.getResourcesDrawableID(this, "com_gg_sdk_abroad_illustration"));

        ListView platformList = findViewById(ResourcesIDHelper.getResourcesID(this, "lv_platform"));
        rlBody = findViewById(ResourcesIDHelper.getResourcesID(this, "rl_body"));

        // Slides in from the right, whereas the bind screen slides in from the bottom.
        Animation animation = AnimationUtils.loadAnimation(this, ResourcesIDHelper.getResourcesAnimID(this, "com_gg_overseas_slide_in_right"));
        rlBody.setAnimation(animation);

        tvTips = findViewById(ResourcesIDHelper.getResourcesID(this, "tv_tips"));

        tvTitle = findViewById(ResourcesIDHelper.getResourcesID(this, "tv_title"));

        ImageView closeButton = findViewById(ResourcesIDHelper.getResourcesID(this, "iv_close"));

        closeButton.setOnClickListener(view -> onBackPressed());
        closeButton.setOnTouchListener(touchUtil);


        // Every row is built enabled, so each tap starts a login.
        adapter.setOnItemClickListener(platformInfo -> switchAccount(platformInfo.platform));

        platformList.setAdapter(adapter);

        //禁止dialog背景变为黑色
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        initText();
        showPlatform();
    }

    /**
     * Shows progress and starts the chosen platform's login; the callback hides the progress on
     * both outcomes.
     */
    private void switchAccount(GGLoginType platform) {
        showProgress();
        //noinspection ConstantConditions
        ILogin login = GGCoreFactory.getLogin(this, platform.getPlatform(), new IGGLoginCallback() {

            @Override
            public void onLoginSuccess(String data) {
                hideProgress();
                if (callback != null) {
                    callback.onSwitchAccountSuccess(data);
                }
                // RESULT_OK makes the opening bind screen close as well.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onLoginFailed(int code, String message) {
                hideProgress();
                if (code == GGResultCode.ERR_Network) {
                    showToast(LanguageUtil.getInstance().getString("com_gg_game_overseas_network_error"));
                } else if (code == GGResultCode.ERR_LoginInvalid) {
                    showToast(LanguageUtil.getInstance().getString("sdk_login_failed"));
                } else if (code == GGResultCode.ERR_LoginAccountNotExist) {
                    // The not-exist message is a format string filled with the platform's display
                    // name; for a platform other than Google or Facebook the name stays empty.
                    String tips = LanguageUtil.getInstance().getString("com_gg_game_overseas_account_not_exist");
                    String platformName = "";
                    if (GGLoginType.TYPE_GOOGLE == platform) {
                        platformName = ResourcesIDHelper.getString(SwitchAccountActivity.this, "com_gg_game_overseas_google");
                    } else if (GGLoginType.TYPE_FACEBOOK == platform) {
                        platformName = ResourcesIDHelper.getString(SwitchAccountActivity.this, "com_gg_game_overseas_facebook");
                    }
                    showToast(String.format(tips, platformName));
                } else {
                    showToast(LanguageUtil.getInstance().getString("sdk_login_failed"));
                }
            }
        });
        Bundle bundle = new Bundle();
        // The login object is created with its callback attached first, and started only here with
        // this flag bundle.
        bundle.putInt("use_change_acc", 1);
        login.login(bundle);

    }

    private void initText() {
        tvTitle.setText(LanguageUtil.getInstance().getString("com_gg_game_overseas_switch_account"));
        tvTips.setText(LanguageUtil.getInstance().getString("com_gg_game_overseas_play_with_another_account_"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getY() < rlBody.getY() + ScreenUtil.getStatusBarHeight(this)) {
                if (!backPress) {
                    onBackPressed();
                    backPress = true;
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Builds one enabled row per supported platform, labelled with just the platform name; only
     * Google and Facebook produce rows.
     */
    private void showPlatform() {
        List<GGLoginType> supportPlatform = GGCoreFactory.getSessionManager().getSupportPlatform();
        for (GGLoginType platform : supportPlatform) {
            PlatformCheckAdapter.PlatformInfo info = null;
            if (GGLoginType.TYPE_GOOGLE == platform) {
                info = new PlatformCheckAdapter.PlatformInfo(
                        GGLoginType.TYPE_GOOGLE,
                        ResourcesIDHelper.getString(this, "com_gg_game_overseas_google"),
                        ResourcesIDHelper.getResourcesDrawableID(this, "com_gg_overseas_icon_google"),
                        ResourcesIDHelper.getResourcesDrawableID(this, "com_gg_overseas_button_google"),

                        true);
            } else if (GGLoginType.TYPE_FACEBOOK == platform) {
                info = new PlatformCheckAdapter.PlatformInfo(
                        GGLoginType.TYPE_FACEBOOK,
                        ResourcesIDHelper.getString(this, "com_gg_game_overseas_facebook"),
                        ResourcesIDHelper.getResourcesDrawableID(this, "com_gg_overseas_icon_facebook"),
                        ResourcesIDHelper.getResourcesDrawableID(this, "com_gg_overseas_button_facebook"),
                        true);
            }
            if (info != null) {
                platformInfos.add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        progressing = false;
    }

    @Override
    public void finish() {
        Animation animation = AnimationUtils.loadAnimation(this, ResourcesIDHelper.getResourcesAnimID(this, "com_gg_overseas_slide_out_right"));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SwitchAccountActivity.super.finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlBody.startAnimation(animation);
    }

    /**
     * Logs a fixed debug line, then starts the activity for a result under requestCode; a null
     * intent is ignored.
     */
    public static void startActivityForResultIfNotNull(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
