package app.form;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A line of information in an input sheet: it shows a text and takes no input, so it saves
 * nothing and is always valid.
 */
public final class InfoField extends FormField {
    private Integer textRes;

    public InfoField(String key, Function1<? super InfoField, Unit> func) {
        super(key);
        Intrinsics.checkNotNullParameter(func, "func");
        func.invoke(this);
    }

    public final void setText(int textRes) {
        this.textRes = textRes;
    }

    public final Integer getTextRes() {
        return this.textRes;
    }

    @Override
    public Unit dispatch() {
        return null;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
