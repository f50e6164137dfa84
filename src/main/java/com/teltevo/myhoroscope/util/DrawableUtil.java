package com.teltevo.myhoroscope.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Looks drawables up by resource name at run time.
 */
public class DrawableUtil {

    /**
     * Returns the drawable called name in this app's package. A drawable of that name must exist.
     */
    public static Drawable getDrawable(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, resId);
    }
}
