/*
 * Data-binding mapper for this module, whose layout and variable-name lookup tables are static and
 * shared by every instance. Its only dependency is one mapper from the androidx baseAdapters
 * library, and its getDataBinder overloads only check view tags, then return null.
 */
package com.taldera.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Built empty, so get() returns 0 for any layout id and the tag checks below do not throw.
   */
  public static final SparseIntArray internalLayoutIdLookup = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Throws only when the layout id maps to a positive value and the view has no tag; all other
    // cases return null.
    if (internalLayoutIdLookup.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is checked, and a null or empty array skips the check.
    if (views != null && views.length != 0 && internalLayoutIdLookup.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Returns 0 for a null tag or for a name with no entry in layoutIdsByName.
   */
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    } else {
      Integer layoutId = DataBinderMapperImpl.LayoutIds.layoutIdsByName.get(tag);
      return layoutId != null ? layoutId : 0;
    }
  }

  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id without an entry, so only id 0 resolves, to "_all".
    return DataBinderMapperImpl.BrNames.brIdNames.get(id);
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(0);
  }

  public static class BrNames {
    public static final SparseArray<String> brIdNames = new SparseArray<>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }
}
