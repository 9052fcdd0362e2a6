/*
 * Binds the activity_pay layout. inflate builds the view tree detached from any parent, optionally
 * attaches it, and hands the root to bind. bind looks up the price text, the two buttons and the
 * toolbar by id and stores them in final fields. Instances come only from bind, so every field
 * holds a view that was found and cast to its declared type. getRoot returns the CoordinatorLayout
 * that the layout was inflated to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code activity_pay.xml} layout file.
 */
public final class PayBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialTextView priceText;

    @NonNull
    public final MaterialButton subscribeButton;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialButton upgradeButton;

    /**
     * Private, so bind is the only way in, and every argument has already passed bind's null check
     * and cast.
     */
    private PayBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialTextView priceText,
            @NonNull MaterialButton subscribeButton,
            @NonNull MaterialToolbar toolbar,
            @NonNull MaterialButton upgradeButton) {
        this.rootView = rootView;
        this.priceText = priceText;
        this.subscribeButton = subscribeButton;
        this.toolbar = toolbar;
        this.upgradeButton = upgradeButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root's own layout attributes become params only when a caller adds the root somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static PayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent)
            parent.addView(root);
        // bind runs after addView, so a missing child throws while the root is already attached to
        // parent.
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static PayBinding bind(@NonNull View rootView) {
        final int id = R.id.priceText;
        final var priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.subscribeButton;
        final var subscribeButton = ViewBindings.findChildViewById(rootView, id2);
        if (subscribeButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.toolbar;
        final var toolbar = ViewBindings.findChildViewById(rootView, id3);
        if (toolbar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.upgradeButton;
        final var upgradeButton = ViewBindings.findChildViewById(rootView, id4);
        if (upgradeButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // These casts run only after all four lookups succeed. A root that is not a
        // CoordinatorLayout, or a view whose id matches but whose class differs, fails here with
        // ClassCastException instead of the missing-view message.
        return new PayBinding((CoordinatorLayout) rootView,
                (MaterialTextView) priceText,
                (MaterialButton) subscribeButton,
                (MaterialToolbar) toolbar,
                (MaterialButton) upgradeButton);
    }
}
