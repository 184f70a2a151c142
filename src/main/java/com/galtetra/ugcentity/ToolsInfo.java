/*
 * Holds the home tools payload: a list of Tools entries, a list of Extra entries, and an activity
 * icon whose target is a Tools.JumpInfo. JumpInfo is declared inside Tools but is also used
 * directly by activity_jump_info, so one shape describes where both a tool and the activity lead.
 * Extra pairs a type string with an ExtraData holding an id, a title and content.
 */
package com.galtetra.ugcentity;

import java.util.List;

/**
 * The home tools: menu entries, science entries and the activity icon.
 */
public class ToolsInfo {
    /**
     * list and extra are null until set; nothing here creates empty lists.
     */
    public List<Tools> list;

    public List<Tools> getList() {
        return list;
    }

    public void setList(List<Tools> list) {
        this.list = list;
    }

    public List<Extra> extra;

    public List<Extra> getExtra() {
        return extra;
    }

    public void setExtra(List<Extra> extra) {
        this.extra = extra;
    }

    public String activity_icon;

    public String getActivity_icon() {
        return activity_icon;
    }

    public void setActivity_icon(String activity_icon) {
        this.activity_icon = activity_icon;
    }

    /**
     * Uses the nested Tools.JumpInfo, so any change to JumpInfo also alters the shape of the
     * activity target.
     */
    public Tools.JumpInfo activity_jump_info;

    public Tools.JumpInfo getActivity_jump_info() {
        return activity_jump_info;
    }

    public void setActivity_jump_info(Tools.JumpInfo activity_jump_info) {
        this.activity_jump_info = activity_jump_info;
    }

    /**
     * type is a free string kept beside data; nothing here checks it against data's contents.
     */
    public static class Extra {
        public String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ExtraData data;

        public ExtraData getData() {
            return data;
        }

        public void setData(ExtraData data) {
            this.data = data;
        }

    }
    public static class ExtraData {
        public int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
    public static class Tools {
        public int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String icon_url;

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        /**
         * Separate from icon_url and may be null on its own while icon_url is set.
         */
        public String badge_url;

        public String getBadge_url() {
            return badge_url;
        }

        public void setBadge_url(String badge_url) {
            this.badge_url = badge_url;
        }

        public JumpInfo jump_info;

        public JumpInfo getJump_info() {
            return jump_info;
        }

        public void setJump_info(JumpInfo jump_info) {
            this.jump_info = jump_info;
        }

        /**
         * type and url are free strings, with no check here that url suits type.
         */
        public static class JumpInfo {
            public String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Defaults to false when unset. Its getter is named getNeedLogin, not the is-prefixed
             * form that every other boolean getter in this package uses.
             */
            public boolean needLogin;
            
            public boolean getNeedLogin() {
            return needLogin;
            }
            
            public void setNeedLogin(boolean needLogin) {
            this.needLogin = needLogin;
            }
        }
    }
}

