/*
 * Binds the layout_challenge_order views under a ConstraintLayout root: an info label plus nine
 * tiles named by row (top, mid, bottom) and column (left, mid, right), all MaterialTextViews.
 * Either inflate overload builds the tree and hands it to bind. bind looks up each child by id in
 * a fixed order and throws a NullPointerException naming the first one that is missing. The
 * private constructor only stores the checked views, so every instance holds all ten text views
 * and the root, and container is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChallengeOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView infoLabel;

    /**
     * The same object as rootView and as the result of getRoot; bind sets it by casting.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView tileBottomLeft;

    @NonNull
    public final MaterialTextView tileBottomMid;

    @NonNull
    public final MaterialTextView tileBottomRight;

    @NonNull
    public final MaterialTextView tileMidLeft;

    @NonNull
    public final MaterialTextView tileMidMid;

    @NonNull
    public final MaterialTextView tileMidRight;

    @NonNull
    public final MaterialTextView tileTopLeft;

    @NonNull
    public final MaterialTextView tileTopMid;

    @NonNull
    public final MaterialTextView tileTopRight;

    /**
     * Only bind calls this, passing arguments in field order. Adding a tile means changing the
     * fields, this parameter list and the call in bind together.
     */
    private ChallengeOrderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView infoLabel,
            @NonNull ConstraintLayout container, @NonNull MaterialTextView tileBottomLeft,
            @NonNull MaterialTextView tileBottomMid, @NonNull MaterialTextView tileBottomRight,
            @NonNull MaterialTextView tileMidLeft, @NonNull MaterialTextView tileMidMid,
            @NonNull MaterialTextView tileMidRight, @NonNull MaterialTextView tileTopLeft,
            @NonNull MaterialTextView tileTopMid, @NonNull MaterialTextView tileTopRight) {
        this.rootView = rootView;
        this.infoLabel = infoLabel;
        this.container = container;
        this.tileBottomLeft = tileBottomLeft;
        this.tileBottomMid = tileBottomMid;
        this.tileBottomRight = tileBottomRight;
        this.tileMidLeft = tileMidLeft;
        this.tileMidMid = tileMidMid;
        this.tileMidRight = tileMidRight;
        this.tileTopLeft = tileTopLeft;
        this.tileTopMid = tileTopMid;
        this.tileTopRight = tileTopRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChallengeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root instead of the parent, and that
        // root is what bind must receive.
        final var view = inflater.inflate(R.layout.layout_challenge_order, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChallengeOrderBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first. Example: if only tileMidMid is absent, the five lookups
        // before it succeed, id holds R.id.tileMidMid at the break, and the message names it.
        missingId: {
            id = R.id.infoLabel;
            MaterialTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
            if (infoLabel == null) {
                break missingId;
            }

            // The container is the root, so it is taken by cast. A root that is not a
            // ConstraintLayout throws ClassCastException here, after the infoLabel lookup and
            // before any tile lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tileBottomLeft;
            MaterialTextView tileBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (tileBottomLeft == null) {
                break missingId;
            }

            id = R.id.tileBottomMid;
            MaterialTextView tileBottomMid = ViewBindings.findChildViewById(rootView, id);
            if (tileBottomMid == null) {
                break missingId;
            }

            id = R.id.tileBottomRight;
            MaterialTextView tileBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (tileBottomRight == null) {
                break missingId;
            }

            id = R.id.tileMidLeft;
            MaterialTextView tileMidLeft = ViewBindings.findChildViewById(rootView, id);
            if (tileMidLeft == null) {
                break missingId;
            }

            id = R.id.tileMidMid;
            MaterialTextView tileMidMid = ViewBindings.findChildViewById(rootView, id);
            if (tileMidMid == null) {
                break missingId;
            }

            id = R.id.tileMidRight;
            MaterialTextView tileMidRight = ViewBindings.findChildViewById(rootView, id);
            if (tileMidRight == null) {
                break missingId;
            }

            id = R.id.tileTopLeft;
            MaterialTextView tileTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (tileTopLeft == null) {
                break missingId;
            }

            id = R.id.tileTopMid;
            MaterialTextView tileTopMid = ViewBindings.findChildViewById(rootView, id);
            if (tileTopMid == null) {
                break missingId;
            }

            id = R.id.tileTopRight;
            MaterialTextView tileTopRight = ViewBindings.findChildViewById(rootView, id);
            if (tileTopRight == null) {
                break missingId;
            }

            return new ChallengeOrderBinding((ConstraintLayout) rootView, infoLabel, container, tileBottomLeft,
                    tileBottomMid, tileBottomRight, tileMidLeft, tileMidMid, tileMidRight, tileTopLeft, tileTopMid,
                    tileTopRight);
        }
        // Reached only by a break; turns the stored id into its resource name for the message.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
