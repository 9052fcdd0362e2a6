/*
 * Exposes the settings layout's scroll view, inner LinearLayout container, RecyclerView and
 * CoordinatorLayout root as typed fields. inflate creates the tree without attaching, optionally
 * adds it to parent and hands it to bind. bind looks up container and recyclerView, casts the
 * root, then looks up scrollView, throwing a NullPointerException that names the first ID not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mk.awake.R;

/**
 * The settings view of the app.
 *
 * Represents the `fragment_settings.xml`  view.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  private SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout root,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.root = root;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups search beneath the root only, so container, recyclerView and scrollView must all
      // be descendants of it, at any depth.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast sits between lookups: a root holding container and recyclerView but not being a
      // CoordinatorLayout throws ClassCastException here, before scrollView is checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new SettingsBinding((CoordinatorLayout) rootView, container, recyclerView, root,
          scrollView);
    }
    // Example: if only scrollView is missing, the first two lookups and the cast succeed, id is
    // R.id.scrollView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
