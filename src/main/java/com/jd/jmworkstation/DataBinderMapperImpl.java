/*
 * Data binding mapper for the app module that lists the library modules' mappers as dependencies.
 * Its own layout tables are empty, so for every layout id both getDataBinder methods return null.
 * getLayoutId and convertBrIdToString resolve names through the nested tables, and the property
 * names match the ids in BindingIds.
 */
package com.jd.jmworkstation;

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
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 21 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jd.jm.workbench.DataBinderMapperImpl());
    result.add(new com.jd.obdanor.DataBinderMapperImpl());
    result.add(new com.jd.jmminiprogram.DataBinderMapperImpl());
    result.add(new com.selroza.generalKeyboard.DataBinderMapperImpl());
    result.add(new com.jm.accessibility.DataBinderMapperImpl());
    result.add(new com.jm.dd.DataBinderMapperImpl());
    result.add(new com.jm.feedback.DataBinderMapperImpl());
    result.add(new com.jm.flutter.DataBinderMapperImpl());
    result.add(new com.jm.jmsearch.DataBinderMapperImpl());
    result.add(new com.jm.market.DataBinderMapperImpl());
    result.add(new com.jm.memodule.DataBinderMapperImpl());
    result.add(new com.jm.message.DataBinderMapperImpl());
    result.add(new com.jm.mttmodule.DataBinderMapperImpl());
    result.add(new com.jm.performance.DataBinderMapperImpl());
    result.add(new com.jm.sdk.DataBinderMapperImpl());
    result.add(new com.jm.sdk.login.DataBinderMapperImpl());
    result.add(new com.jm.task.DataBinderMapperImpl());
    result.add(new com.jm.ui.DataBinderMapperImpl());
    result.add(new com.jm.web.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The lookup table is empty, so get returns 0 for any layoutId; the tag check is skipped and
    // null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // An empty or null array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Created with no entries, so every lookup falls back to SparseIntArray's default value of 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a name that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.LAYOUT_IDS_BY_NAME.get(tag);
    // The null check avoids unboxing a missing entry; with an empty map, every name yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0, 1 and 2 map to "_all", "dark" and "uiMode"; any other id returns null.
    return BrNames.BR_NAMES.get(localId);
  }

  private static class BrNames {
    static final SparseArray<String> BR_NAMES = new SparseArray<String>(3);

    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "dark");
      BR_NAMES.put(2, "uiMode");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME = new HashMap<String, Integer>(0);
  }
}
