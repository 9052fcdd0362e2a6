/*
 * Fills the large vibration row with a fixed title and icon, a value text that the alarm's
 * Vibration object renders using the fragment's context, and a click that opens the vibration
 * detail page. The finished row is then passed to the fragment's setVibrationViewValue.
 */
package com.mk.awake.alarm;

import android.content.Context;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Vibration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ActionRowBinding;

import de.ViewBindingsKt;

final class VibrationItemBuilder extends Lambda implements Function1 {
    final Alarm alarm;
    final AlarmFragment fragment;

    VibrationItemBuilder(Alarm alarm, AlarmFragment alarmFragment) {
        super(1);
        this.alarm = alarm;
        this.fragment = alarmFragment;
    }

    @Override
    public Object invoke(Object obj) {
        populate((ActionRowBinding) obj);
        return Unit.INSTANCE;
    }

    public final void populate(ActionRowBinding actionRowBinding) {
        Intrinsics.checkNotNullParameter(actionRowBinding, "$this$addValueLargeView");
        ViewBindingsKt.bindTitle$default(actionRowBinding, R.string.vibration, null, 2, null);
        ViewBindingsKt.bindIcon$default(actionRowBinding, R.drawable.ic_vibration, null, 2, null);
        Vibration vibration = alarm.getVibration();
        // requireContext throws IllegalStateException while the fragment is detached, so this row
        // must be built while the fragment is attached.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ViewBindingsKt.bindValue$default(actionRowBinding, null, null, vibration.getTextValue(context), null, null, 27, null);
        ViewBindingsKt.setOnValueClickListener(actionRowBinding, new VibrationDetailClick(fragment));
        // This call comes after the default value is bound, so anything it writes to the row takes
        // precedence.
        AlarmFragment.setVibrationViewValue(fragment, actionRowBinding);
    }
}
