/*
 * On each non-null list emission, asks the owning MapObjectsViewModel to rebuild its item list
 * through createMapObjectItemList$sdk_release; null emissions do nothing, and the elements
 * themselves are not inspected.
 */
package app.map.items;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.taldera.map.viewmodel.MapObjectsViewModel;

import java.util.List;

public final class ItemListRefreshObserver<T> implements Observer<List<?>> {
    public final MapObjectsViewModel owner;

    public ItemListRefreshObserver(MapObjectsViewModel base) {
        this.owner = base;
    }

    @Override
    public void onChanged(@Nullable List<?> list) {
        if (list != null) {
            owner.createMapObjectItemList$sdk_release();
        }
    }
}
