package com.taldera.base.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * This function executes a periodic task.
 *
 * @property condition The condition to continue execution.
 * @property delayMillis The time in milliseconds between each iteration of the task.
 * @property startTask The task to execute at the start of the periodic task.
 * @property loopTask The task to execute in every iteration.
 * @property stopTask The task to execute at the end of the periodic task.
 */
fun ViewModel.executePeriodicTask(
    condition: (() -> Boolean)? = null,
    delayMillis: Long,
    startTask: (suspend () -> Unit)? = null,
    loopTask: suspend () -> Unit,
    stopTask: (suspend () -> Unit)? = null
) {
    // Bound to viewModelScope, so clearing the ViewModel cancels the loop inside delay, and
    // stopTask then never runs.
    viewModelScope.launch {
        startTask?.invoke()

        while (isActive) {
            // Checked before every iteration, including the first; a null condition loops until
            // cancelled.
            if (condition != null && condition().not()) {
                break
            }

            loopTask()
            delay(delayMillis)
        }

        stopTask?.invoke()
    }
}
