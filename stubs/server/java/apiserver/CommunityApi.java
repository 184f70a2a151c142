/*
 * Part of the API stand-in (see ApiServer): the community endpoints, one handler a path, on the state's
 * "community" section (seed.json). Authors are the users of account.users; a post, comment or reply
 * names its author by user_id, and each reply shows the author's current nickname.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class CommunityApi {
    private CommunityApi() {
    }

    static void register(ApiServer server) {
        server.route("GET", "/app/community/promote/banner/banner-list", CommunityApi::banners);
        server.route("GET", "/app/community/home/tools/v2", CommunityApi::tools);
        server.route("GET", "/app/community/home/list", CommunityApi::homeList);
        server.route("GET", "/app/community/home/change_bottom", CommunityApi::bottomTab);
        server.route("GET", "/app/community/search/info", CommunityApi::searchInfo);
        server.route("GET", "/app/community/message/num", CommunityApi::unreadCount);
    }

    // ---- the state ----

    static JSONArray list(Call call, String name) {
        return call.state().list("community", name);
    }

    /** The signed-in user's id, or 0 for a guest. */
    static long me(Call call) {
        JSONObject user = call.user();
        return user == null ? 0 : user.getLongValue("id");
    }

    static JSONObject account(Call call, long userId) {
        return State.find(call.state().list("account", "users"), "id", userId);
    }

    /** The author block that the feed, comments and replies show (name, avatar, expert badge). */
    static JSONObject userInfo(Call call, long userId) {
        JSONObject user = account(call, userId);
        JSONObject info = new JSONObject(true);
        info.put("name", user == null ? "" : user.getString("nickname"));
        info.put("avator", user == null ? "" : str(user.getString("avatar")));
        info.put("is_official", false);
        JSONObject expert = new JSONObject(true);
        expert.put("is_expert", false);
        expert.put("expert_type", 0);
        expert.put("expert_name", "");
        info.put("expert", expert);
        return info;
    }

    static String str(String text) {
        return text == null ? "" : text;
    }

    /** A list of user ids kept on an item (likes, collects...), made empty on first use. */
    static JSONArray ids(JSONObject item, String field) {
        JSONArray list = item.getJSONArray(field);
        if (list == null) {
            list = new JSONArray();
            item.put(field, list);
        }
        return list;
    }

    static boolean has(JSONObject item, String field, long userId) {
        for (Object id : ids(item, field)) {
            if (userId != 0 && ((Number) id).longValue() == userId) {
                return true;
            }
        }
        return false;
    }

    /** Posts newest first, pinned ones on top. */
    static List<JSONObject> posts(Call call) {
        List<JSONObject> posts = new ArrayList<>();
        for (Object post : list(call, "posts")) {
            posts.add((JSONObject) post);
        }
        posts.sort((a, b) -> a.getBooleanValue("is_top") != b.getBooleanValue("is_top")
                ? (a.getBooleanValue("is_top") ? -1 : 1) : Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        return posts;
    }

    static List<JSONObject> commentsOf(Call call, String type, long targetId) {
        List<JSONObject> comments = new ArrayList<>();
        for (Object item : list(call, "comments")) {
            JSONObject comment = (JSONObject) item;
            if (type.equals(comment.getString("type")) && comment.getLongValue("target_id") == targetId) {
                comments.add(comment);
            }
        }
        return comments;
    }

    /** One page of items, pages counted from 1, in the BasePageEntity form. */
    static JSONObject page(List<?> items, Call call, int defaultSize) {
        int index = Math.max(1, call.getInt("pageIndex", 1));
        int size = Math.max(1, call.getInt("pageSize", defaultSize));
        JSONArray all = new JSONArray(new ArrayList<>(items));
        JSONObject page = new JSONObject(true);
        page.put("page_index", index);
        page.put("page_size", size);
        page.put("total_count", all.size());
        page.put("is_last_page", index * size >= all.size());
        page.put("data_list", State.page(all, index, size, 1));
        return page;
    }

    // ---- home ----

    static Object banners(Call call) {
        JSONObject data = new JSONObject(true);
        data.put("bannerDataList", list(call, "banners"));
        return data;
    }

    static Object tools(Call call) {
        return call.state().section("community").getJSONObject("tools");
    }

    static Object bottomTab(Call call) {
        JSONObject data = new JSONObject(true);
        data.put("jump_type", call.state().section("community").getIntValue("mall_jump_type"));
        return data;
    }

    /** The feed: one CMS_FEED row a post, newest first, pageIndex from 1, pageSize as asked (10). */
    static Object homeList(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : posts(call)) {
            JSONObject row = new JSONObject(true);
            row.put("type", "CMS_FEED");
            row.put("data", feedRow(call, post));
            rows.add(row);
        }
        JSONObject page = page(rows, call, 10);
        JSONObject data = new JSONObject(true);
        data.put("contentList", page.get("data_list"));
        data.put("is_last_page", page.get("is_last_page"));
        return data;
    }

    /** A post as the feed lists show it (HomeUgcContentEntity.Data). */
    static JSONObject feedRow(Call call, JSONObject post) {
        long me = me(call);
        JSONObject data = new JSONObject(true);
        data.put("id", post.getLongValue("id"));
        data.put("user_id", post.getLongValue("user_id"));
        data.put("content", post.getString("content"));
        data.put("c_data_urls", str(post.getString("c_data_urls")));
        data.put("feed_data_type", post.getIntValue("feed_data_type"));
        data.put("link_infos", new JSONArray());
        data.put("userIds", ids(post, "user_array"));
        data.put("user_info", userInfo(call, post.getLongValue("user_id")));
        data.put("is_jing", post.getBooleanValue("is_jing"));
        data.put("is_top", post.getBooleanValue("is_top"));
        data.put("is_topic_top", false);
        JSONObject extra = new JSONObject(true);
        extra.put("i_like", has(post, "likes", me));
        List<JSONObject> comments = commentsOf(call, "CMS_FEED", post.getLongValue("id"));
        extra.put("comment_count", comments.size());
        extra.put("like_count", ids(post, "likes").size());
        if (!comments.isEmpty()) {
            JSONObject first = comments.get(0);
            JSONObject hot = new JSONObject(true);
            hot.put("user_id", first.getLongValue("user_id"));
            hot.put("content", first.getString("content"));
            hot.put("user_info", userInfo(call, first.getLongValue("user_id")));
            extra.put("hot_comment", hot);
        }
        data.put("extra_data", extra);
        JSONObject topic = State.find(list(call, "topics"), "id", post.get("topic_id"));
        if (topic != null) {
            data.put("topic_name", topic.getString("name"));
            data.put("topic_id", topic.getLongValue("id"));
            data.put("current_user_topic_listen", has(topic, "subscribers", me));
        }
        return data;
    }

    // ---- search ----

    static Object searchInfo(Call call) {
        JSONObject data = new JSONObject(true);
        data.put("hot_words", call.state().section("community").getJSONArray("hot_words"));
        JSONObject history = State.find(list(call, "search_history"), "user_id", me(call));
        data.put("history_words", history == null ? new JSONArray() : history.getJSONArray("words"));
        return data;
    }

    // ---- messages ----

    static Object unreadCount(Call call) {
        long me = call.requireUser().getLongValue("id");
        int unread = 0;
        for (Object item : list(call, "messages")) {
            JSONObject message = (JSONObject) item;
            if (message.getLongValue("user_id") == me && !message.getBooleanValue("read")) {
                unread++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("community_message_num", unread);
        return data;
    }
}
