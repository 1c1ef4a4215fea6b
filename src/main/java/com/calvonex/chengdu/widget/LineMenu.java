/*
 * Builds a vertical list of tappable labels from a string array, each reporting its array index to
 * one listener.
 */
package com.calvonex.chengdu.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvonex.chengdu.R;

/**
 * 楼层选择菜单：一列楼层按钮（R.array.line_menu_floors，高楼层在上），按下时变色，点击把该项在数组中的位置报告给监听者。
 */
public class LineMenu extends LinearLayout {
    private OnMenuItemClickListener mListener;

    public LineMenu(Context context) {
        this(context, null);
    }

    public LineMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inner padding of 10 dp on every side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        String[] items = getResources().getStringArray(R.array.line_menu_floors);
        for (int i = 0; i < items.length; i++) {
            // Captured per item so each click reports its own index.
            final int pos = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(0xFF333333);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFFFA000));
            background.addState(new int[0], new ColorDrawable(0xE6FFFFFF));
            // The pressed state comes first because StateListDrawable uses the first state that
            // matches, and the empty state matches anything.
            item.setBackgroundDrawable(background);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(v, pos);
                    }
                }
            });
            // Each item is inserted at the top, so the array shows in reverse: with three entries,
            // index 2 appears first yet still reports 2.
            addView(item, 0);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onClick(View view, int pos);
    }
}
