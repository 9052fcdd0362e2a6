package com.mk.awake.clock_picker;

/**
 * BaseGalneViaActivity casts its component to this type to inject GalneViaActivity.
 */
public interface GalneViaActivityComponent {
  void inject(GalneViaActivity app);
}
