/*
 * Wraps a user profile DataBean under an IEntity envelope whose data, flag, msg and code are
 * public fields. DataBean extends BaseObservable so data-binding observers can follow changes made
 * through its setters. It also implements Parcelable so the profile can travel in a Parcel; its
 * constructor reads fields in the exact order writeToParcel writes them.
 */
package com.galtetra.daddylabbaselibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class UserUgcEntity implements IEntity {

    public DataBean data;
    public boolean flag;
    public String msg;
    public int code;
    private String token;

    public int getCode() {
        return 0;
    }

    public void setCode(int code) {

    }

    public String getMsg() {
        return null;
    }

    public void setMsg(String msg) {

    }

    public String getToken() {
        return null;
    }

    public void setToken(String token) {

    }

    public boolean isFlag() {
        return false;
    }

    public void setFlag(boolean flag) {

    }


    /**
     * getData and setData both work on the public data field, so direct assignment and the setter
     * have the same effect.
     */
    public UserUgcEntity.DataBean getData() {
        return data;
    }

    public void setData(UserUgcEntity.DataBean data) {
        this.data = data;
    }

    /**
     * Only the four setters below notify observers. The fields are public, so assigning a field
     * directly, or changing birthday, area, id or mobile at all, fires no change event.
     */
    public static class DataBean extends BaseObservable implements Parcelable {

        public String avatar;
        public long birthday;
        public String area;
        public int gender;
        public int id;
        public String mobile;
        public String nick_name;
        public String signature;

        public void setGender(int gender) {
            this.gender = gender;
            // notifyPropertyChanged takes its property id from RequestCodes. Observers registered
            // for that id re-read the value, and the other setters follow the same pattern with
            // their own ids.
            notifyPropertyChanged(com.galtetra.daddylabbaselibrary.RequestCodes.gender);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
            notifyPropertyChanged(com.galtetra.daddylabbaselibrary.RequestCodes.avatar);
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
            notifyPropertyChanged(com.galtetra.daddylabbaselibrary.RequestCodes.nick_name);
        }

        public void setSignature(String signature) {
            this.signature = signature;
            notifyPropertyChanged(com.galtetra.daddylabbaselibrary.RequestCodes.signature);
        }

        public DataBean() {

        }


        /**
         * Reads avatar, birthday as a long, area, gender, id, mobile, nick_name and signature in
         * the order writeToParcel writes them. Observers registered on the original object are not
         * written, so the copy starts with none.
         */
        protected DataBean(Parcel in) {
            avatar = in.readString();
            birthday = in.readLong();
            area = in.readString();
            gender = in.readInt();
            id = in.readInt();
            mobile = in.readString();
            nick_name = in.readString();
            signature = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeLong(birthday);
            dest.writeString(area);
            dest.writeInt(gender);
            dest.writeInt(id);
            dest.writeString(mobile);
            dest.writeString(nick_name);
            dest.writeString(signature);
        }

        /**
         * The framework finds this field by the name CREATOR when unparcelling a DataBean.
         * newArray lets a Parcel allocate typed arrays.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };


    }
}
