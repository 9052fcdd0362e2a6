package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code layout_info_item} layout file.
 * <p>
 * The following binding properties are available for this layout:
 * [R.id.description], [R.id.title]
 * </p>
 */
public final class InfoItemBinding implements ViewBinding {

    /**
     * Same object as container.
     */
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final MaterialTextView description;

    /**
     * The root [MaterialCardView] view of the layout.
     */
    @NonNull
    public final MaterialCardView container;

    @NonNull
    public final MaterialTextView title;

    /**
     * root and container both receive rootView. description and title are the only views found by
     * lookup.
     */
    private InfoItemBinding(
        @NonNull MaterialCardView root,
        @NonNull MaterialTextView description,
        @NonNull MaterialCardView container,
        @NonNull MaterialTextView title) {
        this.root = root;
        this.description = description;
        this.container = container;
        this.title = title;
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
    public static InfoItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent only provides layout params. Attaching is separate so bind always sees the
        // inflated root.
        View root = inflater.inflate(R.layout.layout_info_item, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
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
    public static InfoItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so the message after the block names the view that was not found.
        int id;
        missingId: {
            id = R.id.description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The cast sits between the two lookups. A missing description is reported first, but
            // a wrong root type throws ClassCastException before title is checked.
            MaterialCardView container = (MaterialCardView) rootView;

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new InfoItemBinding(
            (MaterialCardView) rootView,
            description,
            container,
            title);
        }
        // Reached only through break missingId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
