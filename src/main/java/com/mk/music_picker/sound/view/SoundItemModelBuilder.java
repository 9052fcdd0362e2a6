/*
 * Chainable setters for a sound row: id, display name, the selected, last-row, multi-select and
 * custom flags, and no-argument click and delete actions returning Unit.
 */
package com.mk.music_picker.sound.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder for sound item models
 * */
public interface SoundItemModelBuilder {
    SoundItemModelBuilder id(CharSequence id);

    SoundItemModelBuilder name(String name);

    SoundItemModelBuilder selected(boolean selected);

    SoundItemModelBuilder isLast(boolean isLast);

    SoundItemModelBuilder onClick(Function0<Unit> onClick);

    SoundItemModelBuilder multiSelect(boolean multiSelect);

    SoundItemModelBuilder custom(boolean custom);

    SoundItemModelBuilder onDelete(Function0<Unit> onDelete);
}
