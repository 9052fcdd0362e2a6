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
 * Second stage of the intro. It reveals the login container and fades it, the name, the slogan
 * and the note over 700 ms each.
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
        Intrinsics.checkNotNullExpressionValue(loginContainer, "loginContainer");
        AnimationUtilsKt.fadeToWithEnd(loginContainer, 1f, 700L, null);
        MaterialTextView appName = binding.appName;
        Intrinsics.checkNotNullExpressionValue(appName, "appName");
        AnimationUtilsKt.fadeToWithEnd(appName, 0.7f, 700L, null);
        MaterialTextView loginTitle = binding.appSlogan;
        Intrinsics.checkNotNullExpressionValue(loginTitle, "appSlogan");
        AnimationUtilsKt.fadeToWithEnd(loginTitle, 0.7f, 700L, null);
        // The note under the buttons gets 0.7f, the same arguments used for the name and slogan.
        MaterialTextView loginInfo = binding.loginInfo;
        Intrinsics.checkNotNullExpressionValue(loginInfo, "loginInfo");
        AnimationUtilsKt.fadeToWithEnd(loginInfo, 0.7f, 700L, null);
    }

    @Override
    public Object invoke() {
        animate();
        return Unit.INSTANCE;
    }
}
