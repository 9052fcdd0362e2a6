/*
 * Decides whether the app shows its day or night look and colors views to match.
 * getNightModeOverride combines stored preferences with the night window from isNightTime;
 * isNightModeActive falls back to the system dark-mode flag when that override is null.
 * resolveThemeStyle uses the decision to pick the stored day or night ColorTheme style and to save
 * the current accent color. The other helpers turn theme attributes into colors through
 * resolveThemeColor and tint drawables, menu icons, chips, tiled backgrounds and the bottom
 * navigation bar with them. The fallback day and night theme names are mutable static state read
 * by getDayTheme and getNightTheme.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.chip.Chip;
import com.mk.base.utils.theme.ColorTheme;
import com.mk.base.utils.theme.ThemeIcon;

import com.mk.awake.R;

import core.AppHolder;
import de.TileDrawable;

import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import ui.ViewBackgrounds;

public final class ThemeHelperKt {

    /**
     * Fallback names, passed as the default to the preference read and used again when the stored
     * value names no ColorTheme constant; setDayThemeName and setNightThemeName replace them for
     * later reads.
     */
    private static String dayThemeName = ColorTheme.DAY_MD_BG_PINK.name();
    private static String nightThemeName = ColorTheme.NIGHT_SCD_PINK.name();
    private static final String defaultStyleName = ThemeIcon.DEFAULT.name();

    /**
     * Uses drawableRes when given, otherwise the drawable of the stored background style, and
     * tints it by multiplying with the color of the tint theme attribute. Returns null for the
     * DEFAULT style with no explicit resource, for a style without a drawable, or when the
     * resource cannot be loaded. An explicit drawableRes is used even under DEFAULT.
     */
    private static final TileDrawable createTilesDrawable(View $this$createTilesDrawable, int tint, Integer drawableRes) {
        ThemeIcon selectedTiling = getBackgroundStyle();
        if (selectedTiling == ThemeIcon.DEFAULT && drawableRes == null) {
            return null;
        }
        Integer tilesRes = drawableRes != null ? drawableRes : selectedTiling.getDrawableRes();
        if (tilesRes != null) {
            Drawable drawable = ContextCompat.getDrawable($this$createTilesDrawable.getContext(), tilesRes.intValue());
            if (drawable != null) {
                Context context = $this$createTilesDrawable.getContext();
                drawable.setColorFilter(resolveThemeColor(context, tint), PorterDuff.Mode.MULTIPLY);
                return new TileDrawable(drawable, Shader.TileMode.REPEAT);
            }
            return null;
        }
        return null;
    }

    public static final boolean isNightMode(boolean followSettings) {
        return isNightModeActive(followSettings);
    }

    /**
     * When bit 0 of the mask i is set, z is ignored and false is passed as followSettings.
     */
    public static /* synthetic */ boolean isNightMode$default(boolean z, int i, Object obj) {
        return isNightMode((i & 1) != 0 ? false : z);
    }

    /**
     * Builds today's night start and end from the hour and minute of two stored millisecond
     * values, read through a Calendar in the default time zone; the defaults are 20 and 8 hours in
     * milliseconds.
     */
    public static final boolean isNightTime() {
        Calendar nightStart = Calendar.getInstance();
        Calendar nightStartCal = Calendar.getInstance();
        nightStartCal.setTimeInMillis(PreferenceStore.getLongPref(AppPrefKey.NIGHT_MODE_AUTOMATIC_TIME_START, TimeUnit.HOURS.toMillis(20)));
        // Field 11 is Calendar.HOUR_OF_DAY, 12 MINUTE and 13 SECOND; only the time of day is
        // copied, so the date stays today.
        nightStart.set(11, nightStartCal.get(11));
        nightStart.set(12, nightStartCal.get(12));
        nightStart.set(13, 0);
        Calendar nightEnd = Calendar.getInstance();
        Calendar nightEndCal = Calendar.getInstance();
        nightEndCal.setTimeInMillis(PreferenceStore.getLongPref(AppPrefKey.NIGHT_MODE_AUTOMATIC_TIME_END, TimeUnit.HOURS.toMillis(8)));
        nightEnd.set(11, nightEndCal.get(11));
        nightEnd.set(12, nightEndCal.get(12));
        nightEnd.set(13, 0);
        Calendar now = Calendar.getInstance();
        // A start before the end means the window lies within one day and now must fall between
        // them. Otherwise the window wraps midnight: with 20:00 to 08:00, both 23:00 (after start)
        // and 06:00 (before end) count as night. Equal start and end also take the wrapping
        // branch.
        if (nightStart.before(nightEnd)) {
            return now.after(nightStart) && now.before(nightEnd);
        }
        return now.after(nightStart) || now.before(nightEnd);
    }

    public static final boolean isSystemInDarkMode() {
        // uiMode masked with 48 (UI_MODE_NIGHT_MASK) and compared with 32 (UI_MODE_NIGHT_YES),
        // read from the application context held by AppHolder.
        return (AppHolder.Companion.getContext().getResources().getConfiguration().uiMode & 48) == 32;
    }

    /**
     * Set the application day color theme.
     *
     * @param theme Theme to set.
     */
    public static final void setDayTheme(ColorTheme theme) {
        PreferenceStore.setStringPref(AppPrefKey.APP_THEME_DAY, theme.name());
    }

    /**
     * Set the application night color theme.
     *
     * @param theme Theme to set.
     */
    public static final void setNightTheme(ColorTheme theme) {
        PreferenceStore.setStringPref(AppPrefKey.APP_THEME_NIGHT, theme.name());
    }

    /**
     * Changes only the fallback; a stored APP_THEME_DAY value that names a valid theme still takes
     * precedence.
     */
    public static final void setDayThemeName(String str) {
        dayThemeName = str;
    }

    public static final void setNightThemeName(String str) {
        nightThemeName = str;
    }

    /**
     * Set the default night mode of the app.
     *
     * @param value true for night mode, false for day mode, null to follow the system.
     */
    public static final void applyNightModeSetting(Boolean value) {
        // true maps to 2 (MODE_NIGHT_YES), false to 1 (MODE_NIGHT_NO) and null to -1
        // (MODE_NIGHT_FOLLOW_SYSTEM).
        AppCompatDelegate.setDefaultNightMode(value != null ? value.booleanValue() ? 2 : 1 : -1);
    }

    /**
     * When no tiled drawable can be built, the current background is left in place. Card views
     * receive it through ViewBackgrounds.applyBackground; other views have their background
     * replaced directly.
     */
    public static final void setTilesBackground(View $this$setTilesBackground, boolean isCard, int tint, Integer drawableRes) {
        TileDrawable tilesDrawable = createTilesDrawable($this$setTilesBackground, tint, drawableRes);
        if (tilesDrawable != null) {
            if (isCard) {
                ViewBackgrounds.applyBackground($this$setTilesBackground, tilesDrawable);
            } else {
                $this$setTilesBackground.setBackground(tilesDrawable);
            }
        }
    }

    /**
     * Mask bits 1, 2 and 4 select the defaults for isCard (true), tint
     * (R.attr.secondaryBackground) and drawableRes (null).
     */
    public static /* synthetic */ void setTilesBackground$default(View view, boolean z, int i, Integer num, int i2, Object obj) {
        setTilesBackground(view, (i2 & 1) != 0 ? true : z, (i2 & 2) != 0 ? R.attr.secondaryBackground : i, (i2 & 4) != 0 ? null : num);
    }

    /**
     * Colors are resolved from the activity theme: accent for notifications and active items,
     * navigationBackground for the bar. Inactive items use the primary text color, passed through
     * withAlpha with 55 in night mode. Both title sizes come from one dimension, and translation
     * on scroll is turned off.
     */
    public static final void styleBottomNavigation(AHBottomNavigation $this$styleBottomNavigation, Activity act, int selectedPosition, AHBottomNavigation.TitleState tileState) {
        $this$styleBottomNavigation.setForceTint(true);
        $this$styleBottomNavigation.setNotificationBackgroundColor(resolveThemeColor(act, R.attr.accent));
        $this$styleBottomNavigation.setAccentColor(resolveThemeColor(act, R.attr.accent));
        $this$styleBottomNavigation.setDefaultBackgroundColor(resolveThemeColor(act, R.attr.navigationBackground));
        // followSettings is false here, so the alarm-view night setting does not affect the bar.
        boolean nightMode = isNightMode$default(false, 1, null);
        int textColor = resolveThemeColor(act, android.R.attr.textColorPrimary);
        $this$styleBottomNavigation.setInactiveColor(nightMode ? ColorExtensionsKt.withAlpha(textColor, 55) : textColor);
        $this$styleBottomNavigation.setTitleState(tileState);
        $this$styleBottomNavigation.setCurrentItem(selectedPosition);
        $this$styleBottomNavigation.setBehaviorTranslationEnabled(false);
        $this$styleBottomNavigation.setTitleTextSize($this$styleBottomNavigation.getResources().getDimension(R.dimen.bottomNavigationTitleSize), $this$styleBottomNavigation.getResources().getDimension(R.dimen.bottomNavigationTitleSize));
    }

    /**
     * Omitted selectedPosition becomes 0 and an omitted title state becomes ALWAYS_SHOW.
     */
    public static /* synthetic */ void styleBottomNavigation$default(AHBottomNavigation aHBottomNavigation, Activity activity, int i, AHBottomNavigation.TitleState titleState, int i2, Object obj) {
        styleBottomNavigation(aHBottomNavigation, activity, (i2 & 2) != 0 ? 0 : i, (i2 & 4) != 0 ? AHBottomNavigation.TitleState.ALWAYS_SHOW : titleState);
    }

    public static final void setSelectableBackground(View $this$setSelectableBackground) {
        Context context = $this$setSelectableBackground.getContext();
        $this$setSelectableBackground.setBackgroundResource(getSelectableBackgroundResId(context));
    }

    /**
     * Resolve the theme style of the current app and store its primary color.
     *
     * @param ctx               Activity context.
     * @param isAlarmView       If true, the day theme is always used.
     * @param themeBasedOnTheme If true, the night theme setting of the alarm view is taken into account.
     * @return Pair with isNightMode as first and themeId as second value.
     */
    public static final Pair<Boolean, Integer> resolveThemeStyle(Context ctx, boolean isAlarmView, boolean themeBasedOnTheme) {
        int themeRes;
        // When isAlarmView is false, themeBasedOnTheme is passed on as followSettings to the
        // night-mode decision.
        boolean isNightMode = !isAlarmView && isNightModeActive(themeBasedOnTheme);
        if (isNightMode) {
            themeRes = getNightTheme().getStylesResId();
        } else {
            themeRes = getDayTheme().getStylesResId();
        }
        // The accent is resolved from ctx's current theme, not from themeRes, and is saved under
        // the night or day key matching the decision above.
        int primaryColor = resolveThemeColor(ctx, R.attr.accent);
        PreferenceStore.setIntPref(isNightMode ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, primaryColor);
        return new Pair<>(isNightMode, themeRes);
    }

    public static final int getColorCompat(Context ctx, int colorRes) {
        return ContextCompat.getColor(ctx, colorRes);
    }

    /**
     * Resolves one attribute against the context's theme and returns 0 when it is not defined; the
     * TypedArray is recycled before returning because these arrays are pooled.
     */
    public static final int resolveThemeColor(Context ctx, int resId) {
        TypedArray array = ctx.getTheme().obtainStyledAttributes(new int[]{resId});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /**
     * Extension function to get attribute colors from an context with a specific theme.
     */
    public static final int resolveThemeAttribute(Context $this$themeColor, int attr, int theme) {
        TypedValue value = new TypedValue();
        Resources.Theme newTheme = null;
        Resources resources = $this$themeColor != null ? $this$themeColor.getResources() : null;
        if (resources != null) {
            newTheme = resources.newTheme();
        }
        if (newTheme != null) {
            newTheme.applyStyle(theme, true);
        }
        if (newTheme != null) {
            newTheme.resolveAttribute(attr, value, true);
        }
        return value.data;
    }

    /**
     * Tints the icon of the given menu with the color provided by attr.
     * @param menu Menu with menu items.
     * @param ctx Context, preferably activity context.
     * @param iconTintAttr Attribute of icon tint color.
     */
    public static final void tintMenuIcons(Menu menu, Context ctx, int iconTintAttr) {
        // Tints the top-level items and one level of submenu items; deeper submenus are not
        // visited.
        if (menu == null) {
            return;
        }
        Sequence<MenuItem> menuItems = AndroidUtilsKt.menuItems(menu);
        if (menuItems == null) {
            return;
        }
        Iterator<MenuItem> it = menuItems.iterator();
        while (it.hasNext()) {
            MenuItem item = it.next();
            tintMenuItem(item, ctx, iconTintAttr);
            SubMenu subMenu = item.getSubMenu();
            if (subMenu != null) {
                Sequence<MenuItem> menuItems2 = AndroidUtilsKt.menuItems(subMenu);
                if (menuItems2 != null) {
                    Iterator<MenuItem> it2 = menuItems2.iterator();
                    while (it2.hasNext()) {
                        MenuItem subItem = it2.next();
                        tintMenuItem(subItem, ctx, iconTintAttr);
                    }
                }
            }
        }
    }

    /**
     * mutate() gives this icon its own state, so the color filter does not spread to other users
     * of the same drawable resource.
     */
    public static final void tintMenuItem(MenuItem $this$tintMenuItem, Context ctx, int colorAttr) {
        Drawable icon = $this$tintMenuItem.getIcon();
        if (icon != null) {
            icon.mutate();
            icon.setColorFilter(resolveThemeColor(ctx, colorAttr), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Selected chips get accent text, with a secondaryBackground fill and accent outline at night,
     * and a chipBackground fill and chipStroke outline by day. Unselected chips use primary text
     * and secondaryBackground for both fill and outline in either mode.
     */
    public static final void styleChip(Chip $this$styleChip, Context ctx, boolean selected) {
        int innerOutlineRes;
        int innerColorRes;
        int textColorRes;
        if (selected) {
            if (isNightMode$default(false, 1, null)) {
                innerColorRes = R.attr.secondaryBackground;
            } else {
                innerColorRes = R.attr.chipBackground;
            }
            if (isNightMode$default(false, 1, null)) {
                innerOutlineRes = R.attr.accent;
            } else {
                innerOutlineRes = R.attr.chipStroke;
            }
            textColorRes = R.attr.accent;
        } else {
            if (isNightMode$default(false, 1, null)) {
                textColorRes = android.R.attr.textColorPrimary;
            } else {
                textColorRes = android.R.attr.textColorPrimary;
            }
            if (isNightMode$default(false, 1, null)) {
                innerColorRes = R.attr.secondaryBackground;
            } else {
                innerColorRes = R.attr.secondaryBackground;
            }
            innerOutlineRes = R.attr.secondaryBackground;
        }
        $this$styleChip.setTextColor(resolveThemeColor(ctx, textColorRes));
        setChipColors($this$styleChip, ctx, innerColorRes, innerOutlineRes);
    }

    /**
     * Omitting iconTintAttr (mask bit 2) uses R.attr.menuIconTint.
     */
    public static /* synthetic */ void tintMenuIcons$default(Menu menu, Context context, int i, int i2, Object obj) {
        tintMenuIcons(menu, context, (i2 & 2) != 0 ? R.attr.menuIconTint : i);
    }

    /**
     * Omitting selected (mask bit 2) styles the chip as selected.
     */
    public static /* synthetic */ void styleChip$default(Chip chip, Context context, boolean z, int i, Object obj) {
        styleChip(chip, context, (i & 2) != 0 ? true : z);
    }

    /**
     * Both ids are theme attributes resolved against ctx and wrapped in single-color state lists,
     * so every chip state shows the same fill and stroke.
     */
    public static final void setChipColors(Chip $this$setChipColors, Context ctx, int innerColorId, int outerColorId) {
        $this$setChipColors.setChipBackgroundColor(ColorStateList.valueOf(resolveThemeColor(ctx, innerColorId)));
        $this$setChipColors.setChipStrokeColor(ColorStateList.valueOf(resolveThemeColor(ctx, outerColorId)));
    }

    /**
     * colorAttr is applied directly as a color value, not resolved as an attribute; a null
     * drawable is returned unchanged.
     */
    public static final Drawable tintDrawable(Drawable $this$tintDrawable, Context ctx, int colorAttr) {
        if ($this$tintDrawable != null) {
            $this$tintDrawable.mutate();
        }
        if ($this$tintDrawable != null) {
            $this$tintDrawable.setColorFilter(colorAttr, PorterDuff.Mode.SRC_ATOP);
        }
        return $this$tintDrawable;
    }

    /**
     * An omitted color defaults to the theme's primary text color, resolved against context.
     */
    public static /* synthetic */ Drawable tintDrawable$default(Drawable drawable, Context context, int i, int i2, Object obj) {
        return tintDrawable(drawable, context, (i2 & 2) != 0 ? resolveThemeColor(context, android.R.attr.textColorPrimary) : i);
    }

    /**
     * Resolves colorAttr as a theme attribute first, even when the drawable is null, then tints
     * like tintDrawable.
     */
    public static final Drawable tintDrawableByAttr(Drawable $this$tintDrawableByAttr, Context ctx, int colorAttr) {
        int colorRes = resolveThemeColor(ctx, colorAttr);
        if ($this$tintDrawableByAttr != null) {
            $this$tintDrawableByAttr.mutate();
        }
        if ($this$tintDrawableByAttr != null) {
            $this$tintDrawableByAttr.setColorFilter(colorRes, PorterDuff.Mode.SRC_ATOP);
        }
        return $this$tintDrawableByAttr;
    }

    /**
     * A stored name that matches no ThemeIcon falls back to DEFAULT, so valueOf only ever receives
     * a valid constant name.
     */
    public static final ThemeIcon getBackgroundStyle() {
        String preferenceValue = PreferenceStore.getStringOr(AppPrefKey.APP_THEME_BACKGROUND_STYLE, defaultStyleName);
        ThemeIcon[] values = ThemeIcon.values();
        boolean contains = false;
        for (ThemeIcon it : values) {
            if (Intrinsics.areEqual(it.name(), preferenceValue)) {
                contains = true;
                break;
            }
        }
        if (contains) {
            Intrinsics.checkNotNull(preferenceValue);
        } else {
            preferenceValue = defaultStyleName;
        }
        return ThemeIcon.valueOf(preferenceValue);
    }

    /**
     * A stored name that matches no ColorTheme is replaced by dayThemeName, which must itself name
     * a constant or valueOf throws.
     */
    public static final ColorTheme getDayTheme() {
        String preferenceValue = PreferenceStore.getStringOr(AppPrefKey.APP_THEME_DAY, dayThemeName);
        ColorTheme[] values = ColorTheme.values();
        boolean contains = false;
        for (ColorTheme it : values) {
            if (Intrinsics.areEqual(it.name(), preferenceValue)) {
                contains = true;
                break;
            }
        }
        if (contains) {
            Intrinsics.checkNotNull(preferenceValue);
        } else {
            preferenceValue = dayThemeName;
        }
        return ColorTheme.valueOf(preferenceValue);
    }

    /**
     * A non-null colorAttr goes to tintDrawable as a color value. Otherwise, if setAsDefaultTint
     * is true, the primary text color is applied. Returns null when the resource cannot be loaded.
     */
    public static final Drawable getTintedDrawable(Context ctx, int drawableRes, Integer colorAttr, boolean setAsDefaultTint) {
        Drawable drawable = ContextCompat.getDrawable(ctx, drawableRes);
        if (drawable != null) {
            drawable.mutate();
            if (colorAttr != null) {
                tintDrawable(drawable, ctx, colorAttr.intValue());
            } else if (setAsDefaultTint) {
                // Mask 2 selects the primary-text default, so the 0 passed here is ignored.
                tintDrawable$default(drawable, ctx, 0, 2, null);
            }
        }
        return drawable;
    }

    /**
     * An omitted colorAttr becomes null and an omitted setAsDefaultTint becomes true.
     */
    public static /* synthetic */ Drawable getTintedDrawable$default(Context context, int i, Integer num, boolean z, int i2, Object obj) {
        return getTintedDrawable(context, i, (i2 & 4) != 0 ? null : num, (i2 & 8) != 0 ? true : z);
    }

    public static final boolean isNightModeActive(boolean followSettings) {
        Boolean nightModeOverride = getNightModeOverride(followSettings);
        // A null override means no setting forces a mode, so the system dark-mode flag decides.
        return nightModeOverride != null ? nightModeOverride.booleanValue() : isSystemInDarkMode();
    }

    /**
     * Same lookup as getDayTheme, against APP_THEME_NIGHT with nightThemeName as the fallback.
     */
    public static final ColorTheme getNightTheme() {
        String preferenceValue = PreferenceStore.getStringOr(AppPrefKey.APP_THEME_NIGHT, nightThemeName);
        ColorTheme[] values = ColorTheme.values();
        boolean contains = false;
        for (ColorTheme it : values) {
            if (Intrinsics.areEqual(it.name(), preferenceValue)) {
                contains = true;
                break;
            }
        }
        if (contains) {
            Intrinsics.checkNotNull(preferenceValue);
        } else {
            preferenceValue = nightThemeName;
        }
        return ColorTheme.valueOf(preferenceValue);
    }

    public static final int getSelectableBackgroundResId(Context $this$selectableBackgroundResId) {
        TypedValue outValue = new TypedValue();
        $this$selectableBackgroundResId.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        // resourceId stays 0 when the attribute does not resolve to a resource.
        return outValue.resourceId;
    }

    /**
     * Returns null only when following the system is on (default true) and none of the only-day,
     * only-night or alarm-view settings applies. Otherwise only-day gives false; failing that,
     * night is on inside the night window or when either only-night setting applies. Example:
     * follow-system off, no other setting, now 23:00 in a 20:00 to 08:00 window gives true.
     */
    public static final Boolean getNightModeOverride(boolean followSettings) {
        boolean onlyNightForAlarm;
        boolean isSystemNightMode = PreferenceStore.getBooleanOr(AppPrefKey.APP_THEME_FOLLOW_SYSTEM, true);
        boolean isOnlyDayTheme = PreferenceStore.getBooleanPref(AppPrefKey.USE_ONLY_DAY_THEME);
        boolean isOnlyNightTheme = PreferenceStore.getBooleanPref(AppPrefKey.USE_ONLY_NIGHT_THEME);
        // The alarm-view night setting counts only when the caller passes followSettings as true.
        if (followSettings && PreferenceStore.getBooleanPref(AppPrefKey.USE_ONLY_NIGHT_THEME_ALARM_VIEW)) {
            onlyNightForAlarm = true;
        } else {
            onlyNightForAlarm = false;
        }
        boolean isOnlyNightThemeAlarmView = onlyNightForAlarm;
        boolean useSystem = isSystemNightMode && !isOnlyDayTheme && !isOnlyNightTheme && !isOnlyNightThemeAlarmView;
        boolean enabled = !isOnlyDayTheme && (isNightTime() || isOnlyNightThemeAlarmView || isOnlyNightTheme);
        if (useSystem) {
            return null;
        }
        return Boolean.valueOf(enabled);
    }

}
