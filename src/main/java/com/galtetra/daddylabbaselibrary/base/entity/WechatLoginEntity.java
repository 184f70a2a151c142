/*
 * Carries a WeChat login reply in a nested Parcelable bean with five fields. Compared with
 * ThirdLoginEntity.DataBean it has no guest_token, state, binding_result or unionid. Its Parcel
 * constructor and writeToParcel must stay in step: token, uid and mobile come first, then new_user
 * and not_guide as one byte each.
 */
package com.galtetra.daddylabbaselibrary.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of a WeChat login.
 */
public class WechatLoginEntity {

    /**
     * Parcelable, to be handed to BindPhoneDialogFragment in its arguments.
     */
    public static class DataBean implements Parcelable {
        public String token;
        public int uid;
        public String mobile;
        public boolean new_user;
        public boolean not_guide;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public boolean isNew_user() {
            return new_user;
        }

        public void setNew_user(boolean new_user) {
            this.new_user = new_user;
        }

        public boolean isNot_guide() {
            return not_guide;
        }

        public void setNot_guide(boolean not_guide) {
            this.not_guide = not_guide;
        }
            /**
             * The no-arg constructor lets a bean be created empty and filled through its fields or
             * setters, alongside the Parcel constructor.
             */
            public DataBean() {
        }

        /**
         * Must read in the same order writeToParcel writes. Reordering either method alone gives,
         * for example, mobile the bytes meant for the flags.
         */
        protected DataBean(Parcel in) {
            token = in.readString();
            uid = in.readInt();
            mobile = in.readString();
            new_user = in.readByte() != 0;
            not_guide = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(token);
            dest.writeInt(uid);
            dest.writeString(mobile);
            // true is written as 1 and false as 0. The reader treats any nonzero byte as true.
            dest.writeByte((byte) (new_user ? 1 : 0));
            dest.writeByte((byte) (not_guide ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This public static field must keep the name CREATOR so the platform can rebuild the bean
         * from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates an array of the given size with every slot null.
                return new DataBean[size];
            }
        };
    }
}
