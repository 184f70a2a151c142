/*
 * Describes the history of an after-sale case as nested plain records: a list of history entries,
 * each with a time, a side, a status, a name, an avatar URL and a negotiation payload kept as
 * text. The outer class carries no fields of its own, so the data is reached through
 * AfterSaleInfo.HistoryData and its nested types. Every member is a get/set pair with no checks or
 * defaults.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class AfterSaleInfo implements IEntity {
    public static class HistoryData {
        /**
         * Null until setItems is called, so iterating it before then throws NullPointerException.
         */
        private List<HistoryItem> items;

        public List<HistoryItem> getItems() {
            return items;
        }

        public void setItems(List<HistoryItem> items) {
            this.items = items;
        }

        public static class HistoryItem {
            /**
             * A long with no unit stated in this class. The setter stores any value, and it is 0
             * when never set.
             */
            private long time;
            private String side;
            private String avatarUrl;
            private String status;
            private String name;
            /**
             * Raw text rather than a list of NegotiationItem. Nothing in these classes parses it,
             * so nesting NegotiationItem under HistoryItem does not link the two at run time.
             */
            private String negotiationJson;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getSide() {
                return side;
            }

            public void setSide(String side) {
                this.side = side;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNegotiationJson() {
                return negotiationJson;
            }

            public void setNegotiationJson(String negotiationJson) {
                this.negotiationJson = negotiationJson;
            }

            /**
             * A standalone record nested here for grouping. Its images field is one String, not a
             * list, so any split into several images happens outside this class.
             */
            public static class NegotiationItem {
                private String title;
                private String content;
                private String images;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getImages() {
                    return images;
                }

                public void setImages(String images) {
                    this.images = images;
                }
            }
        }
    }
}
