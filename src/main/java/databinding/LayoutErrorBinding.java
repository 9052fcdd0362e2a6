/*
 * Binds the views of the reusable error layout: an action button, a content container, title and
 * subtitle text, and a CircleIconView icon under a LinearLayout root. inflate creates the view
 * tree and passes it to bind, which looks up each id under the root and throws
 * NullPointerException naming the first one missing. Surviving views are cast to their declared
 * classes and stored in final fields, so a built binding never holds a null child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.base.views.CircleIconView;

/**
 * Binding for the {@code layout_error.xml} layout file.
 */
public final class LayoutErrorBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout; any other root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only button in this layout, found by its own id; a layout variant without it fails bind.
     */
    @NonNull
    public final MaterialButton errorAction;

    /**
     * A LinearLayout found by id under the root, distinct from rootView, so it has its own
     * presence check.
     */
    @NonNull
    public final LinearLayout errorContent;

    @NonNull
    public final MaterialTextView errorSubtitle;

    @NonNull
    public final MaterialTextView errorTitle;

    /**
     * Typed as the custom CircleIconView, so the layout must declare that class for this id.
     */
    @NonNull
    public final CircleIconView iconSpotifyRootIcon;

    /**
     * Private, so callers get an instance only through bind or inflate, after all five children
     * have been checked.
     */
    private LayoutErrorBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton errorAction,
            @NonNull LinearLayout errorContent,
            @NonNull MaterialTextView errorSubtitle,
            @NonNull MaterialTextView errorTitle,
            @NonNull CircleIconView iconSpotifyRootIcon) {
        this.rootView = rootView;
        this.errorAction = errorAction;
        this.errorContent = errorContent;
        this.errorSubtitle = errorSubtitle;
        this.errorTitle = errorTitle;
        this.iconSpotifyRootIcon = iconSpotifyRootIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params. The caller must add getRoot() to a
     * container for it to be shown.
     */
    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static LayoutErrorBinding bind(@NonNull View rootView) {
        // Ids are checked in field order: errorAction, errorContent, errorSubtitle, errorTitle,
        // then the icon. The exception reports only the first missing one.
        final int id = R.id.errorAction;
        final var errorAction = ViewBindings.findChildViewById(rootView, id);
        if (errorAction == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.errorContent;
        final var errorContent = ViewBindings.findChildViewById(rootView, id2);
        if (errorContent == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.errorSubtitle;
        final var errorSubtitle = ViewBindings.findChildViewById(rootView, id3);
        if (errorSubtitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.errorTitle;
        final var errorTitle = ViewBindings.findChildViewById(rootView, id4);
        if (errorTitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // The icon is looked up last, so a missing icon id fails only after the four other views
        // have been found.
        final int id5 = R.id.iconSpotifyRootIcon;
        final var iconSpotifyRootIcon = ViewBindings.findChildViewById(rootView, id5);
        if (iconSpotifyRootIcon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id5)));

        // The casts assume each id is declared with the matching widget class. errorSubtitle and
        // errorTitle share a type, so swapping their arguments would compile but bind them the
        // wrong way round.
        return new LayoutErrorBinding((LinearLayout) rootView,
                (MaterialButton) errorAction,
                (LinearLayout) errorContent,
                (MaterialTextView) errorSubtitle,
                (MaterialTextView) errorTitle,
                (CircleIconView) iconSpotifyRootIcon);
    }
}
