/*
 * Configures a premium prompt for one ProBenefit. It sets dialog style and the benefit's drawable,
 * title and description. It adds a premium button whose press runs AlarmPremiumDialogClick to open
 * the payment screen. The prompt itself is handed to that click handler, which needs it for a
 * context.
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

final class AlarmPremiumDialog extends Lambda implements Function1 {

	final ProBenefit benefit;

	AlarmPremiumDialog(ProBenefit benefit) {
		super(1);
		this.benefit = benefit;
	}

	@Override
	public Object invoke(Object o) {
		configurePremiumDialog((PremiumPromptDialog) o);
		return Unit.INSTANCE;
	}

	public final void configurePremiumDialog(PremiumPromptDialog $this$show) {
		Intrinsics.checkNotNullParameter($this$show, "$this$show");
		$this$show.style(SheetStyle.DIALOG);
		$this$show.drawable(benefit.getDrawableRes());
		$this$show.title(benefit.getTitle());
		$this$show.content(benefit.getDescription());
		$this$show.onNegative("", null);
		$this$show.onPositive(R.string.premium, new AlarmPremiumDialogClick($this$show));
	}
}
