/*
 * Shows a given list of years as selectable cells, styled with the same current and selected rules
 * as MonthAdapter but with no year disabled. A click notifies the listener first, then stores the
 * year as selected and redraws every cell.
 */
package calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import calendarbinding.YearItemBinding;

import calendarutils.ViewUtils;

import java.time.LocalDate;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {
    private final Context context;
    /**
     * Indexed directly by position, and its size is read on each getItemCount call.
     */
    private final List<Year> years;
    private final Function1<Year, Unit> onYearSelected;
    private final DateTimeFormatter formatter;
    private final int accentColor;
    private final int neutralColor;
    private Year selectedYear;
    private Year currentYear;

    public YearAdapter(Context context, List<Year> years, Function1<? super Year, Unit> listener) {
        super();
        this.context = context;
        this.years = years;
        this.onYearSelected = (Function1<Year, Unit>) listener;
        // "yyyy" prints the year as four digits; formatting needs a full date, which
        // onBindViewHolder supplies.
        this.formatter = DateTimeFormatter.ofPattern("yyyy");
        // The current year starts out as the selected one until setSelectedYear changes it.
        this.selectedYear = Year.now();
        this.currentYear = Year.now();
        this.accentColor = ViewUtils.getAccentColor(context);
        this.neutralColor = ViewUtils.getNeutralColor(context);
    }

    private final void styleYearCell(YearItemBinding b, Year year) {
        // Years compare by value, so a list entry matches Year.now() whenever the numbers agree.
        if (Intrinsics.areEqual(this.currentYear, year) && Intrinsics.areEqual(this.selectedYear, year)) {
            b.yearText.setSelected(true);
            b.yearText.setTextAppearance(this.context, StyleIds.selectedTextAppearance);
            b.yearText.setTextColor(this.accentColor);
        } else if (Intrinsics.areEqual(this.currentYear, year)) {
            b.yearText.setSelected(true);
            b.yearText.setTextAppearance(this.context, StyleIds.normalTextAppearance);
            b.yearText.setTextColor(this.accentColor);
        } else if (Intrinsics.areEqual(this.selectedYear, year)) {
            b.yearText.setSelected(false);
            b.yearText.setTextAppearance(this.context, StyleIds.selectedTextAppearance);
            b.yearText.setTextColor(this.accentColor);
        } else {
            b.yearText.setSelected(false);
            b.yearText.setTextAppearance(this.context, StyleIds.normalTextAppearance);
            b.yearText.setTextColor(this.neutralColor);
        }

    }

    @Override
    public YearAdapter.YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        YearItemBinding binding = YearItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new YearAdapter.YearViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.years.size();
    }

    @Override
    public void onBindViewHolder(YearAdapter.YearViewHolder holder, int position) {
        final Year year = this.years.get(position);
        // The first day of the year is built only so the formatter has a date to print the year
        // from.
        LocalDate firstDay = year.atDay(1);
        holder.getBinding().yearText.setText(this.formatter.format(firstDay));
        this.styleYearCell(holder.getBinding(), year);
        holder.getBinding().getRoot().setOnClickListener((v) -> {
            handleClick(this, year, v);
        });
    }

    private static final void handleClick(YearAdapter adapter, Year year, View it) {
        // The listener runs before the selection is stored, unlike MonthAdapter, so during the
        // callback selectedYear still holds the earlier year.
        adapter.onYearSelected.invoke(year);
        adapter.setSelectedYear(year);
    }

    public final void setSelectedYear(Year year) {
        this.selectedYear = year;
        // Rebinds every cell so both the old and the new selected year restyle.
        this.notifyDataSetChanged();
    }

    public final class YearViewHolder extends RecyclerView.ViewHolder {
        private final YearItemBinding binding;

        public YearViewHolder(YearItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final YearItemBinding getBinding() {
            return this.binding;
        }
    }
}
