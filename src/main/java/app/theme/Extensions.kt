package app.theme

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.mk.awake.R
import com.mk.base.utils.theme.ColorTheme
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime

// Kotlin forms of the Java helpers in this package (ThemeHelperKt, ViewExtensions, DateTimeUtils,
// LiveDataExtensionsKt, ActivityExtensionsKt): default parameters and extension receivers, each
// delegating to the Java static of the same name.

// ThemeHelperKt

fun Context.resolveThemeColor(resId: Int): Int = ThemeHelperKt.resolveThemeColor(this, resId)

@JvmName("resolveThemeColorOf")
fun resolveThemeColor(ctx: Context, resId: Int): Int = ThemeHelperKt.resolveThemeColor(ctx, resId)

fun Context?.resolveThemeAttribute(attr: Int, theme: Int): Int = ThemeHelperKt.resolveThemeAttribute(this, attr, theme)

fun Context.getTintedDrawable(drawableRes: Int, colorAttr: Int? = null, setAsDefaultTint: Boolean = true): Drawable? =
    ThemeHelperKt.getTintedDrawable(this, drawableRes, colorAttr, setAsDefaultTint)

@JvmName("getTintedDrawableOf")
fun getTintedDrawable(ctx: Context, drawableRes: Int, colorAttr: Int? = null, setAsDefaultTint: Boolean = true): Drawable? =
    ThemeHelperKt.getTintedDrawable(ctx, drawableRes, colorAttr, setAsDefaultTint)

fun Drawable?.tintDrawable(ctx: Context, colorAttr: Int = ThemeHelperKt.resolveThemeColor(ctx, android.R.attr.textColorPrimary)): Drawable? =
    ThemeHelperKt.tintDrawable(this, ctx, colorAttr)

fun Drawable?.tintDrawableByAttr(ctx: Context, colorAttr: Int): Drawable? = ThemeHelperKt.tintDrawableByAttr(this, ctx, colorAttr)

fun Menu?.tintMenuIcons(ctx: Context, iconTintAttr: Int = R.attr.menuIconTint) = ThemeHelperKt.tintMenuIcons(this, ctx, iconTintAttr)

@JvmName("tintMenuIconsOf")
fun tintMenuIcons(menu: Menu?, ctx: Context, iconTintAttr: Int = R.attr.menuIconTint) = ThemeHelperKt.tintMenuIcons(menu, ctx, iconTintAttr)

fun isNightMode(followSettings: Boolean = false): Boolean = ThemeHelperKt.isNightMode(followSettings)

fun isNightModeActive(followSettings: Boolean = false): Boolean = ThemeHelperKt.isNightModeActive(followSettings)

fun getDayTheme(): ColorTheme = ThemeHelperKt.getDayTheme()

fun getNightTheme(): ColorTheme = ThemeHelperKt.getNightTheme()

fun setDayTheme(theme: ColorTheme) = ThemeHelperKt.setDayTheme(theme)

fun setNightTheme(theme: ColorTheme) = ThemeHelperKt.setNightTheme(theme)

fun View.setTilesBackground(isCard: Boolean = true, backgroundAttr: Int = R.attr.secondaryBackground, drawableRes: Int? = null) =
    ThemeHelperKt.setTilesBackground(this, isCard, backgroundAttr, drawableRes)

fun AHBottomNavigation.styleBottomNavigation(
    act: Activity,
    selectedPosition: Int = 0,
    titleState: AHBottomNavigation.TitleState = AHBottomNavigation.TitleState.ALWAYS_SHOW,
) = ThemeHelperKt.styleBottomNavigation(this, act, selectedPosition, titleState)

// ViewExtensions

fun emptyString(): String = ViewExtensions.emptyString()

fun Int.dpToPx(): Int = ViewExtensions.dpToPx(this)

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = ViewExtensions.dpToPx(dp)

/** The pixel count of ViewExtensions.dpToPxFloat, as a Float for the drawing calls that take one. */
fun Float.dpToPxFloat(): Float = ViewExtensions.dpToPxFloat(this).toFloat()

@JvmName("dpToPxFloatOf")
fun dpToPxFloat(dp: Float): Float = ViewExtensions.dpToPxFloat(dp).toFloat()

fun TextView.setTextIfChanged(valueNew: String) = ViewExtensions.setTextIfChanged(this, valueNew)

@JvmName("setTextIfChangedOf")
fun setTextIfChanged(view: TextView, valueNew: String) = ViewExtensions.setTextIfChanged(view, valueNew)

fun <T> LiveData<T>.observeOnce(observer: Observer<T>) = ViewExtensions.observeOnce(this, observer)

@JvmName("observeOnceOf")
fun <T> observeOnce(liveData: LiveData<T>, observer: Observer<T>) = ViewExtensions.observeOnce(liveData, observer)

fun TextView.addDebouncedTextWatcher(textChanging: (String) -> Unit, onDebounced: (String, TextWatcher) -> Unit) =
    ViewExtensions.addDebouncedTextWatcher(this, textChanging, onDebounced)

// LiveDataExtensionsKt

fun <A, B> LiveData<A>.zip(other: LiveData<B>): LiveData<Pair<A?, B?>> =
    @Suppress("UNCHECKED_CAST") (LiveDataExtensionsKt.zip(this, other) as LiveData<Pair<A?, B?>>)

@JvmName("zipOf")
fun <A, B> zip(liveData1: LiveData<A>, liveData2: LiveData<B>): LiveData<Pair<A?, B?>> = liveData1.zip(liveData2)

// ActivityExtensionsKt

fun AppCompatActivity.addFragment(fragment: Fragment, containerViewId: Int) =
    ActivityExtensionsKt.addFragment(this, fragment, containerViewId)

@JvmName("addFragmentOf")
fun addFragment(activity: AppCompatActivity, fragment: Fragment, containerViewId: Int) =
    ActivityExtensionsKt.addFragment(activity, fragment, containerViewId)

fun AppCompatActivity.withActionBar(toolbar: Toolbar, action: ActionBar.() -> Unit) =
    ActivityExtensionsKt.withActionBar(this, toolbar) { it.action() }

// DateTimeUtils

fun parseLocalDateTime(dateTimeInstant: CharSequence): LocalDateTime = DateTimeUtils.parseLocalDateTime(dateTimeInstant)

fun parseInstant(dateTimeInstant: CharSequence): Instant = DateTimeUtils.parseInstant(dateTimeInstant)

fun nowIso(): String = DateTimeUtils.nowIso()

fun dateToIso(date: LocalDate): String = DateTimeUtils.dateToIso(date)

fun dateTimeToIso(dateTime: LocalDateTime): String = DateTimeUtils.dateTimeToIso(dateTime)

fun is24Hour(ctx: Context): Boolean = DateTimeUtils.is24Hour(ctx)

fun formatDate(millis: Long): String = DateTimeUtils.formatDate(millis)

fun formatMillis(millis: Long): String = DateTimeUtils.formatMillis(millis)

fun formatHourMinute(millis: Long): String = DateTimeUtils.formatHourMinute(millis)

fun formatMinutesSeconds(millis: Long): String = DateTimeUtils.formatMinutesSeconds(millis)

fun reformatIsoDate(dateIso: String): String? = DateTimeUtils.reformatIsoDate(dateIso)

fun formatDurationHms(millis: Long, showDays: Boolean = false, separatorDays: String = " ", separatorHHMMSS: String = ":"): String =
    DateTimeUtils.formatDurationHms(millis, showDays, separatorDays, separatorHHMMSS)

fun formatDurationSpans(millis: Long, showAndSeconds: Boolean = false): SpannableStringBuilder =
    DateTimeUtils.formatDurationSpans(millis, showAndSeconds)

fun formatDurationFull(
    millis: Long,
    showDays: Boolean = false,
    showAndSeconds: Boolean = true,
    separatorDays: String = " ",
    separatorHHMMSS: String = ":",
): String = DateTimeUtils.formatDurationFull(millis, showDays, showAndSeconds, separatorDays, separatorHHMMSS)
