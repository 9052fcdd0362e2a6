/*
 * Holds the single labelled view of a past-event list header: a MaterialTextView with id type
 * inside a ConstraintLayout root. inflate builds it under a supplied parent. bind throws a
 * NullPointerException naming type if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code layout_past_event_header_item.xml} layout file.
 */
public final class PastEventHeaderItemBinding implements ViewBinding {

    /**
     * This binding has no container alias, so the root is reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialTextView type;

    private PastEventHeaderItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull MaterialTextView type
    ) {
        this.root = root;
        this.type = type;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PastEventHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null or addView throws.
        final var root = inflater.inflate(R.layout.layout_past_event_header_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PastEventHeaderItemBinding bind(@NonNull View rootView) {
        final int id = R.id.type;
        // Searches only below rootView, so a root that itself carries the id type does not count.
        final var type = ViewBindings.findChildViewById(rootView, id);
        if (type == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The root is cast after the lookup. If type is present but the root is not a
        // ConstraintLayout, ClassCastException is thrown here.
        return new PastEventHeaderItemBinding((ConstraintLayout) rootView, (MaterialTextView) type);
    }
}
