/*
 * Binds the title and subtitle of the automatic-close section header. It holds no state, so the
 * one shared INSTANCE can serve every header of this kind.
 */
package com.mk.awake.alarm;

import de.ViewBindingsKt;

import com.mk.awake.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SimpleRowBinding;

final class AlarmCloseHeader extends Lambda implements Function1 {
	public static final AlarmCloseHeader INSTANCE = new AlarmCloseHeader();

	AlarmCloseHeader() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		configureCloseHeader((SimpleRowBinding) o);
		return Unit.INSTANCE;
	}

	public final void configureCloseHeader(SimpleRowBinding $this$addHeaderView) {
		Intrinsics.checkNotNullParameter($this$addHeaderView, "$this$addHeaderView");
		// Both texts are fixed string resources, and nothing here depends on any alarm.
		ViewBindingsKt.bindTitle$default($this$addHeaderView, R.string.automation_close,
				null, 2, null);
		ViewBindingsKt.bindSubtitle$default($this$addHeaderView,
				R.string.automation_close_desc, null, 2, null);
	}
}
