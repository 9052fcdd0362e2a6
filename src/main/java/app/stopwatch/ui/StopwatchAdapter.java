/*
 * RecyclerView list adapter that shows one card per Stopwatch. Each card shows the creation date,
 * a cloud marker, a nested lap list and, when there are more than two rounds, a bar chart of round
 * durations in seconds. ListAdapter diffs new lists with StopwatchDiffCallback, matching items by
 * id and comparing contents with equals. onCreateViewHolder inflates the item binding, and
 * onBindViewHolder fills it from the stopwatch at that position. For the chart, the bind builds
 * derived state with StopwatchKt.buildState, turns its rounds into categories and durations, and
 * styles an AAChartModel with theme colours. It converts that model to AAOptions for axis-level
 * tweaks and draws the result into the card's chart view.
 */
package app.stopwatch.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModelKt;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType;
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions;
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAXAxis;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis;
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor;
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection;
import com.google.android.material.card.MaterialCardView;
import com.mk.awake.R;
import com.mk.awake.data.models.Interval;
import com.mk.awake.data.models.Stopwatch;
import com.mk.awake.data.models.StopwatchData;
import com.mk.awake.util.StopwatchKt;
import com.mk.base.layoutmanagers.CustomLinearLayoutManager;

import app.binding.StopwatchItemBinding;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import listeners.StopwatchClickListener;

import app.theme.DateTimeUtils;
import app.theme.ThemeHelperKt;
import app.theme.ViewExtensions;

/**
 * The item type is Stopwatch, and the ViewHolder wraps the inflated item binding.
 */
public final class StopwatchAdapter extends ListAdapter<Stopwatch, StopwatchAdapter.StopwatchViewHolder> {
    /**
     * Used to resolve theme colours, dimensions and strings for the chart. Each nested lap list
     * uses its own RecyclerView's context instead.
     */
    private final Context context;
    /**
     * May be null; item clicks are then ignored.
     */
    private final StopwatchClickListener listener;

    public StopwatchAdapter(Context context, StopwatchClickListener listener) {
        // The diff callback is passed to ListAdapter, which uses it for every list submitted
        // later.
        super(new StopwatchDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(StopwatchViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The round data for the chart comes from this derived state, not from the stopwatch
        // directly.
        Stopwatch stopwatch = getItem(position);
        Intrinsics.checkNotNullExpressionValue(stopwatch, "stopwatch");
        // Kotlin default-argument call: mask 1 leaves the second argument at its default.
        StopwatchData state = StopwatchKt.buildState$default(stopwatch, null, 1, null);
        // The listener is replaced on every bind, so each click reports the stopwatch bound most
        // recently, together with the card's container view.
        holder.getBinding().settings.setOnClickListener(v -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            Intrinsics.checkNotNullParameter(holder, "$holder");
            StopwatchClickListener listener;
            // The field is read when the click happens, which is what makes a null listener a
            // no-op.
            if ((listener = this.listener) != null) {
                Intrinsics.checkNotNullExpressionValue(stopwatch, "stopwatch");
                MaterialCardView root = holder.getBinding().container;
                Intrinsics.checkNotNullExpressionValue(root, "holder.binding.root");
                listener.onStopwatchClick(stopwatch, root);
            }
        });
        LocalDateTime created = DateTimeUtils.parseLocalDateTime(stopwatch.getCreated());
        // The stored creation value is parsed and then shown in the default locale's MEDIUM
        // date-time style.
        holder.getBinding().created.setText(created.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)));
        // GONE rather than INVISIBLE, so the layout closes the gap when the stopwatch is not in
        // the cloud.
        holder.getBinding().cloud.setVisibility(stopwatch.getCloud() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = holder.getBinding().lapsRecyclerView;
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Each bind installs a new layout manager and a new LapAdapter on the nested list, so
        // nothing is carried over from the holder's previous stopwatch.
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, false, 0, false, 14, null));
        context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        LapAdapter lapAdapter = new LapAdapter(context);
        lapAdapter.setStopwatch(stopwatch, false);
        recyclerView.setAdapter(lapAdapter);
        // Only three or more rounds get a chart; the else branch hides the chart view.
        if (state.getRounds().size() > 2) {
            // The height grows with the round count: one dpToPx(25) per round plus one more. With
            // 4 rounds it is 5 × dpToPx(25), and with 10 rounds 11 × dpToPx(25).
            holder.getBinding().chart.getLayoutParams().height = state.getRounds().size() * ViewExtensions.dpToPx(25) + ViewExtensions.dpToPx(25);
            AATooltip aatooltip = new AATooltip();
            // Two decimals are requested, but the durations below are whole seconds from long
            // division, so the tooltip shows them with .00.
            aatooltip.valueDecimals(2);
            aatooltip.valueSuffix(" Seconds");
            aatooltip.enabled(true);
            aatooltip.backgroundColor(toHexColor(ThemeHelperKt.resolveThemeColor(this.context, R.attr.colorBackground1)));
            aatooltip.borderColor(toHexColor(ThemeHelperKt.resolveThemeColor(this.context, R.attr.colorPrimary)));
            AAStyle aastyle = new AAStyle();
            // Converts the caption size from pixels to sp by dividing by scaledDensity. For
            // example, 36 px at a scaledDensity of 3 gives 12.
            aastyle.fontSize(this.context.getResources().getDimension(R.dimen.textSizeCaption) / this.context.getResources().getDisplayMetrics().scaledDensity);
            aastyle.color(toHexColor(ThemeHelperKt.resolveThemeColor(this.context, android.R.attr.textColorPrimary)));
            aatooltip.style(aastyle);
            Collection<String> categoryList = new ArrayList<>();
            // Produces the labels "1" to "n", one per round. The check for index < 0 catches int
            // overflow of the counter.
            int index = 0;
            for (Interval interval : state.getRounds()) {
                int round = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                categoryList.add(String.valueOf(round));
                index = round;
            }
            String[] categories = categoryList.toArray(new String[0]);
            Collection<Long> durations = new ArrayList<>();
            for (Interval interval : state.getRounds()) {
                // Each duration is (end epoch ms − start epoch ms) / 1000, truncated toward zero.
                // A round from 10:00:00.000 to 10:01:30.900 spans 90900 ms and becomes 90. A round
                // that ends before it starts gives a negative value.
                durations.add((DateTimeUtils.parseInstant(interval.getEnd()).toEpochMilli() - DateTimeUtils.parseInstant(interval.getStart()).toEpochMilli())
                        / 1000);
            }
            // The values are boxed Longs, kept in the same order as the category labels, so label
            // k belongs to round k.
            Object[] data = durations.toArray(new Long[0]);
            AASeriesElement element = new AASeriesElement().name(this.context.getString(R.string.duration)).data(data);
            AAMarker marker = new AAMarker();
            marker.fillColor(toHexColor(ThemeHelperKt.resolveThemeColor(this.context, R.attr.colorPrimary)));
            marker.lineColor(toHexColor(ThemeHelperKt.resolveThemeColor(this.context, R.attr.colorPrimary)));
            marker.radius((float) ViewExtensions.dpToPx(12));
            element = element.marker(marker);
            // This one false is reused below for reversed, legendEnabled and dataLabelsEnabled.
            boolean z = false;

            element = element.reversed(z);
            // The series fill is a bottom-to-top gradient from the background colour to the
            // primary colour, both turned into #RRGGBB strings.
            Object aasolidcolor = AAGradientColor.INSTANCE.linearGradient(AALinearGradientDirection.ToTop,
                    toHexColor(ThemeHelperKt.resolveThemeColor(this.context, R.attr.colorBackground1)),
                    toHexColor(ThemeHelperKt.resolveThemeColor(this.context, R.attr.colorPrimary)));

                element = element.color(aasolidcolor);

                element = element.tooltip(aatooltip);


            // Every model property starts at its default.
            AAChartModel model = new AAChartModel();

                // A bar chart with one category per round and a single series holding all
                // durations.
                model = model.chartType(AAChartType.Bar).categories(categories)
                    .series(new Object[]{element});

            boolean trueValue = true;
                // Axis grid lines and the y-axis line get zero width here. The same settings are
                // applied again on the options below, after the conversion.
                model = model.tooltipEnabled(trueValue)
                    .gradientColorEnable(trueValue)
                    .backgroundColor(0)
                    .colorsTheme(new Object[]{toHexColor(ThemeHelperKt.resolveThemeColor(this.context, R.attr.colorPrimary)),
                            toHexColor(ThemeHelperKt.resolveThemeColor(this.context, android.R.attr.colorPrimaryDark))})
                    .legendEnabled(z)
                    .dataLabelsEnabled(z)
                    .xAxisGridLineWidth(0.0F)
                    .xAxisVisible(trueValue)
                    .xAxisLabelsEnabled(trueValue)
                    .yAxisLabelsEnabled(trueValue)
                    .yAxisTitle("")
                    .yAxisGridLineWidth(0.0F)
                    .yAxisLineWidth(0.0F)
                    .axesTextColor(toHexColor(ThemeHelperKt.resolveThemeColor(this.context, android.R.attr.textColorSecondary)))
                    .markerRadius((float) ViewExtensions.dpToPx(2))
                    .markerSymbol(AAChartSymbolType.Triangle)
                    .borderRadius((float) ViewExtensions.dpToPx(2));

            // The model is converted to full options so that axis properties the model does not
            // expose, such as tickWidth, can be set.
            AAOptions aaOptions = AAChartModelKt.aa_toAAOptions(model);
            aaOptions.tooltip(aatooltip);
            // This colours array replaces the colours the model's colorsTheme supplied.
            aaOptions.colors(
                    new Object[]{toHexColor(ThemeHelperKt.resolveThemeColor(this.context, android.R.attr.textColorPrimary))});
            // The axis objects may be absent after conversion, and each one is updated only if
            // present.
            final AAYAxis yAxis = aaOptions.getYAxis();
            if (yAxis != null) {
                yAxis.gridLineWidth(0.0F);
                yAxis.lineWidth(0.0F);
                yAxis.tickWidth(0.0F);
                aaOptions.yAxis(yAxis);
            }
            final AAXAxis xAxis = aaOptions.getXAxis();
            if (xAxis != null) {
                xAxis.gridLineWidth(0.0F);
                xAxis.lineWidth(0.0F);
                xAxis.tickWidth(0.0F);
                aaOptions.xAxis(xAxis);
            }

            // The chart is made visible before drawing. A holder whose chart a previous short
            // stopwatch hid shows it again here.
            holder.getBinding().chart.setVisibility(View.VISIBLE);
            holder.getBinding().chart.aa_drawChartWithChartOptions(aaOptions);
        } else {
            // The height set in the other branch is left in place, but every branch that shows the
            // chart sets it again.
            holder.getBinding().chart.setVisibility(View.GONE);
        }
    }

    @Override
    public StopwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        StopwatchItemBinding from = StopwatchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(from, "inflate(\n               \u2026      false\n            )");
        return new StopwatchViewHolder(from);
    }

    /**
     * Drops the alpha byte by masking with 0xFFFFFF, then prints six uppercase hex digits. For
     * example, 0x80FF8800 becomes "#FF8800" and 0xFF000000 becomes "#000000".
     */
    public final String toHexColor(int color) {
        int i2 = 16777215 & color;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String str = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(format, *args)");
        return str;
    }

    public final class StopwatchViewHolder extends RecyclerView.ViewHolder {
        private StopwatchItemBinding binding;

        public StopwatchViewHolder(StopwatchItemBinding stopwatchItemBinding) {
            // The card container is the item view the RecyclerView lays out and recycles.
            super(stopwatchItemBinding.container);
            Intrinsics.checkNotNullParameter(stopwatchItemBinding, "binding");
            this.binding = stopwatchItemBinding;
        }

        public final StopwatchItemBinding getBinding() {
            return this.binding;
        }
    }

    public static final class StopwatchDiffCallback extends DiffUtil.ItemCallback<Stopwatch> {
        @Override
        public boolean areContentsTheSame(Stopwatch oldItem, Stopwatch newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Content equality relies on Stopwatch.equals, so any field that equals compares
            // triggers a rebind when it changes.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Stopwatch oldItem, Stopwatch newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Items count as the same entry when their ids are equal, and two null ids also match.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }
}
