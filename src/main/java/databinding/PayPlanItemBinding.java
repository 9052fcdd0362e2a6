/*
 * Binds the pay_plan_item layout, a card holding title, price and description texts. The
 * three-argument inflate builds the tree, optionally attaches it and calls bind. bind resolves
 * each text view by id and passes them, with the root card, to the private constructor. The result
 * exposes the text views as public final fields and the card through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code pay_plan_item.xml} layout file.
 */
public final class PayPlanItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialTextView descriptionView;

    @NonNull
    public final MaterialTextView priceView;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * Reached only from bind, so callers never see a binding with an unchecked or null child.
     */
    private PayPlanItemBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialTextView descriptionView,
            @NonNull MaterialTextView priceView,
            @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PayPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static PayPlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.pay_plan_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        // When attachToParent is true, this binds a view that is already in parent, so a lookup
        // failure leaves it attached.
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static PayPlanItemBinding bind(@NonNull View rootView) {
        final int id = R.id.descriptionView;
        final var descriptionView = ViewBindings.findChildViewById(rootView, id);
        if (descriptionView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.priceView;
        final var priceView = ViewBindings.findChildViewById(rootView, id2);
        if (priceView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.titleView;
        final var titleView = ViewBindings.findChildViewById(rootView, id3);
        if (titleView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        // A root that is not a MaterialCardView, or an id match of another class, throws
        // ClassCastException here, after all three lookups have passed.
        return new PayPlanItemBinding((MaterialCardView) rootView,
                (MaterialTextView) descriptionView,
                (MaterialTextView) priceView,
                (MaterialTextView) titleView);
    }
}
