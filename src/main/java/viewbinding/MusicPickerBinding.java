/*
 * Holds typed references to the music picker fragment's CoordinatorLayout root and its ViewPager.
 * inflate creates the layout and passes it to bind. bind can also wrap a view the fragment has
 * already inflated. The ViewPager is checked before the instance is built, so a binding never
 * holds a missing pager.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mk.awake.R;

/**
 * Binding for the {@code fragment_music_picker.xml} layout file.
 */
public final class MusicPickerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ViewPager viewPager;

    private MusicPickerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The returned root is detached and has no layout params from a parent; the caller attaches
     * it.
     */
    @NonNull
    public static MusicPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static MusicPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.fragment_music_picker, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MusicPickerBinding bind(@NonNull View rootView) {
        // The pager is searched below rootView. If it is absent, the exception names the id's full
        // resource name.
        final int id = R.id.viewPager;
        final var viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // Both casts throw ClassCastException if the root is not a CoordinatorLayout or the view
        // with that id is not a ViewPager.
        return new MusicPickerBinding((CoordinatorLayout) rootView,
                (ViewPager) viewPager);
    }
}
