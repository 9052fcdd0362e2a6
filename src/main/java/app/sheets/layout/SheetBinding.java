/*
 * Binds the sheet layout's views to typed fields. inflate inflates the layout, attaches it to the
 * parent if asked, and hands the root to bind. bind looks up the content and image children by ID.
 * If either is missing, it throws with that view's resource name. The root is cast to
 * ConstraintLayout.
 */
package app.sheets.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maxkeppeler.sheets.core.views.SheetsContent;

import com.mk.awake.R;

public final class SheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SheetsContent content;

    public final ImageView image;

    private SheetBinding(ConstraintLayout rootView, SheetsContent content, ImageView image) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand, so bind receives the layout
        // root and not the parent. The parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SheetBinding bind(View rootView) {
        // id always holds the ID being looked up, so after a failed lookup it names the view to
        // report.
        int id = R.id.content;
        SheetsContent content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                // The cast requires the layout's root to be a ConstraintLayout. Any other root
                // type throws ClassCastException here.
                return new SheetBinding((ConstraintLayout) rootView, content, image);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
