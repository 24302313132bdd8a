/*
 * Resolves the data binding classes for three layouts of this module. getDataBinder first maps the
 * layout resource id through layoutIds to a local constant from 1 to 3. It then checks that the
 * view's tag matches the expected tag string and builds the matching binding class. getLayoutId
 * does the reverse lookup, from tag to resource id. Ids and tags that do not belong to these
 * layouts give null or 0.
 */
package com.draravia.commlib;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.databinding.ActivityBaseBindingImpl;
import app.databinding.ActivityBaseTabBindingImpl;
import app.databinding.LoadingLayoutBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_ACTIVITYBASELAYOUT = 1;

  public static final int LAYOUT_ACTIVITYBASETAB = 2;

  public static final int LAYOUT_LOADINGLAYOUT = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the constants start at 1 and 0 means the id
   * is not one of these layouts.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(com.draravia.commlib.R.layout.activity_base_layout, LAYOUT_ACTIVITYBASELAYOUT);
    layoutIds.put(com.draravia.commlib.R.layout.activity_base_tab, LAYOUT_ACTIVITYBASETAB);
    layoutIds.put(com.draravia.commlib.R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.loading_layout maps to 3 and leads to LoadingLayoutBinding2. Any other
    // resource id maps to 0, skips the switch and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASELAYOUT: {
          // The tag must equal this string exactly. Any other tag on a known layout throws
          // IllegalArgumentException instead of falling through to null.
          if ("layout/activity_base_layout_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASETAB: {
          if ("layout/activity_base_tab_0".equals(tag)) {
            return new ActivityBaseTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGLAYOUT: {
          if ("layout/loading_layout_0".equals(tag)) {
            return new LoadingLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root overload. An empty or null array gives null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the three layouts has a case here, so a known id still passes the tag check and
      // then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The HashMap holds only the three tags above. Any other tag, like a null tag, returns 0.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns "_all" for id 0 and null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the data binding base adapters library as this mapper's single
    // dependency.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * A nested holder class, so the tag map is filled only when getLayoutId is first called.
   */
  private static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(3);

    public LayoutIdLookup() {
    }

    static {
      layoutIdsByTag.put("layout/activity_base_layout_0", com.draravia.commlib.R.layout.activity_base_layout);
      layoutIdsByTag.put("layout/activity_base_tab_0", com.draravia.commlib.R.layout.activity_base_tab);
      layoutIdsByTag.put("layout/loading_layout_0", com.draravia.commlib.R.layout.loading_layout);
    }
  }
}
