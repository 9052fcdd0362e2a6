/*
 * Gives typed access to the views of the fragment_pay layout. Each inflate overload builds the
 * view tree and passes its root to bind, which finds the recycler view by id and wraps root and
 * child in one immutable binding. bind also works on a view inflated elsewhere. The root is held
 * twice: privately for getRoot, and publicly as root.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.mk.awake.R;

/**
 * Binding for the {@code fragment_pay.xml} layout file.
 */
public final class PayFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Set only by bind after its null check, so a constructed binding never holds null here.
     */
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    /** Same object as the root view. */
    @NonNull
    public final CoordinatorLayout root;

    private PayFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull EpoxyRecyclerView recyclerView,
            @NonNull CoordinatorLayout root) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.root = root;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.fragment_pay, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PayFragmentBinding bind(@NonNull View rootView) {
        // A missing id throws NullPointerException naming the resource, so a layout that drops the
        // view fails at binding time, not at first use.
        final int id = R.id.recyclerView;
        final var recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The casts throw ClassCastException if the layout's root or the found view has another
        // type; rootView fills both root slots.
        return new PayFragmentBinding((CoordinatorLayout) rootView,
                (EpoxyRecyclerView) recyclerView,
                (CoordinatorLayout) rootView);
    }
}
