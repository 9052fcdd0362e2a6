/*
 * Binds the large sound row with a title, a sound icon and the alarm's sound rendered as text with
 * the fragment's context. It adds a click listener that navigates to the sound settings page.
 * Finally it hands the row binding to the fragment through setSoundViewValue, so the fragment
 * holds a reference to this row.
 */
package com.mk.awake.alarm;

import android.content.Context;

import de.ViewBindingsKt;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Sound;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ActionRowBinding;

final class AlarmSoundRow extends Lambda implements Function1 {

	final Alarm alarm;
	final AlarmFragment fragment;

	AlarmSoundRow(Alarm alarm, AlarmFragment fragment) {
		super(1);
		this.alarm = alarm;
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object o) {
		configureSoundRow((ActionRowBinding) o);
		return Unit.INSTANCE;
	}

	public final void configureSoundRow(ActionRowBinding $this$addValueLargeView) {
		Intrinsics.checkNotNullParameter($this$addValueLargeView, "$this$addValueLargeView");
		ViewBindingsKt.bindTitle$default($this$addValueLargeView, R.string.sound, null, 2,
				null);
		ViewBindingsKt.bindIcon$default($this$addValueLargeView, R.drawable.ic_sound, null, 2,
				null);
		Sound sound = alarm.getSound();
		// requireContext throws if the fragment is detached, so this row must be bound while the
		// fragment is attached.
		Context requireContext = fragment.requireContext();
		Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
		ViewBindingsKt.bindValue$default($this$addValueLargeView, null, null,
				sound.getTextValue(requireContext), null, null, 27,
				null);
		ViewBindingsKt.setOnValueClickListener($this$addValueLargeView, new AlarmSoundClick(fragment));
		// Called after the title, icon, value and listener are bound, so the fragment receives a
		// row that already shows the current sound.
		AlarmFragment.setSoundViewValue(fragment, $this$addValueLargeView);
	}
}
