/*
 * Extension functions with receivers and default arguments over the generated row bindings. None
 * of them holds state; each is one call that returns whatever ViewBindingsKt returns. The receiver
 * is always passed as the first argument: the binding for the bind and listener helpers, and the
 * target ViewGroup for the add helpers. The inflate and add helpers take a setup block with the
 * new binding as its receiver, so a row can be built in one expression, e.g.
 * container.addSwitchRow(ctx) { bindTitle(text = "Vibrate") }.
 */
package de

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.theme.Preference
import rows.ActionRowBinding
import rows.ItemRowBinding
import rows.SimpleRowBinding
import rows.SliderRowBinding
import rows.SwitchRowBinding
import rows.ValueRowBinding
import rows.ImageRowBinding

// Kotlin forms of de.ViewBindingsKt: extension receivers and default parameters, each delegating
// to the Java static of the same name (the Java `$default` bridges give the same defaults).

fun ItemRowBinding.bindIconRow(
    iconRes: Int? = null,
    drawable: Drawable? = null,
    useRoundIcon: Boolean = false,
    triggered: Boolean = false,
    clearTint: Boolean = false,
) = ViewBindingsKt.bindIconRow(this, iconRes, drawable, useRoundIcon, triggered, clearTint)

/**
 * Declared on ViewBinding itself, so this and the three root helpers below work on any generated
 * binding, including DurationSheetBinding.
 */
fun ViewBinding.getRootView(): View = ViewBindingsKt.getRootView(this)

fun ViewBinding.hideRoot() = ViewBindingsKt.hideRoot(this)

fun ViewBinding.showRoot() = ViewBindingsKt.showRoot(this)

fun ViewBinding.setRootVisible(visible: Boolean) = ViewBindingsKt.setRootVisible(this, visible)

fun SimpleRowBinding.hideContent() = ViewBindingsKt.hideContent(this)

/**
 * The listener takes no arguments, unlike the value listeners below, which receive the TextView.
 */
fun ItemRowBinding.setOnRowClickListener(listener: () -> Unit) = ViewBindingsKt.setOnRowClickListener(this, listener)

/**
 * ValueRowBinding and ActionRowBinding share this name; Kotlin picks the overload from the
 * receiver's static type.
 */
fun ValueRowBinding.setOnValueClickListener(listener: (TextView) -> Unit) = ViewBindingsKt.setOnValueClickListener(this, listener)

fun ActionRowBinding.setOnValueClickListener(listener: (TextView) -> Unit) = ViewBindingsKt.setOnValueClickListener(this, listener)

/**
 * The url may be null and is passed through as is.
 */
fun ImageRowBinding.loadImage(url: String?) = ViewBindingsKt.loadImage(this, url)

/**
 * None of the three parameters has a default here, so each call must give the start progress, the
 * maximum and the change listener.
 */
fun SliderRowBinding.bindSlider(initialProgress: Int, max: Int, listener: (Int) -> Unit) =
    ViewBindingsKt.bindSlider(this, initialProgress, max, listener)

/**
 * Both parameters default to null, so a caller names the one it uses, e.g. bindSubtitle(textRes =
 * R.string.x) or bindSubtitle(text = label).
 */
fun ItemRowBinding.bindSubtitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindSubtitle(this, textRes, text)

fun SimpleRowBinding.bindSubtitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindSubtitle(this, textRes, text)

fun SwitchRowBinding.bindSubtitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindSubtitle(this, textRes, text)

fun ValueRowBinding.bindSubtitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindSubtitle(this, textRes, text)

fun ImageRowBinding.bindSubtitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindSubtitle(this, textRes, text)

/**
 * checked and preference are both optional and default to null. defaultValue is always passed,
 * false unless given. listener defaults to null, so a switch can be bound without a change
 * callback.
 */
fun SwitchRowBinding.bindSwitch(
    checked: Boolean? = null,
    preference: Preference? = null,
    defaultValue: Boolean = false,
    listener: ((Boolean) -> Unit)? = null,
) = ViewBindingsKt.bindSwitch(this, checked, preference, defaultValue, listener)

/**
 * Same pair of optional sources as bindIconRow, without its round, triggered and tint flags.
 */
fun SliderRowBinding.bindIcon(iconRes: Int? = null, drawable: Drawable? = null) = ViewBindingsKt.bindIcon(this, iconRes, drawable)

fun SwitchRowBinding.bindIcon(iconRes: Int? = null, drawable: Drawable? = null) = ViewBindingsKt.bindIcon(this, iconRes, drawable)

fun ValueRowBinding.bindIcon(iconRes: Int? = null, drawable: Drawable? = null) = ViewBindingsKt.bindIcon(this, iconRes, drawable)

fun ActionRowBinding.bindIcon(iconRes: Int? = null, drawable: Drawable? = null) = ViewBindingsKt.bindIcon(this, iconRes, drawable)

fun ItemRowBinding.bindTitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindTitle(this, textRes, text)

fun SimpleRowBinding.bindTitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindTitle(this, textRes, text)

fun SliderRowBinding.bindTitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindTitle(this, textRes, text)

fun SwitchRowBinding.bindTitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindTitle(this, textRes, text)

fun ValueRowBinding.bindTitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindTitle(this, textRes, text)

fun ActionRowBinding.bindTitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindTitle(this, textRes, text)

fun ImageRowBinding.bindTitle(textRes: Int? = null, text: String? = null) = ViewBindingsKt.bindTitle(this, text, textRes)

/**
 * All five parameters are optional. A call such as bindValue(preference = p, fallbackRes =
 * R.string.none) leaves the others null.
 */
fun ValueRowBinding.bindValue(
    preference: Preference? = null,
    textRes: Int? = null,
    text: String? = null,
    fallbackRes: Int? = null,
    fallbackText: String? = null,
) = ViewBindingsKt.bindValue(this, preference, textRes, text, fallbackRes, fallbackText)

fun ActionRowBinding.bindValue(
    preference: Preference? = null,
    textRes: Int? = null,
    text: String? = null,
    fallbackRes: Int? = null,
    fallbackText: String? = null,
) = ViewBindingsKt.bindValue(this, preference, textRes, text, fallbackRes, fallbackText)

/**
 * The inflate helpers take only a Context and do not attach the row anywhere; the add helpers
 * below also get the target ViewGroup as their receiver.
 */
fun inflateSimpleRow(ctx: Context, func: SimpleRowBinding.() -> Unit): SimpleRowBinding = ViewBindingsKt.inflateSimpleRow(ctx, func)

fun ViewGroup.addSimpleRow(ctx: Context, func: SimpleRowBinding.() -> Unit): SimpleRowBinding = ViewBindingsKt.addSimpleRow(this, ctx, func)

fun inflateImageRow(ctx: Context, func: ImageRowBinding.() -> Unit): ImageRowBinding = ViewBindingsKt.inflateImageRow(ctx, func)

fun ViewGroup.addImageRow(ctx: Context, func: ImageRowBinding.() -> Unit): ImageRowBinding = ViewBindingsKt.addImageRow(this, ctx, func)

fun inflateSliderRow(ctx: Context, func: SliderRowBinding.() -> Unit): SliderRowBinding = ViewBindingsKt.inflateSliderRow(ctx, func)

fun ViewGroup.addSliderRow(ctx: Context, func: SliderRowBinding.() -> Unit): SliderRowBinding = ViewBindingsKt.addSliderRow(this, ctx, func)

fun inflateSwitchRow(ctx: Context, func: SwitchRowBinding.() -> Unit): SwitchRowBinding = ViewBindingsKt.inflateSwitchRow(ctx, func)

fun ViewGroup.addSwitchRow(ctx: Context, func: SwitchRowBinding.() -> Unit): SwitchRowBinding = ViewBindingsKt.addSwitchRow(this, ctx, func)

fun inflateActionRow(ctx: Context, func: ActionRowBinding.() -> Unit): ActionRowBinding = ViewBindingsKt.inflateActionRow(ctx, func)

fun ViewGroup.addActionRow(ctx: Context, func: ActionRowBinding.() -> Unit): ActionRowBinding = ViewBindingsKt.addActionRow(this, ctx, func)

fun inflateValueRow(ctx: Context, func: ValueRowBinding.() -> Unit): ValueRowBinding = ViewBindingsKt.inflateValueRow(ctx, func)

fun ViewGroup.addValueRow(ctx: Context, func: ValueRowBinding.() -> Unit): ValueRowBinding = ViewBindingsKt.addValueRow(this, ctx, func)

/**
 * ItemRowBinding has an add helper like the other rows.
 */
fun ViewGroup.addItemRow(ctx: Context, func: ItemRowBinding.() -> Unit): ItemRowBinding = ViewBindingsKt.addItemRow(this, ctx, func)

/**
 * Unlike the other inflate helpers, this one takes a ViewGroup, and it comes after ctx, while
 * addItemRow passes its ViewGroup first.
 */
fun inflateItemRow(ctx: Context, view: ViewGroup, func: ItemRowBinding.() -> Unit): ItemRowBinding = ViewBindingsKt.inflateItemRow(ctx, view, func)
