/*
 * Configures the single-line name field. It is enabled, prefilled with the alarm's current name
 * when there is one, shown with a label icon and limited to 50 characters.
 */
package com.mk.awake.alarm;

import android.text.InputFilter;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.form.TextField;

final class NameFieldSetup extends Lambda implements Function1 {
   final Alarm alarm;

   NameFieldSetup(Alarm alarm) {
      super(1);
      this.alarm = alarm;
   }

   @Override
   public Object invoke(Object field) {
      this.configureNameField((TextField)field);
      return Unit.INSTANCE;
   }

   public final void configureNameField(TextField field) {
      Intrinsics.checkNotNullParameter(field, "$this$$receiver");
      field.setEnabled(true);
      field.setMaxLines(1);
      String name = this.alarm.getName();
      // An alarm without a name gets no default text applied.
      if (name != null) {
         field.setDefaultText(name);
      }

      field.setDrawable(R.drawable.ic_label);
      // LengthFilter(50) drops typed or pasted characters beyond the 50th.
      field.setInputFilter(new InputFilter.LengthFilter(50));
   }
}
