/*
 * Wraps a Context to read string, ringtone and raw resources, and to write bytes into a temporary
 * cache file that is shared through a FileProvider content URI.
 */
package com.taldera.base.utilities

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ResourceLoader(private val context: Context) {
    /**
     * The parameters fill the string resource's format placeholders in order.
     */
    fun loadString(@StringRes id: Int, vararg parameters: Any): String =
            context.getString(id, *parameters)

    fun loadString(@StringRes id: Int): String = context.getString(id)
    
    fun loadRingtone(uri: Uri): Ringtone? = RingtoneManager.getRingtone(context, uri)

    @Throws(IOException::class)
    fun loadRaw(@RawRes id: Int): InputStream = context.resources?.openRawResource(id) ?: throw IOException("Unable to loadRaw resource of id: $id")

    fun createFileUriForData(data: ByteArray, fileName: String, extension: String) : Uri {
        // createTempFile puts a random part between the fileName prefix and the extension suffix,
        // so the extension should include its dot, such as ".pdf". A prefix shorter than three
        // characters throws.
        val file = File.createTempFile(fileName, extension, context.externalCacheDir)
        file.setReadable(true, false )
        FileOutputStream(file).use { fos ->
            fos.write(data)
        }
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for the app whose paths include the external cache directory.
        return FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file )
    }
}
