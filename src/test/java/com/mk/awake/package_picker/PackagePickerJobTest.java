/*
 * Drives the alarm's app picker through Robolectric. Before each test two fake apps are installed
 * in the shadow package manager. The guest's 07:00 alarm is opened to its close page, and the
 * picker activity it starts for a result is opened by hand. The test searches, taps an app, and
 * feeds the picker's result back to the main screen, whose page then shows the chosen app; tap,
 * waitFor and shown come from SoundPickerJobTest.
 */
package com.mk.awake.package_picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.music_picker.SoundPickerJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app picker: from an alarm's close page, "start app" lists the installed apps, a search
 * narrows them by name, and the app tapped becomes the one the alarm starts on close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PackagePickerJobTest {

    @Before
    public void deviceWithTwoApps() {
        // Only "Radio Ten" contains "radio", so the search below leaves one of the two.
        install("org.example.radio", "Radio Ten");
        install("org.example.news", "Morning News");
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void appPickedOnTheClosePageIsTheAlarmsStartApp() throws Exception {
        AppDriver.registerServices();
        Activity main = AppDriver.continueAsGuest(AppDriver.launch());
        SoundPickerJobTest.tap(main, "07:00");
        SoundPickerJobTest.tap(main, main.getString(R.string.close));
        SoundPickerJobTest.tap(main, main.getString(R.string.start_app));

        // Robolectric records the picker's start rather than running it, so the picker is opened
        // by hand from the recorded intent, which receiveResult reuses at the end.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(started);
        Activity picker = AppDriver.open(started.intent);
        assertEquals(PackagePickerActivity.class, picker.getClass());
        SoundPickerJobTest.waitFor(() -> SoundPickerJobTest.shown(picker, "Radio Ten") != null
                && SoundPickerJobTest.shown(picker, "Morning News") != null);

        // the search (the search bar over the toolbar) narrows the list by the apps' names
        Toolbar toolbar = picker.findViewById(R.id.toolbar);
        // True only when the toolbar menu holds the search item and handles it.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        // The first EditText that is shown is used, so hidden ones inside the search view are
        // skipped.
        firstEditText(picker.findViewById(R.id.searchView)).setText("radio");
        SoundPickerJobTest.waitFor(() -> SoundPickerJobTest.shown(picker, "Morning News") == null);

        SoundPickerJobTest.tap(picker, "Radio Ten");
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("org.example.radio", result.getStringExtra("result_package_name"));

        // Hands the picker's result to main as the reply to the recorded request.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        SoundPickerJobTest.waitFor(() -> SoundPickerJobTest.shown(main, "Radio Ten") != null);
        assertNull(SoundPickerJobTest.shown(main, main.getString(R.string.none)));
    }

    private static void install(String packageName, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        // With nonLocalizedLabel set, loadLabel returns this text without any resources, giving
        // the name the test looks for.
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        shadowOf(AppDriver.app().getPackageManager()).installPackage(info);
    }

    private static EditText firstEditText(View root) {
        // Searches depth-first in child order; isShown is false if the view or any ancestor is not
        // visible, and null comes back when no shown EditText exists.
        if (root instanceof EditText && root.isShown()) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
