/*
 * Binds one benefit row of the payment screen: a title, a description and a CircleIconView icon
 * under a LinearLayout root. inflate creates the view tree and bind checks each required id,
 * throwing NullPointerException with the resource name of the first one missing. The found views
 * are cast to their field types and stored in final fields by the private constructor.
 */
package databinding;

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
import com.mk.base.views.CircleIconView;

/**
 * Binding for the {@code item_pay_benefit.xml} layout file.
 */
public final class ItemPayBenefitBinding implements ViewBinding {
    /**
     * bind casts the root view to LinearLayout, so the layout's outermost element must have that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView description;

    /**
     * CircleIconView is a custom view class, so the icon id in the layout must be attached to that
     * class or the final cast throws ClassCastException.
     */
    @NonNull
    public final CircleIconView icon;

    @NonNull
    public final MaterialTextView title;

    /**
     * Private, so an instance is created only after all three children have been found.
     */
    private ItemPayBenefitBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView description,
            @NonNull CircleIconView icon,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the view detached and without parent layout params; the caller must attach getRoot()
     * itself.
     */
    @NonNull
    public static ItemPayBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static ItemPayBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.item_pay_benefit, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static ItemPayBenefitBinding bind(@NonNull View rootView) {
        // Lookups run in field order: description, icon, title. Only the first missing id is
        // reported.
        final int id = R.id.description;
        final var description = ViewBindings.findChildViewById(rootView, id);
        if (description == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The null check here confirms only that the id exists; the class check happens in the
        // cast below.
        final int id2 = R.id.icon;
        final var icon = ViewBindings.findChildViewById(rootView, id2);
        if (icon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id3);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        // The constructor argument order must match its parameter order; description and title
        // share a type, so swapping them would still compile.
        return new ItemPayBenefitBinding((LinearLayout) rootView,
                (MaterialTextView) description,
                (CircleIconView) icon,
                (MaterialTextView) title);
    }
}
