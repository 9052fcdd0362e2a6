/*
 * Sets up the premium prompt for a given ProBenefit in the same steps as AlarmPremiumDialog:
 * dialog style, then the benefit's image, title and description, then a premium button. Pressing
 * that button runs AlarmPremiumSheetClick. It receives the prompt so it can get a context for
 * starting the payment screen.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.util.ProBenefit;

import com.maxkeppeler.sheets.core.SheetStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import prompt.PremiumPromptDialog;

final class AlarmPremiumSheet extends Lambda implements Function1 {

	final ProBenefit benefit;

	AlarmPremiumSheet(ProBenefit benefit) {
		super(1);
		this.benefit = benefit;
	}

	@Override
	public Object invoke(Object o) {
		configurePremiumSheet((PremiumPromptDialog) o);
		return Unit.INSTANCE;
	}

	public final void configurePremiumSheet(PremiumPromptDialog $this$show) {
		Intrinsics.checkNotNullParameter($this$show, "$this$show");
		$this$show.style(SheetStyle.DIALOG);
		$this$show.drawable(benefit.getDrawableRes());
		$this$show.title(benefit.getTitle());
		$this$show.content(benefit.getDescription());
		$this$show.onNegative("", null);
		$this$show.onPositive(R.string.premium, new AlarmPremiumSheetClick($this$show));
	}
}
