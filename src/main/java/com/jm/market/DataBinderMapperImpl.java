/*
 * Maps layouts and binding ids for the data binding library in this module, which declares no
 * layouts of its own. collectDependencies lists the mappers of the libraries whose bindings this
 * module uses, so the library can consult them as well. The methods here answer with null or 0 for
 * anything this module does not know.
 */
package com.jm.market;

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
   * This table is empty, so get returns 0 for every layout id and the tag checks below never
   * throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public DataBinderMapperImpl(  ) {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> dd = new ArrayList<>(7);
    dd.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dd.add(new com.chad.library.DataBinderMapperImpl());
    dd.add(new com.jd.obdanor.DataBinderMapperImpl());
    dd.add(new com.selroza.generalKeyboard.DataBinderMapperImpl());
    dd.add(new com.jm.performance.DataBinderMapperImpl());
    dd.add(new com.jm.sdk.DataBinderMapperImpl());
    dd.add(new com.jm.ui.DataBinderMapperImpl());
    return dd;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    // Null means this module has no binding for the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.INSTANCE.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 1 or 2; for example, 1 gives "dark".
    String tmpVal = BrIdLookup.INSTANCE.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Check for a layout id that requires the Views to have Tags
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class BrIdLookup {
    /**
     * Index 0 is the library's id for all properties; ids 1 and 2 name the two bindable properties
     * known here.
     */
    static final SparseArray<String> INSTANCE = new SparseArray<>(3);

    static {
      INSTANCE.put(0, "_all");
      INSTANCE.put(1, "dark");
      INSTANCE.put(2, "uiMode");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> INSTANCE = new HashMap<>(0);
  }
}
