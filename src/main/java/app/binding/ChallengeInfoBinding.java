package app.binding;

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
import com.mk.base.views.CircleIconView;
import com.mk.base.views.Divider;

/**
 * A view binding class for the {@code layout_challenge_info} layout resource.
 */
public final class ChallengeInfoBinding implements ViewBinding {
    /**
     * Same object as container. Both fields hold the root ConstraintLayout passed to bind.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * A view reference in the root of the layout of the type {@link Divider} with the id
     * {@code bottomDivider}.
     */
    @NonNull
    public final Divider bottomDivider;

    /**
     * A view reference in the root of the layout of the type {@link MaterialButton} with the id
     * {@code btnGrantPermission}.
     */
    @NonNull
    public final MaterialButton btnGrantPermission;

    /**
     * A view reference in the root of the layout of the type {@link MaterialTextView} with the id
     * {@code description}.
     */
    @NonNull
    public final MaterialTextView description;

    /**
     * A view reference in the root of the layout of the type {@link CircleIconView} with the id
     * {@code icon}.
     */
    @NonNull
    public final CircleIconView icon;

    /**
     * The root view of the layout, of the type {@link ConstraintLayout}.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * A view reference in the root of the layout of the type {@link MaterialTextView} with the id
     * {@code title}.
     */
    @NonNull
    public final MaterialTextView title;

    /**
     * A view reference in the root of the layout of the type {@link Divider} with the id
     * {@code topDivider}.
     */
    @NonNull
    public final Divider topDivider;

    /**
     * Private, so every instance comes from bind with all fields non-null.
     */
    private ChallengeInfoBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull Divider bottomDivider, @NonNull MaterialButton btnGrantPermission,
                                 @NonNull MaterialTextView description, @NonNull CircleIconView icon,
                                 @NonNull ConstraintLayout container, @NonNull MaterialTextView title,
                                 @NonNull Divider topDivider) {
        this.root = rootView;
        this.bottomDivider = bottomDivider;
        this.btnGrantPermission = btnGrantPermission;
        this.description = description;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates a new {@link ChallengeInfoBinding} instance from the layoutInflater. The inflated
     * layout is optionally attached to a parent view as specified by attachToParent.
     *
     * Example usage:
     *
     * <pre>
     * ChallengeInfoBinding binding =
     *     ChallengeInfoBinding.inflate(getLayoutInflater(), parentView, false);
     * View view = binding.getRoot();
     * myLayoutParams lp = new MyLayoutParams();
     * parentView.addView(view, lp);
     * </pre>
     *
     * @param layoutInflater used to inflate the layout.
     * @param container parent of the inflated layout.
     * @param attachToParent Whether the inflated layout should be attached to the
     *     parent container.
     * @return a new instance.
     */
    @NonNull
    public static ChallengeInfoBinding inflate(@NonNull LayoutInflater layoutInflater,
                                               @Nullable ViewGroup container, boolean attachToParent) {
        // attachToRoot stays false, so the container only provides layout params. Attaching is
        // done below, which keeps the inflated root as the returned view.
        View root = layoutInflater.inflate(R.layout.layout_challenge_info, container, false);
        if (attachToParent) {
            // A null container with attachToParent true throws NullPointerException here, despite
            // the @Nullable mark.
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChallengeInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the error after the block can name it. Lookups run
        // in this order, so the first missing view is the one reported.
        int id;
        missingId: {
            id = R.id.bottomDivider;
            Divider bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.btnGrantPermission;
            MaterialButton btnGrantPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnGrantPermission == null) {
                break missingId;
            }

            id = R.id.description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.icon;
            CircleIconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Taken from rootView directly rather than looked up by id. A root of another type
            // throws ClassCastException here, after the first four lookups have passed.
            ConstraintLayout container2 = (ConstraintLayout) rootView;

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topDivider;
            Divider topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            return new ChallengeInfoBinding((ConstraintLayout) rootView, bottomDivider,
                    btnGrantPermission, description, icon, container2, title, topDivider);
        }
        // Only reachable through break missingId. The resource name has the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
