/*
 * Fills the About screen from the device status in the ConnectionViewModel shared with the host
 * activity. Each non-null DeviceStatus runs setupUI, which writes the app version, version code,
 * install date and build source. The firmware section appears only when the status carries system
 * info, and then shows the firmware version, battery state and serial number. The observer is tied
 * to viewLifecycleOwner, so updates stop when the view is destroyed.
 */
package com.taldera.melmelor.settings.view

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.sample.DeviceStatus
import com.taldera.base.BaseFragment
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.utilities.AppUtils
import com.taldera.base.utilities.formatDate
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.R
import kotlinx.android.synthetic.main.fragment_about_app.*
import org.koin.android.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class AboutFragment : BaseFragment() {
    private val connectionViewModel: ConnectionViewModel by sharedViewModel()
    /**
     * Full month name, two-digit day and four-digit year, then the time on a 24-hour clock.
     */
    private val dateFormat = "MMMM dd yyyy - HH:mm:ss"
    /**
     * Null statuses are skipped, so the screen keeps whatever it last showed.
     */
    private val deviceStatusObserver = Observer<DeviceStatus> { status -> status?.let { setupUI(it) } }

    private fun setupUI(status: DeviceStatus) {
        var version: String? = null
        try {
            val packageInfo = context?.packageManager?.getPackageInfo(
                context?.packageName,
                0
            )
            version = packageInfo?.versionName
            if (version == null) {
                throw NullPointerException()
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            Logger.w(ex)
            // If the package lookup fails, the version shown falls back to "1.0".
            version = "1.0"
        }

        appVersionTextView.text = getString(R.string.about_app_version, version)

        // Locale.US keeps the digits in ASCII whatever the device locale is.
        versionDescriptionTextView.text = String.format(
            Locale.US,
            "Version Code - %d",
            170
        )

        // This assumes the host activity is a HomeActivity. With any other host, the cast throws.
        val firstInstallTime = AppUtils.getFirstInstallTime((activity as HomeActivity))
        installDateTextView.text = getString(
            R.string.about_installed_date,
            firstInstallTime.formatDate(dateFormat)
        )
        buildSourceTextView.text = getString(R.string.about_source_google_play_store)

        // The firmware section is made visible only here and is never hidden again, so it stays
        // shown after a later status without system info.
        status.systemInfoResponseData?.let { system ->
            firmwareInfoLayout.visibility = View.VISIBLE
            firmwareVersionTextView.text = getString(
                R.string.about_firmware_version,
                system.firmwareVersion
            )
            // While charging, a charging label replaces the numeric battery level.
            if (status.batteryChargeState)
                batteryLevelTextView.text = getString(R.string.battery_charging)
            else
                batteryLevelTextView.text =
                    getString(R.string.about_battery_level, status.batteryLevel)

            serialNumberTextView.text = getString(R.string.about_serial_number, system.serialNumber)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        connectionViewModel.deviceStatusLiveData.observe(viewLifecycleOwner, deviceStatusObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
