/*
 * Shows location log history as a scatter graph locked to landscape, with time on the x axis and
 * call sign rows on the y axis. The fragment observes LiveData from LocationHistoryViewModel: raw
 * log lists go back to the view model, and the graph is drawn only from the pair of point arrays
 * published on locationData, with separate streams for the row count, an export Uri and tap
 * messages. Graph and series setup in onViewCreated must happen before the observers are
 * registered, because the data observer writes into the lateinit series created there. Menu items
 * either clear logs after a confirmation dialog or start an export, and taps on points are passed
 * to the view model.
 */
package com.taldera.debug_tools.location

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.taldera.base.ToolbarFragment
import com.taldera.base.debug_tools.model.LocationLog
import com.taldera.base.managers.AlertManager
import com.taldera.base.managers.DialogType
import com.taldera.debug_tools.R
import com.jjoe64.graphview.DefaultLabelFormatter
import com.jjoe64.graphview.Viewport
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.DataPointInterface
import com.jjoe64.graphview.series.OnDataPointTapListener
import com.jjoe64.graphview.series.PointsGraphSeries
import com.jjoe64.graphview.series.Series
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_location_history.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions", "MagicNumber", "NestedBlockDepth")
class LocationHistoryFragment : ToolbarFragment(), OnDataPointTapListener {


    /**
     * Resolved lazily with the current activity as a parameter, so its one use below sits inside
     * activity?.let.
     */
    private val alertManager: AlertManager by inject { parametersOf(activity) }


    internal val viewModel: LocationHistoryViewModel by viewModel()


    /**
     * Each series is created once in onViewCreated and reused on every update; resetData swaps its
     * points rather than building a new series.
     */
    private lateinit var userLocationSeries: PointsGraphSeries<DataPoint>
    private lateinit var otherLocationSeries: PointsGraphSeries<DataPoint>

    /**
     * Logs are not drawn here; they are handed to the view model, and the graph changes only when
     * locationData emits.
     */
    private val locationLogsObserver = Observer<List<LocationLog>> {
        it?.let {
            viewModel.processLocationLogUpdate(it)
        }
    }

    /**
     * The first array is the user's points and the second is everyone else's. The graph is rebuilt
     * from scratch each time, so an empty array drops that series: a pair of three user points and
     * no others shows only the blue triangles.
     */
    private val locationDataObserver = Observer<Pair<Array<DataPoint>, Array<DataPoint>>> {
        it?.let {
            val user = it.first
            val other = it.second

            try {
                graphView.removeAllSeries()

                if (user.isNotEmpty()) {
                    userLocationSeries.resetData(user)
                    graphView.addSeries(userLocationSeries)
                }

                if (other.isNotEmpty()) {
                    otherLocationSeries.resetData(other)
                    graphView.addSeries(otherLocationSeries)
                }

                graphView.viewport.scrollToEnd()
            } catch (exception: Exception) {
                viewModel.clearLogs()
                activity?.let {
                    it.showToast(it.getString(R.string.error_showing_graph))
                }
            }
        }
    }

    /**
     * Sets one vertical label per call sign row, so a count of 4 gives the y axis 4 labels.
     */
    private val callSignCountObserver = Observer<Int> {
        it?.let {
            graphView.gridLabelRenderer.numVerticalLabels = it
        }
    }

    /**
     * The Uri is attached to a send intent whose subject includes the current date. When no app
     * can handle it, a toast is shown instead.
     */
    private val locationExportObserver = Observer<Uri> {

        it?.let {
            val emailIntent = Intent(android.content.Intent.ACTION_SEND)
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.location_graph_subject,
                    Date()))
            emailIntent.putExtra(Intent.EXTRA_STREAM, it)

            try {
                startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)))
            } catch (ex: android.content.ActivityNotFoundException) {
                activity?.let {
                    it.showToast(getString(R.string.no_email_clients))
                }
            }
        }

    }

    private val clickedPointInfoObserver = Observer<String> {
        it?.let { message ->
            activity?.let {
                it.showToast(message)
            }
        }
    }

    /**
     * Landscape is requested here but released only in onDestroy, not in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // lock landscape mode for graph view
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        return inflater.inflate(R.layout.fragment_location_history, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup graph

        // set date label formatter
        graphView.gridLabelRenderer.labelFormatter = object : DefaultLabelFormatter() {
            // X values are epoch milliseconds shown as HH:mm:ss. Y values are row indexes, and
            // only whole numbers get a call sign. For example, 2.0 shows callSignForIndex(2),
            // while 2.5 truncates to 2 but fails the equality check and shows an empty label.
            override fun formatLabel(value: Double, isValueX: Boolean): String {
                if (isValueX) {
                    val formatter = SimpleDateFormat("HH:mm:ss", Locale.US)
                    return formatter.format(Date(value.toLong()))
                } else {

                    // otherwise show the call sign for whole-number indexes

                    val index = value.toInt()
                    val callSign = viewModel.callSignForIndex(index)

                    return if (index.toDouble() == value) {
                        callSign
                    } else {
                        ""
                    }
                }
            }
        }

        // customize a little bit viewport
        val viewport: Viewport = graphView.viewport
        // With manual x bounds, the initial window spans ten minutes (600000 ms) either side of
        // the current time. Y starts at 0, and both axes can be scaled.
        viewport.isXAxisBoundsManual = true
        graphView.viewport.setMinX((System.currentTimeMillis() - (1000 * 60 * 10)).toDouble())
        graphView.viewport.setMaxX((System.currentTimeMillis() + (1000 * 60 * 10)).toDouble())
        graphView.viewport.setMinY(0.0)
        graphView.viewport.isScalable = true
        graphView.viewport.setScalableY(true)

        // create user series

        userLocationSeries = PointsGraphSeries()
        // Both series report taps to this fragment's onTap.
        userLocationSeries.setOnDataPointTapListener(this)
        userLocationSeries.shape = PointsGraphSeries.Shape.TRIANGLE
        userLocationSeries.color = Color.BLUE

        // create other taldera's series

        otherLocationSeries = PointsGraphSeries()
        otherLocationSeries.setOnDataPointTapListener(this)
        otherLocationSeries.shape = PointsGraphSeries.Shape.POINT
        otherLocationSeries.color = Color.RED

        // observe data changes from view model
        viewModel.locationLogs.observe(viewLifecycleOwner, locationLogsObserver)
        viewModel.locationData.observe(viewLifecycleOwner, locationDataObserver)
        viewModel.callSignCount.observe(viewLifecycleOwner, callSignCountObserver)
        viewModel.locationExportData.observe(viewLifecycleOwner, locationExportObserver)
        viewModel.clickedPointInfo.observe(viewLifecycleOwner, clickedPointInfoObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.location_history_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Clearing needs confirmation, and only the positive button clears the logs. The export
        // result comes back through locationExportData.
        if (id == R.id.action_clear_graphs) {
            activity?.let {
                alertManager.showGenericAlertDialog(
                        DialogType.DOUBLE_BUTTONS,
                        it.getString(R.string.rssi_scan_clear_title),
                        it.getString(R.string.rssi_scan_clear_message),
                        onPositive = { viewModel.clearLogs() })
            }

        } else if (id == R.id.action_export) {
            viewModel.sendLogs()
        }

        // The superclass result is returned whichever item was handled.
        return super.onOptionsItemSelected(item)

    }

    // OnDataPointTapListener

    override fun onTap(series: Series<*>?, dataPoint: DataPointInterface?) {
        // Taps that arrive without a data point are ignored.
        dataPoint?.let {
            viewModel.processTappedPoint(it)
        }
    }

    companion object

}
