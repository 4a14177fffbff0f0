/*
 * Resolves this module's four data-binding layouts to their concrete binding classes and supplies
 * lookups between ids and names. A layout id is first translated through layoutIds into a small
 * local constant. getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string before it constructs the binding. getLayoutId goes the other way, from
 * such a tag string back to an R.layout id, via InnerLayoutIdLookup. collectDependencies lists the
 * mappers of the other modules so that their layouts can be resolved as well.
 */
package com.taldera.melmelor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldera.melmelor.databinding.FragmentDeviceSettingsBindingImpl;
import com.taldera.melmelor.databinding.FragmentFaqDetailBindingImpl;
import com.taldera.melmelor.databinding.FragmentKeyDetailsBindingImpl;
import com.taldera.melmelor.databinding.ListItemEncryptionKeyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean that the layout is not one of this module's.
   */
  private static final int LAYOUT_FRAGMENTDEVICESETTINGS = 1;

  private static final int LAYOUT_FRAGMENTFAQDETAIL = 2;

  private static final int LAYOUT_FRAGMENTKEYDETAILS = 3;

  private static final int LAYOUT_LISTITEMENCRYPTIONKEY = 4;

  public static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(R.layout.fragment_device_settings, LAYOUT_FRAGMENTDEVICESETTINGS);
    layoutIds.put(R.layout.fragment_faq_detail, LAYOUT_FRAGMENTFAQDETAIL);
    layoutIds.put(R.layout.fragment_key_details, LAYOUT_FRAGMENTKEYDETAILS);
    layoutIds.put(R.layout.list_item_encryption_key, LAYOUT_LISTITEMENCRYPTIONKEY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.taldera.base.DataBinderMapperImpl());
    result.add(new com.taldera.map.DataBinderMapperImpl());
    result.add(new com.taldera.onboarding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A layout from another module maps to 0 and falls through to the null return, which signals
    // that this mapper does not handle it. Example: R.layout.fragment_faq_detail maps to 2 and
    // selects the FAQ case.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked, so this fails outright instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDEVICESETTINGS: {
          // The tag must match exactly, including the _0 suffix. A view with any other tag under
          // this layout id is rejected with IllegalArgumentException rather than bound to the
          // wrong class.
          if ("layout/fragment_device_settings_0".equals(tag)) {
            return new FragmentDeviceSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAQDETAIL: {
          if ("layout/fragment_faq_detail_0".equals(tag)) {
            return new FragmentFaqDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKEYDETAILS: {
          if ("layout/fragment_key_details_0".equals(tag)) {
            return new FragmentKeyDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_key_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMENCRYPTIONKEY: {
          if ("layout/list_item_encryption_key_0".equals(tag)) {
            return new ListItemEncryptionKeyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_encryption_key is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This form serves layouts with several root views. A null or empty array gives null, and no
    // layout has a case here, so after the tag check the result is null.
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
    // Null and unknown tags both give 0, the same value layoutIds uses for not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids absent from InnerBrLookup, for example 7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Mirrors the BR constants one for one, so each id converts back to its field name.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "faqQuestion");
      sKeys.put(2, "key");
      sKeys.put(3, "keyEventHandler");
      sKeys.put(4, "mapHeaderItem");
      sKeys.put(5, "mapObjectItem");
      sKeys.put(6, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the exact tag strings tested in getDataBinder, so an entry here and a case
     * there must agree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_device_settings_0", com.taldera.melmelor.R.layout.fragment_device_settings);
      sKeys.put("layout/fragment_faq_detail_0", com.taldera.melmelor.R.layout.fragment_faq_detail);
      sKeys.put("layout/fragment_key_details_0", com.taldera.melmelor.R.layout.fragment_key_details);
      sKeys.put("layout/list_item_encryption_key_0", com.taldera.melmelor.R.layout.list_item_encryption_key);
    }
  }
}
