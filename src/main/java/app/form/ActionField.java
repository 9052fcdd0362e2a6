/*
 * Form field whose dispatch runs performAction, which is empty here; it saves nothing to the
 * bundle and always reports valid.
 */
package app.form;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ActionField extends FormField {
    private Boolean confirmed;

    public final Boolean getConfirmed() {
        return this.confirmed;
    }

    public void performAction() {
    }

    @Override
    public Unit dispatch() {
        this.performAction();
        return Unit.INSTANCE;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public ActionField() {
        // No key and no setup function, so keyFor falls back to the index and no configuration
        // runs.
        this(null, null);
    }

    public ActionField(String key, Function1<? super ActionField, Unit> func) {
        super(key);
        if (func != null) {
            func.invoke(this);
        }
    }
}
