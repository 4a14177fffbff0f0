/*
 * Turns each QR data entry from the view model into a JPEG file in the external cache, then hands
 * the resulting content URIs to the fragment for emailing. Bitmap creation and file writing run on
 * the IO dispatcher, and the email call runs only after every file is written.
 */
package app.onboarding.frequency.listeners

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.taldera.onboarding.frequency.view.QRDisplayFragment
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QrEmailExportCoroutine(private val fragment: QRDisplayFragment) {

    suspend fun run() {

        // This is null when the fragment has no activity, and createTempFile then falls back to
        // the default temp directory.
        val externalCacheDir: File? = fragment.activity?.externalCacheDir

        // Each QR code is written to a temp JPEG and shared through the app's FileProvider
        val qrUriPair: List<Uri> = withContext(Dispatchers.IO) {
            fragment.viewModel.createQrData().map { qrData ->
                val bitmapImage: Bitmap? = fragment.qrGenerator.convertQrCodeToBitmap(qrData)
                val newFile = File.createTempFile("qrCode", ".jpg", externalCacheDir)

                newFile.setReadable(true, false)

                val output = FileOutputStream(newFile)
                // A null bitmap leaves the file empty, but its URI is still returned.
                bitmapImage?.compress(Bitmap.CompressFormat.JPEG, 100, output)
                output.close()

                // The authority must match a FileProvider declared in the manifest under the
                // package name plus ".provider".
                FileProvider.getUriForFile(
                        fragment.activity?.baseContext!!,
                        "${fragment.activity?.baseContext!!.applicationContext.packageName}.provider",
                        newFile
                )
            }
        }

        fragment.sendEmailWithQrImages(qrUriPair)
    }
}
