/*
 * Form field tied to an Android View, tracked through the view, a view id, a ready flag and a view
 * listener. dispatch always returns Unit.INSTANCE, even when no action callback is set, because it
 * goes through performAction either way.
 */
package app.form;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.input.InputItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * The action goes to the optional action callback; saving and validation go to the optional
 * InputItem. Without an item, nothing is saved and the field is always valid.
 */
public final class ViewField extends FormField {
    private Integer viewId;
    private View view;
    private boolean ready;
    private InputItem handler;
    private Function1<? super View, Unit> viewListener;
    private Function0<Unit> actionCallback;

    public final boolean isReady() {
        return this.ready;
    }

    public final View getView() {
        return this.view;
    }

    /**
     * Narrows the stored Function1<? super View, Unit> to Function1<View, Unit> with an unchecked
     * cast, so callers can invoke it with a View.
     */
    public final Function1<View, Unit> getViewListener() {
        return (Function1<View, Unit>)this.viewListener;
    }

    public final Integer getViewId() {
        return this.viewId;
    }

    public void performAction() {
        Function0<Unit> callback = this.actionCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Accepts null, which clears the callback and makes performAction do nothing.
     */
    public final void setActionCallback(Function0<Unit> callback) {
        this.actionCallback = callback;
    }

    @Override
    public Unit dispatch() {
        this.performAction();
        return Unit.INSTANCE;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        InputItem inputItem = this.handler;
        if (inputItem != null) {
            // Passes the same index through, so the item decides which key it writes.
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
