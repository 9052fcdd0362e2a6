/*
 * On/off switch field with an optional tag and index. setOn calls the toggle listener with the new
 * value before storing it. dispatch passes the current state to the dispatch listener, saveState
 * writes it as a boolean under keyFor(index), and the field counts as valid only when it is on.
 */
package app.form;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ToggleField extends FormField {
    private boolean on;
    private String tag;
    private Integer index;
    private Function1<? super Boolean, Unit> toggleListener;
    private Function1<? super Boolean, Unit> dispatchListener;

    public final void setOn(boolean on) {
        Function1<? super Boolean, Unit> listener = this.toggleListener;
        if (listener != null) {
            listener.invoke(on);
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
    public Unit dispatch() {
        Function1<? super Boolean, Unit> listener = this.dispatchListener;
        if (listener != null) {
            listener.invoke(this.on);
            return Unit.INSTANCE;
        }
        // Null rather than Unit.INSTANCE when no dispatch listener is set.
        return null;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        boolean on = this.on;
        String key = this.keyFor(index);
        bundle.putBoolean(key, on);
    }

    @Override
    public boolean isValid() {
        return this.on;
    }
}
