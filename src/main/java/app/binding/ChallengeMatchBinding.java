package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * A view binding class for the {@code layout_challenge_match} layout resource.
 */
public final class ChallengeMatchBinding implements ViewBinding {
    /**
     * Same object as container.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * A view reference in the root of the layout of the type {@link MaterialTextView} with the id
     * {@code infoLabel}.
     */
    @NonNull
    public final MaterialTextView infoLabel;

    /**
     * The root view of the layout, of the type {@link ConstraintLayout}.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileBottomLeft}.
     */
    @NonNull
    public final AppCompatImageView tileBottomLeft;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileBottomMid}.
     */
    @NonNull
    public final AppCompatImageView tileBottomMid;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileBottomRight}.
     */
    @NonNull
    public final AppCompatImageView tileBottomRight;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileMidLeft}.
     */
    @NonNull
    public final AppCompatImageView tileMidLeft;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileMidMid}.
     */
    @NonNull
    public final AppCompatImageView tileMidMid;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileMidRight}.
     */
    @NonNull
    public final AppCompatImageView tileMidRight;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileRealBottomLeft}.
     */
    @NonNull
    public final AppCompatImageView tileRealBottomLeft;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileRealBottomMid}.
     */
    @NonNull
    public final AppCompatImageView tileRealBottomMid;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileRealBottomRight}.
     */
    @NonNull
    public final AppCompatImageView tileRealBottomRight;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileTopLeft}.
     */
    @NonNull
    public final AppCompatImageView tileTopLeft;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileTopMid}.
     */
    @NonNull
    public final AppCompatImageView tileTopMid;

    /**
     * A view reference in the root of the layout of the type {@link AppCompatImageView} with the id
     * {@code tileTopRight}.
     */
    @NonNull
    public final AppCompatImageView tileTopRight;

    /**
     * Private, so instances come only from bind, after all thirteen child views have been found.
     */
    private ChallengeMatchBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull MaterialTextView infoLabel, @NonNull ConstraintLayout container,
                                  @NonNull AppCompatImageView tileBottomLeft,
                                  @NonNull AppCompatImageView tileBottomMid,
                                  @NonNull AppCompatImageView tileBottomRight,
                                  @NonNull AppCompatImageView tileMidLeft,
                                  @NonNull AppCompatImageView tileMidMid,
                                  @NonNull AppCompatImageView tileMidRight,
                                  @NonNull AppCompatImageView tileRealBottomLeft,
                                  @NonNull AppCompatImageView tileRealBottomMid,
                                  @NonNull AppCompatImageView tileRealBottomRight,
                                  @NonNull AppCompatImageView tileTopLeft,
                                  @NonNull AppCompatImageView tileTopMid,
                                  @NonNull AppCompatImageView tileTopRight) {
        this.root = rootView;
        this.infoLabel = infoLabel;
        this.container = container;
        this.tileBottomLeft = tileBottomLeft;
        this.tileBottomMid = tileBottomMid;
        this.tileBottomRight = tileBottomRight;
        this.tileMidLeft = tileMidLeft;
        this.tileMidMid = tileMidMid;
        this.tileMidRight = tileMidRight;
        this.tileRealBottomLeft = tileRealBottomLeft;
        this.tileRealBottomMid = tileRealBottomMid;
        this.tileRealBottomRight = tileRealBottomRight;
        this.tileTopLeft = tileTopLeft;
        this.tileTopMid = tileTopMid;
        this.tileTopRight = tileTopRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new {@link ChallengeMatchBinding} instance from the layoutInflater. The inflated
     * layout is not attached to a parent view.
     *
     * Example usage:
     *
     * <pre>
     * ChallengeMatchBinding binding =
     *     ChallengeMatchBinding.inflate(getLayoutInflater());
     * View view = binding.getRoot();
     * setContentView(view);
     * </pre>
     *
     * @param layoutInflater used to inflate the layout.
     * @return a new instance.
     */
    @NonNull
    public static ChallengeMatchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null container with attachToParent false, so the addView branch is never
        // reached. The root gets no layout params from a parent until the caller adds it to one.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates a new {@link ChallengeMatchBinding} instance from the layoutInflater. The inflated
     * layout is optionally attached to a parent view as specified by attachToParent.
     *
     * Example usage:
     *
     * <pre>
     * ChallengeMatchBinding binding =
     *     ChallengeMatchBinding.inflate(getLayoutInflater(), parentView, false);
     * View view = binding.getRoot();
     * myLayoutParams lp = new MyLayoutParams();
     * parentView.addView(view, lp);
     * </pre>
     *
     * @param layoutInflater used to inflate the layout.
     * @param container parent of the inflated layout.
     * @param attachToParent Whether the inflated layout should be attached to the
     *     parent container.
     * @return a new instance.
     */
    @NonNull
    public static ChallengeMatchBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                @Nullable ViewGroup container, boolean attachToParent) {
        // attachToRoot is false even with a container, so the returned view is the inflated root.
        // Attaching happens only in the branch below.
        View root = layoutInflater.inflate(R.layout.layout_challenge_match, container, false);
        if (attachToParent) {
            // Requires a non-null container when attachToParent is true. Otherwise this throws
            // NullPointerException.
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChallengeMatchBinding bind(@NonNull View rootView) {
        // id is set before every lookup so the exception after the block names the id that failed.
        // Tiles are checked in alphabetical order (tileBottom*, tileMid*, tileRealBottom*,
        // tileTop*), not in row order. If several tiles are missing, the first in that order is
        // reported.
        int id;
        missingId: {
            id = R.id.infoLabel;
            // Only the root's children and their descendants are searched. A non-ViewGroup root
            // makes this first lookup return null, so infoLabel is reported missing.
            MaterialTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
            if (infoLabel == null) {
                break missingId;
            }

            // The root cast comes before the tile lookups. A root that is not a ConstraintLayout
            // throws ClassCastException here, after infoLabel has been found.
            ConstraintLayout container2 = (ConstraintLayout) rootView;

            id = R.id.tileBottomLeft;
            // Each tile must be an AppCompatImageView. A view with this id but of another class
            // throws ClassCastException at this assignment.
            AppCompatImageView tileBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (tileBottomLeft == null) {
                break missingId;
            }

            id = R.id.tileBottomMid;
            AppCompatImageView tileBottomMid = ViewBindings.findChildViewById(rootView, id);
            if (tileBottomMid == null) {
                break missingId;
            }

            id = R.id.tileBottomRight;
            AppCompatImageView tileBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (tileBottomRight == null) {
                break missingId;
            }

            id = R.id.tileMidLeft;
            AppCompatImageView tileMidLeft = ViewBindings.findChildViewById(rootView, id);
            if (tileMidLeft == null) {
                break missingId;
            }

            id = R.id.tileMidMid;
            AppCompatImageView tileMidMid = ViewBindings.findChildViewById(rootView, id);
            if (tileMidMid == null) {
                break missingId;
            }

            id = R.id.tileMidRight;
            AppCompatImageView tileMidRight = ViewBindings.findChildViewById(rootView, id);
            if (tileMidRight == null) {
                break missingId;
            }

            id = R.id.tileRealBottomLeft;
            AppCompatImageView tileRealBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (tileRealBottomLeft == null) {
                break missingId;
            }

            id = R.id.tileRealBottomMid;
            AppCompatImageView tileRealBottomMid = ViewBindings.findChildViewById(rootView, id);
            if (tileRealBottomMid == null) {
                break missingId;
            }

            id = R.id.tileRealBottomRight;
            AppCompatImageView tileRealBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (tileRealBottomRight == null) {
                break missingId;
            }

            id = R.id.tileTopLeft;
            AppCompatImageView tileTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (tileTopLeft == null) {
                break missingId;
            }

            id = R.id.tileTopMid;
            AppCompatImageView tileTopMid = ViewBindings.findChildViewById(rootView, id);
            if (tileTopMid == null) {
                break missingId;
            }

            id = R.id.tileTopRight;
            AppCompatImageView tileTopRight = ViewBindings.findChildViewById(rootView, id);
            if (tileTopRight == null) {
                break missingId;
            }

            return new ChallengeMatchBinding((ConstraintLayout) rootView, infoLabel, container2,
                    tileBottomLeft, tileBottomMid, tileBottomRight, tileMidLeft, tileMidMid,
                    tileMidRight, tileRealBottomLeft, tileRealBottomMid, tileRealBottomRight,
                    tileTopLeft, tileTopMid, tileTopRight);
        }
        // The resource name has the form package:id/entry. If only tileMidMid is absent, for
        // example, it names tileMidMid.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
