/*
 * Configures a header row by binding the General title. It holds no state, so the one INSTANCE is
 * reused for every call.
 */
package com.mk.awake.alarm;

import de.ViewBindingsKt;

import com.mk.awake.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SimpleRowBinding;

/**
 * Header row with the "General" title.
 */
final class HeaderBuilder extends Lambda implements Function1 {

  public static final HeaderBuilder INSTANCE = new HeaderBuilder();

  HeaderBuilder() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    configure((SimpleRowBinding) o);
    return Unit.INSTANCE;
  }

  public final void configure(SimpleRowBinding row) {
    // A null row throws here, before the title is bound.
    Intrinsics.checkNotNullParameter(row, "$this$addHeaderView");
    ViewBindingsKt.bindTitle$default(row, R.string.general, null, 2, null);
  }
}
