/*
 * Binds the regularity selection layout: seven MaterialTextView day buttons, a one-time button and
 * the ConstraintLayout root. inflate creates the views and hands the root to bind, while bind
 * alone attaches a binding to views that already exist. Field names end in Button, but the
 * resource IDs they are read from end in Btn, so searching for a field's name will not find its
 * ID.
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

public final class LayoutRegularitySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView friButton;

  @NonNull
  public final MaterialTextView monButton;

  @NonNull
  public final MaterialTextView oneTimeButton;

  /**
   * The root view itself, and the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final MaterialTextView satButton;

  @NonNull
  public final MaterialTextView sunButton;

  @NonNull
  public final MaterialTextView thuButton;

  @NonNull
  public final MaterialTextView tueButton;

  @NonNull
  public final MaterialTextView wedButton;

  /**
   * Parameters follow the lookup order in bind, not weekday order. Eight of them share the
   * MaterialTextView type, so two swapped arguments would still compile; keep each one matched to
   * its field by name.
   */
  private LayoutRegularitySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView friButton, @NonNull MaterialTextView monButton,
      @NonNull MaterialTextView oneTimeButton, @NonNull ConstraintLayout containerRoot,
      @NonNull MaterialTextView satButton, @NonNull MaterialTextView sunButton,
      @NonNull MaterialTextView thuButton, @NonNull MaterialTextView tueButton,
      @NonNull MaterialTextView wedButton) {
    this.rootView = rootView;
    this.friButton = friButton;
    this.monButton = monButton;
    this.oneTimeButton = oneTimeButton;
    this.containerRoot = containerRoot;
    this.satButton = satButton;
    this.sunButton = sunButton;
    this.thuButton = thuButton;
    this.tueButton = tueButton;
    this.wedButton = wedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegularitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent. The caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegularitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent can be added by hand next. When attachToParent
    // is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_regularity_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegularitySelectionBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block, and id keeps the ID that was tried last, for the
    // message below.
    missingId: {
      // Lookups run in field-name order (fri, mon, oneTime, sat, sun, thu, tue, wed), not weekday
      // order. This order decides which absent ID is reported when several are missing.
      id = R.id.friBtn;
      MaterialTextView friButton = ViewBindings.findChildViewById(rootView, id);
      if (friButton == null) {
        break missingId;
      }

      id = R.id.monBtn;
      MaterialTextView monButton = ViewBindings.findChildViewById(rootView, id);
      if (monButton == null) {
        break missingId;
      }

      id = R.id.oneTimeBtn;
      MaterialTextView oneTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeButton == null) {
        break missingId;
      }

      // The root is cast rather than found by ID, because findChildViewById never returns rootView
      // itself. A non-ConstraintLayout root throws ClassCastException before the satBtn lookup.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.satBtn;
      MaterialTextView satButton = ViewBindings.findChildViewById(rootView, id);
      if (satButton == null) {
        break missingId;
      }

      id = R.id.sunBtn;
      MaterialTextView sunButton = ViewBindings.findChildViewById(rootView, id);
      if (sunButton == null) {
        break missingId;
      }

      id = R.id.thuBtn;
      MaterialTextView thuButton = ViewBindings.findChildViewById(rootView, id);
      if (thuButton == null) {
        break missingId;
      }

      id = R.id.tueBtn;
      MaterialTextView tueButton = ViewBindings.findChildViewById(rootView, id);
      if (tueButton == null) {
        break missingId;
      }

      id = R.id.wedBtn;
      MaterialTextView wedButton = ViewBindings.findChildViewById(rootView, id);
      if (wedButton == null) {
        break missingId;
      }

      return new LayoutRegularitySelectionBinding((ConstraintLayout) rootView, friButton, monButton,
          oneTimeButton, containerRoot, satButton, sunButton, thuButton, tueButton, wedButton);
    }
    // Example: if only tueBtn is absent, all lookups before it succeed and id equals R.id.tueBtn.
    // The message then ends with ":id/tueBtn", the ID name and not the field name tueButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
