/*
 * Observer that copies each non-null list into a new mutable list, removes every element
 * PliFilter.INSTANCE matches, and posts the result to the MediatorLiveData. The source list is
 * left untouched, and a null emission posts nothing.
 */
package app.map.items;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFilterObserver<T> implements Observer<List<?>> {
    public final MediatorLiveData liveData;

    public ListFilterObserver(MediatorLiveData base) {
        this.liveData = base;
    }

    @Override
    public void onChanged(@Nullable List<?> list) {
        if (list != null) {
            // Post a filtered copy of the list
            List mutableList = CollectionsKt.toMutableList(list);
            CollectionsKt.removeAll(mutableList, PliFilter.INSTANCE);
            liveData.postValue(mutableList);
        }
    }
}
