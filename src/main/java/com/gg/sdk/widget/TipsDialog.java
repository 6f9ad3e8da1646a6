/*
 * Shows a centered, title-less dialog whose layout and child views are looked up by resource name
 * through ResourcesIDHelper. The constructor inflates the layout, wires both button click
 * listeners and one shared TouchUtil, then runs initView with every text field still null. Each
 * text setter stores its value and reruns initView, which shows or hides the title, content,
 * buttons and separator views according to which strings are non-null. Builder instead writes the
 * fields straight onto a new dialog and calls initView once at the end.
 */
package com.gg.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gg.sdk.core.utils.ResourcesIDHelper;

/**
 * 提示对话框
 */
public class TipsDialog extends Dialog {
    private OnNegativeClickListener onNegativeClickListener;
    private OnPositiveClickListener onPositiveClickListener;

    private TouchUtil             touchUtil;
    private TextView              tvTitle;
    private TextView              tvContent;
    private TextView              tvNegative;
    private TextView              tvPositive;
    private View                  vButton;
    private View                  vContent;
    private View                  vTitle;

    private String                title;
    private String                content;
    private String                negativeButton;
    private String                positiveButton;

    public TipsDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Android requires window features to be requested before setContentView adds content, so
        // this must stay ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A transparent window background means only what the inflated layout draws itself is
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.gravity = Gravity.CENTER;
        // The layout is found by name at runtime, so renaming the layout resource breaks this
        // lookup without a compile error.
        setContentView(ResourcesIDHelper.getResourcesLayoutID(getContext(), "com_gg_sdk_dialog_tips"));
        getWindow().setAttributes(lp);
        tvTitle = findViewById(findResId("tv_title"));
        tvContent = findViewById(findResId("tv_content"));
        tvNegative = findViewById(findResId("tv_negative"));
        tvPositive = findViewById(findResId("tv_positive"));
        vButton = findViewById(findResId("v_button"));
        vContent = findViewById(findResId("v_content"));
        vTitle = findViewById(findResId("v_title"));
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read on every click, so a listener set or replaced after
                // construction takes effect without rewiring.
                if (TipsDialog.this.onNegativeClickListener != null) {
                    TipsDialog.this.onNegativeClickListener.onNegativeClickListener(TipsDialog.this);
                }
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TipsDialog.this.onPositiveClickListener != null) {
                    TipsDialog.this.onPositiveClickListener.onPositiveClickListener(TipsDialog.this);
                }
            }
        });
        // One TouchUtil serves both buttons, so its single timestamp covers both: a press on one
        // button within 400 ms of a press on the other is swallowed.
        this.touchUtil = new TouchUtil();
        tvNegative.setOnTouchListener(touchUtil);
        tvPositive.setOnTouchListener(touchUtil);
        // At this point every string is null, so title and content are hidden with their
        // separators and the no-button branch hides nothing more.
        initView();
    }

    private void initView() {
        // Visibility depends only on null checks: an empty string still shows its view with no
        // text, and setting a value back to null hides it again.
        boolean hasTitle = title != null;
        boolean hasContent = content != null;
        boolean hasNegative = negativeButton != null;
        boolean hasPositive = positiveButton != null;
        boolean hasButton = hasNegative || hasPositive;
        if (hasTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            vTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
            vTitle.setVisibility(View.GONE);
        }

        if (hasContent) {
            tvContent.setVisibility(View.VISIBLE);
            vContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
            vContent.setVisibility(View.GONE);
        }

        if (hasButton) {
            if (hasNegative) {
                tvNegative.setText(negativeButton);
                tvNegative.setVisibility(View.VISIBLE);
            } else {
                tvNegative.setVisibility(View.GONE);
            }

            // Example: only a positive label set gives a hidden negative button, a visible
            // positive button, and a hidden vButton because both buttons are not present.
            if (hasPositive) {
                tvPositive.setText(positiveButton);
                tvPositive.setVisibility(View.VISIBLE);
            } else {
                tvPositive.setVisibility(View.GONE);
            }
            // vButton is the divider between the two buttons, so it is shown only when both are
            // visible.
            if (hasNegative && hasPositive) {
                vButton.setVisibility(View.VISIBLE);
            } else {
                vButton.setVisibility(View.GONE);
            }
        } else {
            // With no buttons, the separator under the lowest visible block is hidden: content's
            // when content exists, otherwise title's; title plus content leaves vTitle visible and
            // vContent gone.
            if (hasContent) {
                vContent.setVisibility(View.GONE);
            } else if (hasTitle) {
                vTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        // Each setter rebuilds the whole layout state, so calls can come in any order, before or
        // after show.
        this.title = title;
        initView();
    }

    /**
     * 设置显示的内容
     *
     * @param content 内容
     */
    public void setContent(String content) {
        this.content = content;
        initView();
    }

    /**
     * 设置否定按钮显示的消息
     *
     * @param negativeButton 消息
     */
    public void setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
        initView();
    }

    /**
     * 设置肯定按钮显示的消息
     *
     * @param positiveButton 消息
     */
    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
        initView();
    }

    /**
     * No initView call is needed because listeners are only read when a button is clicked.
     */
    public void setOnNegativeClickListener(TipsDialog.OnNegativeClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    public void setOnPositiveClickListener(TipsDialog.OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    /**
     * The returned view type is inferred from the caller's assignment, so the named view must
     * really be of that type.
     */
    public <T extends View> T findViewByResId(String resName) {
        return findViewById(findResId(resName));
    }

    public int findResId(String resName) {
        return ResourcesIDHelper.getResourcesID(getContext(), resName);
    }

    /**
     * Collects text, listeners and cancelability, then applies them all in build; every unset
     * string stays null, so its view is hidden.
     */
    public static class Builder {
        private Context context;
        private OnNegativeClickListener onNegativeClickListener;
        private OnPositiveClickListener onPositiveClickListener;
        private String title;
        private String content;
        private String negativeButton;
        private String positiveButton;
        /**
         * Defaults to false, so a built dialog cannot be cancelled by back or outside touch unless
         * setCancelable(true) is called.
         */
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置标题
         *
         * @param title 标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置显示的内容
         *
         * @param content 显示的内容
         */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * 设置否定按钮显示的消息和点击监听器
         *
         * @param negativeButton        显示的消息
         * @param onNegativeClickListener 否定按钮点击监听器
         */
        public Builder setNegativeButton(String negativeButton, OnNegativeClickListener onNegativeClickListener) {
            this.negativeButton = negativeButton;
            this.onNegativeClickListener = onNegativeClickListener;
            return this;
        }

        /**
         * 设置肯定按钮显示的消息和点击监听器
         *
         * @param positiveButton        显示的消息
         * @param onPositiveClickListener 肯定按钮点击监听器
         */
        public Builder setPositiveButton(String positiveButton, OnPositiveClickListener onPositiveClickListener) {
            this.positiveButton = positiveButton;
            this.onPositiveClickListener = onPositiveClickListener;
            return this;
        }

        /**
         * 设置是否可以取消
         *
         * @param cancelable 是否取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TipsDialog build() {
            TipsDialog tipsDialog = new TipsDialog(context);
            tipsDialog.setCancelable(cancelable);
            // Fields are written directly rather than through the setters so that initView runs
            // just once, at the end of build.
            tipsDialog.title = title;
            tipsDialog.content = content;
            tipsDialog.negativeButton = negativeButton;
            tipsDialog.positiveButton = positiveButton;
            tipsDialog.onNegativeClickListener = onNegativeClickListener;
            tipsDialog.onPositiveClickListener = onPositiveClickListener;
            tipsDialog.initView();
            return tipsDialog;
        }
    }

    public interface OnNegativeClickListener {
        /**
         * 点击否定按钮的事件
         *
         * @param dialog Dialog
         */
        void onNegativeClickListener(Dialog dialog);
    }

    public interface OnPositiveClickListener {
        /**
         * 点击肯定按钮的事件
         *
         * @param dialog Dialog
         */
        void onPositiveClickListener(Dialog dialog);
    }
}
