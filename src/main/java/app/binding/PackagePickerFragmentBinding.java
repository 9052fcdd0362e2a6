/*
 * Binds the package picker fragment layout: a CoordinatorLayout root with one required
 * RecyclerView, the root also exposed as container. inflate builds the tree and passes it to bind.
 * bind checks the single child, throws with its resource name if absent, then casts the root and
 * builds the binding.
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

public final class PackagePickerFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView packagesRecyclerView;

  @NonNull
  public final CoordinatorLayout container;

  private PackagePickerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView packagesRecyclerView, @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.packagesRecyclerView = packagesRecyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackagePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens below if requested.
    View root = inflater.inflate(R.layout.fragment_package_picker, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackagePickerFragmentBinding bind(@NonNull View rootView) {
    // Checked before the root cast, so a layout missing this ID reports the ID rather than a type
    // error.
    RecyclerView packagesRecyclerView = ViewBindings.findChildViewById(rootView, R.id.packagesRecyclerView);
    if (packagesRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.packagesRecyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same view as rootView, cast once here and again in the constructor call.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    return new PackagePickerFragmentBinding((CoordinatorLayout) rootView, packagesRecyclerView,
        container);
  }
}
