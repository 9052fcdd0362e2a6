/*
 * Turns keypad presses into a fixed-width string of digits, shows it with unit labels, converts it
 * to a total number of seconds and reports whether that total lies within the configured bounds.
 * The constructor wires the input's digit, right-image and left-image listeners to appendDigit,
 * backspace and clear. Each of these, like setDuration, edits the digits buffer, redraws valueText
 * through buildDisplayText and then calls updateDisplay. updateDisplay reads getTotalSeconds,
 * shows or hides the validation text and passes true or false to the change listener. The digits
 * buffer is the only state that changes after construction.
 */
package durationpicker;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.internal.ProgressionUtilKt;

import com.maxkeppeler.sheets.core.utils.TimeInfo;
import com.maxkeppeler.sheets.core.utils.TimeExtKt;
import calendarutils.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import com.mk.awake.R;

import kb.DurationSheetBinding;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DurationSelector {
    private final Context context;
    /**
     * Typed digits, most significant first and right-aligned against the format's units. It starts
     * as "0", and appendDigit drops the first digit once the length reaches format.getLength().
     */
    private final StringBuffer digits;
    private final DurationSheetBinding binding;
    private final TimeFormat format;
    private final long minSeconds;
    private final long maxSeconds;
    /**
     * Receives false when the digits are empty or out of bounds and true when the total is within
     * them; when null, nothing is notified.
     */
    private final Function1<Boolean, Unit> changeListener;
    private final int activeColor;
    private final int inactiveColor;

    /**
     * The listener is told false once at the end without any validation, so the caller starts in
     * the invalid state until the first edit or setDuration.
     */
    public DurationSelector(Context ctx, DurationSheetBinding binding, TimeFormat format, long minSeconds, long maxSeconds, Function1<? super Boolean, Unit> changeListener) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(format, "format");
        this.context = ctx;
        this.binding = binding;
        this.format = format;
        this.minSeconds = minSeconds;
        this.maxSeconds = maxSeconds;
        this.changeListener = (Function1<Boolean, Unit>) changeListener;
        this.activeColor = ViewUtils.getActiveColor(ctx);
        this.inactiveColor = ViewUtils.getInactiveColor(ctx);
        this.digits = (new StringBuffer("0"));
        Function0 action = new Function0() {
            public final void onBackspace() {
                DurationSelector.this.backspace();
            }

            @Override
            public Object invoke() {
                this.onBackspace();
                return Unit.INSTANCE;
            }
        };
        // The right image acts as backspace, removing the last digit.
        this.binding.numericalInput.rightImageListener(action);
        this.binding.numericalInput.setRightImageDrawable(DrawableRes.rightArrowDrawable);
        action = new Function0() {
            public final void onClear() {
                DurationSelector.this.clear();
            }

            @Override
            public Object invoke() {
                this.onClear();
                return Unit.INSTANCE;
            }
        };
        // The left image clears all digits.
        this.binding.numericalInput.leftImageListener(action);
        this.binding.numericalInput.setLeftImageDrawable(DrawableRes.leftArrowDrawable);
        Function1 digitAction = new Function1() {
            @Override
            public Object invoke(Object value) {
                this.onDigit(((Number) value).intValue());
                return Unit.INSTANCE;
            }

            public final void onDigit(int digit) {
                DurationSelector.this.appendDigit(digit);
            }
        };
        // Each keypad digit arrives as a Number and is appended through appendDigit.
        this.binding.numericalInput.digitListener(digitAction);
        this.binding.valueText.setText((CharSequence) this.buildDisplayText());
        if (changeListener != null) {
            changeListener.invoke(false);
        }

    }

    /**
     * Splits the padded digits into one chunk per unit of the format name and sums them in
     * seconds. Example: HH_MM_SS with digits "013045" becomes "01_30_45", giving 3600 + 1800 + 45
     * = 5445. Chunks are matched to units by index; an empty chunk, or a unit containing none of
     * H, M or S, adds nothing.
     */
    public final long getTotalSeconds() {
        CharSequence trimmedDigits = StringsKt.trim(this.digits);
        // Whitespace is trimmed, then the digits are padded on the left with zeros up to
        // format.getLength(); longer input is left as it is.
        StringBuilder groupedDigits = new StringBuilder(StringsKt.padStart(trimmedDigits.toString(), format.getLength(), '0'));
        int length = groupedDigits.length();
        // The first separator goes where the format name has its first '_', which is also the
        // width of the first unit (1 for M_SS, 2 for HH_MM_SS); a name with no '_' uses 2.
        int position = format.name().indexOf('_') < 0 ? 2 : format.name().indexOf('_');
        // Last insert position: the largest of position, position+3, and so on, not beyond length.
        // Stepping by 3 covers two digits plus the '_' just inserted; for example, length 6 and
        // position 2 give positions 2 and 5.
        int lastPosition = ProgressionUtilKt.getProgressionLastElement(position, length, 3);
        // The digits fill the format from the right, as shown: after the first unit, a '_' every third position
        if (position <= lastPosition) {
            while (true) {
                groupedDigits.insert(position, '_');
                if (position == lastPosition) {
                    break;
                }
                position += 3;
            }
        }

        // Kotlin's split keeps empty pieces, so a '_' inserted at the very end yields an empty
        // last chunk, which the length check below skips.
        List digitChunks = StringsKt.split(groupedDigits, new String[]{"_"}, false, 0);
        Iterator units = StringsKt.split(StringsKt.trim(format.name()).toString(), new String[]{"_"}, false, 0).iterator();
        long total = 0L;
        int index = 0;
        while (units.hasNext()) {
            Object item = units.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            String unitName = (String) item;
            if (index < digitChunks.size()) {
                CharSequence chunk = (String) digitChunks.get(index);
                if (chunk.length() != 0) {
                    TimeUnit unit;
                    long chunkSeconds;
                    // Units are tested case-insensitively in the order H, M, S, so a unit name
                    // counts only for the first of these letters it contains.
                    if (StringsKt.contains(unitName, "H", true)) {
                        unit = TimeUnit.HOURS;
                        chunkSeconds = unit.toSeconds(Long.parseLong(StringsKt.trim(chunk).toString()));
                        total += chunkSeconds;
                    } else if (!StringsKt.contains(unitName, "M", true)) {
                        if (StringsKt.contains(unitName, "S", true)) {
                            // Seconds are parsed as an int and added without conversion.
                            chunkSeconds = Integer.parseInt(StringsKt.trim(chunk).toString());
                            total += chunkSeconds;
                        }
                    } else {
                        unit = TimeUnit.MINUTES;
                        chunkSeconds = unit.toSeconds(Long.parseLong(StringsKt.trim(chunk).toString()));
                        total += chunkSeconds;
                    }
                }
            }
            index = nextIndex;
        }

        return total;
    }

    /**
     * Writes the hours, minutes and seconds of durationSeconds into the digits in the format's
     * unit order, then redraws and validates. Example: if the split gives 1 hour, 2 minutes and 5
     * seconds, HH_MM_SS writes "010205".
     */
    public final void setDuration(long durationSeconds) {
        TimeInfo duration = TimeExtKt.splitTime(durationSeconds);
        duration.getDays();
        long hours = duration.getHours();
        long minutes = duration.getMinutes();
        long seconds = duration.getSeconds();
        StringBuilder buffer = new StringBuilder();
        switch (format) {
            // HH_MM_SS has no break, so after the hours it continues into MM_SS to append minutes
            // and seconds; HH_MM likewise continues into MM.
            case HH_MM_SS:
                buffer.append(StringsKt.padStart(String.valueOf(hours), 2, '0'));
            case MM_SS:
                buffer.append(StringsKt.padStart(String.valueOf(minutes), 2, '0'));
                buffer.append(StringsKt.padStart(String.valueOf(seconds), 2, '0'));
                break;
            case HH_MM:
                buffer.append(StringsKt.padStart(String.valueOf(hours), 2, '0'));
            case MM:
                buffer.append(StringsKt.padStart(String.valueOf(minutes), 2, '0'));
                break;
            // Only the first character of the minutes text is kept, followed by two-digit seconds;
            // 7 minutes 5 seconds gives "705".
            case M_SS:
                String minuteDigit = String.valueOf(minutes).substring(0, RangesKt.coerceAtMost(String.valueOf(minutes).length(), 1));
                Intrinsics.checkNotNullExpressionValue(minuteDigit, "this as java.lang.String…ing(startIndex, endIndex)");
                buffer.append(minuteDigit);
                buffer.append(StringsKt.padStart(String.valueOf(seconds), 2, '0'));
                break;
            case HH:
                buffer.append(StringsKt.padStart(String.valueOf(hours), 2, '0'));
                break;
            case SS:
                buffer.append(StringsKt.padStart(String.valueOf(seconds), 2, '0'));
                break;
            default:
                break;
        }

        // Replaces the previous digits entirely rather than appending to them.
        digits.setLength(0);
        CharSequence trimmed = StringsKt.trim(buffer);

        for (int i = 0; i < trimmed.length(); ++i) {
            char digit = trimmed.charAt(i);
            digits.append(digit);
        }

        binding.valueText.setText((CharSequence) buildDisplayText());
        updateDisplay();
    }

    /**
     * Spans exactly the text just appended.
     */
    private final void appendSpan(SpannableStringBuilder builder, CharSequence text, Object span) {
        int initLength = text.length();
        builder.append(text);
        builder.setSpan(span, builder.length() - initLength, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    /**
     * Builds the spanned duration text used in the at-least and at-most messages: days and hours
     * only when non-zero, then minutes, with numbers in valueTextSize and resource labels in
     * labelTextSize. Zero or negative input returns empty text. Example: 5400000 ms is 1 hour 30
     * minutes, giving 1, the hour label, a space, 30, the minute label.
     */
    private final SpannableString formatDuration(long durationMillis) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (durationMillis > 0L) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Each part is narrowed through int, and the remainder left after each unit feeds the
            // next, so seconds are only what remains below a full minute.
            long days = (long) ((int) unit.toDays(durationMillis));
            long millisLeft = durationMillis - TimeUnit.DAYS.toMillis(days);
            long hours = (long) ((int) unit.toHours(millisLeft));
            millisLeft -= TimeUnit.HOURS.toMillis(hours);
            long minutes = (long) ((int) unit.toMinutes(millisLeft));
            millisLeft -= TimeUnit.MINUTES.toMillis(minutes);
            long seconds = (long) ((int) unit.toSeconds(millisLeft));
            int labelTextSize = context.getResources().getDimensionPixelSize(durationpicker.DimenRes.labelTextSize);
            int valueTextSize = context.getResources().getDimensionPixelSize(durationpicker.DimenRes.valueTextSize);
            if (days > 0L) {
                appendSpan(builder, (CharSequence) String.valueOf(days), new AbsoluteSizeSpan(valueTextSize));
                String dayLabel = context.getString(R.string.sheets_day_code);
                Intrinsics.checkNotNullExpressionValue(dayLabel, "ctx.getString(R.string.sheets_day_code)");
                appendSpan(builder, (CharSequence) dayLabel, new AbsoluteSizeSpan(labelTextSize));
                builder.append((CharSequence) "  ");
            }

            if (hours > 0L) {
                appendSpan(builder, (CharSequence) String.valueOf(hours), new AbsoluteSizeSpan(valueTextSize));
                String hourLabel = context.getString(R.string.sheets_hour_code);
                Intrinsics.checkNotNullExpressionValue(hourLabel, "ctx.getString(R.string.sheets_hour_code)");
                appendSpan(builder, (CharSequence) hourLabel, new AbsoluteSizeSpan(labelTextSize));
                builder.append((CharSequence) " ");
            }

            // Minutes appear when there is any minute or second part, or when days and hours are
            // both zero; exactly one hour shows only the hour part. Seconds never get a label of
            // their own, so 30000 ms shows 1 with the minute label.
            if (minutes > 0L || seconds > 0L || (hours == 0L && days == 0L)) {
                // Remaining seconds round the minutes up
                String minuteValue = String.valueOf(seconds > 0L ? minutes + 1L : minutes);
                appendSpan(builder, (CharSequence) minuteValue, new AbsoluteSizeSpan(valueTextSize));
                String minuteLabel = context.getString(R.string.sheets_minute_code);
                Intrinsics.checkNotNullExpressionValue(minuteLabel, "ctx.getString(R.string.sheets_minute_code)");
                appendSpan(builder, (CharSequence) minuteLabel, new AbsoluteSizeSpan(labelTextSize));
                builder.append((CharSequence) " ");
            }
        }

        return new SpannableString((CharSequence) builder);
    }

    /**
     * Builds the valueText content: the digits left-padded with zeros to format.getLength(), a
     * unit label after each group, each digit group in inactiveColor, a leading activeColor span
     * and an underline. Example: if format.getLength() is 4, digits "130" under MM_SS become
     * "0130", shown as "01", minute label, space, "30", second label.
     */
    private final SpannableStringBuilder buildDisplayText() {
        int labelTextSize = context.getResources().getDimensionPixelSize(durationpicker.DimenRes.labelTextSize);
        SpannableStringBuilder builder = new SpannableStringBuilder((CharSequence) (new SpannableString((CharSequence) digits)));
        // Negative when the digits are longer than the format; in that case nothing is padded.
        int digitsDifference = format.getLength() - digits.length();

        for (int i = 0; i < digitsDifference; ++i) {
            builder.insert(0, (CharSequence) "0");
        }

        List units = StringsKt.split(format.name(), new String[]{"_"}, false, 0);
        Iterator iterator = units.iterator();
        int index = 0;
        int displayIndex = 0;

        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            String value = (String) item;
            // displayIndex is where this unit's digits begin in the builder, which already holds
            // the labels of earlier units; the group spans as many characters as the unit name has
            // letters.
            int groupEnd = displayIndex + value.length();
            String separator;
            // Every label except the last gets a trailing space.
            if (CollectionsKt.getLastIndex(units) != index) {
                separator = " ";
            } else {
                separator = "";
            }

            SpannableString chunk;
            if (StringsKt.contains(value, "H", true)) {
                chunk = new SpannableString(context.getString(R.string.sheets_hour_code) + separator);
            } else if (StringsKt.contains(value, "M", true)) {
                chunk = new SpannableString(context.getString(R.string.sheets_minute_code) + separator);
            } else if (StringsKt.contains(value, "S", true)) {
                chunk = new SpannableString(context.getString(R.string.sheets_second_code) + separator);
            } else {
                chunk = new SpannableString((CharSequence) "");
            }

            // The label gets the smaller label size.
            chunk.setSpan(new AbsoluteSizeSpan(labelTextSize), 0, StringsKt.getLastIndex((CharSequence) chunk) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.insert(groupEnd, (CharSequence) chunk);
            builder.setSpan(new ForegroundColorSpan(inactiveColor), groupEnd - value.length(), groupEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Moves past the inserted label, so the next group starts at its first digit.
            displayIndex = groupEnd + chunk.length();
            index = nextIndex;
        }

        // Find the first non-zero digit; everything before it gets the active color
        int length = builder.length();
        int cursorPosition = 0;
        while (true) {
            if (cursorPosition >= length) {
                cursorPosition = -1;
                break;
            }

            char character = builder.charAt(cursorPosition);
            if (Character.isDigit(character) && character != '0') {
                break;
            }

            ++cursorPosition;
        }

        // When no digit is non-zero, the active span ends two characters before the end. That is
        // where the underline below starts, on the character just before the final one.
        int highlightEnd = cursorPosition == -1 ? StringsKt.getLastIndex((CharSequence) builder) - 1 : cursorPosition;
        // The active span sits on top of the inactive group colors set above.
        builder.setSpan(new ForegroundColorSpan(activeColor), 0, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), StringsKt.getLastIndex((CharSequence) builder) - 1, StringsKt.getLastIndex((CharSequence) builder), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Removes the last digit when there is one; the display is redrawn and validated even when
     * nothing was removed, and empty digits make updateDisplay report false.
     */
    private final void backspace() {
        if (digits.length() > 0) {
            digits.deleteCharAt(StringsKt.getLastIndex((CharSequence) digits));
        }

        binding.valueText.setText((CharSequence) buildDisplayText(), TextView.BufferType.SPANNABLE);
        updateDisplay();
    }

    /**
     * Empties the digits; buildDisplayText then shows only padding zeros and labels, and
     * updateDisplay reports false without computing a total.
     */
    private final void clear() {
        digits.setLength(0);
        binding.valueText.setText((CharSequence) this.buildDisplayText(), TextView.BufferType.SPANNABLE);
        updateDisplay();
    }

    /**
     * Enters digits from the right: a full buffer first loses its leading digit. With four allowed
     * digits, "1234" then 5 gives "2345"; from the starting "0", typing 1 and then 5 gives "015".
     */
    private final void appendDigit(int digit) {
        if (digits.length() >= format.getLength()) {
            digits.deleteCharAt(0);
        }

        digits.append(digit);
        binding.valueText.setText((CharSequence) buildDisplayText());
        updateDisplay();
    }

    /**
     * Empty digits count as invalid without calling getTotalSeconds. Otherwise the total is
     * checked against minSeconds, then maxSeconds. A total out of range makes the validation text
     * visible with an at-least or at-most message, the limit converted to milliseconds for
     * formatDuration, and reports false; a total in range hides the text and reports true.
     */
    private final void updateDisplay() {
        Function1<Boolean, Unit> listener;
        if (digits.length() > 0) {
            long duration = getTotalSeconds();
            if (duration < minSeconds) {
                binding.validationText.setVisibility(0);
                SpannableString minText = formatDuration(minSeconds * 1000L);
                binding.validationText.setText((CharSequence) context.getString(R.string.sheets_at_least_placeholder, minText));
                listener = changeListener;
                if (listener != null) {
                    listener.invoke(Boolean.FALSE);
                }
            } else if (duration > maxSeconds) {
                binding.validationText.setVisibility(0);
                SpannableString maxText = formatDuration(maxSeconds * 1000L);
                binding.validationText.setText((CharSequence) context.getString(R.string.sheets_at_most_placeholder, maxText));
                listener = changeListener;
                if (listener != null) {
                    listener.invoke(Boolean.FALSE);
                }
            } else {
                binding.validationText.setVisibility(8);
                listener = changeListener;
                if (listener != null) {
                    listener.invoke(Boolean.TRUE);
                }
            }
        } else {
            binding.validationText.setVisibility(8);
            listener = changeListener;
            if (listener != null) {
                listener.invoke(Boolean.FALSE);
            }
        }

    }

}
