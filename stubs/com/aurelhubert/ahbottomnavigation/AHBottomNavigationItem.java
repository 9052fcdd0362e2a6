// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem (AHBottomNavigation 2.x): the served
// build needs the old support library, which cannot sit beside AndroidX. Only the members the app calls.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * One tab of {@link AHBottomNavigation}: a title and an icon.
 */
public class AHBottomNavigationItem {

    private final String title;
    private Drawable drawable;
    @DrawableRes
    private int drawableRes;

    public AHBottomNavigationItem(String title, @DrawableRes int resource) {
        this.title = title;
        this.drawableRes = resource;
    }

    public AHBottomNavigationItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle(Context context) {
        return title;
    }

    /**
     * The icon; the same object on every call, so an animated icon can be started on it.
     */
    public Drawable getDrawable(Context context) {
        if (drawable == null && drawableRes != 0) {
            drawable = ContextCompat.getDrawable(context, drawableRes);
        }
        return drawable;
    }
}
