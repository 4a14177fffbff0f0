package com.taldera.base.map.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder

import com.taldera.android.sdk.logs.Logger
import com.taldera.base.managers.MapBoxOfflineRegionManager
import com.taldera.base.map.model.MapBoxOfflineRegion
import com.taldera.base.services.MapDownloadService
import com.mapbox.mapboxsdk.geometry.VisibleRegion
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition

/**
 * Drives one offline region download. It creates the region, forwards progress to the listener and
 * the download service, and on completion reloads regions so onRegionsLoaded can hand the finished
 * region to the listener.
 */
class MapRegionDownloader(
        regionName: String?,
        regionToDownload: VisibleRegion,
        styleURL: String,
        context: Context) : OfflineRegion.OfflineRegionObserver, MapBoxOfflineRegionManager.OfflineRegionLoadListener {

    /**
     * The region that needs to be downloaded
     */
    val visibleRegionToDownload: VisibleRegion = regionToDownload

    /**
     * Data associated with the region that will be used to open it up in the future.
     */
    private val mapBoxOfflineRegion: MapBoxOfflineRegion = MapBoxOfflineRegion.createNewMapBoxOfflineRegion(regionName, DistanceUtils.calculateRegionArea(regionToDownload), styleURL, context)

    /**
     * The region that is being downloaded.
     */
    private var offlineRegion: OfflineRegion? = null

    /**
     * The listener for upating the download progress for the maps.
     */
    private var listener: MapRegionDownloadListener? = null

    /**
     * The download progress of the map as a percentage.
     */
    var downloadProgress = 0
        /**
         * Whole percent, rounded, from 0 upward.
         */
        private set

    /**
     * Turn this to true when the download is complete.
     */
    private var completed = false

    /**
     * A save catch boolean for if the request was requested to get canceled before the region was created.
     */
    private var wasCanceledBeforeRegionCreated = false

    /**
     * Set while an asynchronous delete is pending, so a repeated cancel does not delete twice.
     */
    private var deletingInProcess = false

    private val offlineRegionManager: MapBoxOfflineRegionManager

    /**
     * Runs once the internet timeout has passed and notifies the listener that
     * the download is being retried.
     */
    private val internetDisconnectRunnable = Runnable {
        // showToast stays true only while the listener runs. onError checks it, so errors raised
        // during that callback schedule nothing new.
        showToast = true
        listener?.onDownloadRetrying()
        showToast = false
        // Cleared so that a later error can schedule the runnable again.
        timeoutRunnableInProgress = false
    }

    private var mapDownloadService: MapDownloadService? = null

    /**
     * True from bindService until unbindService.
     */
    private var serviceBound = false

    /**
     * Set when a stop is requested before onServiceConnected has delivered the service.
     */
    private var stopWhenConnected = false

    private var context: Context? = null

    /**
     * True while internetDisconnectRunnable is queued, which keeps onError from posting it more
     * than once.
     */
    private var timeoutRunnableInProgress = false

    /**
     * Handler for waiting for the maps to internet to timeout when it tries to reconnect
     */
    private val handler = Handler()

    private var showToast = false

    /**
     * Connection to the map download service
     */
    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Holds the service so progress can be pushed to it and it can be stopped on
            // completion or cancel.
            mapDownloadService = (service as MapDownloadService.MapDownloadBinder).service
            if (stopWhenConnected) {
                stopWhenConnected = false
                stopAndUnbindService()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mapDownloadService = null
        }
    }

    init {
        // Registered at construction. It is removed on cancel, after a delete result, or after
        // onRegionsLoaded.
        offlineRegionManager = MapBoxOfflineRegionManager.getInstance(context)
        offlineRegionManager.addOfflineRegionLoadListener(this)
    }

    /**
     * If onServiceConnected has not delivered the service yet, the stop runs once it arrives.
     */
    fun stopAndUnbindService() {
        val service = mapDownloadService
        if (service != null) {
            service.stopAndRemoveAction()
            context?.unbindService(serviceConnection)
            serviceBound = false
            mapDownloadService = null
        } else if (serviceBound) {
            stopWhenConnected = true
        }
    }

    /**
     * Cancels the download that is currently in progress. It will remove any data
     * saved up to that point.
     */
    fun cancelOfflineDownload() {
        Logger.d("Canceling download")

        stopAndUnbindService()

        mapBoxOfflineRegion.removeName()

        listener = null

        // Region creation is asynchronous. If the region has not arrived yet, the flag makes
        // onCreate cancel it once it exists.
        if (offlineRegion == null) {
            wasCanceledBeforeRegionCreated = true
            offlineRegionManager.removeOfflineRegionLoadListener(this)
        } else {
            /**
             * Delete the region and stop all requests in progress. If the region was
             * already deleted, don't do it again.
             */
            if (!deletingInProcess) {
                deletingInProcess = true

                // The observer is detached first so no further status or error callbacks arrive
                // for a cancelled download.
                offlineRegion?.setObserver(null)
                /**
                 * Stops updating the progress of the downloads
                 */
                offlineRegion?.setDownloadState(OfflineRegion.STATE_INACTIVE)

                offlineRegion?.delete(object : OfflineRegion.OfflineRegionDeleteCallback {
                    override fun onDelete() {
                        Logger.d("Successfully deleted region %s and canceled the download", offlineRegion.toString())

                        offlineRegion = null
                        deletingInProcess = false
                        offlineRegionManager.removeOfflineRegionLoadListener(this@MapRegionDownloader)
                    }

                    override fun onError(error: String) {
                        Logger.w(error)

                        // offlineRegion is kept on failure, and clearing the flag allows another
                        // delete attempt.
                        deletingInProcess = false
                        offlineRegionManager.removeOfflineRegionLoadListener(this@MapRegionDownloader)
                    }
                })
            }
        }
    }

    fun getRegionName(): String? {
        return mapBoxOfflineRegion.name
    }

    override fun mapboxTileCountLimitExceeded(limit: Long) {
        Logger.w("Tile limit was exceeded. Limit is:  %d", limit)
        listener?.onMapBoxTileCountLimitExceeded()
    }

    override fun onError(error: OfflineRegionError) {
        Logger.w("Error: %s", error.message)

        // Getting timed out when you have no internet is expected. So leave it alone so it doesn't spam the user.
        if (error.message == "timeout") {
            return
        }

        /**
         * If the download was canceled in this moment, to not show the message.
         */
        if (listener != null && !showToast) {

            /**
             * Don't bother spamming Handlers here if there is already one in progress.
             */
            if (!timeoutRunnableInProgress) {
                timeoutRunnableInProgress = true

                /**
                 * Let's wait another 30 seconds to see if the internet coming back actually finishes the download.
                 */
                handler.postDelayed(internetDisconnectRunnable, 30000)
            }

        }
    }

    override fun onRegionsLoaded(success: Boolean) {
        // Any regions load reported while registered lands here, and success is not checked.
        // Unregistering means the listener hears at most one completion.
        listener?.onDownloadCompleted(offlineRegion)
        offlineRegionManager.removeOfflineRegionLoadListener(this)
    }

    /**
     * Here we actually have the progress of the OfflineRegion
     *
     * @param status the status of the region
     */
    override fun onStatusChanged(status: OfflineRegionStatus) {
        if (status.isComplete) {
            // The region can report completion more than once, so teardown and reload happen only
            // on the first report.
            if (!completed) {
                completed = true

                stopAndUnbindService()

                Logger.d("Completed Download")

                offlineRegionManager.removeMapRegionDownloader(this)
                offlineRegionManager.loadOfflineRegions()
            }
        } else if (status.isRequiredResourceCountPrecise) {
            // Only precise counts are reported, so the percentage does not jump as the estimate
            // grows. For example, 250 of 1000 resources gives 25.
            val percentage = if (status.requiredResourceCount >= 0)
                100.0 * status.completedResourceCount / status.requiredResourceCount
            else
                0.0

            downloadProgress = Math.round(percentage).toInt()

            mapDownloadService?.updateProgress(downloadProgress)

            listener?.onDownloadProgressUpdated(downloadProgress)
        }
    }

    fun setMapRegionDownloadListener(mapRegionDownloadListener: MapRegionDownloadListener?) {
        listener = mapRegionDownloadListener
    }

    /**
     * Once maps start downloading, start updating in [MapDownloadService].
     * We'll need to store the context to unbind the service,
     * so the [cancelOfflineDownload] function will have access to the context.
     *
     * @param context  the context used for bind and unbinding the service
     * @param b        the listener that gets the download updates
     * @param maxZoom  The max zoom level that we will stop download at
     */
    fun startOfflineDownload(context: Context, maxZoom: Int, b: MapRegionDownloadListener?) {
        Logger.d("Starting offline Download")

        // Kept so stopAndUnbindService can unbind later, including from cancelOfflineDownload.
        this.context = context

        offlineRegionManager.addMapRegionDownloader(this)

        listener = b

        val offlineManager = OfflineManager.getInstance(context)

        val pixelRatio = context.resources.displayMetrics.density

        // Tiles from zoom 0 up to maxZoom, at the screen density so tiles match the display.
        val definition = OfflineTilePyramidRegionDefinition(
                mapBoxOfflineRegion.styleUrl, visibleRegionToDownload.latLngBounds, 0.0, maxZoom.toDouble(), pixelRatio)

        val curContext = this.context
        if (curContext != null) {
            val startServiceIntent = MapDownloadService.createStartActionIntent(curContext)

            // Start the download service in the foreground on API 26 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                curContext.startForegroundService(startServiceIntent)
            } else {
                curContext.startService(startServiceIntent)
            }

            // Binding delivers the service instance used for progress updates.
            stopWhenConnected = false
            serviceBound = curContext.bindService(startServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
        }

        // Create offline definition using the current style and boundaries of visible map area
        offlineManager.createOfflineRegion(definition, mapBoxOfflineRegion.createMetadata(), object : OfflineManager.CreateOfflineRegionCallback {

            override fun onCreate(offlineRegion: OfflineRegion) {
                // Stored before the cancel check, so cancelOfflineDownload sees a region and
                // deletes it.
                this@MapRegionDownloader.offlineRegion = offlineRegion

                // Monitor the download progress using setObserver
                offlineRegion.setObserver(this@MapRegionDownloader)

                // Change the region state
                offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)

                if (wasCanceledBeforeRegionCreated) {
                    cancelOfflineDownload()
                }
            }

            override fun onError(error: String) {
                Logger.w(error)

                // This notifies b, captured at start, rather than listener, so it fires even if a
                // cancel already cleared listener.
                stopAndUnbindService()

                b?.onError()
            }
        })
    }

    /**
     * Use this method to stop the Internet Disconnect Runnable and not show the
     * message to the user anymore.
     */
    fun stopInternetDisconnectRunnable() {
        // Only the pending post is removed. timeoutRunnableInProgress is left as it is.
        handler.removeCallbacks(internetDisconnectRunnable)
    }

    /**
     * The listener for updating the download progress of the maps.
     */
    interface MapRegionDownloadListener {
        fun onDownloadProgressUpdated(progress: Int)

        fun onDownloadCompleted(offlineRegion: OfflineRegion?)

        fun onError()

        fun onDownloadRetrying()

        fun onMapBoxTileCountLimitExceeded()
    }
}
