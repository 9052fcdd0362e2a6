/*
 * Builds the vibration intensity row. It binds a title and an icon, then a slider seeded from the
 * alarm's current intensity. An IntensityChangeListener that shares the same alarm and fragment
 * reacts to slider moves.
 */
package com.mk.awake.alarm;

import de.ViewBindingsKt;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SliderRowBinding;

/**
 * Configures the vibration intensity slider.
 */
final class IntensitySliderBuilder extends Lambda implements Function1 {

  private final Alarm alarm;
  private final AlarmFragment fragment;

  IntensitySliderBuilder(Alarm alarm, AlarmFragment fragment) {
    super(1);
    this.alarm = alarm;
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object o) {
    configure((SliderRowBinding) o);
    return Unit.INSTANCE;
  }


  public final void configure(SliderRowBinding row) {
    // A null row throws here. The slider's starting value is read from the alarm once, when the
    // row is built.
    Intrinsics.checkNotNullParameter(row, "$this$addSlideriew");
    ViewBindingsKt.bindTitle$default(row, R.string.intensity, null, 2, null);
    ViewBindingsKt.bindIcon$default(row, R.drawable.ic_increase_volume, null, 2, null);
    ViewBindingsKt.bindSlider(row, alarm.getVibration().getIntensity(), 100, new IntensityChangeListener(alarm, fragment));
  }
}
