/*
 * Runs the alarm sound page and the sound service under Robolectric's MediaPlayer shadow. Each
 * created player is recorded, and the first one in STARTED state counts as the sound that plays.
 * The preview test sets the first visible slider and fires its stop-tracking callback by hand,
 * then checks source, usage, alarm volume and how long playback lasts. The ringing tests start
 * sounds through withSound and compare the URI that ends up playing.
 */
package app.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.data.models.Sound;
import com.mk.awake.timers_splash.TimersSplashService;
import com.mk.awake.util.ChallengeConfig;
import com.mk.music_picker.SoundPickerJobTest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import model.MusicSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Sound playback: the alarm's sound page previews the sound at the chosen volume; ringing plays the
 * alarm's sound, or the default alarm sound when the chosen one cannot be played.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SoundPlaybackJobTest {

    private static final Uri DEFAULT_SOUND = Uri.parse(ChallengeConfig.getDefaultAlarmUri());
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void everySoundCanBePlayed() {
        // Every source reports a 60,000 ms duration and no preparation delay, so each sound
        // prepares at once and outlasts the preview; playback ending therefore means it was
        // stopped.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The listener is static, set again before each test, and adds each new player to this
        // test instance's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void volumeSliderPreviewsTheAlarmSoundForSixSeconds() throws Exception {
        Activity main = SoundPickerJobTest.openAlarmSoundPage();
        SeekBar slider = firstSeekBar(main.getWindow().getDecorView());
        slider.setProgress(80);
        // No touch runs under the test, so the stop-tracking call that follows a drag is made
        // directly.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);

        SoundPickerJobTest.waitFor(() -> playing() != null);
        MediaPlayer player = playing();
        assertEquals(DEFAULT_SOUND, shadowOf(player).getSourceUri());
        assertEquals(AudioAttributes.USAGE_ALARM, shadowOf(player).getAudioAttributes().getUsage());
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // The expected volume is 80 percent of the stream maximum, cut down by the int cast: a
        // maximum of 7 gives 5.6, so 5.
        assertEquals((int) (0.8 * audio.getStreamMaxVolume(AudioManager.STREAM_ALARM)),
                audio.getStreamVolume(AudioManager.STREAM_ALARM));

        long started = System.currentTimeMillis();
        SoundPickerJobTest.waitFor(() -> playing() == null);
        // Passes only if the preview kept playing for more than four seconds after it was seen
        // starting.
        assertTrue(System.currentTimeMillis() - started > 4_000);
    }

    /** As the ringing alarm starts its sound (AlarmSplashService: withSound(sound) { startPlayback() }). */
    @Test
    public void ringingPlaysTheAlarmSoundOrTheDefaultWhenItCannot() throws Exception {
        SoundService service = Robolectric.buildService(TimersSplashService.class).create().get().soundService;
        Uri file = Uri.parse("content://test.documents/audio/7");

        // a sound file the app may not read (no storage permission): the default alarm sound
        assertEquals(DEFAULT_SOUND, ring(service, sound(MusicSource.DEVICE, file)));
        // a Spotify sound without the Spotify app: the default alarm sound
        assertEquals(DEFAULT_SOUND, ring(service, sound(MusicSource.SPOTIFY, Uri.parse("spotify:track:1"))));
        // sound switched off: nothing plays
        Sound off = sound(MusicSource.SYSTEM, DEFAULT_SOUND);
        off.setOn(false);
        assertNull(ring(service, off));

        // The storage permission is granted only after the unreadable case, so the same file URI
        // that first fell back to the default now plays itself.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(file, ring(service, sound(MusicSource.DEVICE, file)));
    }

    @Test
    public void changingTheSoundStopsTheOneThatPlays() throws Exception {
        SoundService service = Robolectric.buildService(TimersSplashService.class).create().get().soundService;
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri file = Uri.parse("content://test.documents/audio/7");
        assertEquals(file, ring(service, sound(MusicSource.DEVICE, file)));
        MediaPlayer filePlayer = playing();

        // The new sound starts without stopPlayback, so the file player has to stop because of the
        // change of sound itself.
        service.withSound(sound(MusicSource.SYSTEM, DEFAULT_SOUND), s -> {
            s.startPlayback(null, false);
            return Unit.INSTANCE;
        });
        AppDriver.idle(1);
        assertNotEquals("the sound file stops", ShadowMediaPlayer.State.STARTED, shadowOf(filePlayer).getState());
        assertEquals(DEFAULT_SOUND, shadowOf(playing()).getSourceUri());
    }

    private Uri ring(SoundService service, Sound sound) {
        // Stopping first keeps the previous sound's player from being taken for the new one.
        service.stopPlayback();
        // The Kotlin lambda must return Unit, so Java returns Unit.INSTANCE.
        service.withSound(sound, s -> {
            s.startPlayback(null, false);
            return Unit.INSTANCE;
        });
        // One second of main-looper time lets the queued playback work run before the players are
        // checked.
        AppDriver.idle(1);
        MediaPlayer player = playing();
        // null means no player is in STARTED state, as for a switched-off sound.
        return player == null ? null : shadowOf(player).getSourceUri();
    }

    private static Sound sound(MusicSource type, Uri uri) {
        Sound sound = new Sound();
        sound.getSource().setType(type);
        sound.getSource().setUri(uri.toString());
        return sound;
    }

    private MediaPlayer playing() {
        // Players are checked in creation order, so with two started the older one is returned.
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                return player;
            }
        }
        return null;
    }

    private static SeekBar firstSeekBar(View root) {
        // isShown also needs every ancestor to be visible, so a slider inside a hidden page is
        // skipped; the search is depth-first in child order.
        if (root instanceof SeekBar && root.isShown()) {
            return (SeekBar) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                SeekBar found = firstSeekBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
