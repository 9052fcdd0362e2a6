/*
 * Single injection entry point that fills in MainActivity's dependencies.
 */
package com.mk.awake.main;

public interface MainActivityComponent {
  void injectMainActivity(MainActivity mainActivity);
}
