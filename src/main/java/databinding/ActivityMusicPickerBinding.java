/*
 * Gives typed access to the views of the music picker screen layout. inflate builds the view tree
 * from the layout resource and hands it to bind. bind finds the four required children by id under
 * the root and passes them to the private constructor, which stores them in final fields. bind
 * throws NullPointerException for the first child it cannot find, and the casts at its end assume
 * each id names the widget class declared in the field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code activity_music_picker.xml} layout file.
 */
public final class ActivityMusicPickerBinding implements ViewBinding {
    /**
     * bind casts the view it receives to CoordinatorLayout, so binding a view tree with a
     * different root type throws ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Set once by the constructor. Once bind has returned, it is non-null, like the other public
     * fields.
     */
    @NonNull
    public final AHBottomNavigation bottomNavigation;

    @NonNull
    public final LinearLayout selectionBar;

    @NonNull
    public final MaterialTextView selectionText;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityMusicPickerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AHBottomNavigation bottomNavigation,
            @NonNull LinearLayout selectionBar,
            @NonNull MaterialTextView selectionText,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.selectionBar = selectionBar;
        this.selectionText = selectionText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a container and stays
     * detached until the caller adds it.
     */
    @NonNull
    public static ActivityMusicPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static ActivityMusicPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.activity_music_picker, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static ActivityMusicPickerBinding bind(@NonNull View rootView) {
        // findChildViewById searches the views under rootView. A layout variant that lacks this id
        // fails here, before any other child is looked up.
        final int id = R.id.bottomNavigation;
        final var bottomNavigation = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.selectionBar;
        final var selectionBar = ViewBindings.findChildViewById(rootView, id2);
        if (selectionBar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.selectionText;
        final var selectionText = ViewBindings.findChildViewById(rootView, id3);
        if (selectionText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.toolbar;
        final var toolbar = ViewBindings.findChildViewById(rootView, id4);
        if (toolbar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // Each cast assumes the layout declares that exact widget type; a mismatch throws
        // ClassCastException even after every id was found.
        return new ActivityMusicPickerBinding((CoordinatorLayout) rootView,
                (AHBottomNavigation) bottomNavigation,
                (LinearLayout) selectionBar,
                (MaterialTextView) selectionText,
                (MaterialToolbar) toolbar);
    }
}
