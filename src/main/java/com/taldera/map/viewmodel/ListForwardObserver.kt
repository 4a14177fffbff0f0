/*
 * Passes each observed value on to the wrapped MediatorLiveData through postValue.
 */
package com.taldera.map.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class ListForwardObserver(private val liveData: MediatorLiveData<Any?>) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        // A null value is passed through as is, and any other value must be a List.
        liveData.postValue(o as List<*>?)
    }
}
