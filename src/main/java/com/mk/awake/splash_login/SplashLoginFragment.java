/*
 * Login screen content. onCreateView inflates LoginFragmentBinding, and onActivityCreated calls
 * setupViews, which starts the icon-then-text intro, relabels the guest button when the view model
 * reports guest linking, makes links in loginInfo open the privacy policy and attaches three click
 * handlers. Clicks either call SplashViewModel (launchSignIn with the host activity, or
 * continueAsGuest) or show the login question dialog. The view model is built through the
 * Fragment*Provider functions with the fragment as owner, so it is kept in the fragment's
 * ViewModelStore, not the activity's.
 */
package com.mk.awake.splash_login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.textview.MaterialTextView;
import com.mk.awake.R;
import com.mk.awake.splash.SplashViewModel;

import app.binding.LoginFragmentBinding;

import prompt.PremiumPromptDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.theme.AndroidUtilsKt;

public final class SplashLoginFragment extends SplashLoginFragmentBase {
    public static final Companion Companion = new Companion(null);
    private LoginFragmentBinding binding;
    private final Lazy viewModelLazy;

    public SplashLoginFragment() {
        FragmentProvider _fragmentProvider = new FragmentProvider(this);
        Lazy _fragmentViewModels$lambda$0 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentOwnerProvider(_fragmentProvider));
        // One owner lazy is shared by the store, extras and factory providers so that all of them
        // see the same owner; NONE mode does no locking, so the lazy must be resolved from a
        // single thread.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SplashViewModel.class), new FragmentStoreProvider(_fragmentViewModels$lambda$0), new FragmentExtrasProvider(null, _fragmentViewModels$lambda$0), new FragmentFactoryProvider(this, _fragmentViewModels$lambda$0));
    }

    private final SplashViewModel getViewModel() {
        return (SplashViewModel) viewModelLazy.getValue();
    }

    /**
     * Needs the binding that onCreateView assigns. It is read once here and handed to the animators.
     */
    private final void setupViews() {
        LoginFragmentBinding _binding = this.binding;
        // The throw call never returns; the null assignment after it only keeps the variable
        // definitely assigned.
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }

        // The intro starts 100 ms after setup, and IconAnimator then schedules TextAnimator a
        // further 300 ms later.
        AndroidUtilsKt.postDelayed(100L, new IconAnimator(_binding));
        // Only the label changes; the button still calls continueAsGuest.
        if (getViewModel().isGuestLinking()) _binding.btnGuest.setText(getString(R.string.maybe_later));
        MaterialTextView loginInfo = _binding.loginInfo;
        Intrinsics.checkNotNullExpressionValue(loginInfo, "loginInfo");

        // The URL of the clicked link is only null-checked: every link in loginInfo opens the
        // privacy_policy_url string resource in a custom tab.
        class PrivacyPolicyOpener extends Lambda implements Function1 {

            PrivacyPolicyOpener() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                openPrivacyPolicy((String) p1);
                return Unit.INSTANCE;
            }

            public final void openPrivacyPolicy(String _it) {
                Intrinsics.checkNotNullParameter(_it, "it");
                Context _requireContext = SplashLoginFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(_requireContext, "requireContext()");
                String _string = SplashLoginFragment.this.getString(R.string.privacy_policy_url);
                Intrinsics.checkNotNullExpressionValue(_string, "getString(R.string.privacy_policy_url)");
                AndroidUtilsKt.openCustomTab(_requireContext, _string);
            }
        }

        AndroidUtilsKt.setClickableUrls(loginInfo, new PrivacyPolicyOpener());

        final SplashLoginFragment fragment = this;
        // Each click goes through a static helper that receives the fragment, which reads the view
        // model and activity at click time.
        _binding.loginQuestionGroup.setOnClickListener(view ->{
            onLoginQuestionClick(fragment, view);
        });
        _binding.btnGuest.setOnClickListener(view ->{
            onSkipClick(fragment, view);
        });
        _binding.btnLoginGoogle.setOnClickListener(view ->{
            onSignInClick(fragment, view);
        });
    }

    /**
     * Shown on the host activity, with its content set by DialogConfigurator. A null width keeps
     * the sheet's default width.
     */
    private final void showLoginQuestionDialog() {
        PremiumPromptDialog _premiumPromptDialog = new PremiumPromptDialog();
        FragmentActivity _requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(_requireActivity, "requireActivity()");
        _premiumPromptDialog.show(_requireActivity, null, DialogConfigurator.CONFIGURATOR);
    }

    @Override
    public void onActivityCreated(Bundle _savedInstanceState) {
        // setupViews reads binding, and onActivityCreated comes after onCreateView in the fragment
        // lifecycle, so binding is already assigned here.
        super.onActivityCreated(_savedInstanceState);
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
        Intrinsics.checkNotNullParameter(_inflater, "inflater");
        // Inflated with attachToRoot false; the fragment manager attaches the returned root to the
        // container.
        binding = LoginFragmentBinding.inflate(_inflater, _container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        this.setHasOptionsMenu(true);
        LoginFragmentBinding _binding = binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            _binding = null;
        }
        return _binding.getRoot();
    }

    private static final void onLoginQuestionClick(SplashLoginFragment this$0, View p1) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.showLoginQuestionDialog();
    }

    private static final void onSignInClick(SplashLoginFragment this$0, View p1) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        SplashViewModel _viewModel = this$0.getViewModel();
        FragmentActivity _requireActivity = this$0.requireActivity();
        Intrinsics.checkNotNullExpressionValue(_requireActivity, "requireActivity()");
        // The host activity's onActivityResult forwards request codes 9283 and 9393 back to its
        // own view model.
        _viewModel.launchSignIn(_requireActivity);
    }

    private static final void onSkipClick(SplashLoginFragment this$0, View p1) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Does nothing if the repository already reports a signed-in user; otherwise the view
        // model asks the repository to observe auth state.
        this$0.getViewModel().continueAsGuest();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Takes no arguments; the activity calls it only when contentFrame holds no fragment.
         */
        public final SplashLoginFragment newInstance() {
            return new SplashLoginFragment();
        }
    }
}
