/*
 * Binds the stopwatch control layout to typed fields: three LinearLayout containers, three
 * FloatingActionButtons and three MaterialTextView labels, one of each for cancel, lap and start,
 * plus the LinearLayout root. Both inflate overloads create the views and end in bind, and bind
 * also works on a root inflated elsewhere. bind looks up each child in a fixed order and throws on
 * the first absent ID. When every lookup succeeds, it passes all views to the private constructor,
 * which sets the final fields once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;

public final class LayoutStopwatchControlBinding implements ViewBinding {
  /**
   * The same object as containerRoot. It is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerCancel;

  @NonNull
  public final LinearLayout containerLap;

  @NonNull
  public final LinearLayout containerStart;

  /**
   * Not looked up by ID; it is the root view itself after a cast.
   */
  @NonNull
  public final LinearLayout containerRoot;

  @NonNull
  public final FloatingActionButton fabCancel;

  @NonNull
  public final FloatingActionButton fabLap;

  @NonNull
  public final FloatingActionButton fabStart;

  @NonNull
  public final MaterialTextView textCancel;

  @NonNull
  public final MaterialTextView textLap;

  @NonNull
  public final MaterialTextView textStart;

  /**
   * Takes nine child views of only three types, so swapped arguments of the same type still
   * compile. Keep the order identical to the call in bind.
   */
  private LayoutStopwatchControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerCancel, @NonNull LinearLayout containerLap,
      @NonNull LinearLayout containerStart, @NonNull LinearLayout containerRoot,
      @NonNull FloatingActionButton fabCancel, @NonNull FloatingActionButton fabLap,
      @NonNull FloatingActionButton fabStart, @NonNull MaterialTextView textCancel,
      @NonNull MaterialTextView textLap, @NonNull MaterialTextView textStart) {
    this.rootView = rootView;
    this.containerCancel = containerCancel;
    this.containerLap = containerLap;
    this.containerStart = containerStart;
    this.containerRoot = containerRoot;
    this.fabCancel = fabCancel;
    this.fabLap = fabLap;
    this.fabStart = fabStart;
    this.textCancel = textCancel;
    this.textLap = textLap;
    this.textStart = textStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutStopwatchControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The caller is responsible for adding the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStopwatchControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root's layout attributes are resolved for the parent;
    // adding it happens separately just below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_stopwatch_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStopwatchControlBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw after this block, and id still names the view that
    // was absent.
    missingId: {
      id = R.id.containerCancel;
      LinearLayout containerCancel = ViewBindings.findChildViewById(rootView, id);
      if (containerCancel == null) {
        break missingId;
      }

      id = R.id.containerLap;
      LinearLayout containerLap = ViewBindings.findChildViewById(rootView, id);
      if (containerLap == null) {
        break missingId;
      }

      id = R.id.containerStart;
      LinearLayout containerStart = ViewBindings.findChildViewById(rootView, id);
      if (containerStart == null) {
        break missingId;
      }

      // The root is cast here, because findChildViewById searches only below rootView. A root that
      // is not a LinearLayout throws ClassCastException before any of the fab or text lookups run.
      LinearLayout containerRoot = (LinearLayout) rootView;

      id = R.id.fabCancel;
      FloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.fabLap;
      FloatingActionButton fabLap = ViewBindings.findChildViewById(rootView, id);
      if (fabLap == null) {
        break missingId;
      }

      id = R.id.fabStart;
      FloatingActionButton fabStart = ViewBindings.findChildViewById(rootView, id);
      if (fabStart == null) {
        break missingId;
      }

      id = R.id.textCancel;
      MaterialTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textLap;
      MaterialTextView textLap = ViewBindings.findChildViewById(rootView, id);
      if (textLap == null) {
        break missingId;
      }

      id = R.id.textStart;
      MaterialTextView textStart = ViewBindings.findChildViewById(rootView, id);
      if (textStart == null) {
        break missingId;
      }

      return new LayoutStopwatchControlBinding((LinearLayout) rootView, containerCancel,
          containerLap, containerStart, containerRoot, fabCancel, fabLap, fabStart, textCancel,
          textLap, textStart);
    }
    // Example: if fabLap is absent, the three containers and fabCancel are found, and id stops at
    // R.id.fabLap. The message then ends with its full resource name, ":id/fabLap".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
