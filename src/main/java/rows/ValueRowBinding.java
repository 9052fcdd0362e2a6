/*
 * Holds typed references to the icon, title, subtitle and value views of one settings row. inflate
 * builds the row from its layout and hands it to bind. bind can also wrap an existing row, and
 * checks every view before the instance is created. The row field and getRoot return the same
 * LinearLayout, so callers may use either to set click handling or visibility on the whole row.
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
 * Binding for the {@code layout_value_row.xml} layout file.
 * A settings row: icon, title, optional subtitle and the current value at the end.
 */
public final class ValueRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    /** Same object as the root view. */
    @NonNull
    public final LinearLayout row;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView value;

    /**
     * Private, so every instance comes from bind with all five references found and typed.
     */
    private ValueRowBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull LinearLayout row,
            @NonNull MaterialTextView subtitle,
            @NonNull MaterialTextView title,
            @NonNull MaterialTextView value) {
        this.rootView = rootView;
        this.icon = icon;
        this.row = row;
        this.subtitle = subtitle;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ValueRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the row is returned unattached and without parent layout params; the
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static ValueRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.layout_value_row, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ValueRowBinding bind(@NonNull View rootView) {
        // Lookups run in the order icon, subtitle, title, value. The first one missing throws,
        // with its full resource name in the message, and the rest are not checked.
        final int id = R.id.icon;
        final var icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The subtitle view must be present in the layout even where its text is left out, or
        // binding fails.
        final int id2 = R.id.subtitle;
        final var subtitle = ViewBindings.findChildViewById(rootView, id2);
        if (subtitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id3);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.value;
        final var value = ViewBindings.findChildViewById(rootView, id4);
        if (value == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // A cast throws ClassCastException if the view with an id has another type. rootView is
        // passed twice, once for rootView and once for row.
        return new ValueRowBinding((LinearLayout) rootView,
                (AppCompatImageView) icon,
                (LinearLayout) rootView,
                (MaterialTextView) subtitle,
                (MaterialTextView) title,
                (MaterialTextView) value);
    }
}
