/*
 * Shows the twelve months as selectable cells, styled by whether each is the current month, the
 * selected month, both or neither. Disabling applies only while the displayed year equals the
 * current year: disablePast fades and blocks earlier months, disableFuture later ones. Clicking an
 * enabled month stores it as selected, redraws every cell, then notifies the listener. Each setter
 * changes one input and redraws all cells.
 */
package calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import calendarbinding.MonthItemBinding;

import calendarutils.ViewUtils;

import java.time.Month;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {
    private final Context context;
    private final boolean disablePast;
    private final boolean disableFuture;
    /**
     * When non-null, assigned as the height in each cell's layout params on bind; null leaves the
     * params as inflated.
     */
    private Integer rowHeight;
    private final Function1<Month, Unit> onMonthSelected;
    private final List<Month> months;
    private final DateTimeFormatter formatter;
    private final int accentColor;
    private final int neutralColor;
    private Month selectedMonth;
    /**
     * Read from the clock once at construction; no method here changes it.
     */
    private YearMonth currentMonth;
    /**
     * Only its year is read, to decide whether past or future months are disabled.
     */
    private YearMonth displayedYearMonth;

    public MonthAdapter(Context context, boolean disablePast, boolean disableFuture, Integer rowHeight, Function1<? super Month, Unit> listener) {
        super();
        this.context = context;
        this.disablePast = disablePast;
        this.disableFuture = disableFuture;
        this.rowHeight = rowHeight;
        this.onMonthSelected = (Function1<Month, Unit>) listener;
        Month[] values = Month.values();
        ArrayList<Month> monthList = new ArrayList<>();

        for (Month value : values) {
            monthList.add(value);
        }

        this.months = monthList;
        // "MMMM" gives the full month name in the default locale, such as January.
        this.formatter = DateTimeFormatter.ofPattern("MMMM");
        // The current month starts out as the selected one.
        this.selectedMonth = YearMonth.now().getMonth();
        this.currentMonth = YearMonth.now();
        this.displayedYearMonth = YearMonth.now();
        this.accentColor = ViewUtils.getAccentColor(this.context);
        this.neutralColor = ViewUtils.getNeutralColor(this.context);
    }

    // Uses the default value for each argument whose bit is set in defaultsMask.
    public MonthAdapter(Context context, boolean disablePast, boolean disableFuture, Integer rowHeight, Function1 listener, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 2, 4 and 8 stand for disablePast, disableFuture and rowHeight; a mask of 14 gives
        // false, false and null, while the context and listener are always taken as passed.
        this(context, (defaultsMask & 2) != 0 ? false : disablePast, (defaultsMask & 4) != 0 ? false : disableFuture, (defaultsMask & 8) != 0 ? null : rowHeight, listener);
    }

    private final void styleMonthCell(MonthItemBinding b, Month month) {
        // Months before or after the current one in the current year may be disabled.
        if ((!this.disablePast || this.displayedYearMonth.getYear() != this.currentMonth.getYear() || month.getValue() >= this.currentMonth.getMonth().getValue()) && (!this.disableFuture || this.displayedYearMonth.getYear() != this.currentMonth.getYear() || month.getValue() <= this.currentMonth.getMonth().getValue())) {
            // Current month: selected state and accent color; selected month: selected text
            // appearance and accent color; both combine, and any other month gets normal
            // appearance in the neutral color.
            if (this.currentMonth.getMonth() == month && this.selectedMonth == month) {
                b.monthText.setSelected(true);
                b.monthText.setTextAppearance(this.context, StyleIds.selectedTextAppearance);
                b.monthText.setTextColor(this.accentColor);
            } else if (this.currentMonth.getMonth() == month) {
                b.monthText.setSelected(true);
                b.monthText.setTextAppearance(this.context, StyleIds.normalTextAppearance);
                b.monthText.setTextColor(this.accentColor);
            } else if (this.selectedMonth == month) {
                b.monthText.setSelected(false);
                b.monthText.setTextAppearance(this.context, StyleIds.selectedTextAppearance);
                b.monthText.setTextColor(this.accentColor);
            } else {
                b.monthText.setSelected(false);
                b.monthText.setTextAppearance(this.context, StyleIds.normalTextAppearance);
                b.monthText.setTextColor(this.neutralColor);
            }

            // Reset to full opacity because holders are reused and a disabled cell's 0.2 alpha
            // would otherwise carry over.
            b.monthText.setAlpha(1.0F);
        } else {
            b.monthText.setSelected(false);
            b.monthText.setTextAppearance(this.context, StyleIds.selectedTextAppearance);
            b.monthText.setTextColor(this.neutralColor);
            b.monthText.setAlpha(0.2F);
        }

    }

    @Override
    public MonthAdapter.MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MonthItemBinding binding = MonthItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MonthAdapter.MonthViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.months.size();
    }

    @Override
    public void onBindViewHolder(MonthAdapter.MonthViewHolder holder, int position) {
        final Month month = this.months.get(position);
        Integer height = this.rowHeight;
        if (height != null) {
            ViewGroup.LayoutParams params = holder.getBinding().getRoot().getLayoutParams();
            params.height = height;
        }

        holder.getBinding().monthText.setText(this.formatter.format(month));
        this.styleMonthCell(holder.getBinding(), month);
        holder.getBinding().getRoot().setOnClickListener((v) -> {
            handleClick(this, month, v);
        });
    }

    private static final void handleClick(MonthAdapter adapter, Month month, View it) {
        boolean sameYear = adapter.displayedYearMonth.getYear() == adapter.currentMonth.getYear();
        int current = adapter.currentMonth.getMonth().getValue();
        // Repeats the disable test from styleMonthCell, so faded cells ignore clicks; the two
        // conditions must change together.
        if (sameYear && ((adapter.disablePast && month.getValue() < current) || (adapter.disableFuture && month.getValue() > current))) {
            return;
        }
        // The selection is stored and the cells redrawn before the listener runs, so the callback
        // already sees the new month.
        adapter.setSelectedMonth(month);
        adapter.onMonthSelected.invoke(month);
    }

    public final void setSelectedMonth(Month month) {
        this.selectedMonth = month;
        // Every cell is rebound, since both the old and the new selected month change style.
        this.notifyDataSetChanged();
    }

    public final void setRowHeight(Integer height) {
        this.rowHeight = height;
        this.notifyDataSetChanged();
    }

    public final void setDisplayedYearMonth(YearMonth yearMonth) {
        this.displayedYearMonth = yearMonth;
        // A change of year can switch the disabling of past or future months on or off.
        this.notifyDataSetChanged();
    }

    public final class MonthViewHolder extends RecyclerView.ViewHolder {
        private final MonthItemBinding binding;

        public MonthViewHolder(MonthItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final MonthItemBinding getBinding() {
            return this.binding;
        }
    }
}
