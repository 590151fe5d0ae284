/*
 * Maps layout ids, tags and BR ids for this package to data-binding objects, and lists the base
 * adapters mapper from aG for the rest. Its tables are empty apart from BR id 0, so layout lookups
 * give 0 and binder requests give null.
 */
package com.braledor.traffic.hohhot;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray emptyLayoutIds;
  static {
    int size = 0;
    emptyLayoutIds = new SparseIntArray(size);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // emptyLayoutIds has no entries, so get returns 0 for any layoutId and the tag check is
    // skipped; the method then returns null.
    if(emptyLayoutIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(emptyLayoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // Unknown tags map to 0, and since the map is empty, so does every tag.
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray returns null for absent ids; only id 0 maps to "_all".
    String tmpVal = InnerBrLookup.brNames.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> aG() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder classes fill their tables on first use, because Java initializes a class's
   * statics only when the class is first accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(2);
    static {
      brNames.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds;
    static {
      int size = 0;
      layoutIds = new HashMap<String, Integer>(size);
    }
  }
}
