/*
 * Shared process-wide handles for posting work to the main thread or running background
 * coroutines.
 */
package com.taldera.base

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object AppExecutors {
    @JvmStatic
    val mainThread: Handler = Handler(Looper.getMainLooper())
    val appScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
}
