/*
 * Scales each pager page by its distance from the centre: 1.2 at the centre, falling linearly to
 * 0.6 at one page away or more.
 */
package com.calvonex.chengdu.study.adapter;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.6f;

    public static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View page, float position) {

        // Positions beyond one page on either side are clamped, so farther pages stay at the
        // minimum scale.
        float clampPosition = (position < -1 ? -1 : (position > 1 ? 1 : position));
        float scale;
        if (clampPosition < 0) {
            scale = 1 + clampPosition;
        } else {
            scale = 1 - clampPosition;
        }

        // Worked example: a position of 0.5 gives scale 0.5, so the page is drawn at 0.6 + 0.5 *
        // 0.6 = 0.9.
        page.setScaleX(MIN_SCALE + scale * (MAX_SCALE - MIN_SCALE));
        page.setScaleY(MIN_SCALE + scale * (MAX_SCALE - MIN_SCALE));

        // Before KitKat, the parent is asked to lay out again after the scale change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }

    }
}
