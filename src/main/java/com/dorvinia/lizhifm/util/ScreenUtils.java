/*
 * Display-metric helpers that read the given context's resources.
 */
package com.dorvinia.lizhifm.util;

import android.content.Context;

public class ScreenUtils {

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Converts dp to pixels with the display density, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        // At density 3, 6 dp becomes 18 px, and 0.5 dp becomes 1.5, which rounds to 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
