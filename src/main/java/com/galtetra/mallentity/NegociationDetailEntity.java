/*
 * Models the negotiation history in three levels, of which only the outer one is typed. data.list
 * yields one ListBean per message, each ListBean's detail string parses into DetailBean rows, and
 * each DetailBean's imgs string parses into image URLs. A reader therefore parses detail and then
 * imgs, in that order, after this object is built. Every field is set and read only through plain
 * accessors, and nothing is validated.
 */
package com.galtetra.mallentity;

import java.util.List;

/**
 * Negotiation history of an after-sale request: one row per message, its detail rows kept as a
 * JSON array string.
 */
public class NegociationDetailEntity {

    /**
     * Null until set. getData() returns it as is, so callers check it before reaching list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Kept as a long, while role below is a String, so the two are read differently.
             */
            private long created_at;
            /** "1" is the buyer's own message. */
            private String role;
            private String avatar;
            private String name;
            private String behavior_desb;
            /** JSON array of {@link DetailBean}. */
            private String detail;

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            /**
             * Returns the raw String, so the buyer check is "1".equals(getRole()), which also
             * treats a null role as not the buyer.
             */
            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBehavior_desb() {
                return behavior_desb;
            }

            public void setBehavior_desb(String behavior_desb) {
                this.behavior_desb = behavior_desb;
            }

            /**
             * Returns the unparsed JSON text, and turning it into DetailBean rows is left to the
             * caller. Null here means no detail was set.
             */
            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            /**
             * A row parsed from a ListBean's detail string. Parsing the outer reply never fills it
             * directly, because detail is typed as a String.
             */
            public static class DetailBean {

                private String label;
                private String content;
                /** JSON array of image urls or of objects with a "url". */
                private String imgs;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * The array may hold plain URL strings or objects with a url, so a reader handles
                 * both element shapes. For example, ["a.jpg"] and [{"url":"a.jpg"}] name the same
                 * image.
                 */
                public String getImgs() {
                    return imgs;
                }

                public void setImgs(String imgs) {
                    this.imgs = imgs;
                }
            }
        }
    }
}
