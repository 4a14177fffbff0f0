/*
 * Gives subclasses main and background coroutine scopes that share one Job.
 */
package com.taldera.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class CoroutineFragment : BaseFragment() {

    private val job = Job()
    val uiScope = CoroutineScope(Dispatchers.Main + job)
    val backgroundScope = CoroutineScope(Dispatchers.Default + job)

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines in both scopes when the fragment is destroyed, not when only its view
        // is destroyed.
        job.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
