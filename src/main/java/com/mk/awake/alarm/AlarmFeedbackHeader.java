/*
 * Binds the feedback section header's title. It holds no state, so the one shared INSTANCE can be
 * reused for every such header.
 */
package com.mk.awake.alarm;

import de.ViewBindingsKt;

import com.mk.awake.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SimpleRowBinding;

final class AlarmFeedbackHeader extends Lambda implements Function1 {
	public static final AlarmFeedbackHeader INSTANCE = new AlarmFeedbackHeader();

	AlarmFeedbackHeader() {
		super(1);
	}

	@Override
	public Object invoke(Object o) {
		configureFeedbackHeader((SimpleRowBinding) o);
		return Unit.INSTANCE;
	}

	public final void configureFeedbackHeader(SimpleRowBinding $this$addHeaderView) {
		Intrinsics.checkNotNullParameter($this$addHeaderView, "$this$addHeaderView");
		// Only a title is set here, whereas the close header also binds a subtitle.
		ViewBindingsKt.bindTitle$default($this$addHeaderView, R.string.feedback, null, 2, null);
	}
}
