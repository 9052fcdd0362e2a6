/*
 * Holds typed references to the main screen's views: an app bar, a toolbar and a fragment host
 * inside a CoordinatorLayout root. Either inflate overload builds the view tree from the layout
 * and passes it to bind. bind finds each required child by id, throws a NullPointerException
 * naming the first id it cannot find, and casts each view to its field type. The root and
 * container fields point at the same CoordinatorLayout, so code may use either one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mk.awake.R;

/**
 * Binding for the {@code activity_main.xml} layout file.
 */
public final class ActivityMainBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind stores the same instance here and in container.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final FragmentContainerView fragment;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already checked that every view exists.
     */
    private ActivityMainBinding(
        @NonNull CoordinatorLayout root,
        @NonNull AppBarLayout appBar,
        @NonNull CoordinatorLayout container,
        @NonNull FragmentContainerView fragment,
        @NonNull MaterialToolbar toolbar
    ) {
        this.root = root;
        this.appBar = appBar;
        this.container = container;
        this.fragment = fragment;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent while
        // leaving attachment to the next step. If attachToParent is true, parent must be non-null
        // or addView throws.
        final var root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // findChildViewById searches only the children of rootView, not rootView itself, and
        // returns null when rootView is not a ViewGroup. A root of that kind therefore fails at
        // this first id.
        final int id = R.id.appBar;
        final var appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The root itself serves as container, so rootView must be a CoordinatorLayout or this
        // cast throws ClassCastException.
        final var container = (CoordinatorLayout) rootView;
        final int id2 = R.id.fragment;
        final var fragment = ViewBindings.findChildViewById(rootView, id2);
        if (fragment == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.toolbar;
        final var toolbar = ViewBindings.findChildViewById(rootView, id3);
        if (toolbar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        // container fills both the root slot and the container slot.
        return new ActivityMainBinding(container, (AppBarLayout) appBar, container, (FragmentContainerView) fragment, (MaterialToolbar) toolbar);
    }
}
