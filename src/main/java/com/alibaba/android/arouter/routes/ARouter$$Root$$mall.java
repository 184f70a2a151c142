package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table mapping group name "mall" to its group class; that group's paths must start with
 * "/mall/".
 */
public class ARouter$$Root$$mall implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mall", ARouter$$Group$$mall.class);
  }
}
