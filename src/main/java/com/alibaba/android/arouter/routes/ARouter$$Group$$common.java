/*
 * Registers the four routes of the common group into the route table passed to loadInto, binding
 * each mixed-case path key to a RouteMeta built from the route type, the target activity class,
 * the same path in lower case, the group name and a map from extra name to an integer type code.
 * The table is changed only by put calls, so this group adds or replaces entries and never removes
 * any.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galtetra.daddylabbaselibrary.activity.AdvertiseActivity;
import com.galtetra.daddylabbaselibrary.activity.FirstOpenActivity;
import com.galtetra.daddylabbaselibrary.activity.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.activity.SplashActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/com/galtetra/common/AdvertiseActivity", RouteMeta.build(RouteType.ACTIVITY, AdvertiseActivity.class, "/common/com/galtetra/common/advertiseactivity", "common", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("intentJsonStr", 8); put("advertise_data", 8); put("data", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/common/com/galtetra/common/FirstOpenActivity", RouteMeta.build(RouteType.ACTIVITY, FirstOpenActivity.class, "/common/com/galtetra/common/firstopenactivity", "common", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("data", 8); }}, -1, Integer.MIN_VALUE));
    // The key ends in PreLoginActivity but the route opens LoginNewActivity, so callers must use
    // the key text; the class name does not appear in it.
    atlas.put("/common/com/galtetra/common/PreLoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginNewActivity.class, "/common/com/galtetra/common/preloginactivity", "common", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("cblaw", 0); put("guest", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/common/com/galtetra/common/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/common/com/galtetra/common/splashactivity", "common", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("intentJsonStr", 8); put("data", 8); }}, -1, Integer.MIN_VALUE));
  }
}
