/*
 * Builds a color filter that paints every drawn pixel in one solid color and keeps the pixel's
 * alpha.
 */
package com.calvonex.chengdu.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorUtils {

    public static ColorFilter getColorFilter(int color) {
        //获取RGB中的R
        int R = (color & 0xff0000) / 0xffff;
        //获取RGB中的G
        int G = (color & 0x00ff00) / 0x00ff;
        //获取RGB中的B
        int B = color & 0x0000ff;

        // Each channel above is cut out of color with its mask and then integer-divided. In this
        // 4x5 matrix, the red, green and blue rows give zero weight to every input channel and use
        // R, G and B as their offsets, while the alpha row copies the input alpha.
        float[] matrix = {0, 0, 0, 0, R, 0, 0, 0, 0, G, 0, 0, 0, 0, B, 0, 0, 0, 1, 0};

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        return colorFilter;
    }
}
