/*
 * Extends SingleLiveEvent so that one setValue reaches several lifecycle-bound observers instead
 * of one. observe stores each owner and observer pair in ownerObservers and hooks ON_DESTROY to
 * drop that pair. A single forever observer then fans each new value out to the stored pairs.
 * setValue raises pending first, so the fan-out runs once for each value set.
 */
package com.taldera.base.connection

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.taldera.android.sdk.sample.utils.SingleLiveEvent

import java.util.concurrent.atomic.AtomicBoolean

class MultiLiveEvent<T> : SingleLiveEvent<T>() {

    private val pending = AtomicBoolean(false)

    private val ownerObservers = mutableSetOf<OwnerObserver<T>>()

    /**
     * Fans one change out to every registered observer, but only those whose owner is RESUMED;
     * pending limits delivery to once per setValue.
     */
    private val internalObserver = Observer<T> { t ->
        if (pending.compareAndSet(true, false)) {
            // Iterates over a copy, so an observer that removes itself or adds another inside
            // onChanged does not disturb the loop.
            ownerObservers.toList().forEach { obs ->
                val owner = obs.lifecycleOwner
                val lifecycle = owner.lifecycle
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    obs.observer.onChanged(t)
                }
            }
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val ownerObserver = OwnerObserver(owner, observer)
        ownerObservers.add(ownerObserver)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) ownerObservers.remove(ownerObserver)
        })
        // Only the first call attaches internalObserver, for good, since each owner's own state
        // decides delivery.
        if (!hasObservers()) {
            observeForever(internalObserver)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Drops only the first matching pair, so if the same observer was registered twice, the
        // other entry stays.
        val toRemove = ownerObservers.firstOrNull { it.observer == observer }
        toRemove?.let { ownerObservers.remove(it) }
        super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        ownerObservers.removeAll { it.lifecycleOwner == owner }
        super.removeObservers(owner)
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    class OwnerObserver<T>(
        val lifecycleOwner: LifecycleOwner,
        val observer: Observer<in T>,
    )

}
