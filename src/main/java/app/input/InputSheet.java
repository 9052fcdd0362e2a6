package app.input;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.maxkeppeler.sheets.core.layoutmanagers.CustomGridLayoutManager;
import com.maxkeppeler.sheets.core.views.SheetsRecyclerView;

import fb.m_2;

import binding.InputSheetBinding;
import app.form.FormField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wf.w_2;

import xf.q_2;

public final class InputSheet extends m_2 {
    public static final Companion Companion = new Companion(null);
    private final String sheetTag = "InputSheet";
    private InputSheetBinding binding;
    private List<FormField> inputs = new ArrayList();
    private int columns = 1;
    private boolean autoSave = true;
    private InputAdapter inputAdapter;
    private ig.l_2<? super Bundle, w_2> resultListener;

    public static final class Companion {
        private Companion() {
        }

        public Companion(jg.h_2 marker) {
            this();
        }
    }

    /**
     * Bit 2 of mask stands for the omitted columns argument, so it is passed on as null.
     */
    public static InputSheet show$default(InputSheet inputSheet, Context context, Integer columns, ig.l_2 func, int mask, Object marker) {
        if ((mask & 2) != 0) {
            columns = null;
        }
        return inputSheet.show(context, columns, func);
    }

    /**
     * Each input saves under its list position, so reordering inputs changes which index holds
     * which value.
     */
    private final Bundle collectState() {
        Bundle state = new Bundle();
        int index = 0;
        for (Object item : this.inputs) {
            int nextIndex = index + 1;
            // This can only be true after the int index overflows.
            if (index < 0) {
                q_2.s();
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
        List<FormField> required = new ArrayList<>();
        for (FormField input : this.inputs) {
            if (input.isRequired()) {
                required.add(input);
            }
        }
        // With no required inputs, this stays true and the sheet counts as valid.
        boolean valid = true;
        Iterator it = required.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element = it.next();
            if (!((FormField) element).isValid()) {
                valid = false;
                break;
            }
        }
        return valid;
    }

    /**
     * During init this never saves. Later, with autoSave off, the first call that finds every
     * required input valid saves at once.
     */
    final void validate(boolean init) {
        o3(allValid(), !init);
        if (!init && !this.autoSave && allValid()) {
            save();
        }
    }

    /**
     * State is collected even when no listener is set. H2 runs whether or not a listener exists.
     */
    private final void save() {
        Bundle state = collectState();
        ig.l_2<? super Bundle, w_2> listener = this.resultListener;
        if (listener != null) {
            listener.D(state);
        }
        H2();
    }

    @Override
    public void I1(View view, Bundle savedInstanceState) {
        jg.m_2.f(view, "view");
        super.I1(view, savedInstanceState);
        E3(new SaveAction(this));
        q3(this.autoSave);
        // This runs before the adapter exists, which works because allValid only reads the inputs
        // list.
        validate(true);
        Context ctx = l2();
        jg.m_2.e(ctx, "requireContext()");
        // The adapter's callback calls validate(false), so edits can trigger a save when autoSave
        // is off.
        this.inputAdapter = new InputAdapter(ctx, this.inputs, new ValidateAction(this));
        InputSheetBinding inputSheetBinding = this.binding;
        InputAdapter adapter = null;
        if (inputSheetBinding == null) {
            jg.m_2.s("binding");
            inputSheetBinding = null;
        }
        // The binding is assigned in y3, which has to run before this method.
        RecyclerView recyclerView = inputSheetBinding.recyclerView;
        Context context = l2();
        jg.m_2.e(context, "requireContext()");
        GridLayoutManager columnLayout = new CustomGridLayoutManager(context, this.columns, true, 0, 8, null);
        columnLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An item's span is used only if it is set and no wider than columns. For example,
                // with columns 2 a span of 3 falls back to 2.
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
            jg.m_2.s("inputAdapter");
        } else {
            adapter = created;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
    }

    @Override
    public String b3() {
        return this.sheetTag;
    }

    public final void setResultListener(ig.l_2<? super Bundle, w_2> listener) {
        jg.m_2.f(listener, "listener");
        this.resultListener = listener;
    }

    /**
     * func runs before j3, so addInput and setResultListener calls belong inside func.
     */
    public final InputSheet show(Context ctx, Integer columns, ig.l_2<? super InputSheet, w_2> func) {
        jg.m_2.f(ctx, "ctx");
        jg.m_2.f(func, "func");
        f3(ctx);
        e3(columns);
        func.D(this);
        j3();
        return this;
    }

    /**
     * Insertion order sets both the bundle index and the grid position.
     */
    public final void addInput(FormField input) {
        jg.m_2.f(input, "input");
        this.inputs.add(input);
    }

    @Override
    public View y3() {
        InputSheetBinding viewBinding = InputSheetBinding.inflate(LayoutInflater.from(d0()));
        jg.m_2.e(viewBinding, "it");
        this.binding = viewBinding;
        SheetsRecyclerView root = viewBinding.getRoot();
        jg.m_2.e(root, "inflate(LayoutInflater.f…lso { binding = it }.root");
        return root;
    }

    /**
     * Calls save() on the sheet it was created with.
     */
    static final class SaveAction extends jg.l_2 implements ig.a_2 {
        SaveAction(Object receiver) {
            super(0, receiver, InputSheet.class, "save", "save()V", 0);
        }

        public final void perform() {
            ((InputSheet) p).save();
        }

        @Override
        public Object k() {
            perform();
            return w_2.a;
        }
    }

    /**
     * Always passes false, so invoking it counts as a user change, not init.
     */
    static final class ValidateAction extends jg.a_2 implements ig.a_2 {
        ValidateAction(Object receiver) {
            super(0, receiver, InputSheet.class, "validate", "validate(Z)V", 0);
        }

        public final void perform() {
            ((InputSheet) o).validate(false);
        }

        @Override
        public Object k() {
            perform();
            return w_2.a;
        }
    }
}
