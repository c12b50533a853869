/*
 * Resolves data-binding lookups for this module and lists seven other mappers for the runtime to
 * consult as well. Property ids resolve to names through the static BrIds table, and layout tags
 * resolve through LayoutIds, whose map holds no entries, so every tag yields 0. Neither
 * getDataBinder overload creates a binding: each checks for a root tag only when the layout has a
 * positive flag, then returns null.
 */
package com.jm.feedback;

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
   * Per-layout flags keyed by layout id; a positive value makes getDataBinder require a tagged
   * root view.
   */
  private static final SparseIntArray dataBindingFlags = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below, and they are returned in the order added.
    ArrayList<DataBinderMapper> dataBinderMapperList = new ArrayList<DataBinderMapper>(7);
    dataBinderMapperList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dataBinderMapperList.add(new com.chad.library.DataBinderMapperImpl());
    dataBinderMapperList.add(new com.jd.obdanor.DataBinderMapperImpl());
    dataBinderMapperList.add(new com.selroza.generalKeyboard.DataBinderMapperImpl());
    dataBinderMapperList.add(new com.jm.performance.DataBinderMapperImpl());
    dataBinderMapperList.add(new com.jm.sdk.DataBinderMapperImpl());
    dataBinderMapperList.add(new com.jm.ui.DataBinderMapperImpl());
    return dataBinderMapperList;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in BrIds; for example, 3 yields null while 1
    // yields dark.
    String localVal = BrIds.brNames.get(localId);
    return localVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so the tag check runs only for layout ids
    // stored with a positive flag.
    if(dataBindingFlags.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null is returned whether or not the tag check ran.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    // An unknown tag also maps to 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This guard returns before views[0] is read, which would otherwise throw on a null or empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked.
    if(dataBindingFlags.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class BrIds {
    /**
     * Holds one name for each of the three BrConstants ids.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(3);
  static {
            brNames.put(0, "_all");
            brNames.put(1, "dark");
            brNames.put(2, "uiMode");
  }
  }

  private static class LayoutIds {
    /**
     * Created with capacity 0 and never filled here, so every get returns null.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
