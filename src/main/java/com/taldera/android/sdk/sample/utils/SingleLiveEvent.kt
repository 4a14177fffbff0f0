package com.taldera.android.sdk.sample.utils

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A class designed to be used with LiveData objects to ensure that a given event communicates
 * its data to observers only once.
 *
 * To use, similar to LiveData, simply define a variable, like so:
 *
 * val myFooEvent= SingleLiveEvent<Unit>()
 *
 * Use this class as you would a normal LiveData instance; calling myFooEvent.call() will
 * notify any valid observer that the event occurred.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    // Mark AtomicBoolean variable as pending and initialized to false to keep track of the events'
    // state
    // Set state to "true" when a new LiveData change occurs
    // Set state to "false" when observers are successfully notified of the change
    private val pending = AtomicBoolean(false)

    /**
     * Every observer gets its own wrapper, but they all share the single pending flag.
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T?) {
                // Update the status of the state to be "false"
                // if observer is notified/called
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Update the status of the state to be "true"
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Observers receive null here, so they must not rely on the value.
        setValue(null)
    }
}
