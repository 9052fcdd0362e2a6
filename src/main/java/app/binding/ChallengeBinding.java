/*
 * Binds the three views of the fragment_challenge layout, under a CoordinatorLayout root, to
 * public final fields. inflate builds the tree and passes it to bind. bind finds
 * challengeContainer, challengeDescription and infoRecyclerView by id in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChallengeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout challengeContainer;

    @NonNull
    public final MaterialTextView challengeDescription;

    @NonNull
    public final RecyclerView infoRecyclerView;

    private ChallengeBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout challengeContainer,
            @NonNull MaterialTextView challengeDescription, @NonNull RecyclerView infoRecyclerView) {
        this.rootView = rootView;
        this.challengeContainer = challengeContainer;
        this.challengeDescription = challengeDescription;
        this.infoRecyclerView = infoRecyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, while a given parent still provides layout
        // params. attachToParent then requires that parent to be non-null for the addView below.
        final var view = inflater.inflate(R.layout.fragment_challenge, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChallengeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. When a lookup returns null and breaks out, that id is the
        // one the code after the block reports.
        missingId: {
            id = R.id.challengeContainer;
            LinearLayout challengeContainer = ViewBindings.findChildViewById(rootView, id);
            if (challengeContainer == null) {
                break missingId;
            }

            id = R.id.challengeDescription;
            MaterialTextView challengeDescription = ViewBindings.findChildViewById(rootView, id);
            if (challengeDescription == null) {
                break missingId;
            }

            id = R.id.infoRecyclerView;
            RecyclerView infoRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (infoRecyclerView == null) {
                break missingId;
            }

            // The root is cast and not looked up. A root of another type throws ClassCastException
            // here, only after all three lookups succeed.
            return new ChallengeBinding((CoordinatorLayout) rootView, challengeContainer, challengeDescription,
                    infoRecyclerView);
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
