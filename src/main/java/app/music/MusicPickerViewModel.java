/*
 * Backs a sound picker: it lists the device's alarm sounds, filters them by a search query, tracks
 * the items the user selects and stores sound files the user adds. Alarm sounds are read from
 * RingtoneManager into the allMusic cache and published on results. Reloads and empty searches
 * reuse that cache, while nonempty searches publish a sorted, filtered copy of it. An added file
 * gets a persisted read grant and a display name, then the DAO writes it on a new thread;
 * deletions also run on new threads, and stored sounds are read back through sources. Methods that
 * reach setValue must run on the main thread.
 */
package app.music;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.music.dao.DeviceMusicDao;
import app.theme.LiveDataHolder;

import model.CustomSound;
import model.MusicItem;
import model.MusicSource;

import com.mk.music_picker.data.DeviceMusicDB;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class MusicPickerViewModel extends AndroidViewModel {
    public static final Companion Companion = new Companion(null);

    /**
     * Holds the user's chosen items. It stays null until the first addMusic, and removeMusic keeps
     * a null value null.
     */
    private final MutableLiveData<List<MusicItem>> selectedMusic;
    private boolean pickMode;
    private final DeviceMusicDao repository;
    private final LiveDataHolder<List<MusicItem>> events;
    private final Application application;
    /**
     * Taken once from the DAO's getAll in the constructor and returned unchanged by getSources.
     */
    private LiveData<List<CustomSound>> sources;
    /**
     * What the list shows: either the whole cached list or a filtered copy sorted by name.
     */
    private MutableLiveData<List<MusicItem>> results;
    /**
     * Cache of alarm sounds, where empty means not loaded yet. A device with no alarm sounds is
     * therefore queried again on every load.
     */
    private List<MusicItem> allMusic;

    public MusicPickerViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.application = app;
        // One DAO instance serves the inserts, the deletes and the getAll stream.
        DeviceMusicDao deviceMusicDao = DeviceMusicDB.Companion.getDatabase(app).deviceMusicDao();
        selectedMusic = new MutableLiveData<>();
        events = new LiveDataHolder<>();
        allMusic = new ArrayList<>();
        results = new MutableLiveData<>();
        repository = deviceMusicDao;
        sources = deviceMusicDao.getAll();
    }

    /**
     * Queries RingtoneManager only when the cache is empty, then publishes the cache. Because it
     * uses setValue, the caller must be on the main thread.
     */
    private final void loadRingtones() {
        List<MusicItem> list;
        if (allMusic.isEmpty()) {
            Application application = this.application;
            RingtoneManager ringtoneManager = new RingtoneManager(application);
            // 4 = RingtoneManager.TYPE_ALARM
            ringtoneManager.setType(4);
            Cursor cursor = ringtoneManager.getCursor();
            List<MusicItem> tempList = new ArrayList<>();

            // columns: 0 = id, 1 = title, 2 = base uri
            while (cursor.moveToNext()) {
                String alarmName = cursor.getString(1);
                String id = cursor.getString(0);
                // Joins the base column and the id, so base B and id 12 give the uri B/12.
                String uri = cursor.getString(2) + "/" + id;

                MusicSource musicSource = MusicSource.SYSTEM;
                Intrinsics.checkNotNullExpressionValue(alarmName, "alarmName");
                // System items carry a null description, so filterMusic matches them only by name.
                tempList.add(new MusicItem(musicSource, alarmName, null, uri, null, 0L));
            }

            this.allMusic = tempList;
            results.setValue(this.allMusic);
        } else {
            results.setValue(allMusic);
        }
    }

    /**
     * Persists read access to the picked uri, so the stored sound can still be opened after the
     * app restarts.
     */
    private final void takePermission(Uri uri) {
        application.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * Runs the DAO insert on a new thread, which keeps database work off the caller's thread.
     * Separate calls are not ordered against each other.
     */
    private final void insertAsync(final CustomSound source) {
        new Thread(() -> MusicPickerViewModel.insertSource(MusicPickerViewModel.this, source)).start();
    }

    /**
     * A static helper run by the insert thread. It receives the view model explicitly and
     * null-checks both arguments before inserting.
     */
    private static final void insertSource(final MusicPickerViewModel viewModel, CustomSound source) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(source, "$source");
        viewModel.repository.insert(source);
    }

    /**
     * A static helper run by the thread deleteAsync starts. It removes the stored sounds whose uri
     * matches.
     */
    private static final void deleteSource(final MusicPickerViewModel viewModel, String uri) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$uri");
        viewModel.repository.deleteByUri(uri);
    }

    /**
     * Keeps the items whose name, or whose description when present, contains the query in any
     * letter case, then sorts them by name. For example, "bell" keeps "Doorbell" and "Bell Tower"
     * and shows "Bell Tower" first. It scans a copy of the cache, so it finds nothing if
     * loadRingtones has never run.
     */
    private final void filterMusic(String query) {
        Iterable<MusicItem> iterable = CollectionsKt.toList(allMusic);
        Collection<MusicItem> matches = new ArrayList<>();
        for (MusicItem item : iterable) {
            String title = item.getName();
            if (StringsKt.contains(title, query, true) || (item.getDesc() != null && StringsKt.contains(item.getDesc(), query, true))) {
                matches.add(item);
            }
        }

        List<MusicItem> filtered = CollectionsKt.toList(CollectionsKt.sortedWith(matches, new TitleComparator()));
        results.setValue(filtered);
    }

    /**
     * Returns the display name cut at its first dot, or null when the resolver gives no cursor or
     * no rows. For example, "alarm.mp3" gives "alarm" and "my.tone.ogg" gives "my".
     */
    private final String queryDisplayName(Uri uri) {
        Cursor cursor = application.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
        // display-name column.
        int columnIndex = cursor.getColumnIndexOrThrow("_display_name");
        cursor.moveToFirst();
        String fullName = cursor.getString(columnIndex);
        cursor.close();
        Intrinsics.checkNotNullExpressionValue(fullName, "cursor.getString(columnIndex)");
        // file name without its extension
        return CollectionsKt.first(StringsKt.split(fullName, new String[]{"."}, false, 0));
    }


    public final MutableLiveData<List<MusicItem>> getResults() {
        return this.results;
    }

    public final void reload() {
        loadRingtones();
    }

    public final void setPickMode(final boolean pickMode) {
        this.pickMode = pickMode;
    }

    /**
     * Appends to the current list in place, creating the list on first use, then sets it again so
     * observers are notified. Duplicates are not checked.
     */
    public final void addMusic(final MusicItem music) {
        Intrinsics.checkNotNullParameter(music, "music");
        List<MusicItem> tempList = selectedMusic.getValue();
        
        if (tempList == null) {
            tempList = new ArrayList();
        }
        
        tempList.add(music);
        selectedMusic.setValue(tempList);
    }

    /**
     * Drops every selected item whose uri equals contentUri, so duplicates are removed together.
     * It then publishes a new mutable list, or null if nothing was ever selected.
     */
    public final void removeMusic(final String contentUri) {
        Intrinsics.checkNotNullParameter(contentUri, "contentUri");
        MutableLiveData<List<MusicItem>> observable = selectedMusic;

        Iterable<MusicItem> current = observable.getValue();
        List<MusicItem> list;
        if (current != null) {
            Collection<MusicItem> remaining = new ArrayList<>();
            for (MusicItem music : current) {
                if (!Intrinsics.areEqual(music.getUri(), contentUri)) {
                    remaining.add(music);
                }
            }
            list = CollectionsKt.toMutableList(remaining);
        } else {
            list = null;
        }
        
        observable.setValue(list);
    }

    /**
     * Takes the read grant first, then reads the display name, then stores the sound on a
     * background thread. A name that can't be found is stored as an empty string, and the third
     * CustomSound value is always empty here.
     */
    public final void addSource(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        takePermission(uri);

        String fullName = queryDisplayName(uri);
        String uriString = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uriString, "uri.toString()");
        
        String resolvedName;
        if (fullName != null) {
            resolvedName = fullName;
        } else {
            resolvedName = "";
        }
        
        CustomSound source = new CustomSound(uriString, resolvedName, "");
        insertAsync(source);
    }

    /**
     * Deletes the stored sounds with this uri on a new thread, the same way insertAsync inserts.
     */
    public final void deleteAsync(final String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        new Thread(() -> MusicPickerViewModel.deleteSource(MusicPickerViewModel.this, uri)).start();
    }

    /**
     * A nonempty query filters the cache. An empty query restores the full list and loads it first
     * if the cache is still empty.
     */
    public final void search(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        if (query.length() > 0) {
            filterMusic(query);
        } else {
            loadRingtones();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final LiveData<List<CustomSound>> getSources() {
        return this.sources;
    }

    public final MutableLiveData<List<MusicItem>> getSelectedMusic() {
        return this.selectedMusic;
    }


}
