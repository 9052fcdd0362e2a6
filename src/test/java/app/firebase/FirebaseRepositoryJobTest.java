/*
 * Writes one alarm as a guest, with every nested part filled: sound, vibration, and automation
 * with a challenge. It saves the alarm through saveAlarm and finds it among the stored alarms by
 * name. The test passes when the stored copy equals the written one once the id is taken over.
 */
package app.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.alarm_splash.RingingJobTest;
import com.mk.awake.alarms.AlarmsJobTest;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Automation;
import com.mk.awake.data.models.Challenge;
import com.mk.awake.data.models.Sound;
import com.mk.awake.data.models.Vibration;
import com.mk.awake.util.ChallengeType;
import com.mk.awake.util.Difficulty;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A guest writes an alarm through FirebaseRepository and reads it back through the call
 * the alarms list uses (getAlarms), every stored field intact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FirebaseRepositoryJobTest {

    /**
     * Runs before and after each test, so a guest sign-in neither comes in from nor leaks into
     * another test.
     */
    @Before
    @After
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void guestWritesAnAlarmAndTheAlarmsListReadsItBack() throws Exception {
        AlarmsJobTest.mainScreenAsGuest();
        assertNotNull("signed in as a guest", FirebaseAuth.getInstance().getCurrentUser());
        FirebaseRepository repository = AlarmsJobTest.repository();

        Alarm alarm = new Alarm();
        alarm.setName("Gym");
        alarm.setOn(true);
        alarm.setOnce(true);
        alarm.setTime("2030-07-15T06:45:00Z");
        alarm.setDays("1010100");
        alarm.setDates(List.of("2030-07-15", "2030-08-01:2030-08-03"));
        Sound sound = new Sound();
        sound.setVolume(80);
        sound.setIncrOrDecrVolume(false);
        sound.getSource().setName("Morning");
        alarm.setSound(sound);
        Vibration vibration = new Vibration();
        vibration.setIntensity(20);
        alarm.setVibration(vibration);
        Automation auto = new Automation();
        Challenge math = new Challenge();
        // The first constant is taken so the test does not depend on any constant's name.
        math.setType(ChallengeType.values()[0]);
        math.setLevel(Difficulty.EXPERT);
        math.setIterations(3);
        // List.of gives an immutable list; the copy gives the alarm a list it can change.
        auto.setCloseChallenges(new ArrayList<>(List.of(math)));
        auto.setCloseApp("com.example.news");
        auto.setSnoozeAuto(true);
        auto.setSnoozePhasesMax(2);
        alarm.setAuto(auto);

        RingingJobTest.suspendCall(repository, "saveAlarm", alarm);

        Alarm read = null;
        // Each match overwrites read, so with several alarms named Gym the last one is compared.
        for (Alarm stored : AlarmsJobTest.storedAlarms()) {
            if ("Gym".equals(stored.getName())) read = stored;
        }
        assertNotNull("read back by getAlarms", read);
        // The id is taken from the stored copy before comparing, so assertEquals, through Alarm's
        // equals, checks all the other fields.
        alarm.setId(read.getId());
        assertEquals(alarm, read);
    }
}
