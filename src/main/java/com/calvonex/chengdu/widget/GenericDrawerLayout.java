/*
 * Hosts a drawer panel that slides over this layout's own children from one chosen edge, plus a
 * full-size dimming mask. A single fraction from 0 (collapsed) to 1 (open) drives both: apply()
 * turns it into the drawer's translation and alpha and the mask's alpha and visibility, and it is
 * re-applied after every layout because the offset depends on the drawer's measured size. open(),
 * close() and the end of an edge drag all go through animateTo(), which animates that fraction.
 * Touch handling only claims gestures that start within the edge strip while the drawer is fully
 * collapsed.
 */
package com.calvonex.chengdu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 盖在内容上的抽屉：从 setDrawerGravity 给定的一边滑入，另一边留出 setDrawerEmptySize 的空白（半透明遮罩，点击收起）。
 * 可打开（setOpennable(true)）时，从该边缘向内拖动即可拉出抽屉；open()/close() 以动画展开/收起。
 * 收起时除边缘拖动外不拦截触摸，下面的内容照常可用。
 */
public class GenericDrawerLayout extends FrameLayout {
    private static final int DURATION = 250;
    private final View mMask;
    private final FrameLayout mDrawer;
    private final int mEdgeSize;
    private int mGravity = Gravity.LEFT;
    private int mEmptySize;
    private boolean mOpennable = true;
    private boolean mOpaqueWhenTranslating;
    /** 0 = 收起，1 = 完全展开 */
    private float mFraction;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private boolean mEdgeDown;
    private boolean mDragging;
    private float mDownPos;

    public GenericDrawerLayout(Context context) {
        this(context, null);
    }

    public GenericDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Width of the touch strip along the drawer's edge: 20 dp, so 40 px at density 2.
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMask = new View(context);
        mMask.setBackgroundColor(0x99000000);
        mMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The mask is added before the drawer so the drawer draws above it; onFinishInflate
        // restores the same order after inflated children are added.
        addView(mMask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDrawer = new FrameLayout(context);
        mDrawer.setClickable(true);
        addView(mDrawer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts collapsed; drawerSize() is 0 before layout, so only the visibility and alpha
        // parts matter here.
        apply(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里写在本控件内的子 View 是被盖住的内容，遮罩和抽屉留在最上层
        bringChildToFront(mMask);
        bringChildToFront(mDrawer);
    }

    public void setDrawerGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    public void setContentLayout(View content) {
        mDrawer.removeAllViews();
        mDrawer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** true：滑动过程中抽屉保持不透明；false：抽屉随展开程度淡入 */
    public void setOpaqueWhenTranslating(boolean opaque) {
        mOpaqueWhenTranslating = opaque;
        apply(mFraction);
    }

    /** 抽屉展开后对边留出的空白，像素 */
    public void setDrawerEmptySize(int size) {
        mEmptySize = size;
        requestLayout();
    }

    /** false 时不能从边缘拖出抽屉 */
    public void setOpennable(boolean opennable) {
        mOpennable = opennable;
    }

    public void open() {
        animateTo(1);
    }

    public void close() {
        animateTo(0);
    }

    private boolean isHorizontal() {
        return mGravity == Gravity.LEFT || mGravity == Gravity.RIGHT
                || mGravity == Gravity.START || mGravity == Gravity.END;
    }

    /** 抽屉从所在一边出来的方向：右、下为 1，左、上为 -1 */
    private int side() {
        return mGravity == Gravity.RIGHT || mGravity == Gravity.END || mGravity == Gravity.BOTTOM ? 1 : -1;
    }

    private int drawerSize() {
        return isHorizontal() ? mDrawer.getWidth() : mDrawer.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = (LayoutParams) mDrawer.getLayoutParams();
        lp.gravity = mGravity;
        // The drawer is the parent's size minus the empty gap on its axis, e.g. 1080 px wide with
        // a 200 px gap gives an 880 px drawer, and the remaining 200 px show the mask; it never
        // goes below 0.
        lp.width = isHorizontal() ? Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - mEmptySize) : LayoutParams.MATCH_PARENT;
        lp.height = isHorizontal() ? LayoutParams.MATCH_PARENT : Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - mEmptySize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applies the current fraction after layout because drawerSize() only has a real value
        // once the drawer is laid out.
        apply(mFraction);
    }

    /** 按展开程度摆放抽屉和遮罩 */
    private void apply(float fraction) {
        mFraction = fraction;
        // The closed offset pushes the drawer exactly its own size out of view: an 880 px LEFT
        // drawer at fraction 0 sits at -880, at 0.5 at -440, and at 1 at 0.
        float offset = side() * drawerSize() * (1 - fraction);
        mDrawer.setTranslationX(isHorizontal() ? offset : 0);
        mDrawer.setTranslationY(isHorizontal() ? 0 : offset);
        mDrawer.setAlpha(mOpaqueWhenTranslating ? 1 : fraction);
        // At fraction 0 the drawer is hidden and the mask is GONE, so neither takes touches from
        // the content below.
        mDrawer.setVisibility(fraction == 0 ? INVISIBLE : VISIBLE);
        mMask.setAlpha(fraction);
        mMask.setVisibility(fraction == 0 ? GONE : VISIBLE);
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mFraction, target);
        // Duration scales with the distance still to cover: going from 0.4 to 1 takes 250 × 0.6 =
        // 150 ms.
        mAnimator.setDuration((long) (DURATION * Math.abs(target - mFraction)));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                apply((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** 触摸点到抽屉所在一边的距离 */
    private float distanceFromEdge(MotionEvent ev) {
        float pos = isHorizontal() ? ev.getX() : ev.getY();
        int size = isHorizontal() ? getWidth() : getHeight();
        // For RIGHT or BOTTOM the distance is measured from the far side, so for every gravity a
        // larger value means further into the layout.
        return side() > 0 ? size - pos : pos;
    }

    /** 收起状态、可打开、按在抽屉所在的边缘上 */
    private boolean canDragOpen(MotionEvent ev) {
        // drawerSize() > 0 rules out drags before layout and avoids dividing by zero in
        // onTouchEvent.
        return mOpennable && mFraction == 0 && drawerSize() > 0 && distanceFromEdge(ev) <= mEdgeSize;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 布局里放在抽屉下面的子 View 收到的触摸：从边缘向内拖过 touchSlop 时由抽屉接手
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mEdgeDown = canDragOpen(ev);
                mDownPos = distanceFromEdge(ev);
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Recomputed on each move, so interception starts only once an edge touch has
                // moved inward by more than the touch slop.
                mDragging = mEdgeDown && distanceFromEdge(ev) - mDownPos > mTouchSlop;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 只接收从边缘开始的拖动；其余触摸交给下面的内容
                mEdgeDown = canDragOpen(ev);
                mDownPos = distanceFromEdge(ev);
                // Returning true for an edge touch keeps the following moves coming here; other
                // touches return false and pass on.
                return mEdgeDown;
            case MotionEvent.ACTION_MOVE:
                if (mEdgeDown) {
                    mDragging = true;
                    // The fraction is the inward travel over the drawer size, clamped to [0, 1]: a
                    // drag from 10 px to 450 px on an 880 px drawer gives 0.5.
                    apply(Math.max(0, Math.min(1, (distanceFromEdge(ev) - mDownPos) / drawerSize())));
                }
                return mEdgeDown;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // On release the drawer snaps open beyond 0.3 of its size and closes
                    // otherwise.
                    animateTo(mFraction > 0.3f ? 1 : 0);
                }
                mDragging = false;
                mEdgeDown = false;
                return true;
        }
        return mEdgeDown;
    }
}
