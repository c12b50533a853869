/*
 * Registers this module with the data binding runtime: it lists the mappers of the modules it
 * depends on and turns binding property ids back into names. Its own layout tables are empty, so
 * getLayoutId yields 0 for every tag and both getDataBinder overloads return null; this mapper
 * creates no bindings itself.
 */
package com.jm.memodule;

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
   * Empty, so get returns 0 for every layout and the tag checks below never throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  /**
   * Nested holder classes delay building their maps until the first lookup that touches them.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  private static class BrIdHolder {
    static final SparseArray<String> brIdNames = new SparseArray<String>(3);
    static  {
      brIdNames.put(BindingIds.ALL, "_all");
      brIdNames.put(BindingIds.DARK, "dark");
      brIdNames.put(BindingIds.UI_MODE, "uiMode");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
     // Builds a new list of ten fresh mapper instances on each call.
     ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.jd.obdanor.DataBinderMapperImpl());
        result.add(new com.selroza.generalKeyboard.DataBinderMapperImpl());
        result.add(new com.jm.feedback.DataBinderMapperImpl());
        result.add(new com.jm.flutter.DataBinderMapperImpl());
        result.add(new com.jm.performance.DataBinderMapperImpl());
        result.add(new com.jm.sdk.DataBinderMapperImpl());
        result.add(new com.jm.ui.DataBinderMapperImpl());
        result.add(new com.jm.web.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids other than ALL, DARK and UI_MODE give null.
    return BrIdHolder.brIdNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

    if(tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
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
    // The map is empty, so every non-null tag also ends as 0.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {

    // A null or empty view array gives null before any tag check.
    if (view == null || view.length == 0) {
        return null;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
