/*
 * Holds typed references for one row of the package picker list: a round icon, a title, a
 * subheading and a divider inside a ConstraintLayout. Only the three-argument inflate is offered,
 * so the caller passes a parent or an explicit null. bind checks four children by id, throwing a
 * NullPointerException that names the first absent one, and uses the root as container as well.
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
import com.mk.base.views.CircleIconView;
import com.mk.base.views.Divider;

/**
 * Binding for the {@code layout_package_picker_item.xml} layout file.
 */
public final class PackagePickerItemBinding implements ViewBinding {

    /**
     * The same object as container, exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Divider divider;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Filled from the layout id roundIconView, so the field name and the id differ.
     */
    @NonNull
    public final CircleIconView roundIcon;

    @NonNull
    public final MaterialTextView subheading;

    @NonNull
    public final MaterialTextView title;

    /**
     * subheading and title are both MaterialTextView, so swapping them in the call in bind would
     * compile unnoticed.
     */
    private PackagePickerItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull Divider divider,
        @NonNull ConstraintLayout container,
        @NonNull CircleIconView roundIcon,
        @NonNull MaterialTextView subheading,
        @NonNull MaterialTextView title
    ) {
        this.root = root;
        this.divider = divider;
        this.container = container;
        this.roundIcon = roundIcon;
        this.subheading = subheading;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PackagePickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. If attachToParent is true, the parent must be
        // non-null.
        final var root = inflater.inflate(R.layout.layout_package_picker_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PackagePickerItemBinding bind(@NonNull View rootView) {
        // The lookup order is divider, roundIconView, subheading, title. If divider and title are
        // both missing, the message names divider.
        final int id = R.id.divider;
        final var divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The root is cast between lookups. If divider is present but the root is not a
        // ConstraintLayout, ClassCastException is thrown before the remaining ids are checked.
        final var container = (ConstraintLayout) rootView;
        final int id2 = R.id.roundIconView;
        final var roundIcon = ViewBindings.findChildViewById(rootView, id2);
        if (roundIcon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.subheading;
        final var subheading = ViewBindings.findChildViewById(rootView, id3);
        if (subheading == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id4);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // container is passed as both root and container.
        return new PackagePickerItemBinding(container, (Divider) divider, container, (CircleIconView) roundIcon, (MaterialTextView) subheading, (MaterialTextView) title);
    }
}
