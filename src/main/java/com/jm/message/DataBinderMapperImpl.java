/*
 * Data binding mapper for this module that holds no bindings of its own: layout lookups return
 * null and tag lookups return 0. Real work is left to the nine mappers returned by
 * collectDependencies. Its only data is names for three binding ids.
 */
package com.jm.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ALL")
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies(
      ) {
    // Initial capacity 9 matches the nine mappers added below.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jd.obdanor.DataBinderMapperImpl());
    result.add(new com.selroza.generalKeyboard.DataBinderMapperImpl());
    result.add(new com.jm.accessibility.DataBinderMapperImpl());
    result.add(new com.jm.performance.DataBinderMapperImpl());
    result.add(new com.jm.sdk.DataBinderMapperImpl());
    result.add(new com.jm.ui.DataBinderMapperImpl());
    result.add(new com.jm.web.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id that was never put, so only 0, 1 and 2 resolve.
    return BrIdHolder.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // tagRequiredIds is empty, so get returns its default 0, no tag is demanded, and the call ends
    // in null.
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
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
    // sKeys is empty, so every non-null tag misses and maps to 0, the same as a null tag.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }

  private static class BrIdHolder {
    /**
     * Capacity 3 covers the three entries; id 0 is the catch-all "_all" name.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(3);
    static {
      brIdNames.put(0x1, "dark");
      brIdNames.put(0x2, "uiMode");
      brIdNames.put(0, "_all");
    }
  }

  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);


}
