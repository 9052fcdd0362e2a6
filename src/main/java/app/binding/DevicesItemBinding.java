/*
 * Exposes the views of one layout_devices_item row as typed fields: three text views, a radio
 * button and the root ConstraintLayout. inflate creates the tree without attaching, optionally
 * adds it to parent, and passes it to bind. bind looks up four IDs with the root cast between the
 * first and second, and the private constructor stores the results.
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

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

/**
 * Represents the `layout_devices_item.xml`  view.
 */
public final class DevicesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView alarms;

  /**
   * Same ConstraintLayout as rootView, obtained by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialRadioButton radioBtn;

  @NonNull
  public final MaterialTextView timePeriod;

  private DevicesItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView alarms,
      @NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView name,
      @NonNull MaterialRadioButton radioBtn, @NonNull MaterialTextView timePeriod) {
    this.rootView = rootView;
    this.alarms = alarms;
    this.rootLayout = rootLayout;
    this.name = name;
    this.radioBtn = radioBtn;
    this.timePeriod = timePeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's root that bind expects; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.layout_devices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.alarms;
      MaterialTextView alarms = ViewBindings.findChildViewById(rootView, id);
      if (alarms == null) {
        break missingId;
      }

      // This cast sits after the alarms lookup: a root lacking alarms reports that ID, but a root
      // that contains alarms and is not a ConstraintLayout throws ClassCastException here, before
      // name, radioBtn and timePeriod are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.radioBtn;
      MaterialRadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.timePeriod;
      MaterialTextView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      return new DevicesItemBinding((ConstraintLayout) rootView, alarms, rootLayout, name, radioBtn,
          timePeriod);
    }
    // Example: with every view but timePeriod present, id holds R.id.timePeriod and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
