@file:JvmName("DurationSheetShow")

package durationpicker

import android.content.Context

/** Kotlin form of [DurationSheet.show]: `DurationSheet().show(activity) { setFormat(...) }`. */
fun DurationSheet.show(ctx: Context, width: Int? = null, block: DurationSheet.() -> Unit): DurationSheet =
    show(ctx, width, block)
