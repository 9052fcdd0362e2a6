/*
 * Binds the spotifyRadioItem layout, a LinearLayout row with two image views, title and subtitle
 * texts, a radio button, an open action, and edit and remove buttons. inflate builds the row
 * detached, attaches it on request and calls bind. bind looks up eight child ids, casts them and
 * passes them with the root to the private constructor. The root is passed twice, as rootView for
 * getRoot and as the public itemRoot field, so both name one object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code spotifyRadioItem.xml} layout file.
 */
public final class SpotifyRadioItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnOpenIcon;

    /**
     * bind only casts the view found under btnRadio; this class neither reads nor sets its checked
     * state.
     */
    @NonNull
    public final MaterialRadioButton btnRadio;

    @NonNull
    public final MaterialButton editAction;

    @NonNull
    public final AppCompatImageView image;

    /** Same object as the root view. */
    @NonNull
    public final LinearLayout itemRoot;

    @NonNull
    public final MaterialTextView itemSubtitle;

    @NonNull
    public final MaterialTextView itemTitle;

    /**
     * bind casts the view under openAction to FrameLayout, so a different ViewGroup type in the
     * layout fails there with ClassCastException.
     */
    @NonNull
    public final FrameLayout openAction;

    @NonNull
    public final MaterialButton removeAction;

    /**
     * Private and reached only from bind, where rootView and itemRoot arrive as the same
     * reference.
     */
    private SpotifyRadioItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnOpenIcon,
            @NonNull MaterialRadioButton btnRadio,
            @NonNull MaterialButton editAction,
            @NonNull AppCompatImageView image,
            @NonNull LinearLayout itemRoot,
            @NonNull MaterialTextView itemSubtitle,
            @NonNull MaterialTextView itemTitle,
            @NonNull FrameLayout openAction,
            @NonNull MaterialButton removeAction) {
        this.rootView = rootView;
        this.btnOpenIcon = btnOpenIcon;
        this.btnRadio = btnRadio;
        this.editAction = editAction;
        this.image = image;
        this.itemRoot = itemRoot;
        this.itemSubtitle = itemSubtitle;
        this.itemTitle = itemTitle;
        this.openAction = openAction;
        this.removeAction = removeAction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpotifyRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), so the caller attaches the returned root.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static SpotifyRadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.spotifyRadioItem, parent, false);
        if (attachToParent)
            parent.addView(root);
        // With attachToParent true, the row is already in parent when bind runs, so a missing id
        // throws after the add.
        return bind(root);
    }

    /**
     * Children are looked up in field order; the first missing id throws with its resource name.
     */
    @NonNull
    public static SpotifyRadioItemBinding bind(@NonNull View rootView) {
        // btnOpenIcon is checked first, so a view from another layout that has none of these ids
        // reports btnOpenIcon's resource name.
        final int id = R.id.btnOpenIcon;
        final var btnOpenIcon = ViewBindings.findChildViewById(rootView, id);
        if (btnOpenIcon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.btnRadio;
        final var btnRadio = ViewBindings.findChildViewById(rootView, id2);
        if (btnRadio == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.editAction;
        final var editAction = ViewBindings.findChildViewById(rootView, id3);
        if (editAction == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        final int id4 = R.id.image;
        final var image = ViewBindings.findChildViewById(rootView, id4);
        if (image == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id4)));

        // itemRoot gets no lookup here, though it sits between image and itemSubtitle in field
        // order; bind reuses rootView for it below.
        final int id5 = R.id.itemSubtitle;
        final var itemSubtitle = ViewBindings.findChildViewById(rootView, id5);
        if (itemSubtitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id5)));

        final int id6 = R.id.itemTitle;
        final var itemTitle = ViewBindings.findChildViewById(rootView, id6);
        if (itemTitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id6)));

        final int id7 = R.id.openAction;
        final var openAction = ViewBindings.findChildViewById(rootView, id7);
        if (openAction == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id7)));

        final int id8 = R.id.removeAction;
        final var removeAction = ViewBindings.findChildViewById(rootView, id8);
        if (removeAction == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id8)));

        // rootView appears twice, cast once as the root and once for itemRoot. A root that is not
        // a LinearLayout fails the first cast, and a child of an unexpected class throws
        // ClassCastException only after all eight lookups pass.
        return new SpotifyRadioItemBinding((LinearLayout) rootView,
                (AppCompatImageView) btnOpenIcon,
                (MaterialRadioButton) btnRadio,
                (MaterialButton) editAction,
                (AppCompatImageView) image,
                (LinearLayout) rootView,
                (MaterialTextView) itemSubtitle,
                (MaterialTextView) itemTitle,
                (FrameLayout) openAction,
                (MaterialButton) removeAction);
    }
}
