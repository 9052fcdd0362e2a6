/*
 * Thin view that paints its background with the theme's dividerColor attribute, using the
 * dividerFallback colour when that attribute resolves to 0.
 */
package com.mk.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.theme.ThemeHelperKt;

import com.mk.awake.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Divider extends View {

    public Divider(Context ctx, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(ctx, attr, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        int color = ThemeHelperKt.getColorCompat(ctx, R.color.dividerFallback);
        Integer resolvedColor = ThemeHelperKt.resolveThemeColor(ctx, R.attr.dividerColor);
        // A resolved value of 0 is treated as missing, so a theme colour that is fully transparent
        // black also falls back to dividerFallback.
        resolvedColor = resolvedColor.intValue() != 0 ? resolvedColor : null;
        setBackgroundColor(resolvedColor != null ? resolvedColor.intValue() : color);
    }

    // Default-argument bridge: bits 2, 4 and 8 reset attr, defStyleAttr and defStyleRes.
    public Divider(Context ctx, AttributeSet attr, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(ctx, (mask & 2) != 0 ? null : attr, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public Divider(Context ctx, AttributeSet attr) {
        // Mask 12 is 4 | 8, so attr is kept while defStyleAttr and defStyleRes become 0; this
        // two-argument form is the one layout inflation calls.
        this(ctx, attr, 0, 0, 12, null);
    }
}
