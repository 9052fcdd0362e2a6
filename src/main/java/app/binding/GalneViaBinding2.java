/*
 * Binds the fragment_clock_picker layout, whose CoordinatorLayout root holds a RecyclerView.
 * inflate creates the tree and calls bind. bind finds the RecyclerView by id and throws if it is
 * absent. getRoot and container return the same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

/**
 * Created only by bind, so clockRecyclerView is never null.
 */
public final class GalneViaBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView clockRecyclerView;

  @NonNull
  public final CoordinatorLayout container;

  private GalneViaBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView clockRecyclerView, @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.clockRecyclerView = clockRecyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalneViaBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the CoordinatorLayout root. The optional
    // attach is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_clock_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalneViaBinding2 bind(@NonNull View rootView) {
    // On a missing view the block is left with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.clockRecyclerView;
      // The only child lookup; if clockRecyclerView is missing, the block is left with its id.
      RecyclerView clockRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clockRecyclerView == null) {
        break missingId;
      }

      // container is the root cast to CoordinatorLayout. Any other root type throws
      // ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new GalneViaBinding2((CoordinatorLayout) rootView, clockRecyclerView, container);
    }
    // Only reached when the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
