/*
 * Fills the start-app action sheet with a list layout, a title and two items, none first and
 * change app second. Taps on those items go to AlarmAppPicked. The sheet arrives as the receiver
 * and is also handed to the listener, which needs it to reach an activity later.
 */
package com.mk.awake.alarm;

import actionsheet.ActionItem;
import actionsheet.ActionSheetDialog;
import actionsheet.ActionSheetLayout;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlarmAppPicker extends Lambda implements Function1 {

	final Alarm alarm;
	final AlarmFragment fragment;

	AlarmAppPicker(Alarm alarm, AlarmFragment fragment) {
		super(1);
		this.alarm = alarm;
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object o) {
		configureAppPicker((ActionSheetDialog) o);
		return Unit.INSTANCE;
	}

	public final void configureAppPicker(ActionSheetDialog $this$show) {
		Intrinsics.checkNotNullParameter($this$show, "$this$show");
		$this$show.setLayout(ActionSheetLayout.LIST);
		$this$show.setTitle(R.string.start_app);
		// Item order matters, because AlarmAppPicked maps position 0 to clearing the app and
		// position 1 to the picker.
		$this$show.addItem(new ActionItem(R.drawable.ic_close, R.string.none));
		$this$show.addItem(new ActionItem(R.drawable.ic_app, R.string.change_app));
		$this$show.setOnItemClickListener(new AlarmAppPicked(alarm, fragment, $this$show));
	}
}
