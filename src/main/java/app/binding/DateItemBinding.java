/*
 * Exposes six views of the layout_date_item layout as typed fields: a LinearLayout delete control,
 * two image views, a date text, a nested ConstraintLayout and the root. inflate creates the tree
 * unattached, optionally adds it to parent, and calls bind, which performs five ID lookups in
 * order, then casts the root and builds the binding. The first lookup that returns null ends bind
 * with a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Represents the `layout_date_item.xml`  view.
 */
public final class DateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final ImageView btnMoreIcon;

  /**
   * Found by R.id.container below the root, so it is a nested ConstraintLayout and a different
   * view from rootLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView; bind passes one cast of the root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private DateItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnDelete,
      @NonNull ImageView btnMoreIcon, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView date, @NonNull ImageView icon,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMoreIcon = btnMoreIcon;
    this.container = container;
    this.date = date;
    this.icon = icon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's own root, which bind casts; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMoreIcon;
      ImageView btnMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreIcon == null) {
        break missingId;
      }

      // findChildViewById only searches beneath the root, so the root cannot satisfy this ID even
      // if it carries it; the layout needs a nested view with R.id.container.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Cast after all five lookups, so missing views are reported by ID before a wrong root type
      // causes ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DateItemBinding((ConstraintLayout) rootView, btnDelete, btnMoreIcon, container,
          date, icon, rootLayout);
    }
    // Example: if only icon is absent, the first four lookups succeed and the message ends with
    // the resource name of R.id.icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
