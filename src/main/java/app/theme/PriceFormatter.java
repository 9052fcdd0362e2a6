/*
 * Builds price text for display: the price is large, bold and in the theme's accent colour. An
 * optional period follows unstyled after " / ", on a new line when hasMultiline is true. Example:
 * "4.99" and "month" give "4.99 / month"; an empty period leaves just the price.
 */
package app.theme;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.mk.awake.R;

public final class PriceFormatter {
   public static final SpannableStringBuilder formatPrice(Context ctx, String price, String period, boolean hasMultiline) {
      int accentColor = ThemeHelperKt.resolveThemeColor(ctx, R.attr.accent_color);
      StyleSpan boldSpan = new StyleSpan(1);
      // The pixel size is turned back into dp because the span below is built with dip set, so it
      // renders at about the same size, less truncation.
      int textSize = ViewExtensions.pxToDp(ctx.getResources().getDimensionPixelSize(R.dimen.text_size_large));
      AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(accentColor);
      SpannableStringBuilder ssb = new SpannableStringBuilder();
      ssb.append(price);
      ssb.setSpan(sizeSpan, 0, price.length(), 33);
      ssb.setSpan(colorSpan, 0, price.length(), 33);
      ssb.setSpan(boldSpan, 0, price.length(), 33);
      if (period.length() > 0) {
         if (hasMultiline) {
            ssb.append("\n");
         }

         ssb.append(" / ");
         ssb.append(new SpannableStringBuilder(period));
      }

      return ssb;
   }
}
