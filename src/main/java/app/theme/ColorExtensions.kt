package app.theme

import androidx.core.graphics.ColorUtils

/**
 * The one colour-alpha helper: replaces the alpha byte of this colour (0..255), keeping its RGB.
 * Java callers use ColorExtensionsKt.withAlpha(color, alpha).
 */
fun Int.withAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

/** The same helper for callers that pass the colour as the first argument. */
@JvmName("withAlphaOf")
fun withAlpha(color: Int, alpha: Int): Int = color.withAlpha(alpha)
