/*
 * Base class for the SDK's screens. onCreate applies the configured orientation, prepares a GIF
 * loading dialog, inflates the layout whose resource name the subclass returns, and then calls the
 * subclass's initView. Resources are looked up by name at runtime. Several lifecycle and result
 * events are forwarded to the game client after the platform has handled them.
 */
package com.gg.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGGameClient;
import com.gg.sdk.core.utils.ResourcesIDHelper;
import com.gg.sdk.core.widget.ProgressDialog;
import com.gg.sdk.core.widget.gif.GifImageView;
import com.gg.sdk.widget.TouchUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Activity基类
 */
public abstract class BaseActivity extends Activity {

    private ProgressDialog progressDialog;

    private Toast toast;

    protected TouchUtil touchUtil = new TouchUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Any failure reading the orientation from the session config is logged, and the activity
        // keeps its current orientation.
        try {
            setRequestedOrientation(GGCoreFactory.getSessionManager().getAppConfig().getOrientation());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is built before setContentView and initView, so initView can already call
        // showProgress.
        initProgress();//初始化加载进度动画
        // setLayoutResId returns a layout name, not an ID, and the name is resolved against this
        // package's resources at runtime.
        setContentView(ResourcesIDHelper.getResourcesLayoutID(this, setLayoutResId()));//设置视图

        // If initView throws, the activity finishes instead of showing a half-built screen.
        try {
            //初始化View
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 初始化加载进度动画
     */
    protected void initProgress() {

        GifImageView gifImageView = new GifImageView(this);

        int loadingGif = ResourcesIDHelper.getResourcesRawID(this, "icon_loading");

        // 0 means the raw resource is missing; progressDialog then stays null and showProgress and
        // hideProgress do nothing.
        if (0 != loadingGif) {

            InputStream inputStream = getResources().openRawResource(loadingGif);

            try {
                // The buffer is sized from available() and filled by a single read call, then
                // handed to the GIF view.
                byte[] data = new byte[inputStream.available()];
                inputStream.read(data);

                gifImageView.setBytes(data);

                progressDialog = new ProgressDialog(gifImageView);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not reading succeeded.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示动画
     */
    public void showProgress() {

        if (null != progressDialog) {
            progressDialog.showProgress(this);
        }
    }

    /**
     * 隐藏动画
     */
    public void hideProgress() {

        if (null != progressDialog) {
            progressDialog.hideProgress();
        }
    }

    /**
     * 初始化View事件
     */
    protected abstract void initView();

    /**
     * 设置视图
     */
    protected abstract String setLayoutResId();

    /**
     * 查找 ID
     *
     * @return id
     */
    public <T extends View> T findViewByResId(String viewId) {

        // The view type is inferred from the caller's assignment, so a wrong type fails only with
        // a ClassCastException at that assignment.
        return findViewById(findResId(viewId));
    }

    /**
     * 查找id
     */
    public int findResId(String id) {

        return ResourcesIDHelper.getResourcesID(this, id);
    }

    /**
     * 显示Toast
     */
    public void showToast(String msg) {

        // Only one toast is kept: a new message cancels the one still showing instead of queueing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        } else {
            toast.cancel();//取消当前 toast
            toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        }
        toast.show();
    }

    @Override
    protected void onDestroy() {

        // Releases the dialog before the activity is torn down.
        if (null != progressDialog) {
            progressDialog.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {

        super.finish();
        // Zero resources turn off the exit animation for every screen that closes through finish.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Each forwarder calls super first, then passes this activity and the same arguments to
        // GGGameClient.
        GGGameClient.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        GGGameClient.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRestart() {

        super.onRestart();
        GGGameClient.getInstance().onRestart(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        GGGameClient.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
