/*
 * Observer that calls createMapObjectItemList$sdk_release on the owning MapObjectsViewModel
 * whenever the observed list changes to a non-null value; null emissions are ignored and the
 * list's contents are never read.
 */
package app.map.items;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.taldera.map.viewmodel.MapObjectsViewModel;

import java.util.List;

public final class ItemListObserver<T> implements Observer<List<?>> {
    public final MapObjectsViewModel owner;

    public ItemListObserver(MapObjectsViewModel base) {
        this.owner = base;
    }

    @Override
    public void onChanged(@Nullable List<?> list) {
        if (list != null) {
            owner.createMapObjectItemList$sdk_release();
        }
    }
}
