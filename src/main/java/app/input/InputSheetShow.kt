@file:JvmName("InputSheetShow")

package app.input

import android.content.Context

/** Kotlin form of [InputSheet.show]: `InputSheet().show(activity) { addInput(...) }`. */
fun InputSheet.show(ctx: Context, width: Int? = null, block: InputSheet.() -> Unit): InputSheet =
    show(ctx, width, block)
