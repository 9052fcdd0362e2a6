/*
 * Holds the music picker screen's state in a ViewModel: the chosen items per sound type, selection
 * flags and a short preview player. setContent is the main path. It merges a tab's list into
 * contentByType, passes the last item's uri to the remote's addToLibrary2 when a remote exists,
 * and restarts the preview on that item. Previews start or stop only while active is true.
 */
package music;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.music2.MusicPickerSoundService;
import app.spotify2.SpotifyRemoteClient;
import app.theme.LiveDataHolder;
import app.theme.ViewExtensions;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.MusicItem;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MusicViewModel extends AndroidViewModel {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final Application app;
    private boolean active;
    private final LiveDataHolder<Void> messages = new LiveDataHolder<>();
    /**
     * Starts true, so setContent keeps per-type buckets until setGrouped(false) is called.
     */
    private boolean grouped = true;
    private final MusicPickerSoundService musicManager;
    private final LiveDataHolder<Void> errors;
    private List<MusicSource> playlist;
    private int selectedIndex;
    private boolean playing;
    /**
     * The item the preview plays. stopPreview reads the old value, so setContent must stop before
     * replacing it.
     */
    private MusicItem lastContent;
    private String title;
    private String uniqueId;
    /**
     * A LinkedHashMap, so getAllContent returns items in the order their type was first inserted.
     * Putting an existing key again keeps that key's position, while a removed and re-added key
     * moves to the end.
     */
    private Map<model.MusicSource, List<MusicItem>> contentByType;

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public MusicViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        this.uniqueId = ViewExtensions.emptyString();
        this.playlist = new ArrayList<>();
        // Preview player built from the Application. setRemoteService later hands it the remote
        // client.
        this.musicManager = new MusicPickerSoundService(app);
        this.errors = new LiveDataHolder<>();
        this.contentByType = new LinkedHashMap<>();
    }

    private final void playPreview() {
        if (active) {
            MusicItem content = lastContent;
            if (content != null) {
                // Passes PlayFiveSeconds as the callback, which calls play(5000L) on the service.
                musicManager.loadMusic(content, PlayFiveSeconds.INSTANCE);
            }
        }
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    /**
     * spotifyTab names the picker tab that sent the list: the Spotify tab owns the SPOTIFY entry,
     * the device tab every other type.
     */
    public final void setContent(List<MusicItem> contentList, boolean spotifyTab) {
        Intrinsics.checkNotNullParameter(contentList, "contentList");
        // The last item of the list, or null when the list is empty. Only this item drives the
        // library call and the preview.
        MusicItem goodContent = CollectionsKt.lastOrNull(contentList);
        // Buckets items by sound type in first-seen order. The sending tab's entries are replaced,
        // so its types absent from this list are removed; the other tab's entries stay.
        if (grouped) {
            Iterator<model.MusicSource> types = contentByType.keySet().iterator();
            while (types.hasNext()) {
                // Example: with keys {DEVICE, SPOTIFY}, spotifyTab true removes only SPOTIFY, and
                // false removes only DEVICE.
                if ((types.next() == model.MusicSource.SPOTIFY) == spotifyTab) {
                    types.remove();
                }
            }
            // Example: items [d1 DEVICE, s1 SPOTIFY, d2 DEVICE] give DEVICE [d1, d2] and SPOTIFY
            // [s1]. Each list is then copied into contentByType, replacing any bucket of that
            // type.
            Map<model.MusicSource, List<MusicItem>> soundMap = new LinkedHashMap<>();
            for (MusicItem item : contentList) {
                model.MusicSource soundType = item.getType();
                List<MusicItem> list = soundMap.get(soundType);
                if (list == null) {
                    list = new ArrayList<>();
                    soundMap.put(soundType, list);
                }

                list.add(item);
            }

            for (model.MusicSource soundType : soundMap.keySet()) {
                List<MusicItem> list = soundMap.get(soundType);
                List<MusicItem> list2 = list != null ? CollectionsKt.toMutableList(list) : null;
                if (list2 == null) {
                    list2 = new ArrayList<>();
                }

                contentByType.put(soundType, list2);
            }
        } else {
            // Ungrouped mode keeps only the last item. [a, b, c] leaves a single bucket holding c
            // under c's type, and an empty list leaves the map empty.
            contentByType.clear();
            if (goodContent != null) {
                contentByType.put(goodContent.getType(), CollectionsKt.mutableListOf(goodContent));
            }
        }
        if (goodContent != null) {
            SpotifyRemoteClient remote = musicManager.getSpotifyRemote();
            // Skipped when the service has no remote client.
            if (remote != null) {
                remote.addToLibrary2(goodContent.getUri());
            }
        }
        // Order matters here. stopPreview checks the previous lastContent, and only then is the
        // new item stored and played. With an empty list, lastContent becomes null and nothing
        // plays.
        stopPreview();
        lastContent = goodContent;
        playPreview();
    }

    public final void setRemoteService(SpotifyRemoteClient remoteService) {
        Intrinsics.checkNotNullParameter(remoteService, "remoteService");
        musicManager.setSpotifyRemote(remoteService);
    }

    public final void setUniqueId(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        uniqueId = type;
    }

    public final void stopPreview() {
        // Stops only when an item was set for preview and the model is active. Calls made while
        // inactive leave playback alone.
        if (active && lastContent != null) {
            musicManager.stop();
        }
    }

    public final boolean hasSoundType(model.MusicSource type) {
        Intrinsics.checkNotNullParameter(type, "soundType");
        List<MusicSource> sources = playlist;
        // Linear scan of playlist by sound type. An empty playlist returns false.
        if (!sources.isEmpty()) {
            for (MusicSource source : sources) {
                if (source.getSoundType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public final String getTitle() {
        return title;
    }

    public final List<MusicSource> getPlaylist() {
        return playlist;
    }

    public final boolean isPlaying() {
        return playing;
    }

    public final LiveDataHolder<Void> getMessages() {
        return messages;
    }

    public final LiveDataHolder<Void> getErrors() {
        return errors;
    }

    public final boolean isGrouped() {
        return grouped;
    }

    public final Map<model.MusicSource, List<MusicItem>> getContentByType() {
        // Returns the live map, so changes made by callers alter this view model's state.
        return contentByType;
    }

    public final List<MusicItem> getAllContent() {
        // Flattens the buckets in map order into a new list. Changing that list does not touch
        // contentByType, though the items themselves are shared.
        List allContent = new ArrayList();
        for (model.MusicSource source : contentByType.keySet()) {
            List<MusicItem> list = contentByType.get(source);
            if (list != null) {
                allContent.addAll(list);
            }
        }
        return allContent;
    }

    public final String getUniqueId() {
        return uniqueId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Singleton callback given to loadMusic. invoke casts its argument to MusicPickerSoundService,
     * runs apply and returns Unit.
     */
    static final class PlayFiveSeconds extends kotlin.jvm.internal.Lambda implements Function1 {
        public static final PlayFiveSeconds INSTANCE = new PlayFiveSeconds();

        PlayFiveSeconds() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            apply((MusicPickerSoundService) obj);
            return Unit.INSTANCE;
        }

        public final void apply(MusicPickerSoundService receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$this$withMusic");
            receiver.play(5000L);
        }

    }

}
