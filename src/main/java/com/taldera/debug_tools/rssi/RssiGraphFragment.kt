/*
 * Shows an RSSI scan on a GraphView chart by observing the view model's scan results, line series
 * and frequency bar series and adding them to the graph or removing them. The first result after a
 * view is created or the graph is cleared installs the axis label formatter and fixed viewport
 * bounds from that result's band, and requests frequency bars once. Every result requests graph
 * lines. The boundsInitialized flag is the shared state that gates this setup. The Koin module
 * lives from onCreate to onDestroy, and landscape orientation is forced from view creation until
 * destruction.
 */
package com.taldera.debug_tools.rssi

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.taldera.android.sdk.transport.responses.RssiScanResult
import com.taldera.base.ToolbarFragment
import com.taldera.base.connection.ConnectionViewModel
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.debug_tools.R
import com.taldera.debug_tools.di.rssiModule
import com.taldera.debug_tools.rssi.RssiViewModel.FrequencyBarType.BOTH
import com.taldera.debug_tools.rssi.RssiViewModel.FrequencyBarType.CONTROL
import com.taldera.debug_tools.rssi.RssiViewModel.FrequencyBarType.DATA
import com.taldera.debug_tools.rssi.RssiViewModel.LineSeriesType.NORMAL
import com.taldera.debug_tools.rssi.RssiViewModel.LineSeriesType.OLD
import com.taldera.debug_tools.rssi.RssiViewModel.LineSeriesType.PEAK
import com.jjoe64.graphview.DefaultLabelFormatter
import com.jjoe64.graphview.series.BarGraphSeries
import com.jjoe64.graphview.series.LineGraphSeries
import kotlinx.android.synthetic.main.fragment_rssi_graph.*
import unnamed.RssiScanBandAction
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.parameter.parametersOf
import java.util.Locale

class RssiGraphFragment : ToolbarFragment() {


    /**
     * Stays false until a scan result has set the formatter, the viewport and the bar request; a
     * clear or a new view resets it, so the next result redoes that setup.
     */
    private var boundsInitialized = false
    /**
     * The injected manager receives the host activity as its parameter.
     */
    private val alertManager: AlertManager by inject { parametersOf(activity) }
    internal val rssiViewModel: RssiViewModel by viewModel()
    private val connectionViewModel: ConnectionViewModel by sharedViewModel()
    /**
     * Looked up lazily, on first use, which happens in the dialog callbacks that pop the back
     * stack.
     */
    internal val navController: NavController by lazy { findNavController() }

    /**
     * Add a particular bar series to the graph based on the frequencyBarType it specifies
     * @param series a list of pairs of frequencyBarType and barGraphSeries that return from the viewModel
     */
    private fun addFrequencyBar(series: List<Pair<RssiViewModel.FrequencyBarType, BarGraphSeries<*>>>) {
        // Colors need a context, so nothing is added while the fragment has no activity.
        val hostActivity = activity ?: return
        series.forEach { (type, series) ->
            if (!series.isEmpty) {
                when (type) {
                    CONTROL -> series.color = ContextCompat.getColor(hostActivity, R.color.control_channel)
                    DATA -> series.color = ContextCompat.getColor(hostActivity, R.color.data_channel)
                    BOTH -> series.color = ContextCompat.getColor(hostActivity, R.color.control_data_channel)
                }
                series.spacing = 100
                graphView.addSeries(series)
            }
        }
    }

    /**
     * Add or remove a particular graphSeries from the graph based on the type of lineSeries it is
     * @param lineSeriesType the lineSeriesType that returns from the viewModel
     * @param series the lineGraphSeries that returns from the viewModel
     */
    private fun addOrRemoveLineSeries(lineSeriesType: RssiViewModel.LineSeriesType, series: LineGraphSeries<*>) {
        // Returns early without touching the graph when no activity is attached, even for an OLD
        // series.
        val hostActivity = activity ?: return
        when (lineSeriesType) {
            NORMAL -> {
                series.color = ContextCompat.getColor(hostActivity, R.color.scan)
                graphView.addSeries(series)
            }
            PEAK -> {
                series.color = ContextCompat.getColor(hostActivity, R.color.peak)
                graphView.addSeries(series)
            }
            // An OLD series is only removed, so it gets no color.
            OLD -> graphView.removeSeries(series)
        }
    }

    /**
     * Applies setup only for the first result after a reset, then hands every result to the view
     * model, whose line and bar series come back through the observers in onViewCreated.
     */
    private fun updateGraph(result: RssiScanResult) {
        if (!boundsInitialized) {
            val minBand = result.getMinBandKhz()
            val maxBand = result.getMaxBandKhz()


            //set frequency formatting for mhz bands
            graphView.gridLabelRenderer.labelFormatter = object : DefaultLabelFormatter() {
                override fun formatLabel(value: Double, isValueX: Boolean): String {
                    return if (isValueX) {
                        // Labels arrive in kHz; for example, 433920 becomes 433 here.
                        val mhzValue = value.toInt() / MHZ_TO_KHZ_MULTIPLIER
                        //The first 5 MHz multiple at or above the band start is labeled with its unit
                        if (mhzValue.toDouble() == Math.ceil((minBand / MHZ_TO_KHZ_MULTIPLIER) / 5.0) * 5) {
                            String.format(Locale.US, "%d MHz", mhzValue)
                        } else {
                            String.format(Locale.US, "%.2f", value / MHZ_TO_KHZ_MULTIPLIER)
                        }
                    } else {
                        // Only the top of the Y range gets a unit; other Y values use the default
                        // formatting.
                        if (value == 0.0) {
                            "0 dB"
                        } else {
                            super.formatLabel(value, false)
                        }
                    }
                }
            }

            //set the X axis to bound by the scan range
            graphView.viewport?.apply {
                // Manual bounds stop the graph from rescaling to its data: X spans the scanned
                // band in kHz and Y spans -105 to 0.
                isXAxisBoundsManual = true
                isYAxisBoundsManual = true
                setMinX(minBand.toDouble())
                setMaxX(maxBand.toDouble())
                setMinY(-105.0)
                setMaxY(0.0)
                isScalable = true
            }

            // Bars are requested once per setup, while lines are requested for every result.
            rssiViewModel.parseResultForFrequencyBars(result)
            boundsInitialized = true
        }

        rssiViewModel.parseResultForGraphLines(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded per fragment instance and unloaded again in onDestroy.
        loadKoinModules(rssiModule)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_rssi_scan, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before inflation and reset to unspecified in onDestroy.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        return inflater.inflate(R.layout.fragment_rssi_graph, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        unloadKoinModules(rssiModule)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear_graphs -> {
                // Together with removing every series, this makes the next result rebuild the
                // bounds and bars from scratch.
                boundsInitialized = false
                rssiViewModel.clearGraph()
                graphView.removeAllSeries()
            }
            R.id.action_toggle_legend -> {
                // INVISIBLE keeps the legend's layout space, so the graph does not resize when it
                // is toggled.
                val newVisibility = if (legendLayout.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                legendLayout.visibility = newVisibility
            }
        }
        // The superclass result is returned even for the two items handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new view has a fresh graph, so the next result must set it up again.
        boundsInitialized = false
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed; null
        // values are ignored.
        rssiViewModel.scanResult.observe(viewLifecycleOwner, Observer {
            it?.let { updateGraph(it) }
        })
        rssiViewModel.lineGraphSeries.observe(viewLifecycleOwner, Observer { it?.let { (lineSeriesType, series) -> addOrRemoveLineSeries(lineSeriesType, series) } })
        rssiViewModel.barGraphSeries.observe(viewLifecycleOwner, Observer { it?.let { addFrequencyBar(it) } })
        rssiViewModel.onScanResultsError.observe(viewLifecycleOwner, Observer {
            // Only a true value shows the error dialog; false or null does nothing.
            if (it == true) {
                alertManager.showGenericAlertDialog(getString(R.string.rssi_scan_error_title), getString(R.string.rssi_scan_error_message))
            }
        })

        // A connected device gets a three-button choice. The UHF button carries RssiScanBandAction
        // with 1, VHF carries it with 0, and cancel leaves the screen.
        if (connectionViewModel.isConnectedToTaldeRa) {
            alertManager.showGenericAlertDialog(DialogType.TRIPLE_BUTTONS,
                    getString(R.string.rssi_scan_title),
                    null, false,
                    getString(R.string.rssi_uhf), RssiScanBandAction(1, this),
                    getString(R.string.cancel), { navController.popBackStack() },
                    getString(R.string.rssi_vhf), RssiScanBandAction(0, this))
        } else {
            // Without a connection, closing the warning leaves the screen.
            alertManager.showGenericAlertDialog(getString(R.string.warning_connection_title), getString(R.string.warning_connection_message), { navController.popBackStack() })
        }
    }

    companion object {
        /**
         * Divides kHz values into MHz for the X axis labels.
         */
        const val MHZ_TO_KHZ_MULTIPLIER = 1000
    }

}
