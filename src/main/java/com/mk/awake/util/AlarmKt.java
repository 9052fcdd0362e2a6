/*
 * Helpers over alarms and challenge presets: listing presets for a category sorted by their
 * localized titles, splitting an alarm's stored dates into expired and upcoming display labels,
 * and checking its per-day string of flag characters. Preset titles come from the shared app
 * context in BaseApp, and date labels use the device locale and the current clock, so results
 * change with language and time.
 */
package com.mk.awake.util;

import app.theme.DateTimeUtils;

import com.mk.awake.bases.BaseApp;
import com.mk.awake.data.models.Alarm;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AlarmKt {
    /**
     * Returns every ChallengeType whose category equals cat, or all of them when cat is ALL, as a
     * mutable list ordered by the string each title resource resolves to.
     */
    public static final List<ChallengeType> presetsFor(ChallengeCategory cat) {
        Intrinsics.checkNotNullParameter(cat, "<this>");
        ChallengeType[] values = ChallengeType.values();
        ArrayList dest = new ArrayList();
        for (ChallengeType element : values) {
            if (element.getCategory() == cat || cat == ChallengeCategory.ALL) {
                dest.add(element);
            }
        }
        // sorted by the localized preset title
        return CollectionsKt.toMutableList((Iterable<ChallengeType>) CollectionsKt.sortedWith(dest, new Comparator<ChallengeType>() {
            @Override
            public final int compare(ChallengeType first, ChallengeType second) {
                BaseApp.Companion ctx = BaseApp.Companion;
                // compareValues uses plain String ordering, so the sort is by character code and
                // not locale-collated; both titles are looked up again on every comparison.
                return ComparisonsKt.compareValues(ctx.getCtx().getString(first.getTitleRes()), ctx.getCtx().getString(second.getTitleRes()));
            }
        }));
    }

    /**
     * Builds three lists from alarm.getDates(): all labels in input order, then the expired ones,
     * then the upcoming ones. Each entry is one ISO date or a 'start:end' range, and every date is
     * joined with the alarm's time of day, so an entry expires only after that moment passes. A
     * null dates list gives three empty lists.
     */
    public static final Triple<List<String>, List<String>, List<String>> getDateLabels(Alarm alarm) {
        String fmt;
        Intrinsics.checkNotNullParameter(alarm, "<this>");
        LocalDateTime now = LocalDateTime.now();
        LocalTime atTime = DateTimeUtils.parseLocalDateTime(alarm.getTime()).toLocalTime();
        List<String> labels = new ArrayList<>();
        List<String> upcoming = new ArrayList<>();
        List<String> expired = new ArrayList<>();
        List<String> dates = alarm.getDates();
        if (dates != null) {
            for (String datePart : dates) {
                LocalDateTime dateTime;
                // "start:end" describes a date range
                if (StringsKt.contains(datePart, ":", false)) {
                    // Only parts 0 and 1 are read, and a part that is not an ISO yyyy-MM-dd date
                    // makes LocalDate.parse throw.
                    List<String> rangeParts = StringsKt.split(datePart, new String[]{":"}, false, 0);
                    LocalDateTime start = LocalDate.parse((CharSequence) rangeParts.get(0)).atTime(atTime);
                    LocalDateTime end = LocalDate.parse((CharSequence) rangeParts.get(1)).atTime(atTime);
                    fmt = start.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)) + " - " + end.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
                    // A range counts as expired only once its end date at the alarm time has
                    // passed; with an alarm at 07:00, a range stays upcoming until 07:00 on its
                    // last day.
                    if (now.isAfter(end)) {
                        expired.add(fmt);
                    } else {
                        upcoming.add(fmt);
                    }
                } else {
                    dateTime = LocalDate.parse(datePart).atTime(atTime);
                    fmt = dateTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
                    // isAfter is strict, so at exactly the alarm moment the date still counts as
                    // upcoming.
                    boolean after = now.isAfter(dateTime);
                    Intrinsics.checkNotNullExpressionValue(fmt, "label");
                    if (after) {
                        expired.add(fmt);
                    } else {
                        upcoming.add(fmt);
                    }
                }
                labels.add(fmt);
            }
        }
        return new Triple<>(labels, expired, upcoming);
    }

    /**
     * True when the string is empty or holds only '0' characters; any other character, not just
     * '1', counts as a set day.
     */
    public static final boolean hasNoDays(Alarm alarm) {
        Intrinsics.checkNotNullParameter(alarm, "<this>");
        String days = alarm.getDays();
        if (days.length() == 0) {
            return true;
        }
        for (int i = 0; i < days.length(); i++) {
            if (days.charAt(i) != '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * Only a '1' counts here, so a string of other non-'0' characters is neither "no days" in
     * hasNoDays nor "any day" here.
     */
    public static final boolean hasAnyDay(Alarm alarm) {
        Intrinsics.checkNotNullParameter(alarm, "<this>");
        String days = alarm.getDays();
        if (days.length() == 0) {
            return false;
        }
        for (int i = 0; i < days.length(); i++) {
            if (days.charAt(i) == '1') {
                return true;
            }
        }
        return false;
    }
}
