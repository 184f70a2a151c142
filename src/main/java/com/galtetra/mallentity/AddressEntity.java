package com.galtetra.mallentity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** Reply of the address list: one page of the user's delivery addresses. */
public class AddressEntity {
    public static class DataBean {
        private List<AddressListBean> address_list;

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        public void setAddress_list(List<AddressListBean> address_list) {
            this.address_list = address_list;
        }

        /** One delivery address; passed to the address editor as a Parcelable extra. */
        public static class AddressListBean implements Parcelable {
            private int id;
            private String realname;
            private String tel;
            private String address;
            private String area_address;
            private String full_address;
            private int areacode;
            private int isup;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getArea_address() {
                return area_address;
            }

            public void setArea_address(String area_address) {
                this.area_address = area_address;
            }

            public String getFull_address() {
                return full_address;
            }

            public void setFull_address(String full_address) {
                this.full_address = full_address;
            }

            public int getAreacode() {
                return areacode;
            }

            public void setAreacode(int areacode) {
                this.areacode = areacode;
            }

            public int getIsup() {
                return isup;
            }

            public void setIsup(int isup) {
                this.isup = isup;
            }

            public AddressListBean() {
            }
            
            protected AddressListBean(Parcel in) {
                id = in.readInt();
                realname = in.readString();
                tel = in.readString();
                address = in.readString();
                area_address = in.readString();
                full_address = in.readString();
                areacode = in.readInt();
                isup = in.readInt();
            }
            
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(realname);
                dest.writeString(tel);
                dest.writeString(address);
                dest.writeString(area_address);
                dest.writeString(full_address);
                dest.writeInt(areacode);
                dest.writeInt(isup);
            }
            
            @Override
            public int describeContents() {
                return 0;
            }
            
            public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
                @Override
                public AddressListBean createFromParcel(Parcel in) {
                    return new AddressListBean(in);
                }
            
                @Override
                public AddressListBean[] newArray(int size) {
                    return new AddressListBean[size];
                }
            };
        }
    }
}
