/*
 * Abstract binding of the header row. inflate builds the view with the default component, and the
 * subclass chosen by the mapper stores the item and schedules the text update. getMapHeaderItem
 * reads the stored item.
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
 * One header row of the map object list; the subclass shows the item's text.
 */
public abstract class ListItemMapObjectHeaderBinding extends ViewDataBinding {
  /**
   * Null until setMapHeaderItem runs.
   */
  @Bindable
  public MapObjectItem mMapHeaderItem;

  public ListItemMapObjectHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public MapObjectItem getMapHeaderItem() {
    return mMapHeaderItem;
  }

  /**
   * In the subclass this call only stores the item and requests a rebind, so the text changes once
   * the bindings run.
   */
  public abstract void setMapHeaderItem(@Nullable MapObjectItem mapHeaderItem);

  @NonNull
  public static ListItemMapObjectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the header layout and returns its binding, which the mapper builds
    // after checking the root tag.
    return ViewDataBinding.<ListItemMapObjectHeaderBinding>inflateInternal(inflater, R.layout.list_item_map_object_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
