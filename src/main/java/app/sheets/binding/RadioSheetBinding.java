/*
 * Binds the radio_sheet layout, whose root ConstraintLayout holds a barrier, two content views and
 * a RadioGroup of options. inflate builds the tree and calls bind, which looks each child up by id
 * in a fixed order and throws NullPointerException naming the first missing one. The root doubles
 * as contentLayout, so that field and getRoot return the same view.
 */
package app.sheets.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maxkeppeler.sheets.core.views.SheetsContent;

import com.mk.awake.R;

public final class RadioSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Group of radio options; no buttons are looked up here, so any options inside it are reached
     * through this group.
     */
    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final SheetsContent firstContent;

    @NonNull
    public final SheetsContent secondContent;

    private RadioSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull SheetsContent firstContent, @NonNull SheetsContent secondContent, @NonNull RadioGroup optionGroup, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.optionGroup = optionGroup;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the view to parent only on request; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.radio_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioSheetBinding bind(@NonNull View rootView) {
        // Look up each required child; the id of the first missing one is reported below.
        int id;
        missingId: {
            // Lookups run barrier, firstContent, secondContent, then optionGroup; with barrier and
            // optionGroup both absent, the message names barrier.
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.firstContent;
            SheetsContent firstContent = ViewBindings.findChildViewById(rootView, id);
            if (firstContent == null) {
                break missingId;
            }

            id = R.id.secondContent;
            SheetsContent secondContent = ViewBindings.findChildViewById(rootView, id);
            if (secondContent == null) {
                break missingId;
            }

            id = R.id.optionGroup;
            RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionGroup == null) {
                break missingId;
            }

            // There is no lookup for contentLayout: it is the root itself, cast, which throws
            // ClassCastException for any other root type.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new RadioSheetBinding((ConstraintLayout) rootView, barrier, firstContent, secondContent, optionGroup, contentLayout);
        }
        // id still holds the value set just before the failing lookup, and getResourceName turns
        // it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
