/*
 * Lays out up to nine images in a square grid with a fixed gap and loads each with Glide. setList
 * rebuilds the children, and both measuring and layout derive columns and cell size from the
 * current child count, so the two always agree. Clicks report the image's index in the list.
 */
package com.calvonex.chengdu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 朋友圈式九宫格图片：1 张时大图，4 张时 2x2，其余每行 3 张，最多 9 张；点击报告第几张。
 */
public class MultiImageView extends ViewGroup {
    private static final int MAX = 9;
    private final int mGap;
    private OnItemClickListener mListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap between cells: 4 dp, 8 px at density 2.
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> urls) {
        removeAllViews();
        // Any urls after the ninth are ignored.
        for (int i = 0; i < urls.size() && i < MAX; i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFE0E0E0);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
            addView(image);
            Glide.with(getContext()).load(urls.get(i)).into(image);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private int columns() {
        int count = getChildCount();
        // One image uses one column, four use two, and every other count uses three, so 5 images
        // give rows of 3 and 2.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    /** 单张图占宽度的 2/3，多张时每格为宽度的 1/3 */
    private int cellSize(int width) {
        // For a 300 px inner width with an 8 px gap, several images get (300 − 16) / 3 = 94 px
        // cells and a single image gets 200 px.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * mGap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        // Ceiling division: 5 images in 3 columns give 2 rows.
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // No children gives zero height; otherwise rows of cells with gaps between them, e.g. 2
        // rows of 94 px give 196 px plus padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
        // The width is taken from the spec as given, whatever its mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            // Fills row by row: with 3 columns, image 4 goes to column 1 of row 1.
            int left = getPaddingLeft() + (i % columns()) * (cell + mGap);
            int top = getPaddingTop() + (i / columns()) * (cell + mGap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
