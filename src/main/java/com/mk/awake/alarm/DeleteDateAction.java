/*
 * Bound function reference that forwards its int argument to onDeleteDate on the AlarmViewModel
 * given as receiver.
 */
package com.mk.awake.alarm;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DeleteDateAction extends FunctionReferenceImpl implements Function1 {
    DeleteDateAction(Object obj) {
        // The name and signature strings only describe the reference; deleteDate makes the actual
        // call.
        super(1, obj, AlarmViewModel.class, "onDeleteDate", "onDeleteDate(I)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        deleteDate(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The receiver must be an AlarmViewModel, or this cast throws ClassCastException.
     */
    public final void deleteDate(int i) {
        ((AlarmViewModel) this.receiver).onDeleteDate(i);
    }
}
