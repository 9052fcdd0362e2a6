/*
 * Builds the sound picker list and tracks which sounds are selected. buildModels lays out a
 * custom-sounds header, one row per custom sound and the add row, then a system header and rows
 * when any system sounds exist. Row clicks go through setSelection, which reports to the pick
 * listener and keeps selected URIs in selectedItems. Each setter and selection change calls
 * requestModelBuild so rows are rebuilt from current state.
 */
package com.mk.music_picker.sound.view;

import android.app.Activity;

import com.airbnb.epoxy.AsyncEpoxyController;

import callback.SoundPickListener;

import model.CustomSound;
import model.MusicItem;
import model.MusicSource;

import com.mk.awake.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Controller for models to be bound to {@link RecyclerView}.
 * This controller manages sound items to be displayed, header and add item
 * */
public final class SoundController extends AsyncEpoxyController {
    /**
     * Fixed ids keep the header and add rows stable across rebuilds so Epoxy can match them when
     * diffing.
     */
    private static final String ID_HEADER_DEFAULT = "header_default";
    private static final String ID_HEADER_CUSTOM = "header_custom";
    private static final String ID_ITEM_ADD = "item_add";
    public static final Companion Companion = new Companion(null);

    private final Activity act;
    private boolean selectMultiple;
    /**
     * URIs of the selected sounds, matched against each row's URI in buildModels and toggled in
     * setSelection.
     */
    private List<String> selectedItems;
    private final SoundPickListener listener;
    private List<MusicItem> systemSounds;
    private List<CustomSound> customSounds;

    public SoundController(Activity act, SoundPickListener listener) {
        this.act = act;
        this.listener = listener;
        this.selectMultiple = true;
        this.selectedItems = new ArrayList<>();
        this.systemSounds = new ArrayList<>();
        // Custom sounds start as an immutable empty list and are only replaced, through
        // setCustomSounds.
        this.customSounds = CollectionsKt.emptyList();
    }

    /**
     * Build models for the {@link RecyclerView}
     * */
    @Override
    protected void buildModels() {
        //header of custom sounds
        SoundHeaderItemModel soundHeaderCustom = new SoundHeaderItemModel(act);
        soundHeaderCustom.id(ID_HEADER_CUSTOM);
        soundHeaderCustom.titleRes(R.string.customSounds);
        add(soundHeaderCustom);

        //custom sounds
        int index = 0;
        for(CustomSound customSound : customSounds) {
            SoundItemModel_ customItem = new SoundItemModel_(act);
            // Rows use the sound URI as id, the same key held in selectedItems, so a row keeps its
            // identity and selection across rebuilds.
            customItem.id(customSound.getUri());
            customItem.custom(true);
            customItem.multiSelect(selectMultiple);
            customItem.selected(selectedItems.contains(customSound.getUri()));
            // Marks only the final row. With three sounds getLastIndex is 2, so index 2 alone gets
            // true; an empty list gives -1 and the loop doesn't run.
            customItem.isLast((index == CollectionsKt.getLastIndex(customSounds)));
            customItem.name(customSound.getName());
            // Each row gets its own action object capturing its sound, so a click acts on that
            // sound even after the list is replaced.
            customItem.onClick(new SelectCustomSoundAction(customSound));
            customItem.onDelete(new DeleteSoundAction(customSound));
            add(customItem);
            index++;
        }

        //picker item
        SoundAddItemModel addCustomSoundItem = new SoundAddItemModel(act);
        addCustomSoundItem.id(ID_ITEM_ADD);
        addCustomSoundItem.listener(listener);
        // The add row is built even when there are no custom sounds.
        add(addCustomSoundItem);

        // With no system sounds, neither their header nor any rows are shown.
        if(systemSounds.isEmpty()) return;

        //header of default sounds
        SoundHeaderItemModel soundHeaderDefault = new SoundHeaderItemModel(act);
        soundHeaderDefault.id(ID_HEADER_DEFAULT);
        soundHeaderDefault.titleRes(R.string.systemSounds);
        add(soundHeaderDefault);

        //system sounds
        index = 0;
        for(MusicItem systemSound : systemSounds) {
            SoundItemModel_ systemItem = new SoundItemModel_(act);
            systemItem.id(systemSound.getUri());
            systemItem.custom(false);
            systemItem.multiSelect(selectMultiple);
            systemItem.selected(selectedItems.contains(systemSound.getUri()));
            systemItem.isLast((index == CollectionsKt.getLastIndex(systemSounds)));
            systemItem.name(systemSound.getName());
            systemItem.onClick(new SelectSystemSoundAction(systemSound));
            add(systemItem);
            index++;
        }
    }

    /***
     * Select a custom sound from the {@link List} of sounds
     * */
    private void setSelection(CustomSound customSound) {
        // Wraps the custom sound as a device-sourced MusicItem so both kinds of sound go through
        // the same selection logic and listener calls.
        setSelection(new MusicItem(
                MusicSource.DEVICE,
                customSound.getName(),
                customSound.getDesc(),
                customSound.getUri(),
                null,
                0L
        ));
    }

    /***
     * Select an item from the {@link List} of sounds
     * */
    private void setSelection(MusicItem choice) {
        final String holder = choice.getUri();
        // Multi-select toggles just this URI: a selected one is reported deselected and removed;
        // otherwise it is reported selected and added.
        if(selectMultiple) {
            if(selectedItems.contains(holder)) {
                listener.onItemDeselected(holder);
                selectedItems.remove(holder);
            } else {
                listener.onItemSelected(choice);
                selectedItems.add(holder);
            }
        } else {
            // Single select: with [a] selected, tapping b reports a deselected, clears the list
            // and selects b, while tapping b again reports b deselected and leaves nothing
            // selected.
            boolean sameSelected = false;
            for(String selectedId : selectedItems) {
                if(Intrinsics.areEqual(selectedId, holder)) {
                    sameSelected = true;
                    break;
                }
            }
            // Only the first stored URI is reported deselected while clear empties the whole list,
            // which matters if several were kept from multi-select mode.
            String prevSelected = CollectionsKt.firstOrNull(selectedItems);
            if(prevSelected != null) {
                listener.onItemDeselected(prevSelected);
            }
            selectedItems.clear();
            if(!sameSelected) {
                listener.onItemSelected(choice);
                selectedItems.add(holder);
            }
        }
        // Rebuilds so each row's selected flag reflects the updated list.
        requestModelBuild();
    }

    private void setSelectedItems(List<String> items) {
        // The list is kept as given, not copied, and later selections add to and remove from it,
        // so it must be mutable.
        selectedItems = items;
        requestModelBuild();
    }

    public final Activity getAct() {
        return act;
    }

    public final boolean getSelectMultiple() {
        return selectMultiple;
    }

    public final List<MusicItem> getSystemSounds() {
        return systemSounds;
    }

    public final List<CustomSound> getCustomSounds() {
        return customSounds;
    }

    public final void setCustomSounds(List<CustomSound> newValue) {
        Intrinsics.checkNotNullParameter(newValue, "value");
        this.customSounds = newValue;
        requestModelBuild();
    }

    public final void setSelectMultiple(boolean newValue) {
        // Switching mode leaves selectedItems as it is; existing selections stay until the next
        // setSelection call.
        this.selectMultiple = newValue;
        requestModelBuild();
    }

    public final void setSystemSounds(List<MusicItem> newValue) {
        Intrinsics.checkNotNullParameter(newValue, "value");
        this.systemSounds = newValue;
        requestModelBuild();
    }


    /**
     * Zero-argument function handed to a row as its click action; invoke selects the captured
     * custom sound and returns Unit.
     */
    private class SelectCustomSoundAction extends Lambda implements Function0 {
        final CustomSound customSound;

        SelectCustomSoundAction(CustomSound customSound) {
            super(0);
            this.customSound = customSound;
        }

        public final void select() {
            setSelection(customSound);
        }

        @Override
        public Object invoke() {
            select();
            return Unit.INSTANCE;
        }
    }

    private class DeleteSoundAction extends Lambda implements Function0 {
        final CustomSound customSound;

        DeleteSoundAction(CustomSound customSound) {
            super(0);
            this.customSound = customSound;
        }

        public final void delete() {
            // Only notifies the listener with the sound's URI; the rows change once new data
            // arrives through setCustomSounds.
            SoundController.this.listener.onCustomSoundDelete(customSound.getUri());
        }

        @Override
        public Object invoke() {
            delete();
            return Unit.INSTANCE;
        }
    }

    private class SelectSystemSoundAction extends Lambda implements Function0 {
        final MusicItem systemSound;

        SelectSystemSoundAction(MusicItem systemSound) {
            super(0);
            this.systemSound = systemSound;
        }

        public final void select() {
            setSelection(systemSound);
        }

        @Override
        public Object invoke() {
            select();
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
