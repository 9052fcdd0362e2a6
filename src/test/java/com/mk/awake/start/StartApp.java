package com.mk.awake.start;

import android.app.Activity;

import com.mk.awake.AppDriver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): Robolectric creates the manifest's application, then this opens
 * the launcher activity and follows the activities it starts, saves a screenshot of the one that
 * shows to target/screenshot.png and prints its name. With -Dstart.guest=true it then taps
 * "Continue as guest" and does the same for the screen that follows (target/screenshot-guest.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("application: " + AppDriver.app().getClass().getName());
        AppDriver.registerServices();
        Activity activity = AppDriver.launch();
        show(activity, "screenshot");
        if (Boolean.getBoolean("start.guest")) {
            show(AppDriver.continueAsGuest(activity), "screenshot-guest");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        File file = AppDriver.screenshot(activity, name);
        System.out.println("showing: " + activity.getClass().getName());
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
