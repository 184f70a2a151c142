/*
 * Maps layout resources to data binding classes. One direction takes a layout resource id plus an
 * inflated root view and builds the binding class registered for that layout, after checking the
 * view's tag. The other takes such a tag string and returns the layout resource id. Both rest on
 * two tables built in static initializers over the same fifteen layouts: a SparseIntArray from
 * resource id to a small local constant, and a HashMap from tag to resource id.
 * collectDependencies lists other mappers.
 */
package com.galtetra.sampleinspect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.sampleinspect.binding.ExchangeCodeBinding;
import com.galtetra.sampleinspect.binding.NameListItemBindingImpl;
import com.galtetra.sampleinspect.binding.IndustryListBinding;
import com.galtetra.sampleinspect.binding.InspectTaskDetailBinding;
import com.galtetra.sampleinspect.binding.RefreshJobBinding;
import com.galtetra.sampleinspect.binding.VerifyCheckerBinding;
import com.galtetra.sampleinspect.binding.RightsListBinding;
import com.galtetra.sampleinspect.binding.ActionButtonsBindingImpl;
import com.galtetra.sampleinspect.binding.InputCodeDialogBinding;
import com.galtetra.sampleinspect.binding.TipsDialogBinding;
import com.galtetra.sampleinspect.binding.SmileDialogBinding;
import com.galtetra.sampleinspect.binding.PersonCenterFragmentBinding;
import com.galtetra.sampleinspect.binding.JobItemBinding;
import com.galtetra.sampleinspect.binding.StringVariableBindingImpl;
import com.galtetra.sampleinspect.binding.UserInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 15 and never use 0, because SparseIntArray.get returns 0 for an absent
   * key; getDataBinder reads 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_SAMPLECHOOSEINDUSTRY = 1;

  private static final int LAYOUT_SAMPLEITEMINDUSTRY = 2;

  private static final int LAYOUT_SAMPLEINSPECTACTIVITYDETAIL = 3;

  private static final int LAYOUT_SAMPLEINSPECTACTIVITYFACTORYINSPECT = 4;

  private static final int LAYOUT_SAMPLEINSPECTACTIVITYMAIN = 5;

  private static final int LAYOUT_SAMPLEINSPECTACTIVITYMAININTRO = 6;

  private static final int LAYOUT_SAMPLEINSPECTACTIVITYMYRIGHTS = 7;

  private static final int LAYOUT_SAMPLEINSPECTACTIVITYTOOLS = 8;

  private static final int LAYOUT_SAMPLEINSPECTDIALOGCHECKERCODE = 9;

  private static final int LAYOUT_SAMPLEINSPECTDIALOGJOBRESULT = 10;

  private static final int LAYOUT_SAMPLEINSPECTDIALOGRECEIVESUCCESS = 11;

  private static final int LAYOUT_SAMPLEINSPECTHEADMAIN = 12;

  private static final int LAYOUT_SAMPLEINSPECTITEMJOBCENTER = 13;

  private static final int LAYOUT_SAMPLEINSPECTITEMMYRIGHTS = 14;

  private static final int LAYOUT_SAMPLEINSPECTITEMNAMELIST = 15;

  // Maps R.layout ids to the local layout constants above.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each resource id gets its own local constant, so the switch in getDataBinder can branch on
    // small fixed values instead of resource ids, which are not constant expressions here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sample_choose_industry, LAYOUT_SAMPLECHOOSEINDUSTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sample_item_industry, LAYOUT_SAMPLEITEMINDUSTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_activity_detail, LAYOUT_SAMPLEINSPECTACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_activity_factory_inspect, LAYOUT_SAMPLEINSPECTACTIVITYFACTORYINSPECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_activity_main, LAYOUT_SAMPLEINSPECTACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_activity_main_intro, LAYOUT_SAMPLEINSPECTACTIVITYMAININTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_activity_my_rights, LAYOUT_SAMPLEINSPECTACTIVITYMYRIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_activity_tools, LAYOUT_SAMPLEINSPECTACTIVITYTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_dialog_checker_code, LAYOUT_SAMPLEINSPECTDIALOGCHECKERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_dialog_job_result, LAYOUT_SAMPLEINSPECTDIALOGJOBRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_dialog_receive_success, LAYOUT_SAMPLEINSPECTDIALOGRECEIVESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_head_main, LAYOUT_SAMPLEINSPECTHEADMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_item_job_center, LAYOUT_SAMPLEINSPECTITEMJOBCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_item_my_rights, LAYOUT_SAMPLEINSPECTITEMMYRIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sampleinspect_item_name_list, LAYOUT_SAMPLEINSPECTITEMNAMELIST);
  }

  /**
   * Builds a binding for a single root view: the resource id is turned into a local id, the view's
   * tag is checked, and the binding class for that layout is constructed. Layouts not in the table
   * yield null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any id missing from the table reads as 0 and skips straight to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag on its root is a hard failure, since the tag is what confirms
      // the view was inflated from that layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string listed for its layout and throws
      // IllegalArgumentException with the received tag otherwise. For example,
      // R.layout.sampleinspect_activity_tools maps to 8, and a view tagged
      // "layout/sampleinspect_activity_tools_0" yields an ActionButtonsBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_SAMPLECHOOSEINDUSTRY: {
          // Calling equals on the literal keeps a non-String tag from throwing here; it simply
          // fails the match and reaches the throw below.
          if("layout/sample_choose_industry_0".equals(tag)) {
            return new IndustryListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sample_choose_industry is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEITEMINDUSTRY: {
          if("layout/sample_item_industry_0".equals(tag)) {
            return new StringVariableBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sample_item_industry is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTACTIVITYDETAIL: {
          if("layout/sampleinspect_activity_detail_0".equals(tag)) {
            // The binding class chosen per case is fixed by this switch, not by the layout's name,
            // so changing a pairing means editing both the case and the class.
            return new UserInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTACTIVITYFACTORYINSPECT: {
          if("layout/sampleinspect_activity_factory_inspect_0".equals(tag)) {
            return new InspectTaskDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_activity_factory_inspect is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTACTIVITYMAIN: {
          if("layout/sampleinspect_activity_main_0".equals(tag)) {
            return new RefreshJobBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTACTIVITYMAININTRO: {
          if("layout/sampleinspect_activity_main_intro_0".equals(tag)) {
            return new VerifyCheckerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_activity_main_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTACTIVITYMYRIGHTS: {
          if("layout/sampleinspect_activity_my_rights_0".equals(tag)) {
            return new RightsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_activity_my_rights is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTACTIVITYTOOLS: {
          if("layout/sampleinspect_activity_tools_0".equals(tag)) {
            return new ActionButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_activity_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTDIALOGCHECKERCODE: {
          if("layout/sampleinspect_dialog_checker_code_0".equals(tag)) {
            return new InputCodeDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_dialog_checker_code is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTDIALOGJOBRESULT: {
          if("layout/sampleinspect_dialog_job_result_0".equals(tag)) {
            return new TipsDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_dialog_job_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTDIALOGRECEIVESUCCESS: {
          if("layout/sampleinspect_dialog_receive_success_0".equals(tag)) {
            return new SmileDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_dialog_receive_success is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTHEADMAIN: {
          if("layout/sampleinspect_head_main_0".equals(tag)) {
            return new PersonCenterFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_head_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTITEMJOBCENTER: {
          if("layout/sampleinspect_item_job_center_0".equals(tag)) {
            return new JobItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_item_job_center is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTITEMMYRIGHTS: {
          if("layout/sampleinspect_item_my_rights_0".equals(tag)) {
            return new ExchangeCodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_item_my_rights is invalid. Received: " + tag);
        }
        case  LAYOUT_SAMPLEINSPECTITEMNAMELIST: {
          if("layout/sampleinspect_item_name_list_0".equals(tag)) {
            return new NameListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sampleinspect_item_name_list is invalid. Received: " + tag);
        }
      }
    }
    // Also reached when the lookup yields a positive local id with no matching case, which would
    // happen if a constant were added to the table without a case.
    return null;
  }

  /**
   * Multi-view form: a null or empty array yields null at once. For a known layout only the first
   * view's tag is checked, and it must be non-null; no case here builds a binding, so every path
   * that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The first view alone stands for the whole group in the tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag such as "layout/sampleinspect_head_main_0" to its resource id,
   * R.layout.sampleinspect_head_main. A null tag or one not in the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching sKeys here is what first loads the nested class and fills its map, so the string
    // table is built on the first tag lookup, not when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded: a missing key returns null from the map and is turned into 0 rather
    // than throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a new list on each call, holding three new mapper instances in the order added: the
   * library's base adapter mapper, a new instance of this class, and the base library's layout
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galtetra.sampleinspect.DataBinderMapperImpl());
    result.add(new com.galtetra.daddylabbaselibrary.LayoutBinderMapper());
    return result;
  }

  /**
   * Holder class for the tag table; Java initializes it only on first access, which here happens
   * only in getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same fifteen tag strings that getDataBinder checks, each ending in "_0", and
     * values are resource ids; a layout added to one table needs a matching entry in the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each entry inverts one pairing of layout file and tag, so getLayoutId for any tag below
      // returns the same id that getDataBinder's table accepts for it.
      sKeys.put("layout/sample_choose_industry_0", R.layout.sample_choose_industry);
      sKeys.put("layout/sample_item_industry_0", R.layout.sample_item_industry);
      sKeys.put("layout/sampleinspect_activity_detail_0", R.layout.sampleinspect_activity_detail);
      sKeys.put("layout/sampleinspect_activity_factory_inspect_0", R.layout.sampleinspect_activity_factory_inspect);
      sKeys.put("layout/sampleinspect_activity_main_0", R.layout.sampleinspect_activity_main);
      sKeys.put("layout/sampleinspect_activity_main_intro_0", R.layout.sampleinspect_activity_main_intro);
      sKeys.put("layout/sampleinspect_activity_my_rights_0", R.layout.sampleinspect_activity_my_rights);
      sKeys.put("layout/sampleinspect_activity_tools_0", R.layout.sampleinspect_activity_tools);
      sKeys.put("layout/sampleinspect_dialog_checker_code_0", R.layout.sampleinspect_dialog_checker_code);
      sKeys.put("layout/sampleinspect_dialog_job_result_0", R.layout.sampleinspect_dialog_job_result);
      sKeys.put("layout/sampleinspect_dialog_receive_success_0", R.layout.sampleinspect_dialog_receive_success);
      sKeys.put("layout/sampleinspect_head_main_0", R.layout.sampleinspect_head_main);
      sKeys.put("layout/sampleinspect_item_job_center_0", R.layout.sampleinspect_item_job_center);
      sKeys.put("layout/sampleinspect_item_my_rights_0", R.layout.sampleinspect_item_my_rights);
      sKeys.put("layout/sampleinspect_item_name_list_0", R.layout.sampleinspect_item_name_list);
    }
  }
}
