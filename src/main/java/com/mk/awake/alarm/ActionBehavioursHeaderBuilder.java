/*
 * Fills a header row with the action-behaviours title and binds nothing else. The lambda captures
 * no state, so one static instance is shared, and invoke only casts its argument to
 * SimpleRowBinding before calling populate.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SimpleRowBinding;

import de.ViewBindingsKt;

final class ActionBehavioursHeaderBuilder extends Lambda implements Function1 {
    public static final ActionBehavioursHeaderBuilder instance = new ActionBehavioursHeaderBuilder();

    ActionBehavioursHeaderBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        populate((SimpleRowBinding) obj);
        return Unit.INSTANCE;
    }

    public final void populate(SimpleRowBinding simpleRowBinding) {
        Intrinsics.checkNotNullParameter(simpleRowBinding, "$this$addHeaderView");
        // No subtitle is bound here, so the header shows the title line only.
        ViewBindingsKt.bindTitle$default(simpleRowBinding, R.string.action_behaviours, null, 2, null);
    }
}
