/*
 * Shows an account-settings panel that lists the supported login platforms, lets the signed-in
 * user link one of them to the current account, and offers a jump to the account-switch screen.
 * initView reads the session user and the registered account-setting callback once. Without a user
 * it reports a login-invalid failure and closes. A bind success updates the user's linked
 * platforms in the session and in shared preferences, reports success and closes. Closing any
 * other way reports either cancel or login invalid through the same callback, and a RESULT_OK from
 * the switch screen also closes this screen.
 */
package com.gg.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGResultCode;
import com.gg.sdk.bean.UserInfo;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.core.utils.ResourcesIDHelper;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.core.utils.ScreenUtil;
import com.gg.sdk.ui.adapter.PlatformCheckAdapter;
import com.gg.sdk.util.LanguageUtil;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class BindAccountActivity extends BaseActivity {

    /**
     * Request code passed to the switch screen; onActivityResult matches on it to close this
     * screen after a successful switch.
     */
    private static final int LOGIN_REQUEST_CODE = 1;

    /**
     * Rows shown by the adapter, filled once by showPlatform, which must run after the adapter
     * exists because it calls notifyDataSetChanged.
     */
    private List<PlatformCheckAdapter.PlatformInfo> platformInfos = new ArrayList<>();
    private PlatformCheckAdapter adapter;

    private TextView tvSwitch;
    private ViewGroup rlBody;
    private TextView tvTips;
    private TextView tvTitle;
    private TextView tvAnother;

    /**
     * Session user read in initView; set to null when a bind fails with a login-invalid code,
     * which turns a later back press into a login-invalid report instead of a cancel.
     */
    private UserInfo ggUserInfo;
    private IGGAccountSettingCallback callback;
    /**
     * Static, so the 500 ms guard in startAct applies across every launch in the process.
     */
    private static long lastStartTime;

    @Override
    protected String setLayoutResId() {
        return "com_gg_overseas_activity_bond_account";
    }

    public static void startAct(Activity activity) {
        // Drops a launch that comes less than 500 ms after the previous one, e.g. a second tap 300
        // ms after the first returns here without opening a second screen.
        if ((System.currentTimeMillis() - lastStartTime) < 500) {
            return;
        }
        lastStartTime = System.currentTimeMillis();
        startActivityIfNotNull(activity, new Intent(activity, BindAccountActivity.class));
        // Zero resources suppress the default open transition; the panel animates itself with the
        // slide-in set up in initView.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void initView() {
        ggUserInfo = GGCoreFactory.getSessionManager().getUserInfo();
        callback = GGCoreFactory.getCallbackManager().getAccountSettingCallback();

        // Without a session user nothing can be bound, so the failure is reported and the screen
        // closes before any view is looked up.
        if (ggUserInfo == null) {
            if (callback != null) {
                callback.onFailed(GGResultCode.ERR_LoginInvalid, ResourcesIDHelper.getString(BindAccountActivity.this, "com_gg_game_overseas_login_invalid_plz_login_again"));
            }
            finish();
            return;
        }


        adapter = new PlatformCheckAdapter(platformInfos, this);

        ListView platformList = findViewById(ResourcesIDHelper.getResourcesID(this, "lv_platform"));
        ImageView adsImage = findViewById(ResourcesIDHelper.getResourcesID(this, "iv_ads"));

        ImageView closeButton = findViewById(ResourcesIDHelper.getResourcesID(this, "iv_close"));

        tvSwitch = findViewById(ResourcesIDHelper.getResourcesID(this, "tv_switch"));

        rlBody = findViewById(ResourcesIDHelper.getResourcesID(this, "rl_body"));

        tvTips = findViewById(ResourcesIDHelper.getResourcesID(this, "tv_tips"));

        tvTitle = findViewById(ResourcesIDHelper.getResourcesID(this, "tv_title"));

        tvAnother = findViewById(ResourcesIDHelper.getResourcesID(this, "tv_another"));


        adsImage.setImageResource(ResourcesIDHelper.getResourcesDrawableID(this, "com_gg_sdk_abroad_illustration"));
        Animation showAnims = AnimationUtils.loadAnimation(this, ResourcesIDHelper.getResourcesAnimID(this, "com_gg_overseas_slide_in_bottom"));
        rlBody.setAnimation(showAnims);

        closeButton.setOnClickListener(view -> onBackPressed());
        closeButton.setOnTouchListener(touchUtil);

        tvSwitch.setOnTouchListener(touchUtil);
        // Opened for a result so onActivityResult can close this screen when the switch succeeds.
        tvSwitch.setOnClickListener(view -> SwitchAccountActivity.startAct(this, LOGIN_REQUEST_CODE));

        adapter.setOnItemClickListener(platformInfo -> {
            // Already-linked rows are built with enable false in showPlatform, so tapping them
            // does nothing.
            if (platformInfo.enable) {
                bindAccount(platformInfo.platform);
            }
        });

        platformList.setAdapter(adapter);
        // showPlatform relies on ggUserInfo and adapter being set above.
        showPlatform();
        initText();
    }

    /**
     * Starts the platform's bind flow behind a progress indicator; the callback hides the progress
     * on both outcomes, and only onBindAccountSuccess and onFailed act, with
     * onSwitchAccountSuccess left empty.
     */
    private void bindAccount(GGLoginType platform) {
        showProgress();
        //noinspection ConstantConditions
        GGCoreFactory.getBind(this, platform.getPlatform(), new IGGAccountSettingCallback() {
            @Override
            public void onBindAccountSuccess(GGLoginType platform) {
                hideProgress();
                List<GGLoginType> bindPlatform = ggUserInfo.getBindPlatform();
                if (bindPlatform == null) {
                    bindPlatform = new ArrayList<>();
                }
                // Keeps the linked list free of duplicates if a platform is reported bound again,
                // e.g. [GOOGLE] stays [GOOGLE] rather than becoming [GOOGLE, GOOGLE].
                if (!bindPlatform.contains(platform)) {
                    bindPlatform.add(platform);
                }
                ggUserInfo.setBindPlatform(bindPlatform);
                // The updated user goes back into the session and is then saved as JSON in the
                // default shared preferences, so both hold the new linked platform.
                GGCoreFactory.getSessionManager().setUserInfo(ggUserInfo);

                SPProxy.getDefaultSP().putString("com_gg_sdk_abroad_user", UserInfo.toJsonData(ggUserInfo));
                // The screen closes whether or not a callback is registered.
                if (callback != null) {
                    callback.onBindAccountSuccess(platform);
                }
                finish();
            }

            @Override
            public void onSwitchAccountSuccess(String data) {
            }

            @Override
            public void onFailed(int code, String message) {
                hideProgress();
                if (code == GGResultCode.ERR_Network) {
                    showToast(LanguageUtil.getInstance().getString("com_gg_game_overseas_network_error"));
                } else if (code == GGResultCode.ERR_LoginInvalid) {
                    // Clears both the session user and the local reference; the screen stays open,
                    // and a later back press then reports ERR_LoginInvalid instead of ERR_Cancel.
                    GGCoreFactory.getSessionManager().setUserInfo(null);
                    ggUserInfo = null;
                    showToast(LanguageUtil.getInstance().getString("sdk_login_failed"));
                } else if (code == GGResultCode.ERR_ReBind) {
                    showToast(LanguageUtil.getInstance().getString("com_gg_game_overseas_account_always_bound"));
                } else if (code == GGResultCode.ERR_ReBindPlatform) {
                    showToast(LanguageUtil.getInstance().getString("com_gg_game_overseas_account_always_bound"));
                } else {
                    showToast(LanguageUtil.getInstance().getString("com_gg_game_overseas_bind_failed"));
                }
            }
        }).bind(null);
    }

    private void initText() {
        tvTitle.setText(LanguageUtil.getInstance().getString("com_gg_game_overseas_account_setting"));
        tvTips.setText(LanguageUtil.getInstance().getString("com_gg_game_overseas_bond_tips"));
        tvSwitch.setText(LanguageUtil.getInstance().getString("com_gg_game_overseas_to_switch"));
        tvAnother.setText(LanguageUtil.getInstance().getString("com_gg_game_overseas_play_with_another_account"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getY() < rlBody.getY() + ScreenUtil.getStatusBarHeight(this)) {
                onBackPressed();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (ggUserInfo == null) {
            if (callback != null) {
                callback.onFailed(GGResultCode.ERR_LoginInvalid, ResourcesIDHelper.getString(BindAccountActivity.this, "com_gg_game_overseas_login_invalid_plz_login_again"));
            }
        } else {
            if (callback != null) {
                callback.onFailed(GGResultCode.ERR_Cancel, ResourcesIDHelper.getString(BindAccountActivity.this, "com_gg_game_overseas_user_cancel"));
            }
        }
    }


    /**
     * Builds one row per supported platform; only Google and Facebook get rows, and others are
     * skipped. Each tip is a format string filled with the platform name, worded as already linked
     * or link-with depending on the user's linked list. A row is enabled only when that platform
     * is not yet linked.
     */
    private void showPlatform() {
        // Starts empty so a user with no linked platforms gets every row enabled.
        List<GGLoginType> bindPlatform = new ArrayList<>();
        if (ggUserInfo != null && ggUserInfo.getBindPlatform() != null) {
            bindPlatform = ggUserInfo.getBindPlatform();
        }
        List<GGLoginType> supportPlatform = GGCoreFactory.getSessionManager().getSupportPlatform();
        for (GGLoginType platform : supportPlatform) {
            PlatformCheckAdapter.PlatformInfo info = null;
            String tips = bindPlatform.contains(platform) ? LanguageUtil.getInstance().getString("com_gg_game_overseas_play_linked_with") : LanguageUtil.getInstance().getString("com_gg_game_overseas_play_link_with");
            if (GGLoginType.TYPE_GOOGLE == platform) {
                String platformName = ResourcesIDHelper.getString(this, "com_gg_game_overseas_google");
                tips = String.format(tips, platformName);
                info = new PlatformCheckAdapter.PlatformInfo(
                        GGLoginType.TYPE_GOOGLE,
                        tips,
                        ResourcesIDHelper.getResourcesDrawableID(this, "com_gg_overseas_icon_google"),
                        ResourcesIDHelper.getResourcesDrawableID(this, "com_gg_overseas_button_google"),
                        !bindPlatform.contains(platform));
            } else if (GGLoginType.TYPE_FACEBOOK == platform) {
                String platformName = ResourcesIDHelper.getString(this, "com_gg_game_overseas_facebook");
                tips = String.format(tips, platformName);
                info = new PlatformCheckAdapter.PlatformInfo(
                        GGLoginType.TYPE_FACEBOOK,
                        tips,
                        ResourcesIDHelper.getResourcesDrawableID(this, "com_gg_overseas_icon_facebook"),
                        ResourcesIDHelper.getResourcesDrawableID(this, "com_gg_overseas_button_facebook"),
                        !bindPlatform.contains(platform));
            }
            if (info != null) {
                platformInfos.add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful switch closes this screen; any other result leaves the panel open.
        if (LOGIN_REQUEST_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the callback reference once the screen is destroyed.
        callback = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources suppress the default close transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Logs a fixed debug line, then starts the activity; a null intent is ignored.
     */
    public static void startActivityIfNotNull(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
