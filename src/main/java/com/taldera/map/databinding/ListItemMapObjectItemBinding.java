/*
 * Abstract binding of the item row. inflate builds the view with the default component, and the
 * subclass chosen by the mapper stores the item and schedules the text update. getMapObjectItem
 * returns what was last set.
 */
package com.taldera.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taldera.map.R;
import com.taldera.map.models.MapObjectItem;

/**
 * One item row of the map object list; the subclass shows the item's text.
 */
public abstract class ListItemMapObjectItemBinding extends ViewDataBinding {
  /**
   * Null until setMapObjectItem runs.
   */
  @Bindable
  public MapObjectItem mMapObjectItem;

  public ListItemMapObjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public MapObjectItem getMapObjectItem() {
    return mMapObjectItem;
  }

  /**
   * In the subclass this call only stores the item and requests a rebind, so the text view updates
   * when the bindings run.
   */
  public abstract void setMapObjectItem(@Nullable MapObjectItem mapObjectItem);

  @NonNull
  public static ListItemMapObjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the item layout and returns its binding, which the mapper builds
    // after checking the root tag.
    return ViewDataBinding.<ListItemMapObjectItemBinding>inflateInternal(inflater, R.layout.list_item_map_object_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
