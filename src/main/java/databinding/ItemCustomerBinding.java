/*
 * Binds the views of one customer list item to typed fields. inflate produces the item's view tree
 * and bind resolves five required children under its LinearLayout root, throwing
 * NullPointerException for the first id it cannot find. The resolved views are cast to their
 * declared classes and stored by the private constructor. An instance is therefore only ever
 * created with all children present and correctly typed.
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

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code item_customer.xml} layout file.
 */
public final class ItemCustomerBinding implements ViewBinding {
    /**
     * The item's outermost view. bind casts it to LinearLayout, so a layout whose root is another
     * type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A separate LinearLayout found by its own id under the root, not the root itself, so it has
     * its own entry in the missing-view check.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final AppCompatImageView photo;

    @NonNull
    public final MaterialTextView totalText;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ItemCustomerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container,
            @NonNull MaterialTextView description,
            @NonNull MaterialTextView name,
            @NonNull AppCompatImageView photo,
            @NonNull MaterialTextView totalText) {
        this.rootView = rootView;
        this.container = container;
        this.description = description;
        this.name = name;
        this.photo = photo;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container. Inside a list
     * adapter, the three-argument form with the list as parent supplies them.
     */
    @NonNull
    public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.item_customer, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static ItemCustomerBinding bind(@NonNull View rootView) {
        // Lookups run in field order: container, description, name, photo, totalText. The first id
        // missing from the layout ends bind with an exception that names it.
        final int id = R.id.container;
        final var container = ViewBindings.findChildViewById(rootView, id);
        if (container == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.description;
        final var description = ViewBindings.findChildViewById(rootView, id2);
        if (description == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.name;
        final var name = ViewBindings.findChildViewById(rootView, id3);
        if (name == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.photo;
        final var photo = ViewBindings.findChildViewById(rootView, id4);
        if (photo == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // totalText is the last lookup, so if it is missing, the earlier four have already been
        // found and are then discarded with the exception.
        final int id5 = R.id.totalText;
        final var totalText = ViewBindings.findChildViewById(rootView, id5);
        if (totalText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id5)));

        // Each cast assumes the type declared in the layout: photo must be an AppCompatImageView,
        // and the three text fields must be MaterialTextView.
        return new ItemCustomerBinding((LinearLayout) rootView,
                (LinearLayout) container,
                (MaterialTextView) description,
                (MaterialTextView) name,
                (AppCompatImageView) photo,
                (MaterialTextView) totalText);
    }
}
