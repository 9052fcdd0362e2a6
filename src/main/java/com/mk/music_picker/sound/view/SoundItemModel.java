/*
 * Builds and binds one row of the sound list in code instead of from a layout file. buildView
 * creates a horizontal LinearLayout whose children are, in order, a check box, a radio button, a
 * name label and a delete button, and SoundItemHolder.bindView takes them back by that index. bind
 * shows either the check box or the radio button depending on multiSelect and gives both the
 * selected state. It shows delete only for custom rows that have a delete callback, and routes
 * taps on the row and on both buttons to onClick. The properties must be set before Epoxy binds
 * the model.
 */
package com.mk.music_picker.sound.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base model of one sound row (a system sound or a sound file the user added): a check box
 * (several may be picked) or radio button (one), the name, and a delete button for added sounds.
 * A tap runs onClick; the delete button runs onDelete.
 */
public abstract class SoundItemModel extends EpoxyModelWithHolder<SoundItemModel.SoundItemHolder> {
    private final Activity activity;
    public String title;
    private boolean multiSelect;
    private boolean selected;
    private boolean last;
    private boolean custom;
    /**
     * Both callbacks may be null: bind checks each one before invoking it, and a null onDelete
     * also hides the delete button.
     */
    private Function0<Unit> onClick;
    private Function0<Unit> onDelete;

    public SoundItemModel(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected int getDefaultLayout() {
        // Only the view type: the row is built in buildView.
        return android.R.layout.simple_list_item_multiple_choice;
    }

    @Override
    public View buildView(ViewGroup parent) {
        // The view comes back with no holder fields set; Epoxy hands it to
        // SoundItemHolder.bindView, which finds the children by position.
        return SoundItemHolder.createRow(parent);
    }

    @Override
    public void bind(SoundItemHolder holder) {
        super.bind(holder);
        holder.name.setText(title);
        // Exactly one of check and radio is visible: VISIBLE for check with multiSelect true, for
        // radio with it false.
        holder.check.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        holder.radio.setVisibility(multiSelect ? View.GONE : View.VISIBLE);
        // Both buttons get the checked state even though one is hidden, so the visible one always
        // matches selected whichever mode is active.
        holder.check.setChecked(selected);
        holder.radio.setChecked(selected);
        holder.delete.setVisibility(custom && onDelete != null ? View.VISIBLE : View.GONE);
        // The lambda reads onClick when the view is tapped, not when it is bound, so a null check
        // is needed at that time; the same listener serves the row and both buttons.
        View.OnClickListener click = v -> {
            if (onClick != null) {
                onClick.invoke();
            }
        };
        holder.row.setOnClickListener(click);
        holder.check.setOnClickListener(click);
        holder.radio.setOnClickListener(click);
        // Only the delete button runs onDelete; a tap on it does not reach the row's onClick.
        holder.delete.setOnClickListener(v -> {
            if (onDelete != null) {
                onDelete.invoke();
            }
        });
    }

    public final boolean isMultiSelect() {
        return multiSelect;
    }

    public final void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isLast() {
        return last;
    }

    public final void setLast(boolean last) {
        this.last = last;
    }

    public final boolean isCustom() {
        return custom;
    }

    public final void setCustom(boolean custom) {
        this.custom = custom;
    }

    public final Function0<Unit> getOnClick() {
        return onClick;
    }

    public final void setOnClick(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    public final Function0<Unit> getOnDelete() {
        return onDelete;
    }

    public final void setOnDelete(Function0<Unit> onDelete) {
        this.onDelete = onDelete;
    }

    public static class SoundItemHolder extends EpoxyHolder {
        LinearLayout row;
        CheckBox check;
        RadioButton radio;
        TextView name;
        ImageButton delete;

        static View createRow(ViewGroup parent) {
            LinearLayout row = new LinearLayout(parent.getContext());
            // Converts 12 dp to pixels for the screen density; at density 3.0 that is 36 px, and
            // the row gets half of it, 18 px, above and below.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new CheckBox(parent.getContext()));
            row.addView(new RadioButton(parent.getContext()));
            TextView name = new TextView(parent.getContext());
            // Zero width with weight 1 gives the name all the space left after the buttons, which
            // keeps delete at the end of the row.
            name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            name.setPadding(padding, 0, padding, 0);
            row.addView(name);
            ImageButton delete = new ImageButton(parent.getContext());
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            // With no background only the icon shows, with no button frame around it.
            delete.setBackground(null);
            row.addView(delete);
            return row;
        }

        @Override
        protected void bindView(View itemView) {
            // The casts hold only for views built by createRow: children 0 to 3 must be check box,
            // radio button, name and delete in that order, or a ClassCastException is thrown.
            row = (LinearLayout) itemView;
            check = (CheckBox) row.getChildAt(0);
            radio = (RadioButton) row.getChildAt(1);
            name = (TextView) row.getChildAt(2);
            delete = (ImageButton) row.getChildAt(3);
        }
    }
}
