/*
 * Holds typed references to a section header's content container, title and subtitle. inflate
 * creates the header from its layout and hands it to bind. bind can also wrap a header inflated
 * elsewhere, and throws on the first missing view before any instance exists. The root itself is
 * exposed only through getRoot.
 */
package rows;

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
 * Binding for the {@code layout_simple_row.xml} layout file.
 * A section header: title and optional subtitle inside content.
 */
public final class SimpleRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    /**
     * Only bind calls this, once every view has been found and cast.
     */
    private SimpleRowBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout content,
            @NonNull MaterialTextView subtitle,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.content = content;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater) {
        // The header comes back detached, without layout params from a parent, and must be added
        // by the caller.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.layout_simple_row, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SimpleRowBinding bind(@NonNull View rootView) {
        // findChildViewById searches below rootView, so content is a LinearLayout nested inside
        // the root, not the root itself.
        final int id = R.id.content;
        final var content = ViewBindings.findChildViewById(rootView, id);
        if (content == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.subtitle;
        // The subtitle view is required in the layout even though its text is optional; without
        // it, bind throws.
        final var subtitle = ViewBindings.findChildViewById(rootView, id2);
        if (subtitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id3);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        // Casts throw ClassCastException when the layout gives an id another view type.
        return new SimpleRowBinding((LinearLayout) rootView,
                (LinearLayout) content,
                (MaterialTextView) subtitle,
                (MaterialTextView) title);
    }
}
