/*
 * Wraps a layout whose root is itself a RecyclerView, so bind makes no ID lookups: it rejects a
 * null root, casts it and stores the same object as both the root and the public recyclerView
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mk.awake.R;

/**
 * Past Events View.
 *
 * Represents the `fragment_past_events.xml`  view.
 */
public final class PastEventsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object that getRoot returns.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private PastEventsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PastEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_past_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastEventsBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null does not throw, so without this check
    // a null root would pass through and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new PastEventsBinding((RecyclerView) rootView, recyclerView);
  }
}
