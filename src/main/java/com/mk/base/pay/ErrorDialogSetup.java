/*
 * Stateless configuration applied to a PremiumPromptDialog when BillingViewModel emits an error:
 * it sets the error title and message strings. The shared INSTANCE is reused for every error
 * dialog because it captures nothing.
 */
package com.mk.base.pay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.mk.awake.R;

import prompt.PremiumPromptDialog;

final class ErrorDialogSetup extends Lambda implements Function1 {

    public static final ErrorDialogSetup INSTANCE = new ErrorDialogSetup();

    ErrorDialogSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        configure((PremiumPromptDialog) p1);
        return Unit.INSTANCE;
    }

    public final void configure(PremiumPromptDialog $this$show) {
        Intrinsics.checkNotNullParameter($this$show, "$this$show");
        $this$show.title(R.string.error_title);
        $this$show.content(R.string.error_message);
    }
}
