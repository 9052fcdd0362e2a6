/*
 * Check-box form field holding a checked flag plus an optional label resource, title and index.
 * Setting the flag goes through updateChecked, which notifies the toggle listener and then stores
 * the value. dispatch hands the current flag to the dispatch listener, and saveState writes it as
 * a boolean under keyFor(index). The field counts as valid only while checked, and the constructor
 * requires a setup function and runs it on the new instance.
 */
package app.form;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class CheckField extends FormField {
    private String title;
    private Integer textRes;
    private Integer index;
    private boolean checked;
    private Function1<? super Boolean, Unit> toggleListener;
    private Function1<? super Boolean, Unit> dispatchListener;

    public final void setChecked(boolean checked) {
        this.updateChecked(checked);
    }

    /** Label of the check box. */
    public final void setText(int textRes) {
        this.textRes = textRes;
    }

    public final Integer getTextRes() {
        return this.textRes;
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
     * The listener runs before the field is assigned, so a listener that reads isChecked() still
     * sees the previous value; it also fires when the value does not change.
     */
    public final void updateChecked(boolean checked) {
        Function1<? super Boolean, Unit> listener = this.toggleListener;
        if (listener != null) {
            listener.invoke(checked);
        }
        this.checked = checked;
    }

    @Override
    public Unit dispatch() {
        Function1<? super Boolean, Unit> listener = this.dispatchListener;
        if (listener != null) {
            listener.invoke(this.checked);
            return Unit.INSTANCE;
        }
        // Null, not Unit.INSTANCE, signals that no dispatch listener was set.
        return null;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        boolean checked = this.checked;
        String key = this.keyFor(index);
        bundle.putBoolean(key, checked);
    }

    @Override
    public boolean isValid() {
        return this.checked;
    }

    public CheckField(String key, Function1<? super CheckField, Unit> func) {
        super(key);
        Intrinsics.checkNotNullParameter(func, "func");
        func.invoke(this);
    }
}
