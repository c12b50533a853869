/*
 * Maps data binding layouts and variable ids for this module, and lists the mappers of its
 * dependency modules so the data binding runtime can consult them too. Its own layout tables are
 * empty: no layout needs a view tag and no layout tag is registered. As a result, both
 * getDataBinder overloads return null and getLayoutId returns 0. Only the variable-id table has
 * entries, and it turns the three ids into their names.
 */
package com.jm.jmsearch;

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
   * Maps a layout id to a tag-check flag. It is created empty, so get returns the default 0 for
   * every id and the tag checks below never run.
   */
  private static final SparseIntArray viewTagRequired;

  static {
    viewTagRequired = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the seven dependency mappers added below.
    ArrayList<DataBinderMapper> runtimeBinding = new ArrayList<>(7);
    runtimeBinding.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    runtimeBinding.add(new com.chad.library.DataBinderMapperImpl());
    runtimeBinding.add(new com.jd.obdanor.DataBinderMapperImpl());
    runtimeBinding.add(new com.selroza.generalKeyboard.DataBinderMapperImpl());
    runtimeBinding.add(new com.jm.performance.DataBinderMapperImpl());
    runtimeBinding.add(new com.jm.sdk.DataBinderMapperImpl());
    runtimeBinding.add(new com.jm.ui.DataBinderMapperImpl());
    return runtimeBinding;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
      int layoutId) {
    int localizedLayoutId = viewTagRequired.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
      int layoutId) {
    // A null or empty array yields no binding before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagRequired.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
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
    // Unknown tags give 0, meaning no layout; because the table is empty, every tag does.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id other than 0, 1 or 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dark");
      sKeys.put(2, "uiMode");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
