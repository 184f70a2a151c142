/*
 * Adds the seven sampleinspect routes to the caller's route table, each an ACTIVITY route keyed by
 * a mixed-case path that starts with the group name and built with the lowercase path, the group
 * name and a parameter map. Every route here declares only the trackEntry extra with code 8, the
 * same name and code that each activity route of the common and mall groups carries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galtetra.sampleinspect.ToolsActivity;
import com.galtetra.sampleinspect.activity.ChooseIndustryActivity;
import com.galtetra.sampleinspect.activity.EditUserInfoActivity;
import com.galtetra.sampleinspect.activity.FactoryInspectActivity;
import com.galtetra.sampleinspect.activity.MyRightActivity;
import com.galtetra.sampleinspect.activity.SampleMainActivity;
import com.galtetra.sampleinspect.activity.SampleMainIntroActivity;

import java.util.Map;

/**
 * Every key begins with /sampleinspect/, so none can collide with the /common/ or /mall/ keys when
 * the groups write into one table, and within this group each key is distinct.
 */
public class ARouter$$Group$$sampleinspect implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A new route takes one more put that follows the same pattern as each key in this file: the
    // group name as the first segment, the lowercase path as the third argument and sampleinspect
    // as the fourth.
    atlas.put("/sampleinspect/com/galtetra/sampleinspect/ChooseIndustryActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseIndustryActivity.class, "/sampleinspect/com/galtetra/sampleinspect/chooseindustryactivity", "sampleinspect", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/sampleinspect/com/galtetra/sampleinspect/EditUserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, EditUserInfoActivity.class, "/sampleinspect/com/galtetra/sampleinspect/edituserinfoactivity", "sampleinspect", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/sampleinspect/com/galtetra/sampleinspect/FactoryInspectActivity", RouteMeta.build(RouteType.ACTIVITY, FactoryInspectActivity.class, "/sampleinspect/com/galtetra/sampleinspect/factoryinspectactivity", "sampleinspect", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/sampleinspect/com/galtetra/sampleinspect/MyRightActivity", RouteMeta.build(RouteType.ACTIVITY, MyRightActivity.class, "/sampleinspect/com/galtetra/sampleinspect/myrightactivity", "sampleinspect", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/sampleinspect/com/galtetra/sampleinspect/SampleMainActivity", RouteMeta.build(RouteType.ACTIVITY, SampleMainActivity.class, "/sampleinspect/com/galtetra/sampleinspect/samplemainactivity", "sampleinspect", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/sampleinspect/com/galtetra/sampleinspect/SampleMainIntroActivity", RouteMeta.build(RouteType.ACTIVITY, SampleMainIntroActivity.class, "/sampleinspect/com/galtetra/sampleinspect/samplemainintroactivity", "sampleinspect", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    // ToolsActivity resolves through this file's import to
    // com.galtetra.sampleinspect.ToolsActivity, so changing that import would retarget the route
    // while its key stays the same.
    atlas.put("/sampleinspect/com/galtetra/sampleinspect/ToolsActivity", RouteMeta.build(RouteType.ACTIVITY, ToolsActivity.class, "/sampleinspect/com/galtetra/sampleinspect/toolsactivity", "sampleinspect", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
  }
}
