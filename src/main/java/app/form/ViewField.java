package app.form;

import android.os.Bundle;
import android.view.View;

import app.functions.a_2;
import app.functions.l_2;

import app.input.InputItem;

import jg.m_2;

import wf.w_2;

/**
 * Action, saving and validation all go to the optional InputItem. Without one, nothing is saved
 * and the field is always valid.
 */
public final class ViewField extends FormField {
    private Integer viewId;
    private View view;
    private boolean ready;
    private InputItem handler;
    private l_2<? super View, w_2> viewListener;
    private a_2<w_2> actionCallback;

    public final boolean isReady() {
        return this.ready;
    }

    public final View getView() {
        return this.view;
    }

    public final l_2<View, w_2> getViewListener() {
        // Unchecked cast. A listener declared for View or a supertype can still be called with any
        // View.
        return (l_2<View, w_2>)this.viewListener;
    }

    public final Integer getViewId() {
        return this.viewId;
    }

    public void performAction() {
        InputItem inputItem = this.handler;
        if (inputItem != null) {
            inputItem.reset();
        }
    }

    public final void setActionCallback(a_2<w_2> callback) {
        this.actionCallback = callback;
    }

    @Override
    public w_2 dispatch() {
        // Always returns non-null, even with no handler, unlike the listener-based fields.
        this.performAction();
        return w_2.a;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        m_2.f(bundle, "bundle");
        InputItem inputItem = this.handler;
        if (inputItem != null) {
            inputItem.saveState(bundle, index);
        }
    }

    @Override
    public boolean isValid() {
        InputItem inputItem = this.handler;
        boolean isValid = inputItem != null ? inputItem.isValid() : true;
        return isValid;
    }
}
