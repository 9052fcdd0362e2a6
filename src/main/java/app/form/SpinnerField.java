package app.form;

import android.os.Bundle;

import app.functions.l_2;

import java.util.List;

import jg.m_2;

import wf.w_2;

public final class SpinnerField extends FormField {
    private List<String> items;
    private Integer value;
    private l_2<? super Integer, w_2> valueListener;
    private l_2<? super Integer, w_2> dispatchListener;

    /**
     * The listener gets only non-null values and runs before the field changes, so getValue()
     * inside it still returns the old value. Setting null updates the field without calling the
     * listener.
     */
    public final void setValue(Integer value) {
        if (value != null) {
            int intValue = value;
            l_2<? super Integer, w_2> listener = this.valueListener;
            if (listener != null) {
                listener.D(intValue);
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
    public w_2 dispatch() {
        l_2<? super Integer, w_2> listener = this.dispatchListener;
        if (listener == null) {
            return null;
        }
        Integer value = this.value;
        // An unset value reaches the listener as -1. Without a dispatch listener this returns
        // null.
        listener.D(value == null ? -1 : value);
        return w_2.a;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        m_2.f(bundle, "bundle");
        Integer value = this.value;
        // A null value writes no entry, so the key is absent from the bundle.
        if (value != null) {
            int intValue = value;
            String key = this.keyFor(index);
            bundle.putInt(key, intValue);
        }
    }

    @Override
    public boolean isValid() {
        Integer value = this.value;
        // Only -1 fails. A null value counts as valid, unlike in PickerField.
        return value == null || value != -1;
    }
}
