/*
 * Holds typed references to the button and text of more_item. bind finds both children by id in a
 * root, and inflate creates that root from the layout before binding it, so a binding exists only
 * when every view was found.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code more_item.xml} layout file.
 */
public final class MoreItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton moreButton;

    @NonNull
    public final MaterialTextView moreText;

    private MoreItemBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton moreButton,
            @NonNull MaterialTextView moreText) {
        this.rootView = rootView;
        this.moreButton = moreButton;
        this.moreText = moreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the new root is neither attached nor given layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static MoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.more_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MoreItemBinding bind(@NonNull View rootView) {
        final int id = R.id.moreButton;
        final var moreButton = ViewBindings.findChildViewById(rootView, id);
        // moreButton is checked before moreText, so the first missing id decides the resource name
        // in the exception message.
        if (moreButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.moreText;
        final var moreText = ViewBindings.findChildViewById(rootView, id2);
        // A missing moreText throws even though moreButton was found, so no partial binding is
        // ever built.
        if (moreText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        // moreButton must be a MaterialButton, moreText a MaterialTextView and the root a
        // LinearLayout, or the casts throw ClassCastException.
        return new MoreItemBinding((LinearLayout) rootView,
                (MaterialButton) moreButton,
                (MaterialTextView) moreText);
    }
}
