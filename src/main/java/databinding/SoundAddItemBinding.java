/*
 * Gives typed access to the two child views of the soundAddItem layout, an icon and a text label
 * under a LinearLayout root. Either inflate overload creates the views detached and hands the root
 * to bind, which looks up both children by id before building the binding. A binding therefore
 * exists only when both views were found with the expected types. Callers reach the root through
 * getRoot and the children through the public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code soundAddItem.xml} layout file.
 */
public final class SoundAddItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ImageView, so any ImageView subclass in the layout satisfies the cast in bind.
     */
    @NonNull
    public final ImageView addButton;

    @NonNull
    public final MaterialTextView addLabel;

    /**
     * Private, so every instance goes through bind and its checks.
     */
    private SoundAddItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView addButton,
            @NonNull MaterialTextView addLabel) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.addLabel = addLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false).
     */
    @NonNull
    public static SoundAddItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static SoundAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.soundAddItem, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SoundAddItemBinding bind(@NonNull View rootView) {
        // The button is checked before the label, so when both are missing the exception names
        // only the button.
        final int id = R.id.addButton;
        final var addButton = ViewBindings.findChildViewById(rootView, id);
        if (addButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.addLabel;
        // Same lookup and failure rule as the button, with a separate id variable for the message.
        final var addLabel = ViewBindings.findChildViewById(rootView, id2);
        if (addLabel == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        // Each cast throws ClassCastException if the layout declares a different view type for
        // that id.
        return new SoundAddItemBinding((LinearLayout) rootView,
                (ImageView) addButton,
                (MaterialTextView) addLabel);
    }
}
