/*
 * Wraps one inflated copy of the unlock layout and holds direct references to its root and to
 * fourteen descendant views, so callers avoid repeated lookups. Inflation goes through inflate,
 * which always builds the view tree detached, attaches it to the parent only on request, and then
 * hands the root to bind. bind resolves every id in a fixed order and either returns a fully
 * populated instance or throws on the first id it cannot find. Instances keep no state beyond
 * these final view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.views.CircularProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code layout_alarm_unlock} layout file.
 * <p>
 * The following binding properties are available for this layout:
 * [R.id.circularProgressBar], [R.id.icon], [R.id.iconAnimatedSnooze], [R.id.iconAnimatedSnoozeContainer], [R.id.iconAnimatedSnoozeRoot], [R.id.iconCancel], [R.id.iconCancelContainer], [R.id.iconCancelRoot], [R.id.iconContainer], [R.id.iconRoot], [R.id.iconSnooze], [R.id.iconSnoozeContainer], [R.id.iconSnoozeRoot], [R.id.snoozeLabel]
 * </p>
 */
public final class AlarmUnlockBinding implements ViewBinding {

    /**
     * Holds the same object as container, because bind passes the cast root view for both
     * constructor arguments.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CircularProgressBar circularProgressBar;

    /**
     * The root [ConstraintLayout] view of the layout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconAnimatedSnooze;

    /**
     * Typed as ConstraintLayout, unlike the LinearLayout containers beside it; the lookup in bind
     * is generic, so a different view type under this id fails with a ClassCastException rather
     * than returning null.
     */
    @NonNull
    public final ConstraintLayout iconAnimatedSnoozeContainer;

    @NonNull
    public final LinearLayout iconAnimatedSnoozeRoot;

    @NonNull
    public final ImageView iconCancel;

    @NonNull
    public final LinearLayout iconCancelContainer;

    @NonNull
    public final LinearLayout iconCancelRoot;

    @NonNull
    public final LinearLayout iconContainer;

    @NonNull
    public final LinearLayout iconRoot;

    @NonNull
    public final ImageView iconSnooze;

    @NonNull
    public final LinearLayout iconSnoozeContainer;

    @NonNull
    public final LinearLayout iconSnoozeRoot;

    @NonNull
    public final MaterialTextView snoozeLabel;

    /**
     * Private, so bind is the only way to obtain an instance; bind calls it only after every
     * lookup returned a non-null view, which is what makes the NonNull annotations on all fields
     * hold.
     */
    private AlarmUnlockBinding(
        @NonNull ConstraintLayout root,
        @NonNull CircularProgressBar circularProgressBar,
        @NonNull ConstraintLayout container,
        @NonNull ImageView icon,
        @NonNull ImageView iconAnimatedSnooze,
        @NonNull ConstraintLayout iconAnimatedSnoozeContainer,
        @NonNull LinearLayout iconAnimatedSnoozeRoot,
        @NonNull ImageView iconCancel,
        @NonNull LinearLayout iconCancelContainer,
        @NonNull LinearLayout iconCancelRoot,
        @NonNull LinearLayout iconContainer,
        @NonNull LinearLayout iconRoot,
        @NonNull ImageView iconSnooze,
        @NonNull LinearLayout iconSnoozeContainer,
        @NonNull LinearLayout iconSnoozeRoot,
        @NonNull MaterialTextView snoozeLabel) {
        this.root = root;
        this.circularProgressBar = circularProgressBar;
        this.container = container;
        this.icon = icon;
        this.iconAnimatedSnooze = iconAnimatedSnooze;
        this.iconAnimatedSnoozeContainer = iconAnimatedSnoozeContainer;
        this.iconAnimatedSnoozeRoot = iconAnimatedSnoozeRoot;
        this.iconCancel = iconCancel;
        this.iconCancelContainer = iconCancelContainer;
        this.iconCancelRoot = iconCancelRoot;
        this.iconContainer = iconContainer;
        this.iconRoot = iconRoot;
        this.iconSnooze = iconSnooze;
        this.iconSnoozeContainer = iconSnoozeContainer;
        this.iconSnoozeRoot = iconSnoozeRoot;
        this.snoozeLabel = snoozeLabel;
    }

    /**
     * Returns the same view as the public container field.
     */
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
    public static AlarmUnlockBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater use the parent to build
        // layout params for the root without adding it yet; attaching is then done explicitly
        // below.
        View root = inflater.inflate(R.layout.layout_alarm_unlock, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        // Binding happens after attaching, so if an id is missing the root has already been added
        // to the parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Binds the child views of the inflated layout to the fields of this class.
     *
     * @param rootView The root view of the inflated layout.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static AlarmUnlockBinding bind(@NonNull View rootView) {
        // Records the id currently being looked up, so that after a failed lookup the code below
        // the block can name which view was missing.
        int id;
        // The success path returns from inside this labelled block; a break leaves it early, so
        // the statements after the block run only when some view is missing.
        missingId: {
            id = R.id.circularProgressBar;
            // Searches the children of the root and their descendants, returning null when no view
            // carries the id.
            CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBar == null) {
                break missingId;
            }

            // Cast rather than looked up, so no id is recorded for it; a root of another type
            // throws ClassCastException here instead of the missing-view exception.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconAnimatedSnooze;
            ImageView iconAnimatedSnooze = ViewBindings.findChildViewById(rootView, id);
            if (iconAnimatedSnooze == null) {
                break missingId;
            }

            id = R.id.iconAnimatedSnoozeContainer;
            ConstraintLayout iconAnimatedSnoozeContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconAnimatedSnoozeContainer == null) {
                break missingId;
            }

            id = R.id.iconAnimatedSnoozeRoot;
            LinearLayout iconAnimatedSnoozeRoot = ViewBindings.findChildViewById(rootView, id);
            if (iconAnimatedSnoozeRoot == null) {
                break missingId;
            }

            id = R.id.iconCancel;
            ImageView iconCancel = ViewBindings.findChildViewById(rootView, id);
            if (iconCancel == null) {
                break missingId;
            }

            id = R.id.iconCancelContainer;
            LinearLayout iconCancelContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconCancelContainer == null) {
                break missingId;
            }

            id = R.id.iconCancelRoot;
            LinearLayout iconCancelRoot = ViewBindings.findChildViewById(rootView, id);
            if (iconCancelRoot == null) {
                break missingId;
            }

            id = R.id.iconContainer;
            LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.iconRoot;
            LinearLayout iconRoot = ViewBindings.findChildViewById(rootView, id);
            if (iconRoot == null) {
                break missingId;
            }

            id = R.id.iconSnooze;
            ImageView iconSnooze = ViewBindings.findChildViewById(rootView, id);
            if (iconSnooze == null) {
                break missingId;
            }

            id = R.id.iconSnoozeContainer;
            LinearLayout iconSnoozeContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconSnoozeContainer == null) {
                break missingId;
            }

            id = R.id.iconSnoozeRoot;
            LinearLayout iconSnoozeRoot = ViewBindings.findChildViewById(rootView, id);
            if (iconSnoozeRoot == null) {
                break missingId;
            }

            id = R.id.snoozeLabel;
            MaterialTextView snoozeLabel = ViewBindings.findChildViewById(rootView, id);
            if (snoozeLabel == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; root here is rootView
            // again, which fills both the private root field and the public container field.
            return new AlarmUnlockBinding(
            (ConstraintLayout) rootView,
            circularProgressBar,
            root,
            icon,
            iconAnimatedSnooze,
            iconAnimatedSnoozeContainer,
            iconAnimatedSnoozeRoot,
            iconCancel,
            iconCancelContainer,
            iconCancelRoot,
            iconContainer,
            iconRoot,
            iconSnooze,
            iconSnoozeContainer,
            iconSnoozeRoot,
            snoozeLabel);
        }
        // Turns the numeric id back into its full resource name, so for example a missing
        // snoozeLabel produces a message ending in id/snoozeLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
