/*
 * Turns views inflated from this module's data-binding layouts into their generated binding
 * objects, and turns layout tag strings back into layout resource ids. A static SparseIntArray
 * maps each R.layout id to a small local constant from 1 to 27. getDataBinder switches on that
 * constant, checks that the root view's tag equals the expected "layout/<name>_0" string, and
 * constructs the paired binding class. getLayoutId goes the other way, from a tag string to an
 * R.layout id, through the LayoutTags table. collectDependencies names four further mappers; ids
 * and tags this class does not know yield null or 0.
 */
package com.galtetra.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.galtetra.app.databinding.AboutBinding;
import com.galtetra.app.databinding.ActivityWriteTopicBindingImpl;
import com.galtetra.app.databinding.ActivityYouzanBinding;
import com.galtetra.app.databinding.FragmentHomeArticleBinding;
import com.galtetra.app.databinding.FragmentHomeBinding;
import com.galtetra.app.databinding.FragmentInnerMessageBindingImpl;
import com.galtetra.app.databinding.FragmentMessageBinding;
import com.galtetra.app.databinding.FragmentTopicHotBindingImpl;
import com.galtetra.app.databinding.SmartRecycleBinding;
import com.galtetra.app.databinding.BillBoardBinding;
import com.galtetra.app.databinding.ArticleItemBinding;
import com.galtetra.app.databinding.UserInfoBinding;
import com.galtetra.app.databinding.UserHeadBinding;
import com.galtetra.app.databinding.ToolItemBinding;
import com.galtetra.app.databinding.UserProfileBinding;
import com.galtetra.app.databinding.EventListBinding;
import com.galtetra.app.databinding.QuestionFormBinding;
import com.galtetra.app.databinding.ActivityMessageBinding;
import com.galtetra.app.databinding.EditFormBinding;
import com.galtetra.app.databinding.SubscribeListBinding;
import com.galtetra.app.databinding.SubscribeListAltBinding;
import com.galtetra.app.databinding.ReportBinding;
import com.galtetra.app.databinding.UserInfoBindingImpl;
import com.galtetra.app.databinding.TitleBarFrameBindingImpl;
import com.galtetra.app.databinding.MainContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local constants below. SparseIntArray.get
   * returns 0 for a missing key, so 0 means "not a layout of this module". That is why every local
   * constant is positive. The initial capacity of 27 equals the number of entries the static block
   * puts.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(27);

  /**
   * Each constant from here to LAYOUT_LAYOUTUSERINFOOPEN is a distinct positive switch label that
   * pairs one layout with one case in getDataBinder. Adding a layout takes four matching edits: a
   * new constant, a put in the static block, a case in the switch, and a tag entry in LayoutTags.
   * If any of them is missed, the lookups stop agreeing.
   */
  private static final int LAYOUT_ACTIVITYABOUNT = 1;

  private static final int LAYOUT_ACTIVITYBOARDDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCHOOSETOPIC = 3;

  private static final int LAYOUT_ACTIVITYEVENTSPLAZE = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYMESSAGE = 6;

  private static final int LAYOUT_ACTIVITYMODIFYINFO = 7;

  private static final int LAYOUT_ACTIVITYMYSUBSCRIBER = 8;

  private static final int LAYOUT_ACTIVITYMYSUBSCRIBERV2 = 9;

  private static final int LAYOUT_ACTIVITYREPORTFEEDBACK = 10;

  private static final int LAYOUT_ACTIVITYSETTING = 11;

  private static final int LAYOUT_ACTIVITYSUBMESSAGE = 12;

  private static final int LAYOUT_ACTIVITYUSERINFOV4 = 13;

  private static final int LAYOUT_ACTIVITYWRITETOPIC = 14;

  private static final int LAYOUT_ACTIVITYYOUZAN = 15;

  private static final int LAYOUT_FRAGMENTHOME = 16;

  private static final int LAYOUT_FRAGMENTHOMEARTICLE = 17;

  private static final int LAYOUT_FRAGMENTINNERMESSAGE = 18;

  private static final int LAYOUT_FRAGMENTMESSAGE = 19;

  private static final int LAYOUT_FRAGMENTTOPICHOT = 20;

  private static final int LAYOUT_FRAGMENTUGCHOME = 21;

  private static final int LAYOUT_ITEMBOARDDETAIL = 22;

  private static final int LAYOUT_ITEMHOMEARTICLE3 = 23;

  private static final int LAYOUT_ITEMMYSUBSCRIBER2 = 24;

  private static final int LAYOUT_LAYOUTBACKGROUND = 25;

  private static final int LAYOUT_LAYOUTUSERINFOCLOSE = 26;

  private static final int LAYOUT_LAYOUTUSERINFOOPEN = 27;

  static {
    // Runs once when the class is loaded, so the table is full before the first getDataBinder call
    // reads it. The entries are not changed afterwards.
    layoutIds.put(R.layout.activity_abount, LAYOUT_ACTIVITYABOUNT);
    layoutIds.put(R.layout.activity_board_detail, LAYOUT_ACTIVITYBOARDDETAIL);
    layoutIds.put(R.layout.activity_choose_topic, LAYOUT_ACTIVITYCHOOSETOPIC);
    layoutIds.put(R.layout.activity_events_plaze, LAYOUT_ACTIVITYEVENTSPLAZE);
    layoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    layoutIds.put(R.layout.activity_modify_info, LAYOUT_ACTIVITYMODIFYINFO);
    layoutIds.put(R.layout.activity_my_subscriber, LAYOUT_ACTIVITYMYSUBSCRIBER);
    layoutIds.put(R.layout.activity_my_subscriber_v2, LAYOUT_ACTIVITYMYSUBSCRIBERV2);
    layoutIds.put(R.layout.activity_report_feedback, LAYOUT_ACTIVITYREPORTFEEDBACK);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_sub_message, LAYOUT_ACTIVITYSUBMESSAGE);
    layoutIds.put(R.layout.activity_userinfov4, LAYOUT_ACTIVITYUSERINFOV4);
    layoutIds.put(R.layout.activity_write_topic, LAYOUT_ACTIVITYWRITETOPIC);
    layoutIds.put(R.layout.activity_youzan, LAYOUT_ACTIVITYYOUZAN);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_home_article, LAYOUT_FRAGMENTHOMEARTICLE);
    layoutIds.put(R.layout.fragment_inner_message, LAYOUT_FRAGMENTINNERMESSAGE);
    layoutIds.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    layoutIds.put(R.layout.fragment_topic_hot, LAYOUT_FRAGMENTTOPICHOT);
    layoutIds.put(R.layout.fragment_ugc_home, LAYOUT_FRAGMENTUGCHOME);
    layoutIds.put(R.layout.item_board_detail, LAYOUT_ITEMBOARDDETAIL);
    layoutIds.put(R.layout.item_home_article3, LAYOUT_ITEMHOMEARTICLE3);
    layoutIds.put(R.layout.item_my_subscriber2, LAYOUT_ITEMMYSUBSCRIBER2);
    layoutIds.put(R.layout.layout_background, LAYOUT_LAYOUTBACKGROUND);
    layoutIds.put(R.layout.layout_userinfo_close, LAYOUT_LAYOUTUSERINFOCLOSE);
    layoutIds.put(R.layout.layout_userinfo_open, LAYOUT_LAYOUTUSERINFOOPEN);
  }

  /**
   * Resolves a binding in three steps: translate the resource id to a local constant, require a
   * tag on the root view, then require that tag to match the layout's own tag string. For example,
   * a view inflated from activity_feedback has the tag "layout/activity_feedback_0". layoutIds
   * gives 5, case 5 matches, and a QuestionFormBinding is built. The same view with the tag
   * "layout/activity_message_0" throws IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent provider, View view, int layoutId) {
    // An id from another module or library is not in layoutIds and reads as 0. That skips the
    // whole block and reaches the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked only once the id is known to belong here. An untagged view from another
      // module therefore returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in layoutIds, 1 through 27, has its own case. So no default is needed,
      // and a known id never falls through to the final null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUNT: {
          // "...".equals(tag) also works when the tag is not a String, such as a View tag set to
          // another object. In that case equals is false and the case throws with the received tag
          // in the message.
          if ("layout/activity_abount_0".equals(tag)) {
            return new AboutBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_abount is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOARDDETAIL: {
          if ("layout/activity_board_detail_0".equals(tag)) {
            // The binding classes are not named after their layouts. activity_board_detail builds
            // RefreshVerticalPagerBinding, and activity_choose_topic builds TopicSearchBinding.
            // Use this switch, not the names, to find which class a layout uses.
            return new com.galtetra.app.databinding.RefreshVerticalPagerBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_board_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSETOPIC: {
          if ("layout/activity_choose_topic_0".equals(tag)) {
            return new com.galtetra.app.databinding.TopicSearchBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTSPLAZE: {
          if ("layout/activity_events_plaze_0".equals(tag)) {
            return new EventListBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_events_plaze is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new QuestionFormBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYINFO: {
          if ("layout/activity_modify_info_0".equals(tag)) {
            return new EditFormBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSUBSCRIBER: {
          if ("layout/activity_my_subscriber_0".equals(tag)) {
            return new SubscribeListBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_subscriber is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSUBSCRIBERV2: {
          if ("layout/activity_my_subscriber_v2_0".equals(tag)) {
            return new SubscribeListAltBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_subscriber_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTFEEDBACK: {
          if ("layout/activity_report_feedback_0".equals(tag)) {
            return new ReportBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            // activity_setting builds UserInfoBindingImpl, while item_my_subscriber2 below builds
            // the similarly named UserInfoBinding. The two are separate pairings, so changing one
            // does not change the other.
            return new UserInfoBindingImpl(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBMESSAGE: {
          if ("layout/activity_sub_message_0".equals(tag)) {
            return new TitleBarFrameBindingImpl(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFOV4: {
          if ("layout/activity_userinfov4_0".equals(tag)) {
            // activity_userinfov4 builds MainContentBindingImpl. The two layout_userinfo_* layouts
            // further down build ToolItemBinding and UserProfileBinding instead.
            return new MainContentBindingImpl(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_userinfov4 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWRITETOPIC: {
          if ("layout/activity_write_topic_0".equals(tag)) {
            return new ActivityWriteTopicBindingImpl(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_write_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOUZAN: {
          if ("layout/activity_youzan_0".equals(tag)) {
            return new ActivityYouzanBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for activity_youzan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEARTICLE: {
          if ("layout/fragment_home_article_0".equals(tag)) {
            return new FragmentHomeArticleBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINNERMESSAGE: {
          if ("layout/fragment_inner_message_0".equals(tag)) {
            return new FragmentInnerMessageBindingImpl(provider, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inner_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICHOT: {
          if ("layout/fragment_topic_hot_0".equals(tag)) {
            return new FragmentTopicHotBindingImpl(provider, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUGCHOME: {
          if ("layout/fragment_ugc_home_0".equals(tag)) {
            // fragment_ugc_home builds SmartRecycleBinding, and item_board_detail below builds
            // BillBoardBinding. A layout whose file is renamed needs its tag string changed here
            // and in LayoutTags, or it will fail the equals check.
            return new SmartRecycleBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ugc_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOARDDETAIL: {
          if ("layout/item_board_detail_0".equals(tag)) {
            return new BillBoardBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for item_board_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEARTICLE3: {
          if ("layout/item_home_article3_0".equals(tag)) {
            return new ArticleItemBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for item_home_article3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYSUBSCRIBER2: {
          if ("layout/item_my_subscriber2_0".equals(tag)) {
            return new UserInfoBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for item_my_subscriber2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBACKGROUND: {
          if ("layout/layout_background_0".equals(tag)) {
            return new UserHeadBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for layout_background is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERINFOCLOSE: {
          if ("layout/layout_userinfo_close_0".equals(tag)) {
            return new ToolItemBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for layout_userinfo_close is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERINFOOPEN: {
          if ("layout/layout_userinfo_open_0".equals(tag)) {
            return new UserProfileBinding(provider, view);
          }
          throw new IllegalArgumentException("The tag for layout_userinfo_open is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds had no entry for layoutId, because each case either returns or
    // throws. Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * Overload for layouts given as several root views. A null or empty array gives null before any
   * lookup. For a known id, only views[0] is read and it must carry a tag, or a RuntimeException
   * is thrown. Every path that does not throw returns null, so no binding is built here for an
   * array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent provider, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] is read only after the length check above. This means an empty array can never
      // cause an ArrayIndexOutOfBoundsException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: maps a tag string to the R.layout id it names. For
   * example, "layout/fragment_home_0" gives R.layout.fragment_home. A null tag, or any string not
   * in the table, gives 0, which the caller can treat as no layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap itself accepts a null key. The early return makes null give 0 explicitly, without a
    // lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTagIds.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly for an unknown tag would
    // throw NullPointerException during auto-unboxing to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a fresh list on every call, with capacity 4 for the four mappers added. They cover
   * layouts from the base adapters of the data-binding library and three other modules. This class
   * answers only for its own 27 layouts, so layouts from those libraries must be resolved through
   * these mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.LibraryDataBinderMapper());
    result.add(new com.galtetra.daddylabbaselibrary.LayoutBinderMapper());
    result.add(new com.galtetra.mall.MallDataBinderMapper());
    return result;
  }

  /**
   * Holder for the tag table. As a nested static class, it is initialized only on its first use,
   * which is the first getLayoutId call with a non-null tag. Code that never calls getLayoutId
   * never builds the HashMap.
   */
  private static class LayoutTags {
    /**
     * Keys must be exactly the strings compared in getDataBinder's cases, and values the same
     * R.layout ids used as keys in layoutIds. Otherwise getLayoutId and getDataBinder disagree
     * about a layout. The capacity of 27 equals the number of entries.
     */
    static final HashMap<String, Integer> layoutTagIds = new HashMap<String, Integer>(27);
    static {
      // Filled once in the static initializer and not changed afterwards. getLayoutId only reads
      // it, and the map is not exposed outside this class.
      layoutTagIds.put("layout/activity_abount_0", R.layout.activity_abount);
      layoutTagIds.put("layout/activity_board_detail_0", R.layout.activity_board_detail);
      layoutTagIds.put("layout/activity_choose_topic_0", R.layout.activity_choose_topic);
      layoutTagIds.put("layout/activity_events_plaze_0", R.layout.activity_events_plaze);
      layoutTagIds.put("layout/activity_feedback_0", R.layout.activity_feedback);
      layoutTagIds.put("layout/activity_message_0", R.layout.activity_message);
      layoutTagIds.put("layout/activity_modify_info_0", R.layout.activity_modify_info);
      layoutTagIds.put("layout/activity_my_subscriber_0", R.layout.activity_my_subscriber);
      layoutTagIds.put("layout/activity_my_subscriber_v2_0", R.layout.activity_my_subscriber_v2);
      layoutTagIds.put("layout/activity_report_feedback_0", R.layout.activity_report_feedback);
      layoutTagIds.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutTagIds.put("layout/activity_sub_message_0", R.layout.activity_sub_message);
      layoutTagIds.put("layout/activity_userinfov4_0", R.layout.activity_userinfov4);
      layoutTagIds.put("layout/activity_write_topic_0", R.layout.activity_write_topic);
      layoutTagIds.put("layout/activity_youzan_0", R.layout.activity_youzan);
      layoutTagIds.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutTagIds.put("layout/fragment_home_article_0", R.layout.fragment_home_article);
      layoutTagIds.put("layout/fragment_inner_message_0", R.layout.fragment_inner_message);
      layoutTagIds.put("layout/fragment_message_0", R.layout.fragment_message);
      layoutTagIds.put("layout/fragment_topic_hot_0", R.layout.fragment_topic_hot);
      layoutTagIds.put("layout/fragment_ugc_home_0", R.layout.fragment_ugc_home);
      layoutTagIds.put("layout/item_board_detail_0", R.layout.item_board_detail);
      layoutTagIds.put("layout/item_home_article3_0", R.layout.item_home_article3);
      layoutTagIds.put("layout/item_my_subscriber2_0", R.layout.item_my_subscriber2);
      layoutTagIds.put("layout/layout_background_0", R.layout.layout_background);
      layoutTagIds.put("layout/layout_userinfo_close_0", R.layout.layout_userinfo_close);
      layoutTagIds.put("layout/layout_userinfo_open_0", R.layout.layout_userinfo_open);
    }
  }
}
