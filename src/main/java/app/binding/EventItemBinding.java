package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code layout_event_item} layout file.
 * <p>
 * The following binding properties are available for this layout:
 * [R.id.amPmLabel], [R.id.icon], [R.id.labelTime]
 * </p>
 */
public final class EventItemBinding implements ViewBinding {

    /**
     * Same object as container, because bind passes rootView for both.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialTextView amPmLabel;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView labelTime;

    /**
     * The root [ConstraintLayout] view of the layout.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Reached only from bind, once all three children have been found.
     */
    private EventItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull MaterialTextView amPmLabel,
        @NonNull AppCompatImageView icon,
        @NonNull MaterialTextView labelTime,
        @NonNull ConstraintLayout container) {
        this.root = root;
        this.amPmLabel = amPmLabel;
        this.icon = icon;
        this.labelTime = labelTime;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates the layout and binds its views.
     *
     * @param inflater       The layout inflater used to inflate the root view of the layout.
     * @param parent         The parent view the inflated layout is added to when attachToParent is true.
     * @param attachToParent Whether the inflated layout is added as a child to the parent view.
     */
    @NonNull
    public static EventItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent supplies layout params only. Attaching happens below, so the returned binding
        // always wraps the inflated root rather than parent.
        View root = inflater.inflate(R.layout.layout_event_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of the inflated layout to the fields of this class.
     *
     * @param rootView The root view of the inflated layout.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static EventItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. Lookups run in the order amPmLabel, icon, labelTime, and
        // the first one that is absent is the one reported.
        int id;
        missingId: {
            id = R.id.amPmLabel;
            MaterialTextView amPmLabel = ViewBindings.findChildViewById(rootView, id);
            if (amPmLabel == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.labelTime;
            MaterialTextView labelTime = ViewBindings.findChildViewById(rootView, id);
            if (labelTime == null) {
                break missingId;
            }

            // Reached only after every lookup passed. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new EventItemBinding(
            (ConstraintLayout) rootView,
            amPmLabel,
            icon,
            labelTime,
            container);
        }
        // Reached only through break missingId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
