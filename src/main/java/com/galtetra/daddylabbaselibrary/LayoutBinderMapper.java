/*
 * Resolves data-binding classes for three layouts. getDataBinder turns a layout id and its root
 * view into ButtonsBinding, ReportBinding or ReportSelectBinding. getLayoutId turns a root view
 * tag back into a layout id. collectDependencies hands over the mappers of two other libraries.
 * Both directions rely on root view tags of the form "layout/<name>_0".
 */
package com.galtetra.daddylabbaselibrary;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.galtetra.daddylabbaselibrary.binding.ButtonsBinding;
import com.galtetra.daddylabbaselibrary.binding.ReportBinding;
import com.galtetra.daddylabbaselibrary.binding.ReportSelectBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
  /**
   * Maps each layout id to a local case number. SparseIntArray.get yields 0 for an absent key, so
   * the cases start at 1 and 0 means the layout is not one of these three.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);
  private static final int LAYOUT_ACTIVITYTOOL = 1;
  private static final int LAYOUT_DIALOGREPORTDETAIL = 2;
  private static final int LAYOUT_DIALOGREPORTSELECT = 3;
  static {
    layoutIds.put(R.layout.activity_tool, LAYOUT_ACTIVITYTOOL);
    layoutIds.put(R.layout.dialog_report_detail, LAYOUT_DIALOGREPORTDETAIL);
    layoutIds.put(R.layout.dialog_report_select, LAYOUT_DIALOGREPORTSELECT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout id outside the table this is 0, the branch is skipped and the method returns
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must both exist and name the same layout. For activity_tool only
      // "layout/activity_tool_0" gives ButtonsBinding; any other tag throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTOOL: {
          if("layout/activity_tool_0".equals(tag)) {
            return new ButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTDETAIL: {
          if("layout/dialog_report_detail_0".equals(tag)) {
            return new ReportBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTSELECT: {
          if("layout/dialog_report_select_0".equals(tag)) {
            return new ReportSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_select is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null. For a known layout only the first view's tag is checked,
    // and even with a tag present the method returns null, so none of the three layouts is bound
    // from several roots.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.LibraryDataBinderMapper());
    return result;
  }
  /**
   * Because the map sits in its own nested class, the Java runtime builds it only when getLayoutId
   * first reads it.
   */
  private static class TagLayoutMap {
    final static HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);
    static {
      tagToLayoutId.put("layout/activity_tool_0", R.layout.activity_tool);
      tagToLayoutId.put("layout/dialog_report_detail_0", R.layout.dialog_report_detail);
      tagToLayoutId.put("layout/dialog_report_select_0", R.layout.dialog_report_select);
    }
  }
}
