package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mk.awake.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code activity_alarm_splash} layout file.
 * <p>
 * The following binding properties are available for this layout:
 * [R.id.contentFrame]
 * </p>
 */
public final class AlarmSplashBinding implements ViewBinding {

    /**
     * Same object as coordinatorLayout, since bind casts rootView once for each.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The root [CoordinatorLayout] view of the layout.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    private AlarmSplashBinding(
        @NonNull CoordinatorLayout root,
        @NonNull FrameLayout contentFrame,
        @NonNull CoordinatorLayout coordinatorLayout) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.coordinatorLayout = coordinatorLayout;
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
    public static AlarmSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params come from a container and nothing is attached. The
        // caller has to place the root itself.
        View root = inflater.inflate(R.layout.activity_alarm_splash, null, false);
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
    public static AlarmSplashBinding inflateInto(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Unlike inflate(inflater), parent can supply layout params here. Attaching is kept
        // separate so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_alarm_splash, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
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
    public static AlarmSplashBinding bind(@NonNull View rootView) {
        // contentFrame is the only child looked up, so on failure this can only be its id.
        int id;
        missingId: {
            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The root is not looked up by id. A root of another type throws ClassCastException
            // rather than the missing-view exception.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            return new AlarmSplashBinding(
            (CoordinatorLayout) rootView,
            contentFrame,
            coordinatorLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
