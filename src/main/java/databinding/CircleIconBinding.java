/*
 * Holds typed references to the views of layout_circle_icon. inflate builds the layout and passes
 * its root to bind, which finds the icon child and casts both views, so each field is set once, in
 * the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

/**
 * Binding for the {@code layout_circle_icon.xml} layout file.
 */
public final class CircleIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    /** Same object as the root view. */
    @NonNull
    public final LinearLayout iconContainer;

    private CircleIconBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull LinearLayout iconContainer) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconContainer = iconContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleIconBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are ignored, because no parent exists
        // to generate layout params for it.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static CircleIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.layout_circle_icon, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CircleIconBinding bind(@NonNull View rootView) {
        final int id = R.id.icon;
        final var icon = ViewBindings.findChildViewById(rootView, id);
        // A layout without an icon child fails here, with the resource name of the id, before any
        // cast runs.
        if (icon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The root is passed twice, once as rootView and once as iconContainer. A root that is not
        // a LinearLayout, or an icon that is not an AppCompatImageView, throws ClassCastException.
        return new CircleIconBinding((LinearLayout) rootView,
                (AppCompatImageView) icon,
                (LinearLayout) rootView);
    }
}
