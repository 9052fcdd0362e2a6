/*
 * Converts between ISO-8601 text and java.time values, and renders millisecond durations and
 * timestamps as plain or size-spanned text. The duration formatters split millis the same way:
 * they peel off days, hours, minutes and seconds, subtracting each whole unit before computing the
 * next. The variants taking a mask fill chosen arguments with defaults and then delegate. The ISO
 * writers pin output to UTC, while formatDate and formatHourMinute use the device time zone and
 * the SS and mm:ss formatters use GMT.
 */
package app.theme;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.mk.awake.R;

import core.AppHolder;
import kotlin.text.StringsKt;

public final class DateTimeUtils {
   /**
    * Keeps the wall-clock fields as written and drops the offset instead of converting to the
    * device zone; malformed text throws DateTimeParseException.
    */
   public static final LocalDateTime parseLocalDateTime(CharSequence dateTimeInstant) {
      LocalDateTime result = ZonedDateTime.parse(dateTimeInstant).toLocalDateTime();
      return result;
   }

   /**
    * Example: 90061000 ms with showDays true and the default separators gives "1 01:01:01"; with
    * showDays false it gives "25:01:01"; 65000 ms gives "01:05".
    */
   public static final String formatDurationHms(final long millis, final boolean showDays, final String separatorDays, final String separatorHHMMSS) {
      StringBuilder builder = new StringBuilder();
      int days = 0;
      long remaining = millis;
      // With showDays false, days stay zero, so whole days fold into the hours figure.
      if (showDays) {
         days = (int)TimeUnit.MILLISECONDS.toDays(millis);
         remaining -= TimeUnit.DAYS.toMillis(days);
      }

      int hours = (int)TimeUnit.MILLISECONDS.toHours(remaining);
      remaining -= TimeUnit.HOURS.toMillis(hours);
      int minutes = (int)TimeUnit.MILLISECONDS.toMinutes(remaining);
      remaining -= TimeUnit.MINUTES.toMillis(minutes);
      int seconds = (int)TimeUnit.MILLISECONDS.toSeconds(remaining);
      if (showDays && days > 0) {
         builder.append(String.valueOf(days));
         builder.append(separatorDays);
      }

      String part;
      // Hours are zero-padded only after a days prefix; otherwise they print bare, or not at all
      // when zero, while minutes and seconds always print as two digits.
      if (hours > 0 && showDays && days > 0) {
         part = StringsKt.padStart(String.valueOf(hours), 2, '0');
         builder.append(part);
         builder.append(separatorHHMMSS);
      } else if (hours > 0) {
         part = String.valueOf(hours);
         builder.append(part);
         builder.append(separatorHHMMSS);
      }

      part = StringsKt.padStart(String.valueOf(minutes), 2, '0');
      builder.append(part);
      builder.append(separatorHHMMSS);
      part = StringsKt.padStart(String.valueOf(seconds), 2, '0');
      builder.append(part);
      String result = builder.toString();
      return result;
   }

   /**
    * Each set bit in mask replaces one argument before delegating: 1 sets showDays to false, 2
    * sets separatorDays to a space, 4 sets separatorHHMMSS to a colon.
    */
   public static String formatDurationHms$default(long millis, boolean showDays, String separatorDays, String separatorHHMMSS, int mask, Object marker) {
      if ((mask & 1) != 0) {
         showDays = false;
      }

      if ((mask & 2) != 0) {
         separatorDays = " ";
      }

      if ((mask & 4) != 0) {
         separatorHHMMSS = ":";
      }

      return formatDurationHms(millis, showDays, separatorDays, separatorHHMMSS);
   }

   /**
    * Returns an empty builder for zero or negative millis. Numbers get the large text size and
    * unit codes the small one. Days are followed by two spaces and hours and minutes by one, so a
    * non-empty result ends with a space.
    */
   public static final SpannableStringBuilder formatDurationSpans(long millis, boolean showAndSeconds) {
      SpannableStringBuilder spannable = new SpannableStringBuilder();
      if (millis > 0L) {
         // a started minute counts as a full one, carried into the hours and days
         long minute = TimeUnit.MINUTES.toMillis(1);
         millis = (millis + minute - 1) / minute * minute;
         // Example: 61000 ms has become 120000, giving just 2 and the minute code; 3600001 ms has
         // become 3660000, giving 1 hour and 1 minute.
         int days = (int)TimeUnit.MILLISECONDS.toDays(millis);
         long remaining = millis - TimeUnit.DAYS.toMillis(days);
         int hours = (int)TimeUnit.MILLISECONDS.toHours(remaining);
         remaining -= TimeUnit.HOURS.toMillis(hours);
         int minutes = (int)TimeUnit.MILLISECONDS.toMinutes(remaining);
         remaining -= TimeUnit.MINUTES.toMillis(minutes);
         int seconds = (int)TimeUnit.MILLISECONDS.toSeconds(remaining);
         AppHolder.Companion app = AppHolder.Companion;
         int unitSize = app.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_small);
         int numberSize = app.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_large);
         if (days > 0) {
            String text = String.valueOf(days);
            spannable.append(text, new AbsoluteSizeSpan(numberSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = app.getContext().getString(R.string.day_code);
            spannable.append(text, new AbsoluteSizeSpan(unitSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append("  ");
         }

         if (hours > 0) {
            String text = String.valueOf(hours);
            spannable.append(text, new AbsoluteSizeSpan(numberSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = app.getContext().getString(R.string.hour_code);
            spannable.append(text, new AbsoluteSizeSpan(unitSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(" ");
         }

         // Minutes show when nonzero, or when showAndSeconds is false and either hours or days is
         // zero.
         if (minutes > 0 || !showAndSeconds && (hours == 0 || days == 0)) {
            // a started minute counts as a full one
            String text = String.valueOf(seconds > 0 ? minutes + 1 : minutes);
            spannable.append(text, new AbsoluteSizeSpan(numberSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = app.getContext().getString(R.string.minute_code);
            spannable.append(text, new AbsoluteSizeSpan(unitSize), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(" ");
         }
      }

      return spannable;
   }

   public static SpannableStringBuilder formatDurationSpans$default(long millis, boolean showAndSeconds, int mask, Object marker) {
      if ((mask & 2) != 0) {
         showAndSeconds = false;
      }

      return formatDurationSpans(millis, showAndSeconds);
   }

   /**
    * Minutes print only when hours or minutes are nonzero, unpadded when there are no hours.
    * showAndSeconds decides whether seconds and the separator before them appear. With defaults,
    * 3725000 ms gives "1:02:05", 125000 gives "2:05", 5000 gives "05" and 0 gives "0". With
    * showAndSeconds false, 3725000 gives "1:02" and anything under a minute gives an empty string.
    */
   public static final String formatDurationFull(final long millis, final boolean showDays, final boolean showAndSeconds, final String separatorDays, final String separatorHHMMSS) {
      StringBuilder builder = new StringBuilder();
      int days = 0;
      long remaining = millis;
      if (showDays) {
         days = (int)TimeUnit.MILLISECONDS.toDays(millis);
         remaining -= TimeUnit.DAYS.toMillis(days);
      }

      int hours = (int)TimeUnit.MILLISECONDS.toHours(remaining);
      remaining -= TimeUnit.HOURS.toMillis(hours);
      int minutes = (int)TimeUnit.MILLISECONDS.toMinutes(remaining);
      remaining -= TimeUnit.MINUTES.toMillis(minutes);
      int seconds = (int)TimeUnit.MILLISECONDS.toSeconds(remaining);
      if (showDays && days > 0) {
         builder.append(String.valueOf(days));
         builder.append(separatorDays);
      }

      String part;
      if (hours > 0 && showDays && days > 0) {
         part = StringsKt.padStart(String.valueOf(hours), 2, '0');
         builder.append(part);
         builder.append(separatorHHMMSS);
      } else if (hours > 0) {
         part = String.valueOf(hours);
         builder.append(part);
         builder.append(separatorHHMMSS);
      }

      // Once an hour is printed, minutes always follow and are padded even when zero: 3600000 ms
      // gives "1:00:00".
      if (minutes >= 0 && hours > 0) {
         part = StringsKt.padStart(String.valueOf(minutes), 2, '0');
         builder.append(part);
         if (showAndSeconds) {
            builder.append(separatorHHMMSS);
         }
      } else if (minutes > 0) {
         builder.append(String.valueOf(minutes));
         if (showAndSeconds) {
            builder.append(separatorHHMMSS);
         }
      }

      if (showAndSeconds) {
         // For non-negative input this is true only when hours, minutes and seconds are all zero,
         // so 0 ms prints a bare "0".
         if ((seconds < 0 || minutes <= 0) && seconds <= 0 && hours <= 0) {
            part = "0";
         } else {
            part = StringsKt.padStart(String.valueOf(seconds), 2, '0');
         }

         builder.append(part);
      }

      part = builder.toString();
      return part;
   }

   /**
    * Mask bits: 1 sets showDays to false, 2 sets showAndSeconds to true, 4 sets separatorDays to a
    * space, 8 sets separatorHHMMSS to a colon.
    */
   public static String formatDurationFull$default(long millis, boolean showDays, boolean showAndSeconds, String separatorDays, String separatorHHMMSS, int mask, Object marker) {
      if ((mask & 1) != 0) {
         showDays = false;
      }

      if ((mask & 2) != 0) {
         showAndSeconds = true;
      }

      if ((mask & 4) != 0) {
         separatorDays = " ";
      }

      if ((mask & 8) != 0) {
         separatorHHMMSS = ":";
      }

      return formatDurationFull(millis, showDays, showAndSeconds, separatorDays, separatorHHMMSS);
   }

   /**
    * Unlike parseLocalDateTime, this applies the offset, so the same text yields one absolute
    * moment.
    */
   public static final Instant parseInstant(CharSequence dateTimeInstant) {
      Instant result = ZonedDateTime.parse(dateTimeInstant).toInstant();
      return result;
   }

   /**
    * ISO_INSTANT prints UTC with a trailing Z and shows fractional seconds only when they are
    * nonzero.
    */
   public static final String nowIso() {
      String result = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT);
      return result;
   }

   public static final String dateToIso(LocalDate date) {
      // The date's midnight is read as UTC midnight, not local midnight.
      String result = ZonedDateTime.of(date.atStartOfDay(), ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT);
      return result;
   }

   public static final String dateTimeToIso(LocalDateTime dateTime) {
      // The fields are taken as UTC values; there is no conversion from the device zone.
      String result = ZonedDateTime.of(dateTime, ZoneOffset.UTC).format(DateTimeFormatter.ISO_INSTANT);
      return result;
   }

   public static final boolean is24Hour(Context ctx) {
      return DateFormat.is24HourFormat(ctx);
   }

   public static final String formatDate(long millis) {
      // Uses the device's default time zone, so the same millis can print a different day in
      // another zone.
      String result = (new SimpleDateFormat("dd.MM.yy")).format(millis);
      return result;
   }

   public static final String formatMillis(long millis) {
      // SS prints the milliseconds within the second with at least two digits: 1234 gives "234"
      // and 5 gives "05".
      SimpleDateFormat format = new SimpleDateFormat("SS");
      format.setTimeZone(TimeZone.getTimeZone("GMT"));
      String result = format.format(millis);
      return result;
   }

   public static final String formatHourMinute(long millis) {
      // HH is a 24-hour clock in the device time zone, whatever is24Hour reports.
      String result = (new SimpleDateFormat("HH:mm")).format(millis);
      return result;
   }

   public static final String formatMinutesSeconds(long millis) {
      // GMT makes millis read as an elapsed span. Hours are not shown, so 3725000 ms gives "02:05"
      // and the hour is dropped.
      SimpleDateFormat format = new SimpleDateFormat("mm:ss");
      format.setTimeZone(TimeZone.getTimeZone("GMT"));
      String result = format.format(millis);
      return result;
   }

   public static final String reformatIsoDate(String dateIso) {
      // The text is parsed in the default time zone and reprinted in the default locale's medium
      // date style. Any failure, including null or unparseable input, returns null. Text after the
      // date part is ignored by parse.
      SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd");
      java.text.DateFormat toFormat = java.text.DateFormat.getDateInstance();
      String result = null;
      try {
         result = toFormat.format(fromFormat.parse(dateIso));
      } catch (Exception e) {
         result = null;
      }

      return result;
   }
}
