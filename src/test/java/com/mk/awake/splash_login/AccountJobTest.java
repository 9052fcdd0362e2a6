/*
 * Drives the settings' account page end to end under Robolectric with the real FirebaseAuth
 * instance, whose current user is process state the tests share. A guest reaches the page from
 * SettingsJobTest's guest main screen, taps the login row and lands on SplashLoginActivity marked
 * for guest linking, where a cancelled Google result leaves the anonymous user in place. A user
 * signed in with a Google credential is launched into MainActivity, signs out from the same page
 * and is routed back through SplashActivity to the login screen.
 */
package com.mk.awake.splash_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.main.MainActivity;
import com.mk.awake.settings.SettingsJobTest;
import com.mk.awake.splash.SplashActivity;
import com.mk.awake.util.SettingsPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The account page of the settings: a guest is offered to log in (linking the guest account), a
 * user signed in with an account signs out and is back at the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AccountJobTest {

    /**
     * Runs after each test, failed ones included, so the FirebaseAuth user of one test never
     * carries into the next.
     */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void guestIsOfferedToLinkAnAccount() throws Exception {
        Activity main = SettingsJobTest.guestMainScreen();
        // Kept to prove later that the same anonymous user survives the cancelled link rather than
        // a new one being created.
        String guest = FirebaseAuth.getInstance().getCurrentUser().getUid();
        SettingsJobTest.openSettings(main);
        SettingsJobTest.tapRow(main, main.getString(SettingsPage.ACCOUNT.getTitleRes()));
        // A guest's account page has no sign-out row; rows returns an empty list when nothing
        // matches.
        assertTrue(SettingsJobTest.rows(main, main.getString(R.string.sign_out)).isEmpty());

        SettingsJobTest.tapRow(main, main.getString(R.string.login_now));
        Intent linking = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashLoginActivity.class.getName(), linking.getComponent().getClassName());
        // The extra defaults to false when absent, so a login screen opened without the linking
        // flag fails here.
        assertTrue(linking.getBooleanExtra("arg_guest_linking", false));
        Activity login = AppDriver.open(linking);

        // the guest's Google sign-in links the account (request 9393), it does not sign in anew
        login.findViewById(R.id.btnLoginGoogle).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // Request code 9393 is what tells the linking sign-in apart from an ordinary one.
        assertEquals(9393, signIn.requestCode);

        // no Google account can sign in here: the guest stays and so does the login screen
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        // Lets the handling of the cancelled result run before the user is checked.
        AppDriver.idle(1);
        assertEquals(guest, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signedInUserSignsOutToTheLoginScreen() throws Exception {
        // Signing in before launch makes the app start with a non-guest user, so launch lands on
        // MainActivity as asserted next.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("id-token", null));
        AppDriver.registerServices();
        Activity main = AppDriver.launch();
        assertEquals(MainActivity.class, main.getClass());
        SettingsJobTest.openSettings(main);
        SettingsJobTest.tapRow(main, main.getString(SettingsPage.ACCOUNT.getTitleRes()));
        // A signed-in user is not offered login, the mirror of the guest check above.
        assertTrue(SettingsJobTest.rows(main, main.getString(R.string.login_now)).isEmpty());

        SettingsJobTest.tapRow(main, main.getString(R.string.sign_out));
        // Sign-out takes effect on the tap itself: the user is null and the main screen finishing
        // with no idling in between.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The splash screen, followed to the activity it leads to, must hand a signed-out app to
        // SplashLoginActivity.
        Activity next = SettingsJobTest.follow(AppDriver.open(restart));
        assertEquals(SplashLoginActivity.class, next.getClass());
        AppDriver.idle(2);
        // The delta is 0, so a login container still partly transparent after the idling fails.
        assertEquals("the sign-in buttons show in full", 1f, next.findViewById(R.id.loginContainer).getAlpha(), 0f);
    }
}
