/*
 * ViewPager that turns an IllegalArgumentException from its own touch handling into an ignored
 * event.
 */
package com.calvonex.chengdu.wxapi;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大缩放图片页多指操作时，ViewPager 会抛 IllegalArgumentException（pointerIndex out of range），这里吞掉该事件。
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event counts as not consumed, and the pager keeps working for the next touch.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Also not intercepted, so the child keeps receiving the gesture.
            return false;
        }
    }
}
