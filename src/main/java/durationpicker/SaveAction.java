/*
 * Zero-argument function reference bound to a DurationSheet; invoking it runs the sheet's private
 * save through access$save and returns Unit.
 */
package durationpicker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class SaveAction extends FunctionReferenceImpl implements Function0 {
    SaveAction(Object receiver) {
        super(0, receiver, DurationSheet.class, "save", "save()V", 0);
    }

    public final void save() {
        DurationSheet.access$save((DurationSheet) this.receiver);
    }

    @Override
    public Object invoke() {
        this.save();
        return Unit.INSTANCE;
    }
}
