/*
 * Binds the switch_sheet layout, a ConstraintLayout root with a barrier, an icon, two content
 * views and a SheetsSwitch, to typed fields. inflate builds the views and hands the root to bind,
 * which checks each child by id and throws NullPointerException naming the first one it does not
 * find. contentLayout is the root itself, so it and getRoot are the same view.
 */
package app.sheets.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maxkeppeler.sheets.core.views.SheetsContent;
import com.maxkeppeler.sheets.core.views.SheetsSwitch;

import com.mk.awake.R;

public final class SwitchSheetBinding implements ViewBinding {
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
     * Switch control for the sheet; it is the last child bound in bind.
     */
    @NonNull
    public final SheetsSwitch toggle;

    @NonNull
    public final SheetsContent secondContent;

    private SwitchSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull SheetsContent firstContent, @NonNull ImageView icon, @NonNull SheetsContent secondContent,
            @NonNull ConstraintLayout contentLayout, @NonNull SheetsSwitch toggle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.firstContent = firstContent;
        this.icon = icon;
        this.secondContent = secondContent;
        this.contentLayout = contentLayout;
        this.toggle = toggle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only supplies LayoutParams. With attachToParent true the
        // view is added here, and a null parent then fails.
        View root = inflater.inflate(R.layout.switch_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchSheetBinding bind(@NonNull View rootView) {
        // Look up each required child; the id of the first missing one is reported below.
        int id;
        missingId: {
            // The order barrier, firstContent, icon, secondContent, toggle sets which id is
            // reported when more than one child is absent.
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

            // This cast runs before the toggle lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException whether or not the toggle exists.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.toggle;
            SheetsSwitch toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            // Every field is non-null here, since each lookup above exits the block on null.
            return new SwitchSheetBinding((ConstraintLayout) rootView, barrier, firstContent, icon, secondContent, contentLayout, toggle);
        }
        // id holds the lookup that failed; with only the toggle missing, the message ends with its
        // resource name, id/toggle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
