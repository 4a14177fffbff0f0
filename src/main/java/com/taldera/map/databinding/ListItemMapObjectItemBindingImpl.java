/*
 * Writes a MapObjectItem's text into the item row's text view. setMapObjectItem and invalidateAll
 * each raise a bit in mDirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the object lock and writes the text when either bit is set. The view never changes outside
 * executeBindings.
 */
package com.taldera.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.taldera.map.BR;
import com.taldera.map.models.MapObjectItem;

public class ListItemMapObjectItemBindingImpl extends ListItemMapObjectItemBinding {

    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    /**
     * Two slots: 0 is the root frame (tag layout/list_item_map_object_item_0) and 1 the text view
     * (tag binding_1).
     */
    public ListItemMapObjectItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 2 views by their tags, the root at index 0 and the text view at index
        // 1. It is called with no included layouts and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ListItemMapObjectItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once a view is stored, its binding tag is cleared. setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Flag 0x2 makes the first bind run even with no item set, and in that case the text view
        // is left empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of OR-ing, which can drop 0x1, but
                // executeBindings masks with 0x3 and still reads the item.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.mapObjectItem (5) is handled, and other ids such as mapHeaderItem (4) return
        // false. A value of another type fails the cast.
        if (BR.mapObjectItem == variableId) {
            setMapObjectItem((MapObjectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMapObjectItem(@Nullable MapObjectItem MapObjectItem) {
        this.mMapObjectItem = MapObjectItem;
        synchronized(this) {
            // Shares the lock with executeBindings, so a bit set while bindings run survives their
            // clearing and triggers the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mapObjectItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside the item are not observed, so the row shows new text only when the item
        // is set again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mapObjectItemText = null;
        MapObjectItem mapObjectItem = mMapObjectItem;

        // A new item (0x1) or a full rebind (0x2) rereads the text; a null item shows none.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mapObjectItem != null) {
                    // read mapObjectItem.text
                    mapObjectItemText = mapObjectItem.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, mapObjectItemText);
        }
    }
    /**
     * The initial all-ones value keeps hasPendingBindings true until the first executeBindings.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mapObjectItem
        flag 1 (0x2L): null
    flag mapping end*/
}
