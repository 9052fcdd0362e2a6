package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mk.awake.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code activity_clock_picker} layout file.
 * <p>
 * The following binding properties are available for this layout:
 * [R.id.appBar], [R.id.contentFrame], [R.id.toolbar]
 * </p>
 */
public final class GalneViaBinding implements ViewBinding {

    /**
     * Same object as coordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The root [CoordinatorLayout] view of the layout.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * root and coordinatorLayout are both rootView. The other three are children found by id.
     */
    private GalneViaBinding(
        @NonNull CoordinatorLayout root,
        @NonNull AppBarLayout appBar,
        @NonNull FrameLayout contentFrame,
        @NonNull CoordinatorLayout coordinatorLayout,
        @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates the layout without a parent and binds its views.
     *
     * @param inflater  The layout inflater used to inflate the root view of the layout.
     */
    @NonNull
    public static GalneViaBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: no layout params and no attachment. The caller sets the root as content or
        // adds it itself.
        View root = inflater.inflate(R.layout.activity_clock_picker, null, false);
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
    public static GalneViaBinding inflateInto(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent supplies layout params. Attaching is done below, so bind always receives the
        // inflated root.
        View root = inflater.inflate(R.layout.activity_clock_picker, parent, false);
        if (attachToParent) {
            // NullPointerException if parent is null and attachToParent is true.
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
    public static GalneViaBinding bind(@NonNull View rootView) {
        // Records the id being searched so a failed lookup can be named in the exception.
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The cast falls between lookups. A missing appBar or contentFrame is reported first,
            // but a wrong root type throws ClassCastException before toolbar is checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.toolbar;
            // toolbar is searched from rootView, not from appBar, so it is found at any depth
            // under the root.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new GalneViaBinding(
            (CoordinatorLayout) rootView,
            appBar,
            contentFrame,
            coordinatorLayout,
            toolbar);
        }
        // Reached only when a lookup breaks out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
