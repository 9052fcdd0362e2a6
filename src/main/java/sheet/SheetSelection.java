/*
 * Form field that tracks which option index is chosen. setSelectedIndex tells preSelectListener
 * about a new non-null index and then stores it. Later, dispatch hands the stored index to
 * selectListener, saveState copies it into a Bundle, and isValid checks it.
 */
package sheet;

import android.os.Bundle;

import app.form.FormField;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SheetSelection extends FormField {
    private List<SheetOption> options;
    private String label2;
    private Integer defaultIndex;

    private Integer selectedIndex;

    // Notified with the new index before the selection is stored
    private Function1<? super Integer, Unit> preSelectListener;
    private Function1<? super Integer, Unit> selectListener;

    /**
     * Returns Unit only when an index is stored and selectListener exists, after the listener has
     * run; otherwise it returns null without calling anything.
     */
    @Override
    public Unit dispatch() {
        Number index = this.selectedIndex;
        Unit result;
        if (index != null) {
            int value = index.intValue();
            Function1<? super Integer, Unit> listener = this.selectListener;
            if (listener != null) {
                listener.invoke(value);
                result = Unit.INSTANCE;
                return result;
            }
        }

        result = null;
        return result;
    }

    /**
     * Writes under keyFor(index). With no selection nothing is written, so the key is absent
     * rather than holding a placeholder.
     */
    @Override
    public void saveState(Bundle bundle, int index) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Number current = this.selectedIndex;
        if (current != null) {
            int value = current.intValue();
            bundle.putInt(this.keyFor(index), value);
        }

    }

    /**
     * Valid only for a non-null index other than -1: null fails the second test, -1 fails the
     * first, and 2 passes both.
     */
    @Override
    public boolean isValid() {
        Integer current = this.selectedIndex;
        boolean valid;
        if ((current == null || current != -1) && this.selectedIndex != null) {
            valid = true;
        } else {
            valid = false;
        }

        return valid;
    }

    public final String getLabel2() {
        return this.label2;
    }

    public final List<SheetOption> getOptions() {
        return this.options;
    }

    public final Integer getDefaultIndex() {
        return this.defaultIndex;
    }

    public final Integer getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * A null value clears the selection without notifying the listener.
     */
    public final void setSelectedIndex(Integer value) {
        if (value != null) {
            int index = value.intValue();
            Function1 listener = this.preSelectListener;
            if (listener != null) {
                listener.invoke(index);
            }
        }

        this.selectedIndex = value;
    }
}
