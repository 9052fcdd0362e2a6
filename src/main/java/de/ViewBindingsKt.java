/*
 * Helpers that fill in and wire up the rows of a list-style screen, where each row is held by a
 * view binding: item, simple, slider, switch, value, action or image rows. A caller creates a row
 * with an inflate… or add… helper, which runs a configuration block on the fresh binding. Inside
 * that block the caller uses the bind… helpers to set the title, subtitle, icon, value text,
 * switch state or slider range. Text helpers take a string resource or a literal and throw when
 * given neither; the switch and value helpers read from PreferenceStore, and the switch helper
 * also writes to it. The $default overloads take a bit mask that resets chosen arguments to null
 * or false before they delegate. The class holds no state of its own: all state lives in the
 * bindings, views and listeners passed in.
 */
package de;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import app.theme.AndroidUtilsKt;
import app.theme.Preference;
import app.theme.PreferenceStore;
import app.theme.ThemeHelperKt;

import com.google.android.material.textview.MaterialTextView;
import com.mk.base.views.CircleIconView;

import androidx.viewbinding.ViewBinding;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rows.ActionRowBinding;
import rows.ImageRowBinding;
import rows.ItemRowBinding;
import rows.SimpleRowBinding;
import rows.SliderRowBinding;
import rows.SwitchRowBinding;
import rows.ValueRowBinding;

/**
 * Static helpers only. Each public helper first checks its receiver binding or group for null, so
 * a null receiver throws before any view is touched.
 */
public final class ViewBindingsKt {
    // Default-argument bridge: every bit set in mask replaces the matching argument with its default.
    public static void bindIconRow$default(ItemRowBinding itemRowBinding, Integer iconRes, Drawable drawable, boolean useRoundIcon, boolean triggered, boolean clearTint, int mask, Object marker) {
        // Mask bits map to arguments in order: 1 iconRes, 2 drawable, 4 useRoundIcon, 8 triggered,
        // 16 clearTint. For example, mask 6 nulls the drawable and forces the plain-icon branch.
        if ((mask & 1) != 0) {
            iconRes = null;
        }
        if ((mask & 2) != 0) {
            drawable = null;
        }
        if ((mask & 4) != 0) {
            useRoundIcon = false;
        }
        if ((mask & 8) != 0) {
            triggered = false;
        }
        if ((mask & 16) != 0) {
            clearTint = false;
        }
        bindIconRow(itemRowBinding, iconRes, drawable, useRoundIcon, triggered, clearTint);
    }

    /**
     * Shows the icon in either the circular view or the plain image view. Which one depends only
     * on useRoundIcon. The drawable and the resource are resolved differently in each branch, and
     * clearTint is applied after either branch.
     */
    public static final void bindIconRow(ItemRowBinding itemRowBinding, Integer iconRes, Drawable drawable, boolean useRoundIcon, boolean triggered, boolean clearTint) {
        Intrinsics.checkNotNullParameter(itemRowBinding, "<this>");
        // Round branch: the circular view is made VISIBLE (0) and the plain icon GONE (8), so only
        // one of the two takes space.
        if (useRoundIcon) {
            itemRowBinding.roundIconView.setVisibility(0);
            itemRowBinding.icon.setVisibility(8);
            if (drawable != null) {
                CircleIconView roundIconView = itemRowBinding.roundIconView;
                Intrinsics.checkNotNullExpressionValue(roundIconView, "roundIconView");
                CircleIconView.setIconDrawable$default(roundIconView, drawable, false, 2, null);
            }
            // This runs after the drawable step, so when both are given the resource is set last
            // and is what the circular view ends up showing. For example, drawable D and iconRes R
            // leave R on screen. With neither given, the circular view keeps whatever icon it
            // already had.
            if (iconRes != null) {
                int resId = iconRes.intValue();
                CircleIconView roundIconView2 = itemRowBinding.roundIconView;
                Intrinsics.checkNotNullExpressionValue(roundIconView2, "roundIconView");
                CircleIconView.setIconResource$default(roundIconView2, resId, false, 2, null);
            }
            // toggleTriggered is called only when triggered is true; a false value does not reset
            // the view.
            if (triggered) {
                itemRowBinding.roundIconView.toggleTriggered();
            }
        } else {
            // Plain branch. This branch does not change roundIconView's visibility.
            AppCompatImageView appCompatImageView = itemRowBinding.icon;
            // Here the drawable takes priority: the resource is loaded only when no drawable was
            // passed. For example, drawable D and iconRes R leave D. With both null, the null
            // passed to setBackground below removes any previous background.
            if (drawable == null && iconRes != null) {
                int resId = iconRes.intValue();
                Context context = itemRowBinding.icon.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "icon.context");
                drawable = ThemeHelperKt.getTintedDrawable$default(context, resId, null, false, 12, null);
            }
            // The image is set as the view's background, not through setImageDrawable.
            appCompatImageView.setBackground(drawable);
            AppCompatImageView icon = itemRowBinding.icon;
            Context context2 = icon.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "icon.context");
            // The colour is resolved from the theme attribute textColorPrimary against the icon's
            // own context, so it follows whatever theme that context carries. It is set on every
            // plain-branch bind.
            icon.setColorFilter(ThemeHelperKt.resolveThemeColor(context2, android.R.attr.textColorPrimary));
            itemRowBinding.icon.setVisibility(0);
        }
        // Runs after both branches. Passing clearTint therefore removes the filter set just above,
        // and it clears the circular view's icon filter too, whichever view is visible.
        if (clearTint) {
            itemRowBinding.icon.clearColorFilter();
            itemRowBinding.roundIconView.clearIconColorFilter();
        }
    }

    /**
     * Returns the binding's root view and throws if it is null. The add… helpers use it to attach
     * the inflated row to its group.
     */
    public static final View getRootView(ViewBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "<this>");
        View root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "this.root");
        return root;
    }

    /**
     * Hides only the content child of a simple row. GONE (8) removes it from layout, so the row
     * shrinks instead of leaving a gap.
     */
    public static final void hideContent(SimpleRowBinding simpleRowBinding) {
        Intrinsics.checkNotNullParameter(simpleRowBinding, "<this>");
        simpleRowBinding.content.setVisibility(8);
    }

    /**
     * Hides the whole row as GONE (8), so it takes no space in its parent.
     */
    public static final void hideRoot(ViewBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "<this>");
        viewBinding.getRoot().setVisibility(8);
    }

    /**
     * Makes the whole row clickable and runs listener on each click. It replaces any click
     * listener already on the row, so calling it again keeps only the newest listener.
     */
    public static final void setOnRowClickListener(ItemRowBinding itemRowBinding, final Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(itemRowBinding, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");
        itemRowBinding.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setOnRowClickListener$lambda$0(listener, view);
            }
        });
    }

    /**
     * The clicked view is dropped; the listener is called with no arguments.
     */
    private static final void setOnRowClickListener$lambda$0(Function0 listener, View view) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.invoke();
    }

    /**
     * The click target is the whole row, but the listener receives the value TextView, so the
     * callback can read or rewrite the displayed value directly. It replaces any earlier row click
     * listener.
     */
    public static final void setOnValueClickListener(final ValueRowBinding valueRowBinding, final Function1<? super TextView, Unit> listener) {
        Intrinsics.checkNotNullParameter(valueRowBinding, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");
        valueRowBinding.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setOnValueClickListener$lambda$1(listener, valueRowBinding, view);
            }
        });
    }

    private static final void setOnValueClickListener$lambda$1(Function1 listener, ValueRowBinding this_onClick, View view) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(this_onClick, "$this_onClick");
        // The TextView is read from the binding when the click happens, not when the listener is
        // set.
        MaterialTextView value = this_onClick.value;
        Intrinsics.checkNotNullExpressionValue(value, "value");
        listener.invoke(value);
    }

    /**
     * Same behaviour as the value-row overload: a click on the row passes the action row's value
     * TextView to listener and replaces any earlier row click listener.
     */
    public static final void setOnValueClickListener(final ActionRowBinding actionRowBinding, final Function1<? super TextView, Unit> listener) {
        Intrinsics.checkNotNullParameter(actionRowBinding, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");
        actionRowBinding.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setOnValueClickListener$lambda$2(listener, actionRowBinding, view);
            }
        });
    }

    private static final void setOnValueClickListener$lambda$2(Function1 listener, ActionRowBinding this_onClick, View view) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(this_onClick, "$this_onClick");
        MaterialTextView value = this_onClick.value;
        Intrinsics.checkNotNullExpressionValue(value, "value");
        listener.invoke(value);
    }

    /**
     * Loads url into the photo view through Coil's shared image loader for the view's context. The
     * image fades in and is cropped to a circle. The call only queues the request and returns at
     * once; the image reaches the view later, and url is passed on without a null check.
     */
    public static final void loadImage(ImageRowBinding imageRowBinding, String url) {
        Intrinsics.checkNotNullParameter(imageRowBinding, "<this>");
        AppCompatImageView photo = imageRowBinding.photo;
        Intrinsics.checkNotNullExpressionValue(photo, "photo");
        Context context = photo.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "fun ImageView.load(\n    \u2026ri, imageLoader, builder)");
        ImageLoader imageLoader = Coil.imageLoader(context);
        Context context2 = photo.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // target(photo) makes Coil write the finished image into this view.
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context2).data(url).target(photo);
        requestBuilder.crossfade(true);
        requestBuilder.transformations(new CircleCropTransformation());
        // enqueue runs the request asynchronously, so nothing after this line can rely on the
        // image being loaded yet.
        imageLoader.enqueue(requestBuilder.build());
    }

    public static final void showRoot(ViewBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "<this>");
        viewBinding.getRoot().setVisibility(0);
    }

    /**
     * Sets up a slider row. The label shows formatPercent of the current progress over max.
     * listener is called only when a drag ends, with the final progress value.
     */
    public static final void bindSlider(final SliderRowBinding sliderRowBinding, int initialProgress, final int max, final Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(sliderRowBinding, "<this>");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The label is written before any listener is attached, so it matches initialProgress from
        // the start.
        sliderRowBinding.progressLabel.setText(AndroidUtilsKt.formatPercent(initialProgress, max));
        // max must be set before progress, because SeekBar clamps progress to its current max. For
        // example, with the default max of 100, setting progress 150 first would clip it to 100
        // even though the later max is 200.
        sliderRowBinding.seekBar.setMax(max);
        sliderRowBinding.seekBar.setProgress(initialProgress);
        // Attached last, so the setProgress call above does not reach this new listener. Setting
        // it replaces any earlier change listener on the seek bar.
        sliderRowBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every change, whether from a user drag or a programmatic setProgress, so
                // the label always tracks the bar.
                sliderRowBinding.progressLabel.setText(AndroidUtilsKt.formatPercent(progress, max));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only a finished touch gesture reaches listener, once per drag and with the
                // progress at release. Programmatic changes update the label but never call
                // listener. The null check keeps a missing seekBar from reaching getProgress.
                if (seekBar != null) {
                    listener.invoke(Integer.valueOf(seekBar.getProgress()));
                }
            }
        });
    }

    /**
     * true maps to VISIBLE (0) and false to GONE (8), not INVISIBLE, so a hidden row frees its
     * space.
     */
    public static final void setRootVisible(ViewBinding viewBinding, boolean visible) {
        Intrinsics.checkNotNullParameter(viewBinding, "<this>");
        viewBinding.getRoot().setVisibility(visible ? 0 : 8);
    }

    /**
     * Sets and shows the item row's subtitle. A literal text takes priority over textRes: textRes
     * R with text "A" shows "A", while textRes R with no text shows the string for R.
     */
    public static final void bindSubtitle(ItemRowBinding itemRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(itemRowBinding, "<this>");
        // Throws IllegalArgumentException, prefixed with "subtitle", when both sources are null.
        // Nothing on the view changes in that case.
        requireTextSource("subtitle", textRes, text);
        TextView textView = itemRowBinding.subtitle;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            text = itemRowBinding.subtitle.getContext().getString(resId);
        }
        textView.setText(text);
        // The subtitle is made VISIBLE on every call, so binding it also undoes any earlier
        // hiding.
        itemRowBinding.subtitle.setVisibility(0);
    }

    /**
     * Mask bit 1 nulls textRes and bit 2 nulls text. Mask 3 therefore leaves no source and makes
     * bindSubtitle throw.
     */
    public static void bindSubtitle$default(ItemRowBinding itemRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindSubtitle(itemRowBinding, textRes, text);
    }

    /**
     * Simple-row version of the subtitle binder: the literal wins over the resource, it throws
     * when both are null, and it makes the subtitle VISIBLE.
     */
    public static final void bindSubtitle(SimpleRowBinding simpleRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(simpleRowBinding, "<this>");
        requireTextSource("subtitle", textRes, text);
        TextView textView = simpleRowBinding.subtitle;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            text = simpleRowBinding.subtitle.getContext().getString(resId);
        }
        textView.setText(text);
        simpleRowBinding.subtitle.setVisibility(0);
    }

    /**
     * Same mask layout as the other subtitle defaults: 1 for textRes, 2 for text.
     */
    public static void bindSubtitle$default(SimpleRowBinding simpleRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindSubtitle(simpleRowBinding, textRes, text);
    }

    /**
     * Switch-row version of the subtitle binder, with the same rules: the literal wins over the
     * resource, both null throws, and the subtitle becomes VISIBLE.
     */
    public static final void bindSubtitle(SwitchRowBinding switchRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(switchRowBinding, "<this>");
        requireTextSource("subtitle", textRes, text);
        TextView textView = switchRowBinding.subtitle;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            text = switchRowBinding.subtitle.getContext().getString(resId);
        }
        textView.setText(text);
        switchRowBinding.subtitle.setVisibility(0);
    }

    public static void bindSubtitle$default(SwitchRowBinding switchRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindSubtitle(switchRowBinding, textRes, text);
    }

    /**
     * Value-row version of the subtitle binder, with the same precedence, the same null check and
     * the same forced visibility.
     */
    public static final void bindSubtitle(ValueRowBinding valueRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(valueRowBinding, "<this>");
        requireTextSource("subtitle", textRes, text);
        TextView textView = valueRowBinding.subtitle;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            text = valueRowBinding.subtitle.getContext().getString(resId);
        }
        textView.setText(text);
        valueRowBinding.subtitle.setVisibility(0);
    }

    public static void bindSubtitle$default(ValueRowBinding valueRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindSubtitle(valueRowBinding, textRes, text);
    }

    /**
     * Image-row version. It resolves the resource through the title's context rather than the
     * subtitle's. If that context is null, text stays null and the subtitle is cleared while still
     * being shown.
     */
    public static final void bindSubtitle(ImageRowBinding imageRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(imageRowBinding, "<this>");
        requireTextSource("subtitle", textRes, text);
        TextView textView = imageRowBinding.subtitle;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            Context context = imageRowBinding.title.getContext();
            // text is reset to null before the lookup, so a failed context lookup yields null
            // instead of reusing the argument, which is already null on this path.
            text = null;
            if (context != null) {
                text = context.getString(resId);
            }
        }
        textView.setText(text);
        imageRowBinding.subtitle.setVisibility(0);
    }

    public static void bindSubtitle$default(ImageRowBinding imageRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindSubtitle(imageRowBinding, textRes, text);
    }

    /**
     * Binds a switch row to a literal state, a stored preference, or both. Tapping the row or the
     * switch then saves the new state to the preference, when one is given, and calls listener,
     * when one is given.
     */
    public static final void bindSwitch(final SwitchRowBinding switchRowBinding, Boolean checked, final Preference preference, boolean defaultValue, final Function1<? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(switchRowBinding, "<this>");
        // At least one of checked or preference must be non-null; otherwise this throws
        // IllegalArgumentException before any view changes.
        requireSwitchSource("switchState", checked, preference);
        SwitchCompat switchCompat = switchRowBinding.switchView;
        boolean isChecked;
        // A literal checked value wins, and the preference is only read when checked is null. For
        // example, checked=true with a preference stored as false shows the switch on.
        if (checked != null) {
            isChecked = checked.booleanValue();
        } else {
            // Cannot fail here, because the check above ensured that preference is non-null
            // whenever checked is null.
            Intrinsics.checkNotNull(preference);
            isChecked = PreferenceStore.getBooleanOr(preference, defaultValue);
        }
        // The state is set before either listener is attached, so showing the initial state
        // neither writes the preference nor calls listener.
        switchCompat.setChecked(isChecked);
        // A tap anywhere on the row flips the switch. The flip fires the checked-change listener
        // below, so row taps and direct switch taps go through the same save-and-notify path.
        switchRowBinding.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                bindSwitch$lambda$7(switchRowBinding, view);
            }
        });
        // Replaces any earlier checked-change listener on the switch. It fires for every state
        // change, including later programmatic setChecked calls with a different value.
        switchRowBinding.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean nowChecked) {
                bindSwitch$lambda$8(preference, listener, compoundButton, nowChecked);
            }
        });
    }

    /**
     * Inverts the current state, so each row tap toggles the switch once.
     */
    private static final void bindSwitch$lambda$7(SwitchRowBinding this_switchState, View view) {
        Intrinsics.checkNotNullParameter(this_switchState, "$this_switchState");
        SwitchCompat switchCompat = this_switchState.switchView;
        switchCompat.setChecked(!switchCompat.isChecked());
    }

    /**
     * Both preference and listener may be null. The preference is written before listener is
     * invoked with the new state.
     */
    private static final void bindSwitch$lambda$8(Preference preference, Function1 listener, CompoundButton compoundButton, boolean nowChecked) {
        if (preference != null) {
            PreferenceStore.setBooleanPref(preference, nowChecked);
        }
        if (listener != null) {
            listener.invoke(Boolean.valueOf(nowChecked));
        }
    }

    /**
     * Mask bits: 1 nulls checked, 2 nulls preference, 4 sets defaultValue to false, 8 nulls
     * listener. Mask 3 leaves no state source and makes bindSwitch throw.
     */
    public static void bindSwitch$default(SwitchRowBinding switchRowBinding, Boolean checked, Preference preference, boolean defaultValue, Function1 listener, int mask, Object marker) {
        if ((mask & 1) != 0) {
            checked = null;
        }
        if ((mask & 2) != 0) {
            preference = null;
        }
        if ((mask & 4) != 0) {
            defaultValue = false;
        }
        if ((mask & 8) != 0) {
            listener = null;
        }
        bindSwitch(switchRowBinding, checked, preference, defaultValue, listener);
    }

    /**
     * Shows an icon on a slider row the same way the plain branch of bindIconRow does: the
     * drawable wins over iconRes, both null clears the background, a textColorPrimary filter is
     * applied, and the view is made VISIBLE.
     */
    public static final void bindIcon(SliderRowBinding sliderRowBinding, Integer iconRes, Drawable drawable) {
        Intrinsics.checkNotNullParameter(sliderRowBinding, "<this>");
        AppCompatImageView appCompatImageView = sliderRowBinding.icon;
        if (drawable == null && iconRes != null) {
            int resId = iconRes.intValue();
            Context context = sliderRowBinding.icon.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "icon.context");
            drawable = ThemeHelperKt.getTintedDrawable$default(context, resId, null, false, 12, null);
        }
        appCompatImageView.setBackground(drawable);
        AppCompatImageView icon = sliderRowBinding.icon;
        Context context2 = icon.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "icon.context");
        icon.setColorFilter(ThemeHelperKt.resolveThemeColor(context2, android.R.attr.textColorPrimary));
        sliderRowBinding.icon.setVisibility(0);
    }

    /**
     * Mask bit 1 nulls iconRes and bit 2 nulls drawable. With mask 3 the icon view is still made
     * VISIBLE, but with no background.
     */
    public static void bindIcon$default(SliderRowBinding sliderRowBinding, Integer iconRes, Drawable drawable, int mask, Object marker) {
        if ((mask & 1) != 0) {
            iconRes = null;
        }
        if ((mask & 2) != 0) {
            drawable = null;
        }
        bindIcon(sliderRowBinding, iconRes, drawable);
    }

    /**
     * Switch-row icon binder with the same rules: the drawable wins, otherwise the resource is
     * used through the theme helper, then the colour filter is applied and the icon becomes
     * VISIBLE.
     */
    public static final void bindIcon(SwitchRowBinding switchRowBinding, Integer iconRes, Drawable drawable) {
        Intrinsics.checkNotNullParameter(switchRowBinding, "<this>");
        AppCompatImageView appCompatImageView = switchRowBinding.icon;
        if (drawable == null && iconRes != null) {
            int resId = iconRes.intValue();
            Context context = switchRowBinding.icon.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "icon.context");
            drawable = ThemeHelperKt.getTintedDrawable$default(context, resId, null, false, 12, null);
        }
        appCompatImageView.setBackground(drawable);
        AppCompatImageView icon = switchRowBinding.icon;
        Context context2 = icon.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "icon.context");
        icon.setColorFilter(ThemeHelperKt.resolveThemeColor(context2, android.R.attr.textColorPrimary));
        switchRowBinding.icon.setVisibility(0);
    }

    public static void bindIcon$default(SwitchRowBinding switchRowBinding, Integer iconRes, Drawable drawable, int mask, Object marker) {
        if ((mask & 1) != 0) {
            iconRes = null;
        }
        if ((mask & 2) != 0) {
            drawable = null;
        }
        bindIcon(switchRowBinding, iconRes, drawable);
    }

    /**
     * Value-row icon binder, following the same drawable-over-resource order and the same forced
     * visibility.
     */
    public static final void bindIcon(ValueRowBinding valueRowBinding, Integer iconRes, Drawable drawable) {
        Intrinsics.checkNotNullParameter(valueRowBinding, "<this>");
        AppCompatImageView appCompatImageView = valueRowBinding.icon;
        if (drawable == null && iconRes != null) {
            int resId = iconRes.intValue();
            Context context = valueRowBinding.icon.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "icon.context");
            drawable = ThemeHelperKt.getTintedDrawable$default(context, resId, null, false, 12, null);
        }
        appCompatImageView.setBackground(drawable);
        AppCompatImageView icon = valueRowBinding.icon;
        Context context2 = icon.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "icon.context");
        icon.setColorFilter(ThemeHelperKt.resolveThemeColor(context2, android.R.attr.textColorPrimary));
        valueRowBinding.icon.setVisibility(0);
    }

    public static void bindIcon$default(ValueRowBinding valueRowBinding, Integer iconRes, Drawable drawable, int mask, Object marker) {
        if ((mask & 1) != 0) {
            iconRes = null;
        }
        if ((mask & 2) != 0) {
            drawable = null;
        }
        bindIcon(valueRowBinding, iconRes, drawable);
    }

    /**
     * Action-row icon binder, with the same precedence, the same theme colour filter and the same
     * VISIBLE state.
     */
    public static final void bindIcon(ActionRowBinding actionRowBinding, Integer iconRes, Drawable drawable) {
        Intrinsics.checkNotNullParameter(actionRowBinding, "<this>");
        AppCompatImageView appCompatImageView = actionRowBinding.icon;
        if (drawable == null && iconRes != null) {
            int resId = iconRes.intValue();
            Context context = actionRowBinding.icon.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "icon.context");
            drawable = ThemeHelperKt.getTintedDrawable$default(context, resId, null, false, 12, null);
        }
        appCompatImageView.setBackground(drawable);
        AppCompatImageView icon = actionRowBinding.icon;
        Context context2 = icon.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "icon.context");
        icon.setColorFilter(ThemeHelperKt.resolveThemeColor(context2, android.R.attr.textColorPrimary));
        actionRowBinding.icon.setVisibility(0);
    }

    public static void bindIcon$default(ActionRowBinding actionRowBinding, Integer iconRes, Drawable drawable, int mask, Object marker) {
        if ((mask & 1) != 0) {
            iconRes = null;
        }
        if ((mask & 2) != 0) {
            drawable = null;
        }
        bindIcon(actionRowBinding, iconRes, drawable);
    }

    /**
     * Sets the item row's title. The literal wins over the resource, and the call throws, prefixed
     * with "title", when both are null. Unlike the subtitle binders, it leaves the title's
     * visibility unchanged.
     */
    public static final void bindTitle(ItemRowBinding itemRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(itemRowBinding, "<this>");
        requireTextSource("title", textRes, text);
        TextView textView = itemRowBinding.title;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            text = itemRowBinding.title.getContext().getString(resId);
        }
        textView.setText(text);
    }

    /**
     * Mask bit 1 nulls textRes and bit 2 nulls text. Mask 3 makes bindTitle throw.
     */
    public static void bindTitle$default(ItemRowBinding itemRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindTitle(itemRowBinding, textRes, text);
    }

    /**
     * Simple-row title binder: the literal wins over the resource, both null throws, and
     * visibility is left unchanged.
     */
    public static final void bindTitle(SimpleRowBinding simpleRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(simpleRowBinding, "<this>");
        requireTextSource("title", textRes, text);
        TextView textView = simpleRowBinding.title;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            text = simpleRowBinding.title.getContext().getString(resId);
        }
        textView.setText(text);
    }

    public static void bindTitle$default(SimpleRowBinding simpleRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindTitle(simpleRowBinding, textRes, text);
    }

    /**
     * Slider-row title binder with the same precedence and the same null check.
     */
    public static final void bindTitle(SliderRowBinding sliderRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(sliderRowBinding, "<this>");
        requireTextSource("title", textRes, text);
        TextView textView = sliderRowBinding.title;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            text = sliderRowBinding.title.getContext().getString(resId);
        }
        textView.setText(text);
    }

    public static void bindTitle$default(SliderRowBinding sliderRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindTitle(sliderRowBinding, textRes, text);
    }

    /**
     * Switch-row title binder with the same precedence and the same null check.
     */
    public static final void bindTitle(SwitchRowBinding switchRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(switchRowBinding, "<this>");
        requireTextSource("title", textRes, text);
        TextView textView = switchRowBinding.title;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            text = switchRowBinding.title.getContext().getString(resId);
        }
        textView.setText(text);
    }

    public static void bindTitle$default(SwitchRowBinding switchRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindTitle(switchRowBinding, textRes, text);
    }

    /**
     * Value-row title binder with the same precedence and the same null check.
     */
    public static final void bindTitle(ValueRowBinding valueRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(valueRowBinding, "<this>");
        requireTextSource("title", textRes, text);
        TextView textView = valueRowBinding.title;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            text = valueRowBinding.title.getContext().getString(resId);
        }
        textView.setText(text);
    }

    public static void bindTitle$default(ValueRowBinding valueRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindTitle(valueRowBinding, textRes, text);
    }

    /**
     * Action-row title binder with the same precedence and the same null check.
     */
    public static final void bindTitle(ActionRowBinding actionRowBinding, Integer textRes, String text) {
        Intrinsics.checkNotNullParameter(actionRowBinding, "<this>");
        requireTextSource("title", textRes, text);
        TextView textView = actionRowBinding.title;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            text = actionRowBinding.title.getContext().getString(resId);
        }
        textView.setText(text);
    }

    public static void bindTitle$default(ActionRowBinding actionRowBinding, Integer textRes, String text, int mask, Object marker) {
        if ((mask & 1) != 0) {
            textRes = null;
        }
        if ((mask & 2) != 0) {
            text = null;
        }
        bindTitle(actionRowBinding, textRes, text);
    }

    /**
     * Image-row title binder. Its parameters are in the order (text, textRes), the reverse of the
     * other title overloads. The precedence is the same: the literal wins over the resource. A
     * null title context leaves the title cleared.
     */
    public static final void bindTitle(ImageRowBinding imageRowBinding, String text, Integer textRes) {
        Intrinsics.checkNotNullParameter(imageRowBinding, "<this>");
        requireTextSource("title", textRes, text);
        TextView textView = imageRowBinding.title;
        if (text == null && textRes != null) {
            int resId = textRes.intValue();
            Context context = imageRowBinding.title.getContext();
            text = null;
            if (context != null) {
                text = context.getString(resId);
            }
        }
        textView.setText(text);
    }

    /**
     * Picks the value text from a priority chain: a stored preference string, then textRes, then
     * text, then fallbackRes, then fallbackText, then the empty string. Here textRes beats text,
     * the reverse of the title and subtitle binders.
     */
    public static final void bindValue(ValueRowBinding valueRowBinding, Preference preference, Integer textRes, String text, Integer fallbackRes, String fallbackText) {
        String storedText;
        Intrinsics.checkNotNullParameter(valueRowBinding, "<this>");
        TextView textView = valueRowBinding.value;
        // A preference with no stored string falls through to the next source rather than clearing
        // the value.
        if (preference != null && (storedText = PreferenceStore.getStringPref(preference)) != null) {
            text = storedText;
        } else if (textRes != null) {
            int resId = textRes.intValue();
            text = valueRowBinding.value.getContext().getString(resId);
        } else if (text == null) {
            if (fallbackRes != null) {
                int fallbackResId = fallbackRes.intValue();
                text = valueRowBinding.value.getContext().getString(fallbackResId);
            } else {
                text = null;
            }
            // getString returns a string or throws for an unknown id, so this branch is reached
            // only when fallbackRes was null.
            if (text == null) {
                // Ends with the empty string, so this row always receives non-null text. For
                // example, all five sources null shows "".
                text = fallbackText == null ? "" : fallbackText;
            }
        }
        textView.setText(text);
    }

    /**
     * Mask bits: 1 preference, 2 textRes, 4 text, 8 fallbackRes, 16 fallbackText. Each set bit
     * resets that argument to null.
     */
    public static void bindValue$default(ValueRowBinding valueRowBinding, Preference preference, Integer textRes, String text, Integer fallbackRes, String fallbackText, int mask, Object marker) {
        if ((mask & 1) != 0) {
            preference = null;
        }
        if ((mask & 2) != 0) {
            textRes = null;
        }
        if ((mask & 4) != 0) {
            text = null;
        }
        if ((mask & 8) != 0) {
            fallbackRes = null;
        }
        if ((mask & 16) != 0) {
            fallbackText = null;
        }
        bindValue(valueRowBinding, preference, textRes, text, fallbackRes, fallbackText);
    }

    /**
     * Same priority chain as the value-row version, except that it has no final empty string: the
     * value may end up null, and then the value view is hidden.
     */
    public static final void bindValue(ActionRowBinding actionRowBinding, Preference preference, Integer textRes, String text, Integer fallbackRes, String fallbackText) {
        String storedText;
        Intrinsics.checkNotNullParameter(actionRowBinding, "<this>");
        if (preference != null && (storedText = PreferenceStore.getStringPref(preference)) != null) {
            text = storedText;
        } else if (textRes != null) {
            int resId = textRes.intValue();
            text = actionRowBinding.value.getContext().getString(resId);
        } else if (text == null) {
            String fallback = null;
            if (fallbackRes != null) {
                int fallbackResId = fallbackRes.intValue();
                fallback = actionRowBinding.value.getContext().getString(fallbackResId);
            }
            // fallbackText is used as given, so it may be null here.
            text = fallback == null ? fallbackText : fallback;
        }
        actionRowBinding.value.setText(text);
        // For example, all sources null gives GONE (8). Any non-null string, even "", gives
        // VISIBLE (0), so a re-bind with text shows the value again.
        actionRowBinding.value.setVisibility(text == null ? 8 : 0);
    }

    /**
     * Mask bits: 1 preference, 2 textRes, 4 text, 8 fallbackRes, 16 fallbackText.
     */
    public static void bindValue$default(ActionRowBinding actionRowBinding, Preference preference, Integer textRes, String text, Integer fallbackRes, String fallbackText, int mask, Object marker) {
        if ((mask & 1) != 0) {
            preference = null;
        }
        if ((mask & 2) != 0) {
            textRes = null;
        }
        if ((mask & 4) != 0) {
            text = null;
        }
        if ((mask & 8) != 0) {
            fallbackRes = null;
        }
        if ((mask & 16) != 0) {
            fallbackText = null;
        }
        bindValue(actionRowBinding, preference, textRes, text, fallbackRes, fallbackText);
    }

    /**
     * Inflates a simple row with no parent and runs func on the binding before returning it. The
     * row is configured but not yet attached to any view group.
     */
    public static final SimpleRowBinding inflateSimpleRow(Context ctx, Function1<? super SimpleRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        SimpleRowBinding holder = SimpleRowBinding.inflate(LayoutInflater.from(ctx));
        Intrinsics.checkNotNullExpressionValue(holder, "inflate(LayoutInflater.from(ctx))");
        func.invoke(holder);
        return holder;
    }

    /**
     * Inflates and configures a simple row, then appends it as the last child of group. The holder
     * is returned so the caller can update the row later.
     */
    public static final SimpleRowBinding addSimpleRow(ViewGroup group, Context ctx, Function1<? super SimpleRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        SimpleRowBinding holder = inflateSimpleRow(ctx, func);
        // Because the row was inflated without a parent, addView gives it the group's default
        // layout params.
        group.addView(getRootView(holder));
        return holder;
    }

    /**
     * Image-row version of the inflate helper: no parent, func runs first, and the binding is
     * returned unattached.
     */
    public static final ImageRowBinding inflateImageRow(Context ctx, Function1<? super ImageRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        ImageRowBinding holder = ImageRowBinding.inflate(LayoutInflater.from(ctx));
        Intrinsics.checkNotNullExpressionValue(holder, "inflate(LayoutInflater.from(ctx))");
        func.invoke(holder);
        return holder;
    }

    /**
     * Inflates and configures an image row, then appends its root to group.
     */
    public static final ImageRowBinding addImageRow(ViewGroup group, Context ctx, Function1<? super ImageRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        ImageRowBinding holder = inflateImageRow(ctx, func);
        group.addView(getRootView(holder));
        return holder;
    }

    /**
     * Slider-row version of the inflate helper. func runs before the binding is returned, so any
     * bindSlider call inside it happens before the row is attached.
     */
    public static final SliderRowBinding inflateSliderRow(Context ctx, Function1<? super SliderRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        SliderRowBinding holder = SliderRowBinding.inflate(LayoutInflater.from(ctx));
        Intrinsics.checkNotNullExpressionValue(holder, "inflate(LayoutInflater.from(ctx))");
        func.invoke(holder);
        return holder;
    }

    /**
     * Inflates and configures a slider row, then appends its root to group.
     */
    public static final SliderRowBinding addSliderRow(ViewGroup group, Context ctx, Function1<? super SliderRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        SliderRowBinding holder = inflateSliderRow(ctx, func);
        group.addView(getRootView(holder));
        return holder;
    }

    /**
     * Switch-row version of the inflate helper. It inflates without a parent and runs func on the
     * binding.
     */
    public static final SwitchRowBinding inflateSwitchRow(Context ctx, Function1<? super SwitchRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        SwitchRowBinding holder = SwitchRowBinding.inflate(LayoutInflater.from(ctx));
        Intrinsics.checkNotNullExpressionValue(holder, "inflate(LayoutInflater.from(ctx))");
        func.invoke(holder);
        return holder;
    }

    /**
     * Inflates and configures a switch row, then appends its root to group.
     */
    public static final SwitchRowBinding addSwitchRow(ViewGroup group, Context ctx, Function1<? super SwitchRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        SwitchRowBinding holder = inflateSwitchRow(ctx, func);
        group.addView(getRootView(holder));
        return holder;
    }

    /**
     * Action-row version of the inflate helper. It inflates without a parent and runs func on the
     * binding.
     */
    public static final ActionRowBinding inflateActionRow(Context ctx, Function1<? super ActionRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        ActionRowBinding holder = ActionRowBinding.inflate(LayoutInflater.from(ctx));
        Intrinsics.checkNotNullExpressionValue(holder, "inflate(LayoutInflater.from(ctx))");
        func.invoke(holder);
        return holder;
    }

    /**
     * Inflates and configures an action row, then appends its root to group.
     */
    public static final ActionRowBinding addActionRow(ViewGroup group, Context ctx, Function1<? super ActionRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        ActionRowBinding holder = inflateActionRow(ctx, func);
        group.addView(getRootView(holder));
        return holder;
    }

    /**
     * Value-row version of the inflate helper. It inflates without a parent and runs func on the
     * binding.
     */
    public static final ValueRowBinding inflateValueRow(Context ctx, Function1<? super ValueRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        ValueRowBinding holder = ValueRowBinding.inflate(LayoutInflater.from(ctx));
        Intrinsics.checkNotNullExpressionValue(holder, "inflate(LayoutInflater.from(ctx))");
        func.invoke(holder);
        return holder;
    }

    /**
     * Inflates and configures a value row, then appends its root to group.
     */
    public static final ValueRowBinding addValueRow(ViewGroup group, Context ctx, Function1<? super ValueRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        ValueRowBinding holder = inflateValueRow(ctx, func);
        group.addView(getRootView(holder));
        return holder;
    }

    /**
     * Unlike the other add… helpers, this passes group on to the inflater, so the row's layout
     * params are built for this group before the row is added to it.
     */
    public static final ItemRowBinding addItemRow(ViewGroup group, Context ctx, Function1<? super ItemRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        // Argument order for inflateItemRow is (ctx, parent, func), which differs from the
        // receiver-first order of this method.
        ItemRowBinding holder = inflateItemRow(ctx, group, func);
        group.addView(getRootView(holder));
        return holder;
    }

    /**
     * Inflates against view without attaching to it (attachToParent false). The parent only shapes
     * the root's layout params, and the caller must add the row itself. func runs before the
     * binding is returned.
     */
    public static final ItemRowBinding inflateItemRow(Context ctx, ViewGroup view, Function1<? super ItemRowBinding, Unit> func) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(func, "func");
        ItemRowBinding holder = ItemRowBinding.inflate(LayoutInflater.from(ctx), view, false);
        Intrinsics.checkNotNullExpressionValue(holder, "inflate(LayoutInflater.from(ctx), view, false)");
        func.invoke(holder);
        return holder;
    }

    /**
     * Throws IllegalArgumentException naming method when both textRes and text are null. Because
     * text is typed Object, any non-null value passes, including an empty string.
     */
    public static final void requireTextSource(String method, Integer textRes, Object text) {
        Intrinsics.checkNotNullParameter(method, "method");
        if (textRes == null && text == null) {
            String message = method + ": You must specify a resource ID or literal value";
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Same check for the switch binder: it passes when either the literal value or the preference
     * source is non-null, and throws IllegalArgumentException naming method when both are null.
     */
    public static final void requireSwitchSource(String method, Object value, Object source) {
        Intrinsics.checkNotNullParameter(method, "method");
        if (value == null && source == null) {
            String message = method + ": You must specify a resource ID or literal value";
            throw new IllegalArgumentException(message.toString());
        }
    }
}
