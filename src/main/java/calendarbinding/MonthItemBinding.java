/*
 * Wraps the month cell layout: a FrameLayout root and the monthText view inside it, held in final
 * fields. Both inflate overloads end in bind, which looks up the child by id and throws when it is
 * missing, so every binding that gets built holds both views.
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
 * Binding for the {@code sheets_calendar_month_item.xml} layout file.
 */
public final class MonthItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialTextView monthText;

    private MonthItemBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialTextView monthText) {
        this.rootView = rootView;
        this.monthText = monthText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonthItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout attributes are not resolved against any container
        // and nothing gets attached.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static MonthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.sheets_calendar_month_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MonthItemBinding bind(@NonNull View rootView) {
        final int id = R.id.monthText;
        // The lookup starts below the root, so the root itself never matches this id.
        final var monthText = ViewBindings.findChildViewById(rootView, id);
        // A layout without this id fails here, with the id's resource name in the message.
        if (monthText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The casts throw ClassCastException if the root is not a FrameLayout or the found view is
        // not a MaterialTextView.
        return new MonthItemBinding((FrameLayout) rootView,
                (MaterialTextView) monthText);
    }
}
