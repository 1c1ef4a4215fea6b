/*
 * Tap detection happens in dispatchTouchEvent. ACTION_DOWN records screen coordinates, and
 * ACTION_UP checks them against the touch slop. A tap that falls outside the current page moves
 * the pager by the number of page widths between them. Every event still reaches ViewPager
 * afterwards, so swipes behave as usual.
 */
package com.calvonex.chengdu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 画廊式 ViewPager：父布局 clipChildren=false 时两侧的相邻页露在外面，点一下露出的相邻页就切到那一页。
 * 父布局把触摸转给 dispatchTouchEvent，所以用屏幕坐标判断点在哪一页。
 */
public class ClipViewPager extends ViewPager {
    private final int mTouchSlop;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, read back on ACTION_UP.
     */
    private float mDownX, mDownY;

    public ClipViewPager(Context context) {
        this(context, null);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Movement under the slop on both axes counts as a tap. The width check keeps the
                // division below away from zero.
                if (Math.abs(ev.getRawX() - mDownX) < mTouchSlop && Math.abs(ev.getRawY() - mDownY) < mTouchSlop
                        && getAdapter() != null && getWidth() > 0) {
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    // 点在本页左边为负，右边为正，按页宽换算成相隔几页
                    int pages = (int) Math.floor((ev.getRawX() - location[0]) / getWidth());
                    int target = getCurrentItem() + pages;
                    // A page count of 0 means the tap was on the current page. Targets outside the
                    // adapter range, such as left of page 0, are ignored.
                    if (pages != 0 && target >= 0 && target < getAdapter().getCount()) {
                        setCurrentItem(target);
                    }
                }
                break;
        }
        // Runs after any setCurrentItem, and passes every event on so ViewPager keeps its own
        // paging and clicks.
        return super.dispatchTouchEvent(ev);
    }
}
