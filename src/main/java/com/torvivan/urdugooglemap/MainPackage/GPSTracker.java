/*
 * Reads a cached location once, at construction, and exposes it. It never requests updates, so the
 * value is whatever the providers last knew.
 */
package com.torvivan.urdugooglemap.MainPackage;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The user's location: the last known location of the first enabled provider, GPS or network.
 */
public class GPSTracker {
    Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // GPS is tried first. The network provider is used only when GPS is disabled or
                // has no last known location, because location is still null in that case.
                if (location == null && locationManager.isProviderEnabled(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            // Without the location permission there is no location.
            e.printStackTrace();
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // 0 stands for no location. canGetLocation tells that case apart from a real position at
        // 0, 0.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
