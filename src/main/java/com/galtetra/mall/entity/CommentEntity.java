/*
 * Holds one comment: the commenting user, an info record with a creation time and a star count, a
 * spec name, the comment text and a list of further entries. Each further entry has its own
 * content, images, time, data and a String type, so one comment can hold several dated parts. All
 * types are plain get/set records with no validation and no defaults beyond Java's own.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class CommentEntity implements IEntity {
    /**
     * user, info and items are all null until set, so reading getUser().getAvatar() or
     * getInfo().getStar() needs null checks.
     */
    private User user;
    private Info info;
    private String specName;
    private List<Item> items;
    /**
     * Top-level text of the comment, distinct from each Item's content field; this class does not
     * link the two.
     */
    private String content;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Declared apart from GoodDetailEvaluateBean.User. This one adds nickname beside name, and the
     * two types are not interchangeable.
     */
    public static class User {
        private String name;
        private String nickname;
        private String avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class Info {
        private long createTime;
        /**
         * An int with no range check, so any value is stored as given.
         */
        private int star;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }

    /**
     * Its type is a String, unlike the int type codes elsewhere in this package, so tests against
     * it compare strings.
     */
    public static class Item {
        private String content;
        private String images;
        private long time;
        /**
         * Free text; this class imposes no structure on it.
         */
        private String data;
        private String type;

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

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
