/*
 * A user profile with counters, background and checker images, base info and public user info,
 * made Parcelable so it can travel in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and each nested type
 * (UserBaseInfoBean, UserInfoBean, ExpertBean) does the same for its own fields, nested through
 * writeParcelable and readParcelable. A new field has to be added at the same position in both
 * methods.
 */
package com.galtetra.ugcentity;

import android.os.Parcel;
import android.os.Parcelable;

public class MineV2Entity implements Parcelable {

    public boolean is_fans_checker;
    public String fans_checker_img_url;
    public String background_img_url;
    public int certified_status;
    public int comment_num;
    public int fans_num;
    public int feed_num;
    public int follow_num;
    public int id;
    public int is_star;
    public int like_num;
    public int self_like_num;
    public int star_num;
    public UserBaseInfoBean user_base_info;
    public UserInfoBean user_info;
    /**
     * Static CREATOR that Parcel looks up to rebuild instances; newArray only allocates an empty
     * array of the given size.
     */
    public static final Creator<MineV2Entity> CREATOR = new Creator<MineV2Entity>() {
        @Override
        public MineV2Entity createFromParcel(Parcel in) {
            return new MineV2Entity(in);
        }

        @Override
        public MineV2Entity[] newArray(int size) {
            return new MineV2Entity[size];
        }
    };
    /**
     * No-argument constructor for building an instance field by field.
     */
    public MineV2Entity() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch shifts every later value and
     * corrupts the rest of the object.
     */
    protected MineV2Entity(Parcel in) {
        // Parcel.readBoolean exists from API level 29; the nested beans instead store booleans as
        // a byte of 1 or 0.
        is_fans_checker = in.readBoolean();
        fans_checker_img_url = in.readString();
        background_img_url = in.readString();
        certified_status = in.readInt();
        comment_num = in.readInt();
        fans_num = in.readInt();
        feed_num = in.readInt();
        follow_num = in.readInt();
        id = in.readInt();
        is_star = in.readInt();
        like_num = in.readInt();
        self_like_num = in.readInt();
        star_num = in.readInt();
        // Uses each nested class's loader to find its CREATOR; a null written by writeParcelable
        // comes back as null.
        user_base_info = in.readParcelable(UserBaseInfoBean.class.getClassLoader());
        user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    public static class UserBaseInfoBean implements Parcelable {
        public int age;
        public String area;
        public String birthday;
        public String mobile;
        public int sex;
        public String signature;
        /**
         * Reads age, area, birthday, mobile, sex and signature in the order writeToParcel writes
         * them.
         */
        protected UserBaseInfoBean(Parcel in) {
            age = in.readInt();
            area = in.readString();
            birthday = in.readString();
            mobile = in.readString();
            sex = in.readInt();
            signature = in.readString();
        }

        public UserBaseInfoBean() {
        }
        /**
         * Zero because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(age);
            dest.writeString(area);
            dest.writeString(birthday);
            dest.writeString(mobile);
            dest.writeInt(sex);
            dest.writeString(signature);
        }

        public static final Creator<UserBaseInfoBean> CREATOR = new Creator<UserBaseInfoBean>() {
            @Override
            public UserBaseInfoBean createFromParcel(Parcel in) {
                return new UserBaseInfoBean(in);
            }

            @Override
            public UserBaseInfoBean[] newArray(int size) {
                return new UserBaseInfoBean[size];
            }
        };
    }

    public static class UserInfoBean implements Parcelable {
        public String avator;
        public ExpertBean expert;
        public boolean is_official;
        public String name;


        /**
         * Order is avator, expert, is_official, name, matching writeToParcel below.
         */
        protected UserInfoBean(Parcel in) {
            avator = in.readString();
            expert = in.readParcelable(ExpertBean.class.getClassLoader());
            // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
            is_official = in.readByte() != 0;
            name = in.readString();
        }
        public UserInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avator);
            // writeParcelable records the class name before expert's own fields, so readParcelable
            // can rebuild it; a null expert is written as null.
            dest.writeParcelable(expert, flags);
            dest.writeByte((byte) (is_official ? 1 : 0));
            dest.writeString(name);
        }

        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        /**
         * Innermost parcelable; expert_name, expert_type and is_expert travel in that order both
         * ways, with the boolean as a byte.
         */
        public static class ExpertBean implements Parcelable {
            public String expert_name;
            public int expert_type;
            public boolean is_expert;


            protected ExpertBean(Parcel in) {
                expert_name = in.readString();
                expert_type = in.readInt();
                is_expert = in.readByte() != 0;
            }
            public ExpertBean() {
            }
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(expert_name);
                dest.writeInt(expert_type);
                dest.writeByte((byte) (is_expert ? 1 : 0));
            }

            public static final Creator<ExpertBean> CREATOR = new Creator<ExpertBean>() {
                @Override
                public ExpertBean createFromParcel(Parcel in) {
                    return new ExpertBean(in);
                }

                @Override
                public ExpertBean[] newArray(int size) {
                    return new ExpertBean[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: one boolean, two strings, ten ints, then the
        // two nested parcelables.
        dest.writeBoolean(is_fans_checker);
        dest.writeString(fans_checker_img_url);
        dest.writeString(background_img_url);
        dest.writeInt(certified_status);
        dest.writeInt(comment_num);
        dest.writeInt(fans_num);
        dest.writeInt(feed_num);
        dest.writeInt(follow_num);
        dest.writeInt(id);
        // is_star is an int, not a boolean, so it travels with writeInt like the counters.
        dest.writeInt(is_star);
        dest.writeInt(like_num);
        dest.writeInt(self_like_num);
        dest.writeInt(star_num);
        dest.writeParcelable(user_base_info, flags);
        dest.writeParcelable(user_info, flags);
    }
}
