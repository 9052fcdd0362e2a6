/*
 * Binds the three MaterialTextViews of layout_stopwatch_lap_item (duration, position and time)
 * under a ConstraintLayout root, which the container field also holds. inflate builds the tree,
 * and bind finds each text view by id, throwing a NullPointerException that names the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StopwatchLapItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView duration;

    @NonNull
    public final MaterialTextView position;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView time;

    private StopwatchLapItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView duration,
            @NonNull MaterialTextView position, @NonNull ConstraintLayout container, @NonNull MaterialTextView time) {
        this.rootView = rootView;
        this.duration = duration;
        this.position = position;
        this.container = container;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StopwatchLapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching returns the item root itself for bind, while a non-null
        // parent still supplies its layout params. With attachToParent true, a null parent fails
        // at addView.
        final var view = inflater.inflate(R.layout.layout_stopwatch_lap_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static StopwatchLapItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.duration;
            MaterialTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.position;
            MaterialTextView position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            // The container is the root, so it is cast and not looked up. The cast falls between
            // the position and time lookups, so a wrong root type raises ClassCastException before
            // a missing time view can be reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.time;
            MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            return new StopwatchLapItemBinding((ConstraintLayout) rootView, duration, position, container, time);
        }
        // id here is the last one set before the lookup that failed.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
