/*
 * Compound view that shows an inflated circle icon layout and switches it between two colour
 * looks. The constructor resolves four theme colours into fields, then init inflates the binding
 * and tints the container background; every later method reads this.binding, so nothing may run
 * before init. applyDefaultState and applyTriggeredState paint the container background, the icon
 * filter and the icon alpha from the stored fields and flip the triggered flag, which
 * setTriggered, toggleTriggered and the colour setters consult. The static $default helpers fill a
 * missing keepColor argument with false.
 */
package com.mk.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.theme.AndroidUtilsKt;
import app.theme.ColorExtensionsKt;
import app.theme.ThemeHelperKt;

import com.mk.awake.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import databinding.CircleIconBinding;

public final class CircleIconView extends LinearLayout {

    /**
     * Companion has only a private constructor and a bridge constructor, so it exposes nothing to
     * call.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * bgColor and iconColor feed applyDefaultState, the triggered pair feeds applyTriggeredState;
     * the setters overwrite them so a later state switch uses the new value.
     */
    private int bgColor;
    private int iconColor;
    // true while the default (non-triggered) colours are applied
    private boolean triggered;
    private int triggeredBgColor;
    private int triggeredIconColor;

    /**
     * Default-argument helper: when bit 2 of the mask is set keepColor becomes false, so a call
     * with mask 2 re-tints the icon with iconColor; obj is not read.
     */
    public static void setIconResource$default(CircleIconView view, int i11, boolean z11, int i12, Object obj) {
        if ((i12 & 2) != 0) {
            z11 = false;
        }
        view.setIconResource(i11, z11);
    }

    /**
     * Same mask rule as setIconResource$default: bit 2 turns keepColor into false.
     */
    public static void setIconDrawable$default(CircleIconView view, Drawable drawable, boolean z11, int i11, Object obj) {
        if ((i11 & 2) != 0) {
            z11 = false;
        }
        view.setIconDrawable(drawable, z11);
    }

    private CircleIconBinding binding;

    public CircleIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Starts with the flag value meaning the default look is showing, which matches init
        // painting the container with the default background colour.
        this.triggered = true;
        // Colours are read from the current theme once here; they change afterwards only through
        // the setters.
        this.bgColor = getDefaultBackgroundColor();
        this.triggeredBgColor = getTriggeredBackgroundColor();
        this.iconColor = getDefaultIconColor();
        this.triggeredIconColor = getTriggeredIconColor();
        // init runs after the fields are set, though it calls getDefaultBackgroundColor again
        // instead of reading bgColor.
        init();
    }

    private final void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflated without a parent and then added as a child, so the layout's root sits inside
        // this vertical LinearLayout.
        CircleIconBinding inflate = CircleIconBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        this.binding = inflate;
        CircleIconBinding circleIconBinding = null;
        // binding was just assigned a value that passed the non-null check, so this branch cannot
        // fire here; the same guard precedes every later use of binding.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        addView(inflate.getRoot());
        CircleIconBinding circleIconBinding2 = this.binding;
        if (circleIconBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            circleIconBinding = circleIconBinding2;
        }
        // SRC_ATOP draws the filter colour only where the background already has pixels, so the
        // circle's shape is kept while its colour changes.
        circleIconBinding.iconContainer.getBackground().setColorFilter(getDefaultBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
    }

    private final int getDefaultBackgroundColor() {
        // Night mode reads nightIconBackground directly; day mode passes the iconColor attribute
        // through withAlpha with 20, so in day mode the default background follows whatever
        // iconColor the theme defines.
        if (ThemeHelperKt.isNightMode$default(false, 1, null)) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            return ThemeHelperKt.resolveThemeColor(context, R.attr.nightIconBackground);
        }
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        return ColorExtensionsKt.withAlpha(ThemeHelperKt.resolveThemeColor(context2, R.attr.iconColor), 20);
    }

    private final int getDefaultIconColor() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return ThemeHelperKt.resolveThemeColor(context, R.attr.iconColor);
    }

    /**
     * Reads the same iconColor attribute as getDefaultIconColor, so in the triggered look the
     * container takes the colour the icon had by default.
     */
    private final int getTriggeredBackgroundColor() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return ThemeHelperKt.resolveThemeColor(context, R.attr.iconColor);
    }

    private final int getTriggeredIconColor() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return ThemeHelperKt.resolveThemeColor(context, R.attr.triggeredIconColor);
    }

    /**
     * Default look: bgColor behind, iconColor on the icon and alpha 0.7 to dim it; it ends by
     * setting the flag to true, the value the setters read as the default look showing.
     */
    private final void applyDefaultState() {
        CircleIconBinding circleIconBinding = this.binding;
        CircleIconBinding circleIconBinding2 = null;
        if (circleIconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            circleIconBinding = null;
        }
        circleIconBinding.iconContainer.getBackground().setColorFilter(this.bgColor, PorterDuff.Mode.SRC_ATOP);
        CircleIconBinding circleIconBinding3 = this.binding;
        if (circleIconBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            circleIconBinding3 = null;
        }
        circleIconBinding3.icon.setColorFilter(this.iconColor, PorterDuff.Mode.SRC_ATOP);
        CircleIconBinding circleIconBinding4 = this.binding;
        if (circleIconBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            circleIconBinding2 = circleIconBinding4;
        }
        circleIconBinding2.icon.setAlpha(0.7f);
        this.triggered = true;
    }

    /**
     * Triggered look: the triggered colours and full alpha 1.0; it sets the flag to false, so the
     * next toggleTriggered goes back to applyDefaultState.
     */
    private final void applyTriggeredState() {
        CircleIconBinding circleIconBinding = this.binding;
        CircleIconBinding circleIconBinding2 = null;
        if (circleIconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            circleIconBinding = null;
        }
        circleIconBinding.iconContainer.getBackground().setColorFilter(this.triggeredBgColor, PorterDuff.Mode.SRC_ATOP);
        CircleIconBinding circleIconBinding3 = this.binding;
        if (circleIconBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            circleIconBinding3 = null;
        }
        circleIconBinding3.icon.setColorFilter(this.triggeredIconColor, PorterDuff.Mode.SRC_ATOP);
        CircleIconBinding circleIconBinding4 = this.binding;
        if (circleIconBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            circleIconBinding2 = circleIconBinding4;
        }
        circleIconBinding2.icon.setAlpha(1.0f);
        this.triggered = false;
    }

    /**
     * If setSelectableBackground replaces the container background, later colour filters from the
     * state methods act on the new drawable returned by getBackground.
     */
    public final void resetContainer() {
        CircleIconBinding circleIconBinding = this.binding;
        if (circleIconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            circleIconBinding = null;
        }
        LinearLayout iconContainer = circleIconBinding.iconContainer;
        Intrinsics.checkNotNullExpressionValue(iconContainer, "binding.iconContainer");
        ThemeHelperKt.setSelectableBackground(iconContainer);
    }

    /**
     * With keepColor false the stored iconColor is applied after the new drawable is set; with
     * true any filter already on the icon view is left as is.
     */
    public final void setIconResource(int resId, boolean keepColor) {
        CircleIconBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.icon.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        if (!keepColor) {
            CircleIconBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding2 = null;
            }
            binding2.icon.setColorFilter(this.iconColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Unlike setIconResource, the filter is applied before the drawable is set and uses
     * getDefaultIconColor resolved again from the theme, so a colour from setIconColor is not
     * applied here.
     */
    public final void setIconDrawable(Drawable drawable, boolean keepColor) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        CircleIconBinding circleIconBinding = null;
        if (!keepColor) {
            CircleIconBinding circleIconBinding2 = this.binding;
            if (circleIconBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                circleIconBinding2 = null;
            }
            circleIconBinding2.icon.setColorFilter(getDefaultIconColor(), PorterDuff.Mode.SRC_ATOP);
        }
        CircleIconBinding circleIconBinding3 = this.binding;
        if (circleIconBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            circleIconBinding = circleIconBinding3;
        }
        circleIconBinding.icon.setImageDrawable(drawable);
    }

    /**
     * The flag is true while the default look shows, so true leads to applyTriggeredState and each
     * call alternates the two looks; the first call after construction applies the triggered look.
     */
    public final void toggleTriggered() {
        if (this.triggered) {
            applyTriggeredState();
        } else {
            applyDefaultState();
        }
    }

    public final void clearIconColorFilter() {
        CircleIconBinding circleIconBinding = this.binding;
        if (circleIconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            circleIconBinding = null;
        }
        View icon = circleIconBinding.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "binding.icon");
        Drawable background = icon.getBackground();
        if (background != null) {
            background.clearColorFilter();
        }
    }

    /**
     * A null argument clears the image, so getDrawable returns null and the start call is skipped;
     * otherwise the image is the result of cloneVectorDrawable and it is started once set.
     */
    public final void setAnimatedIcon(AnimatedVectorDrawableCompat animatedVectorDrawableCompat) {
        CircleIconBinding circleIconBinding = this.binding;
        CircleIconBinding circleIconBinding2 = null;
        if (circleIconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            circleIconBinding = null;
        }
        circleIconBinding.icon.setImageDrawable(animatedVectorDrawableCompat != null ? AndroidUtilsKt.cloneVectorDrawable(animatedVectorDrawableCompat) : null);
        CircleIconBinding circleIconBinding3 = this.binding;
        if (circleIconBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            circleIconBinding2 = circleIconBinding3;
        }
        Animatable animatable = (Animatable) circleIconBinding2.icon.getDrawable();
        if (animatable != null) {
            animatable.start();
        }
    }

    /**
     * Drawn now only if the default state is showing (field true). applyDefaultState reuses the
     * stored value later.
     */
    public final void setBgColor(int color) {
        this.bgColor = color;
        CircleIconBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        if (this.triggered) {
            binding.iconContainer.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Works like setBgColor for the triggered pair: the value is always stored and drawn at once
     * only while the flag is false, meaning the triggered look is showing.
     */
    public final void setBgTriggeredColor(int color) {
        this.triggeredBgColor = color;
        if (!this.triggered) {
            CircleIconBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            binding.iconContainer.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * BitmapFactory.decodeResource returns null when the resource cannot be decoded, which leaves
     * the icon without an image.
     */
    public final void setBitmap(int resId) {
        CircleIconBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.icon.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), resId));
    }

    public final void setBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        CircleIconBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.icon.setImageBitmap(bitmap);
    }

    /**
     * Stores the colour for applyDefaultState and setIconResource; the immediate filter goes on
     * the icon's background drawable and is skipped when it has none.
     */
    public final void setIconColor(int color) {
        this.iconColor = color;
        CircleIconBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        View icon = binding.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "binding.icon");
        Drawable background = icon.getBackground();
        if (background != null) {
            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Always stored; applied at once only while the triggered look is showing, with the same
     * background-drawable and null rule as setIconColor.
     */
    public final void setIconTriggeredColor(int color) {
        this.triggeredIconColor = color;
        if (!this.triggered) {
            CircleIconBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            View icon = binding.icon;
            Intrinsics.checkNotNullExpressionValue(icon, "binding.icon");
            Drawable background = icon.getBackground();
            if (background != null) {
                background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * The argument picks the look directly: true applies the triggered colours, which leaves the
     * field false, and false applies the default ones, which leaves it true.
     */
    public final void setTriggered(boolean triggered) {
        if (triggered) {
            applyTriggeredState();
        } else {
            applyDefaultState();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
