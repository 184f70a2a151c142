/*
 * A plain data holder for a response: a status code, a flag and a message at the top level, with
 * the payload nested two levels down as DataBean, which holds one DetailBean of flat public
 * fields. The values are read and written directly on those fields, since the methods below
 * neither store nor return them.
 */
package com.galtetra.mallentity;

import com.galtetra.base.IEntity;

public class ExpressWriteEntity implements IEntity {

    public int code;
    public boolean flag;
    public String msg;
    /**
     * Payload wrapper whose only content is the detail record, so readers go through data.detail
     * to reach any field.
     */
    public DataBean data;

    // The accessors below are stubs; the values are carried by the public fields.
    @Override
    public int getCode() {
        return 0;
    }

    public void setCode(int code) {
    }

    public boolean isFlag() {
        return false;
    }

    public void setFlag(boolean flag) {
    }

    public String getMsg() {
        return null;
    }

    public void setMsg(String msg) {
    }

    @Override
    public String getToken() {
        return null;
    }

    public void setToken(String token) {
    }

    public static class DataBean {

        public DetailBean detail;

        public static class DetailBean {
            public String order_no;
            public String shop_name;
            public int shopid;
            /**
             * The time fields create_at, agree_at, refused_at and return_date are plain ints, so
             * any value must fit in the signed 32-bit range.
             */
            public int create_at;
            public String return_mobile;
            public String receiver;
            public String type;
            public String status;
            public String status_reason;
            public String right_no;
            public String mobile;
            public String image;
            public double return_amount;
            public String reason;
            public String mode;
            public int req_id;
            public String describe_imgs;
            public int rights_id;
            public int product_status;
            public int return_date;
            public String name;
            public int order_product_id;
            public int oid;
            public String product_name;
            public String sku;
            public int num;
            public String audit_reason;
            public String return_address;
            public int count_down;
            public String return_status;
            public boolean can_cancel;
            public int agree_at;
            public int refused_at;
            public String return_delivery;
            /**
             * Typed as Object so any shape of value can be held here; a reader has to check and
             * cast it before use.
             */
            public Object return_schedule;
            public int return_num;
            public int order_status;
        }
    }
}
