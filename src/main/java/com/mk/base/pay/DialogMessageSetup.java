/*
 * Stateless setup applied to the settings sheet's InfoField that sets its text to the
 * settings_info string; one shared INSTANCE serves every sheet since it keeps no state, and a null
 * field fails the not-null check.
 */
package com.mk.base.pay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.form.InfoField;

import com.mk.awake.R;

final class DialogMessageSetup extends Lambda implements Function1 {

    public static final DialogMessageSetup INSTANCE = new DialogMessageSetup();

    DialogMessageSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        configure((InfoField) p1);
        return Unit.INSTANCE;
    }

    public final void configure(InfoField $this$$receiver) {
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        $this$$receiver.setText(R.string.settings_info);
    }
}
