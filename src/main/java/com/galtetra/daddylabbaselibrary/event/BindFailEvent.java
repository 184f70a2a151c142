/*
 * Event that holds one WechatV3Entity. The constructor sets it, the setter can replace it, and
 * receivers read it back through getWechatV3Entity.
 */
package com.galtetra.daddylabbaselibrary.event;

import com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity;

public class BindFailEvent {
    private WechatV3Entity wechatV3Entity;

    public BindFailEvent(WechatV3Entity wechatV3Entity) {
        this.wechatV3Entity = wechatV3Entity;
    }

    public WechatV3Entity getWechatV3Entity() {
        return wechatV3Entity;
    }

    public void setWechatV3Entity(WechatV3Entity wechatV3Entity) {
        this.wechatV3Entity = wechatV3Entity;
    }
}
