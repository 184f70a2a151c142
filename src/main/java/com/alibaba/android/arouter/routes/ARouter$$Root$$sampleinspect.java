/*
 * Maps the group name "sampleinspect" to ARouter$$Group$$sampleinspect. As with any Map.put, a
 * later entry under that name would replace this one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$sampleinspect implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("sampleinspect", ARouter$$Group$$sampleinspect.class);
  }
}
