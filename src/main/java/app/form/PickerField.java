/*
 * Choice-list field whose selection is an index into choices, or null when nothing is picked.
 * setSelection notifies the selection listener for a non-null value and then stores it. dispatch
 * sends the selection to the pick listener with null mapped to -1, and saveState writes it as an
 * int only when it is set.
 */
package app.form;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PickerField extends FormField {
    private List<String> choices;
    private Integer selection;
    private Function1<? super Integer, Unit> selectionListener;
    private Function1<? super Integer, Unit> pickListener;

    public final void setSelection(Integer value) {
        if (value != null) {
            int intValue = value;
            Function1<? super Integer, Unit> listener = this.selectionListener;
            if (listener != null) {
                listener.invoke(intValue);
            }
        }
        this.selection = value;
    }

    public final List<String> getChoices() {
        return this.choices;
    }

    public final Integer getSelection() {
        return this.selection;
    }

    @Override
    public Unit dispatch() {
        Function1<? super Integer, Unit> listener = this.pickListener;
        if (listener != null) {
            Integer num = this.selection;
            listener.invoke(num == null ? -1 : num.intValue());
            return Unit.INSTANCE;
        }
        return null;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Integer num = this.selection;
        if (num != null) {
            int intValue = num.intValue();
            String key = this.keyFor(index);
            bundle.putInt(key, intValue);
        }
    }

    @Override
    public boolean isValid() {
        Integer num = this.selection;
        // Valid only when a selection exists and is not -1: null fails the right-hand test, -1
        // fails the left, and 0 passes both.
        return (num == null || num != -1) && this.selection != null;
    }
}
