package app.ixlanor;

import android.content.Context;
import android.view.View;

import binding.SheetsBinding;

import java.util.Calendar;
import java.util.Locale;

import kotlin.Triple;
import kotlin.Unit;

/**
 * The time selector of the IxlaNor sheet: the keypad types the digits of HHMM from the right, the
 * hours show in content and the minutes in value; in 12-hour mode content1/content2 are the AM/PM
 * choices (a tap picks one, so does the keypad's right key), and the left key deletes the last
 * digit.
 */
final class AlarmCategory {
    private final SheetsBinding binding;
    private final boolean use24Hour;
    /** The typed digits as the number HHMM. */
    private int digits;
    private boolean pm;

    AlarmCategory(Context ctx, SheetsBinding binding, boolean use24Hour) {
        this.binding = binding;
        this.use24Hour = use24Hour;
        binding.input.digitListener(digit -> {
            digits = (digits * 10 + digit) % 10000;
            show();
            return Unit.INSTANCE;
        });
        binding.input.leftImageListener(() -> {
            digits /= 10;
            show();
            return Unit.INSTANCE;
        });
        binding.input.rightImageListener(() -> {
            if (!use24Hour) {
                pm = !pm;
                show();
            }
            return Unit.INSTANCE;
        });
        int amPmVisibility = use24Hour ? View.GONE : View.VISIBLE;
        binding.content1.setVisibility(amPmVisibility);
        binding.content2.setVisibility(amPmVisibility);
        binding.content3.setVisibility(View.GONE);
        binding.content1.setText("AM");
        binding.content2.setText("PM");
        binding.content1.setOnClickListener(v -> {
            pm = false;
            show();
        });
        binding.content2.setOnClickListener(v -> {
            pm = true;
            show();
        });
    }

    /** Shows the time of millis (in the device zone). */
    public void setTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        pm = hour >= 12;
        int shownHour = use24Hour ? hour : (hour % 12 == 0 ? 12 : hour % 12);
        digits = shownHour * 100 + calendar.get(Calendar.MINUTE);
        show();
    }

    private int hourOfDay() {
        int hours = digits / 100;
        if (use24Hour) {
            return Math.min(hours, 23);
        }
        int hour12 = Math.min(hours, 12) % 12;
        return pm ? hour12 + 12 : hour12;
    }

    private int minute() {
        return Math.min(digits % 100, 59);
    }

    private void show() {
        binding.content.setText(String.format(Locale.getDefault(), "%02d", digits / 100));
        binding.value.setText(String.format(Locale.getDefault(), "%02d", digits % 100));
        binding.content1.setAlpha(pm ? 0.5f : 1f);
        binding.content2.setAlpha(pm ? 1f : 0.5f);
    }

    /**
     * The selected time: (today at that time in millis, hour of day 0-23, minute); typed values
     * beyond a clock's range count as its maximum.
     */
    public Triple<Long, Integer, Integer> getSelection() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay());
        calendar.set(Calendar.MINUTE, minute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new Triple<>(calendar.getTimeInMillis(), hourOfDay(), minute());
    }
}
