/*
 * Shared setup for the cases that run the app against local data. Before each case it starts a
 * PlacesServer on stubs/places/places.tsv, publishes its address in places.url, places the user
 * and makes image loading fail at once; after each case it stops the server. The static helpers
 * follow an activity to the screen it started, read every text on a screen, and wait for
 * background work while running the main looper.
 */
package com.torvivan.urdugooglemap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Paths;

import places.PlacesServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' host part: the Places stand-in for the tests that extend this, the user's place, what a
 * screen shows and waiting for it.
 */
public class Screens {
    /**
     * Each case gets one server, created in startPlaces and stopped in stopPlaces; a case may stop
     * it earlier.
     */
    protected PlacesServer places;

    /** Starts the Places stand-in on the shipped data, points places.url at it and locates the user. */
    @Before
    public void startPlaces() throws IOException {
        places = new PlacesServer(Paths.get("stubs/places/places.tsv"), 0);
        // Port 0 is passed in, so the real port is read back from the server to build the address.
        System.setProperty("places.url", "http://127.0.0.1:" + places.port() + "/");
        locate();
        // Picasso allows one singleton per process. The first call sets it, and later calls throw
        // IllegalStateException, which is caught below, leaving the first instance in place.
        try {
            // Place photos come from the real service, which is not reached here.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
                public Response load(Uri uri, int networkPolicy) throws IOException {
                    // Every image load fails at once, so Picasso never goes to the network.
                    throw new IOException("offline");
                }

                public void shutdown() {
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
        }
    }

    @After
    public void stopPlaces() {
        places.stop();
    }

    /** The user allows the location and stands in Saddar, Karachi, near the places of the data. */
    public static void locate() {
        // Granting the permission here keeps MainActivity from asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.86);
        here.setLongitude(67.01);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is enabled and has a last known location, so GPSTracker takes GPS first and stops
        // there.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Starts the screen that the activity has just opened, once checked that it is that screen. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the case when the last action opened a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen is shown as after a real launch.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts of every TextView on the screen, one a line. */
    public static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    static void collect(View view, StringBuilder texts) {
        // Buttons and EditTexts are TextViews too, so their texts are collected as well.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // The walk is depth first, in child order, so texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition is met, while background tasks go on; 10 s at most. */
    public static void await(Condition condition) throws InterruptedException {
        // The condition is checked first, so a met condition returns at once. Otherwise the loop
        // sleeps 20 ms a round until 10000 ms have passed.
        for (long end = System.currentTimeMillis() + 10000; !condition.met(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Work that background tasks post to the main thread runs here, which is what lets the
            // condition become true.
            ShadowLooper.idleMainLooper();
        }
    }
}
