/*
 * Starts the app as a device would: it asks the package manager for the launch intent and runs
 * that activity through create, start and resume. It starts no places server, so the printed
 * places.url is whatever the system property holds, or the fallback text.
 */
package com.torvivan.urdugooglemap;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start, not a test: Robolectric is the host here. It starts the activity that the
 * launcher intent names and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // Runs the tasks posted to the main thread during startup, so the screen is complete
        // before its texts are read.
        ShadowLooper.idleMainLooper();
        System.out.println("places.url: " + System.getProperty("places.url", "(the real service)"));
        // Prints the title, the activity's class name and every TextView's text, one per line.
        System.out.println("== " + activity.getTitle() + " (" + screen.getSimpleName() + ")\n" + Screens.texts(activity));
    }
}
