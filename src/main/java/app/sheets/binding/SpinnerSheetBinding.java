/*
 * Binds the spinner_sheet layout, a ConstraintLayout root with a barrier, an icon, two content
 * views and an AppCompatSpinner, to typed fields. inflate creates the views and passes the root to
 * bind, which resolves the children one by one and throws NullPointerException naming the first id
 * it cannot find. The root itself serves as contentLayout, so getRoot and contentLayout refer to
 * one view.
 */
package app.sheets.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maxkeppeler.sheets.core.views.SheetsContent;

import com.mk.awake.R;

public final class SpinnerSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SheetsContent firstContent;

    /**
     * Dropdown for the sheet's choice; it is the last child that bind looks up.
     */
    @NonNull
    public final AppCompatSpinner spinner;

    @NonNull
    public final SheetsContent secondContent;

    private SpinnerSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull SheetsContent firstContent, @NonNull ImageView icon, @NonNull SheetsContent secondContent,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatSpinner spinner) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.firstContent = firstContent;
        this.icon = icon;
        this.secondContent = secondContent;
        this.contentLayout = contentLayout;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching, so the view is added only when attachToParent is true.
        // parent must then be non-null or addView throws.
        View root = inflater.inflate(R.layout.spinner_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerSheetBinding bind(@NonNull View rootView) {
        // Look up each required child; the id of the first missing one is reported below.
        int id;
        missingId: {
            // Lookup order is barrier, firstContent, icon, secondContent, then spinner, which
            // decides which id the error reports when several are absent.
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

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.secondContent;
            SheetsContent secondContent = ViewBindings.findChildViewById(rootView, id);
            if (secondContent == null) {
                break missingId;
            }

            // The root is cast before the spinner lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException even when the spinner is missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.spinner;
            AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            return new SpinnerSheetBinding((ConstraintLayout) rootView, barrier, firstContent, icon, secondContent, contentLayout, spinner);
        }
        // Turns the failing id into its resource name for the message; for example, the message
        // ends in id/spinner when only the spinner is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
