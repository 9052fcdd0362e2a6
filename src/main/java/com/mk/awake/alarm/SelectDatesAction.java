/*
 * Zero-argument bound reference, described as AlarmFragment.onSelectDates, that shows the date
 * type dialog on the receiver fragment through accessShowDateTypeDialog.
 */
package com.mk.awake.alarm;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class SelectDatesAction extends FunctionReferenceImpl implements Function0 {
    SelectDatesAction(Object obj) {
        super(0, obj, AlarmFragment.class, "onSelectDates", "onSelectDates()V", 0);
    }

    @Override
    public Object invoke() {
        selectDates();
        return Unit.INSTANCE;
    }

    public final void selectDates() {
        AlarmFragment.accessShowDateTypeDialog((AlarmFragment) this.receiver);
    }
}
