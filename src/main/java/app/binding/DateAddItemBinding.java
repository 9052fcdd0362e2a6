/*
 * Exposes the add button of the layout_date_add_item layout, together with its root
 * ConstraintLayout, as typed fields. inflate builds the view tree, optionally attaches it, and
 * delegates to bind, which finds btn_add below the root and casts the root once for both root
 * fields.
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

import com.google.android.material.button.MaterialButton;
import com.mk.awake.R;

/**
 * Represents the `layout_date_add_item.xml`  view.
 */
public final class DateAddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  /**
   * Same ConstraintLayout as rootView, not a separate child; bind passes the one cast root for
   * both.
   */
  @NonNull
  public final ConstraintLayout container;

  private DateAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAdd, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of parent, which bind
    // needs, while parent still supplies layout parameters; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_date_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateAddItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new DateAddItemBinding((ConstraintLayout) rootView, btnAdd, container);
    }
    // Reached only when btn_add was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
