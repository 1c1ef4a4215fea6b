/*
 * Draws one dot per page of the attached ViewPager and highlights the current one. It registers
 * itself as a page change listener in setViewPager, tracks the selected page from onPageSelected,
 * and passes every callback on to one optional outside listener. Size and drawing share the same
 * width formula, so the dots are centred within whatever space they get.
 */
package com.calvonex.chengdu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的页码圆点：当前页琥珀色，其余浅灰；翻页回调转给使用者设置的监听。
 */
public class IndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mSelected;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dot radius 4 dp and gap 8 dp, i.e. 8 px and 16 px at density 2.
        mRadius = 4 * density;
        mSpacing = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Must be called before the dots show; until then, or with no adapter, the count is 0 and
        // nothing is drawn.
        mViewPager.addOnPageChangeListener(this);
        mSelected = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Dots plus the gaps between them: 3 pages at density 2 give 3 × 16 + 2 × 16 = 80 px, plus
        // padding.
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float total = count * 2 * mRadius + Math.max(0, count - 1) * mSpacing;
        // Starts at the centre of the first dot so the row sits in the middle of the view's width.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mSelected ? 0xFFFFA000 : 0xCCCCCCCC);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a page selection redraws; scroll progress does not move the highlight.
        mSelected = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
