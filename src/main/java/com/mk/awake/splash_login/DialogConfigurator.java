/*
 * One-argument function that styles a PremiumPromptDialog as a dialog with the login question
 * title and content and turns off cancelling; the single static instance is passed to show.
 */
package com.mk.awake.splash_login;

import com.mk.awake.R;

import com.maxkeppeler.sheets.core.SheetStyle;

import prompt.PremiumPromptDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DialogConfigurator extends Lambda implements Function1 {
    /**
     * Holds no state, so one instance serves every call.
     */
    public static final DialogConfigurator CONFIGURATOR = new DialogConfigurator();

    DialogConfigurator() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a PremiumPromptDialog throws ClassCastException.
        configure((PremiumPromptDialog) obj);
        return Unit.INSTANCE;
    }

    public final void configure(PremiumPromptDialog premiumPromptDialog) {
        Intrinsics.checkNotNullParameter(premiumPromptDialog, "$this$show");
        premiumPromptDialog.style(SheetStyle.DIALOG);
        premiumPromptDialog.title(R.string.login_question);
        premiumPromptDialog.content(R.string.login_question_content);
        premiumPromptDialog.setCancelable(false);
    }
}
