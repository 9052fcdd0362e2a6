/*
 * Receives the duration picked in the sheet, saves it through the view model and rewrites the
 * row's value text, so the screen shows the new value without a full rebind.
 */
package com.mk.awake.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

import de.ViewBindingsKt;

import app.theme.DateTimeUtils;

final class SnoozeDurationPickedListener extends Lambda implements Function1 {
    final AlarmFragment fragment;
    final ValueRowBinding row;

    SnoozeDurationPickedListener(AlarmFragment fragment, ValueRowBinding row) {
        super(1);
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public Object invoke(Object obj) {
        onDurationSelected(((Number) obj).longValue());
        return Unit.INSTANCE;
    }

    public final void onDurationSelected(long seconds) {
        // The picker reports seconds; the stored value is in milliseconds.
        AlarmFragment.accessGetViewModel(fragment).setSnoozeAutoTime(seconds * 1000);
        // The same millisecond figure is saved and formatted, so a pick of 150 seconds stores
        // 150000 and also displays 150000 ms. The multiplication is done on a long, so it cannot
        // overflow int.
        ViewBindingsKt.bindValue$default(row, null, null, DateTimeUtils.formatMinutesSeconds(seconds * 1000), null, null, 27, null);
    }
}
