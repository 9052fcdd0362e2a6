/*
 * Bottom sheet that shows a time selector and reports the chosen values to a callback. showIn
 * stores the context and width, runs the caller's setup function, where setTime, setUse24Hour and
 * setListener are meant to be called, and then shows the sheet. When the view is built,
 * onCreateLayoutView inflates and keeps the binding. onViewCreated then creates an AlarmCategory
 * from that binding with the stored time and clock format, and wires the positive button. Pressing
 * that button goes through SaveCallback and onSaveClicked to save, which reads the selector's
 * triple, hands it to the listener and dismisses the sheet.
 */
package app.ixlanor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.SheetsBinding;

import java.util.Calendar;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import com.maxkeppeler.sheets.core.Sheet;

public final class IxlaNor extends Sheet {

    private final String tag = "IxlaNor";
    /**
     * Assigned only in onViewCreated, so save depends on the view having been created first.
     */
    private AlarmCategory selector;
    private Function3<? super Long, ? super Integer, ? super Integer, Unit> listener;
    /**
     * Defaults to the current time, captured when the sheet object is constructed rather than when
     * it is shown.
     */
    private long time = Calendar.getInstance().getTimeInMillis();
    private SheetsBinding binding;
    private boolean use24Hour = true;

    private void save() {
        AlarmCategory selector = this.selector;
        if (selector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selector");
            selector = null;
        }
        Triple<Long, Integer, Integer> time = selector.getSelection();
        Function3<? super Long, ? super Integer, ? super Integer, Unit> listener = this.listener;
        // The listener is optional. Without one the selection is dropped, but the sheet still closes.
        if (listener != null) listener.invoke(time.getFirst(), time.getSecond(), time.getThird());
        dismiss();
    }

    // Default-argument variant: bit 2 of the mask means width was omitted.
    public static IxlaNor showIn(IxlaNor $this, Context ctx, Integer width, Function1<? super IxlaNor, Unit> func, int mask, Object obj) {
        if ((mask & 2) != 0) {
            width = null;
        }
        return $this.showIn(ctx, width, func);
    }

    /**
     * Read only in onViewCreated, so a value set after the view exists no longer reaches the
     * selector.
     */
    public final void setUse24Hour(boolean use24Hour) {
        this.use24Hour = use24Hour;
    }

    /**
     * Like use24Hour, this is passed to the selector only once, in onViewCreated. Later calls
     * update the field but not the displayed time.
     */
    public final void setTime(long time) {
        this.time = time;
    }

    /**
     * The listener is read only when save runs, so it can be set at any time before the positive
     * button is pressed. A null argument fails the parameter check.
     */
    public final void setListener(Function3<? super Long, ? super Integer, ? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public String getDialogTag() {
        // Always returns the constant "IxlaNor".
        return this.tag;
    }

    public final IxlaNor showIn(Context ctx, Integer width, Function1<? super IxlaNor, Unit> func) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        // Context and width are set before func runs, and show comes last, so values set inside
        // func are in place before the view is built.
        setWindowContext(ctx);
        setWidth(width);
        func.invoke(this);
        show();
        return this;
    }

    @Override
    public View onCreateLayoutView() {
        SheetsBinding sheetsBindingInflate = SheetsBinding.inflate(LayoutInflater.from(requireActivity()));
        Intrinsics.checkNotNullExpressionValue(sheetsBindingInflate, "it");
        this.binding = sheetsBindingInflate;
        ConstraintLayout root = sheetsBindingInflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f\u2026lso { binding = it }.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The positive button runs SaveCallback, which calls onSaveClicked and thus save.
        setButtonPositiveListener(new SaveCallback(this));
        Context ctx = requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        SheetsBinding sheetsBinding = this.binding;
        // This relies on onCreateLayoutView having run first to set the binding.
        if (sheetsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sheetsBinding = null;
        }
        // The selector is built from the inflated binding and the use24Hour value current at this
        // moment.
        AlarmCategory alarmCategory = new AlarmCategory(ctx, sheetsBinding, this.use24Hour);
        this.selector = alarmCategory;
        alarmCategory.setTime(this.time);
    }

    /**
     * Static bridge that lets SaveCallback reach the private save method.
     */
    public static final void onSaveClicked(IxlaNor $this) {
        $this.save();
    }
}
