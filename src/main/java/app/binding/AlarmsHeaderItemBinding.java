/*
 * Holds the views of a header row in the alarm list: an icon, a title and a description inside a
 * ConstraintLayout. Only the three-argument inflate exists, so callers must supply the parent
 * argument, even if it is null. bind maps the ids headerDesc, headerIcon and headerTitle onto the
 * fields desc, icon and title, so field names differ from layout ids. rootView and container hold
 * the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.base.views.CircleIconView;

/**
 * Binding for the {@code layout_alarms_header_item.xml} layout file.
 */
public final class AlarmsHeaderItemBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind passes the same object as container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView desc;

    /**
     * bind casts the view with id headerIcon to this type.
     */
    @NonNull
    public final CircleIconView icon;

    @NonNull
    public final MaterialTextView title;

    /**
     * Two parameters share a type. title and desc are both MaterialTextView, so swapping them at
     * the call site would compile unnoticed.
     */
    private AlarmsHeaderItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout container,
        @NonNull MaterialTextView desc,
        @NonNull CircleIconView icon,
        @NonNull MaterialTextView title
    ) {
        this.rootView = rootView;
        this.container = container;
        this.desc = desc;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmsHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails in addView.
        final var root = inflater.inflate(R.layout.layout_alarms_header_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static AlarmsHeaderItemBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any missing id is reported.
        final var container = (ConstraintLayout) rootView;
        // The layout id is headerDesc, and the view fills the field desc.
        final int id = R.id.headerDesc;
        final var desc = ViewBindings.findChildViewById(rootView, id);
        if (desc == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        final int id2 = R.id.headerIcon;
        final var icon = ViewBindings.findChildViewById(rootView, id2);
        if (icon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));

        final int id3 = R.id.headerTitle;
        final var title = ViewBindings.findChildViewById(rootView, id3);
        if (title == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id3)));

        // container is passed as both rootView and container.
        return new AlarmsHeaderItemBinding(container, container, (MaterialTextView) desc, (CircleIconView) icon, (MaterialTextView) title);
    }
}
