/*
 * BaseClockFragment casts its component to this type to inject a ClockFragment.
 */
package com.mk.awake.clock;

public interface ClockFragmentComponent {
  void inject(ClockFragment app);
}
