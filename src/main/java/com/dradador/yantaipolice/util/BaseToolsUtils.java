package com.dradador.yantaipolice.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class BaseToolsUtils {

    /** The screen's width in pixels. */
    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
