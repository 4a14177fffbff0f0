package com.taldera.melmelor

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.taldera.melmelor.host.Host
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every layout the code names inflates with the app's theme: each view the code looks up is of a class that exists
 * and takes the attributes the layout gives it.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyLayoutInflatesWithTheAppTheme() {
        Host.installKeyStore()
        // An activity's inflater, so that <fragment> hosts inflate too.
        val themed = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        themed.setTheme(R.style.AppTheme)
        val inflater = themed.layoutInflater
        val appLayouts = File("../src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.toSet()
        val failures = R.layout::class.java.fields.filter { it.name in appLayouts }.mapNotNull { field ->
            try {
                // A <merge> root needs a parent to attach to; any other root is inflated on its own.
                inflater.inflate(field.getInt(null), FrameLayout(themed), true)
                null
            } catch (e: Exception) {
                "${field.name}: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
