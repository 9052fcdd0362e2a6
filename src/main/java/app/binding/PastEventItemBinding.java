/*
 * Holds typed references for one past-event card: icon, status, time, title and type labels and a
 * view button, under a MaterialCardView root. inflate builds it under a parent. bind checks six
 * ids in order, throwing a NullPointerException that names the first absent one, then casts each
 * view while constructing the binding. No field aliases the root, so it is reached only through
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code layout_past_event_item.xml} layout file.
 */
public final class PastEventItemBinding implements ViewBinding {

    /**
     * The card itself. It is the only view that is not looked up by id.
     */
    @NonNull
    private final MaterialCardView root;

    /**
     * The layout view must be an AppCompatImageView or a subclass of it, or the cast in bind
     * throws.
     */
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView status;

    @NonNull
    public final MaterialTextView time;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView type;

    /**
     * bind casts the view with id viewButton to MaterialButton.
     */
    @NonNull
    public final MaterialButton viewButton;

    /**
     * Four MaterialTextView parameters follow one another, so their order must match the call in
     * bind exactly. A swap would compile and bind the wrong labels.
     */
    private PastEventItemBinding(
        @NonNull MaterialCardView root,
        @NonNull AppCompatImageView icon,
        @NonNull MaterialTextView status,
        @NonNull MaterialTextView time,
        @NonNull MaterialTextView title,
        @NonNull MaterialTextView type,
        @NonNull MaterialButton viewButton
    ) {
        this.root = root;
        this.icon = icon;
        this.status = status;
        this.time = time;
        this.title = title;
        this.type = type;
        this.viewButton = viewButton;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static PastEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null for addView.
        final var root = inflater.inflate(R.layout.layout_past_event_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PastEventItemBinding bind(@NonNull View rootView) {
        // The lookup order is icon, status, time, title, type, viewButton. If status and
        // viewButton are both missing, the message names status.
        final int id = R.id.icon;
        final var icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.status;
        final var status = ViewBindings.findChildViewById(rootView, id2);
        if (status == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.time;
        final var time = ViewBindings.findChildViewById(rootView, id3);
        if (time == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id4);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        final int id5 = R.id.type;
        final var type = ViewBindings.findChildViewById(rootView, id5);
        if (type == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id5)));

        final int id6 = R.id.viewButton;
        final var viewButton = ViewBindings.findChildViewById(rootView, id6);
        if (viewButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id6)));

        // rootView is cast first in the argument list, but only after all six lookups have passed.
        // A root that is not a MaterialCardView then fails with ClassCastException.
        return new PastEventItemBinding(
            (MaterialCardView) rootView,
            (AppCompatImageView) icon,
            (MaterialTextView) status,
            (MaterialTextView) time,
            (MaterialTextView) title,
            (MaterialTextView) type,
            (MaterialButton) viewButton
        );
    }
}
