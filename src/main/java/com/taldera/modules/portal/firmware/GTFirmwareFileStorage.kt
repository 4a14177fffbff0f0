package com.taldera.modules.portal.firmware

import android.os.Handler
import android.os.HandlerThread
import com.taldera.android.sdk.TaldeRa
import com.taldera.android.sdk.logs.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Caches firmware images as "<version>.bin" files in a "firmware" folder under the app's files
 * directory. Saves, reads and deletes all run one at a time on a single background thread. A
 * retrieve posted after a save therefore sees that save's file.
 */
object GTFirmwareFileStorage {

    // Amount of firmware files we want to keep cached
    private const val MAX_FIRMWARE_FILES_TO_CACHE = 3

    private val firmwareFilesDirectory: File

    private val handler: Handler

    interface FirmwareFileRetriever {
        // Called if the firmware file was retrieved successfully from disk
        fun onRetrievedFirmwareFileData(fileData: ByteArray)

        // Called if the firmware file could not be retrieved from disk
        fun onRetrieveFailure()
    }

    /**
     * Call this to initiate caching the firmware file bytestream for the given firmware version
     */
    fun saveFirmwareFile(firmwareVersionName: String,
                         firmwareBytes: ByteArray) {
        // The array is kept by reference and written later on the worker thread. Changing it after
        // this call changes what gets saved.
        handler.post(SaveFirmwareFileRunnable(firmwareVersionName,
            firmwareBytes))
    }

    /**
     * Call this to retrieve the firmware file bytestream for a given firmware version, if it has been cached previously
     */
    fun retrieveFirmwareFile(firmwareVersionName: String,
                             firmwareFileRetriever: FirmwareFileRetriever) {
        // The retriever is called back on the storage thread, not on the caller's thread.
        handler.post(RetrieveFirmwareFileRunnable(firmwareVersionName,
            firmwareFileRetriever))
    }

    /**
     * Calling this will synchronously determine if we have a firmware file cached for the given firmware version
     */
    fun hasFirmwareFile(firmwareVersionName: String): Boolean {
        // Runs on the calling thread, not the queue. It can still say true before a queued
        // delete-all has run, or false before a queued save has run.
        return firmwareFileFor(firmwareVersionName).exists()
    }

    /**
     * Call this to delete all firmware files from the cache directory
     */
    fun deleteAllCachedFirmwareFiles() {
        handler.post(DeleteAllFirmwareFilesRunnable)
    }

    /**
     * Deletes the oldest firmware bin file if we are past our cache limit
     */
    private fun deleteOldestFirmwareFileIfNecessarySynchronous() {
        // Has storage filled up?
        if (firmwareFilesDirectory.list().size > MAX_FIRMWARE_FILES_TO_CACHE) {
            // Find the oldest file and delete it
            var oldestFile: File? = null
            // Runs right after a save, so the new file is counted. With the limit of 3, saving a
            // fourth file deletes the oldest by modification time and leaves three.
            if (firmwareFilesDirectory.exists()) {
                val files = firmwareFilesDirectory.listFiles()
                if (files != null) {
                    for (file in files) {
                        // The first file seeds the search. On equal timestamps the file listed
                        // first is kept as the oldest.
                        if (oldestFile == null
                            || file.lastModified() < oldestFile.lastModified()) {
                            oldestFile = file
                        }
                    }
                }
            }

            if (oldestFile != null) {
                val deleteSuccessful = oldestFile.delete()
                if (deleteSuccessful) {
                    Logger.d("Deleted oldest cached firmware file %s", oldestFile.toString())
                } else {
                    Logger.e("Error deleting oldest cached firmware file %s", oldestFile.toString())
                }
            }
        }
    }

    /**
     * Get the [File] for a given firmware version name
     */
    private fun firmwareFileFor(firmwareVersionName: String): File {
        // The version name is used as the file name, e.g. "1.2.3" maps to
        // ".../firmware/1.2.3.bin".
        val fileName = "${firmwareFilesDirectory.absolutePath}/${firmwareVersionName}.bin"
        return File(fileName)
    }

    /**
     * Synchronously retrieve the firmware file bytestream for the given firmware version name
     */
    private fun retrieveFirmwareFileSynchronous(firmwareVersionName: String): ByteArray? {
        var firmwareData: ByteArray? = null
        val firmwareFile = firmwareFileFor(firmwareVersionName)

        // A missing file yields null, which the retrieve runnable reports as a failure.
        if (firmwareFile.exists()) {
            try {
                // Read the file contents into a ByteArray
                val fileInputStream = FileInputStream(firmwareFile)
                val byteArrayOutputStream = ByteArrayOutputStream()
                // Reads in 1024-byte chunks until read returns -1. An empty file gives an empty
                // array, which counts as success.
                val buf = ByteArray(1024)
                var n: Int
                fileInputStream.use {
                    while (true) {
                        n = fileInputStream.read(buf, 0, buf.size)
                        if (n == -1) {
                            break
                        }
                        byteArrayOutputStream.write(buf, 0, n)
                    }
                }

                byteArrayOutputStream.flush()
                byteArrayOutputStream.close()
                firmwareData = byteArrayOutputStream.toByteArray()
            } catch (e: Exception) {
                // Any read error is logged and yields null, so the caller gets onRetrieveFailure.
                Logger.w(e)
            }

        }

        return firmwareData
    }

    // Immediately delete all the cached firmware files
    object DeleteAllFirmwareFilesRunnable : Runnable {

        override fun run() {
            // listFiles returns null if the directory was never created, and then there is nothing
            // to delete.
            val cachedFirmwareFiles = firmwareFilesDirectory.listFiles()
            if (cachedFirmwareFiles != null) {
                for (firmwareFile in cachedFirmwareFiles) {
                    val deleteSuccessful = firmwareFile.delete()
                    if (!deleteSuccessful) {
                        Logger.e("Error deleting cached firmware file %s", firmwareFile.toString())
                    }
                }
            }
        }
    }

    // Internal Runnable that saves the provided firmware file bytestream to the cache directory
    class SaveFirmwareFileRunnable(private val firmwareVersionName: String,
                                   private val firmwareBytes: ByteArray) : Runnable {

        override fun run() {
            try {
                // The directory is created on the first save. If that fails, the save is dropped
                // and only a log line records it.
                if (!firmwareFilesDirectory.exists()) {
                    val didMakeFirmwareFilesDirectory = firmwareFilesDirectory.mkdirs()

                    if (!didMakeFirmwareFilesDirectory) {
                        Logger.e("Error creating firmware file cache directory. Will not save firmware file %s", firmwareVersionName)
                        return
                    }
                }

                val firmwareFile = firmwareFileFor(firmwareVersionName)
                // FileOutputStream truncates any existing file. Saving a version again replaces it
                // and refreshes its modification time, so it becomes the newest for eviction.
                val outStream = FileOutputStream(firmwareFile)
                outStream.use { it.write(firmwareBytes) }

                Logger.d("Saved firmware file: %s", firmwareVersionName)

                // Eviction runs after the write, so the just-saved file is the newest and is not
                // the one removed.
                deleteOldestFirmwareFileIfNecessarySynchronous()
            } catch (e: IOException) {
                Logger.w(e)
            }

        }
    }

    // Internal Runnable that retrieves the firmware file bytestream from the cache directory
    class RetrieveFirmwareFileRunnable(private val firmwareVersionName: String,
                                       private val firmwareFileRetriever: FirmwareFileRetriever) : Runnable {

        override fun run() {
            // Retrieve the synchronous data
            val firmwareFileData = retrieveFirmwareFileSynchronous(firmwareVersionName)

            if (firmwareFileData == null) {
                firmwareFileRetriever.onRetrieveFailure()
            } else {
                firmwareFileRetriever.onRetrievedFirmwareFileData(firmwareFileData)
            }
        }
    }

    init {
        // Configure our handler queue
        val handlerThread = HandlerThread("GTFirmwareFileStorage Thread")
        handlerThread.priority = Thread.MAX_PRIORITY
        handlerThread.start()
        // Every runnable posted by this object runs on this thread's looper, in posting order.
        handler = Handler(handlerThread.looper)

        // Set our firmware file directory
        firmwareFilesDirectory = File("${TaldeRa.context.filesDir.absolutePath}/firmware/")
    }
}
