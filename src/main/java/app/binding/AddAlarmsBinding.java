/*
 * Connects the views of an already inflated alarm-adding layout to public final fields, so callers
 * reach them with their exact types instead of searching the tree themselves. bind is the only way
 * to create an instance here: it looks up ten child IDs in a fixed order, casts the root to
 * LinearLayout, and passes the results to the private constructor. Callers therefore inflate the
 * layout on their own and hand its root to bind. If any lookup fails, bind throws a
 * NullPointerException naming that ID rather than returning a partly filled binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

/**
 * Provides options to create new alarms.
 */
public final class AddAlarmsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same cast LinearLayout here and in rootLayout, so both
     * fields always refer to one view.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final com.google.android.material.button.MaterialButton addAlarmsFromDeviceBtn;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView addAlarmsFromDeviceContent;

    @NonNull
    public final android.widget.ImageView addAlarmsFromDeviceIcon;

    @NonNull
    public final com.google.android.material.button.MaterialButton addAlarmsManuallyBtn;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView addAlarmsManuallyContent;

    @NonNull
    public final android.widget.ImageView addAlarmsManuallyIcon;

    /**
     * Public alias of the root: unlike the other fields it is not looked up by ID but is the bound
     * root itself.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView devicesRecyclerView;

    @NonNull
    public final com.google.android.material.card.MaterialCardView layoutImport;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView newDeviceDetectedContent;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView newDeviceDetectedTitle;

    /**
     * Private, so every instance comes from bind, which has already checked each looked-up view
     * for null and passes them in field order.
     */
    private AddAlarmsBinding(@NonNull android.widget.LinearLayout rootView,
                             @NonNull com.google.android.material.button.MaterialButton addAlarmsFromDeviceBtn,
                             @NonNull com.google.android.material.textview.MaterialTextView addAlarmsFromDeviceContent,
                             @NonNull android.widget.ImageView addAlarmsFromDeviceIcon,
                             @NonNull com.google.android.material.button.MaterialButton addAlarmsManuallyBtn,
                             @NonNull com.google.android.material.textview.MaterialTextView addAlarmsManuallyContent,
                             @NonNull android.widget.ImageView addAlarmsManuallyIcon,
                             @NonNull android.widget.LinearLayout rootLayout,
                             @NonNull androidx.recyclerview.widget.RecyclerView devicesRecyclerView,
                             @NonNull com.google.android.material.card.MaterialCardView layoutImport,
                             @NonNull com.google.android.material.textview.MaterialTextView newDeviceDetectedContent,
                             @NonNull com.google.android.material.textview.MaterialTextView newDeviceDetectedTitle) {
        this.rootView = rootView;
        this.addAlarmsFromDeviceBtn = addAlarmsFromDeviceBtn;
        this.addAlarmsFromDeviceContent = addAlarmsFromDeviceContent;
        this.addAlarmsFromDeviceIcon = addAlarmsFromDeviceIcon;
        this.addAlarmsManuallyBtn = addAlarmsManuallyBtn;
        this.addAlarmsManuallyContent = addAlarmsManuallyContent;
        this.addAlarmsManuallyIcon = addAlarmsManuallyIcon;
        this.rootLayout = rootLayout;
        this.devicesRecyclerView = devicesRecyclerView;
        this.layoutImport = layoutImport;
        this.newDeviceDetectedContent = newDeviceDetectedContent;
        this.newDeviceDetectedTitle = newDeviceDetectedTitle;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which returns null for a root that
     * is not a ViewGroup and otherwise searches only the root's children and their subtrees, never
     * the root itself. The result is cast to the declared type on assignment, so a view with the
     * right ID but another class throws ClassCastException instead of taking the missing-ID path.
     * Example: passing a bare TextView as root makes the first lookup return null, so the
     * exception names addAlarmsFromDeviceBtn.
     */
    @NonNull
    public static AddAlarmsBinding bind(@NonNull View rootView) {
        // Keeps the ID being looked up so a missing view can be reported by name.
        int id;
        // Every failed check breaks out of this labelled block and skips the return, so falling
        // out of it is the only way to reach the throw below, with id still set to the ID that
        // failed.
        missingId: {
            id = R.id.addAlarmsFromDeviceBtn;
            com.google.android.material.button.MaterialButton addAlarmsFromDeviceBtn = ViewBindings.findChildViewById(rootView, id);
            if (addAlarmsFromDeviceBtn == null) {
                break missingId;
            }

            id = R.id.addAlarmsFromDeviceContent;
            com.google.android.material.textview.MaterialTextView addAlarmsFromDeviceContent = ViewBindings.findChildViewById(rootView, id);
            if (addAlarmsFromDeviceContent == null) {
                break missingId;
            }

            id = R.id.addAlarmsFromDeviceIcon;
            android.widget.ImageView addAlarmsFromDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (addAlarmsFromDeviceIcon == null) {
                break missingId;
            }

            id = R.id.addAlarmsManuallyBtn;
            com.google.android.material.button.MaterialButton addAlarmsManuallyBtn = ViewBindings.findChildViewById(rootView, id);
            if (addAlarmsManuallyBtn == null) {
                break missingId;
            }

            id = R.id.addAlarmsManuallyContent;
            com.google.android.material.textview.MaterialTextView addAlarmsManuallyContent = ViewBindings.findChildViewById(rootView, id);
            if (addAlarmsManuallyContent == null) {
                break missingId;
            }

            id = R.id.addAlarmsManuallyIcon;
            android.widget.ImageView addAlarmsManuallyIcon = ViewBindings.findChildViewById(rootView, id);
            if (addAlarmsManuallyIcon == null) {
                break missingId;
            }

            // The cast comes after six lookups: a root lacking any of those views reports the
            // missing ID, while a root that has them but is not a LinearLayout fails here with
            // ClassCastException.
            android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) rootView;

            id = R.id.devicesRecyclerView;
            androidx.recyclerview.widget.RecyclerView devicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (devicesRecyclerView == null) {
                break missingId;
            }

            id = R.id.layoutImport;
            com.google.android.material.card.MaterialCardView layoutImport = ViewBindings.findChildViewById(rootView, id);
            if (layoutImport == null) {
                break missingId;
            }

            id = R.id.newDeviceDetectedContent;
            com.google.android.material.textview.MaterialTextView newDeviceDetectedContent = ViewBindings.findChildViewById(rootView, id);
            if (newDeviceDetectedContent == null) {
                break missingId;
            }

            id = R.id.newDeviceDetectedTitle;
            com.google.android.material.textview.MaterialTextView newDeviceDetectedTitle = ViewBindings.findChildViewById(rootView, id);
            if (newDeviceDetectedTitle == null) {
                break missingId;
            }

            // rootLayout appears twice, once as the root returned by getRoot and once for the
            // public rootLayout field.
            return new AddAlarmsBinding(rootLayout,
                    addAlarmsFromDeviceBtn, addAlarmsFromDeviceContent, addAlarmsFromDeviceIcon,
                    addAlarmsManuallyBtn, addAlarmsManuallyContent, addAlarmsManuallyIcon, rootLayout,
                    devicesRecyclerView, layoutImport, newDeviceDetectedContent, newDeviceDetectedTitle);
        }
        // Example: if only newDeviceDetectedTitle is absent, nine lookups succeed, id is left at
        // R.id.newDeviceDetectedTitle, and getResourceName turns it into a name of the form
        // package:id/newDeviceDetectedTitle for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
