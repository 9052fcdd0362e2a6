package app.form;

import android.os.Bundle;

import app.functions.l_2;

import jg.m_2;

import wf.w_2;

public final class CheckField extends FormField {
    private String title;
    private Integer index;
    private boolean checked;
    private l_2<? super Boolean, w_2> toggleListener;
    private l_2<? super Boolean, w_2> dispatchListener;

    public final void setChecked(boolean checked) {
        this.updateChecked(checked);
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getIndex() {
        return this.index;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * The listener runs before the state is stored, so isChecked() inside it still reads the old
     * state. It also fires when the value does not change.
     */
    public final void updateChecked(boolean checked) {
        l_2<? super Boolean, w_2> listener = this.toggleListener;
        if (listener != null) {
            listener.D(checked);
        }
        this.checked = checked;
    }

    @Override
    public w_2 dispatch() {
        l_2<? super Boolean, w_2> listener = this.dispatchListener;
        if (listener != null) {
            listener.D(this.checked);
            return w_2.a;
        }
        return null;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        m_2.f(bundle, "bundle");
        boolean checked = this.checked;
        String key = this.keyFor(index);
        // Always writes an entry, false included, unlike the fields that skip null.
        bundle.putBoolean(key, checked);
    }

    @Override
    public boolean isValid() {
        // Valid only while checked.
        return this.checked;
    }

    /**
     * func is called once with this field after the key is set, so it can configure the field
     * before it is used.
     */
    public CheckField(String key, l_2<? super CheckField, w_2> func) {
        super(key);
        m_2.f(func, "func");
        func.D(this);
    }
}
