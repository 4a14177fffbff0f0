/*
 * Triggers createMapObjectItemList$sdk_release on the held MapObjectsViewModel for every non-null
 * list the observed LiveData emits; null emissions are ignored and the elements are never
 * examined.
 */
package app.map.items;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.taldera.map.viewmodel.MapObjectsViewModel;

import java.util.List;

public final class ItemListSyncObserver<T> implements Observer<List<?>> {
    public final MapObjectsViewModel owner;

    public ItemListSyncObserver(MapObjectsViewModel base) {
        this.owner = base;
    }

    @Override
    public void onChanged(@Nullable List<?> list) {
        if (list != null) {
            owner.createMapObjectItemList$sdk_release();
        }
    }
}
