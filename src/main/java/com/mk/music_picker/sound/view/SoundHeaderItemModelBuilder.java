/*
 * Chainable setters for a header row: its id, and the string resource shown as its title.
 */
package com.mk.music_picker.sound.view;

public interface SoundHeaderItemModelBuilder {
    SoundHeaderItemModelBuilder id(CharSequence id);

    SoundHeaderItemModelBuilder titleRes(Integer titleRes);
}
