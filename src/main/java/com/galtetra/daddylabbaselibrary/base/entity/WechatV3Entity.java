/*
 * Carries the same login-result fields as LoginV3Entity and makes them Parcelable, so the object
 * can travel in Intents or Bundles between Android components.
 */
package com.galtetra.daddylabbaselibrary.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatV3Entity implements Parcelable {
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

    public WechatV3Entity() {
    }

    protected WechatV3Entity(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. Adding or reordering a
        // field means changing both methods, or later fields are read from the wrong position.
        binding_result = in.readByte() != 0;
        head_img = in.readString();
        is_split = in.readByte() != 0;
        mobile = in.readString();
        nick_name = in.readString();
        token = in.readString();
        uid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false, which matches the
        // readByte() != 0 checks in the constructor.
        dest.writeByte((byte) (binding_result ? 1 : 0));
        dest.writeString(head_img);
        dest.writeByte((byte) (is_split ? 1 : 0));
        dest.writeString(mobile);
        dest.writeString(nick_name);
        dest.writeString(token);
        dest.writeInt(uid);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    public static final Creator<WechatV3Entity> CREATOR = new Creator<WechatV3Entity>() {
        @Override
        public WechatV3Entity createFromParcel(Parcel in) {
            return new WechatV3Entity(in);
        }

        @Override
        public WechatV3Entity[] newArray(int size) {
            return new WechatV3Entity[size];
        }
    };
}
