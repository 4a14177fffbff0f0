/*
 * Maps the two map object row layouts to their binding classes. getDataBinder first turns a layout
 * resource id into a local constant through layoutIds, then checks the root view's string tag
 * before it builds the matching binding. collectDependencies lists the mappers of the library and
 * the base module, so their layouts can be bound too. getLayoutId goes the other way, from a root
 * tag to a layout id, and convertBrIdToString turns the variable ids 4 and 5 into the names used
 * in BR.
 */
package com.taldera.map;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldera.map.databinding.ListItemMapObjectHeaderBindingImpl;
import com.taldera.map.databinding.ListItemMapObjectItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the bindings of the two map object list rows; other layouts are left to other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_LISTITEMMAPOBJECTHEADER = 1;

  private static final int LAYOUT_LISTITEMMAPOBJECTITEM = 2;

  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.list_item_map_object_header, LAYOUT_LISTITEMMAPOBJECTHEADER);
    layoutIds.put(R.layout.list_item_map_object_item, LAYOUT_LISTITEMMAPOBJECTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The library's base adapters and the base module's mapper are listed here, so bindings of
    // layouts outside this package can still be found.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.taldera.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId gives 0, so the method skips the switch and returns null, which leaves
    // the layout to the mappers from collectDependencies.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root of these layouts carries a tag such as layout/list_item_map_object_header_0, and a
      // view with no tag cannot be matched to a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LISTITEMMAPOBJECTHEADER: {
          // Only the _0 tag is accepted for each layout, so a view inflated from another layout
          // under this id fails with IllegalArgumentException.
          if ("layout/list_item_map_object_header_0".equals(tag)) {
            return new ListItemMapObjectHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_map_object_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMAPOBJECTITEM: {
          if ("layout/list_item_map_object_item_0".equals(tag)) {
            return new ListItemMapObjectItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_map_object_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Neither layout here is bound from several root views, so after the tag check this returns null
   * or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one missing from InnerLayoutIdLookup, gives 0, which stands for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 4 or 5 gives null, because SparseArray.get is called without a default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(4, "mapHeaderItem");
      sKeys.put(5, "mapObjectItem");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/list_item_map_object_header_0", R.layout.list_item_map_object_header);
      sKeys.put("layout/list_item_map_object_item_0", R.layout.list_item_map_object_item);
    }
  }
}
