/*
 * First stage of the login intro: it fades the app icon to full opacity over 700 ms and posts
 * TextAnimator to run 300 ms later.
 */
package com.mk.awake.splash_login;

import android.widget.ImageView;

import app.binding.LoginFragmentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.theme.AndroidUtilsKt;
import app.theme.AnimationUtilsKt;

final class IconAnimator extends Lambda implements Function0 {
    final LoginFragmentBinding binding;

    IconAnimator(LoginFragmentBinding loginFragmentBinding) {
        super(0);
        this.binding = loginFragmentBinding;
    }

    public final void animateIcon() {
        ImageView appIcon = binding.appIcon;
        Intrinsics.checkNotNullExpressionValue(appIcon, "appIcon");
        AnimationUtilsKt.fadeToWithEnd(appIcon, 1f, 700L, null);
        // The fade's end callback is null, so the text stage is scheduled by this delay alone and
        // does not wait for the fade to finish.
        AndroidUtilsKt.postDelayed(300L, new TextAnimator(binding));
    }

    @Override
    public Object invoke() {
        animateIcon();
        return Unit.INSTANCE;
    }
}
