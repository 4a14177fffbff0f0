/*
 * Each read of newSingleThread builds a fresh single-thread executor dispatcher, so callers must
 * keep and close the one they get.
 */
package com.taldera.base.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

val Dispatchers.newSingleThread: ExecutorCoroutineDispatcher
    get() = Executors
        .newSingleThreadExecutor()
        .asCoroutineDispatcher()
