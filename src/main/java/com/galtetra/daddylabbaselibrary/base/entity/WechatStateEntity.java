package com.galtetra.daddylabbaselibrary.base.entity;

/**
 * Reply of the WeChat login request: the state to send with the WeChat auth request, or the login
 * itself, in the same fields as the login reply.
 */
public class WechatStateEntity extends LoginEntity {
}
