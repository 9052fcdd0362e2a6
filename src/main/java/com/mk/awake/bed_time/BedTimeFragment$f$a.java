/*
 * Handles a tap in the reminder action sheet. The first item opens the reminder duration picker
 * seeded with the current offset, and every other item clears the reminder.
 */
package com.mk.awake.bed_time;

import actionsheet.ActionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$f$a extends Lambda implements Function2 {
    final BedTimeFragment this$0;
    final Long $reminderTime;

    BedTimeFragment$f$a(final BedTimeFragment fragment, final Long l) {
        super(2);
        this.this$0 = fragment;
        this.$reminderTime = l;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        onReminderOptionSelected(((Number) o).intValue(), (ActionItem) o2);
        return Unit.INSTANCE;
    }

    /**
     * Triggers time picker selection or resets it depending on the chosen index.
     */
    public final void onReminderOptionSelected(final int index, final ActionItem actionItem) {
        // Only the position decides the outcome; the item itself is just null-checked.
        Intrinsics.checkNotNullParameter(actionItem, "<anonymous parameter 1>");
        // Index 0 matches the first item that ReminderDialogBuilder adds (set time). The second
        // item (disable), and any later index, falls through to clearing.
        if (index == 0) {
            BedTimeFragment.onShowTimePicker(this.this$0, this.$reminderTime);
        } else {
            BedTimeFragment.onClearSelection(this.this$0);
        }
    }
}
