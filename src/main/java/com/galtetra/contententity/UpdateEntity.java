package com.galtetra.contententity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of the version check. DataBean travels to MaintainActivity as the Parcelable extra
 * "maintain"; writeToParcel and the Parcel constructor keep the same order.
 */
public class UpdateEntity {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Parcelable {
        /** 1: an update exists */
        public int is_update;
        /** 1: the update is forced */
        public int is_force;
        public String version;
        public List<String> update_logs;
        /** the server is under maintenance from start_time to end_time */
        public boolean mainTainModelFlag;
        public String start_time;
        public String end_time;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.is_update = in.readInt();
            this.is_force = in.readInt();
            this.version = in.readString();
            this.update_logs = in.createStringArrayList();
            this.mainTainModelFlag = in.readByte() != 0;
            this.start_time = in.readString();
            this.end_time = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.is_update);
            dest.writeInt(this.is_force);
            dest.writeString(this.version);
            dest.writeStringList(this.update_logs);
            dest.writeByte((byte) (this.mainTainModelFlag ? 1 : 0));
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
