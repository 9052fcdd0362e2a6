/*
 * Drives the music picker under Robolectric, with fake content providers standing in for the
 * device. DeviceSounds answers media store queries with two internal sounds, and Documents serves
 * one audio file. Tests reach the picker through an alarm's sound page or through
 * music.MusicPicker on a bare host activity, tap rows by their shown text, and read the picks from
 * the arg_result_music extra of the result intent. tap, shown and waitFor do the UI work: each tap
 * waits for its text to be visible, clicks, then lets the main looper run.
 */
package com.mk.music_picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import api.model.ErrorCode;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.music_picker.data.DeviceMusicDB;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.MusicItem;
import model.MusicSource;
import music.MusicPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

/**
 * The sound picker: reached from an alarm's sound page, it lists the device's alarm sounds and the
 * audio files the user added, returns the one picked, and shows what it can of Spotify.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SoundPickerJobTest {

    /**
     * Request code handed to MusicPicker when a test opens the picker from a bare host.
     */
    private static final int REQUEST = 77;

    @Before
    public void deviceWithTwoAlarmSounds() {
        // Registered under the authority media, which MediaStore URIs use, so the picker's media
        // queries reach DeviceSounds.
        Robolectric.buildContentProvider(DeviceSounds.class).create("media");
        Robolectric.buildContentProvider(Documents.class).create(Documents.AUTHORITY);
    }

    @After
    public void signOutAndCloseTheSoundsDatabase() {
        FirebaseAuth.getInstance().signOut();
        // the picker's database is a process-wide singleton
        DeviceMusicDB db = DeviceMusicDB.getInstance();
        // Skipped when no database was opened. Setting the instance to null afterwards keeps the
        // closed database from being handed to the next test.
        if (db != null) {
            db.close();
            DeviceMusicDB.setInstance(null);
        }
    }

    @Test
    public void alarmGetsTheSystemSoundPickedForIt() throws Exception {
        Activity main = openAlarmSoundPage();
        // Tapping the system source on the alarm's sound page starts the picker for a result, and
        // AppDriver.open turns that intent into a running activity.
        tap(main, main.getString(MusicSource.SYSTEM.getTextRes()));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = AppDriver.open(started.intent);
        assertEquals(MusicPickerActivity.class, picker.getClass());
        waitFor(() -> shown(picker, "Rooster") != null);

        // one sound is picked: a second tap replaces the first
        tap(picker, "Morning Dew");
        tap(picker, "Rooster");
        Intent result = done(picker);

        // The picker's result is delivered back to the main activity, whose sound page must then
        // show the picked name.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        waitFor(() -> shown(main, "Rooster") != null);
    }

    @Test
    public void addedAudioFileIsListedAndCanBePicked() throws Exception {
        // Single-selection picker: Birdsong is the only pick. It must come back as a DEVICE item
        // whose uri is the document URI the document picker returned.
        Activity picker = pickerWithBirdsongAdded(false);
        tap(picker, "Birdsong");
        Intent result = done(picker);
        ArrayList<MusicItem> music = result.getParcelableArrayListExtra("arg_result_music");
        MusicItem item = music.get(0);
        assertEquals(MusicSource.DEVICE, item.getType());
        assertEquals(Documents.BIRDSONG.toString(), item.getUri());
    }

    @Test
    public void unpickedAudioFileIsNotReturned() throws Exception {
        // Multiple selection: the second tap on Birdsong unselects it, so only Rooster remains and
        // the one-item check in done passes.
        Activity picker = pickerWithBirdsongAdded(true);
        tap(picker, "Birdsong");
        tap(picker, "Rooster");
        tap(picker, "Birdsong");
        ArrayList<MusicItem> music = done(picker).getParcelableArrayListExtra("arg_result_music");
        assertEquals(MusicSource.SYSTEM, music.get(0).getType());
    }

    @Test
    public void searchNarrowsTheSystemSoundsByName() throws Exception {
        // Search is reached by expanding the toolbar's action view, and queries are set without
        // submitting them.
        Activity picker = openPicker(p -> {
            p.addSystemSource();
            p.addDeviceSource();
            return Unit.INSTANCE;
        });
        Toolbar toolbar = picker.findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.actionSearch);
        search.expandActionView();
        SearchView view = (SearchView) search.getActionView();

        // The upper-case ROO still matches Rooster, so the filter ignores case, and Morning Dew
        // must disappear from the visible views.
        view.setQuery("ROO", false);
        waitFor(() -> shown(picker, "Morning Dew") == null && shown(picker, "Rooster") != null);
        // An empty query brings both sounds back.
        view.setQuery("", false);
        waitFor(() -> shown(picker, "Morning Dew") != null && shown(picker, "Rooster") != null);
    }

    /** Back, or done with nothing picked, leaves the picker without a result. */
    @Test
    public void leavingWithoutAPickGivesNoResult() throws Exception {
        Activity picker = openPicker(p -> {
            p.addSystemSource();
            p.addDeviceSource();
            return Unit.INSTANCE;
        });
        // Back with nothing picked finishes with RESULT_CANCELED.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        picker = openPicker(p -> {
            p.addSystemSource();
            return Unit.INSTANCE;
        });
        // The clear_messages menu item is the picker's done action. With no pick it finishes
        // cancelled and sets no result intent at all.
        shadowOf(picker).clickMenuItem(R.id.clear_messages);
        AppDriver.idle(1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
    }

    /**
     * The alarm's picker has a Spotify tab: without the Spotify app (and no Spotify login) it says
     * the user is not logged in; "connect again" opens Spotify's login, and backing out of it
     * leaves the picker as it was.
     */
    @Test
    public void spotifyTabSaysItCannotBeUsedYet() throws Exception {
        Activity main = openAlarmSoundPage();
        tap(main, main.getString(MusicSource.SYSTEM.getTextRes()));
        // Opened from the alarm's sound page as in the first test, then the bottom navigation is
        // switched to index 2, the third tab.
        Activity picker = AppDriver.open(shadowOf(main).getNextStartedActivityForResult().intent);
        ((AHBottomNavigation) picker.findViewById(R.id.bottomNavigation)).setCurrentItem(2);
        waitFor(() -> shown(picker, picker.getString(ErrorCode.NOT_LOGGED_IN.getTitleRes())) != null);

        // The error view's button starts the login for a result, which is asserted to use request
        // code 1337.
        tap(picker, picker.getString(ErrorCode.NOT_LOGGED_IN.getBtnTextRes()));
        ShadowActivity.IntentForResult login = shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull(login);
        assertEquals(1337, login.requestCode);
        // A cancelled login result is fed back, and the picker must stay open and keep the
        // not-logged-in message.
        shadowOf(picker).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        AppDriver.idle(1);
        assertFalse(picker.isFinishing());
        assertNotNull(shown(picker, picker.getString(ErrorCode.NOT_LOGGED_IN.getTitleRes())));
    }

    /** From the launcher as a guest to the first alarm's sound page; gives the main activity. */
    public static Activity openAlarmSoundPage() throws Exception {
        // Registers the app's services before launch. The first alarm is found by its time 07:00
        // in the list, and its sound row by the sound string.
        AppDriver.registerServices();
        Activity main = AppDriver.continueAsGuest(AppDriver.launch());
        tap(main, "07:00");
        tap(main, main.getString(R.string.sound));
        return main;
    }

    /** The picker as an app screen opens it with music.MusicPicker. */
    private static Activity openPicker(Function1<MusicPicker, Unit> configure) throws Exception {
        // A plain AppCompatActivity hosts the launch, so no app screen is involved. The configure
        // lambda is a Kotlin Function1 and must return Unit.INSTANCE.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new MusicPicker(host, REQUEST).configure(configure);
        // AppDriver.next gives the activity the host started, which is the picker.
        Activity picker = AppDriver.next(host);
        AppDriver.idle(1);
        return picker;
    }

    /** The picker's done action; it finishes with the picked sounds. */
    /** Opens a picker of system and device sounds and adds the audio file Birdsong with its add button. */
    private static Activity pickerWithBirdsongAdded(boolean multiple) throws Exception {
        // Granted up front so the storage permission check behind the add button passes.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity picker = openPicker(p -> {
            p.addSystemSource();
            p.addDeviceSource();
            p.setSelectMultiple(multiple);
            return Unit.INSTANCE;
        });
        // first finds the visible add button anywhere in the window's view tree.
        first(picker.getWindow().getDecorView(), R.id.addButton).performClick();
        AppDriver.idle(1);
        // the storage permission is checked (Dexter's own screen), then the audio document picker
        AppDriver.next(picker);
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals("audio/*", pick.intent.getType());

        // Answered with the BIRDSONG URI. Documents names that file Birdsong.mp3, yet the picker
        // must list it as exactly Birdsong, so the extension is not shown.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Documents.BIRDSONG));
        waitFor(() -> shown(picker, "Birdsong") != null);
        return picker;
    }

    private static Intent done(Activity picker) throws InterruptedException {
        // The looper runs before and after the click, so the last selection and then the finish
        // are both processed before the result is read.
        AppDriver.idle(1);
        shadowOf(picker).clickMenuItem(R.id.clear_messages);
        AppDriver.idle(1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<MusicItem> music = result.getParcelableArrayListExtra("arg_result_music");
        // Exactly one item must come back, and the failure message prints the list when it does
        // not.
        assertEquals(String.valueOf(music), 1, music.size());
        return result;
    }

    /** Taps the clickable view that holds the shown text. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        // Waits for the text first, so a tap can follow a screen change without a wait of its own.
        waitFor(() -> shown(activity, text) != null);
        View view = shown(activity, text);
        // Climbs from the matching text to the nearest view that has a click listener, the text
        // view included, because a row may listen on a container rather than on its label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle(1);
    }

    public static TextView shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first over visible views only. isShown is false when the view or any ancestor is
     * hidden, so a hidden subtree is cut off at its root. contentEquals also matches styled text,
     * and the first match in child order wins.
     */
    private static TextView shown(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View first(View root, int id) {
        // Unlike shown, hidden subtrees are still searched, but the matching view itself must be
        // shown.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = first(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper (its clock 50 ms on each turn, so frames are drawn) until the condition
     * holds, giving background work up to ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 turns of 50 ms, which makes the ten seconds. Each turn moves the looper
        // clock and also sleeps in real time, so background threads can progress. One more idle
        // runs even when the condition held at once, then the assertion fails with a message if it
        // still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }

    /** A provider that is only read. */
    abstract static class ReadOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as created. Writes change nothing: insert gives
            // null, and delete and update report zero rows.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's media store: two alarm sounds among its internal audio. */
    public static final class DeviceSounds extends ReadOnlyProvider {
        /**
         * Each entry is an id and a name; the id is what the _ID column reports.
         */
        private static final String[][] SOUNDS = {{"11", "Morning Dew"}, {"12", "Rooster"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor always has the requested columns, so a query outside internal audio gets
            // an empty result rather than an error.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.toString().startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString())) {
                return cursor;
            }
            for (String[] sound : SOUNDS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // _ID gives the id, a projection entry wrapped in double quotes gives its
                    // inner text, and every other column gives the name. For a projection of _id,
                    // title and a quoted x, the first row is 11, Morning Dew, x.
                    row[i] = column.equals(MediaStore.Audio.Media._ID) ? sound[0]
                            : column.startsWith("\"") ? column.substring(1, column.length() - 1)
                            : sound[1];
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Reports an Ogg audio type for any URI.
            return "audio/ogg";
        }
    }

    /** A documents app holding one audio file. */
    public static final class Documents extends ReadOnlyProvider {
        static final String AUTHORITY = "test.documents";
        /**
         * The document URI the fake document picker hands back in pickerWithBirdsongAdded.
         */
        static final Uri BIRDSONG = Uri.parse("content://" + AUTHORITY + "/audio/7");

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query, whatever its URI or projection, gets one row holding only the display
            // name column.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"Birdsong.mp3"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }
    }
}
