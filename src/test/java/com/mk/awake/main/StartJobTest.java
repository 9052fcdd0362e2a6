package com.mk.awake.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.clock_picker.GalneViaActivity;
import com.mk.awake.data.models.App;
import com.mk.awake.splash.SplashActivity;
import com.mk.awake.splash_login.SplashLoginActivity;
import com.mk.awake.util.Functionality;

import app.theme.DateTimeUtils;

import java.time.LocalDateTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher leads a new user to the login screen, "continue as guest" to the main
 * screen with the alarms tab, and each bottom tab opens its page; a signed-in user skips the login
 * and a link that names a tab opens the main screen on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartJobTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void newUserContinuesAsGuestAndOpensEachTab() throws Exception {
        AppDriver.registerServices();
        Activity login = AppDriver.launch();
        assertEquals(SplashLoginActivity.class, login.getClass());
        TextView guest = login.findViewById(R.id.btnGuest);
        assertEquals(login.getString(R.string.continue_as_guest), guest.getText().toString());

        Activity main = AppDriver.continueAsGuest(login);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        assertShows(main, Functionality.ALARMS);

        AHBottomNavigation bottom = main.findViewById(R.id.bottomNavigation);
        for (Functionality tab : new Functionality[] {Functionality.CLOCKS, Functionality.TIMERS,
                Functionality.STOPWATCHES, Functionality.BOARD, Functionality.ALARMS}) {
            tap(bottom, tab.ordinal());
            assertShows(main, tab);
            if (tab == Functionality.CLOCKS) {
                // the button of the main screen acts on the tab shown: add a clock
                main.findViewById(R.id.fab).performClick();
                AppDriver.idle(2);
                assertEquals(GalneViaActivity.class.getName(),
                        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        AppDriver.screenshot(main, "jt-main-tabs");
    }

    @Test
    public void signedInUserSkipsTheLoginAndALinkOpensItsTab() throws Exception {
        AppDriver.registerServices();
        FirebaseAuth.getInstance().signInAnonymously();
        Intent link = new Intent(AppDriver.app(), SplashActivity.class)
                .putExtra("arg_view_functionality", Functionality.TIMERS);

        Activity main = follow(AppDriver.open(link));
        assertEquals(MainActivity.class, main.getClass());
        assertShows(main, Functionality.TIMERS);

        // the plain launcher, signed in: the main screen on the alarms tab
        Activity plain = AppDriver.launch();
        assertEquals(MainActivity.class, plain.getClass());
        assertShows(plain, Functionality.ALARMS);
    }

    /**
     * The main screen asks for a review a week after the registration, while the app is in use,
     * and again a month after the last time it asked (here the review service is not there, so
     * the request ends at once and the user counts as asked).
     */
    @Test
    public void userIsAskedForAReviewAfterAWeekAndThenMonthly() throws Exception {
        AppDriver.registerServices();
        AppDriver.continueAsGuest(AppDriver.launch());
        DocumentReference app = FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().getUid()).collection("apps").document("com");
        assertNull(rated(app));

        app.update("registered", DateTimeUtils.dateTimeToIso(LocalDateTime.now().minusDays(8)));
        AppDriver.open(new Intent(AppDriver.app(), MainActivity.class));
        String asked = rated(app);
        assertNotNull(asked);

        AppDriver.open(new Intent(AppDriver.app(), MainActivity.class));
        assertEquals(asked, rated(app));

        app.update("rated", DateTimeUtils.dateTimeToIso(LocalDateTime.now().minusDays(31)));
        AppDriver.open(new Intent(AppDriver.app(), MainActivity.class));
        assertTrue(LocalDateTime.now().minusDays(1).isBefore(DateTimeUtils.parseLocalDateTime(rated(app))));
    }

    private static String rated(DocumentReference app) {
        AppDriver.idle(2);
        return app.get().getResult().toObject(App.class).getRated();
    }

    private static Activity follow(Activity activity) throws ClassNotFoundException {
        for (Activity next = AppDriver.next(activity); next != null; next = AppDriver.next(next)) {
            activity = next;
        }
        return activity;
    }

    /** A tap on the tab's item of the bottom navigation. */
    static void tap(AHBottomNavigation bottom, int position) {
        ViewGroup items = (ViewGroup) bottom.getChildAt(0);
        items.getChildAt(position).performClick();
        AppDriver.idle(3);
    }

    /** The main screen shows the tab's page: pager, bottom navigation, title, page and its button. */
    static void assertShows(Activity main, Functionality tab) {
        ViewPager2 pager = main.findViewById(R.id.viewPager);
        AHBottomNavigation bottom = main.findViewById(R.id.bottomNavigation);
        assertEquals(tab.ordinal(), pager.getCurrentItem());
        assertEquals(tab.ordinal(), bottom.getCurrentItem());
        assertEquals(main.getString(tab.getTitle()), ((MainActivity) main).binding.toolbar.getTitle().toString());
        Fragment page = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (("f" + tab.ordinal()).equals(f.getTag())) {
                page = f;
            }
        }
        assertNotNull(tab + " page", page);
        assertEquals(tab.getInstance().getClass(), page.getClass());
        assertTrue(tab + " page resumed", page.isResumed());
        View fab = main.findViewById(R.id.fab);
        assertEquals(tab.getFabDrawableRes() == null ? View.GONE : View.VISIBLE, fab.getVisibility());
    }
}
