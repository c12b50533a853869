/*
 * Data-binding mapper that declares no layouts of its own. Its lookup tables are empty apart from
 * the "_all" binding name, so its main contribution is the two dependency mappers returned by
 * collectDependencies.
 */
package com.jm.performance;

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
   * Empty, so get returns 0 for every layoutId and neither tag check can throw.
   */
  private static final SparseIntArray tagRequiredIds=new SparseIntArray(0);
  /**
   * Nested holder class, so the table is filled only on first use; only id 0 maps to "_all", and
   * every other id yields null.
   */
  private static final class BrNameLookup {
    static final SparseArray<String> brNames=new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }

  private static final class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds=new HashMap<String, Integer>(0);
  }

  public DataBinderMapperImpl() {
  }

  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result=new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  public String convertBrIdToString(int id) {
    return BrNameLookup.brNames.get(id);
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int checkedId = tagRequiredIds.get(layoutId);
    // Validate tag if required
    if (checkedId > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Always null here, since this mapper knows no layout.
    return null;
  }

  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // A null tag and an unknown tag both give 0, and with layoutIds empty every tag does.
    return tmpVal == null ? 0 : tmpVal;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Validate tag if required
    if (views != null && views.length != 0) {
      if (tagRequiredIds.get(layoutId) > 0) {
        if (views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }
}
