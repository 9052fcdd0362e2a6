/*
 * A chained builder: pass the Fragment to setFragment first, then call build to get the Hilt
 * FragmentComponent.
 */
package app.injection;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

public interface FragmentComponentBuilder {
    FragmentComponentBuilder setFragment(
        Fragment fragment);

    FragmentComponent build();
}
