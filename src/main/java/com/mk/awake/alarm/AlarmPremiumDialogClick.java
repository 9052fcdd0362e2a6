/*
 * Starts the payment activity when the prompt's premium button is pressed, using the prompt's own
 * context.
 */
package com.mk.awake.alarm;

import android.content.Context;

import com.mk.base.pay.PayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import prompt.PremiumPromptDialog;

final class AlarmPremiumDialogClick extends Lambda implements Function0 {

	final PremiumPromptDialog dialog;

	AlarmPremiumDialogClick(PremiumPromptDialog dialog) {
		super(0);
		this.dialog = dialog;
	}

	public final void openPremium() {
		PayActivity.Companion companion = PayActivity.companion;
		// requireContext throws if the prompt is no longer attached, so this must run while the
		// prompt is shown.
		Context requireContext = dialog.requireContext();
		Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
		companion.start(requireContext);
	}

	@Override
	public Object invoke() {
		openPremium();
		return Unit.INSTANCE;
	}
}
