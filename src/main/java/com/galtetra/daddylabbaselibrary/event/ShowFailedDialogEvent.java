/*
 * Event carrying one LoginV3Entity, given at construction and changeable with setLoginV3Entity.
 * The field is package-private, so code in the same package can also read it directly.
 */
package com.galtetra.daddylabbaselibrary.event;

import com.galtetra.daddylabbaselibrary.base.entity.LoginV3Entity;

public class ShowFailedDialogEvent {
    LoginV3Entity loginV3Entity;

    public ShowFailedDialogEvent(LoginV3Entity loginV3Entity) {
        this.loginV3Entity = loginV3Entity;
    }

    public LoginV3Entity getLoginV3Entity() {
        return loginV3Entity;
    }

    public void setLoginV3Entity(LoginV3Entity loginV3Entity) {
        this.loginV3Entity = loginV3Entity;
    }
}
