/*
 * Tab strip for a ViewPager: setViewPager builds one text tab per page and registers the strip as
 * the pager's listener. Scroll callbacks store the current page and its fraction toward the next,
 * and onDraw slides the underline between the two tabs' edges. Selection recolours the tabs and
 * scrolls the chosen one toward the centre, and idle resets the underline to the current item.
 */
package com.calvonex.chengdu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滚动的标签栏：标签取自 ViewPager 适配器的 getPageTitle，点击标签翻到该页，
 * 翻页时底部指示线跟着移动，当前标签变色并滚到可见处。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int COLOR_TEXT = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFFF8F00;
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private ViewPager mViewPager;
    private int mPosition;
    private float mOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (3 * density);
        mTabPadding = (int) (16 * density);
        mPaint.setColor(COLOR_SELECTED);
        // Lets the tab row stretch to the strip's width when the tabs are narrower than it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Scroll views skip onDraw by default; this is needed for the underline to be drawn.
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mTabs.removeAllViews();
        // The pager must already have its adapter; the tab count is read from it once here, so a
        // later page count change needs another call.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only changes the pager's page; the strip's own state follows through the
                    // page callbacks.
                    mViewPager.setCurrentItem(position);
                }
            });
            // 标签少时平分宽度，多时按文字宽度排开并可滚动
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // The underline starts directly under the current tab.
        mPosition = viewPager.getCurrentItem();
        mOffset = 0;
        updateTabColors();
        invalidate();
    }

    private void updateTabColors() {
        // Reads the pager rather than a stored index, so it works from any callback.
        int selected = mViewPager.getCurrentItem();
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_TEXT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers the time before setViewPager and a stored position beyond the tabs.
        if (mTabs.getChildCount() == 0 || mPosition >= mTabs.getChildCount()) {
            return;
        }
        View tab = mTabs.getChildAt(mPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // 翻页过程中指示线从当前标签向下一个标签过渡
        if (mOffset > 0 && mPosition + 1 < mTabs.getChildCount()) {
            View next = mTabs.getChildAt(mPosition + 1);
            // Linear blend of the edges: with a tab from 0 to 100 and the next from 100 to 260, an
            // offset of 0.5 gives an underline from 50 to 180.
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        // Drawn in content coordinates, so it scrolls with the tabs.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mPaint);
    }

    /** 把第 position 个标签滚到中间 */
    private void scrollToTab(int position) {
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at 500 px that is 100 px wide in a 400 px strip scrolls to
            // 350; HorizontalScrollView clamps values outside its range.
            scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 第一次排好版后，把 setViewPager 之后选中的标签滚到可见处
        if (changed && mViewPager != null) {
            scrollToTab(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position is the page on the left of the swipe and the offset its fraction toward the
        // next.
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabColors();
        scrollToTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Clears any partial offset once scrolling stops.
            mPosition = mViewPager.getCurrentItem();
            mOffset = 0;
            invalidate();
        }
    }
}
