/*
 * Shows a Sheet dialog of FormField inputs in a RecyclerView grid and returns their values as a
 * Bundle. Callers configure it inside the func passed to show: addInput fills the inputs list and
 * setResultListener sets the receiver, and then the sheet is shown. When the view is created, the
 * positive button is wired to save, validation runs once with init true, and the InputAdapter gets
 * a ValidateAction so field changes rerun validate(false). save collects each input's state by
 * position, passes the Bundle to the listener and dismisses the sheet.
 */
package app.input;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.maxkeppeler.sheets.core.layoutmanagers.CustomGridLayoutManager;
import com.maxkeppeler.sheets.core.views.SheetsRecyclerView;

import com.maxkeppeler.sheets.core.Sheet;

import binding.InputSheetBinding;
import app.form.FormField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class InputSheet extends Sheet {
    public static final Companion Companion = new Companion(null);
    private final String sheetTag = "InputSheet";
    /**
     * Assigned in onCreateLayoutView and read in onViewCreated for the RecyclerView.
     */
    private InputSheetBinding binding;
    /**
     * List order gives each input's adapter position, span lookup position and index in the result
     * Bundle.
     */
    private List<FormField> inputs = new ArrayList();
    /**
     * Span count of the grid; an input's own getColumns is capped at this value.
     */
    private int columns = 1;
    /**
     * Passed to displayButtonsView; when false, validate(false) saves as soon as every enabled
     * input is valid.
     */
    private boolean autoSave = true;
    private InputAdapter inputAdapter;
    private kotlin.jvm.functions.Function1<? super Bundle, Unit> resultListener;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Bit 2 of mask means columns was left out, so it becomes null.
     */
    public static InputSheet show$default(InputSheet inputSheet, Context context, Integer columns, kotlin.jvm.functions.Function1 func, int mask, Object marker) {
        if ((mask & 2) != 0) {
            columns = null;
        }
        return inputSheet.show(context, columns, func);
    }

    /**
     * Walks the inputs in list order, calling dispatch and then saveState with a zero-based index,
     * so three inputs write under indexes 0, 1 and 2.
     */
    private final Bundle collectState() {
        Bundle state = new Bundle();
        int index = 0;
        for (Object item : this.inputs) {
            int nextIndex = index + 1;
            // The counter goes negative only after passing Integer.MAX_VALUE, and that case
            // throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            FormField inputItem = (FormField) item;
            inputItem.dispatch();
            inputItem.saveState(state, index);
            index = nextIndex;
        }
        return state;
    }

    // Only the required inputs have to be valid.
    private final boolean allValid() {
        // "Required" means enabled: disabled inputs are skipped, so an empty or fully disabled
        // list counts as valid.
        List<FormField> required = new ArrayList<>();
        for (FormField input : this.inputs) {
            if (input.isEnabled()) {
                required.add(input);
            }
        }
        boolean valid = true;
        Iterator it = required.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element = it.next();
            // Stops at the first invalid input and leaves the result false.
            if (!((FormField) element).isValid()) {
                valid = false;
                break;
            }
        }
        return valid;
    }

    /**
     * With init true the save branch is skipped, so the sheet never saves on opening, even if
     * every input starts out valid.
     */
    final void validate(boolean init) {
        displayButtonPositive(allValid(), !init);
        if (!init && !this.autoSave && allValid()) {
            save();
        }
    }

    /**
     * State is collected even when no listener is set. dismiss runs whether or not a listener exists.
     */
    private final void save() {
        Bundle state = collectState();
        kotlin.jvm.functions.Function1<? super Bundle, Unit> listener = this.resultListener;
        if (listener != null) {
            listener.invoke(state);
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The positive button calls save through SaveAction.
        setButtonPositiveListener(new SaveAction(this));
        displayButtonsView(this.autoSave);
        // Runs before the adapter exists, setting the positive button's first state from the
        // inputs as added.
        validate(true);
        Context ctx = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        // Each ValidateAction call from the adapter runs validate(false), which may also save when
        // autoSave is false.
        this.inputAdapter = new InputAdapter(ctx, this.inputs, new ValidateAction(this));
        InputSheetBinding inputSheetBinding = this.binding;
        InputAdapter adapter = null;
        // If onCreateLayoutView has not set binding, this throws
        // UninitializedPropertyAccessException.
        if (inputSheetBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputSheetBinding = null;
        }
        // The binding is assigned in onCreateLayoutView, which has to run before this method.
        RecyclerView recyclerView = inputSheetBinding.recyclerView;
        Context context = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        GridLayoutManager columnLayout = new CustomGridLayoutManager(context, this.columns, true, RecyclerView.VERTICAL);
        // An input's getColumns is used only when it is not null and no greater than columns;
        // otherwise the input spans the full row. With columns 2, a value of 1 gives 1, while 3 or
        // null give 2.
        columnLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Integer span = inputs.get(position).getColumns();
                if (span != null) {
                    if (span.intValue() > columns) {
                        span = null;
                    }
                    if (span != null) {
                        return span;
                    }
                }
                return columns;
            }
        });
        recyclerView.setLayoutManager(columnLayout);
        InputAdapter created = this.inputAdapter;
        if (created == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inputAdapter");
        } else {
            adapter = created;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
    }

    @Override
    public String getDialogTag() {
        return this.sheetTag;
    }

    public final void setResultListener(kotlin.jvm.functions.Function1<? super Bundle, Unit> listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        this.resultListener = listener;
    }

    /**
     * func runs before show(), so addInput and setResultListener calls belong inside func.
     */
    public final InputSheet show(Context ctx, Integer columns, kotlin.jvm.functions.Function1<? super InputSheet, Unit> func) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(func, "func");
        setWindowContext(ctx);
        // The columns argument goes to setWidth; the grid's span count is the columns field.
        setWidth(columns);
        func.invoke(this);
        show();
        return this;
    }

    /**
     * Appends the input; its place in the list becomes its index in the result Bundle.
     */
    public final void addInput(FormField input) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
        this.inputs.add(input);
    }

    @Override
    public View onCreateLayoutView() {
        // Inflates with the activity's LayoutInflater and keeps the binding for onViewCreated.
        InputSheetBinding viewBinding = InputSheetBinding.inflate(LayoutInflater.from(getActivity()));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewBinding, "it");
        this.binding = viewBinding;
        View root = viewBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "inflate(LayoutInflater.f…lso { binding = it }.root");
        return root;
    }

    /**
     * Wraps save as a no-argument function so it can be set as the positive button listener.
     */
    static final class SaveAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
        SaveAction(Object receiver) {
            super(0, receiver, InputSheet.class, "save", "save()V", 0);
        }

        public final void perform() {
            ((InputSheet) receiver).save();
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }
    }

    /**
     * Wraps validate(false) as a no-argument function for the adapter, marking each call as a
     * change after setup.
     */
    static final class ValidateAction extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function0 {
        ValidateAction(Object receiver) {
            super(0, receiver, InputSheet.class, "validate", "validate(Z)V", 0);
        }

        public final void perform() {
            ((InputSheet) receiver).validate(false);
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }
    }
}
