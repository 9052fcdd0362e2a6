package com.mk.awake.clock_picker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.m0_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.p_2;
import androidx.lifecycle.v_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import galnevia.GalneViaAdapter;

import com.mk.awake.data.models.Clock;
import com.mk.base.layoutmanagers.CustomLinearLayoutManager;

import databinding.ClockPickerBinding;

import app.functions.l_2;

import items.ClockItem;

import java.util.List;

import jg.m_2;
import jg.n_2;
import jg.w_2;

import listeners.ClockSelectListener;

/**
 * Lists clocks. When one is picked, it is saved and the host activity is finished.
 */
public final class GalneViaFragment extends BaseGalneViaFragment implements ClockSelectListener {
  public static final Companion Companion = new Companion(null);

  
  private ClockPickerBinding binding;

  
  private GalneViaAdapter galneViaAdapter;
  
  /**
   * The store, the extras and the factory all come from j2(), not from this fragment. The view
   * model therefore lives with that object and is shared across fragments attached to it.
   */
  private final wf.h_2 viewModel = m0_2.b(this, w_2.b(GalneViaViewModel.class), new ViewModelStoreOwnerProducer(this), new ViewModelCreationExtrasProducer(null, this), new ViewModelFactoryProducer(this));

  private final GalneViaViewModel getViewModel() {
    return (GalneViaViewModel) viewModel.getValue();
  }

  private final void setupViews() {
    androidx.fragment.app.j_2 requireActivity = j2();
    m_2.e(requireActivity, "requireActivity()");
    p_2 lifecycleScope = androidx.lifecycle.w_2.a(this);
    // The adapter must exist before the observer below is registered, because submitClocks reads
    // it.
    this.galneViaAdapter = new GalneViaAdapter(requireActivity, lifecycleScope, this);
    ClockPickerBinding galneViaBinding = binding;
    GalneViaAdapter recyclerAdapter = null;
    if (galneViaBinding == null) {
      m_2.s("binding");
      galneViaBinding = null;
    }
    RecyclerView recyclerView = galneViaBinding.clockRecyclerView;
    recyclerView.setHasFixedSize(true);
    Context requireContext = l2();
    m_2.e(requireContext, "requireContext()");
    CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(requireContext, true, 0, false, 12, null);
    recyclerView.setLayoutManager(customLinearLayoutManager);
    GalneViaAdapter galneViaAdapter = this.galneViaAdapter;
    if (galneViaAdapter == null) {
      m_2.s("galneViaAdapter");
    } else   {
      recyclerAdapter = galneViaAdapter;
    }
    recyclerView.setAdapter(recyclerAdapter);

    LiveData placesLiveData = getViewModel().getPlacesLiveData();
    v_2 viewLifecycleOwner = Q0();
    final class PlacesObserver extends n_2 implements l_2 {
      PlacesObserver() {
        super(1);
      }

      @Override
      public Object D(Object obj) {
        submitClocks((List) obj);
        return wf.w_2.a;
      }

      /**
       * Every emission replaces the shown list. Binding and adapter are read from the fragment
       * each time, not captured once.
       */
      public final void submitClocks(List<ClockItem> list) {
        ClockPickerBinding galneViaBinding2 = GalneViaFragment.this.binding;
        q_2 listAdapter = null;
        if (galneViaBinding2 == null) {
          m_2.s("binding");
          galneViaBinding2 = null;
        }
        galneViaBinding2.clockRecyclerView.t1(0);
        q_2 currentAdapter = GalneViaFragment.this.galneViaAdapter;
        if (currentAdapter == null) {
          m_2.s("galneViaAdapter");
        } else   {
          listAdapter = currentAdapter;
        }
        listAdapter.L(list);
      }
    }
    l_2 observer = new PlacesObserver();
    // The lambda forwards each emitted value to PlacesObserver. The observer is bound to the owner
    // from Q0() rather than to this fragment.
    placesLiveData.i(viewLifecycleOwner, o -> invokeObserver(observer, o));

  }

  private final static void invokeObserver(l_2 function, Object o) {
    m_2.f(function, "$tmp0");
    function.D(o);
  }

  @Override // androidx.fragment.app.Fragment
  public void I1(View view, Bundle savedInstanceState) {
    m_2.f(view, "view");
    super.I1(view, savedInstanceState);

    // setupViews reads binding, which n1 assigns before this runs.
    setupViews();
  }

  /**
   * The clock is always saved first. When d0() returns null, nothing is finished and the picker
   * stays open.
   */
  public void selectClock(Clock clock) {
    m_2.f(clock, "clock");
    getViewModel().saveClock(clock);
    Activity activity = d0();
    if (activity != null) {
      activity.finish();
    }
  }

  @Override
  public wf.w_2 onClockSelected(Clock clock) {
    selectClock(clock);
    return wf.w_2.a;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(jg.h_2 marker) {
      this();
    }

    public final GalneViaFragment newInstance() {
      return new GalneViaFragment();
    }
  }

  @Override
  public View n1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    m_2.f(inflater, "inflater");
    // attachToRoot is false because the returned root is attached to container by the caller, not
    // here.
    binding = ClockPickerBinding.inflate(inflater, container, false);
    m_2.e(binding, "inflate(inflater, container, false)");
    t2(true);
    ClockPickerBinding galneViaBinding = binding;
    if (galneViaBinding == null) {
      m_2.s("binding");
      galneViaBinding = null;
    }
    CoordinatorLayout root = galneViaBinding.root;
    m_2.e(root, "binding.root");
    return root;
  }
}
