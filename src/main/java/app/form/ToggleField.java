package app.form;

import android.os.Bundle;

import app.functions.l_2;

import jg.m_2;

import wf.w_2;

public final class ToggleField extends FormField {
    private boolean on;
    private String tag;
    private Integer index;
    private l_2<? super Boolean, w_2> toggleListener;
    private l_2<? super Boolean, w_2> dispatchListener;

    /**
     * The listener runs before the state is stored, so isOn() inside it still reads the old state.
     * It also fires when the value does not change.
     */
    public final void setOn(boolean on) {
        l_2<? super Boolean, w_2> listener = this.toggleListener;
        if (listener != null) {
            listener.D(on);
        }
        this.on = on;
    }

    public final String getTag() {
        return this.tag;
    }

    public final Integer getIndex() {
        return this.index;
    }

    public final boolean isOn() {
        return this.on;
    }

    @Override
    public w_2 dispatch() {
        l_2<? super Boolean, w_2> listener = this.dispatchListener;
        if (listener != null) {
            listener.D(this.on);
            return w_2.a;
        }
        return null;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        m_2.f(bundle, "bundle");
        boolean on = this.on;
        String key = this.keyFor(index);
        // Always writes an entry, false included.
        bundle.putBoolean(key, on);
    }

    @Override
    public boolean isValid() {
        // Valid only while on, so a switched-off toggle fails validation.
        return this.on;
    }
}
