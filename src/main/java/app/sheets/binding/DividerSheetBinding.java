/*
 * Binds the divider_sheet layout to typed fields. inflate builds the view tree and hands it to
 * bind, which finds each required child by id and fails fast if any is absent. The root must be a
 * ConstraintLayout; it is exposed both through getRoot and as contentLayout, which are the same
 * object. Callers read the public fields to reach the two content views, the icon and the divider.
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
import com.maxkeppeler.sheets.core.views.SheetsDivider;

import com.mk.awake.R;

public final class DividerSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final SheetsDivider divider;

    @NonNull
    public final ImageView icon;

    /**
     * Same instance as rootView, since bind casts the root itself rather than looking up a child.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SheetsContent firstContent;

    @NonNull
    public final SheetsContent secondContent;

    private DividerSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull SheetsContent firstContent, @NonNull SheetsDivider divider, @NonNull ImageView icon,
            @NonNull SheetsContent secondContent, @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.firstContent = firstContent;
        this.divider = divider;
        this.icon = icon;
        this.secondContent = secondContent;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DividerSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so parent only supplies the LayoutParams and adding
        // is done here. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.divider_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DividerSheetBinding bind(@NonNull View rootView) {
        // Look up each required child; the id of the first missing one is reported below.
        int id;
        // Breaking out of this labeled block skips the return and leaves id holding the lookup
        // that failed.
        missingId: {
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

            id = R.id.divider;
            SheetsDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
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

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new DividerSheetBinding((ConstraintLayout) rootView, barrier, firstContent, divider, icon, secondContent, contentLayout);
        }
        // Converts the numeric id to its resource name so the message is readable; for example, it
        // ends in id/icon when the icon is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
