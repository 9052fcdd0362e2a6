/*
 * Binds the seven child views of the timer fragment's layout into final fields. It offers the same
 * inflate and bind path as the other bindings: the layout is inflated detached, optionally added
 * to a parent, and then passed to bind. bind looks up each id in field order, throws
 * NullPointerException naming the first id that is missing, and casts every view to its declared
 * class. The root is a ConstraintLayout, and the progress field holds the layout's AnalogStopwatch
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.views.AnalogStopwatch;

/**
 * Binding for the {@code fragment_timer.xml} layout file.
 */
public final class FragmentTimerBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's outermost element must be a
     * ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The two MaterialButton fields, decrease and increase, come from separate ids, so either one
     * can be missing on its own and fail bind.
     */
    @NonNull
    public final MaterialButton decrease;

    @NonNull
    public final MaterialTextView desc;

    @NonNull
    public final MaterialTextView elapsed;

    @NonNull
    public final MaterialButton increase;

    /**
     * Typed as AnalogStopwatch, not as a platform view, so bind throws ClassCastException if the
     * progress id is attached to any other view class.
     */
    @NonNull
    public final AnalogStopwatch progress;

    @NonNull
    public final MaterialTextView step;

    @NonNull
    public final MaterialTextView title;

    /**
     * Private, so an instance exists only after bind has found and cast all seven children. No
     * field can be null afterwards.
     */
    private FragmentTimerBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton decrease,
            @NonNull MaterialTextView desc,
            @NonNull MaterialTextView elapsed,
            @NonNull MaterialButton increase,
            @NonNull AnalogStopwatch progress,
            @NonNull MaterialTextView step,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.decrease = decrease;
        this.desc = desc;
        this.elapsed = elapsed;
        this.increase = increase;
        this.progress = progress;
        this.step = step;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment. The caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.fragment_timer, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static FragmentTimerBinding bind(@NonNull View rootView) {
        // Ids are checked in field order: decrease, desc, elapsed, increase, progress, step,
        // title. If several are missing, only the first one in this order appears in the
        // exception.
        final int id = R.id.decrease;
        final var decrease = ViewBindings.findChildViewById(rootView, id);
        if (decrease == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.desc;
        final var desc = ViewBindings.findChildViewById(rootView, id2);
        if (desc == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.elapsed;
        final var elapsed = ViewBindings.findChildViewById(rootView, id3);
        if (elapsed == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.increase;
        final var increase = ViewBindings.findChildViewById(rootView, id4);
        if (increase == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // The cast of this view to AnalogStopwatch happens only in the constructor call below, so
        // a wrong class passes this null check and fails later.
        final int id5 = R.id.progress;
        final var progress = ViewBindings.findChildViewById(rootView, id5);
        if (progress == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id5)));

        final int id6 = R.id.step;
        final var step = ViewBindings.findChildViewById(rootView, id6);
        if (step == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id6)));

        final int id7 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id7);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id7)));

        // The argument order must match the private constructor's parameter order. Swapping two
        // views of the same type, such as desc and title, would still compile but bind the wrong
        // views.
        return new FragmentTimerBinding((ConstraintLayout) rootView,
                (MaterialButton) decrease,
                (MaterialTextView) desc,
                (MaterialTextView) elapsed,
                (MaterialButton) increase,
                (AnalogStopwatch) progress,
                (MaterialTextView) step,
                (MaterialTextView) title);
    }
}
