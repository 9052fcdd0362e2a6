/*
 * Holds typed references to the two text views of item_title_description. bind finds them in the
 * root it is given, and inflate creates that root from the layout and always hands it to bind.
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

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Binding for the {@code item_title_description.xml} layout file.
 */
public final class ItemTitleDescriptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView title;

    private ItemTitleDescriptionBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView description,
            @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes get no layout params and the view
        // is left unattached.
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated detached so parent only provides layout params, then added when
     * attachToParent is true. A true flag with a null parent throws from addView.
     */
    @NonNull
    public static ItemTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final var root = inflater.inflate(R.layout.item_title_description, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTitleDescriptionBinding bind(@NonNull View rootView) {
        final int id = R.id.description;
        final var description = ViewBindings.findChildViewById(rootView, id);
        // The description is looked up before the title, so when both are missing, the exception
        // names the description id.
        if (description == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.title;
        final var title = ViewBindings.findChildViewById(rootView, id2);
        // Reached only after the description was found; a missing title throws with the title id's
        // resource name.
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        // The casts throw ClassCastException when the root is not a LinearLayout or either child
        // is not a MaterialTextView, for example a plain TextView with the id title.
        return new ItemTitleDescriptionBinding((LinearLayout) rootView,
                (MaterialTextView) description,
                (MaterialTextView) title);
    }
}
