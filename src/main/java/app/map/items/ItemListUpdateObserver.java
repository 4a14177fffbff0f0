/*
 * Observer that rebuilds the MapObjectsViewModel item list through
 * createMapObjectItemList$sdk_release on each non-null change; it skips null values and does not
 * look at the list's contents.
 */
package app.map.items;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.taldera.map.viewmodel.MapObjectsViewModel;

import java.util.List;

public final class ItemListUpdateObserver<T> implements Observer<List<?>> {
    public final MapObjectsViewModel owner;

    public ItemListUpdateObserver(MapObjectsViewModel base) {
        this.owner = base;
    }

    @Override
    public void onChanged(@Nullable List<?> list) {
        if (list != null) {
            owner.createMapObjectItemList$sdk_release();
        }
    }
}
