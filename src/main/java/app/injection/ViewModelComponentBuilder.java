/*
 * A chained builder for the Hilt ViewModelComponent. Set a SavedStateHandle through
 * setViewModelStoreOwner and a CarouselModel through setModule, then call build.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

import places.CarouselModel;
import dagger.hilt.android.components.ViewModelComponent;

public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder setViewModelStoreOwner(
            SavedStateHandle owner);

    ViewModelComponentBuilder setModule(
            CarouselModel module);

    ViewModelComponent build();
}
