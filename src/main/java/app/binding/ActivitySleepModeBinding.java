/*
 * Holds typed references to the sleep mode screen: a CoordinatorLayout root and one FrameLayout
 * content area. inflate creates the tree, and bind checks that the contentFrame child exists,
 * throwing a NullPointerException with its resource name if it does not. root and container end up
 * as the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

/**
 * Binding for the {@code activity_sleep_mode.xml} layout file.
 */
public final class ActivitySleepModeBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final CoordinatorLayout container;

    /**
     * Private, so the only path to an instance is bind.
     */
    private ActivitySleepModeBinding(
        @NonNull CoordinatorLayout root,
        @NonNull FrameLayout contentFrame,
        @NonNull CoordinatorLayout container
    ) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.container = container;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySleepModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. If attachToParent is true, parent must be
        // non-null for addView.
        final var root = inflater.inflate(R.layout.activity_sleep_mode, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivitySleepModeBinding bind(@NonNull View rootView) {
        final int id = R.id.contentFrame;
        // This is the only lookup. A rootView that is not a ViewGroup has no children, so it fails
        // here with the contentFrame name.
        final var contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The root is reused as container, so it must be a CoordinatorLayout or this cast throws.
        final var container = (CoordinatorLayout) rootView;
        return new ActivitySleepModeBinding(container, (FrameLayout) contentFrame, container);
    }
}
