/*
 * Runs the onboarding permissions screen and moves on to the pair screen once the needed
 * permissions are held. When the view is created, and on each Next tap, it asks PermissionManager
 * whether every onboarding permission is already granted. If any is missing it requests the absent
 * location and contacts permissions. The result callback then navigates if location was granted,
 * or shows an alert once the system will no longer prompt.
 */
package com.taldera.onboarding.permissions

import android.Manifest
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.PermissionManager
import com.taldera.onboarding.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Ties the request to its result: onRequestPermissionsResult ignores any callback carrying a
 * different code.
 */
private const val PERMISSIONS_REQUEST_CODE = 888

internal class PermissionsFragment : Fragment() {

    // region Properties
    private val permissionManagerLazy: PermissionManager by inject()
    /**
     * The Koin lazy injection resolves on first access, so the activity passed as a parameter is
     * the one attached when the alert is first needed.
     */
    private val alertManagerLazy: AlertManager by inject { parametersOf(activity) }
    internal val permissionManager: PermissionManager get() = permissionManagerLazy
    // endregion

    // region Lifecycle
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_permissions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips this screen straight away when nothing is missing; the click listener below is
        // still set up.
        if (permissionManager.hasAllOnboardingPermissions()) {
            navigateToPairFragment()
        }
        view.findViewById<Button>(R.id.nextButton).setOnClickListener {
            // Checks again on each tap, since permissions may have changed in system settings
            // while this screen was open.
            if (permissionManager.hasAllOnboardingPermissions()) {
                navigateToPairFragment()
            } else {
                requestMissingPermissions()
            }
        }
    }

    // endregion

    // region Private Functions
    private fun navigateToPairFragment() {
        findNavController().navigate(R.id.action_permissionFragment_to_pairFragment)
    }
    // endregion

    // region Permission Helpers

    /**
     * Requests any missing location and contacts permissions.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun requestMissingPermissions() {
        val permissionsList = mutableListOf<String>()

        // Builds only the permissions still missing; for example, with location missing and
        // contacts granted the array holds just ACCESS_FINE_LOCATION.
        if (!permissionManager.hasLocationPermission()) {
            permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (!permissionManager.hasContactsPermission()) {
            // Contacts access asks for two permissions together, READ_CONTACTS and GET_ACCOUNTS.
            permissionsList.add(Manifest.permission.READ_CONTACTS)
            permissionsList.add(Manifest.permission.GET_ACCOUNTS)
        }

        // Request all missing permissions
        val permissionArray = permissionsList.toTypedArray()
        // The Fragment version of requestPermissions sends its result back to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(permissionArray, PERMISSIONS_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {

            // Reads the current state from PermissionManager rather than grantResults, and only
            // location decides whether to navigate.
            if (permissionManager.hasLocationPermission()) {
                navigateToPairFragment()
            } else {

                // After a denial, false here means the system will no longer show the prompt, so
                // an alert is shown; otherwise the next tap on the button asks again.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    alertManagerLazy.showLocationPermissionsDisabledAlert()
                }
            }

            val contactsGranted = permissionManager.hasContactsPermission()
        }
    }
    // endregion
}
