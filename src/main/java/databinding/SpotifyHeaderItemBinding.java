/*
 * Gives typed access to the header title text of the spotifyHeaderItem layout under a LinearLayout
 * root. Each inflate overload inflates the layout without attaching it and lets bind resolve the
 * view. bind finds the title by id, fails with the missing resource's name when it is absent, and
 * stores root and title in final fields. Only bind calls the constructor, so every binding holds
 * both views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code spotifyHeaderItem.xml} layout file.
 */
public final class SpotifyHeaderItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under the root by bind, never null in a constructed binding.
     */
    @NonNull
    public final MaterialTextView headerTitle;

    private SpotifyHeaderItemBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView headerTitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpotifyHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the view stays detached without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static SpotifyHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.spotifyHeaderItem, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SpotifyHeaderItemBinding bind(@NonNull View rootView) {
        // When no view has this id, bind throws NullPointerException naming the id's resource,
        // before any binding exists.
        final int id = R.id.headerTitle;
        final var headerTitle = ViewBindings.findChildViewById(rootView, id);
        if (headerTitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // Casts throw ClassCastException if the layout uses another root type or another view type
        // for the title.
        return new SpotifyHeaderItemBinding((LinearLayout) rootView,
                (MaterialTextView) headerTitle);
    }
}
