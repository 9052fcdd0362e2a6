/*
 * Holds typed references to the photo, subtitle and title views of one image row. inflate creates
 * the row from its layout and hands it to bind. bind can also wrap a row that is already inflated,
 * and throws before any instance exists if a view is missing. Unlike the action and value rows, it
 * has no field that aliases the root.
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
 * Binding for the {@code layout_image_row.xml} layout file.
 * A row with a picture, a title and an optional subtitle.
 */
public final class ImageRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView photo;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    /**
     * Reached only from bind, after all three views were found and cast.
     */
    private ImageRowBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView photo,
            @NonNull MaterialTextView subtitle,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.photo = photo;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater gives the row no layout params, and the row is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.layout_image_row, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ImageRowBinding bind(@NonNull View rootView) {
        // Every view here is required: a layout without a subtitle view fails just as one without
        // a title does, even where the subtitle text is not shown.
        final int id = R.id.photo;
        final var photo = ViewBindings.findChildViewById(rootView, id);
        if (photo == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.subtitle;
        final var subtitle = ViewBindings.findChildViewById(rootView, id2);
        if (subtitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id3);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        // Each cast fails with ClassCastException if the view with that id has another type in the
        // layout.
        return new ImageRowBinding((LinearLayout) rootView,
                (AppCompatImageView) photo,
                (MaterialTextView) subtitle,
                (MaterialTextView) title);
    }
}
