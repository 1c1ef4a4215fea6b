/*
 * ScrollView that passes each scroll position change to one optional listener.
 */
package com.calvonex.chengdu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把滚动变化报告给监听者的 ScrollView。
 */
public class HScrollView extends ScrollView {
    private IScrollViewListener mListener;

    public HScrollView(Context context) {
        super(context);
    }

    public HScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(IScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The framework handling runs first, and the listener is told afterwards with the new and
        // old offsets.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mListener != null) {
            mListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public interface IScrollViewListener {
        /**
         * x and y are the new offsets; oldX and oldY are the previous ones.
         */
        void onScrollChanged(HScrollView view, int x, int y, int oldX, int oldY);
    }
}
