/*
 * Binds the time item layout: a ConstraintLayout root with six required children, mixing a
 * MaterialTextView, widgets from the sheets library (icons, a divider, a value view) and a
 * WeekDaySelectionView. The root is exposed again as container. inflate builds the tree and passes
 * it to bind. bind looks up the children in a fixed order, stops at the first missing one to throw
 * with its resource name, and otherwise returns the full binding.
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
import com.maxkeppeler.sheets.core.views.SheetsDivider;
import com.maxkeppeler.sheets.core.views.SheetsIcon;
import com.maxkeppeler.sheets.core.views.SheetsValue;
import com.mk.awake.R;
import com.mk.awake.views.WeekDaySelectionView;

public final class TimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amPmLabel;

  @NonNull
  public final SheetsIcon btnDelete;

  @NonNull
  public final SheetsIcon btnOpen;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WeekDaySelectionView daysView;

  @NonNull
  public final SheetsDivider divider;

  @NonNull
  public final SheetsValue time;

  /**
   * Private; only bind constructs instances, after every lookup has returned non-null.
   */
  private TimeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView amPmLabel, @NonNull SheetsIcon btnDelete,
      @NonNull SheetsIcon btnOpen, @NonNull ConstraintLayout container,
      @NonNull WeekDaySelectionView daysView, @NonNull SheetsDivider divider,
      @NonNull SheetsValue time) {
    this.rootView = rootView;
    this.amPmLabel = amPmLabel;
    this.btnDelete = btnDelete;
    this.btnOpen = btnOpen;
    this.container = container;
    this.daysView = daysView;
    this.divider = divider;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root is always the inflated layout's own root when it
    // reaches bind.
    View root = inflater.inflate(R.layout.sheet_time_item, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeItemBinding bind(@NonNull View rootView) {
    // Set only on the break paths and read only after the block, so it always holds a real ID
    // there.
    int id;
    // Leaving this block means a required view is missing; id holds its resource ID.
    missingId: {
      // The order is amPmLabel, btnDelete, btnOpen, daysView, divider, time. For example, if
      // btnOpen and time are both absent, id becomes R.id.btnOpen and time is never looked up.
      MaterialTextView amPmLabel = ViewBindings.findChildViewById(rootView, R.id.amPmLabel);
      if (amPmLabel == null) {
        id = R.id.amPmLabel;
        break missingId;
      }

      // The generic lookup casts to the assigned type, so a view of another class under this ID
      // throws ClassCastException rather than returning null.
      SheetsIcon btnDelete = ViewBindings.findChildViewById(rootView, R.id.btnDelete);
      if (btnDelete == null) {
        id = R.id.btnDelete;
        break missingId;
      }

      SheetsIcon btnOpen = ViewBindings.findChildViewById(rootView, R.id.btnOpen);
      if (btnOpen == null) {
        id = R.id.btnOpen;
        break missingId;
      }

      // Cast after btnOpen. If the first three children exist but the root is not a
      // ConstraintLayout, this throws before daysView is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      WeekDaySelectionView daysView = ViewBindings.findChildViewById(rootView, R.id.daysView);
      if (daysView == null) {
        id = R.id.daysView;
        break missingId;
      }

      SheetsDivider divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      // This SheetsValue is the last lookup, so its absence is reported only when all earlier
      // children are present.
      SheetsValue time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }

      // All six looked-up views are non-null here, and container refers to the same view as
      // rootView.
      return new TimeItemBinding((ConstraintLayout) rootView, amPmLabel, btnDelete, btnOpen,
          container, daysView, divider, time);
    }
    // Turns the recorded ID into a package:type/entry name, so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
