/*
 * Dims a touched view and swallows presses that come too soon after the last accepted one.
 */
package com.gg.sdk.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 阻止连续点击
 */
public class TouchUtil implements View.OnTouchListener {
    private long lastClickTime;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.7f);
            // A swallowed press keeps the old timestamp: presses at 0, 300 and 500 ms block only
            // 300.
            if(System.currentTimeMillis() - lastClickTime < 400) {
                return true;
            }
            lastClickTime = System.currentTimeMillis();
        } else if((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
            v.setAlpha(1.0f);
        }
        return false;
    }
}
