/*
 * Data-binding mapper for this module: it lists the mappers of the modules it depends on and
 * answers lookups from its own tables. Those tables are empty except for three binding-variable
 * names, so getDataBinder never builds a binding here and returns null, and getLayoutId returns 0
 * for every tag. convertBrIdToString resolves only ids 0, 1 and 2, the same values as the
 * constants in BindingIds.
 */
package com.jm.task;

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
  private static final SparseIntArray layoutIdLookup;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jd.obdanor.DataBinderMapperImpl());
    result.add(new com.selroza.generalKeyboard.DataBinderMapperImpl());
    result.add(new com.jm.performance.DataBinderMapperImpl());
    result.add(new com.jm.sdk.DataBinderMapperImpl());
    result.add(new com.jm.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and layoutIdLookup is created empty, so this
    // branch is not taken and null is returned.
    if (layoutIdLookup.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIdLookup.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag returns 0 first; an unknown tag also yields 0 through the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  static {
    layoutIdLookup = new SparseIntArray(0);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys;
    static {
      sKeys = new SparseArray<String>(3);
      sKeys.put(0, "_all");
      sKeys.put(1, "dark");
      sKeys.put(2, "uiMode");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys;
    static {
      sKeys = new HashMap<String, Integer>(0);
    }
  }
}
