/*
 * Single injection entry point that fills in MainFragment's dependencies.
 */
package com.mk.awake.main;

public interface MainFragmentComponent {
  void injectMainFragment(MainFragment mainFragment);
}
