/*
 * Holds typed references to the icon, title and value views of one action row, so callers use
 * fields instead of id lookups. Both inflate methods build the row from its layout and pass it to
 * bind. bind can also be called directly on a row inflated elsewhere, and it checks each required
 * view before it creates the instance. The row field and getRoot return the same LinearLayout.
 */
package rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code layout_action_row.xml} layout file.
 * A row with an icon, a title and the chosen value below it.
 */
public final class ActionRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    /** Same object as the root view. */
    @NonNull
    public final LinearLayout row;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView value;

    /**
     * Private, so every instance comes from bind, which has already found each view and cast it to
     * its field type.
     */
    private ActionRowBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull LinearLayout row,
            @NonNull MaterialTextView title,
            @NonNull MaterialTextView value) {
        this.rootView = rootView;
        this.icon = icon;
        this.row = row;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionRowBinding inflate(@NonNull LayoutInflater inflater) {
        // The row comes back unattached and without layout params from a parent, so the caller
        // must add it to a container.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static ActionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.layout_action_row, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActionRowBinding bind(@NonNull View rootView) {
        // Lookups run in the order icon, title, value, so when several are missing the exception
        // names the first one by its full resource name.
        final int id = R.id.icon;
        final var icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id2);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.value;
        final var value = ViewBindings.findChildViewById(rootView, id3);
        if (value == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        // A cast throws ClassCastException when the layout declares another view type for an id.
        // rootView is passed twice because it fills both rootView and row.
        return new ActionRowBinding((LinearLayout) rootView,
                (AppCompatImageView) icon,
                (LinearLayout) rootView,
                (MaterialTextView) title,
                (MaterialTextView) value);
    }
}
