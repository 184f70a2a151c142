/*
 * Holds a response envelope (flag, msg, code, token) around a DataBean, which wraps one DetailBean
 * record of order, shop, product, return and audit fields. That record nests a ReturnScheduleBean
 * made of a TitleBean and a list of LabelsBean. Every level implements Parcelable, so the whole
 * tree can be passed through a Parcel. Each writeToParcel hands its nested object to
 * writeParcelable or writeTypedList, and each Parcel constructor reads the same values back
 * through the matching CREATOR. A Parcel stores values by position and not by name, so the read
 * order in every constructor must mirror the write order in its writeToParcel.
 */
package com.galtetra.daddylabbaselibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

/**
 * Outermost level of the tree. Its only constructor is the protected Parcel one, so code outside
 * this package and its subclasses gets instances through CREATOR rather than through new.
 */
public class RightDetailEntity implements Parcelable, IEntity {

    private boolean flag;
    private String msg;
    private int code;
    private DataBean data;
    private String token;

    /**
     * Reads in the order writeToParcel writes: flag byte, msg, code, data, token. flag comes back
     * true for any non-zero byte, so the 1 or 0 written below round-trips. data is read with
     * DataBean's class loader, which readParcelable needs to resolve the class name stored ahead
     * of the object. A data that was null when written comes back as null.
     */
    protected RightDetailEntity(Parcel in) {
        flag = in.readByte() != 0;
        msg = in.readString();
        code = in.readInt();
        data = in.readParcelable(DataBean.class.getClassLoader());
        token = in.readString();
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 for true and 0 for false, matching the != 0 test in
        // the constructor.
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeString(msg);
        dest.writeInt(code);
        // writeParcelable stores DataBean's class name before its fields, which lets the
        // constructor's readParcelable rebuild the right type. The flags value is passed through
        // unchanged to the nested write.
        dest.writeParcelable(data, flags);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor. The nested beans return 0 for the
        // same reason.
        return 0;
    }

    /**
     * The Parcelable contract requires a public static field named exactly CREATOR, and the
     * framework looks it up by reflection when unparcelling, so renaming it breaks reading.
     * newArray lets a Parcel allocate typed arrays of this class.
     */
    public static final Creator<RightDetailEntity> CREATOR = new Creator<RightDetailEntity>() {
        @Override
        public RightDetailEntity createFromParcel(Parcel in) {
            return new RightDetailEntity(in);
        }

        @Override
        public RightDetailEntity[] newArray(int size) {
            return new RightDetailEntity[size];
        }
    };

    /**
     * Middle layer holding a single DetailBean. Unlike the outer class, it has a public
     * no-argument constructor, so it can be built directly and filled through setDetail.
     */
    public static class DataBean implements Parcelable {

        private DetailBean detail;

        public DataBean() {
        }

        /**
         * Mirrors writeToParcel: one nested Parcelable read with DetailBean's class loader. If
         * detail was null when written, it reads back as null.
         */
        protected DataBean(Parcel in) {
            detail = in.readParcelable(DetailBean.class.getClassLoader());
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes DetailBean's class name followed by its fields, or a null marker when detail
            // is null.
            dest.writeParcelable(detail, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in the outer constructor once the stored class name resolves to
         * DataBean.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Flat record of mostly ints and Strings. return_amount is a double, can_cancel is a
         * boolean and return_schedule is a nested Parcelable. Values are stored as given; no
         * method here converts or checks them.
         */
        public static class DetailBean implements Parcelable{

            private int req_id;
            private int rights_id;
            private int oid;
            private int product_status;
            private String type;
            private String mode;
            private String status;
            private int count_down;
            private String order_no;
            private int order_product_id;
            private int shopid;
            private String shop_name;
            private String image;
            private String product_name;
            private String sku;
            private double return_amount;
            private int return_num;
            private int num;
            private String reason;
            private String status_reason;
            private String right_no;
            private int create_at;
            private String name;
            private String return_address;
            private String return_mobile;
            private String receiver;
            private String return_status;
            private int return_date;
            private ReturnScheduleBean return_schedule;
            private Object return_delivery;
            private int refused_at;
            private int agree_at;
            private String audit_reason;
            private String describe_imgs;
            private String mobile;
            private boolean can_cancel;
            private String return_status_desc;

            public DetailBean() {
            }

            /**
             * Reads fields strictly in writeToParcel's order. Moving, adding or removing one read
             * without the same change at the same spot in writeToParcel shifts every later value,
             * for example an int would then be read where a String was written.
             */
            protected DetailBean(Parcel in) {
                req_id = in.readInt();
                rights_id = in.readInt();
                oid = in.readInt();
                product_status = in.readInt();
                type = in.readString();
                mode = in.readString();
                status = in.readString();
                count_down = in.readInt();
                order_no = in.readString();
                order_product_id = in.readInt();
                shopid = in.readInt();
                shop_name = in.readString();
                image = in.readString();
                product_name = in.readString();
                sku = in.readString();
                // return_amount is the only double in this record. Its readDouble must meet the
                // writeDouble at the same position, or every following int and String misaligns.
                return_amount = in.readDouble();
                return_num = in.readInt();
                num = in.readInt();
                reason = in.readString();
                status_reason = in.readString();
                right_no = in.readString();
                create_at = in.readInt();
                name = in.readString();
                return_address = in.readString();
                return_mobile = in.readString();
                receiver = in.readString();
                return_status = in.readString();
                return_date = in.readInt();
                // return_schedule sits between return_date and refused_at in both methods.
                // readParcelable uses ReturnScheduleBean's class loader to resolve the stored
                // class name and yields null if null was written.
                return_schedule = in.readParcelable(ReturnScheduleBean.class.getClassLoader());
                refused_at = in.readInt();
                agree_at = in.readInt();
                audit_reason = in.readString();
                describe_imgs = in.readString();
                mobile = in.readString();
                // can_cancel is decoded from the byte written below: 1 gives true and 0 gives
                // false.
                can_cancel = in.readByte() != 0;
                return_status_desc = in.readString();
            }

            public int getReq_id() {
                return req_id;
            }

            public void setReq_id(int req_id) {
                this.req_id = req_id;
            }

            public int getRights_id() {
                return rights_id;
            }

            public void setRights_id(int rights_id) {
                this.rights_id = rights_id;
            }

            public int getOid() {
                return oid;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public int getProduct_status() {
                return product_status;
            }

            public void setProduct_status(int product_status) {
                this.product_status = product_status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getCount_down() {
                return count_down;
            }

            public void setCount_down(int count_down) {
                this.count_down = count_down;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public int getOrder_product_id() {
                return order_product_id;
            }

            public void setOrder_product_id(int order_product_id) {
                this.order_product_id = order_product_id;
            }

            public int getShopid() {
                return shopid;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public double getReturn_amount() {
                return return_amount;
            }

            public void setReturn_amount(double return_amount) {
                this.return_amount = return_amount;
            }

            public int getReturn_num() {
                return return_num;
            }

            public void setReturn_num(int return_num) {
                this.return_num = return_num;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getStatus_reason() {
                return status_reason;
            }

            public void setStatus_reason(String status_reason) {
                this.status_reason = status_reason;
            }

            public String getRight_no() {
                return right_no;
            }

            public void setRight_no(String right_no) {
                this.right_no = right_no;
            }

            public int getCreate_at() {
                return create_at;
            }

            public void setCreate_at(int create_at) {
                this.create_at = create_at;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getReturn_address() {
                return return_address;
            }

            public void setReturn_address(String return_address) {
                this.return_address = return_address;
            }

            public String getReturn_mobile() {
                return return_mobile;
            }

            public void setReturn_mobile(String return_mobile) {
                this.return_mobile = return_mobile;
            }

            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public String getReturn_status() {
                return return_status;
            }

            public void setReturn_status(String return_status) {
                this.return_status = return_status;
            }

            public int getReturn_date() {
                return return_date;
            }

            public void setReturn_date(int return_date) {
                this.return_date = return_date;
            }

            public ReturnScheduleBean getReturn_schedule() {
                return return_schedule;
            }

            public void setReturn_schedule(ReturnScheduleBean return_schedule) {
                this.return_schedule = return_schedule;
            }

            public Object getReturn_delivery() {
                return return_delivery;
            }

            public void setReturn_delivery(Object return_delivery) {
                this.return_delivery = return_delivery;
            }

            public int getRefused_at() {
                return refused_at;
            }

            public void setRefused_at(int refused_at) {
                this.refused_at = refused_at;
            }

            public int getAgree_at() {
                return agree_at;
            }

            public void setAgree_at(int agree_at) {
                this.agree_at = agree_at;
            }

            public String getAudit_reason() {
                return audit_reason;
            }

            public void setAudit_reason(String audit_reason) {
                this.audit_reason = audit_reason;
            }

            public String getDescribe_imgs() {
                return describe_imgs;
            }

            public void setDescribe_imgs(String describe_imgs) {
                this.describe_imgs = describe_imgs;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public boolean isCan_cancel() {
                return can_cancel;
            }

            public void setCan_cancel(boolean can_cancel) {
                this.can_cancel = can_cancel;
            }

            public String getReturn_status_desc() {
                return return_status_desc;
            }

            public void setReturn_status_desc(String return_status_desc) {
                this.return_status_desc = return_status_desc;
            }

            /**
             * Writes in the exact order the Parcel constructor reads. Keep both lists in step
             * whenever a field is added, removed or moved.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(req_id);
                dest.writeInt(rights_id);
                dest.writeInt(oid);
                dest.writeInt(product_status);
                dest.writeString(type);
                dest.writeString(mode);
                dest.writeString(status);
                dest.writeInt(count_down);
                dest.writeString(order_no);
                dest.writeInt(order_product_id);
                dest.writeInt(shopid);
                dest.writeString(shop_name);
                dest.writeString(image);
                dest.writeString(product_name);
                dest.writeString(sku);
                dest.writeDouble(return_amount);
                dest.writeInt(return_num);
                dest.writeInt(num);
                dest.writeString(reason);
                dest.writeString(status_reason);
                dest.writeString(right_no);
                dest.writeInt(create_at);
                dest.writeString(name);
                dest.writeString(return_address);
                dest.writeString(return_mobile);
                dest.writeString(receiver);
                dest.writeString(return_status);
                dest.writeInt(return_date);
                // Writes the nested schedule with its class name, or a null marker when
                // return_schedule is null.
                dest.writeParcelable(return_schedule, flags);
                dest.writeInt(refused_at);
                dest.writeInt(agree_at);
                dest.writeString(audit_reason);
                dest.writeString(describe_imgs);
                dest.writeString(mobile);
                // Writes can_cancel as byte 1 or 0, which the constructor decodes with the != 0
                // test.
                dest.writeByte((byte) (can_cancel ? 1 : 0));
                dest.writeString(return_status_desc);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Looked up by reflection when DataBean's readParcelable meets a stored DetailBean
             * class name, so the field name must stay CREATOR.
             */
            public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel in) {
                    return new DetailBean(in);
                }

                @Override
                public DetailBean[] newArray(int size) {
                    return new DetailBean[size];
                }
            };

            /**
             * Holds a TitleBean and an ordered list of LabelsBean. The labels list is the only
             * collection in the tree, and its order is kept through a Parcel round trip.
             */
            public static class ReturnScheduleBean implements Parcelable{

                private TitleBean title;
                private List<LabelsBean> labels;

                public ReturnScheduleBean() {
                }

                /**
                 * title is read first, then labels, matching writeToParcel. labels is rebuilt with
                 * createTypedArrayList and LabelsBean.CREATOR: the list stores no class names, so
                 * every element is decoded as a LabelsBean. A list that was null when written
                 * comes back as null rather than empty.
                 */
                protected ReturnScheduleBean(Parcel in) {
                    title = in.readParcelable(TitleBean.class.getClassLoader());
                    labels = in.createTypedArrayList(LabelsBean.CREATOR);
                }

                public TitleBean getTitle() {
                    return title;
                }

                public void setTitle(TitleBean title) {
                    this.title = title;
                }

                public List<LabelsBean> getLabels() {
                    return labels;
                }

                public void setLabels(List<LabelsBean> labels) {
                    this.labels = labels;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeParcelable(title, flags);
                    // writeTypedList writes the list size and then each element's own fields
                    // through its writeToParcel. Because no class name is written, the reader must
                    // name LabelsBean.CREATOR explicitly.
                    dest.writeTypedList(labels);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Used by readParcelable in DetailBean's constructor once the stored class name
                 * resolves to ReturnScheduleBean.
                 */
                public static final Creator<ReturnScheduleBean> CREATOR = new Creator<ReturnScheduleBean>() {
                    @Override
                    public ReturnScheduleBean createFromParcel(Parcel in) {
                        return new ReturnScheduleBean(in);
                    }

                    @Override
                    public ReturnScheduleBean[] newArray(int size) {
                        return new ReturnScheduleBean[size];
                    }
                };

                /**
                 * Pairs a content String with a double refund_amount, both parcelled in that
                 * order.
                 */
                public static class TitleBean implements Parcelable{

                    private String content;
                    private double refund_amount;

                    public TitleBean() {
                    }

                    /**
                     * The order content then refund_amount must match writeToParcel below. Reading
                     * the double first would consume String data.
                     */
                    protected TitleBean(Parcel in) {
                        content = in.readString();
                        refund_amount = in.readDouble();
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public double getRefund_amount() {
                        return refund_amount;
                    }

                    public void setRefund_amount(double refund_amount) {
                        this.refund_amount = refund_amount;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(content);
                        dest.writeDouble(refund_amount);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    public static final Creator<TitleBean> CREATOR = new Creator<TitleBean>() {
                        @Override
                        public TitleBean createFromParcel(Parcel in) {
                            return new TitleBean(in);
                        }

                        @Override
                        public TitleBean[] newArray(int size) {
                            return new TitleBean[size];
                        }
                    };
                }

                /**
                 * One schedule entry: a content String and an int time, parcelled in that order.
                 * Entries keep the list position they had when written.
                 */
                public static class LabelsBean implements Parcelable{

                    private String content;
                    private int time;

                    public LabelsBean() {
                    }

                    /**
                     * Reads content and then time, the same order writeToParcel uses.
                     */
                    protected LabelsBean(Parcel in) {
                        content = in.readString();
                        time = in.readInt();
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public int getTime() {
                        return time;
                    }

                    public void setTime(int time) {
                        this.time = time;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(content);
                        dest.writeInt(time);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * ReturnScheduleBean's createTypedArrayList calls this CREATOR once for each
                     * list element.
                     */
                    public static final Creator<LabelsBean> CREATOR = new Creator<LabelsBean>() {
                        @Override
                        public LabelsBean createFromParcel(Parcel in) {
                            return new LabelsBean(in);
                        }

                        @Override
                        public LabelsBean[] newArray(int size) {
                            return new LabelsBean[size];
                        }
                    };
                }
            }
        }
    }
}
