/*
 * Switches the alarm screen between weekday selection and date/period selection when the dates
 * toggle changes. It shows at most one of the days view and the dates list, and it hides both for
 * nap and auto-created alarms. The toggle is relabelled with the mode it would switch to.
 */
package com.mk.awake.alarm;

import android.view.View;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import app.binding.FragmentAlarmBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DatesToggleListener extends Lambda implements Function1 {
   final FragmentAlarmBinding binding;
   final Alarm alarm;
   final AlarmFragment fragment;

   DatesToggleListener(FragmentAlarmBinding binding, Alarm alarm, AlarmFragment fragment) {
      super(1);
      this.binding = binding;
      this.alarm = alarm;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object useDates) {
      this.onDatesToggled((Boolean)useDates);
      return Unit.INSTANCE;
   }

   public final void onDatesToggled(boolean useDates) {
      boolean nap = this.alarm.getNap();
      // naps and auto-created alarms show neither days nor dates
      this.binding.datesSwitch.setVisibility(!nap && !this.alarm.getAutoCreated() ? View.VISIBLE : View.GONE);
      if (useDates) {
         // Turning dates on when the alarm has no dates yet opens the date-type dialog at once, so
         // a kind of date can be chosen; an alarm that already has dates skips the dialog.
         if (this.alarm.getDates() == null) {
            AlarmFragment.accessShowDateTypeDialog(this.fragment);
         }

         this.binding.daysView.setVisibility(View.GONE);
         this.binding.datesRecyclerView.setVisibility(this.alarm.getNap() || this.alarm.getAutoCreated() ? View.GONE : View.VISIBLE);
         this.binding.datesSwitch.setText(this.fragment.getString(R.string.use_regular_days));
      } else {
         this.binding.datesRecyclerView.setVisibility(View.GONE);
         this.binding.daysView.setVisibility(this.alarm.getNap() || this.alarm.getAutoCreated() ? View.GONE : View.VISIBLE);
         this.binding.datesSwitch.setText(this.fragment.getString(R.string.use_dates_and_periods));
      }

   }
}
