/*
 * Fills a header row with the automation-snooze title and its description as a subtitle. The
 * lambda holds no state, so one static instance serves every use, and invoke just casts to
 * SimpleRowBinding and forwards to populate.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SimpleRowBinding;

import de.ViewBindingsKt;

final class AutomationSnoozeHeaderBuilder extends Lambda implements Function1 {
    public static final AutomationSnoozeHeaderBuilder instance = new AutomationSnoozeHeaderBuilder();

    AutomationSnoozeHeaderBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        populate((SimpleRowBinding) obj);
        return Unit.INSTANCE;
    }

    public final void populate(SimpleRowBinding simpleRowBinding) {
        Intrinsics.checkNotNullParameter(simpleRowBinding, "$this$addHeaderView");
        ViewBindingsKt.bindTitle$default(simpleRowBinding, R.string.automation_snooze, null, 2, null);
        // The subtitle is bound to the same row as the title, so this one header shows both lines.
        ViewBindingsKt.bindSubtitle$default(simpleRowBinding, R.string.automation_snooze_desc, null, 2, null);
    }
}
