/*
 * Fills the large sound-source row. The title and icon come from the source type's own resources,
 * the value text is the source name, and clicks go to SoundSourceClick. The finished row is then
 * handed to the fragment's setSoundNameValue.
 */
package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ActionRowBinding;

import de.ViewBindingsKt;

final class SoundSourceValueBuilder extends Lambda implements Function1 {
    final Alarm alarm;
    final AlarmFragment fragment;

    SoundSourceValueBuilder(Alarm alarm, AlarmFragment alarmFragment) {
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
        // The title and icon are chosen per source type through getTextRes and getDrawableRes, so
        // every type shows its own label and icon without any branching here.
        ViewBindingsKt.bindTitle$default(actionRowBinding, alarm.getSound().getSource().getType().getTextRes(), null, 2, null);
        ViewBindingsKt.bindIcon$default(actionRowBinding, alarm.getSound().getSource().getType().getDrawableRes(), null, 2, null);
        ViewBindingsKt.bindValue$default(actionRowBinding, null, null, alarm.getSound().getSource().getName(), null, null, 27, null);
        ViewBindingsKt.setOnValueClickListener(actionRowBinding, new SoundSourceClick(fragment, alarm));
        // This call comes after the default bindings, so anything it writes to the row overrides
        // the name bound above.
        AlarmFragment.setSoundNameValue(fragment, actionRowBinding);
    }
}
