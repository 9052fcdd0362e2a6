/*
 * Holds typed references to the views of one item row: a plain icon, a round CircleIconView, a
 * title and a subtitle. inflate builds the row from its layout and passes it to bind. bind looks
 * up each view by id, throws if one is absent, and only then creates the instance. Both icon views
 * must exist in the layout. Which one shows is left to the code that fills the row. The row field
 * and getRoot return the same LinearLayout.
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
import com.mk.base.views.CircleIconView;

/**
 * Binding for the {@code layout_item_row.xml} layout file.
 * A clickable row with a flat or a round icon, a title and an optional subtitle.
 */
public final class ItemRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final CircleIconView roundIconView;

    /** Same object as the root view. */
    @NonNull
    public final LinearLayout row;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    /**
     * Private, so callers go through bind and never get an instance with a view left unset.
     */
    private ItemRowBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull CircleIconView roundIconView,
            @NonNull LinearLayout row,
            @NonNull MaterialTextView subtitle,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.roundIconView = roundIconView;
        this.row = row;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row with no layout params from a parent; the caller adds it to its
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.layout_item_row, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // Lookups run in the order icon, roundIconView, subtitle, title. If several are missing,
        // the exception names only the first, with its full resource name.
        final int id = R.id.icon;
        final var icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The round icon is required alongside the plain one, so a layout carrying only one of
        // them fails here.
        final int id2 = R.id.roundIconView;
        final var roundIconView = ViewBindings.findChildViewById(rootView, id2);
        if (roundIconView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.subtitle;
        final var subtitle = ViewBindings.findChildViewById(rootView, id3);
        if (subtitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id4);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // Casts throw ClassCastException if an id belongs to a different view type, for example if
        // roundIconView is not a CircleIconView. rootView fills both rootView and row.
        return new ItemRowBinding((LinearLayout) rootView,
                (AppCompatImageView) icon,
                (CircleIconView) roundIconView,
                (LinearLayout) rootView,
                (MaterialTextView) subtitle,
                (MaterialTextView) title);
    }
}
