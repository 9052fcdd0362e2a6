/*
 * Shows clocks in a RecyclerView and handles the one reported through onClockSelected by saving it
 * and finishing the host activity. onCreateView inflates GalneViaBinding2. onViewCreated builds
 * the adapter and layout manager and observes the view model's places LiveData. Each emission
 * scrolls to the top and submits the new list. The view model comes lazily from the three producer
 * classes.
 */
package com.mk.awake.clock_picker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import galnevia.GalneViaAdapter;

import com.mk.awake.data.models.Clock;
import com.mk.base.layoutmanagers.CustomLinearLayoutManager;

import app.binding.GalneViaBinding2;

import items.ClockItem;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import listeners.ClockSelectListener;

public final class GalneViaFragment extends BaseGalneViaFragment implements ClockSelectListener {
  /**
   * Holds newInstance, the no-argument factory for this fragment.
   */
  public static final Companion Companion = new Companion(null);

  
  /**
   * Assigned in onCreateView and read by setupViews and by the observer. A read while it is still
   * null throws through throwUninitializedPropertyAccessException.
   */
  private GalneViaBinding2 binding;

  
  /**
   * Rebuilt by setupViews each time the view is created. The observer reads this field at every
   * emission, so it uses whichever adapter is current.
   */
  private GalneViaAdapter galneViaAdapter;
  
  /**
   * The store, the extras and the factory all come from requireActivity(), not from this fragment. The view
   * model therefore lives with that object and is shared across fragments attached to it.
   */
  private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GalneViaViewModel.class), new ViewModelStoreOwnerProducer(this), new ViewModelCreationExtrasProducer(null, this), new ViewModelFactoryProducer(this));

  private final GalneViaViewModel getViewModel() {
    // Reading the lazy creates the view model on first call. Later calls return the cached
    // instance.
    return (GalneViaViewModel) viewModel.getValue();
  }

  private final void setupViews() {
    FragmentActivity requireActivity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
    // Passing this fragment as the listener is how selections reach onClockSelected.
    this.galneViaAdapter = new GalneViaAdapter(requireActivity, lifecycleScope, this);
    GalneViaBinding2 galneViaBinding = binding;
    GalneViaAdapter recyclerAdapter = null;
    // Throws if binding was never set. The null assignment after the call is never reached.
    if (galneViaBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      galneViaBinding = null;
    }
    RecyclerView recyclerView = galneViaBinding.clockRecyclerView;
    // Fixed size lets RecyclerView skip re-measuring itself when only the adapter contents change.
    recyclerView.setHasFixedSize(true);
    Context requireContext = requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(requireContext, true, 1, false);
    recyclerView.setLayoutManager(customLinearLayoutManager);
    GalneViaAdapter galneViaAdapter = this.galneViaAdapter;
    // recyclerAdapter stays null only on the throwing path, so setAdapter receives the adapter
    // built above.
    if (galneViaAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("galneViaAdapter");
    } else   {
      recyclerAdapter = galneViaAdapter;
    }
    recyclerView.setAdapter(recyclerAdapter);

    LiveData placesLiveData = getViewModel().getPlacesLiveData();
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    // This local class captures the fragment and reads binding and the adapter at each emission
    // instead of copying them once.
    final class PlacesObserver extends Lambda<Unit> implements Function1<Object, Unit> {
      PlacesObserver() {
        super(1);
      }

      @Override
      public Unit invoke(Object obj) {
        submitClocks((List) obj);
        return Unit.INSTANCE;
      }

      public final void submitClocks(List<ClockItem> list) {
        GalneViaBinding2 galneViaBinding2 = GalneViaFragment.this.binding;
        ListAdapter listAdapter = null;
        if (galneViaBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          galneViaBinding2 = null;
        }
        // Each new list is shown starting from the first position.
        galneViaBinding2.clockRecyclerView.scrollToPosition(0);
        ListAdapter currentAdapter = GalneViaFragment.this.galneViaAdapter;
        if (currentAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("galneViaAdapter");
        } else   {
          listAdapter = currentAdapter;
        }
        // ListAdapter diffs the new list against the current one and updates only the rows that
        // changed.
        listAdapter.submitList(list);
      }
    }
    Function1<Object, Unit> observer = new PlacesObserver();
    // The lambda forwards each emitted value to PlacesObserver. The observer is bound to the owner
    // from getViewLifecycleOwner() rather than to this fragment.
    placesLiveData.observe(viewLifecycleOwner, o -> invokeObserver(observer, o));

  }

  /**
   * Static bridge for the observer lambda. It rejects a null function before invoking it with the
   * emitted value.
   */
  private final static void invokeObserver(Function1<Object, Unit> function, Object o) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");
    function.invoke(o);
  }

  @Override // androidx.fragment.app.Fragment
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

    // setupViews reads binding, which onCreateView assigns before this runs.
    setupViews();
  }

  /**
   * The clock is always saved first. When getActivity() returns null, nothing is finished and the picker
   * stays open.
   */
  public void selectClock(Clock clock) {
    Intrinsics.checkNotNullParameter(clock, "clock");
    // Saving happens before the activity check, so the clock is saved even when there is no
    // activity to finish.
    getViewModel().saveClock(clock);
    Activity activity = getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  @Override
  public void onClockSelected(Clock clock) {
    selectClock(clock);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final GalneViaFragment newInstance() {
      return new GalneViaFragment();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = GalneViaBinding2.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
    // Marks this fragment as contributing to the options menu.
    setHasOptionsMenu(true);
    GalneViaBinding2 galneViaBinding = binding;
    if (galneViaBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      galneViaBinding = null;
    }
    CoordinatorLayout root = galneViaBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }
}
