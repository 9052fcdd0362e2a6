package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.base.views.CircleIconView;
import com.mk.base.views.Divider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code layout_alarm_challenge_item} layout file.
 * <p>
 * The following binding properties are available for this layout:
 * [R.id.alertImageContainer], [R.id.challengeImageContainer], [R.id.challengeRoot], [R.id.divider], [R.id.name], [R.id.position]
 * </p>
 */
public final class AlarmChallengeItemBinding implements ViewBinding {

    /**
     * Same object as the public container field: bind passes rootView for both, so getRoot() and
     * container always refer to one view.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final CircleIconView alertImageContainer;

    @NonNull
    public final CircleIconView challengeImageContainer;

    @NonNull
    public final ConstraintLayout challengeRoot;

    @NonNull
    public final Divider divider;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final MaterialTextView position;

    /**
     * The root [LinearLayout] view of the layout.
     */
    @NonNull
    public final LinearLayout container;

    private AlarmChallengeItemBinding(
        @NonNull LinearLayout root,
        @NonNull CircleIconView alertImageContainer,
        @NonNull CircleIconView challengeImageContainer,
        @NonNull ConstraintLayout challengeRoot,
        @NonNull Divider divider,
        @NonNull MaterialTextView name,
        @NonNull MaterialTextView position,
        @NonNull LinearLayout container) {
        this.root = root;
        this.alertImageContainer = alertImageContainer;
        this.challengeImageContainer = challengeImageContainer;
        this.challengeRoot = challengeRoot;
        this.divider = divider;
        this.name = name;
        this.position = position;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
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
    public static AlarmChallengeItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view. Attaching is done separately so the inflated root, not parent,
        // is what gets bound.
        View root = inflater.inflate(R.layout.layout_alarm_challenge_item, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException
            // before bind runs.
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
    public static AlarmChallengeItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, and the error message uses it.
        int id;
        // Every failed lookup breaks out of this block. The block otherwise ends in return, so the
        // code after it runs only for a missing view.
        missingId: {
            id = R.id.alertImageContainer;
            // A view with this id but another class fails here with ClassCastException, not with
            // the missing-view message.
            CircleIconView alertImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (alertImageContainer == null) {
                break missingId;
            }

            id = R.id.challengeImageContainer;
            CircleIconView challengeImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (challengeImageContainer == null) {
                break missingId;
            }

            id = R.id.challengeRoot;
            ConstraintLayout challengeRoot = ViewBindings.findChildViewById(rootView, id);
            if (challengeRoot == null) {
                break missingId;
            }

            id = R.id.divider;
            Divider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.name;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.position;
            MaterialTextView position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            // The root is taken by cast, not by lookup, and only after all six lookups succeed. A
            // root of another type throws ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            return new AlarmChallengeItemBinding(
            (LinearLayout) rootView,
            alertImageContainer,
            challengeImageContainer,
            challengeRoot,
            divider,
            name,
            position,
            container);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // layout id exactly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
