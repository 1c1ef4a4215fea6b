/*
 * Horizontal progress bar that draws a reached bar, a percentage label and an unreached bar on one
 * line. Colours, heights, text size, offset and label visibility are read once from attributes in
 * the constructor, and onDraw positions the three parts from the progress / max ratio. setMax
 * ignores values below 1, and setProgress clamps to [0, max].
 */
package com.nornelin.updater.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.nornelin.updater.R;

/**
 * 带百分比数字的水平进度条：左边已完成的一段、中间“NN%”、右边未完成的一段。
 * 属性见 R.styleable.NumberProgressBar（默认样式 NumberProgressBar_Default）。
 */
public class NumberProgressBar extends View {
    private int mMax;
    private int mProgress;
    private final float mReachedHeight;
    private final float mUnreachedHeight;
    private final float mTextOffset;
    private final boolean mTextVisible;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.numberProgressBarStyle);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values come from the layout first, then the theme style attribute, then
        // NumberProgressBar_Default, then the fallbacks given here.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NumberProgressBar,
                defStyleAttr, R.style.NumberProgressBar_Default);
        mMax = a.getInt(R.styleable.NumberProgressBar_max, 100);
        mProgress = a.getInt(R.styleable.NumberProgressBar_progress, 0);
        mReachedPaint.setColor(a.getColor(R.styleable.NumberProgressBar_progress_reached_color, 0xFF3498DB));
        mUnreachedPaint.setColor(a.getColor(R.styleable.NumberProgressBar_progress_unreached_color, 0xFFCCCCCC));
        mReachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_reached_bar_height, dp(1.5f));
        mUnreachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_unreached_bar_height, dp(1));
        mTextPaint.setColor(a.getColor(R.styleable.NumberProgressBar_progress_text_color, 0xFF3498DB));
        mTextPaint.setTextSize(a.getDimension(R.styleable.NumberProgressBar_progress_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics())));
        mTextOffset = a.getDimension(R.styleable.NumberProgressBar_progress_text_offset, dp(3));
        // 枚举 visible = 0，invisible = 1
        mTextVisible = a.getInt(R.styleable.NumberProgressBar_progress_text_visibility, 0) == 0;
        // The TypedArray is released once every value has been copied out.
        a.recycle();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setMax(int max) {
        // Values of 0 or less are ignored, which keeps the divisions in onDraw from hitting zero.
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Clamped to the current max: with max 100, 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float text = mTextVisible ? mTextPaint.descent() - mTextPaint.ascent() : 0;
        // Tall enough for the label or the thicker bar, whichever is larger, rounded up, plus
        // padding.
        int height = (int) Math.ceil(Math.max(text, Math.max(mReachedHeight, mUnreachedHeight)))
                + getPaddingTop() + getPaddingBottom();
        // The width is taken from the spec as given.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Multiplied as long to avoid overflow; integer division rounds down, so 37 of 200 shows
        // "18%".
        String text = mProgress * 100L / mMax + "%";
        float textWidth = mTextVisible ? mTextPaint.measureText(text) : 0;
        float gap = mTextVisible ? mTextOffset : 0;
        // With 0 to 300 px drawable and progress 50 of 100, the reached part ends at 150.
        float reachedEnd = left + (right - left) * mProgress / mMax;
        // 数字紧跟在已完成一段之后，但不能超出右边
        float textStart = Math.min(reachedEnd + gap, right - textWidth);
        if (mProgress > 0) {
            // The reached bar stops a gap before the label, so it never runs under the text.
            canvas.drawRect(left, centerY - mReachedHeight / 2, Math.min(reachedEnd, textStart - gap),
                    centerY + mReachedHeight / 2, mReachedPaint);
        }
        if (mTextVisible) {
            canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }
        // The unreached bar starts a gap after the label and is skipped once no room is left.
        float unreachedStart = textStart + textWidth + gap;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mUnreachedHeight / 2, right, centerY + mUnreachedHeight / 2,
                    mUnreachedPaint);
        }
    }
}
