@file:JvmName("BedTimeSheetShow")

package app.bedtime

import android.content.Context

/** Kotlin form of [BedTimeSheet.configure]: `BedTimeSheet().show(activity) { setListener(..) }`. */
fun BedTimeSheet.show(ctx: Context, func: BedTimeSheet.() -> Unit): BedTimeSheet = configure(ctx, func)
