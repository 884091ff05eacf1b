/*
 * Fixes are published only while the owning tracker is running. cachedLocation is shared with
 * GpsLocationListener, so a fix from either source becomes the distance base for the next one.
 * Coarse fixes only update the next-best fields, and fixes without accuracy are published
 * unfiltered.
 */
package com.alnemex.ui;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Publishes network fixes into the ScreenManager globals, preferring accurate fixes and ignoring
 * ones that arrive soon after a GPS fix.
 */
class NetworkLocationListener implements LocationListener {

    final LocationTracker owner;

    NetworkLocationListener(LocationTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        boolean recentGpsFix = false;
        // Stored before the running and null checks, so the time advances even for fixes that are
        // not published.
        owner.networkFixTime = location.getTime();
        // A GPS fix newer than gpsTimeDifference milliseconds suppresses accepting this network
        // fix as the current position.
        if (System.currentTimeMillis() - owner.gpsFixTime < ScreenManagerAppInterface.gpsTimeDifference) {
            // Example: with gpsTimeDifference 30000 and a GPS fix 10000 ms old, 10000 < 30000, so
            // this fix is held back; while gpsFixTime is still 0, the difference is the whole
            // epoch time and the flag stays false.
            recentGpsFix = true;
        }
        if ((owner.running) && (location != null)) {
            ScreenManager.isGPS_GPRSAvailable = true;
            if (location.hasAccuracy()) {
                // An accurate fix inside the GPS window falls through to the next-best branches
                // below instead of being published.
                if (((location.getAccuracy() < ScreenManagerAppInterface.GPRSAccuracy)) && (recentGpsFix != true)) {
                    if (owner.cachedLocation != null) {
                        float distance = location.distanceTo(owner.cachedLocation);
                        // Example: with minimumDistanceGPRS 50, a fix 30 m from the cached one is
                        // dropped and one 80 m away replaces it.
                        if (distance > ScreenManagerAppInterface.minimumDistanceGPRS) {
                            ScreenManager.currLat = location.getLatitude();
                            ScreenManager.currLong = location.getLongitude();
                            owner.cachedLocation = location;
                            ScreenManagerAppInterface.locationfilled = true;
                        }
                    } else {
                        owner.cachedLocation = location;
                        ScreenManager.currLat = location.getLatitude();
                        ScreenManager.currLong = location.getLongitude();
                        ScreenManagerAppInterface.locationfilled = true;
                    }
                } else if (owner.gpsFixTime == 0) {
                    if ((ScreenManager.currLat == 0) && (ScreenManager.currLong == 0)) {
                        ScreenManagerAppInterface.nextBestAccuracyGPRS = location.getAccuracy();
                        ScreenManager.nextBestcurrLat = location.getLatitude();
                        ScreenManager.nextBestcurrLong = location.getLongitude();
                    }
                } else if (owner.gpsFixTime != 0) {
                    // Once any GPS fix has arrived, only the accuracy is recorded and the
                    // next-best coordinates are left as they are.
                    ScreenManagerAppInterface.nextBestAccuracyGPRS = location.getAccuracy();
                }
            }
            // location has no accuracy information
            else {
                // With no accuracy to filter on, the fix is published at once, even inside the GPS
                // window and without a distance check.
                ScreenManager.currLat = location.getLatitude();
                ScreenManager.currLong = location.getLongitude();
                ScreenManagerAppInterface.locationfilled = true;
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
