/*
 * Binds the clock header item layout, a ConstraintLayout root holding three MaterialTextViews.
 * inflate creates the tree and delegates to bind. bind looks up each required child in turn and,
 * if one is absent, jumps out of the labeled block to throw with that view's resource name.
 * Otherwise it constructs the binding.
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

public final class ClockHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amPmLabel;

  @NonNull
  public final MaterialTextView digitalClock;

  @NonNull
  public final MaterialTextView info;

  private ClockHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView amPmLabel, @NonNull MaterialTextView digitalClock,
      @NonNull MaterialTextView info) {
    this.rootView = rootView;
    this.amPmLabel = amPmLabel;
    this.digitalClock = digitalClock;
    this.info = info;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the same root
    // reaches bind whether or not it is added.
    View root = inflater.inflate(R.layout.layout_clock_header_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockHeaderItemBinding bind(@NonNull View rootView) {
    // Assigned only on the break paths, so it always holds a value when the code after the block
    // reads it.
    int id;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if amPmLabel and
      // digitalClock exist but info does not, id becomes R.id.info and the message names only that
      // ID, even if other views are also missing.
      MaterialTextView amPmLabel = ViewBindings.findChildViewById(rootView, R.id.amPmLabel);
      if (amPmLabel == null) {
        id = R.id.amPmLabel;
        break missingId;
      }
      MaterialTextView digitalClock = ViewBindings.findChildViewById(rootView, R.id.digitalClock);
      if (digitalClock == null) {
        id = R.id.digitalClock;
        break missingId;
      }
      MaterialTextView info = ViewBindings.findChildViewById(rootView, R.id.info);
      if (info == null) {
        id = R.id.info;
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException only when the layout is otherwise complete.
      return new ClockHeaderItemBinding((ConstraintLayout) rootView, amPmLabel, digitalClock, info);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry,
    // which makes the failure traceable to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
