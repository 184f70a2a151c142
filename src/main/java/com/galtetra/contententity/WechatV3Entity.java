/*
 * Carries an account result between Android components as a Parcelable: binding flag, head image,
 * split flag, mobile, nick name, token and uid. writeToParcel and the Parcel constructor handle
 * these fields in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.galtetra.contententity;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatV3Entity implements Parcelable {

    public boolean binding_result;
    public String head_img;
    public boolean is_split;
    public String mobile;
    public String nick_name;
    public String token;
    public int uid;

    public WechatV3Entity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as a single byte, 1 or 0, because they are written with writeByte.
        dest.writeByte((byte) (this.binding_result ? 1 : 0));
        dest.writeString(this.head_img);
        dest.writeByte((byte) (this.is_split ? 1 : 0));
        dest.writeString(this.mobile);
        dest.writeString(this.nick_name);
        dest.writeString(this.token);
        dest.writeInt(this.uid);
    }

    /**
     * Reads must follow the exact order and types used in writeToParcel, since swapping two lines
     * would shift every later field. Any nonzero byte reads back as true.
     */
    protected WechatV3Entity(Parcel in) {
        this.binding_result = in.readByte() != 0;
        this.head_img = in.readString();
        this.is_split = in.readByte() != 0;
        this.mobile = in.readString();
        this.nick_name = in.readString();
        this.token = in.readString();
        this.uid = in.readInt();
    }

    public static final Creator<WechatV3Entity> CREATOR = new Creator<WechatV3Entity>() {
        @Override
        public WechatV3Entity createFromParcel(Parcel source) {
            return new WechatV3Entity(source);
        }

        @Override
        public WechatV3Entity[] newArray(int size) {
            return new WechatV3Entity[size];
        }
    };
}
