package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.util.ProBenefit;

import dialogs.DialogDefaults;
import dialogs.DialogType;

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

	/**
	 * Sets up the dialog the same way as AlarmPremiumDialog: type DIALOG, content from the
	 * benefit, and a positive button that opens the pay screen.
	 */
	public final void configurePremiumSheet(PremiumPromptDialog $this$show) {
		Intrinsics.checkNotNullParameter($this$show, "$this$show");
		$this$show.setType(DialogType.DIALOG);
		$this$show.setIcon(benefit.getDrawableRes());
		$this$show.setTitle(benefit.getTitle());
		$this$show.setMessage(benefit.getDescription());
		DialogDefaults.applyDefaults($this$show, "", null, 2, null);
		$this$show.setPositiveButton(R.string.premium, new AlarmPremiumSheetClick($this$show));
	}
}
