package callback;

import model.MusicItem;

/**
 * What the device/system sound list (SoundController) reports: selection changes, the request to
 * add a sound file, and the deletion of an added one.
 */
public interface SoundPickListener {
    void onItemSelected(MusicItem item);

    void onItemDeselected(String uri);

    void onAddRequested();

    void onCustomSoundDelete(String uri);
}
