/*
 * Binds the fragment_timers layout, a CoordinatorLayout root that holds the timersList
 * RecyclerView. Every inflate path goes through bind, which looks the list up once and stores both
 * views as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

/**
 * Binding for the {@code fragment_timers.xml} layout file.
 */
public final class TimersFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView timersList;

    private TimersFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView timersList) {
        this.rootView = rootView;
        this.timersList = timersList;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static TimersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.fragment_timers, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TimersFragmentBinding bind(@NonNull View rootView) {
        // The list is found by id among the root's descendants; if the layout lacks it, bind
        // throws NullPointerException naming the resource instead of returning a half-filled
        // binding.
        final int id = R.id.timersList;
        final var timersList = ViewBindings.findChildViewById(rootView, id);
        if (timersList == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The casts assume the layout's root is a CoordinatorLayout and the found view is a
        // RecyclerView; any other type throws ClassCastException.
        return new TimersFragmentBinding((CoordinatorLayout) rootView,
                (RecyclerView) timersList);
    }
}
