package calendarbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

/**
 * Binding for the {@code sheets_calendar_legend_item.xml} layout file.
 */
public final class LegendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** Same object as the root view. */
    @NonNull
    public final LinearLayout legend;

    private LegendBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout legend) {
        this.rootView = rootView;
        this.legend = legend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LegendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static LegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.sheets_calendar_legend_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static LegendBinding bind(@NonNull View rootView) {
        return new LegendBinding((LinearLayout) rootView,
                (LinearLayout) rootView);
    }
}
