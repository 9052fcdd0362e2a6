/*
 * Binds the fragment_alarms layout: two RecyclerViews found directly, plus two included
 * sub-layouts that are each wrapped in their own binding by passing the found view to that
 * binding's bind. inflate builds the tree and delegates to bind, which checks each required view
 * in order and throws a NullPointerException naming the first absent id. The nested bindings are
 * created partway through the sequence and receive the include's root view, not this layout's
 * root.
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

public final class AlarmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView alarmsRecyclerView;

  /**
   * A binding for an included sub-layout rather than a single view; the views inside it are
   * reached through this object.
   */
  @NonNull
  public final CountDownBinding countDown;

  @NonNull
  public final RecyclerView infoRecyclerView;

  @NonNull
  public final AddAlarmsBinding layoutDeviceDetect;

  private AlarmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alarmsRecyclerView, @NonNull CountDownBinding countDown,
      @NonNull RecyclerView infoRecyclerView, @NonNull AddAlarmsBinding layoutDeviceDetect) {
    this.root = rootView;
    this.alarmsRecyclerView = alarmsRecyclerView;
    this.countDown = countDown;
    this.infoRecyclerView = infoRecyclerView;
    this.layoutDeviceDetect = layoutDeviceDetect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlarmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied afterwards by addView, so passing true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alarmsRecyclerView;
      RecyclerView alarmsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alarmsRecyclerView == null) {
        break missingId;
      }

      id = R.id.countDown;
      // Found as a plain View because it is only handed to CountDownBinding.bind. Any exception
      // thrown there propagates before infoRecyclerView is checked.
      View countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }
      CountDownBinding binding_countDown = CountDownBinding.bind(countDown);

      id = R.id.infoRecyclerView;
      RecyclerView infoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (infoRecyclerView == null) {
        break missingId;
      }

      id = R.id.layoutDeviceDetect;
      // Wrapped the same way as countDown, here by AddAlarmsBinding.bind, as the last step before
      // construction.
      View layoutDeviceDetect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceDetect == null) {
        break missingId;
      }
      AddAlarmsBinding binding_layoutDeviceDetect = AddAlarmsBinding.bind(layoutDeviceDetect);

      return new AlarmsBinding((ConstraintLayout) rootView, alarmsRecyclerView, binding_countDown,
          infoRecyclerView, binding_layoutDeviceDetect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
