package com.taldera.base.managers

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Manager class used to check for and request permissions
 * for various things the app needs to work properly
 */
class PermissionManager(private val context: Context) {


    /**
     * Request codes are kept distinct so onRequestPermissionsResult can tell which request its
     * results belong to.
     */
    companion object {
        const val PERMISSION_LOCATION_CODE = 101
        const val PERMISSION_READ_CONTACT_CODE = 102
        const val PERMISSION_BACKGROUND_LOCATION_CODE = 103
    }


    /**
     * Checks if the app has an access fine location
     * permission
     *
     * @return true if app has permission, false otherwise
     */
    fun hasLocationPermission(): Boolean {
        // ContextCompat makes this check usable on every API level, not only on devices that grant
        // at runtime.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if the app has an camera permission
     *
     * @return true if app has permission, false otherwise
     */
    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if the app has an write external storage permission
     *
     * @return true if app has permission, false otherwise
     */
    fun hasWriteExternalStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if the app has an read contacts permission
     *
     * @return true if app has permission, false otherwise
     */
    fun hasContactsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Checks if the app has all of the permissions needed
     * for onboarding
     *
     * @return true if app has all permissions, false otherwise
     */
    fun hasAllOnboardingPermissions(): Boolean {
        // Onboarding needs only location and contacts; camera, storage and background location are
        // not required here.
        return hasLocationPermission() &&
                hasContactsPermission()
    }


    /**
     * Requests the ACCESS_FINE_LOCATION permission on
     * devices >= 23 (Marshmallow)
     *
     * @param activity The Activity requesting the permission
     * @param requestCode The request code
     */
    @TargetApi(23)
    fun requestLocationPermission(activity: Activity, requestCode: Int) {
        // Activity.requestPermissions exists only from API 23; TargetApi silences lint but adds no
        // version check, so callers must guard older devices.
        activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), requestCode)
    }

    /**
     * Requests the CAMERA permission on
     * devices >= 23 (Marshmallow)
     *
     * @param activity The Activity requesting the permission
     * @param requestCode The request code
     */
    @TargetApi(23)
    fun requestCameraPermission(activity: Activity, requestCode: Int) {
        activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
    }

    /**
     * Requests the READ_CONTACTS permission on
     * devices >= 23 (Marshmallow)
     *
     * @param activity The Activity requesting the permission
     * @param requestCode The request code
     */
    @TargetApi(23)
    fun requestContactPermission(activity: Activity, requestCode: Int) {
        activity.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), requestCode)
    }

    /**
     * Requests the CAMERA permission on
     * devices >= 23 (Marshmallow)
     *
     * @param fragment The Fragment requesting the permission
     * @param requestCode The request code
     */
    @TargetApi(23)
    fun requestCameraPermission(fragment: Fragment, requestCode: Int) {
        // Results of a Fragment request arrive in the fragment's onRequestPermissionsResult, not
        // the activity's.
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
    }

    /**
     * Requests the READ_CONTACTS permission on
     * devices >= 23 (Marshmallow)
     *
     * @param fragment The Fragment requesting the permission
     * @param requestCode The request code
     */
    @TargetApi(23)
    fun requestContactPermission(fragment: Fragment, requestCode: Int) {
        fragment.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), requestCode)
    }

    /**
     * Requests the ACCESS_BACKGROUND_LOCATION permission
     * on devices >= 23 (Marshmallow)
     *
     * @param activity The Activity requesting the permission
     * @param requestCode The request code
     */
    @TargetApi(23)
    fun requestBackgroundLocationPermission(activity: Activity, requestCode: Int) {
        // The result comes back with this requestCode, which callers pass as
        // PERMISSION_BACKGROUND_LOCATION_CODE.
        activity.requestPermissions(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), requestCode)
    }


    /**
     * Checks if the app has an background access location
     * permission
     *
     * @return true if app has permission, false otherwise
     */
    fun hasBackgroundLocationPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return hasLocationPermission()
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Check if the user granted all of the permissions that were
     * requested
     *
     * @param grantResults the results to check
     * @return true if all permissions where granted, false otherwise
     */
    fun allPermissionsWereGranted(grantResults: IntArray): Boolean {
        // An empty array yields true. Callers that must tell a cancelled request, which arrives
        // with empty results, from a granted one have to check the size first.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {

                return false
            }
        }
        return true
    }
}
