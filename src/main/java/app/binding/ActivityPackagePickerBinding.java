/*
 * Holds typed references to the package picker screen's views: an app bar, a toolbar, a search
 * view and a content frame inside a CoordinatorLayout root. inflate builds the tree from the
 * layout and hands it to bind. bind checks four children by id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. The root doubles as
 * container, so both fields hold one CoordinatorLayout.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.mk.awake.R;

/**
 * Binding for the {@code activity_package_picker.xml} layout file.
 */
public final class ActivityPackagePickerBinding implements ViewBinding {

    /**
     * The same instance as container, exposed through getRoot.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final CoordinatorLayout container;

    /**
     * bind casts the view with id searchView to this library class, so the layout must declare
     * that class, or a subclass of it, under that id.
     */
    @NonNull
    public final MaterialSearchView searchView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private. The only caller is bind, after every lookup has succeeded.
     */
    private ActivityPackagePickerBinding(
        @NonNull CoordinatorLayout root,
        @NonNull AppBarLayout appBar,
        @NonNull FrameLayout contentFrame,
        @NonNull CoordinatorLayout container,
        @NonNull MaterialSearchView searchView,
        @NonNull MaterialToolbar toolbar
    ) {
        this.root = root;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.container = container;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPackagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is built without a parent's layout
        // params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPackagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params here. Attachment happens in the next step and
        // needs a non-null parent.
        final var root = inflater.inflate(R.layout.activity_package_picker, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityPackagePickerBinding bind(@NonNull View rootView) {
        // The lookup order is appBar, contentFrame, searchView, toolbar, and it decides which id
        // the exception names when several are missing. For example, if only searchView and
        // toolbar are absent, the message names searchView.
        final int id = R.id.appBar;
        final var appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.contentFrame;
        final var contentFrame = ViewBindings.findChildViewById(rootView, id2);
        if (contentFrame == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        // The cast needs the layout root to be a CoordinatorLayout, or it throws
        // ClassCastException.
        final var container = (CoordinatorLayout) rootView;
        final int id3 = R.id.searchView;
        final var searchView = ViewBindings.findChildViewById(rootView, id3);
        if (searchView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.toolbar;
        final var toolbar = ViewBindings.findChildViewById(rootView, id4);
        if (toolbar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // container is passed twice, first as root and then as container.
        return new ActivityPackagePickerBinding(
            container,
            (AppBarLayout) appBar,
            (FrameLayout) contentFrame,
            container,
            (MaterialSearchView) searchView,
            (MaterialToolbar) toolbar
        );
    }
}
