/*
 * Fragment that shows the package list and reports taps. onCreateView inflates the binding.
 * onViewCreated builds a PackageAdapter whose click callback writes the tapped name into
 * packageSelected, which PackagePickerActivity observes in order to finish. The view model comes
 * from the activity's store, so both share one instance, and filtering driven by the activity's
 * search reaches this list through the packages LiveData.
 */
package com.mk.awake.package_picker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PackageAdapter;
import app.binding.PackagePickerFragmentBinding;

import com.mk.base.layoutmanagers.CustomLinearLayoutManager;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class PackagePickerFragment extends HiltFragmentBase {
   public static final Factory Companion = new Factory();
   private PackagePickerFragmentBinding binding;
   private PackageAdapter packageAdapter;
   /**
    * Store, extras and factory all come from the hosting activity, so this resolves the activity's
    * PackagePickerViewModel and not a fragment-scoped one.
    */
   private final Lazy<PackagePickerViewModel> viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
         Reflection.getOrCreateKotlinClass(PackagePickerViewModel.class), new FragmentStoreGetter(this),
         new FragmentExtrasGetter(null, this), new FragmentFactoryGetter(this));

   private final PackagePickerViewModel getViewModel() {
      return this.viewModelLazy.getValue();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // A tap sets the shared packageSelected, which returns the result through the activity's
      // observer.
      Function1<String, Unit> clickListener = it -> {
         getViewModel().getPackageSelected().setValue(it);
         return Unit.INSTANCE;
      };
      this.packageAdapter = new PackageAdapter(clickListener);
      RecyclerView recyclerView = this.binding.packagesRecyclerView;
      Context context = this.requireContext();
      recyclerView.setLayoutManager(new CustomLinearLayoutManager(context, true, 0, false, 12, null));
      recyclerView.setAdapter(this.packageAdapter);
      recyclerView.setHasFixedSize(true);
      LiveData<List<String>> packages = this.getViewModel().getPackages();
      LifecycleOwner owner = this.getViewLifecycleOwner();
      // Tied to the view lifecycle, so the observer is dropped when the view is destroyed. Each
      // new list is submitted and the view scrolls back to the top, so a fresh filter result
      // starts at its first match.
      packages.observe(owner, list -> {
         packageAdapter.submitList(list);
         recyclerView.scrollToPosition(0);
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      PackagePickerFragmentBinding inflated = PackagePickerFragmentBinding.inflate(inflater, container, false);
      // onViewCreated reads this field and relies on onCreateView having run first.
      this.binding = inflated;
      this.setHasOptionsMenu(true);
      CoordinatorLayout view = this.binding.container;
      return view;
   }

   public static final class Factory {
      private Factory() {
      }

      public final PackagePickerFragment newInstance() {
         return new PackagePickerFragment();
      }
   }
}
