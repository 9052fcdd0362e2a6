package com.mk.awake.splash_login;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.binding.LoginFragmentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.theme.AnimationUtilsKt;

/**
 * Second stage of the intro. It reveals the login container and fades the name, slogan and
 * container over 700 ms each.
 */
final class TextAnimator extends Lambda implements Function0 {
    final LoginFragmentBinding binding;

    TextAnimator(LoginFragmentBinding loginFragmentBinding) {
        super(0);
        this.binding = loginFragmentBinding;
    }

    public final void animate() {
        // Made visible first (0 is View.VISIBLE), because fading a hidden view shows nothing.
        binding.loginContainer.setVisibility(0);
        ConstraintLayout loginContainer = binding.loginContainer;
        Intrinsics.e(loginContainer, "loginContainer");
        AnimationUtilsKt.fadeToWithEnd$default(loginContainer, 0.0f, 700L, null, 5, null);
        MaterialTextView appName = binding.appName;
        Intrinsics.e(appName, "appName");
        AnimationUtilsKt.fadeToWithEnd$default(appName, 0.7f, 700L, null, 4, null);
        MaterialTextView loginTitle = binding.appSlogan;
        Intrinsics.e(loginTitle, "appSlogan");
        AnimationUtilsKt.fadeToWithEnd$default(loginTitle, 0.7f, 700L, null, 4, null);
        // The container gets a second fade call with 0.7f and mask 4, the same arguments used for
        // the name and slogan.
        ConstraintLayout loginContainer2 = binding.loginContainer;
        Intrinsics.e(loginContainer2, "loginContainer");
        AnimationUtilsKt.fadeToWithEnd$default(loginContainer2, 0.7f, 700L, null, 4, null);
    }

    @Override
    public Object invoke() {
        animate();
        return Unit.INSTANCE;
    }
}
