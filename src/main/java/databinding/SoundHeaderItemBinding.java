/*
 * Gives typed access to the title text of the soundHeaderItem layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout detached and hands its root to bind.
 * bind finds the title by id, throws if it is absent, and wraps root and title in an immutable
 * binding. getRoot returns the root stored at construction.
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

/**
 * Binding for the {@code soundHeaderItem.xml} layout file.
 */
public final class SoundHeaderItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Always non-null in a constructed binding, because bind throws before construction when the
     * view is missing.
     */
    @NonNull
    public final MaterialTextView title;

    private SoundHeaderItemBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static SoundHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.soundHeaderItem, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SoundHeaderItemBinding bind(@NonNull View rootView) {
        // The lookup runs under rootView; a missing title throws NullPointerException with the
        // full resource name of the id.
        final int id = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // Casts throw ClassCastException if the root is not a LinearLayout or the title is not a
        // MaterialTextView.
        return new SoundHeaderItemBinding((LinearLayout) rootView,
                (MaterialTextView) title);
    }
}
