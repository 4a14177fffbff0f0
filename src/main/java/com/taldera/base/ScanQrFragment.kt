/*
 * Provides an abstract fragment that runs a ZXing camera scanner limited to QR codes and ties it
 * to the fragment lifecycle. onCreateView inflates the scan layout, and onViewCreated binds the
 * views and applies configureScanner. onResume then registers this fragment as result handler and
 * starts the camera, while onPause detaches it and stops the camera. The screen is held in
 * portrait from onAttach until onDestroy releases it.
 */
package com.taldera.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

import me.dm7.barcodescanner.zxing.ZXingScannerView

abstract class ScanQrFragment : CoroutineFragment(), ZXingScannerView.ResultHandler {

    /**
     * These three views are bound in onViewCreated, and reading any of these lateinit fields
     * before then throws.
     */
    lateinit var qrCodeReaderView: ZXingScannerView
    lateinit var scannedTextView: TextView
    lateinit var qrMessage: TextView

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        qrCodeReaderView = view.findViewById(R.id.qrCodeReaderView)
        scannedTextView = view.findViewById(R.id.scannedTextView)
        qrMessage = view.findViewById(R.id.qrMessage)
        configureScanner()
    }

    fun configureScanner() {
        qrCodeReaderView.setIsBorderCornerRounded(true)
        // Requires the fragment to be attached to an activity whenever this runs.
        qrCodeReaderView.setBorderColor(ContextCompat.getColor(activity!!, R.color.white))
        qrCodeReaderView.setLaserEnabled(false)
        qrCodeReaderView.setFormats(listOf(BarcodeFormat.QR_CODE))
        qrCodeReaderView.setAspectTolerance(0.3f)
    }

    fun stopScanner() {
        // The handler is cleared here, so onResume and restartCamera must set it again before
        // starting the camera.
        qrCodeReaderView.setResultHandler(null)
        qrCodeReaderView.stopCamera()
    }

    override fun handleResult(rawResult: Result?) {
        // Resumes the preview with this handler so scanning continues after each decode; the
        // result itself is not used here.
        qrCodeReaderView.resumeCameraPreview(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_scan, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        lockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    override fun onPause() {
        super.onPause()
        stopScanner()
    }

    override fun onResume() {
        super.onResume()
        qrCodeReaderView.setResultHandler(this)
        qrCodeReaderView.startCamera()
    }

    /**
     * Replays the pause and resume steps with a fresh configuration, without waiting for a
     * lifecycle change.
     */
    fun restartCamera() {
        stopScanner()
        configureScanner()
        qrCodeReaderView.setResultHandler(this)
        qrCodeReaderView.startCamera()
    }
}
