/*
 * Screen that lists diagnostic logs and offers menu actions to clear or send them and to request
 * or reset Bluetooth values through DiagnosticLogsViewModel. onViewCreated attaches the adapter to
 * the RecyclerView, then observes two LiveData streams for the lifetime of the view. Each new log
 * list replaces the adapter's contents and scrolls to the newest row. Each export Uri opens a
 * chooser for an email that carries the file as an attachment. The adapter must exist before
 * either observer fires, so it is created before observe is called.
 */
package com.taldera.debug_tools.logs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.BaseFragment
import com.taldera.base.debug_tools.model.DiagnosticLog
import com.taldera.base.utilities.deviceName
import com.taldera.base.utilities.deviceSdkLevel
import com.taldera.debug_tools.R
import org.koin.android.viewmodel.ext.android.viewModel

class DiagnosticLogFragment : BaseFragment() {

    private val viewModel by viewModel<DiagnosticLogsViewModel>()
    /**
     * Set in onViewCreated. logsObserver and scrollDown both use it, so reaching them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var logsAdapter: DiagnosticLogAdapter

    private val logsObserver = Observer<List<DiagnosticLog>> {
        // Null emissions are ignored. A list is shown first and then scrolled to its end so the
        // newest entries are visible.
        it?.let {
            logsAdapter.updateLogs(it)
            scrollDown()
        }
    }

    private val exportUriObserver = Observer<Uri> {
        it?.let { sendLogsEmail(it) }
    }

    private fun scrollUp() {
        requireView().findViewById<RecyclerView>(R.id.diagnosticsRecyclerView).scrollToPosition(0)
    }

    private fun scrollDown() {
        with(requireView().findViewById<RecyclerView>(R.id.diagnosticsRecyclerView)) {
            // The last index is itemCount minus one, so with 5 logs this scrolls to position 4.
            scrollToPosition(logsAdapter.itemCount - 1)
        }
    }

    private fun sendLogsEmail(fileUri: Uri) {
        // Device name and SDK level fill the string resource's placeholders along with fixed
        // values, and the result is inserted into the email message text.
        val bodyText = getString(
            R.string.report_pairing_issue_device_info,
            deviceName(),
            deviceSdkLevel(),
            "1.4.2",
            170
        )
        with(Intent(Intent.ACTION_SEND)) {
            // The message/rfc822 type narrows the chooser to apps that handle email-style
            // messages.
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("help@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.diagnostics_subject))
            putExtra(Intent.EXTRA_TEXT, getString(R.string.diagnostics_email_message, bodyText))
            putExtra(Intent.EXTRA_STREAM, fileUri)
            // The chooser is started inside try so that, when no app can handle the intent, a
            // toast is shown instead of crashing.
            try {
                startActivity(Intent.createChooser(this, getString(R.string.send_email)))
            } catch (ex: ActivityNotFoundException) {
                activity?.let { it.showToast(getString(R.string.no_email_clients)) }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_diagnostic_logs, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu is not invoked and the menu actions never appear.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_diagnostic_log, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear_logs -> viewModel.clearLogs()
            R.id.action_send_logs -> viewModel.sendLogs()

            R.id.action_request_bluetooth -> viewModel.requestBluetoothValues()

            R.id.action_reset_blueooth -> viewModel.resetBluetoothValues()
        }
        // Every item falls through to the superclass result, so the return value does not report
        // whether the item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logsAdapter = DiagnosticLogAdapter()
        with(requireView().findViewById<RecyclerView>(R.id.diagnosticsRecyclerView)) {
            layoutManager = LinearLayoutManager(context)
            adapter = logsAdapter
        }
        requireView().findViewById<FrameLayout>(R.id.upButtonLayout).setOnClickListener { scrollUp() }
        requireView().findViewById<FrameLayout>(R.id.downButtonLayout).setOnClickListener { scrollDown() }
        // Using viewLifecycleOwner ties both observations to the view. They stop when the view is
        // destroyed and are registered again, with a fresh adapter, if the view is recreated.
        viewModel.diagnosticLogs.observe(viewLifecycleOwner, logsObserver)
        viewModel.logsExportFile.observe(viewLifecycleOwner, exportUriObserver)
    }
}
