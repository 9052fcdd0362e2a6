package app.injection;

import androidx.lifecycle.m0_2;

import carousel.CarouselModel;
import component.ViewModelComponent;

/**
 * Builds the view-model component from a store owner and a CarouselModel.
 */
public interface ViewModelComponentBuilder {
    ViewModelComponentBuilder setViewModelStoreOwner(
            m0_2 owner);

    ViewModelComponentBuilder setModule(
            CarouselModel module);

    ViewModelComponent build();
}
