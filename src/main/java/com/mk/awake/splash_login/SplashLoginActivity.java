/*
 * Hosts the login screen. onCreate inflates LoginBinding into the static binding, adds
 * SplashLoginFragment to contentFrame if it is missing, copies the arg_guest_linking extra into
 * SplashViewModel, calls startSignIn and observes loginSuccess. Each success event runs
 * proceedIfSignedIn, which finishes the activity when guest linking is set, or opens MainActivity
 * and finishes when the repository reports a current user. Results for the two sign-in request
 * codes go to the view model, and onDestroy calls cancelSignIn.
 */
package com.mk.awake.splash_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.mk.awake.R;
import com.mk.awake.main.MainActivity;
import com.mk.awake.splash.SplashViewModel;

import app.binding.LoginBinding;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.theme.ActivityExtensionsKt;
import app.theme.LiveDataHolder;

public final class SplashLoginActivity extends SplashLoginActivityBase {
    private boolean firstLaunch;
    /**
     * Nothing is resolved until the first getViewModel call; the store, factory and extras come
     * from the Activity*Provider functions built in the constructor.
     */
    private final Lazy viewModelLazy;
    public static final Companion Companion = new Companion(null);
    /**
     * Static and reassigned by every onCreate, so it refers to the views of the most recently
     * created instance.
     */
    public static LoginBinding binding;

    public SplashLoginActivity() {
        ActivityFactoryProvider _factoryProducer = new ActivityFactoryProvider(this);
        // Passing null as the extras provider makes ActivityExtrasProvider always fall back to the
        // activity's default extras.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SplashViewModel.class), new ActivityStoreProvider(this), _factoryProducer, new ActivityExtrasProvider(null, this));
        this.firstLaunch = true;
    }

    private final SplashViewModel getViewModel() {
        return (SplashViewModel) viewModelLazy.getValue();
    }

    private final void proceedIfSignedIn() {
        // Guest linking takes precedence: the activity simply finishes whether or not a user is
        // present.
        if (getViewModel().isGuestLinking()) {
            finish();
            return;
        }
        // With no current user nothing happens and the login screen stays open.
        if (getViewModel().isSignedIn()) {
            Intent _intent = new Intent(this, MainActivity.class);
            startActivity(_intent);
            finish();
        }
    }

    private final void setupFragment() {
        SplashLoginFragment _fragment = (SplashLoginFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the fragment, so checking first avoids
        // adding a second copy to contentFrame.
        if (_fragment == null) {
            SplashLoginFragment.Companion _companion = SplashLoginFragment.Companion;
            ActivityExtensionsKt.addFragment(this, _companion.newInstance(), R.id.contentFrame);
        }
    }

    @Override
    protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
        // Only these request codes are passed on to the view model.
        if (_requestCode == 9283 || _requestCode == 9393) {
            getViewModel().handleActivityResult(this, _requestCode, _data);
        }
        // super runs for every request code, including the two that are forwarded.
        super.onActivityResult(_requestCode, _resultCode, _data);
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        LoginBinding _binding = LoginBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(_binding, "inflate(layoutInflater)");
        Companion.setBinding(_binding);
        setContentView(_binding.getRoot());
        setupFragment();

        SplashViewModel _viewModel = getViewModel();
        // A missing extra defaults to false, so a plain launch takes the MainActivity path on
        // success.
        boolean _guestLinking = getIntent().getBooleanExtra("arg_guest_linking", false);
        _viewModel.setGuestLinking(_guestLinking);
        // Runs on every onCreate, including recreation, and registers the same view model from the
        // activity's store again.
        _viewModel.startSignIn();
        LiveDataHolder<Void> loginSuccess = _viewModel.getLoginSuccess();

        // Ignores the Void payload; each event just re-runs proceedIfSignedIn.
        class ProceedObserver extends Lambda implements Function1 {

            ProceedObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                handleResult((Void) p1);
                return Unit.INSTANCE;
            }

            public final void handleResult(Void _it) {
                SplashLoginActivity.this.proceedIfSignedIn();
            }
        }

        Function1 _observer = new ProceedObserver();
        // The lambda adapts the Kotlin function to the observer callback through invokeObserver.
        loginSuccess.observe(this, (o) ->{
            invokeObserver(_observer, o);
        });
    }

    @Override
    protected void onDestroy() {
        // This also runs when the activity is recreated; the next onCreate's startSignIn registers
        // the listener again.
        getViewModel().cancelSignIn();
        super.onDestroy();
    }

    /**
     * Static form of Companion.start for Kotlin callers.
     */
    public static void open(Context ctx, boolean guestLinking) {
        Companion.start(ctx, guestLinking);
    }

    /**
     * A null function throws Kotlin's null-parameter exception before the event value is passed to
     * it.
     */
    private static final void invokeObserver(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");

        tmp0.invoke(p1);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Kotlin default-argument bridge: bit 2 of the mask means guestLinking was omitted. For
         * example, a mask of 2 calls start(context, false), and a mask of 0 keeps the value passed
         * in.
         */
        public static void start$default(Companion companion, Context context, boolean _guestLinking, int i, Object obj) {
            if ((i & 2) != 0) {
                _guestLinking = false;
            }
            companion.start(context, _guestLinking);
        }

        public final void setBinding(LoginBinding _binding) {
            Intrinsics.checkNotNullParameter(_binding, "<set-?>");
            SplashLoginActivity.binding = _binding;
        }

        /**
         * Writes the flag under arg_guest_linking, the key that onCreate reads back.
         */
        public final void start(Context _ctx, boolean _guestLinking) {
            Intrinsics.checkNotNullParameter(_ctx, "ctx");
            Intent _intent = new Intent(_ctx, SplashLoginActivity.class).putExtra("arg_guest_linking", _guestLinking);
            _ctx.startActivity(_intent);
        }
    }
}
