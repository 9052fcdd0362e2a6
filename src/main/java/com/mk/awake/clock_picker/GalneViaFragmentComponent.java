package com.mk.awake.clock_picker;

/**
 * BaseGalneViaFragment casts its component to this type to inject GalneViaFragment.
 */
public interface GalneViaFragmentComponent {
  void inject(GalneViaFragment app);
}
