/*
 * Shows the challenge catalogue as a ViewPager2 of category pages driven by a bottom navigation
 * bar, and reports the chosen challenge types back to the screen that opened it. The view model
 * lives in the activity's ViewModelStore, so it outlives this fragment. When the view model emits
 * a list through its challenge-type event, the fragment packs the type names into a fragment
 * result and pops itself off the navigation back stack. The close nav argument picks the request
 * key. Tab taps move the pager and page changes move the tab, keeping the two in step.
 */
package com.mk.awake.market_challenges;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import androidx.viewpager2.widget.ViewPager2;

import adapter.MarketChallengesPagerAdapter;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.mk.awake.util.ChallengeCategory;
import com.mk.awake.util.ChallengeType;

import app.theme.LiveDataHolder;
import app.theme.ThemeHelperKt;

import app.binding.MarketChallengesFragmentBinding;

import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.ArraysKt;
import kotlin.collections.IndexedValue;

public final class MarketChallengesFragment extends BaseHiltFragment {

    public static final Companion Companion = new Companion();

    /**
     * Created on the first getViewModel call from the activity's store, extras and factory, so the
     * same instance is found again when this screen is reopened.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MarketChallengesViewModel.class),
            new ViewModelStoreSupplier(this),
            new CreationExtrasSupplier(null, this),
            new ViewModelFactorySupplier(this));

    private MarketChallengesFragmentBinding binding;

    /**
     * Parses MarketChallengesFragmentArgs from the arguments on first access. A null bundle throws
     * IllegalStateException; a bundle without close throws IllegalArgumentException.
     */
    private final NavArgsLazy argsLazy = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(MarketChallengesFragmentArgs.class),
            new ArgumentsSupplier(this));

    /**
     * Reads the close flag once, on the first result sent, and reuses it after that.
     */
    private final Lazy closeOnApplyLazy = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public Boolean invoke() {
            return getNavArgs().isClose();
        }
    });

    private MarketChallengesFragmentArgs getNavArgs() {
        return (MarketChallengesFragmentArgs) argsLazy.getValue();
    }

    private boolean isCloseOnApply() {
        return ((Boolean) closeOnApplyLazy.getValue()).booleanValue();
    }

    private MarketChallengesViewModel getViewModel() {
        return (MarketChallengesViewModel) viewModel.getValue();
    }

    public MarketChallengesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = MarketChallengesFragmentBinding.inflate(inflater, container, false);

        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewPager();
    }

    private void setupViewPager() {

        // Runs from onViewCreated, after onCreateView has assigned binding.
        MarketChallengesFragmentBinding _this = binding;

        AHBottomNavigation bottomNavigation = _this.bottomNavigation;
        ThemeHelperKt.styleBottomNavigation$default(bottomNavigation, requireActivity(), 0, null, 6, null);

        // Tabs are added in enum order, so a tab index, a pager position and a badge index all
        // name the same category.
        for (ChallengeCategory category : ChallengeCategory.values()) {
            bottomNavigation.addItem(new AHBottomNavigationItem(getString(category.getTextRes()), category.getDrawableRes()));
        }

        // The activity-scoped view model keeps marks from an earlier visit, so they are dropped
        // before this screen is used.
        getViewModel().getMarkedTypes().clear();

        LiveDataHolder<List<ChallengeType>> challengeTypeEvent = getViewModel().getChallengeTypeEvent();

        Function1 challengeTypesCallback = new Function1() {
            public final void accept(List<ChallengeType> challengeTypes) {
                sendChallengeTypes(challengeTypes);
            }

            @Override
            public Object invoke(Object p1) {
                accept((List<ChallengeType>) p1);
                return Unit.INSTANCE;
            }
        };

        // Tied to the view's lifecycle owner rather than the fragment's.
        challengeTypeEvent.observe(getViewLifecycleOwner(), value -> challengeTypesCallback.invoke(value));

        // Returning true accepts the tap. The pager's page callback then calls selectPage, which
        // sets the same tab again.
        _this.bottomNavigation.setOnTabSelectedListener((tabIndex, wasSelected) -> {
            _this.viewPager.setCurrentItem(tabIndex);
            return true;
        });

        _this.bottomNavigation.setOnNavigationPositionListener(
                bottomNavigationPosition -> {
                });

        // Show the number of challenge types of each category as a badge on its tab
        for (IndexedValue entry : ArraysKt.withIndex(ChallengeCategory.values())) {
            int i = entry.getIndex();

            ChallengeCategory category = (ChallengeCategory) entry.getValue();

            List<ChallengeType> filteredTypes = new ArrayList<>();
            for (ChallengeType type : ChallengeType.values()) {
                // ALL collects every type. Example: if two of five types belong to a category, its
                // badge shows 2 and the ALL badge shows 5.
                if (type.getCategory() == category || category == ChallengeCategory.ALL) {
                    filteredTypes.add(type);
                }
            }
            String categoryTypeSize = String.valueOf(filteredTypes.size());
            _this.bottomNavigation.setNotification(categoryTypeSize, i);
        }

        ViewPager2 viewPager = _this.viewPager;

        // One page per enum constant, so every category page stays alive off screen.
        viewPager.setOffscreenPageLimit(ChallengeCategory.values().length);

        viewPager.setAdapter(new MarketChallengesPagerAdapter(this));

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Syncs the tab and starts its icon animation whenever a page is selected.
                selectPage(position);
            }
        });
    }

    private void sendChallengeTypes(List<ChallengeType> challengeTypes) {

        final String cancelArgs = "arg_challenge_types";

        // With close=true the result goes under the cancel key, otherwise under the snooze key;
        // only a listener for that key receives it.
        final String requestKey = isCloseOnApply() ?
                "request_challenges_cancel" :
                "request_challenges_snooze";

        final Bundle result = new Bundle();

        // Types travel by enum constant name, so the receiver rebuilds them by name.
        final ArrayList<String> types = new ArrayList();

        for (ChallengeType type : challengeTypes) {
            types.add(type.name());
        }

        result.putStringArrayList(cancelArgs, types);

        // The result is stored first, then this screen is popped, returning to the previous
        // destination.
        FragmentKt.setFragmentResult(this, requestKey, result);

        NavHostFragment.findNavController(this).popBackStack();
    }

    private void selectPage(int position) {

        MarketChallengesFragmentBinding _this = binding;

        _this.bottomNavigation.setCurrentItem(position);

        // Only an AnimatedVectorDrawable icon is started; any other drawable is left static.
        Drawable drawable = _this.bottomNavigation.getItem(position).getDrawable(requireContext());

        AnimatedVectorDrawable animatableDrawable = null ;

        if(drawable instanceof AnimatedVectorDrawable) {
            animatableDrawable = (AnimatedVectorDrawable) drawable;
        }

        if (animatableDrawable != null) {
            animatableDrawable.start();
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
