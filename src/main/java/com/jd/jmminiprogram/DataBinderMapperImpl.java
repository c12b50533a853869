/*
 * Maps data-binding layouts and binding-resource ids for this module, while collectDependencies
 * hands back the mappers of eight other modules. Its own tables are almost empty: tagRequired and
 * the layout-tag map hold nothing, so both getDataBinder overloads return null and getLayoutId
 * returns 0 for any tag. Only the three entries in InnerBrLookup give convertBrIdToString real
 * answers.
 */
package com.jd.jmminiprogram;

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
   * Empty table of layout ids that need a tag; SparseIntArray.get yields 0 for absent keys, so the
   * tag checks below are never entered.
   */
  private static final SparseIntArray tagRequired;
  static {
    tagRequired = new SparseIntArray(0);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of new mapper instances; the capacity of 8 matches the eight
    // entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jd.obdanor.DataBinderMapperImpl());
    result.add(new com.selroza.generalKeyboard.DataBinderMapperImpl());
    result.add(new com.jm.performance.DataBinderMapperImpl());
    result.add(new com.jm.sdk.DataBinderMapperImpl());
    result.add(new com.jm.ui.DataBinderMapperImpl());
    result.add(new com.jm.web.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Missing Tag
    if(tagRequired.get(layoutId) > 0) {
      if(view.getTag() == null) {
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns null without touching view[0].
    if(view != null && view.length != 0) {
      // Missing Tag
      if(tagRequired.get(layoutId) > 0) {
        if(view[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }
    return null;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids come back as null; for example 2 gives "uiMode" and 3 gives null.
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
