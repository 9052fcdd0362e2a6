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

	/**
	 * The icon, title and message all come from the benefit. The positive button opens the pay
	 * screen. AlarmPremiumSheet sets up its dialog the same way.
	 */
	public final void configurePremiumDialog(PremiumPromptDialog $this$show) {
		Intrinsics.checkNotNullParameter($this$show, "$this$show");
		$this$show.setType(DialogType.DIALOG);
		$this$show.setIcon(benefit.getDrawableRes());
		$this$show.setTitle(benefit.getTitle());
		$this$show.setMessage(benefit.getDescription());
		DialogDefaults.applyDefaults($this$show, "", null, 2, null);
		$this$show.setPositiveButton(R.string.premium, new AlarmPremiumDialogClick($this$show));
	}
}
