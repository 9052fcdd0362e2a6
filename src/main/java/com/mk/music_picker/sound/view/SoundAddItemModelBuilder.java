/*
 * Chainable setters for the add row: an id, and the pick listener that is notified when the add
 * button is tapped.
 */
package com.mk.music_picker.sound.view;

import callback.SoundPickListener;

/**
 * Builder for {@link SoundAddItemBase}
 * */
public interface SoundAddItemModelBuilder {
    SoundAddItemModelBuilder id(CharSequence id);
    SoundAddItemModelBuilder listener(SoundPickListener soundPickListener);
}
