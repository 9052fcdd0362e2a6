/*
 * Binds the views of the fragment_bed_time layout to typed fields, so callers reach them without
 * repeated lookups. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by id, wraps the countDown subtree in its own CountDownBinding, and throws a
 * NullPointerException naming the first id it cannot find. The private constructor only stores
 * what bind found, so every instance holds a full set of views under a CoordinatorLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BedTimeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialTextView amPmLabel;

    @NonNull
    public final MaterialTextView clockTime;

    @NonNull
    public final CountDownBinding countDown;

    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout settingsContainer;

    private BedTimeBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialTextView amPmLabel,
            @NonNull MaterialTextView clockTime, @NonNull CountDownBinding countDown,
            @NonNull CoordinatorLayout container, @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout settingsContainer) {
        this.rootView = rootView;
        this.amPmLabel = amPmLabel;
        this.clockTime = clockTime;
        this.countDown = countDown;
        this.container = container;
        this.scrollView = scrollView;
        this.settingsContainer = settingsContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BedTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning the layout root, which bind needs. A non-null
        // parent still supplies layout params for that root, and attaching is done by hand below.
        final View view = inflater.inflate(R.layout.fragment_bed_time, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BedTimeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup. A break out of this block therefore leaves id
        // holding the first missing view's id, which the code after the block reports.
        missingId: {
            id = R.id.amPmLabel;
            MaterialTextView amPmLabel = ViewBindings.findChildViewById(rootView, id);
            if (amPmLabel == null) {
                break missingId;
            }

            id = R.id.clockTime;
            MaterialTextView clockTime = ViewBindings.findChildViewById(rootView, id);
            if (clockTime == null) {
                break missingId;
            }

            id = R.id.countDown;
            View countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }
            // countDown is found as a plain View and passed to CountDownBinding, so the included
            // layout's own children are bound there and not here.
            CountDownBinding binding_countDown = CountDownBinding.bind(countDown);

            // The root is the container itself, so it is taken by a cast and not by a child
            // lookup. The cast throws ClassCastException if the root is not a CoordinatorLayout.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.settingsContainer;
            LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingsContainer == null) {
                break missingId;
            }

            return new BedTimeBinding((CoordinatorLayout) rootView, amPmLabel, clockTime, binding_countDown,
                    container, scrollView, settingsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
