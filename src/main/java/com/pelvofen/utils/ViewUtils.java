package com.pelvofen.utils;

import android.view.View;

/**
 * Small helpers for views.
 */
public class ViewUtils {

    /**
     * Hides the view without keeping its space when gone is true, and shows it otherwise.
     */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }
}
