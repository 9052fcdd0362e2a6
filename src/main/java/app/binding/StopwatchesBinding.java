/*
 * Exposes the stopwatches layout as typed fields: a nested binding for the header, two
 * RecyclerViews, an inner ConstraintLayout, a StopwatchControl and the CoordinatorLayout root.
 * inflate builds the tree without attaching, optionally adds it to parent and calls bind. bind
 * finds the header view and binds it at once with AnalogStopwatchBinding.bind, then looks up four
 * more IDs, casting the root only when constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;
import com.mk.awake.views.StopwatchControl;

/**
 * Stopwatches View.
 *
 * Represents the `fragment_stopwatches.xml`  view.
 */
public final class StopwatchesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding that AnalogStopwatchBinding.bind returned for the view with R.id.header, not
   * the view itself.
   */
  @NonNull
  public final AnalogStopwatchBinding header;

  @NonNull
  public final RecyclerView lapsRecyclerView;

  @NonNull
  public final ConstraintLayout rootStopwatch;

  @NonNull
  public final StopwatchControl stopwatchControl;

  @NonNull
  public final RecyclerView stopwatchesRecyclerView;

  private StopwatchesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AnalogStopwatchBinding header, @NonNull RecyclerView lapsRecyclerView,
      @NonNull ConstraintLayout rootStopwatch, @NonNull StopwatchControl stopwatchControl,
      @NonNull RecyclerView stopwatchesRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.lapsRecyclerView = lapsRecyclerView;
    this.rootStopwatch = rootStopwatch;
    this.stopwatchControl = stopwatchControl;
    this.stopwatchesRecyclerView = stopwatchesRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopwatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stopwatches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopwatchesBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because only the nested bind needs its concrete type.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces first
      // and propagates out of this method, bypassing the missing-ID message.
      AnalogStopwatchBinding headerBinding = AnalogStopwatchBinding.bind(header);

      id = R.id.lapsRecyclerView;
      RecyclerView lapsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lapsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rootStopwatch;
      ConstraintLayout rootStopwatch = ViewBindings.findChildViewById(rootView, id);
      if (rootStopwatch == null) {
        break missingId;
      }

      id = R.id.stopwatchControl;
      StopwatchControl stopwatchControl = ViewBindings.findChildViewById(rootView, id);
      if (stopwatchControl == null) {
        break missingId;
      }

      id = R.id.stopwatchesRecyclerView;
      RecyclerView stopwatchesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stopwatchesRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root of the wrong type throws
      // ClassCastException only once all five IDs have been found.
      return new StopwatchesBinding((CoordinatorLayout) rootView, headerBinding, lapsRecyclerView,
          rootStopwatch, stopwatchControl, stopwatchesRecyclerView);
    }
    // Example: with the header present but stopwatchControl absent, id is R.id.stopwatchControl
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
