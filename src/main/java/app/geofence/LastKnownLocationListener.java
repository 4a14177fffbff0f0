/*
 * Receives the result of a last-known-location task as a raw Object, casts it to Location and
 * forwards it to GPSLocationManager.INSTANCE.reportLocation with false as the second argument. A
 * null result, given when no location is known, is only logged.
 */
package app.geofence;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.taldera.android.sdk.logs.Logger;
import com.taldera.map.managers.GPSLocationManager;

public final class LastKnownLocationListener<TResult> implements OnSuccessListener {
    public static final LastKnownLocationListener INSTANCE = new LastKnownLocationListener();

    @Override
    public final void onSuccess(Object object) {
        Location loc = (Location) object;
        if (loc == null) {
            Logger.d("Last known location was null");
            return;
        }
        Logger.v("Got last known location from: %s", loc.getProvider());
        GPSLocationManager.INSTANCE.reportLocation(loc, false);
    }
}
