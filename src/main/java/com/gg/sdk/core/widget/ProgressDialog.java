/*
 * Shows one shared GIF view as a modal loading dialog: showProgress builds or reuses the dialog,
 * hideProgress dismisses it if showing, and onDestroy dismisses it and releases the GIF, after
 * which showProgress returns at once.
 */
package com.gg.sdk.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gg.sdk.core.widget.gif.GifImageView;

/**
 * 自定义全局loading dialog
 */
public class ProgressDialog {

    private GifImageView gifImageView;
    private CustomDialog dialog;
    private Activity activity;

    public ProgressDialog(GifImageView gifImageView) {
        this.gifImageView = gifImageView;
    }

    public void showProgress(Activity context) {
        if (gifImageView == null) return;
        // The dialog is built for the Activity passed and reused while that Activity is passed; for
        // another one, such as a screen opened after the first was finished, it is built anew.
        if (dialog == null || activity != context) {
            // A view can have only one parent, so the GIF is detached from the previous dialog's
            // window before a new dialog adds it.
            if (gifImageView.getParent() != null) {
                ((ViewGroup) gifImageView.getParent()).removeView(gifImageView);
            }
            activity = context;
            dialog = new CustomDialog(context);
            // Not cancelable, so the back key and outside touches do not close it; hideProgress
            // does.
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onDestroy() {
        hideProgress();
        if (gifImageView != null) {
            gifImageView.clear();
            gifImageView = null;
        }
    }

    class CustomDialog extends Dialog {

        public CustomDialog(Context context) {
            super(context);
            // The title feature must be requested before setContentView, the transparent
            // background leaves only the centred GIF visible, and the animation restarts with each
            // new dialog.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            layoutParams.gravity = Gravity.CENTER;
            setContentView(gifImageView, layoutParams);
            gifImageView.startAnimation();
            getWindow().setAttributes(layoutParams);
        }
    }
}
