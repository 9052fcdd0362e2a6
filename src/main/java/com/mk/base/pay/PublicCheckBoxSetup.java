/*
 * Stateless setup for the settings sheet's public CheckField: it is enabled, starts unchecked and
 * is labelled with public_checkbox_label; the shared INSTANCE is reused because it captures
 * nothing.
 */
package com.mk.base.pay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.form.CheckField;

import com.mk.awake.R;

final class PublicCheckBoxSetup extends Lambda implements Function1 {

    public static final PublicCheckBoxSetup INSTANCE = new PublicCheckBoxSetup();

    PublicCheckBoxSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        configure((CheckField) p1);
        return Unit.INSTANCE;
    }

    public final void configure(CheckField $this$$receiver) {
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        $this$$receiver.setEnabled(true);
        $this$$receiver.setChecked(false);
        $this$$receiver.setText(R.string.public_checkbox_label);
    }
}
