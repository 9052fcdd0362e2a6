package binding;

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
 * Binding for the {@code layout_group_header.xml} layout file.
 */
public final class GroupHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView headerText;

    /** Same object as the root view. */
    @NonNull
    public final ConstraintLayout root;

    private GroupHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView headerText,
            @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static GroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.layout_group_header, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static GroupHeaderBinding bind(@NonNull View rootView) {
        final int id = R.id.headerText;
        final var headerText = ViewBindings.findChildViewById(rootView, id);
        if (headerText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        return new GroupHeaderBinding((ConstraintLayout) rootView,
                (MaterialTextView) headerText,
                (ConstraintLayout) rootView);
    }
}
