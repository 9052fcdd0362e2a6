/*
 * Robolectric job tests that start the app as a guest, navigate to the first seeded alarm's
 * close-challenges page, and then use the challenge catalogue and the setup pages. Each check
 * reads the challenges that the repository stores for that alarm. The @Before method sets main and
 * alarmId, which every helper reads, and @After signs out again. await polls by idling the main
 * looper. storedAlarms observes the repository's LiveData, and card and openSetup lay out
 * RecyclerViews by hand so their rows exist as child views to click.
 */
package com.mk.awake.challenge;

import static com.mk.awake.alarms.AlarmsJobTest.find;
import static com.mk.awake.alarms.AlarmsJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.alarm.AlarmJobTest;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Challenge;
import com.mk.awake.main.MainFragmentDirections;
import com.mk.awake.util.AlarmSettingsPage;
import com.mk.awake.util.ChallengeType;
import com.mk.awake.util.StorageKey;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.firebase.FirebaseRepository;
import app.input.InputSheet;
import dagger.hilt.internal.GeneratedComponentManager;
import prefs.PremiumUtils;
import prompt.PremiumPromptDialog;
import widget.WidgetServiceBase;

/**
 * The challenge catalogue and a challenge's setup page, from an alarm's close-challenges page:
 * a free user adds free types and is offered premium for the premium ones; a challenge is set up
 * on its own page and stored with the alarm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ChallengeCatalogueJobTest {

    private FragmentActivity main;
    /**
     * Id of the first stored alarm; stored() filters on it.
     */
    private String alarmId;

    @Before
    public void alarmPageAsGuest() throws Exception {
        FirebaseAuth.getInstance().signOut();
        AppDriver.registerServices();
        main = (FragmentActivity) AppDriver.continueAsGuest(AppDriver.launch());
        // Guest start fills the store in the background, so the test waits until at least one
        // alarm is readable.
        await("the seeded alarms", () -> !storedAlarms().isEmpty());
        alarmId = storedAlarms().get(0).getId();
        // The alarm's close-challenges page, as its detail page opens it.
        nav().navigate(MainFragmentDirections.actionAlarmDetail(alarmId, AlarmSettingsPage.CLOSE_CHALLENGES));
        // Checks both the destination and that the primary fragment has a view, since helpers call
        // requireView on that fragment.
        await("the challenges page", () -> destination() == R.id.alarmFragment && page().getView() != null);
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
        // Runs after every test, failed ones included.
        PremiumUtils.onPremiumStatus(null);
    }

    // ------------------------------------------------------------------ helpers

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds with a 20 ms sleep each: about four seconds of sleeping before the test
        // fails.
        for (int i = 0; i < 200; i++) {
            // Runs what is posted to the main thread before each check, so LiveData and navigation
            // updates are seen.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    private static FirebaseRepository repository() {
        // Reaches the repository through the Hilt component, via the ViewsFactoryProvider entry
        // point, whose getFactory returns a FirebaseRepository.
        Object component = ((GeneratedComponentManager<?>) AppDriver.app()).generatedComponent();
        return ((WidgetServiceBase.ViewsFactoryProvider) component).getFactory();
    }

    private static List<Alarm> storedAlarms() {
        List<List<Alarm>> seen = new ArrayList<>();
        // Keeps every value the LiveData delivers. Idling the looper delivers them, and the last
        // one is taken; with no value or null the result is an empty list, so callers can poll
        // without null checks.
        repository().getAlarms().observeForever(seen::add);
        ShadowLooper.idleMainLooper();
        List<Alarm> alarms = seen.isEmpty() ? null : seen.get(seen.size() - 1);
        return alarms == null ? new ArrayList<>() : alarms;
    }

    private List<Challenge> stored() {
        for (Alarm alarm : storedAlarms()) {
            // The alarm under test's close challenges; if that alarm is not in the store, an empty
            // list comes back.
            if (alarm.getId().equals(alarmId)) return alarm.getAuto().getCloseChallenges();
        }
        return new ArrayList<>();
    }

    private List<ChallengeType> closeChallenges() {
        List<ChallengeType> types = new ArrayList<>();
        for (Challenge challenge : stored()) types.add(challenge.getType());
        return types;
    }

    private NavController nav() {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment)).getNavController();
    }

    private int destination() {
        return nav().getCurrentDestination().getId();
    }

    private Fragment page() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The primary navigation fragment of the NavHost is the page currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void layOut(View view) {
        // A fixed exact size of 1080 by 4000 pixels lets the RecyclerView lay out its rows as
        // child views without a real window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The card of the type in the catalogue's first page (all categories). */
    private View card(ChallengeType type) throws InterruptedException {
        String title = main.getString(type.getTitleRes());
        // A one-element array, because the lambda below cannot assign a local variable.
        View[] found = new View[1];
        await("the " + type + " card", () -> {
            // The card list lives in a ChallengeTypesFragment nested inside the catalogue page's
            // child fragments.
            challenges.ChallengeTypesFragment all = find(page().getChildFragmentManager(), challenges.ChallengeTypesFragment.class);
            if (all == null || all.getView() == null) return false;
            RecyclerView list = all.requireView().findViewById(R.id.challengesRecyclerView);
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.name);
                // No break here: when titles repeat, the last matching row's container wins.
                if (name != null && name.getText().toString().equals(title)) found[0] = list.getChildAt(i).findViewById(R.id.container);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void openCatalogue() throws InterruptedException {
        page().requireView().findViewById(R.id.fabAdd).performClick();
        await("the catalogue", () -> destination() == R.id.marketChallengesFragment && page().getView() != null);
    }

    /** From the alarm's page, the setup page of its challenge at the position. */
    private View openSetup(int position, int count) throws InterruptedException {
        RecyclerView list = page().requireView().findViewById(R.id.challengesRecyclerView);
        await("listed", () -> {
            layOut(list);
            // Waits until exactly count rows are laid out, so the position is valid.
            return list.getChildCount() == count;
        });
        list.getChildAt(position).findViewById(R.id.challengeRoot).performClick();
        await("its setup page", () -> destination() == R.id.challengeFragment && page().getView() != null);
        return page().requireView();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void catalogueAddsFreeTypesAndOffersPremiumForPremiumOnes() throws Exception {
        openCatalogue();
        // MATCH is a premium type, so a free user gets the offer and stays in the catalogue.
        card(ChallengeType.MATCH).performClick();
        await("the premium offer", () -> find(main.getSupportFragmentManager(), PremiumPromptDialog.class) != null);
        assertEquals("a free user stays in the catalogue", R.id.marketChallengesFragment, destination());
        find(main.getSupportFragmentManager(), PremiumPromptDialog.class).dismiss();

        // A free type is added on click and returns to the alarm's page.
        card(ChallengeType.MATH).performClick();
        await("back on the alarm's page", () -> destination() == R.id.alarmFragment);
        await("math added", () -> closeChallenges().equals(List.of(ChallengeType.MATH)));

        openCatalogue();
        // A long click starts marking, and later clicks mark too. ORDER is premium, so marking it
        // only brings the offer, and saving adds TILES and PATTERN after MATH.
        card(ChallengeType.TILES).performLongClick();
        card(ChallengeType.PATTERN).performClick();
        card(ChallengeType.ORDER).performLongClick();
        await("marking a premium type offers premium too", () -> find(main.getSupportFragmentManager(), PremiumPromptDialog.class) != null);
        find(main.getSupportFragmentManager(), PremiumPromptDialog.class).dismiss();
        // Sends the save menu action straight to the types fragment.
        find(page().getChildFragmentManager(), challenges.ChallengeTypesFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.save));
        await("the marked ones added", () -> closeChallenges().equals(
                List.of(ChallengeType.MATH, ChallengeType.TILES, ChallengeType.PATTERN)));

        AlarmJobTest.premium();
        openCatalogue();
        card(ChallengeType.MATCH).performClick();
        // Once premium, MATCH is appended as the fourth challenge.
        await("premium adds a premium type", () -> closeChallenges().size() == 4
                && closeChallenges().get(3) == ChallengeType.MATCH);
    }

    @Test
    public void passwordIsSetUpOnItsPageAndStoredWithTheAlarm() throws Exception {
        openCatalogue();
        card(ChallengeType.PASSWORD).performClick();
        await("password added", () -> closeChallenges().equals(List.of(ChallengeType.PASSWORD)));

        View setup = openSetup(0, 1);
        EditText field = setup.findViewById(R.id.passwordView);
        field.setText("sesame");
        // Idles so the field's change reaches the page before save's visibility is checked.
        ShadowLooper.idleMainLooper();
        View save = setup.findViewById(R.id.save);
        assertEquals("typing offers to save", View.VISIBLE, save.getVisibility());
        save.performClick();
        await("stored with the alarm", () -> !stored().isEmpty()
                && "sesame".equals(stored().get(0).getData().get(StorageKey.PASSWORD_DATA.getKey())));
    }

    @Test
    public void numbersTypedOnTheSetupPagesAreStoredWithTheAlarm() throws Exception {
        List<ChallengeType> types = List.of(ChallengeType.BRIGHT_ENVIRONMENT, ChallengeType.SHAKE, ChallengeType.TILES);
        // rows and typed line up with types by index: each setup page's row label and the number
        // typed there.
        int[] rows = {R.string.bright_environment_threshold, R.string.shake_repetitions, R.string.iterations};
        String[] typed = {"60", "12", "5"};
        for (ChallengeType type : types) {
            openCatalogue();
            card(type).performClick();
            // Each click in the catalogue returns to the alarm's page before the next type is
            // opened.
            await("back on the alarm's page", () -> destination() == R.id.alarmFragment && page().getView() != null);
        }
        await("added", () -> closeChallenges().equals(types));

        for (int i = 0; i < types.size(); i++) {
            // Tapping the row label on the setup page opens an InputSheet.
            tap(openSetup(i, types.size()), main.getString(rows[i]));
            Fragment sheet = AlarmJobTest.sheet(main, InputSheet.class);
            AlarmJobTest.first(sheet.requireView(), EditText.class).setText(typed[i]);
            AlarmJobTest.confirm(sheet);
            // Pops back to the alarm's page, so openSetup can find the list again.
            nav().popBackStack();
            await("back on the alarm's page", () -> destination() == R.id.alarmFragment && page().getView() != null);
        }
        // The brightness threshold lands in the data map as a Long. The shake and tiles numbers
        // land in each challenge's iterations, 12 and 5.
        await("stored as typed", () -> Long.valueOf(60).equals(
                stored().get(0).getData().get(StorageKey.BRIGHT_ENVIRONMENT_THRESHOLD.getKey()))
                && stored().get(1).getIterations() == 12 && stored().get(2).getIterations() == 5);
    }
}
