/*
 * Binds the wake-up time sheet layout: a ConstraintLayout root with one required RecyclerView, the
 * root also exposed as container. inflate creates the tree and hands the root to bind. bind casts
 * the root, checks the single child and returns a binding whose fields are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

public final class WakeupTimeSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView timeItems;

  private WakeupTimeSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView timeItems) {
    this.rootView = rootView;
    this.container = container;
    this.timeItems = timeItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WakeupTimeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. Attaching is left to the
    // explicit step below.
    View root = inflater.inflate(R.layout.sheet_wakeup_time, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WakeupTimeSheetBinding bind(@NonNull View rootView) {
    // The cast runs before the child check, so a root of the wrong type throws ClassCastException
    // even if timeItems is present.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // The only required child. If it is absent, the exception names it by its package:type/entry
    // resource name.
    RecyclerView timeItems = ViewBindings.findChildViewById(rootView, R.id.timeItems);
    if (timeItems == null) {
      String missingId = rootView.getResources().getResourceName(R.id.timeItems);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView and container are passed as the same object, so both fields refer to one layout.
    return new WakeupTimeSheetBinding((ConstraintLayout) rootView, container, timeItems);
  }
}
