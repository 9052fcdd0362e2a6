/*
 * Holds typed references to the views of the alarm fragment layout, so callers reach them without
 * repeated ID lookups. A caller either inflates the layout through inflate, which then delegates
 * to bind, or passes an already inflated root straight to bind. bind checks each required child in
 * a fixed order and wraps the included count-down layout in its own binding. It builds the object
 * only when every lookup succeeds; otherwise it throws and names the first absent ID. All fields
 * are final and set once in the private constructor, so a binding never changes after bind
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.views.RegularitySelectionView;

public final class FragmentAlarmBinding implements ViewBinding {
  /**
   * The same object as containerRoot. It is kept private and is reached through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView amPmLabel;

  @NonNull
  public final ConstraintLayout challengesContainer;

  @NonNull
  public final RecyclerView challengesRecyclerView;

  @NonNull
  public final MaterialTextView clockTime;

  /**
   * This is the binding of an included layout rather than a single view, so the views inside that
   * layout are reached through its own fields.
   */
  @NonNull
  public final CountDownBinding countDown;

  @NonNull
  public final RecyclerView datesRecyclerView;

  @NonNull
  public final MaterialButton datesSwitch;

  @NonNull
  public final RegularitySelectionView daysView;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ExtendedFloatingActionButton fabAdd;

  /**
   * This is a ConstraintLayout Barrier, which is a View and not a ViewGroup, so it cannot hold
   * child views.
   */
  @NonNull
  public final Barrier regularityContainer;

  /**
   * Refers to the root view itself, not to a child found by ID.
   */
  @NonNull
  public final CoordinatorLayout containerRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout settingsContainer;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * has already passed the null checks there.
   */
  private FragmentAlarmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView amPmLabel, @NonNull ConstraintLayout challengesContainer,
      @NonNull RecyclerView challengesRecyclerView, @NonNull MaterialTextView clockTime,
      @NonNull CountDownBinding countDown, @NonNull RecyclerView datesRecyclerView,
      @NonNull MaterialButton datesSwitch, @NonNull RegularitySelectionView daysView,
      @NonNull MaterialTextView description, @NonNull ExtendedFloatingActionButton fabAdd,
      @NonNull Barrier regularityContainer, @NonNull CoordinatorLayout containerRoot,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout settingsContainer) {
    this.rootView = rootView;
    this.amPmLabel = amPmLabel;
    this.challengesContainer = challengesContainer;
    this.challengesRecyclerView = challengesRecyclerView;
    this.clockTime = clockTime;
    this.countDown = countDown;
    this.datesRecyclerView = datesRecyclerView;
    this.datesSwitch = datesSwitch;
    this.daysView = daysView;
    this.description = description;
    this.fabAdd = fabAdd;
    this.regularityContainer = regularityContainer;
    this.containerRoot = containerRoot;
    this.scrollView = scrollView;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root's layout attributes are resolved
    // for that parent type, and attaching is done by hand afterwards. When attachToParent is true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block to the single throw below. id always
    // holds the ID tried last, so the message names exactly the view that was absent.
    missingId: {
      id = R.id.amPmLabel;
      MaterialTextView amPmLabel = ViewBindings.findChildViewById(rootView, id);
      if (amPmLabel == null) {
        break missingId;
      }

      id = R.id.challengesContainer;
      ConstraintLayout challengesContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengesContainer == null) {
        break missingId;
      }

      id = R.id.challengesRecyclerView;
      RecyclerView challengesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (challengesRecyclerView == null) {
        break missingId;
      }

      id = R.id.clockTime;
      MaterialTextView clockTime = ViewBindings.findChildViewById(rootView, id);
      if (clockTime == null) {
        break missingId;
      }

      id = R.id.countDown;
      // This is fetched as a plain View because it is the root of an included layout.
      // CountDownBinding.bind then resolves the views inside it, before the remaining lookups
      // continue.
      View countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }
      CountDownBinding binding_countDown = CountDownBinding.bind(countDown);

      id = R.id.datesRecyclerView;
      RecyclerView datesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (datesRecyclerView == null) {
        break missingId;
      }

      id = R.id.datesSwitch;
      MaterialButton datesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (datesSwitch == null) {
        break missingId;
      }

      id = R.id.daysView;
      RegularitySelectionView daysView = ViewBindings.findChildViewById(rootView, id);
      if (daysView == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      ExtendedFloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.regularityContainer;
      Barrier regularityContainer = ViewBindings.findChildViewById(rootView, id);
      if (regularityContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView. A root that is not a CoordinatorLayout throws ClassCastException here, before
      // scrollView and settingsContainer are checked.
      CoordinatorLayout containerRoot = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      return new FragmentAlarmBinding((CoordinatorLayout) rootView, amPmLabel, challengesContainer,
          challengesRecyclerView, clockTime, binding_countDown, datesRecyclerView, datesSwitch,
          daysView, description, fabAdd, regularityContainer, containerRoot, scrollView,
          settingsContainer);
    }
    // Example: if datesSwitch is absent, id still equals R.id.datesSwitch. getResourceName returns
    // its full name ending in ":id/datesSwitch", and the exception message ends with that same
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
