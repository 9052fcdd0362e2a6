/*
 * Turns a header row into a bare divider by hiding its content instead of binding a title. Being
 * stateless, one static instance is shared, and invoke casts the argument to SimpleRowBinding
 * before calling populate.
 */
package com.mk.awake.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SimpleRowBinding;

import de.ViewBindingsKt;

final class DividerHeaderBuilder extends Lambda implements Function1 {
    public static final DividerHeaderBuilder instance = new DividerHeaderBuilder();

    DividerHeaderBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        populate((SimpleRowBinding) obj);
        return Unit.INSTANCE;
    }

    public final void populate(SimpleRowBinding simpleRowBinding) {
        Intrinsics.checkNotNullParameter(simpleRowBinding, "$this$addHeaderView");
        ViewBindingsKt.hideContent(simpleRowBinding);
    }
}
