/*
 * Carries a third-party login reply in a nested bean that Android can pass between components as a
 * Parcelable. The bean writes its nine fields to a Parcel in one fixed order, and the Parcel
 * constructor reads them back in that same order. Booleans are packed as single bytes. CREATOR is
 * what the platform calls to rebuild a bean from the stream.
 */
package com.galtetra.daddylabbaselibrary.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of a third-party (QQ, Weibo) login: as LoginEntity, plus the account's unionid.
 */
public class ThirdLoginEntity {

    /**
     * Parcelable, to be handed to BindPhoneDialogFragment in its arguments.
     */
    public static class DataBean implements Parcelable {
        public String token;
        public int uid;
        public String guest_token;
        public String mobile;
        public String state;
        public boolean new_user;
        public boolean not_guide;
        public boolean binding_result;
        public String unionid;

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

        public String getGuest_token() {
            return guest_token;
        }

        public void setGuest_token(String guest_token) {
            this.guest_token = guest_token;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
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

        public boolean isBinding_result() {
            return binding_result;
        }

        public void setBinding_result(boolean binding_result) {
            this.binding_result = binding_result;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
            /**
             * The no-arg constructor sits beside the Parcel one, so a bean can be created empty
             * and then filled through its fields or setters.
             */
            public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no
         * field names, so adding, removing or reordering a field in only one of the two methods
         * shifts every later value.
         */
        protected DataBean(Parcel in) {
            token = in.readString();
            uid = in.readInt();
            guest_token = in.readString();
            mobile = in.readString();
            state = in.readString();
            // A byte of 0 reads as false and any other value as true, matching the 1/0 written in
            // writeToParcel.
            new_user = in.readByte() != 0;
            not_guide = in.readByte() != 0;
            binding_result = in.readByte() != 0;
            unionid = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(token);
            dest.writeInt(uid);
            dest.writeString(guest_token);
            dest.writeString(mobile);
            dest.writeString(state);
            dest.writeByte((byte) (new_user ? 1 : 0));
            dest.writeByte((byte) (not_guide ? 1 : 0));
            dest.writeByte((byte) (binding_result ? 1 : 0));
            dest.writeString(unionid);
        }

        @Override
        public int describeContents() {
            // 0 means the bean holds no file descriptors or other special objects.
            return 0;
        }

        /**
         * Parcelable requires a public static field with exactly this name. Without it the bean
         * cannot be read back out of a Bundle or Intent.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates an array of the requested length with every slot null.
                return new DataBean[size];
            }
        };
    }
}
