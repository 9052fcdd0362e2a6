/*
 * Binds the layout_challenge_math views under a ConstraintLayout root: an info label, a
 * tileMathProblem view and four tiles named by corner, all MaterialTextViews. Either inflate
 * overload builds the tree and passes it to bind. bind finds each child by id and throws a
 * NullPointerException naming the first one that is missing. The container field and getRoot
 * return the same root object, so changes made through either one affect the same view.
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

public final class ChallengeMathBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView infoLabel;

    /**
     * Holds the same object as rootView; bind fills it by casting the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView tileBottomLeft;

    @NonNull
    public final MaterialTextView tileBottomRight;

    @NonNull
    public final MaterialTextView tileMathProblem;

    @NonNull
    public final MaterialTextView tileTopLeft;

    @NonNull
    public final MaterialTextView tileTopRight;

    private ChallengeMathBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView infoLabel,
            @NonNull ConstraintLayout container, @NonNull MaterialTextView tileBottomLeft,
            @NonNull MaterialTextView tileBottomRight, @NonNull MaterialTextView tileMathProblem,
            @NonNull MaterialTextView tileTopLeft, @NonNull MaterialTextView tileTopRight) {
        this.rootView = rootView;
        this.infoLabel = infoLabel;
        this.container = container;
        this.tileBottomLeft = tileBottomLeft;
        this.tileBottomRight = tileBottomRight;
        this.tileMathProblem = tileMathProblem;
        this.tileTopLeft = tileTopLeft;
        this.tileTopRight = tileTopRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeMathBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChallengeMathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself and not the parent, and
        // bind needs that root. Attaching is done by hand afterwards.
        final var view = inflater.inflate(R.layout.layout_challenge_math, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then requires a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChallengeMathBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.infoLabel;
            MaterialTextView infoLabel = ViewBindings.findChildViewById(rootView, id);
            if (infoLabel == null) {
                break missingId;
            }

            // The root is the container itself, so it is cast and not looked up among the
            // children. The cast throws ClassCastException for a root of another type, after the
            // infoLabel lookup and before any tile lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tileBottomLeft;
            MaterialTextView tileBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (tileBottomLeft == null) {
                break missingId;
            }

            id = R.id.tileBottomRight;
            MaterialTextView tileBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (tileBottomRight == null) {
                break missingId;
            }

            id = R.id.tileMathProblem;
            MaterialTextView tileMathProblem = ViewBindings.findChildViewById(rootView, id);
            if (tileMathProblem == null) {
                break missingId;
            }

            id = R.id.tileTopLeft;
            MaterialTextView tileTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (tileTopLeft == null) {
                break missingId;
            }

            id = R.id.tileTopRight;
            MaterialTextView tileTopRight = ViewBindings.findChildViewById(rootView, id);
            if (tileTopRight == null) {
                break missingId;
            }

            return new ChallengeMathBinding((ConstraintLayout) rootView, infoLabel, container, tileBottomLeft,
                    tileBottomRight, tileMathProblem, tileTopLeft, tileTopRight);
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
