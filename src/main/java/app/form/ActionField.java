package app.form;

import android.os.Bundle;

import app.functions.l_2;

import jg.m_2;

import wf.w_2;

public final class ActionField extends FormField {
    private Boolean confirmed;

    public final Boolean getConfirmed() {
        return this.confirmed;
    }

    /**
     * Empty hook. dispatch() always calls it and returns non-null.
     */
    public void performAction() {
    }

    @Override
    public w_2 dispatch() {
        this.performAction();
        return w_2.a;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        // Writes nothing, so an action field leaves no saved state.
        m_2.f(bundle, "bundle");
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public ActionField() {
        this(null, null);
    }

    /**
     * func is optional. With null, configuration is skipped, as the no-arg constructor does.
     */
    public ActionField(String key, l_2<? super ActionField, w_2> func) {
        super(key);
        if (func != null) {
            func.D(this);
        }
    }
}
