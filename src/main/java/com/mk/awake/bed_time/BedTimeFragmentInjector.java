package com.mk.awake.bed_time;

/**
 * BedTimeFragmentBase.inject casts the result of generatedComponent() to this type, so that object must implement
 * it.
 */
public interface BedTimeFragmentInjector {
  void inject(BedTimeFragment bedTimeFragment);
}
