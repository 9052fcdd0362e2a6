/*
 * Dialog sheet that collects a duration in seconds. Callers set the format, bounds, initial value
 * and result listener, for example inside the func passed to show. onCreateLayoutView inflates and
 * keeps the binding; onViewCreated then builds a DurationSelector from the settings stored at that
 * moment and applies any initial duration. The selector reports validity through validityListener,
 * which feeds displayButtonPositive. The positive button runs save through SaveAction, handing the
 * selector's total to the listener and dismissing the sheet.
 */
package durationpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;

import com.maxkeppeler.sheets.core.Sheet;

import kotlin.jvm.internal.Intrinsics;

import kb.DurationSheetBinding;

import kotlin.Unit;

public final class DurationSheet extends Sheet {
    private final String tag;
    private DurationSheetBinding binding;
    private DurationSelector selector;
    private Function1<? super Long, Unit> durationListener;
    /**
     * Null means no initial value is applied; otherwise onViewCreated passes it to the selector.
     */
    private Long initialDuration;
    private boolean valid;
    /**
     * format, minDuration and maxDuration are copied into the selector in onViewCreated, so
     * setting them after the view exists does not change that selector.
     */
    private TimeFormat format;
    private long minDuration;
    private long maxDuration;
    private final Function1<Boolean, Unit> validityListener;

    public final void setInitialDuration(long durationSeconds) {
        this.initialDuration = durationSeconds;
    }

    public final void setFormat(TimeFormat format) {
        Intrinsics.checkNotNullParameter(format, "format");
        this.format = format;
    }

    @Override
    public String getDialogTag() {
        return this.tag;
    }

    public final void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public final void setMinDuration(long minDuration) {
        this.minDuration = minDuration;
    }

    /**
     * Default-argument helper: bit 2 of mask replaces listener with null. Example: mask 2 calls
     * onPositive(positiveRes, null).
     */
    public static void onPositive$default(DurationSheet self, int positiveRes, Function1 listener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            listener = null;
        }

        self.onPositive(positiveRes, listener);
    }

    /**
     * Sets the label of the positive (save) button and, when given, the listener of the picked
     * duration.
     */
    public final void onPositive(int positiveRes, Function1<? super Long, Unit> listener) {
        this.setPositiveText(this.getWindowContext().getString(positiveRes));
        // Unlike setDurationListener, this accepts a null listener and drops any earlier one, so
        // save then only dismisses.
        this.durationListener = listener;
    }

    public final void setDurationListener(Function1<? super Long, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.durationListener = listener;
    }

    /**
     * Default-argument helper: bit 2 of mask sets themeRes to null before calling show; otherwise
     * the given values pass through.
     */
    public static DurationSheet show$default(DurationSheet self, Context ctx, Integer themeRes, Function1 func, int mask, Object marker) {
        if ((mask & 2) != 0) {
            themeRes = null;
        }

        return self.show(ctx, themeRes, func);
    }

    /**
     * func runs before show(), so setters called inside it are in place when the view is
     * built.
     */
    public final DurationSheet show(Context ctx, Integer themeRes, Function1<? super DurationSheet, Unit> func) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(func, "func");
        this.setWindowContext(ctx);
        this.setWidth(themeRes);
        func.invoke(this);
        this.show();
        return this;
    }

    @Override
    public View onCreateLayoutView() {
        // Keeps the inflated binding in the field; onViewCreated reads it and throws if this has
        // not run first.
        DurationSheetBinding inflated = DurationSheetBinding.inflate(LayoutInflater.from(this.getActivity()));
        Intrinsics.checkNotNullExpressionValue(inflated, "it");
        DurationSheetBinding it = inflated;
        this.binding = it;
        ConstraintLayout root = it.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f…lso { binding = it }.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The positive button calls save through a SaveAction bound to this sheet.
        this.setButtonPositiveListener(new SaveAction(this));
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        DurationSheetBinding currentBinding = this.binding;
        DurationSelector currentSelector = null;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        // The selector's constructor immediately sends false to validityListener.
        this.selector = new DurationSelector(context, currentBinding, this.format, this.minDuration, this.maxDuration, this.validityListener);
        // Applying the initial duration after the selector exists lets setDuration redraw and
        // validate, which may switch validity to true.
        Number duration = this.initialDuration;
        if (duration != null) {
            long durationSeconds = duration.longValue();
            DurationSelector created = this.selector;
            if (created == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selector");
            } else {
                currentSelector = created;
            }

            currentSelector.setDuration(durationSeconds);
        }

    }

    /**
     * Passes the current total in seconds to the listener when one is set, then always dismisses;
     * a missing selector raises UninitializedPropertyAccessException before the dismiss.
     */
    private final void save() {
        Function1<? super Long, Unit> listener = this.durationListener;
        if (listener != null) {
            DurationSelector currentSelector = this.selector;
            if (currentSelector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selector");
                currentSelector = null;
            }

            listener.invoke(currentSelector.getTotalSeconds());
        }

        this.dismiss();
    }

    // Lets SaveAction reach the private save().
    public static final void access$save(DurationSheet sheet) {
        sheet.save();
    }

    /**
     * Defaults are MM_SS and the full long range for the bounds, so every total is valid unless
     * limits are set.
     */
    public DurationSheet() {
        this.tag = "DurationSheet";
        this.format = TimeFormat.MM_SS;
        this.minDuration = Long.MIN_VALUE;
        this.maxDuration = Long.MAX_VALUE;
        // Stores each validity value and passes it, together with true, to displayButtonPositive.
        this.validityListener = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isValid) {
                this.onValidityChanged(isValid);
                return Unit.INSTANCE;
            }

            public final void onValidityChanged(boolean isValid) {
                DurationSheet.this.valid = isValid;
                DurationSheet.this.displayButtonPositive(DurationSheet.this.valid, true);
            }
        };
    }
}
