/*
 * Robolectric tests that ring an alarm carrying challenges through RingingJobTest's Ring and then
 * solve them through the views, sensors or cameras each challenge uses. Most tests first give a
 * wrong input and assert the alarm still rings, then give the right one and assert it is
 * dismissed. Time advances by idling the main looper's clock, while the few checks the views make
 * against the wall clock are met with real sleeps. Sensors and cameras are added to Robolectric's
 * shadows before the alarm rings.
 */
package com.mk.awake.alarm_splash;

import static com.mk.awake.alarm_splash.RingingJobTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.util.Size;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.graphics.ColorUtils;

import com.andrognito.patternlockview.PatternLockView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.util.concurrent.ListenableFuture;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.data.models.Challenge;
import com.mk.awake.util.ChallengeType;
import com.mk.awake.util.Difficulty;
import com.mk.awake.util.StorageKey;
import com.mk.awake.views.challenges.BrightEnvironmentView;
import com.mk.awake.views.challenges.MatchChallengeView;
import com.mk.awake.views.challenges.OrderChallengeView;
import com.mk.awake.views.challenges.PasswordChallengeView;
import com.mk.awake.views.challenges.PatternChallengeView;
import com.mk.awake.views.challenges.ShakeChallengeView;
import com.mk.awake.views.challenges.TileMemoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * The wake-up challenges on the ringing alarm's screen, solved the way a user would: each one
 * blocks the dismissal until it is solved, and refuses a wrong answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ChallengesJobTest {

    private RingingJobTest.Ring ring;

    @Before
    public void signInAsGuest() {
        ring = RingingJobTest.Ring.start();
    }

    @After
    public void closeAndSignOut() {
        ring.close();
    }

    private static void click(View view, int idleMillis) {
        view.performClick();
        idleMillis(idleMillis);
    }

    /**
     * Advances the main looper's virtual clock by the given span and runs the posted work that
     * falls due within it, such as a delayed swap or a round's next step.
     */
    private static void idleMillis(int millis) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Resolves a theme attribute to its color value, used to recognise how a lit or matched tile
     * is filled.
     */
    private static int themeColor(Activity activity, int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /**
     * Reads a tile's current fill color; the tile's background must be a MaterialShapeDrawable or
     * the cast fails.
     */
    private static int fill(View tile) {
        return ((MaterialShapeDrawable) tile.getBackground()).getFillColor().getDefaultColor();
    }

    /**
     * Starts from the type's default challenge and, when a key is given, overrides that one data
     * entry, for example the stored password.
     */
    private static Challenge challenge(ChallengeType type, String key, Object value) {
        Challenge challenge = type.buildChallenge();
        if (key != null) challenge.getData().put(key, value);
        return challenge;
    }

    // ------------------------------------------------------------------ brain

    private static final int[] GRID = {R.id.tileTopLeft, R.id.tileTopMid, R.id.tileTopRight, R.id.tileMidLeft,
            R.id.tileMidMid, R.id.tileMidRight, R.id.tileBottomLeft, R.id.tileBottomMid, R.id.tileBottomRight};

    /**
     * Watches a round of the tiles from its start until input opens; returns the tiles in the
     * order they lit up.
     */
    private static List<View> watchTiles(Activity splash, TileMemoryView tiles) {
        // A lit tile is colorPrimary at alpha 40, compared exactly against each tile's fill.
        int lit = ColorUtils.setAlphaComponent(themeColor(splash, R.attr.colorPrimary), 40);
        String newRound = splash.getString(R.string.challenge_tiles_new_round);
        String waiting = splash.getString(R.string.challenge_tiles_input_waiting);
        TextView label = tiles.findViewById(R.id.infoLabel);
        // Waits up to 100 steps of 50 ms (5 s of looper time) for the new-round label, then up to
        // 20 s for the input prompt. Tiles are recorded in the order they first light, and a tile
        // lit again later is not added twice.
        for (int step = 0; step < 100 && !label.getText().toString().equals(newRound); step++) idleMillis(50);
        List<View> sequence = new ArrayList<>();
        for (int step = 0; step < 400 && !label.getText().toString().equals(waiting); step++) {
            idleMillis(50);
            for (int id : GRID) {
                View tile = tiles.findViewById(id);
                if (fill(tile) == lit && !sequence.contains(tile)) sequence.add(tile);
            }
        }
        return sequence;
    }

    @Test
    public void tilesAreSolvedByTappingTheShownSequence() throws Exception {
        Activity splash = ring.ringAndSwipeToDismiss(ChallengeType.TILES.buildChallenge());
        TileMemoryView tiles = find(splash.findViewById(R.id.challengeView), TileMemoryView.class);
        assertNotNull(tiles);

        List<View> shown = watchTiles(splash, tiles);
        // At the default difficulty a round lights five distinct tiles.
        assertEquals("a NORMAL round shows five tiles", 5, shown.size());
        for (int id : GRID) {
            View tile = tiles.findViewById(id);
            // Picks the first grid tile that is not first in the sequence, which makes a sure
            // wrong first tap.
            if (tile != shown.get(0)) {
                click(tile, 0);
                break;
            }
        }
        ring.assertRinging("a wrong tile does not dismiss", splash);

        List<View> again = watchTiles(splash, tiles);
        assertEquals("a wrong tile starts a new round", 5, again.size());
        // Taps the sequence 300 ms apart, then gives the view 3.5 s to finish and dismiss.
        for (View tile : again) click(tile, 300);
        idleMillis(3500);
        ring.assertDismissed("solved, the alarm is dismissed", splash);
    }

    @Test
    public void orderIsSolvedBySwappingTheNumbersIntoPlace() throws Exception {
        Activity splash = ring.ringAndSwipeToDismiss(ChallengeType.ORDER.buildChallenge());
        OrderChallengeView order = find(splash.findViewById(R.id.challengeView), OrderChallengeView.class);
        assertNotNull(order);
        TextView[] tiles = new TextView[GRID.length];
        for (int i = 0; i < GRID.length; i++) tiles[i] = order.findViewById(GRID[i]);

        // Tapping one tile twice selects it and then picks it as its own swap partner, so its
        // number must not change.
        String before = tiles[0].getText().toString();
        click(tiles[0], 0);
        click(tiles[0], 700);
        assertEquals("a tile swapped with itself stays", before, tiles[0].getText().toString());

        // Selection sort by swaps: for each position, the tile showing position+1 is found further
        // on and swapped in with two taps, the second followed by 700 ms. The alarm must still
        // ring before every swap, and positions already right are skipped.
        for (int i = 0; i < tiles.length; i++) {
            String wanted = String.valueOf(i + 1);
            if (tiles[i].getText().toString().equals(wanted)) continue;
            for (int j = i + 1; j < tiles.length; j++) {
                if (tiles[j].getText().toString().equals(wanted)) {
                    ring.assertRinging("not solved before the last swap", splash);
                    click(tiles[i], 0);
                    click(tiles[j], 700);
                    break;
                }
            }
        }
        idleMillis(2500);
        ring.assertDismissed("solved, the alarm is dismissed", splash);
    }

    private static final int[] MATCH_GRID = {R.id.tileTopLeft, R.id.tileTopMid, R.id.tileTopRight, R.id.tileMidLeft,
            R.id.tileMidMid, R.id.tileMidRight, R.id.tileBottomLeft, R.id.tileBottomMid, R.id.tileBottomRight,
            R.id.tileRealBottomLeft, R.id.tileRealBottomMid, R.id.tileRealBottomRight};

    /**
     * Identifies an icon by the resource its drawable was created from; a tile without a drawable
     * reads as 0.
     */
    private static int icon(ImageView tile) {
        return tile.getDrawable() == null ? 0 : shadowOf(tile.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void matchIsSolvedOnlyByPairsOfTwoTilesWithTheSameIcon() throws Exception {
        Activity splash = ring.ringAndSwipeToDismiss(ChallengeType.MATCH.buildChallenge());
        MatchChallengeView match = find(splash.findViewById(R.id.challengeView), MatchChallengeView.class);
        assertNotNull(match);
        ImageView[] tiles = new ImageView[MATCH_GRID.length];
        for (int i = 0; i < MATCH_GRID.length; i++) tiles[i] = match.findViewById(MATCH_GRID[i]);

        // A matched tile is filled with colorSignalCorrect at alpha 40, so a tile tapped twice
        // must not show that fill.
        int matched = ColorUtils.setAlphaComponent(themeColor(splash, R.attr.colorSignalCorrect), 40);
        click(tiles[0], 100);
        click(tiles[0], 700);
        assertTrue("a tile tapped twice is no pair", fill(tiles[0]) != matched);

        // The user turns the tiles over two by two and remembers what they showed.
        Map<Integer, List<ImageView>> seen = new HashMap<>();
        // Turns over the 12 tiles as neighbouring pairs in grid order, reading each icon right
        // after its tap. Waiting 600 ms after each tap lets a mismatched pair turn back before the
        // next.
        for (int i = 0; i < tiles.length; i += 2) {
            for (ImageView tile : new ImageView[]{tiles[i], tiles[i + 1]}) {
                click(tile, 100);
                seen.computeIfAbsent(icon(tile), k -> new ArrayList<>()).add(tile);
                idleMillis(600);
            }
        }
        // Twelve tiles give six icons, each seen exactly twice. Pairs that matched by chance while
        // being turned keep both drawables and are skipped, and the rest are tapped together.
        assertEquals("six pairs of icons", 6, seen.size());
        for (List<ImageView> pair : seen.values()) {
            assertEquals(2, pair.size());
            if (pair.get(0).getDrawable() != null && pair.get(1).getDrawable() != null) continue;
            click(pair.get(0), 700);
            click(pair.get(1), 700);
        }
        idleMillis(2500);
        ring.assertDismissed("solved, the alarm is dismissed", splash);
    }

    /** Draws the pattern through the dots' cells of the pattern grid ("row,column" dots). */
    private static void draw(PatternLockView grid, int[]... dots) {
        // Each dot is hit at its cell's centre, x = width/3·(column+0.5) and y =
        // height/3·(row+0.5), so on a 900 px square grid dot 2,1 is at x 450, y 750. Events are 50
        // ms apart: DOWN on the first dot, MOVE through the rest, UP on the last. At least one dot
        // is needed.
        float cellW = grid.getWidth() / 3f;
        float cellH = grid.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action,
                    cellW * (dots[i][1] + 0.5f), cellH * (dots[i][0] + 0.5f), 0));
        }
        int[] last = dots[dots.length - 1];
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.length * 50, MotionEvent.ACTION_UP,
                cellW * (last[1] + 0.5f), cellH * (last[0] + 0.5f), 0));
        idleMillis(1500);
    }

    @Test
    public void patternIsSolvedOnlyByTheStoredDotsInTheirOrder() throws Exception {
        Activity splash = ring.ringAndSwipeToDismiss(
                challenge(ChallengeType.PATTERN, StorageKey.PATTERN_PATH.getKey(), "0,0.1,1.2,1"));
        PatternChallengeView pattern = find(splash.findViewById(R.id.challengeView), PatternChallengeView.class);
        assertNotNull(pattern);
        PatternLockView grid = find(pattern, PatternLockView.class);

        // Draws the stored dots in reverse order first, then in the stored order, and only the
        // second drawing dismisses.
        draw(grid, new int[]{2, 1}, new int[]{1, 1}, new int[]{0, 0});
        ring.assertRinging("the dots in another order do not dismiss", splash);

        draw(grid, new int[]{0, 0}, new int[]{1, 1}, new int[]{2, 1});
        ring.assertDismissed("solved, the alarm is dismissed", splash);
    }

    @Test
    public void patternWithoutStoredDotsDoesNotLockTheAlarmIn() throws Exception {
        // Given an empty stored path, the challenge passes as soon as the alarm is swiped.
        Activity splash = ring.ringAndSwipeToDismiss(challenge(ChallengeType.PATTERN, StorageKey.PATTERN_PATH.getKey(), ""));
        ring.assertDismissed("a pattern challenge with no stored dots passes at once", splash);
    }

    @Test
    public void passwordIsSolvedOnlyByTheStoredPassword() throws Exception {
        Activity splash = ring.ringAndSwipeToDismiss(
                challenge(ChallengeType.PASSWORD, StorageKey.PASSWORD_DATA.getKey(), "sesame"));
        PasswordChallengeView password = find(splash.findViewById(R.id.challengeView), PasswordChallengeView.class);
        assertNotNull(password);
        EditText field = find(password, EditText.class);

        // An answer one letter off must be refused and the field emptied within 2.5 s of looper
        // time.
        field.setText("sesami");
        idleMillis(2500);
        ring.assertRinging("a wrong password does not dismiss", splash);
        assertEquals("and is cleared", "", field.getText().toString());

        field.setText("sesame");
        idleMillis(2500);
        ring.assertDismissed("solved, the alarm is dismissed", splash);
    }

    // ------------------------------------------------------------------ sensors

    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) AppDriver.app().getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Registers a shadow sensor of the type with the shadow SensorManager; tests add it before the
     * alarm rings.
     */
    private static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors().addSensor(sensor);
        return sensor;
    }

    private static void send(Sensor sensor, float... values) {
        // Delivers one reading to every registered listener, stamped with the current
        // elapsed-realtime clock.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    /** Three light readings of the given lux, as the light sensor reports them. */
    private static void light(Sensor sensor, float lux) throws InterruptedException {
        // The view refreshes at most every half second (of the wall clock).
        Thread.sleep(600);
        // Three equal readings per level, then one second of looper time for the view to react.
        for (int i = 0; i < 3; i++) send(sensor, lux);
        idleMillis(1000);
    }

    @Test
    public void brightLightPassesOnlyAtTheThresholdTheUserSet() throws Exception {
        Sensor lightSensor = addSensor(Sensor.TYPE_LIGHT);
        Activity splash = ring.ringAndSwipeToDismiss(
                challenge(ChallengeType.BRIGHT_ENVIRONMENT, StorageKey.BRIGHT_ENVIRONMENT_THRESHOLD.getKey(), 80L));
        assertNotNull(find(splash.findViewById(R.id.challengeView), BrightEnvironmentView.class));

        // 10 and 50 lux both stay under the stored threshold of 80, which is stored as a Long.
        light(lightSensor, 10);
        light(lightSensor, 50);
        ring.assertRinging("50 lux is below the 80 set", splash);

        // 80 lux meets the threshold exactly and dismisses.
        light(lightSensor, 80);
        idleMillis(500);
        ring.assertDismissed("solved, the alarm is dismissed", splash);
    }

    @Test
    public void shakeIsSolvedByShakingTheDeviceEightTimes() throws Exception {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Activity splash = ring.ringAndSwipeToDismiss(ChallengeType.SHAKE.buildChallenge());
        assertNotNull(find(splash.findViewById(R.id.challengeView), ShakeChallengeView.class));

        // Twenty readings of gravity alone along z, like a phone lying still, must not count as
        // shakes.
        for (int i = 0; i < 20; i++) send(accelerometer, 0f, 0f, SensorManager.GRAVITY_EARTH);
        idleMillis(1000);
        ring.assertRinging("a device at rest does not dismiss", splash);

        for (int shake = 0; shake < 8; shake++) {
            // A shake reading adds x 12 and y 9, a sideways push of 15 m/s² on top of gravity, and
            // is followed at once by a resting reading.
            send(accelerometer, 12f, 9f, SensorManager.GRAVITY_EARTH);
            send(accelerometer, 0f, 0f, SensorManager.GRAVITY_EARTH);
            idleMillis(100);
            // A shake counts once per burst; the burst ends after 0.7 s of the wall clock.
            Thread.sleep(750);
            send(accelerometer, 0f, 0f, SensorManager.GRAVITY_EARTH);
            // After each of the first seven bursts the alarm still rings, and the eighth solves
            // it.
            if (shake < 7) ring.assertRinging("not before the eighth shake", splash);
        }
        idleMillis(1500);
        ring.assertDismissed("solved, the alarm is dismissed", splash);
    }

    // ------------------------------------------------------------------ camera

    @Test
    public void cameraChallengesStepAsideOnADeviceWithoutFrontCamera() throws Exception {
        // The front-camera feature is switched off while camera permission is granted, so only the
        // missing camera can keep the challenges from running.
        shadowOf(AppDriver.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, false);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity splash = ring.ringAndSwipeToDismiss(
                ChallengeType.FACE_DETECTION.buildChallenge(),
                challenge(ChallengeType.BARCODE, StorageKey.BARCODE.getKey(), "{\"rawValue\":\"4006381333931\"}"));
        idleMillis(2000);
        ring.assertDismissed("without a camera, face and barcode challenges do not lock the alarm in", splash);
    }

    /** A camera of the device facing the given way, as the camera service lists it. */
    private static void addCamera(String id, int facing) {
        // Builds characteristics with the given facing, a 270 degree sensor, the LIMITED hardware
        // level and 640x480 outputs for the three listed formats, then registers them under the id
        // with the shadow camera service.
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, new Size(640, 480))
                .addOutputSize(0x21 /* BLOB: JPEG */, new Size(640, 480))
                .addOutputSize(0x22 /* IMPLEMENTATION_DEFINED: PRIVATE */, new Size(640, 480)).build());
        shadowOf((CameraManager) AppDriver.app().getSystemService(Context.CAMERA_SERVICE)).addCamera(id, camera);
    }

    /** The state of the device's camera facing the given way, as CameraX reports it. */
    private static CameraState.Type camera(CameraSelector facing) throws Exception {
        ListenableFuture<ProcessCameraProvider> cameraX = ProcessCameraProvider.getInstance(AppDriver.app());
        // Returns null until the CameraX provider future is done, and also while the camera has no
        // state yet.
        CameraState state = cameraX.isDone() ? cameraX.get().getCameraInfo(facing).getCameraState().getValue() : null;
        return state == null ? null : state.getType();
    }

    /** The camera opens (CameraX starts on its own threads, and it waits on the main looper). */
    private static void awaitOpen(String what, CameraSelector facing) throws Exception {
        // Makes up to 100 tries, each running 100 ms of main-looper work and sleeping 20 ms of
        // real time so CameraX's own threads can progress.
        for (int i = 0; i < 100 && camera(facing) != CameraState.Type.OPEN; i++) {
            idleMillis(100);
            Thread.sleep(20);
        }
        assertEquals(what, CameraState.Type.OPEN, camera(facing));
    }

    @Test
    public void cameraChallengesWatchTheCamerasOfAPhoneWithAFrontCamera() throws Exception {
        // Adds back camera 0 and front camera 1 and reports the front feature, then starts the
        // providers before the alarm rings.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(AppDriver.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.startProviders();
        Activity splash = ring.ringAndSwipeToDismiss(
                challenge(ChallengeType.BARCODE, StorageKey.BARCODE.getKey(), "{\"rawValue\":\"4006381333931\"}"));
        // The barcode challenge opens the back camera and keeps the alarm ringing while it scans.
        awaitOpen("the back camera, for ML Kit's barcode scanner", CameraSelector.DEFAULT_BACK_CAMERA);
        ring.assertRinging("the barcode challenge scans what the camera sees", splash);

        // The first ring is closed and a fresh one is started, so the face challenge runs on its
        // own ring.
        ring.close();
        ring = RingingJobTest.Ring.start();
        splash = ring.ringAndSwipeToDismiss(ChallengeType.FACE_DETECTION.buildChallenge());
        awaitOpen("the front camera, for the face detector", CameraSelector.DEFAULT_FRONT_CAMERA);
        ring.assertRinging("the face challenge watches the camera", splash);
    }
}
