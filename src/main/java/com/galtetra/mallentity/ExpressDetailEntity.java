/*
 * Models a response envelope whose payload describes a return shipment. The outer object holds a
 * success flag, a message, a numeric code, a token and a DataBean; DataBean in turn holds one
 * ReturnDeliveryBean with the tracking number, logistics text, return address and delivery type.
 * Two further nested types, LogisticsBean and its TrackListBean list, describe a status, an update
 * date and per-step track entries. Every field is private and reached only through a getter and
 * setter pair, and each starts at null, false or 0 until set.
 */
package com.galtetra.mallentity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

public class ExpressDetailEntity implements IEntity {

    /**
     * flag, msg and code are set independently; nothing here ties a false flag to a particular
     * code or message.
     */
    private boolean flag;
    private String msg;
    private int code;
    private DataBean data;
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    /**
     * Static, so it can be created without an outer ExpressDetailEntity instance.
     */
    public static class DataBean {

        private ReturnDeliveryBean return_delivery;

        public ReturnDeliveryBean getReturn_delivery() {
            return return_delivery;
        }

        public void setReturn_delivery(ReturnDeliveryBean return_delivery) {
            this.return_delivery = return_delivery;
        }

        public static class ReturnDeliveryBean {

            private String delivery_no;
            /**
             * Held as a single string here, separate from the structured LogisticsBean type below.
             */
            private String logistics;
            private String return_addr;
            private String dtype;

            public String getDtype() {
                return dtype;
            }

            public void setDtype(String dtype) {
                this.dtype = dtype;
            }

            public String getDelivery_no() {
                return delivery_no;
            }

            public void setDelivery_no(String delivery_no) {
                this.delivery_no = delivery_no;
            }

            public String getLogistics() {
                return logistics;
            }

            public void setLogistics(String logistics) {
                this.logistics = logistics;
            }

            public String getReturn_addr() {
                return return_addr;
            }

            public void setReturn_addr(String return_addr) {
                this.return_addr = return_addr;
            }
        }

        /**
         * Declared without static, so each instance belongs to an enclosing DataBean and is
         * created as dataBean.new LogisticsBean(); the same holds for TrackListBean inside it.
         */
        public class LogisticsBean {

            /**
             * These field names start with a capital letter, unlike the snake_case names elsewhere
             * in this class.
             */
            private String Status;
            private String UpdateDate;
            private List<TrackListBean> TrackList;

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getUpdateDate() {
                return UpdateDate;
            }

            public void setUpdateDate(String UpdateDate) {
                this.UpdateDate = UpdateDate;
            }

            public List<TrackListBean> getTrackList() {
                return TrackList;
            }

            public void setTrackList(List<TrackListBean> TrackList) {
                this.TrackList = TrackList;
            }

            public class TrackListBean {

                private String ShortStatus;
                private String TrackDate;
                private String TrackStatus;

                public String getShortStatus() {
                    return ShortStatus;
                }

                public void setShortStatus(String ShortStatus) {
                    this.ShortStatus = ShortStatus;
                }

                public String getTrackDate() {
                    return TrackDate;
                }

                public void setTrackDate(String TrackDate) {
                    this.TrackDate = TrackDate;
                }

                public String getTrackStatus() {
                    return TrackStatus;
                }

                public void setTrackStatus(String TrackStatus) {
                    this.TrackStatus = TrackStatus;
                }
            }
        }
    }
}
