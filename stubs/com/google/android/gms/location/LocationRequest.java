// Stand-in for Google Play services' location API (see LocationServices): the request's settings.
package com.google.android.gms.location;

/**
 * Holds location request settings; unlike Google Play services, these setters store any value
 * without checking it.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;
    long fastestInterval;
    int priority = PRIORITY_HIGH_ACCURACY;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
