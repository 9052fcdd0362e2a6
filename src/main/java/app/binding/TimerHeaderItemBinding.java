/*
 * Binds layout_timer_header_item: a ConstraintLayout root, which the container field also holds,
 * with a CircleIconView and two MaterialTextViews, headerTitle and headerDesc. inflate builds the
 * tree, and bind finds the three children by id, throwing a NullPointerException that names the
 * first one missing.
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
import com.mk.base.views.CircleIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimerHeaderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView headerDesc;

    /**
     * bind checks only that a view with R.id.headerIcon exists below the root and assigns it as
     * this type.
     */
    @NonNull
    public final CircleIconView headerIcon;

    @NonNull
    public final MaterialTextView headerTitle;

    private TimerHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull MaterialTextView headerDesc, @NonNull CircleIconView headerIcon,
            @NonNull MaterialTextView headerTitle) {
        this.rootView = rootView;
        this.container = container;
        this.headerDesc = headerDesc;
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimerHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the item root that bind needs. attachToParent true then
        // requires a non-null parent for the addView below.
        final var view = inflater.inflate(R.layout.layout_timer_header_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TimerHeaderItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Here the root cast comes first, before any id is assigned, so a root that is not a
            // ConstraintLayout throws ClassCastException at once. Each break below follows an
            // assignment to id, so the error path always has an id to report.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.headerDesc;
            MaterialTextView headerDesc = ViewBindings.findChildViewById(rootView, id);
            if (headerDesc == null) {
                break missingId;
            }

            id = R.id.headerIcon;
            CircleIconView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.headerTitle;
            MaterialTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            return new TimerHeaderItemBinding((ConstraintLayout) rootView, container, headerDesc, headerIcon,
                    headerTitle);
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
