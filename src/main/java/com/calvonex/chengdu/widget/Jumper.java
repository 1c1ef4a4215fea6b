/*
 * Makes a view bob up and down forever with a reversing translate animation.
 */
package com.calvonex.chengdu.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 让一个 View 不停地上下跳动；view.clearAnimation() 停止。
 */
public class Jumper {
    private final int mDuration;
    private final int mHeight;

    /**
     * @param duration 一次上升（或下落）的时间，毫秒
     * @param height   跳起的高度，像素
     */
    public Jumper(int duration, int height) {
        mDuration = duration;
        mHeight = height;
    }

    public void attachToView(View target, Animation.AnimationListener listener) {
        // Moves from the resting place to mHeight pixels above it.
        TranslateAnimation jump = new TranslateAnimation(0, 0, 0, -mHeight);
        jump.setDuration(mDuration);
        jump.setInterpolator(new DecelerateInterpolator());
        jump.setRepeatCount(Animation.INFINITE);
        // Reverse mode brings it back down, so one full bob lasts twice the duration.
        jump.setRepeatMode(Animation.REVERSE);
        jump.setAnimationListener(listener);
        // Replaces any animation the view already runs; the listener sees each repeat.
        target.startAnimation(jump);
    }
}
