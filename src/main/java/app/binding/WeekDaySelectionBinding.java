/*
 * Binds the layout_week_day_selection layout to seven text views, one per weekday. inflate creates
 * the tree and calls bind. bind resolves each day by id and throws at the first missing one.
 * getRoot and contentLayout share the ConstraintLayout root. The constructor takes the days in
 * lookup order, not calendar order, so arguments must match its parameter list exactly.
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

/**
 * Created only by bind, so all seven day fields are non-null in any instance.
 */
public final class WeekDaySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView fridayButton;

  @NonNull
  public final MaterialTextView mondayButton;

  /**
   * Identical to the private rootView; it is the cast root, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView saturdayButton;

  @NonNull
  public final MaterialTextView sundayButton;

  @NonNull
  public final MaterialTextView thursdayButton;

  @NonNull
  public final MaterialTextView tuesdayButton;

  @NonNull
  public final MaterialTextView wednesdayButton;

  private WeekDaySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView fridayButton, @NonNull MaterialTextView mondayButton,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialTextView saturdayButton,
      @NonNull MaterialTextView sundayButton, @NonNull MaterialTextView thursdayButton,
      @NonNull MaterialTextView tuesdayButton, @NonNull MaterialTextView wednesdayButton) {
    this.rootView = rootView;
    this.fridayButton = fridayButton;
    this.mondayButton = mondayButton;
    this.contentLayout = contentLayout;
    this.saturdayButton = saturdayButton;
    this.sundayButton = sundayButton;
    this.thursdayButton = thursdayButton;
    this.tuesdayButton = tuesdayButton;
    this.wednesdayButton = wednesdayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekDaySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekDaySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return is the layout root that bind needs. Manual attachment
    // with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_week_day_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekDaySelectionBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      // Days are checked fri, mon, sat, sun, thu, tue, wed, not in calendar order. If monBtn and
      // wedBtn are both missing, the message names monBtn.
      id = R.id.friBtn;
      MaterialTextView fridayButton = ViewBindings.findChildViewById(rootView, id);
      if (fridayButton == null) {
        break missingId;
      }

      id = R.id.monBtn;
      MaterialTextView mondayButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayButton == null) {
        break missingId;
      }

      // The cast comes after the fri and mon lookups, so a wrong root type throws
      // ClassCastException only when those two exist.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.satBtn;
      MaterialTextView saturdayButton = ViewBindings.findChildViewById(rootView, id);
      if (saturdayButton == null) {
        break missingId;
      }

      id = R.id.sunBtn;
      MaterialTextView sundayButton = ViewBindings.findChildViewById(rootView, id);
      if (sundayButton == null) {
        break missingId;
      }

      id = R.id.thuBtn;
      MaterialTextView thursdayButton = ViewBindings.findChildViewById(rootView, id);
      if (thursdayButton == null) {
        break missingId;
      }

      id = R.id.tueBtn;
      MaterialTextView tuesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayButton == null) {
        break missingId;
      }

      id = R.id.wedBtn;
      MaterialTextView wednesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayButton == null) {
        break missingId;
      }

      return new WeekDaySelectionBinding((ConstraintLayout) rootView, fridayButton, mondayButton,
          contentLayout, saturdayButton, sundayButton, thursdayButton, tuesdayButton,
          wednesdayButton);
    }
    // Reached only through a break; the message holds the full resource name of the first day id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
