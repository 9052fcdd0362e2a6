/*
 * Wraps a legend item view: binds it once and exposes its legend LinearLayout so callers can fill
 * it. The binding is kept only to reach that layout.
 */
package calendar;

import android.view.View;
import android.widget.LinearLayout;

import calendarbinding.LegendBinding;

import calendarui.BaseViewHolder;

public final class LegendViewHolder extends BaseViewHolder {
    private final LegendBinding binding;
    private final LinearLayout legend;

    public LegendViewHolder(View itemView) {
        super(itemView);
        LegendBinding binding = LegendBinding.bind(itemView);
        this.binding = binding;
        LinearLayout legend = this.binding.legend;
        this.legend = legend;
    }

    public final LinearLayout getLegend() {
        return this.legend;
    }
}
