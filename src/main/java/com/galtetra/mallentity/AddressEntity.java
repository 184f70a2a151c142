package com.galtetra.mallentity;

import android.os.Parcel;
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

        /** One delivery address (the base library's, under the list's name); passed to the address editor as a Parcelable extra. */
        public static class AddressListBean extends com.galtetra.daddylabbaselibrary.entity.AddressEntity {
            public AddressListBean() {
            }

            protected AddressListBean(Parcel in) {
                super(in);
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
