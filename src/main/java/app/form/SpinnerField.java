/*
 * Drop-down field whose value indexes items, with null meaning no value. setValue notifies the
 * value listener for a non-null value before storing it. dispatch hands the value to the dispatch
 * listener with null mapped to -1 and returns null when no listener is set. saveState writes an
 * int only when the value is set.
 */
package app.form;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class SpinnerField extends FormField {
    private List<String> items;
    private Integer value;
    private Function1<? super Integer, Unit> valueListener;
    private Function1<? super Integer, Unit> dispatchListener;

    public final void setValue(Integer value) {
        if (value != null) {
            int intValue = value;
            Function1<? super Integer, Unit> listener = this.valueListener;
            if (listener != null) {
                listener.invoke(intValue);
            }
        }
        this.value = value;
    }

    public final List<String> getItems() {
        return items;
    }

    public final Integer getValue() {
        return value;
    }

    @Override
    public Unit dispatch() {
        Function1<? super Integer, Unit> listener = this.dispatchListener;
        if (listener == null) {
            return null;
        }
        Integer value = this.value;
        listener.invoke(value == null ? -1 : value);
        return Unit.INSTANCE;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Integer value = this.value;
        if (value != null) {
            int intValue = value;
            String key = this.keyFor(index);
            bundle.putInt(key, intValue);
        }
    }

    @Override
    public boolean isValid() {
        Integer value = this.value;
        // A null value counts as valid here; only an explicit -1 fails, so null gives true, 3
        // gives true and -1 gives false.
        return value == null || value != -1;
    }
}
