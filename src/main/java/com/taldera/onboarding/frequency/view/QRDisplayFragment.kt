/*
 * Shows the QR codes built from the activity-scoped FrequencyViewModel in a ViewPager and lets the
 * user email them from the overflow menu. The pager listener writes selectedIndex, and both share
 * paths read it. The share action passes the QR data and selectedIndex to
 * QrGenerator.createQrImageUris inside uiScope, then sends the resulting URIs to
 * sendEmailWithQrImages. The same export runs again from onRequestPermissionsResult when request
 * code 293 returns with write-storage permission held.
 */
package com.taldera.onboarding.frequency.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.taldera.base.CoroutineFragment
import com.taldera.base.frequency.FrequencyViewModel
import com.taldera.base.frequency.QrGenerator
import com.taldera.base.managers.PermissionManager
import com.taldera.onboarding.R
import com.taldera.onboarding.frequency.adapter.QrPagerAdapter
import kotlinx.android.synthetic.main.fragment_qr_code_display.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * This class renders a viewpager loaded with simple images each displaying a QR code.
 * The parameter passed to this list is given by the frequency view model instance
 * that is based on the parent activity of this fragment.
 *
 * It also lets the user share the QR codes by email through the overflow menu.
 */
class QRDisplayFragment : CoroutineFragment() {

    companion object {}

    lateinit var title: String
    /**
     * Zero-based pager page, starting at 0. onPageSelected updates it, the share paths read it,
     * and onViewCreated uses it to restore the pager position when the view is rebuilt.
     */
    private var selectedIndex = 0

    /** Lazily injected QR generator */
    internal val qrGenerator: QrGenerator by inject()

    /**
     * Scoped to the host activity, so QR data placed in this view model by another fragment of
     * that activity is visible here.
     */
    internal val viewModel: FrequencyViewModel by sharedViewModel()

    private val permissionManager: PermissionManager by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.qr_share_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_code_display, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            uiScope.launch {
                sendEmailWithQrImages(qrGenerator.createQrImageUris(viewModel.createQrData(), selectedIndex))
            }
            // Returning true marks the share item as handled; any other item falls through to the
            // superclass.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Resume the QR export once the write storage permission has been granted
        if (requestCode == 293
            && permissionManager.hasWriteExternalStoragePermission()
        ) {
            // Repeats the share path only when both the request code and the granted permission
            // match; every other result goes to the superclass.
            uiScope.launch {
                sendEmailWithQrImages(qrGenerator.createQrImageUris(viewModel.createQrData(), selectedIndex))
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title later becomes the email subject. The !! throws if frequencyQrData has no value
        // when the view is created.
        title = getString(
            if (viewModel.frequencyQrData.value!!.isUseOnly) R.string.deploy_use_only_config
            else R.string.deploy_service_user_config
        )

        // The pager is looked up through the activity's views, and the safe calls skip pager setup
        // if it is not found.
        val viewPager = activity?.findViewById<ViewPager>(R.id.qrViewPager)
        viewPager?.adapter =
            QrPagerAdapter(
                activity as Context,
                viewModel.createQrData(),
                qrGenerator
            )

        // Restores the last page when the view is recreated; on first creation this is page 0.
        viewPager?.currentItem = selectedIndex;

        viewPager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Converts to one-based numbering: position 2 of 5 codes shows 3 and 5 in
                // qr_count_format.
                selectedIndex = position
                positionTextView.text =
                    getString(R.string.qr_count_format, position + 1, qrViewPager.adapter?.count)
            }
        })

        // The counter is shown only when there is more than one QR entry.
        if (viewModel.createQrData().size > 1) {
            positionTextView.text = getString(R.string.qr_count_format, selectedIndex + 1, qrViewPager.adapter?.count)
            positionTextView.visibility = View.VISIBLE
        }
    }

    /** Opens an email chooser with the given QR images attached */
    internal fun sendEmailWithQrImages(imageUris: List<Uri>?) {
        // Three URIs give ACTION_SEND_MULTIPLE with an ArrayList stream. One URI gives ACTION_SEND
        // with a single stream. A null or empty list gives ACTION_SEND with no attachment.
        val intent = Intent(if ((imageUris?.size ?: 0) > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        if (imageUris != null && imageUris.size > 1) intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(imageUris))
        else imageUris?.forEach { intent.putExtra(Intent.EXTRA_STREAM, it) }
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)))
        } catch (e: ActivityNotFoundException) {
            activity?.let {
                it.showToast(getString(R.string.no_email_clients), Toast.LENGTH_LONG)
            }
        }
    }
}
