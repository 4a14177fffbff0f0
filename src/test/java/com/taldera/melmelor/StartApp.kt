/*
 * Runs the app from its launcher entry after installing the key store, starting the server and
 * plugging in the radio. It builds each activity that the previous one started until one starts
 * none. Then it saves a PNG of that screen and prints its visible texts.
 */
package com.taldera.melmelor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.taldera.melmelor.host.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs the app from the manifest's launcher with the stand-ins in place, follows the
 * activities it starts, saves a PNG of the screen it lands on and prints that screen's texts. Not a test of a job.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        Host.installKeyStore()
        Host.startServer()
        val context = RuntimeEnvironment.getApplication()
        Host.plugInRadio(context)
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        // Each pass builds the activity the intent names and takes the next start it recorded. The
        // loop ends when nothing was recorded.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Idling runs the work posted to the main looper, which may be where the next activity
            // gets started.
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
        }
        val screen = activity!!.window.decorView
        // With the configured 360dp by 640dp at xhdpi's 2x density, the bitmap is 720 by 1280
        // pixels.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName}, screenshot ${png.absolutePath}")
        printTexts(screen)
    }

    private fun printTexts(view: View) {
        // A view that isn't shown hides its whole subtree, so the walk stops there.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
