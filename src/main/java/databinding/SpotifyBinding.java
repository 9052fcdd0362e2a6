/*
 * Binds the fragment_spotify layout, a ConstraintLayout screen with a back button, a header image
 * and title, an info container, a progress bar, an Epoxy recycler view and an included error
 * layout. inflate produces the detached tree, optionally attaches it and passes it to bind. bind
 * resolves seven ids in field order, wraps the error layout's view in its own LayoutErrorBinding,
 * casts the rest and builds the binding through the private constructor. Callers then reach each
 * child through the public final fields and the root through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code fragment_spotify.xml} layout file.
 */
public final class SpotifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    /**
     * Holds a nested binding built from the view found under the errorLayout id, not that view
     * itself.
     */
    @NonNull
    public final LayoutErrorBinding errorLayout;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final MaterialTextView headerTitle;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    /**
     * Private and called only from bind, after every lookup has passed.
     */
    private SpotifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull LayoutErrorBinding errorLayout,
            @NonNull ImageView headerImage,
            @NonNull MaterialTextView headerTitle,
            @NonNull LinearLayout infoContainer,
            @NonNull ProgressBar progressBar,
            @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.errorLayout = errorLayout;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
        this.infoContainer = infoContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpotifyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller attaches getRoot() where needed.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static SpotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.fragment_spotify, parent, false);
        if (attachToParent)
            parent.addView(root);
        // bind sees the tree after it was added to parent, so a missing id throws with the view
        // already attached.
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static SpotifyBinding bind(@NonNull View rootView) {
        // backButton comes first, so its name is the one reported when bind is given a view from
        // another layout that has none of these ids.
        final int id = R.id.backButton;
        final var backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.errorLayout;
        // Named errorLayoutView because errorLayout is kept for the nested binding made from it
        // below.
        final var errorLayoutView = ViewBindings.findChildViewById(rootView, id2);
        if (errorLayoutView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
        // This runs before the remaining ids are checked, so anything LayoutErrorBinding.bind
        // throws surfaces ahead of a missing headerImage or any later view.
        final var errorLayout = LayoutErrorBinding.bind(errorLayoutView);

        final int id3 = R.id.headerImage;
        final var headerImage = ViewBindings.findChildViewById(rootView, id3);
        if (headerImage == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.headerTitle;
        final var headerTitle = ViewBindings.findChildViewById(rootView, id4);
        if (headerTitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        final int id5 = R.id.infoContainer;
        final var infoContainer = ViewBindings.findChildViewById(rootView, id5);
        if (infoContainer == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id5)));

        final int id6 = R.id.progressBar;
        final var progressBar = ViewBindings.findChildViewById(rootView, id6);
        if (progressBar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id6)));

        final int id7 = R.id.recyclerView;
        final var recyclerView = ViewBindings.findChildViewById(rootView, id7);
        if (recyclerView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id7)));

        // errorLayout is passed as the nested binding, without a cast. Every other argument is
        // cast here, so a root that is not a ConstraintLayout, or a child of another class, throws
        // ClassCastException only after all seven lookups succeed.
        return new SpotifyBinding((ConstraintLayout) rootView,
                (ImageView) backButton,
                errorLayout,
                (ImageView) headerImage,
                (MaterialTextView) headerTitle,
                (LinearLayout) infoContainer,
                (ProgressBar) progressBar,
                (EpoxyRecyclerView) recyclerView);
    }
}
