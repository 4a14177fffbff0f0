package com.taldera.base.utilities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import kotlin.math.hypot

object AppUtils {

    const val LOADING_ANIMATION_SPEED = 60

    val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * Retrieve the app's version name.
     *
     * @param context
     *
     * @return String of the version name from the package, or an empty string if the package is not found.
     */
    fun getVersionName(context: Context): String {
        val manager = context.packageManager
        val info: PackageInfo
        try {
            info = manager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
        return info.versionName
    }

    /**
     * Function that will convert an integer of a color to it's hex value.
     *
     *
     * Ex: Converting 16777215 will return: #FFFFFF
     *      Converting 100 will return: #000064
     *
     * @param color The integer value of the color to convert.
     *
     * @return The new string with the hex code inside it, prefixed with a '#' character.
     */
    fun convertColorIntToHex(color: Int): String {
        // The mask keeps only the low 24 bits, so alpha is dropped and the result is always six
        // uppercase hex digits. For example, opaque green 0xFF00FF00 gives "#00FF00".
        return String.format("#%06X", 0xFFFFFF and color)
    }

    /** The buffer size used to read/write files  */
    private const val BUFFER_SIZE = 8192

    /**
     * Copies an InputStream to an OutputStream.
     *
     *
     * This method buffers the input internally, so there is no need to use
     * a [java.io.BufferedInputStream].
     *
     * @param from An InputStream to copy from.
     * @param to An OutputStream to copy to.
     *
     * @return The number of bytes copied.
     *
     * @throws IOException if either stream is null or an IOException occurs.
     */
    @Throws(IOException::class)
    fun copy(from: InputStream?, to: OutputStream?): Long {
        if (from == null) {
            throw IOException("InputStream was null")
        }
        if (to == null) {
            throw IOException("OutputStream was null")
        }
        val buffer = ByteArray(BUFFER_SIZE)
        var read: Int = 0
        var bytesCopied: Long = 0
        // The loop ends only on -1 at end of stream. The count is a Long so totals above 2 GB do
        // not overflow.
        while (from.read(buffer).also { read = it } != -1) {
            to.write(buffer, 0, read)
            bytesCopied += read
        }
        return bytesCopied
    }

    fun isLocationServiceEnabled(context: Context): Boolean {
        return try {
            // Any mode other than LOCATION_MODE_OFF counts as enabled. A missing setting reads as
            // disabled.
            Settings.Secure.getInt(context.contentResolver,
                    Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Create a circle shape drawable.
     *
     * @param width
     * the intrinsic width of the circle
     * @param height
     * the intrinsic height of the circle
     * @param color
     * the color of the circle
     *
     * @return a Drawable
     */
    fun createCircleDrawable(width: Int, height: Int, color: Int): ShapeDrawable {
        val oval = ShapeDrawable(OvalShape())
        oval.intrinsicHeight = height
        oval.intrinsicWidth = width
        val paint = oval.paint
        paint.color = color
        return oval
    }

    @Throws(IOException::class)
    fun copyAssetsToFolder(assetManager: AssetManager, sourceFolder: String, destinationFolder: String) {
        val fileNames = assetManager.list(sourceFolder)

        val destinationFolderFile = File(destinationFolder)
        if (!destinationFolderFile.exists()) {
            destinationFolderFile.mkdirs()
        }

        if (fileNames != null) {
            // The spread passes each listed name as a separate vararg. Names are relative to
            // sourceFolder.
            copyAsset(assetManager, sourceFolder, destinationFolder, *fileNames)
        }
    }

    @Throws(IOException::class)
    fun copyAsset(assetManager: AssetManager, assetName: String, destinationFolder: String) {
        // The asset is opened by assetName alone, while the file goes under destinationFolder. The
        // finally block closes both streams whether or not the copy succeeds.
        val `in`: InputStream = assetManager.open(assetName)
        val out: OutputStream = try {
            FileOutputStream(File(destinationFolder + "/" + assetName))
        } catch (e: IOException) {
            `in`.close()
            throw e
        }

        try {
            copy(`in`, out)
        } finally {
            `in`.close()

            out.close()
        }
    }

    @Throws(IOException::class)
    fun copyAsset(assetManager: AssetManager, sourceFolder: String, destinationFolder: String, vararg assetsNames: String) {
        for (assetName in assetsNames) {
            // The output file is opened before the folder check. For a folder entry that stream is
            // just closed and nothing inside the folder is copied.
            val out: OutputStream = FileOutputStream(File(destinationFolder + "/" + assetName))
            val assetList = assetManager.list(sourceFolder + "/" + assetName)

            /*if an asset is not a file but a folder, the array length is more than 0*/
            if (assetList == null || assetList.isEmpty()) {
                val `in`: InputStream = assetManager.open(sourceFolder + "/" + assetName)
                try {
                    copy(`in`, out)
                } finally {
                    `in`.close()

                    out.close()
                }
            } else {
                out.close()
            }
        }
    }

    fun truncateUtf8String(inputString: String?, maxBytes: Int): String? {
        if (inputString == null) {
            return null
        }
        val charset = Charset.forName("UTF-8")
        val decoder = charset.newDecoder()
        val sourceBytes = inputString.toByteArray(charset)
        // A string that already fits is returned as the same instance.
        if (sourceBytes.size <= maxBytes) {
            return inputString
        }
        // Ensure truncation by having byte buffer = maxBytes
        val byteBuffer = ByteBuffer.wrap(sourceBytes, 0, maxBytes)
        // Each UTF-8 byte yields at most one char, so maxBytes chars is always enough room.
        val charBuffer = CharBuffer.allocate(maxBytes)
        // A multi-byte sequence cut at the limit is dropped instead of throwing. For example, "aé"
        // is 61 C3 A9; with maxBytes 2 the lone C3 is discarded and the result is "a".
        decoder.onMalformedInput(CodingErrorAction.IGNORE)
        decoder.decode(byteBuffer, charBuffer, true)
        decoder.flush(charBuffer)
        val charArray = charBuffer.array()
        val length = charBuffer.position()
        return String(charArray, 0, length)
    }

    fun hasText(text: String?): Boolean {
        // Only null and "" count as empty. Whitespace-only text returns true.
        return text != null && text != ""
    }

    @Suppress("SpellCheckingInspection")
    fun boldSubstring(string: String, subString: String): CharSequence? {
        // Only the first occurrence is bolded.
        if(string.indexOf(subString) == -1)
            return null //the substring was not found

        val startIndex = string.indexOf(subString)
        val endIndex = startIndex + subString.length
        val spannableString = SpannableStringBuilder(string)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun stringIsNumber(string: String): Boolean {
        return try {
            // A leading sign is accepted, as in "-12". Decimals, blanks and values outside the
            // Long range give false.
            string.toLong()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Function to save the time that a user installs the app.
     *
     * This will be set each user install once and never again.
     *
     * @param context
     * The application context so we can hold onto the value.
     */
    @SuppressLint("CommitPrefEdits")
    fun saveFirstInstallTime(context: Context) {
        // Zero is both the default and the "not saved yet" marker. Once a time is stored, later
        // calls never overwrite it.
        if (AppUtils.getFirstInstallTime(context) != 0L) {
            return
        }
        val currentTime = System.currentTimeMillis()

        val prefs = context.getSharedPreferences("key_shared_preference", Context.MODE_PRIVATE)
        prefs.edit().putLong("key_first_install_time", currentTime).apply()
    }

    /**
     * Function to get the time that the current user first installed the app.
     *
     * @param context
     * The application context so we can get the value.
     *
     * @return The time since epoch in UTC that the user installed the application.
     */
    fun getFirstInstallTime(context: Context): Long {
        val prefs = context.getSharedPreferences("key_shared_preference", Context.MODE_PRIVATE)
        return prefs.getLong("key_first_install_time", 0L)
    }

    fun getShiftedBitmaps(bitmap: Bitmap): MutableList<Bitmap> {
        val list = mutableListOf<Bitmap>()

        // Frames are shifted by fifths of the width, so width 100 gives shifts 0, 20, 40, 60 and
        // 80. Widths under 5 give increment 0, making all five frames identical.
        val increment = bitmap.width / 5

        for (i in 0..4) {
            list.add(getShiftedBitmap(bitmap, i * increment))
        }

        return list
    }

    fun getShiftedBitmap(bitmap: Bitmap, shiftX: Int): Bitmap {
        val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        val barLength = bitmap.width - shiftX
        val canvas = Canvas(newBitmap)
        // Columns shiftX..width move to the left edge and columns 0..shiftX wrap to the right.
        // With width 100 and shift 20, columns 20–99 land at 0–79 and columns 0–19 land at 80–99.
        val rectToBeDrawnFirst = Rect(shiftX, 0, bitmap.width, bitmap.height)
        canvas.drawBitmap(bitmap,
            rectToBeDrawnFirst,
            Rect(rectToBeDrawnFirst).apply { this.offset(-shiftX, 0) },
            null)
        val rectToBeDrawnSecond = Rect(0, 0, shiftX, bitmap.height)
        canvas.drawBitmap(bitmap,
            rectToBeDrawnSecond,
            Rect(rectToBeDrawnSecond).apply { this.offset(barLength, 0) },
            null)
        return newBitmap
    }

    fun getAnimation(bitmap: Bitmap, context: Context) =
        AnimationDrawable().apply {
            isOneShot = false

            // Reversing plays the frames in decreasing shift order, so the content appears to
            // scroll right.
            var frameBitmaps = getShiftedBitmaps(bitmap).reversed()

            frameBitmaps.forEach {
                BitmapDrawable(context.resources,
                    it).apply {
                    setTileModeX(Shader.TileMode.REPEAT)
                }.also {
                    // Five frames at 60 ms each make a 300 ms loop that repeats forever.
                    addFrame(it, LOADING_ANIMATION_SPEED)
                }
            }
        }

    /**
     * The package name is fixed in the string rather than read from a Context.
     */
    fun createUriFromRawResource(rawResourceId: Int) = Uri.parse("android.resource://com.taldera.melmelor/" + "$rawResourceId")

    /**
     * Any exception is printed and swallowed, so callers cannot tell whether the file was written.
     */
    fun copyInputStreamToFile(`in`: InputStream, file: File?) {
        try {
            `in`.use { _ ->
                FileOutputStream(file).use { out ->
                    val buf = ByteArray(1024)
                    var len: Int
                    while (`in`.read(buf).also { len = it } > 0) {
                        out.write(buf, 0, len)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun distance(pointA: PointF, pointB: PointF): Double {
        // Converting before subtracting keeps the difference in double precision.
        val deltaX = pointA.x.toDouble() - pointB.x
        val deltaY = pointA.y.toDouble() - pointB.y
        return hypot(deltaX, deltaY)
    }

    fun hideSoftKeyboard(view: View?, context: Context?) {
        if (view == null || context == null) return
        val manager = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val iBinder = view.windowToken
        if (iBinder != null) {
            // A view with no window token, such as a detached one, leaves the keyboard untouched.
            manager.hideSoftInputFromWindow(iBinder, 0)
        }
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        if (view == null) {
            // When nothing has focus, a new View supplies the token so the call still has a view
            // to use.
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
