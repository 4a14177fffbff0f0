/*
 * Observer whose only effect is calling createMapObjectItemList$sdk_release on the held
 * MapObjectsViewModel each time a non-null list arrives; a null list is skipped and the list
 * itself is not read.
 */
package app.map.items;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.taldera.map.viewmodel.MapObjectsViewModel;

import java.util.List;

public final class ItemListReloadObserver<T> implements Observer<List<?>> {
    public final MapObjectsViewModel owner;

    public ItemListReloadObserver(MapObjectsViewModel base) {
        this.owner = base;
    }

    @Override
    public void onChanged(@Nullable List<?> list) {
        if (list != null) {
            owner.createMapObjectItemList$sdk_release();
        }
    }
}
