/*
 * Plain data holder for a login result: phone-binding and account-split flags, avatar, mobile,
 * nickname, token and user id.
 */
package com.galtetra.daddylabbaselibrary.base.entity;

public class LoginV3Entity {
        /**
         * 是否绑定手机号
         */
        public boolean binding_result;
        /**
         * 头像
         */
        public String head_img;
        /**
         * 是否需要拆分账号
         */
        public boolean is_split;
        public String mobile;
        /**
         * 用户名
         */
        public String nick_name;
        public String token;
        public int uid;
}
