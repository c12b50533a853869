/*
 * Data-binding mapper for a module that declares no bound layouts of its own. Its layout tables
 * are empty, so its lookups find nothing, and real bindings come from the five mappers returned by
 * collectDependencies. Only the binding-resource names are filled in.
 */
package com.jm.sdk;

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
   * This table is never filled, so get returns 0 for every id and the tag checks below never
   * throw.
   */
  private static final SparseIntArray layoutIdSet = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Since the lookup is 0, both getDataBinder overloads return null for every layout.
    if (layoutIdSet.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any unknown tag both map to 0, and with the empty map every tag does.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 2 resolve to names, and any other id yields null.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Data binding also consults these mappers, which is where bindings for the other modules'
    // layouts come from.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.selroza.generalKeyboard.DataBinderMapperImpl());
    result.add(new com.jm.performance.DataBinderMapperImpl());
    result.add(new com.jm.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdSet.get(layoutId);
    if (localizedLayoutId > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class BrIdLookup {
    static final SparseArray<String> brIdNames = new SparseArray<String>(3);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "dark");
      brIdNames.put(2, "uiMode");
    }
  }

  private static class LayoutLookup {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }
}
