package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mk.awake.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code activity_login} layout file.
 * <p>
 * The following binding properties are available for this layout:
 * [R.id.contentFrame], [R.id.coordinatorLayout]
 * </p>
 */
public final class LoginBinding implements ViewBinding {

    /**
     * The root [LinearLayout] view of the layout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * There is no container field here. The LinearLayout root is reachable only through getRoot().
     */
    private LoginBinding(
        @NonNull LinearLayout root,
        @NonNull FrameLayout contentFrame,
        @NonNull CoordinatorLayout coordinatorLayout) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates the layout without a parent and binds its views.
     *
     * @param inflater  The layout inflater used to inflate the root view of the layout.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: no layout params and no attachment.
        View root = inflater.inflate(R.layout.activity_login, null, false);
        return bind(root);
    }

    /**
     * Inflates the layout and binds its views.
     *
     * @param inflater       The layout inflater used to inflate the root view of the layout.
     * @param parent         The parent view the inflated layout is added to when attachToParent is true.
     * @param attachToParent Whether the inflated layout is added as a child to the parent view.
     */
    @NonNull
    public static LoginBinding inflateInto(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent supplies layout params. Adding to parent is a separate step so bind always
        // receives the inflated root.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null and attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the child views of the inflated layout to the fields of this class.
     *
     * @param rootView The root view of the inflated layout.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Records the id of the current lookup for the message after the block.
        int id;
        missingId: {
            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // Here coordinatorLayout is a child found by id, below a LinearLayout root, not the
            // root itself as in the other activity bindings.
            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups succeed. A root that is not a
            // LinearLayout throws ClassCastException.
            return new LoginBinding(
            (LinearLayout) rootView,
            contentFrame,
            coordinatorLayout);
        }
        // Reached only through break missingId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
