package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.base.views.CircleIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code layout_market_challenge_type_item} layout file.
 * <p>
 * The following binding properties are available for this layout:
 * [R.id.challengeRoot], [R.id.description], [R.id.name], [R.id.premiumIcon], [R.id.premiumLabel], [R.id.roundIconView]
 * </p>
 */
public final class MarketChallengeTypeItemBinding implements ViewBinding {

    /**
     * Same object as container.
     */
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final ConstraintLayout challengeRoot;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final ImageView premiumIcon;

    @NonNull
    public final MaterialTextView premiumLabel;

    /**
     * The root [MaterialCardView] view of the layout.
     */
    @NonNull
    public final MaterialCardView container;

    @NonNull
    public final CircleIconView roundIconView;

    /**
     * root and container both receive rootView. The six other views come from id lookups in bind.
     */
    private MarketChallengeTypeItemBinding(
        @NonNull MaterialCardView root,
        @NonNull ConstraintLayout challengeRoot,
        @NonNull MaterialTextView description,
        @NonNull MaterialTextView name,
        @NonNull ImageView premiumIcon,
        @NonNull MaterialTextView premiumLabel,
        @NonNull MaterialCardView container,
        @NonNull CircleIconView roundIconView) {
        this.root = root;
        this.challengeRoot = challengeRoot;
        this.description = description;
        this.name = name;
        this.premiumIcon = premiumIcon;
        this.premiumLabel = premiumLabel;
        this.container = container;
        this.roundIconView = roundIconView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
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
    public static MarketChallengeTypeItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent supplies layout params only. Attaching happens below so the inflated root is what
        // gets bound.
        View root = inflater.inflate(R.layout.layout_market_challenge_type_item, parent, false);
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
    public static MarketChallengeTypeItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception after the block can name the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.challengeRoot;
            ConstraintLayout challengeRoot = ViewBindings.findChildViewById(rootView, id);
            if (challengeRoot == null) {
                break missingId;
            }

            id = R.id.description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.name;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.premiumIcon;
            // premiumIcon is required like every other child. Binding fails if the layout lacks
            // it.
            ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
            if (premiumIcon == null) {
                break missingId;
            }

            id = R.id.premiumLabel;
            MaterialTextView premiumLabel = ViewBindings.findChildViewById(rootView, id);
            if (premiumLabel == null) {
                break missingId;
            }

            // The cast runs after five lookups and before roundIconView. A wrong root type throws
            // ClassCastException only when those five are present, and before roundIconView is
            // checked.
            MaterialCardView container = (MaterialCardView) rootView;

            id = R.id.roundIconView;
            // The view with this id must be a CircleIconView. Another class throws
            // ClassCastException rather than the missing-view message.
            CircleIconView roundIconView = ViewBindings.findChildViewById(rootView, id);
            if (roundIconView == null) {
                break missingId;
            }

            return new MarketChallengeTypeItemBinding(
            (MaterialCardView) rootView,
            challengeRoot,
            description,
            name,
            premiumIcon,
            premiumLabel,
            container,
            roundIconView);
        }
        // Reached only through break missingId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
