/*
 * LiveData helpers: a mediator that drops repeated values, a way to re-send the current value, and
 * an observer that fires once.
 */
package com.taldera.base.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * The first value is always forwarded, even null; later values pass only when they differ from the
 * last one by equals. postValue may merge rapid updates into one.
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> {
    val distinctLiveData = MediatorLiveData<T>()
    distinctLiveData.addSource(this, object : Observer<T> {
        private var initialized = false
        private var lastValue: T? = null
        override fun onChanged(currentValue: T?) {
            if (!initialized) {
                initialized = true
                lastValue = currentValue
                distinctLiveData.postValue(lastValue)
            } else if (currentValue == null && lastValue != null
                || currentValue != lastValue
            ) {
                lastValue = currentValue
                distinctLiveData.postValue(lastValue)
            }
        }
    })
    return distinctLiveData
}

fun <T> MutableLiveData<T>.notifyObservers() {
    // Assigning the value to itself re-dispatches it to active observers; this must run on the
    // main thread.
    value = value
}

/**
 * The wrapper removes itself after its first delivery, which can be immediate if a value is
 * already set.
 */
fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    observeForever(object: Observer<T> {
        override fun onChanged(t: T?) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })
}
