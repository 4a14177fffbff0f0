/*
 * Logs a warning with the exception's localized message whenever the Play Services task it is
 * attached to fails.
 */
package app.geofence

import com.google.android.gms.tasks.OnFailureListener
import com.taldera.android.sdk.logs.Logger

object LastKnownLocationFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.w("Failed to get last known location: %s", e.localizedMessage)
    }
}
