/*
 * Shows purchasable plans in an Epoxy list and starts a billing purchase when the user picks one.
 * onCreateView inflates the binding, which onActivityCreated later reads. onActivityCreated then
 * builds the PayController, attaches it to the recycler view, and observes three live data
 * sources: plan info from PayViewModel, and in-app and subscription SKUs from BillingViewModel.
 * Each update is pushed into the controller. PayViewModel lives in the activity's store and is
 * shared with it, while BillingViewModel lives in this fragment's own store.
 */
package com.mk.base.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.mk.base.billing.BillingViewModel;
import com.mk.base.data.firebase.models.Info;
import com.mk.base.layoutmanagers.CustomStaggeredGridLayoutManager;
import com.mk.base.pay.view.PayController;

import app.billing2.AugmentedSkuDetails;
import databinding.PayFragmentBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import app.theme.LiveDataHolder;
import plan.PlanListener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PayFragment extends BasePayFragment {
   /**
    * Assigned in the constructor, which first builds the owner Lazy that the store, extras and
    * factory providers all read.
    */
   private final Lazy billingViewModelHolder;
   // PayViewModel is shared through the hosting activity's view model store.
   private final Lazy payViewModelHolder = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PayViewModel.class), new ActivityStoreProvider(this), new CreationExtrasProvider(null, this), new ActivityFactoryProvider(this));
   /**
    * Set in onActivityCreated. The handlers and getController read it, and the handlers throw an
    * uninitialized-property exception if it is still null.
    */
   private PayController controller;
   /**
    * Set in onCreateView, and onActivityCreated reads it to reach the recycler view.
    */
   private PayFragmentBinding binding;
   public static final PayFragment.Companion Companion = new PayFragment.Companion((DefaultConstructorMarker)null);

   public PayFragment() {
      // BillingViewModel is scoped to this fragment itself.
      Function0 ow = new FragmentProvider(this);
      // NONE adds no locking, so if several threads made the first read at the same time, each
      // could resolve the owner separately.
      Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(ow));
      // The three providers share the one owner Lazy, so this view model's store, extras and
      // factory all come from the fragment. The null extras producer means the fragment's default
      // extras apply.
      this.billingViewModelHolder = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BillingViewModel.class), new OwnerStoreProvider(owner), new OwnerExtrasProvider(null, owner), new OwnerFactoryProvider(this, owner));
   }

   /**
    * These static accessors let the listener and local handler classes below reach private state.
    * getController returns null until onActivityCreated has run.
    */
   public static final PayController getController(PayFragment fragment) {
      return fragment.controller;
   }

   public static final PayViewModel payViewModelOf(PayFragment fragment) {
      return fragment.getPayViewModel();
   }

   public static final BillingViewModel billingViewModelOf(PayFragment fragment) {
      return fragment.getBillingViewModel();
   }

   /**
    * The first call creates the view model in the activity's store, or fetches the one already
    * there. Later calls get the value cached by the Lazy.
    */
   private final PayViewModel getPayViewModel() {
      return (PayViewModel)this.payViewModelHolder.getValue();
   }

   /**
    * The first call creates or fetches the view model in this fragment's own store through the
    * providers set up in the constructor.
    */
   private final BillingViewModel getBillingViewModel() {
      return (BillingViewModel)this.billingViewModelHolder.getValue();
   }

   /**
    * This and the two methods below are identical. Each passes an observed LiveData value to a
    * Kotlin function from the lambdas given to observe.
    */
   private static final void forwardInfo(Function1 function, Object value) {
      function.invoke(value);
   }

   private static final void forwardInAppSkus(Function1 function, Object value) {
      function.invoke(value);
   }

   private static final void forwardSubscriptionSkus(Function1 function, Object value) {
      function.invoke(value);
   }

   @Override
   public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      // binding is null only if onCreateView has not run. The intrinsic throws, so the null
      // assignment after it never takes effect.
      PayFragmentBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      PayController.Companion companion = PayController.Companion;
      Context context = this.requireContext();
      // Picking a plan starts the purchase against the hosting activity, and only then records the
      // chosen SKU in PayViewModel.
      PlanListener listener = new PlanListener() {
         @Override
         public void onPlanSelected(AugmentedSkuDetails skuDetails) {
            BillingViewModel viewModel = PayFragment.billingViewModelOf(PayFragment.this);
            FragmentActivity activity = PayFragment.this.requireActivity();
            viewModel.launchBillingFlow(activity, skuDetails);
            PayFragment.payViewModelOf(PayFragment.this).selectSku(skuDetails);
         }
      };
      this.controller = new PayController(context, (PlanListener)listener);
      EpoxyRecyclerView recyclerView = binding.recyclerView;
      // Keeps up to 90 off-screen item views cached, so scrolling back to them does not rebind.
      recyclerView.setItemViewCacheSize(90);
      PayController current = this.controller;
      PayController attached = current;
      // controller was assigned just above, so this check cannot fire here.
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("controller");
         attached = null;
      }

      recyclerView.setController(attached);
      recyclerView.setLayoutManager(new CustomStaggeredGridLayoutManager(2, 1, true));
      LiveDataHolder infoLiveData = this.getPayViewModel().getInfoLiveData();
      // Observing with the view lifecycle owner removes the observers when the view is destroyed,
      // so updates never reach a stale view.
      LifecycleOwner infoOwner = this.getViewLifecycleOwner();

      // Passes each info update into the controller, and throws if the controller is unset.
      class InfoHandler extends Lambda implements Function1 {
         InfoHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.onInfo((Info)value);
            return Unit.INSTANCE;
         }

         public final void onInfo(Info info) {
            PayController found = PayFragment.getController(PayFragment.this);
            PayController target = found;
            if (found == null) {
               Intrinsics.throwUninitializedPropertyAccessException("controller");
               target = null;
            }

            target.setInfoItem(info);
         }
      }

      // Wrapped by a lambda because observe takes an Observer, not a Kotlin Function1.
      Function1 ih = new InfoHandler();
      infoLiveData.observe(infoOwner, value -> forwardInfo(ih, value));
      LiveData lv = this.getBillingViewModel().getInAppSkus();
      LifecycleOwner ov = this.getViewLifecycleOwner();

      // Turns the in-app SKU list into a map keyed by SKU and passes every entry to the
      // controller.
      class SkusHandler extends Lambda implements Function1 {
         SkusHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.onSkus((List)value);
            return Unit.INSTANCE;
         }

         public final void onSkus(List list) {
            PayController found = PayFragment.getController(PayFragment.this);
            PayController target = found;
            if (found == null) {
               Intrinsics.throwUninitializedPropertyAccessException("controller");
               target = null;
            }

            // The map is sized from the list length with a floor of 16. For example, with 3 SKUs
            // mapCapacity yields a value under 16, so 16 is used.
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10)), 16);
            LinkedHashMap bySku = new LinkedHashMap(capacity);
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               Object item = iterator.next();
               // The map is keyed by SKU, so if a SKU appears twice the later item replaces the
               // earlier one but keeps the earlier insertion position.
               bySku.put(((AugmentedSkuDetails)item).getSku(), item);
            }

            // toMap returns a new read-only map, and an empty SKU list yields an empty map.
            Map plans = MapsKt.toMap((Map)bySku);
            target.setPlanItems(plans);
         }
      }

      Function1 sh = new SkusHandler();
      // Both SKU handlers call setPlanItems, so the controller last receives whichever list
      // updated most recently.
      lv.observe(ov, value -> forwardInAppSkus(sh, value));
      LiveData subscriptionSkus = this.getBillingViewModel().getSubscriptionSkus();
      LifecycleOwner premium = this.getViewLifecycleOwner();

      // Handles subscription SKUs the same way as SkusHandler, but keeps only the entry whose SKU
      // is premium_lifetime.
      class PremiumSkusHandler extends Lambda implements Function1 {
         PremiumSkusHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.onSkus((List)value);
            return Unit.INSTANCE;
         }

         public final void onSkus(List list) {
            PayController found = PayFragment.getController(PayFragment.this);
            PayController target = found;
            if (found == null) {
               Intrinsics.throwUninitializedPropertyAccessException("controller");
               target = null;
            }

            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10)), 16);
            LinkedHashMap bySku = new LinkedHashMap(capacity);
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               Object item = iterator.next();
               bySku.put(((AugmentedSkuDetails)item).getSku(), item);
            }

            // Only the lifetime plan is kept from this list.
            LinkedHashMap lifetime = new LinkedHashMap();
            Iterator entries = ((Map)bySku).entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry entry = (Map.Entry)entries.next();
               // The item's SKU equals its key, so the filtered map holds at most one entry. For
               // example, three SKUs of which one is premium_lifetime yield a single-entry map,
               // and a list without it yields an empty map.
               if (Intrinsics.areEqual(((AugmentedSkuDetails)entry.getValue()).getSku(), "premium_lifetime")) {
                  lifetime.put(entry.getKey(), entry.getValue());
               }
            }

            Map plans = MapsKt.toMap((Map)lifetime);
            target.setPlanItems(plans);
         }
      }

      Function1 ph = new PremiumSkusHandler();
      subscriptionSkus.observe(premium, value -> forwardSubscriptionSkus(ph, value));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      PayFragmentBinding inflated = PayFragmentBinding.inflate(inflater, container, false);
      this.binding = inflated;
      // Opts this fragment into options menu callbacks.
      this.setHasOptionsMenu(true);
      // binding was assigned just above, so the check below cannot fire here.
      PayFragmentBinding current = this.binding;
      PayFragmentBinding binding = current;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         binding = null;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root throws
      // ClassCastException.
      CoordinatorLayout root = (CoordinatorLayout) binding.getRoot();
      return root;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Attaches an empty arguments bundle, so getArguments returns non-null on the new fragment.
       */
      public final PayFragment newInstance() {
         PayFragment fragment = new PayFragment();
         fragment.setArguments(new Bundle());
         return fragment;
      }

      /**
       * Marker-taking constructor used only to build the static Companion field, and it delegates
       * to the private constructor.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
