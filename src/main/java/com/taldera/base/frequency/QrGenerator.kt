package com.taldera.base.frequency

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri

import androidx.core.content.FileProvider

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.taldera.base.R

import java.io.File
import java.io.FileOutputStream
import java.util.EnumMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QrGenerator(var context: Context) {

    fun convertQrCodeToBitmap(qrInfo: String) : Bitmap? {
        // The size is used for both width and height, giving a square code.
        val imageSize = context.resources.getDimensionPixelSize(R.dimen.qr_code_image_size)

        val encodeHint = EnumMap<EncodeHintType, String>(EncodeHintType::class.java)
        // UTF-8 lets non-ASCII slot text encode correctly.
        encodeHint[EncodeHintType.CHARACTER_SET] = "UTF-8"

        val matrix: BitMatrix
        try {
            matrix = MultiFormatWriter().encode(
                    qrInfo,
                    BarcodeFormat.QR_CODE,
                    imageSize,
                    imageSize,
                    encodeHint
            )
        } catch (e: WriterException) {
            // Encoding can fail, for example when the content is too long for a QR code. Callers
            // get null in that case.
            return null
        }

        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Row-major layout: with a width of 200, pixel (3, 2) lands at index 403.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Stride equals width because the rows are packed with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Writes the QR code of the payload at selectedIndex (the page shown) to a temp JPEG in the
     * external cache directory and returns it as a content Uri of the app's FileProvider, ready to
     * be shared. An index outside qrData gives an empty list.
     */
    suspend fun createQrImageUris(qrData: List<String>, selectedIndex: Int): List<Uri> = withContext(Dispatchers.IO) {
        qrData.getOrNull(selectedIndex)?.let { data ->
            val bitmap = convertQrCodeToBitmap(data) ?: return@let null
            val file = File.createTempFile("qrCode", ".jpg", context.externalCacheDir)
            // Readable by every user, so the receiving mail app can open it.
            file.setReadable(true, false)
            FileOutputStream(file).use { output ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            }
            listOf(FileProvider.getUriForFile(context, "${context.packageName}.provider", file))
        } ?: emptyList()
    }
}
