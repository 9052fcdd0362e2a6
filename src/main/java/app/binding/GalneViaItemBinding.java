/*
 * Binds the layout_clock_picker_item layout: a ConstraintLayout root with six required children
 * and the root exposed again as container. inflate builds the tree and passes the root to bind.
 * bind walks the lookups in a fixed order and records the first missing ID. It then throws with
 * that resource name, or builds the binding from all seven views.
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
import com.mk.base.views.Divider;

public final class GalneViaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amPmLabel;

  @NonNull
  public final Divider divider;

  @NonNull
  public final MaterialTextView labelTime;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleIconView roundIconView;

  @NonNull
  public final MaterialTextView subheading;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so every instance comes from bind with all references checked as non-null.
   */
  private GalneViaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView amPmLabel, @NonNull Divider divider,
      @NonNull MaterialTextView labelTime, @NonNull ConstraintLayout container,
      @NonNull CircleIconView roundIconView, @NonNull MaterialTextView subheading,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.amPmLabel = amPmLabel;
    this.divider = divider;
    this.labelTime = labelTime;
    this.container = container;
    this.roundIconView = roundIconView;
    this.subheading = subheading;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalneViaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the optional add below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.layout_clock_picker_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalneViaItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      // Lookups run in declaration order: amPmLabel, divider, labelTime, roundIconView,
      // subheading, title. The first absent one ends the block and later ones are not searched.
      MaterialTextView amPmLabel = ViewBindings.findChildViewById(rootView, R.id.amPmLabel);
      if (amPmLabel == null) {
        id = R.id.amPmLabel;
        break missingId;
      }

      // The generic lookup takes its type from this assignment. A view of a different class under
      // this ID throws ClassCastException here rather than producing null.
      Divider divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      MaterialTextView labelTime = ViewBindings.findChildViewById(rootView, R.id.labelTime);
      if (labelTime == null) {
        id = R.id.labelTime;
        break missingId;
      }

      // Placed after labelTime. If the first three children exist but the root is not a
      // ConstraintLayout, the cast fails before roundIconView is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // CircleIconView comes from the base views package and is checked the same way as the text
      // views: null means absent, and a wrong class fails on assignment.
      CircleIconView roundIconView = ViewBindings.findChildViewById(rootView, R.id.roundIconView);
      if (roundIconView == null) {
        id = R.id.roundIconView;
        break missingId;
      }

      MaterialTextView subheading = ViewBindings.findChildViewById(rootView, R.id.subheading);
      if (subheading == null) {
        id = R.id.subheading;
        break missingId;
      }

      MaterialTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Reached only when all six lookups succeed, so no constructor argument is null.
      return new GalneViaItemBinding((ConstraintLayout) rootView, amPmLabel, divider, labelTime,
          container, roundIconView, subheading, title);
    }
    // For example, if only subheading is missing, id holds R.id.subheading and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
