/*
 * Fills one row per login platform in a selection list, with the layout and view ids looked up by
 * resource name at run time. Each row's body gets either the entry's own background or a shared
 * unavailable background. A tap on the row's frame hands that row's PlatformInfo to the listener
 * set with setOnItemClickListener. The value given to setType changes how disabled entries look in
 * every row bound after the call.
 */
package com.gg.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.core.utils.ResourcesIDHelper;
import com.gg.sdk.widget.TouchUtil;

import java.util.List;

public class PlatformCheckAdapter extends GGBaseAdapter<PlatformCheckAdapter.PlatformInfo> {
    private OnItemClickListener onItemClickListener;
    /**
     * One touch handler instance is shared by every row that gets the normal look: enabled rows
     * always, and all rows when type is 1. Rows shown as unavailable get no touch handler.
     */
    private TouchUtil touchUtil;
    // when 1, disabled platforms are still shown with their normal background
    private int type;
    public PlatformCheckAdapter(List<PlatformInfo> datas, Context context) {
        super(datas, context);
        touchUtil = new TouchUtil();
    }

    @Override
    protected int getLayoutId() {
        return ResourcesIDHelper.getResourcesLayoutID(getContext(), "com_gg_overseas_item_platform");
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void initView(final PlatformInfo data, int position, ViewHolder holder) {
        RelativeLayout rlBodyView = (RelativeLayout) holder.findViewById(ResourcesIDHelper.getResourcesID(getContext(), "rl_body"));
        final FrameLayout frameLayout = (FrameLayout) holder.findViewById(ResourcesIDHelper.getResourcesID(getContext(), "frame"));
        TextView tvPlatformName = (TextView) holder.findViewById(ResourcesIDHelper.getResourcesID(getContext(), "tv_platform_name"));
        ImageView ivPlatformLogo = (ImageView) holder.findViewById(ResourcesIDHelper.getResourcesID(getContext(), "iv_platform_logo"));
        // Example: enable false with type 0 gives the unavailable background and no touch handler.
        // Enable false with type 1 takes the else branch, so the row shows bgRes and gets the
        // touch handler as if it were enabled.
        if (!data.enable && type != 1) {
            rlBodyView.setBackgroundResource(ResourcesIDHelper.getResourcesDrawableID(getContext(), "com_gg_overseas_button_unavailable"));
        } else {
            rlBodyView.setBackgroundResource(data.bgRes);
            frameLayout.setOnTouchListener(touchUtil);
        }
        tvPlatformName.setText(data.platformName);
        // A logoRes of 0 means no logo is set, and the image view keeps whatever image it already
        // holds.
        if (data.logoRes != 0) {
            ivPlatformLogo.setImageResource(data.logoRes);
        }
        // The click listener is attached whatever the enable flag is, so disabled rows still
        // report taps. The listener field is read at tap time, so a listener set after binding
        // still receives them.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            }
        });
    }

    /**
     * Only the value 1 is tested. Rows already bound keep their look until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public interface OnItemClickListener {
        void onItemClick(PlatformInfo platformInfo);
    }


    /**
     * Plain holder for one row. Its public fields are read directly each time the row is bound.
     */
    public static class PlatformInfo {
        public GGLoginType platform;
        public String platformName;
        public int logoRes;
        public int bgRes;
        public boolean enable;

        public PlatformInfo() {
        }

        public PlatformInfo(GGLoginType platform, String platformName, int logoRes, int bgRes, boolean enable) {
            this.platform = platform;
            this.platformName = platformName;
            this.logoRes = logoRes;
            this.bgRes = bgRes;
            this.enable = enable;
        }
    }
}
