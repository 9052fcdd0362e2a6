/*
 * Renders each FormField of an input sheet as a vertical LinearLayout row. onBindViewHolder clears
 * the recycled row, adds the label and content texts, then picks one control by the field's type.
 * Each control's change callback writes the new value back into the field before calling
 * validationListener. Types are matched by an instanceof chain, so the first matching type wins,
 * and a type outside the chain gets only its texts. The field list is held by reference, and every
 * row reads from and writes to those field objects, so values survive rebinding.
 */
package app.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.form.ActionField;
import app.form.CheckField;
import app.form.FormField;
import app.form.InfoField;
import app.form.PickerField;
import app.form.SpinnerField;
import app.form.TextField;
import app.form.ToggleField;
import app.form.ViewField;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sheet.SheetAdapter;
import sheet.SheetSelection;

/**
 * Rows of the InputSheet: one view per form field, with its label and content above the control.
 * Each edit is stored in the field and then reported to validationListener.
 */
public final class InputAdapter extends RecyclerView.Adapter<InputAdapter.FieldHolder> {
    private final Context ctx;
    /**
     * Adapter positions index straight into this list, so any change to it needs a matching notify
     * call.
     */
    private final List<FormField> inputs;
    /**
     * Called after every user change to any field, so the sheet can recheck validity.
     */
    private final Function0<Unit> validationListener;

    public InputAdapter(Context ctx, List<FormField> inputs, Function0<Unit> validationListener) {
        this.ctx = ctx;
        this.inputs = inputs;
        this.validationListener = validationListener;
    }

    @Override
    public int getItemCount() {
        return inputs.size();
    }

    @Override
    public FieldHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row starts as the same empty container and all content is added in
        // onBindViewHolder, so one view type serves every field kind.
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(8);
        // Horizontal padding is twice the vertical: 16dp at the sides and 8dp at top and bottom.
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FieldHolder(row);
    }

    @Override
    public void onBindViewHolder(FieldHolder holder, int position) {
        LinearLayout row = holder.row;
        // Rows are recycled, so the previous field's controls and click listener are removed
        // first. Otherwise a reused row would show two controls or run another field's action.
        row.removeAllViews();
        row.setOnClickListener(null);
        row.setClickable(false);
        FormField input = inputs.get(position);
        addText(row, input.getLabel(), true);
        addText(row, input.getContent(), false);
        if (input instanceof TextField) {
            bindText(row, (TextField) input);
        } else if (input instanceof CheckField) {
            CheckField field = (CheckField) input;
            CheckBox box = new CheckBox(ctx);
            if (field.getTitle() != null) {
                box.setText(field.getTitle());
            } else if (field.getTextRes() != null) {
                box.setText(field.getTextRes());
            }
            // The checked state is set before the listener is attached, so the initial state does
            // not count as a user change.
            box.setChecked(field.isChecked());
            box.setOnCheckedChangeListener((view, checked) -> {
                field.setChecked(checked);
                validationListener.invoke();
            });
            row.addView(box);
        } else if (input instanceof ToggleField) {
            ToggleField field = (ToggleField) input;
            SwitchCompat toggle = new SwitchCompat(ctx);
            toggle.setChecked(field.isOn());
            toggle.setOnCheckedChangeListener((view, on) -> {
                field.setOn(on);
                validationListener.invoke();
            });
            row.addView(toggle);
        } else if (input instanceof SpinnerField) {
            SpinnerField field = (SpinnerField) input;
            // Spinner, picker and sheet selection all go through bindSpinner and differ only in
            // the adapter and in the index getter and setter.
            bindSpinner(row, new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_dropdown_item, field.getItems()),
                    field.getValue(), index -> field.setValue(index));
        } else if (input instanceof PickerField) {
            PickerField field = (PickerField) input;
            bindSpinner(row, new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_dropdown_item, field.getChoices()),
                    field.getSelection(), index -> field.setSelection(index));
        } else if (input instanceof SheetSelection) {
            SheetSelection field = (SheetSelection) input;
            // With no stored selection yet, the default index is shown.
            bindSpinner(row, new SheetAdapter(ctx, field.getOptions()),
                    field.getSelectedIndex() != null ? field.getSelectedIndex() : field.getDefaultIndex(),
                    index -> field.setSelectedIndex(index));
        } else if (input instanceof InfoField) {
            Integer textRes = ((InfoField) input).getTextRes();
            // A null resource adds nothing, so an InfoField without text shows only its label and
            // content.
            if (textRes != null) {
                addText(row, ctx.getString(textRes), false);
            }
        } else if (input instanceof ViewField) {
            bindView(row, (ViewField) input);
        } else if (input instanceof ActionField) {
            // The whole row acts as the control: a tap runs the field's dispatch, then
            // revalidates. Setting the listener also makes the row clickable again after the reset
            // above.
            row.setOnClickListener(view -> {
                input.dispatch();
                validationListener.invoke();
            });
        }
    }

    private void bindText(LinearLayout row, TextField field) {
        EditText edit = new EditText(ctx);
        if (field.getHint() != null) {
            edit.setHint(field.getHint());
        }
        if (field.getInputType() != null) {
            edit.setInputType(field.getInputType());
        }
        if (field.getLines() != null) {
            edit.setLines(field.getLines());
        }
        if (field.getMaxLines() != null) {
            edit.setMaxLines(field.getMaxLines());
        }
        if (field.getTextSize() != null) {
            edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, field.getTextSize());
        }
        if (field.getGravity() != null) {
            edit.setGravity(field.getGravity());
        }
        InputFilter filter = field.getInputFilter();
        if (filter != null) {
            // A custom filter replaces the length limit instead of combining with it, so maxLength
            // is ignored whenever an input filter is set.
            edit.setFilters(new InputFilter[]{filter});
        } else if (field.getMaxLength() != null) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getMaxLength())});
        }
        if (field.getDrawable() != null) {
            // The drawable goes on the start side, which is left or right depending on the layout
            // direction.
            edit.setCompoundDrawablesRelativeWithIntrinsicBounds(field.getDrawable(), 0, 0, 0);
            edit.setCompoundDrawablePadding(dp(16));
        }
        // The text is filled in before the watcher is added, so loading the stored value does not
        // trigger validationListener.
        edit.setText(field.getText());
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit writes the whole text back into the field and revalidates.
                field.setText(s.toString());
                validationListener.invoke();
            }
        });
        row.addView(edit);
    }

    private void bindView(LinearLayout row, ViewField field) {
        View view = field.getView();
        // A ready-made view takes precedence. The layout id is inflated with row only to supply
        // layout params; the view is not attached here.
        if (view == null && field.getViewId() != null) {
            view = LayoutInflater.from(ctx).inflate(field.getViewId(), row, false);
        }
        if (view != null) {
            // After recycling, a supplied view may still sit in an earlier row. It is detached
            // first because addView throws for a view that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            row.addView(view);
            if (field.getViewListener() != null) {
                // The listener runs after attaching and on every bind, so it can set up the view
                // each time the row is shown.
                field.getViewListener().invoke(view);
            }
        }
    }

    private interface IndexListener {
        void onIndex(int index);
    }

    private void bindSpinner(LinearLayout row, android.widget.SpinnerAdapter adapter, Integer selected, IndexListener listener) {
        Spinner spinner = new Spinner(ctx);
        spinner.setAdapter(adapter);
        // A null or out-of-range index leaves the spinner at its own default; for example, an
        // index of 3 with 3 items is skipped. Passing false selects the item without animation.
        if (selected != null && selected >= 0 && selected < adapter.getCount()) {
            spinner.setSelection(selected, false);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter position is stored unchanged, so a field's index always refers to
                // the list given to its adapter.
                listener.onIndex(position);
                validationListener.invoke();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        row.addView(spinner);
    }

    private void addText(LinearLayout row, String text, boolean label) {
        // Null and empty texts add no view, so a field without a label takes no space for one.
        if (text == null || text.length() == 0) {
            return;
        }
        TextView view = new TextView(ctx);
        view.setText(text);
        if (label) {
            // Labels are drawn at 70% opacity, while content text stays fully opaque.
            view.setAlpha(0.7f);
        }
        row.addView(view);
    }

    private int dp(int value) {
        // The cast truncates toward zero: 8dp is 12 pixels at density 1.5 and 14 pixels at density
        // 1.75.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, ctx.getResources().getDisplayMetrics());
    }

    static final class FieldHolder extends RecyclerView.ViewHolder {
        /**
         * Keeping the row on the holder lets binding reach it without casting itemView.
         */
        final LinearLayout row;

        FieldHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }
}
