/*
 * Wraps the year cell layout, a FrameLayout whose yearText child is found once and kept with the
 * root in final fields. Each inflate path passes through bind, so a binding cannot exist without
 * its yearText view.
 */
package calendarbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code sheets_calendar_year_item.xml} layout file.
 */
public final class YearItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialTextView yearText;

    private YearItemBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialTextView yearText) {
        this.rootView = rootView;
        this.yearText = yearText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YearItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root's layout parameters come out unresolved and
        // the view stays unattached.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static YearItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.sheets_calendar_year_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static YearItemBinding bind(@NonNull View rootView) {
        final int id = R.id.yearText;
        // findChildViewById checks only the root's descendants; a missing id leaves null here.
        final var yearText = ViewBindings.findChildViewById(rootView, id);
        // Null aborts binding with a NullPointerException that names the missing id's resource.
        if (yearText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // Wrong view types in the layout surface here as ClassCastException from the two casts.
        return new YearItemBinding((FrameLayout) rootView,
                (MaterialTextView) yearText);
    }
}
