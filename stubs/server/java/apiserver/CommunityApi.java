/*
 * Part of the API stand-in (see ApiServer): the community endpoints, one handler a path, on the state's
 * "community" section (seed.json). Authors are the users of account.users; a post, comment or reply
 * names its author by user_id, and each reply shows the author's current nickname.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Comparator;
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
        server.route("GET", "/app/community/message/page", CommunityApi::messages);
        server.route("GET", "/app/community/message/read", CommunityApi::readMessage);
        server.route("POST", "/app/community/message/read_all", CommunityApi::readAllMessages);
        server.route("GET", "/app/community/feed/info", CommunityApi::postDetail);
        server.route("POST", "/app/community/feed/write", CommunityApi::writePost);
        server.route("GET", "/app/community/feed/delete", CommunityApi::deletePost);
        server.route("GET", "/app/community/home/like", CommunityApi::like);
        server.route("GET", "/app/community/comment/list", CommunityApi::comments);
        server.route("GET", "/app/community/comment/more", CommunityApi::replies);
        server.route("POST", "/app/community/comment/add", CommunityApi::addComment);
        server.route("POST", "/app/community/comment/reply", CommunityApi::reply);
        server.route("GET", "/app/community/comment/delete", CommunityApi::deleteComment);
        server.route("GET", "/app/community/comment/reply-delete", CommunityApi::deleteReply);
        server.route("GET", "/app/community/topic/list", CommunityApi::topics);
        server.route("GET", "/app/community/topic/info", CommunityApi::topic);
        server.route("GET", "/app/community/topic/info_list", CommunityApi::topicPosts);
        server.route("GET", "/app/community/topic/sub", CommunityApi::subscribeTopic);
        server.route("GET", "/app/community/search/search", CommunityApi::search);
        server.route("GET", "/app/community/search/more", CommunityApi::searchMore);
        server.route("GET", "/app/community/search/clean", CommunityApi::cleanHistory);
        server.route("GET", "/app/community/article/cate-list", CommunityApi::categories);
        server.route("GET", "/app/community/article/list", CommunityApi::articles);
        server.route("GET", "/app/community/article/info", CommunityApi::article);
        server.route("GET", "/app/community/article/info-html", CommunityApi::articleHtml);
        server.route("GET", "/app/community/top/top-list/list", CommunityApi::billboards);
        server.route("GET", "/app/community/top/top-list/detail", CommunityApi::billboard);
        server.route("GET", "/app/community/top/product/view", CommunityApi::viewProduct);
        server.route("GET", "/app/community/activity/list", CommunityApi::events);
        server.route("GET", "/app/daily_push/all", CommunityApi::dailyPushes);
        server.route("GET", "/app/daily_push/sub", CommunityApi::subscribeDaily);
        server.route("GET", "/app/daily_push/is_sub", CommunityApi::dailySubscribed);
        server.route("GET", "/app/community/mine/home-info", CommunityApi::homeInfo);
        server.route("GET", "/app/community/mine/star", CommunityApi::follow);
        server.route("GET", "/app/community/mine/star/list", CommunityApi::followList);
        server.route("GET", "/app/community/mine/fans/list", CommunityApi::fansList);
        server.route("GET", "/app/community/mine/at-list", CommunityApi::atList);
        server.route("GET", "/app/community/mine/follow", CommunityApi::subscribedTopics);
        server.route("GET", "/app/community/mine/feed", CommunityApi::myPosts);
        server.route("GET", "/app/community/mine/other-feed", CommunityApi::otherPosts);
        server.route("GET", "/app/community/mine/comment", CommunityApi::userComments);
        server.route("GET", "/app/community/mine/like", CommunityApi::myLikes);
        server.route("POST", "/app/community/mine/user/update", CommunityApi::updateUser);
        server.route("POST", "/app/community/mine/user/update-bg", CommunityApi::updateBackground);
        server.route("GET", "/app/community/mine/add-chat", CommunityApi::smallTools);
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
        data.put("link_infos", links(post));
        data.put("userIds", ids(post, "user_array"));
        data.put("user_info", userInfo(call, post.getLongValue("user_id")));
        data.put("is_jing", post.getBooleanValue("is_jing"));
        data.put("is_top", post.getBooleanValue("is_top"));
        data.put("is_topic_top", false);
        JSONObject extra = new JSONObject(true);
        extra.put("i_like", has(post, "likes", me));
        List<JSONObject> comments = commentsOf(call, "CMS_FEED", post.getLongValue("id"));
        extra.put("comment_count", commentCount(call, "CMS_FEED", post.getLongValue("id")));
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


    // ---- shared pieces ----

    /** The "filter" parameter, which the app sends as the text of a JSON object (or empty). */
    static JSONObject filter(Call call) {
        String text = call.get("filter");
        return text != null && text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
    }

    static JSONObject need(Call call, String list, Object id, String what) {
        JSONObject item = State.find(list(call, list), "id", id);
        if (item == null) {
            throw new Refusal("404", what + "不存在或已删除");
        }
        return item;
    }

    static JSONObject obj(Object... pairs) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ').substring(0, 16);
    }

    static int seconds(JSONObject item) {
        String time = item.getString("time");
        return time == null ? 0 : (int) java.time.LocalDateTime.parse(time.replace(' ', 'T')).toEpochSecond(java.time.ZoneOffset.ofHours(8));
    }

    /** Keeps a message for a user (not for one's own doings). */
    static void notify(Call call, long to, long from, String type, JSONObject content) {
        if (to == 0 || to == from) {
            return;
        }
        JSONObject user = userInfo(call, from);
        list(call, "messages").add(obj("id", String.valueOf(call.state().newId()), "user_id", to, "type", type,
                "name", user.getString("name"), "avator", user.getString("avator"), "time", now(), "read", false, "content", content));
    }

    static JSONObject postContent(JSONObject post) {
        return obj("feed_id", post.getLongValue("id"), "feed_content", post.getString("content"),
                "feed_img_url", first(post.getString("c_data_urls")), "source_type", "CMS_FEED", "source_id", post.getLongValue("id"),
                "source_content", post.getString("content"), "source_img_url", first(post.getString("c_data_urls")));
    }

    static String first(String urls) {
        return urls == null || urls.isEmpty() ? "" : urls.split(",")[0];
    }

    /** The post or article a comment is on, as its message content. */
    static JSONObject sourceContent(Call call, JSONObject comment) {
        if ("CMS_FEED".equals(comment.getString("type"))) {
            JSONObject post = State.find(list(call, "posts"), "id", comment.get("target_id"));
            return post == null ? obj("source_type", "CMS_FEED", "is_delete", true) : postContent(post);
        }
        JSONObject article = State.find(list(call, "articles"), "id", comment.get("target_id"));
        return obj("source_type", "CMS_ARTICLE", "source_id", comment.getLongValue("target_id"),
                "source_content", article == null ? "" : article.getString("title"), "article_img_url", "");
    }

    static int[] intArray(Object array) {
        JSONArray list = array instanceof JSONArray ? (JSONArray) array
                : array instanceof String && ((String) array).startsWith("[") ? JSON.parseArray((String) array) : new JSONArray();
        int[] ids = new int[list.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = list.getIntValue(i);
        }
        return ids;
    }

    static JSONArray idList(int[] ids) {
        JSONArray list = new JSONArray();
        for (int id : ids) {
            list.add(id);
        }
        return list;
    }

    static int replyCount(Call call, long commentId) {
        int n = 0;
        for (Object r : list(call, "replies")) {
            n += ((JSONObject) r).getLongValue("comment_id") == commentId ? 1 : 0;
        }
        return n;
    }

    /** Comments and their replies on one post or article. */
    static int commentCount(Call call, String type, long targetId) {
        int n = 0;
        for (JSONObject comment : commentsOf(call, type, targetId)) {
            n += 1 + replyCount(call, comment.getLongValue("id"));
        }
        return n;
    }

    // ---- posts ----

    static Object postDetail(Call call) {
        JSONObject post = need(call, "posts", call.need("feed_id"), "动态");
        long me = me(call);
        long author = post.getLongValue("user_id");
        JSONObject data = obj("id", post.getLongValue("id"), "content", post.getString("content"),
                "user_info", userInfo(call, author), "user_id", author, "current_user_star", follows(call, me, author),
                "viewed", post.getIntValue("viewed"), "write_time_str", post.getString("time"),
                "current_user_flag", me == author, "current_user_like", has(post, "likes", me),
                "like_num", ids(post, "likes").size(), "comment_num", commentCount(call, "CMS_FEED", post.getLongValue("id")),
                "link_infos", links(post), "recommend_feed", recommendFeed(call, post), "feed_data_type", post.getIntValue("feed_data_type"),
                "c_data_urls", str(post.getString("c_data_urls")), "user_array", ids(post, "user_array"));
        JSONObject topic = State.find(list(call, "topics"), "id", post.get("topic_id"));
        if (topic != null) {
            data.put("topic_id", topic.getLongValue("id"));
            data.put("topic_content", topic.getString("name"));
            data.put("topic_list_img", str(topic.getString("img_url")));
            data.put("topic_user_count", ids(topic, "subscribers").size());
            data.put("current_user_topic_listen", has(topic, "subscribers", me));
        }
        post.put("viewed", post.getIntValue("viewed") + 1);
        return data;
    }

    /** A new post of the signed-in user: text, pictures (comma-separated upload paths), topic, @users. */
    static Object writePost(Call call) {
        long me = call.requireUser().getLongValue("id");
        JSONObject body = call.jsonObject();
        String content = str(body.getString("content")).trim();
        String urls = str(body.getString("c_data_urls"));
        if (content.isEmpty() && urls.isEmpty()) {
            throw new Refusal("400", "动态内容不能为空哦");
        }
        long topicId = body.getLongValue("topic_id");
        if (topicId != 0 && State.find(list(call, "topics"), "id", topicId) == null) {
            throw new Refusal("404", "话题不存在");
        }
        JSONObject post = obj("id", call.state().newId(), "user_id", me, "content", content, "c_data_urls", urls,
                "feed_data_type", body.getIntValue("feed_data_type"), "topic_id", topicId,
                "user_array", idList(intArray(body.get("user_array"))), "likes", new JSONArray(), "time", now(), "viewed", 0);
        if (body.get("video_info") != null) {
            post.put("video_info", body.get("video_info"));
        }
        list(call, "posts").add(post);
        for (Object at : ids(post, "user_array")) {
            notify(call, ((Number) at).longValue(), me, "AT_FEED", postContent(post));
        }
        return "发布成功";
    }

    static Object deletePost(Call call) {
        long me = call.requireUser().getLongValue("id");
        JSONObject post = need(call, "posts", call.need("feed_id"), "动态");
        if (post.getLongValue("user_id") != me) {
            throw new Refusal("403", "只能删除自己的动态");
        }
        list(call, "posts").remove(post);
        list(call, "comments").removeIf(c -> "CMS_FEED".equals(((JSONObject) c).getString("type"))
                && ((JSONObject) c).getLongValue("target_id") == post.getLongValue("id"));
        return "删除成功";
    }

    /** Like (op 1) or unlike (op -1) a post, article, comment or reply (a reply is CMS_COMMENT_REPLY or, from the
     *  article page and the comment lists, CMS_REPLY). */
    static Object like(Call call) {
        long me = call.requireUser().getLongValue("id");
        String type = call.need("type");
        String list = "CMS_FEED".equals(type) ? "posts" : "CMS_ARTICLE".equals(type) ? "articles"
                : "CMS_COMMENT".equals(type) ? "comments" : "CMS_COMMENT_REPLY".equals(type) || "CMS_REPLY".equals(type) ? "replies" : null;
        if (list == null) {
            throw new Refusal("400", "不支持的类型 " + type);
        }
        JSONObject item = need(call, list, call.need("id"), "内容");
        JSONArray likes = ids(item, "likes");
        boolean liked = has(item, "likes", me);
        if (call.getInt("op", 1) > 0 && !liked) {
            likes.add(me);
            if ("posts".equals(list)) {
                notify(call, item.getLongValue("user_id"), me, "LIKE_FEED", postContent(item));
            } else if (!"articles".equals(list)) {
                JSONObject comment = "comments".equals(list) ? item : State.find(list(call, "comments"), "id", item.get("comment_id"));
                JSONObject content = comment == null ? new JSONObject() : sourceContent(call, comment);
                notify(call, item.getLongValue("user_id"), me, "comments".equals(list) ? "LIKE_COMMENT" : "LIKE_REPLY", content);
            }
        } else if (call.getInt("op", 1) < 0) {
            likes.removeIf(id -> ((Number) id).longValue() == me);
        }
        return "操作成功";
    }

    // ---- comments and replies ----

    /** The author of the post or article that a comment is on (0 once it is gone). */
    static long targetAuthor(Call call, JSONObject comment) {
        JSONObject target = State.find(list(call, "CMS_ARTICLE".equals(comment.getString("type")) ? "articles" : "posts"),
                "id", comment.get("target_id"));
        return target == null ? 0 : target.getLongValue("user_id");
    }

    static JSONObject commentRow(Call call, JSONObject comment) {
        long me = me(call);
        long id = comment.getLongValue("id");
        JSONArray replies = new JSONArray();
        for (Object r : list(call, "replies")) {
            if (((JSONObject) r).getLongValue("comment_id") == id && replies.size() < 3) {
                replies.add(replyRow(call, (JSONObject) r));
            }
        }
        return obj("id", id, "content", comment.getString("content"), "content_img", str(comment.getString("content_img")),
                "user_info", userInfo(call, comment.getLongValue("user_id")), "user_id", comment.getLongValue("user_id"),
                "create_time", seconds(comment), "time_string", comment.getString("time"),
                "current_user_flag", comment.getLongValue("user_id") == targetAuthor(call, comment),
                "like_num", ids(comment, "likes").size(), "current_user_like", has(comment, "likes", me),
                "reply_num", replyCount(call, id), "replys", replies, "link_infos", links(comment),
                "user_array", ids(comment, "user_array"), "is_top", false, "is_jing", false, "type", 0);
    }

    static JSONObject replyRow(Call call, JSONObject reply) {
        long me = me(call);
        JSONObject comment = State.find(list(call, "comments"), "id", reply.get("comment_id"));
        return obj("id", reply.getLongValue("id"), "content", reply.getString("content"), "content_img", str(reply.getString("content_img")),
                "user_info", userInfo(call, reply.getLongValue("user_id")), "user_id", reply.getLongValue("user_id"),
                "reply_user_info", userInfo(call, reply.getLongValue("reply_who")), "reply_user_id", reply.getLongValue("reply_who"),
                "comment_id", reply.getLongValue("comment_id"), "create_time", seconds(reply), "time_string", reply.getString("time"),
                "current_user_flag", comment != null && reply.getLongValue("user_id") == targetAuthor(call, comment),
                "like_num", ids(reply, "likes").size(), "current_user_like", has(reply, "likes", me),
                "link_infos", links(reply), "user_array", ids(reply, "user_array"), "is_jing", false);
    }

    /** The DynamicCommentEntity/DynamicReplyEntity page form: list, page_no, page_size, total_count, total_page, is_last_page. */
    static JSONObject listPage(List<JSONObject> rows, Call call, int defaultSize) {
        JSONObject page = page(rows, call, defaultSize);
        int size = page.getIntValue("page_size");
        return obj("list", page.get("data_list"), "page_no", page.get("page_index"), "page_size", size,
                "total_count", rows.size(), "total_page", (rows.size() + size - 1) / size, "is_last_page", page.get("is_last_page"));
    }

    /** Comments of a post or article (filter source_type, source_id), newest first, or most liked first when sorted "hot". */
    static Object comments(Call call) {
        JSONObject filter = filter(call);
        need(call, "CMS_ARTICLE".equals(filter.getString("source_type")) ? "articles" : "posts", filter.get("source_id"), "内容");
        List<JSONObject> comments = commentsOf(call, str(filter.getString("source_type")), filter.getLongValue("source_id"));
        comments.sort(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("id")));
        if ("hot".equals(call.get("sort"))) {
            comments.sort(Comparator.comparingInt((JSONObject c) -> -ids(c, "likes").size()));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject comment : comments) {
            rows.add(commentRow(call, comment));
        }
        return listPage(rows, call, 10);
    }

    /** Replies of one comment (filter comment_id), oldest first. */
    static Object replies(Call call) {
        long commentId = filter(call).getLongValue("comment_id");
        List<JSONObject> rows = new ArrayList<>();
        for (Object r : list(call, "replies")) {
            if (((JSONObject) r).getLongValue("comment_id") == commentId) {
                rows.add(replyRow(call, (JSONObject) r));
            }
        }
        return listPage(rows, call, 10);
    }

    static Object addComment(Call call) {
        long me = call.requireUser().getLongValue("id");
        JSONObject body = call.jsonObject();
        String type = str(body.getString("source_type"));
        String content = str(body.getString("content")).trim();
        if (content.isEmpty() && str(body.getString("content_img")).isEmpty()) {
            throw new Refusal("400", "内容不能为空");
        }
        JSONObject target = need(call, "CMS_ARTICLE".equals(type) ? "articles" : "posts", body.get("source_id"), "内容");
        JSONObject comment = obj("id", call.state().newId(), "type", "CMS_ARTICLE".equals(type) ? type : "CMS_FEED",
                "target_id", target.getLongValue("id"), "user_id", me, "content", content,
                "content_img", str(body.getString("content_img")), "likes", new JSONArray(), "time", now(),
                "user_array", idList(intArray(body.get("user_array"))));
        list(call, "comments").add(comment);
        if ("CMS_FEED".equals(comment.getString("type"))) {
            JSONObject message = postContent(target);
            message.put("comment_content", content);
            notify(call, target.getLongValue("user_id"), me, "COMMENT_FEED", message);
        }
        return commentRow(call, comment);
    }

    static Object reply(Call call) {
        long me = call.requireUser().getLongValue("id");
        JSONObject body = call.jsonObject();
        JSONObject comment = need(call, "comments", body.get("comment_id"), "评论");
        String content = str(body.getString("content")).trim();
        if (content.isEmpty() && str(body.getString("content_img")).isEmpty()) {
            throw new Refusal("400", "内容不能为空");
        }
        long to = body.getLongValue("reply_who") != 0 ? body.getLongValue("reply_who") : comment.getLongValue("user_id");
        JSONObject reply = obj("id", call.state().newId(), "comment_id", comment.getLongValue("id"), "user_id", me, "reply_who", to,
                "content", content, "content_img", str(body.getString("content_img")), "likes", new JSONArray(), "time", now(),
                "user_array", idList(intArray(body.get("user_array"))));
        list(call, "replies").add(reply);
        JSONObject message = sourceContent(call, comment);
        message.put("reply_content", content);
        message.put("comment_content", comment.getString("content"));
        notify(call, to, me, "REPLY_COMMENT", message);
        return replyRow(call, reply);
    }

    /** Deletes one's own comment and its replies. */
    static Object deleteComment(Call call) {
        long me = call.requireUser().getLongValue("id");
        JSONObject comment = need(call, "comments", call.need("comment_id"), "评论");
        if (comment.getLongValue("user_id") != me) {
            throw new Refusal("403", "只能删除自己的评论");
        }
        list(call, "comments").remove(comment);
        list(call, "replies").removeIf(r -> ((JSONObject) r).getLongValue("comment_id") == comment.getLongValue("id"));
        return "删除成功";
    }

    static Object deleteReply(Call call) {
        long me = call.requireUser().getLongValue("id");
        JSONObject reply = need(call, "replies", call.need("reply_id"), "回复");
        if (reply.getLongValue("user_id") != me) {
            throw new Refusal("403", "只能删除自己的回复");
        }
        list(call, "replies").remove(reply);
        return "删除成功";
    }

    // ---- topics ----

    static int postCount(Call call, long topicId) {
        int n = 0;
        for (Object p : list(call, "posts")) {
            n += ((JSONObject) p).getLongValue("topic_id") == topicId ? 1 : 0;
        }
        return n;
    }

    static JSONObject topicRow(Call call, JSONObject topic) {
        long id = topic.getLongValue("id");
        return obj("id", id, "name", topic.getString("name"), "introduction", topic.getString("content"),
                "list_img_url", str(topic.getString("img_url")), "home_img_url", str(topic.getString("home_img_url")),
                "relation_feed_count", postCount(call, id), "relation_follow_count", ids(topic, "subscribers").size(),
                "feed_count", postCount(call, id), "follow_count", ids(topic, "subscribers").size(),
                "current_user_topic_listen", has(topic, "subscribers", me(call)));
    }

    /** Topics, filtered by a part of the name (filter name). */
    static Object topics(Call call) {
        String name = str(filter(call).getString("name"));
        List<JSONObject> rows = new ArrayList<>();
        for (Object t : list(call, "topics")) {
            if (((JSONObject) t).getString("name").contains(name)) {
                rows.add(topicRow(call, (JSONObject) t));
            }
        }
        JSONObject page = listPage(rows, call, 20);
        return obj("list", page.get("list"), "is_last_page", page.get("is_last_page"));
    }

    static Object topic(Call call) {
        JSONObject topic = need(call, "topics", call.need("topic_id"), "话题");
        return obj("id", topic.getLongValue("id"), "name", topic.getString("name"), "introduction", topic.getString("content"),
                "main_img_url", str(topic.getString("img_url")), "relation_feed_count", postCount(call, topic.getLongValue("id")),
                "is_sub", has(topic, "subscribers", me(call)));
    }

    /** A topic's posts (filter topic_id, type 1 the most liked first, else the newest). */
    static Object topicPosts(Call call) {
        JSONObject filter = filter(call);
        long topicId = filter.getLongValue("topic_id");
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject post : posts(call)) {
            if (post.getLongValue("topic_id") == topicId) {
                posts.add(post);
            }
        }
        if (filter.getIntValue("type") == 1) {
            posts.sort(Comparator.comparingInt((JSONObject p) -> -ids(p, "likes").size()));
        }
        return feedPage(call, posts, 20);
    }

    static JSONObject feedPage(Call call, List<JSONObject> posts, int defaultSize) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : posts) {
            rows.add(obj("type", "CMS_FEED", "data", feedRow(call, post)));
        }
        JSONObject page = page(rows, call, defaultSize);
        return obj("contentList", page.get("data_list"), "is_last_page", page.get("is_last_page"));
    }

    /** Subscribes (op 1) to a topic or leaves it (op -1 or 0). */
    static Object subscribeTopic(Call call) {
        long me = call.requireUser().getLongValue("id");
        JSONObject topic = need(call, "topics", call.need("topic_id"), "话题");
        JSONArray subscribers = ids(topic, "subscribers");
        if (call.getInt("op", 1) == 1) {
            if (!has(topic, "subscribers", me)) {
                subscribers.add(me);
            }
        } else {
            subscribers.removeIf(id -> ((Number) id).longValue() == me);
        }
        return "操作成功";
    }

    /** The topics a user subscribes to (filter home_user_id; the Mine tab sends none: the signed-in user's). */
    static Object subscribedTopics(Call call) {
        long userId = filter(call).containsKey("home_user_id") ? filter(call).getLongValue("home_user_id") : me(call);
        List<JSONObject> rows = new ArrayList<>();
        for (Object t : list(call, "topics")) {
            if (userId != 0 && has((JSONObject) t, "subscribers", userId)) {
                rows.add(topicRow(call, (JSONObject) t));
            }
        }
        JSONObject page = listPage(rows, call, 20);
        return obj("list", page.get("list"), "total_count", rows.size(), "is_last_page", page.get("is_last_page"));
    }

    // ---- search ----

    static Object searchInfo(Call call) {
        JSONObject data = new JSONObject(true);
        data.put("hot_words", call.state().section("community").getJSONArray("hot_words"));
        JSONObject history = State.find(list(call, "search_history"), "user_id", me(call));
        data.put("history_words", history == null ? new JSONArray() : history.getJSONArray("words"));
        return data;
    }

    /** What a word finds, by kind: articles (title), posts (content), topics (name), billboards (name). */
    static List<JSONObject> found(Call call, String q, String type) {
        List<JSONObject> rows = new ArrayList<>();
        if ("CMS_ARTICLE".equals(type)) {
            for (Object a : list(call, "articles")) {
                JSONObject article = (JSONObject) a;
                if (article.getString("title").contains(q)) {
                    rows.add(obj("type", type, "id", article.getLongValue("id"), "user_id", article.getLongValue("user_id"),
                            "user_info", userInfo(call, article.getLongValue("user_id")),
                            "like_count", ids(article, "likes").size(), "comment_count", commentCount(call, type, article.getLongValue("id")),
                            "data", obj("id", article.getLongValue("id"), "cms_id", article.getLongValue("id"), "title", article.getString("title"),
                                    "sub_title", str(article.getString("sub_title")), "img_url", str(article.getString("list_img_url")))));
                }
            }
        } else if ("CMS_FEED".equals(type)) {
            for (JSONObject post : posts(call)) {
                if (post.getString("content").contains(q)) {
                    rows.add(obj("type", type, "id", post.getLongValue("id"), "user_id", post.getLongValue("user_id"),
                            "user_info", userInfo(call, post.getLongValue("user_id")), "like_count", ids(post, "likes").size(),
                            "comment_count", commentCount(call, type, post.getLongValue("id")),
                            "data", obj("id", post.getLongValue("id"), "content", post.getString("content"),
                                    "c_data_urls", str(post.getString("c_data_urls")), "link_infos", links(post))));
                }
            }
        } else if ("CMS_TOPIC".equals(type)) {
            for (Object t : list(call, "topics")) {
                JSONObject topic = (JSONObject) t;
                if (topic.getString("name").contains(q)) {
                    rows.add(obj("type", type, "id", topic.getLongValue("id"), "data", obj("id", topic.getLongValue("id"),
                            "topic_name", topic.getString("name"), "topic_intro", topic.getString("content"), "img", str(topic.getString("img_url")),
                            "feed_count", postCount(call, topic.getLongValue("id")), "listen_count", ids(topic, "subscribers").size())));
                }
            }
        } else if ("CMS_TOP_LIST".equals(type)) {
            for (Object b : list(call, "billboards")) {
                JSONObject board = (JSONObject) b;
                if (board.getString("name").contains(q)) {
                    rows.add(obj("type", type, "id", board.getLongValue("id"), "data", obj("id", board.getLongValue("id"),
                            "name", board.getString("name"), "main_img_url", str(board.getString("main_img_url")))));
                }
            }
        }
        return rows;
    }

    static final String[][] KINDS = {{"CMS_TOP_LIST", "top_list_search_result", "has_more_top_list"},
            {"CMS_ARTICLE", "article_search_result", "has_more_article"}, {"CMS_TOPIC", "topic_search_result", "has_more_topic"},
            {"CMS_FEED", "feed_search_result", "has_more_feed"}};

    /** The first three results of each kind, whether there are more, and the word kept in the user's history. */
    static Object search(Call call) {
        String q = call.need("q");
        long me = me(call);
        if (me != 0) {
            JSONObject history = State.find(list(call, "search_history"), "user_id", me);
            if (history == null) {
                history = obj("user_id", me, "words", new JSONArray());
                list(call, "search_history").add(history);
            }
            JSONArray words = history.getJSONArray("words");
            words.remove(q);
            words.add(0, q);
        }
        JSONObject data = new JSONObject(true);
        for (String[] kind : KINDS) {
            List<JSONObject> rows = found(call, q, kind[0]);
            data.put(kind[1], new JSONArray(new ArrayList<>(rows.subList(0, Math.min(3, rows.size())))));
            data.put(kind[2], rows.size() > 3);
        }
        return JSON.toJSONString(data);
    }

    /** All results of one kind (filter q, type), a page at a time. */
    static Object searchMore(Call call) {
        JSONObject filter = filter(call);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : found(call, str(filter.getString("q")), str(filter.getString("type")))) {
            rows.add(obj("type", row.getString("type"), "data", row));
        }
        return page(rows, call, 20);
    }

    static Object cleanHistory(Call call) {
        long me = call.requireUser().getLongValue("id");
        list(call, "search_history").removeIf(h -> ((JSONObject) h).getLongValue("user_id") == me);
        return "清除成功";
    }

    // ---- articles ----

    static Object categories(Call call) {
        return list(call, "categories");
    }

    static JSONObject articleRow(Call call, JSONObject article) {
        long me = me(call);
        long id = article.getLongValue("id");
        return obj("id", id, "title", article.getString("title"), "sub_title", str(article.getString("sub_title")),
                "like_num", ids(article, "likes").size(), "comment_num", commentCount(call, "CMS_ARTICLE", id),
                "list_img_url", str(article.getString("list_img_url")), "view_num", article.getIntValue("view_num"),
                "current_user_like", has(article, "likes", me), "user_info", userInfo(call, article.getLongValue("user_id")));
    }

    /** The articles of a category (filter cate_id; 0 all), newest first. */
    static Object articles(Call call) {
        long cate = filter(call).getLongValue("cate_id");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = list(call, "articles").size() - 1; i >= 0; i--) {
            JSONObject article = list(call, "articles").getJSONObject(i);
            if (cate == 0 || article.getLongValue("cate_id") == cate) {
                rows.add(articleRow(call, article));
            }
        }
        return page(rows, call, 20);
    }

    static Object article(Call call) {
        JSONObject article = need(call, "articles", call.need("id"), "文章");
        long me = me(call);
        long id = article.getLongValue("id");
        JSONObject author = userInfo(call, article.getLongValue("user_id"));
        author.put("user_id", article.getLongValue("user_id"));
        JSONArray recommend = new JSONArray();
        for (Object a : list(call, "articles")) {
            JSONObject other = (JSONObject) a;
            if (other.getLongValue("id") != id && other.getLongValue("cate_id") == article.getLongValue("cate_id")) {
                JSONObject row = articleRow(call, other);
                row.put("author_id", other.getLongValue("user_id"));
                recommend.add(row);
            }
        }
        article.put("view_num", article.getIntValue("view_num") + 1);
        return obj("id", id, "cms_id", id, "author_id", article.getLongValue("user_id"), "title", article.getString("title"),
                "sub_title", str(article.getString("sub_title")), "head_img_url", str(article.getString("list_img_url")),
                "head_video_url", "", "time_string", article.getString("time"), "content", article.getString("content"),
                "user_info", author, "current_user_like", has(article, "likes", me),
                "current_user_star", follows(call, me, article.getLongValue("user_id")), "like_num", ids(article, "likes").size(),
                "comment_num", commentCount(call, "CMS_ARTICLE", id), "recommend_article", recommend,
                "association", association(article));
    }

    /** The article's body as the page the detail screen's web view loads. */
    static Object articleHtml(Call call) {
        JSONObject article = need(call, "articles", call.need("id"), "文章");
        String html = "<html><body><h1>" + article.getString("title") + "</h1>" + article.getString("content") + "</body></html>";
        return new ApiServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- billboards, events, daily push ----

    static Object billboards(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        int index = 1;
        for (Object b : list(call, "billboards")) {
            JSONObject board = (JSONObject) b;
            rows.add(obj("id", board.getLongValue("id"), "name", board.getString("name"), "summary", board.getString("summary"),
                    "main_img_url", str(board.getString("main_img_url")), "create_time", board.getString("time"),
                    "update_time", board.getString("time"), "product_count", board.getJSONArray("products").size(), "page_index", index++));
        }
        return listPage(rows, call, 20);
    }

    /** One billboard with its article and products, and the next billboard to page to. */
    static Object billboard(Call call) {
        JSONArray boards = list(call, "billboards");
        JSONObject board = need(call, "billboards", call.need("id"), "榜单");
        int at = boards.indexOf(board);
        JSONObject data = obj("id", board.getLongValue("id"), "name", board.getString("name"), "create_time", board.getString("time"),
                "main_img_url", str(board.getString("main_img_url")), "article_id", board.getLongValue("article_id"),
                "product_list", board.getJSONArray("products"));
        JSONObject article = State.find(list(call, "articles"), "id", board.get("article_id"));
        // Both are always answered (the detail reads them unchecked): a board without an article has an
        // empty one, and the last board's next has id 0, which the app takes as the end of the list.
        JSONObject info = obj("id", 0, "title", "");
        if (article != null) {
            info = articleRow(call, article);
            info.put("content", article.getString("content"));
            info.put("time_string", article.getString("time"));
            info.put("author_id", article.getLongValue("user_id"));
        }
        data.put("article_info", info);
        JSONObject next = at + 1 < boards.size() ? boards.getJSONObject(at + 1) : null;
        data.put("next_info", next == null ? obj("id", 0, "name", "", "page_index", 0)
                : obj("id", next.getLongValue("id"), "name", next.getString("name"), "page_index", at + 2));
        return data;
    }

    static Object viewProduct(Call call) {
        for (Object b : list(call, "billboards")) {
            JSONObject product = State.find(((JSONObject) b).getJSONArray("products"), "id", call.need("id"));
            if (product != null) {
                product.put("viewed", product.getIntValue("viewed") + 1);
                return "";
            }
        }
        throw new Refusal("404", "产品不存在");
    }

    static Object events(Call call) {
        JSONObject page = listPage(new ArrayList<>(list(call, "events").toJavaList(JSONObject.class)), call, 20);
        return obj("page_no", page.get("page_no"), "is_last_page", page.get("is_last_page"), "list", page.get("list"));
    }

    static Object dailyPushes(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray pushes = list(call, "daily_pushes");
        for (int i = pushes.size() - 1; i >= 0; i--) {
            rows.add(pushes.getJSONObject(i));
        }
        JSONObject page = listPage(rows, call, 10);
        return obj("list", page.get("list"), "is_last_page", page.get("is_last_page"));
    }

    /** Subscribes the signed-in user to the daily push (sub true) or ends it. */
    static Object subscribeDaily(Call call) {
        long me = call.requireUser().getLongValue("id");
        JSONArray subscribers = list(call, "daily_subscribers");
        subscribers.removeIf(id -> ((Number) id).longValue() == me);
        boolean sub = Boolean.parseBoolean(call.get("sub"));
        if (sub) {
            subscribers.add(me);
        }
        return obj("subscribe", sub);
    }

    static Object dailySubscribed(Call call) {
        long me = me(call);
        for (Object id : list(call, "daily_subscribers")) {
            if (((Number) id).longValue() == me) {
                return true;
            }
        }
        return false;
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

    static Object messages(Call call) {
        long me = call.requireUser().getLongValue("id");
        List<JSONObject> rows = new ArrayList<>();
        JSONArray messages = list(call, "messages");
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject message = messages.getJSONObject(i);
            if (message.getLongValue("user_id") == me) {
                JSONObject row = message.clone();
                row.put("create_time", message.getString("time"));
                row.put("time_string", message.getString("time"));
                rows.add(row);
            }
        }
        JSONObject page = listPage(rows, call, 20);
        return obj("list", page.get("list"), "is_last_page", page.get("is_last_page"));
    }

    static Object readMessage(Call call) {
        long me = call.requireUser().getLongValue("id");
        JSONObject message = State.find(list(call, "messages"), "id", call.need("id"));
        if (message == null || message.getLongValue("user_id") != me) {
            throw new Refusal("404", "消息不存在");
        }
        message.put("read", true);
        return "";
    }

    static Object readAllMessages(Call call) {
        long me = call.requireUser().getLongValue("id");
        for (Object m : list(call, "messages")) {
            if (((JSONObject) m).getLongValue("user_id") == me) {
                ((JSONObject) m).put("read", true);
            }
        }
        return "";
    }

    // ---- users: pages, follows, their posts, comments and likes ----

    static boolean follows(Call call, long fan, long star) {
        for (Object f : list(call, "stars")) {
            if (fan != 0 && ((JSONObject) f).getLongValue("user_id") == fan && ((JSONObject) f).getLongValue("star_user_id") == star) {
                return true;
            }
        }
        return false;
    }

    /** The users a user follows (stars) or the users following them (fans). */
    static List<Long> related(Call call, long userId, boolean fans) {
        List<Long> users = new ArrayList<>();
        for (Object f : list(call, "stars")) {
            JSONObject star = (JSONObject) f;
            if (star.getLongValue(fans ? "star_user_id" : "user_id") == userId) {
                users.add(star.getLongValue(fans ? "user_id" : "star_user_id"));
            }
        }
        return users;
    }

    static List<JSONObject> postsOf(Call call, long userId) {
        List<JSONObject> posts = new ArrayList<>();
        for (JSONObject post : posts(call)) {
            if (post.getLongValue("user_id") == userId) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparingLong((JSONObject p) -> -p.getLongValue("id")));
        return posts;
    }

    /** The user page's header (MineV2Entity) of home_user_id, seen by the caller. */
    static Object homeInfo(Call call) {
        long userId = call.getLong("home_user_id", 0);
        JSONObject user = account(call, userId);
        if (user == null) {
            throw new Refusal("404", "用户不存在");
        }
        int received = 0;
        int comments = 0;
        int liked = 0;
        int topics = 0;
        for (JSONObject post : postsOf(call, userId)) {
            received += ids(post, "likes").size();
        }
        for (Object c : list(call, "comments")) {
            comments += ((JSONObject) c).getLongValue("user_id") == userId ? 1 : 0;
        }
        for (Object p : list(call, "posts")) {
            liked += has((JSONObject) p, "likes", userId) ? 1 : 0;
        }
        for (Object t : list(call, "topics")) {
            topics += has((JSONObject) t, "subscribers", userId) ? 1 : 0;
        }
        return obj("id", userId, "user_info", userInfo(call, userId), "background_img_url", str(user.getString("background_img_url")),
                "user_base_info", obj("signature", str(user.getString("signature")), "mobile", "", "area", str(user.getString("area")),
                        "birthday", String.valueOf(user.getLongValue("birthday")), "sex", user.getIntValue("gender"), "age", 0),
                "fans_num", related(call, userId, true).size(), "star_num", related(call, userId, false).size(),
                "feed_num", postsOf(call, userId).size(), "comment_num", comments, "follow_num", topics,
                "like_num", received, "self_like_num", liked, "is_star", follows(call, me(call), userId) ? 1 : 0,
                "certified_status", 0, "is_fans_checker", false);
    }

    /** Follows (op 1) or unfollows (op -1) a user. */
    static Object follow(Call call) {
        long me = call.requireUser().getLongValue("id");
        long star = call.getLong("star_user_id", 0);
        if (account(call, star) == null || star == me) {
            throw new Refusal("400", star == me ? "不能关注自己" : "用户不存在");
        }
        list(call, "stars").removeIf(f -> ((JSONObject) f).getLongValue("user_id") == me && ((JSONObject) f).getLongValue("star_user_id") == star);
        if (call.getInt("op", 1) == 1) {
            list(call, "stars").add(obj("user_id", me, "star_user_id", star));
        }
        return "操作成功";
    }

    static JSONObject userPage(Call call, List<Long> users) {
        long me = me(call);
        List<JSONObject> rows = new ArrayList<>();
        for (long id : users) {
            rows.add(obj("user_id", id, "user_info", userInfo(call, id), "is_star", follows(call, me, id) ? 1 : 0));
        }
        return page(rows, call, 20);
    }

    static Object followList(Call call) {
        return userPage(call, related(call, filter(call).getLongValue("home_user_id"), false));
    }

    static Object fansList(Call call) {
        return userPage(call, related(call, filter(call).getLongValue("home_user_id"), true));
    }

    /** Whom the signed-in user can @: the users they follow and their fans, or everyone whose name holds account_name. */
    static Object atList(Call call) {
        long me = call.requireUser().getLongValue("id");
        String name = str(filter(call).getString("account_name"));
        List<Long> users = new ArrayList<>();
        for (Object u : call.state().list("account", "users")) {
            JSONObject user = (JSONObject) u;
            long id = user.getLongValue("id");
            boolean known = follows(call, me, id) || follows(call, id, me);
            if (id != me && (name.isEmpty() ? known : user.getString("nickname").contains(name))) {
                users.add(id);
            }
        }
        return userPage(call, users);
    }

    /** My posts (filter home_user_id), grouped by year as the Mine page lists them. */
    static Object myPosts(Call call) {
        long userId = filter(call).getLongValue("home_user_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : postsOf(call, userId)) {
            rows.add(obj("id", post.getLongValue("id"), "content", post.getString("content"), "create_time", seconds(post),
                    "feed_data_type", post.getIntValue("feed_data_type"), "link_infos", links(post),
                    "relation_like_count", ids(post, "likes").size(), "relation_comment_count", commentCount(call, "CMS_FEED", post.getLongValue("id")),
                    "c_data_urls", str(post.getString("c_data_urls")), "status", 1, "user_array", ids(post, "user_array"),
                    "year", str(post.getString("time")).substring(0, 4)));
        }
        JSONObject page = listPage(rows, call, 20);
        JSONArray years = new JSONArray();
        for (Object r : page.getJSONArray("list")) {
            JSONObject row = (JSONObject) r;
            int year = Integer.parseInt((String) row.remove("year"));
            if (years.isEmpty() || years.getJSONObject(years.size() - 1).getIntValue("year") != year) {
                years.add(obj("year", year, "feeds", new JSONArray()));
            }
            years.getJSONObject(years.size() - 1).getJSONArray("feeds").add(row);
        }
        page.put("list", years);
        return page;
    }

    /** Another user's posts (filter home_user_id), as the feed rows show them. */
    static Object otherPosts(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : postsOf(call, filter(call).getLongValue("home_user_id"))) {
            JSONObject row = feedRow(call, post);
            row.put("user_array", row.remove("userIds"));
            row.put("write_time_str", post.getString("time"));
            rows.add(row);
        }
        return listPage(rows, call, 20);
    }

    /** A user's comments (filter home_user_id), newest first, each with the post or article it is on. */
    static Object userComments(Call call) {
        long userId = filter(call).getLongValue("home_user_id");
        List<JSONObject> rows = new ArrayList<>();
        JSONArray comments = list(call, "comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JSONObject comment = comments.getJSONObject(i);
            if (comment.getLongValue("user_id") == userId) {
                JSONObject user = userInfo(call, userId);
                JSONObject source = sourceContent(call, comment);
                rows.add(obj("type", "CMS_FEED".equals(comment.getString("type")) ? 1 : 2, "name", user.getString("name"),
                        "avator", user.getString("avator"), "create_time", seconds(comment), "content", comment.getString("content"),
                        "link_infos", links(comment), "user_array", ids(comment, "user_array"),
                        "source_img_url", str(source.getString("source_img_url")), "source_Id", comment.getLongValue("target_id"),
                        "source_type_field", comment.getString("type")));
            }
        }
        JSONObject page = listPage(rows, call, 20);
        return obj("list", page.get("list"), "total_count", rows.size(), "is_last_page", page.get("is_last_page"));
    }

    /** The posts and articles the signed-in user likes. */
    static Object myLikes(Call call) {
        long me = call.requireUser().getLongValue("id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : posts(call)) {
            if (has(post, "likes", me)) {
                rows.add(obj("id", post.getLongValue("id"), "type", "CMS_FEED", "content", post.getString("content"),
                        "c_data_urls", str(post.getString("c_data_urls")), "feed_data_type", post.getIntValue("feed_data_type"),
                        "relation_like_count", ids(post, "likes").size(), "relation_comment_count", commentCount(call, "CMS_FEED", post.getLongValue("id")),
                        "user_array", ids(post, "user_array"), "user_info", userInfo(call, post.getLongValue("user_id"))));
            }
        }
        for (Object a : list(call, "articles")) {
            JSONObject article = (JSONObject) a;
            if (has(article, "likes", me)) {
                rows.add(obj("id", article.getLongValue("id"), "type", "CMS_ARTICLE", "title", article.getString("title"),
                        "content", str(article.getString("sub_title")), "c_data_urls", str(article.getString("list_img_url")),
                        "relation_like_count", ids(article, "likes").size(), "relation_comment_count", commentCount(call, "CMS_ARTICLE", article.getLongValue("id")),
                        "user_info", userInfo(call, article.getLongValue("user_id"))));
            }
        }
        JSONObject page = listPage(rows, call, 20);
        return obj("list", page.get("list"), "total_count", rows.size(), "is_last_page", page.get("is_last_page"));
    }

    /** Changes the signed-in user's name, signature, avatar, city, sex or birthday (the fields sent) on account.users. */
    static Object updateUser(Call call) {
        JSONObject user = call.requireUser();
        JSONObject body = call.jsonObject();
        if (body.containsKey("name")) {
            String name = str(body.getString("name")).trim();
            if (name.isEmpty()) {
                throw new Refusal("400", "昵称不能为空");
            }
            for (Object u : call.state().list("account", "users")) {
                if (u != user && name.equals(((JSONObject) u).getString("nickname"))) {
                    throw new Refusal("400", "该昵称已被使用");
                }
            }
            user.put("nickname", name);
        }
        String[][] fields = {{"signature", "signature"}, {"avator", "avatar"}, {"city", "area"}, {"sex", "gender"}, {"birthday", "birthday"}};
        for (String[] field : fields) {
            if (body.containsKey(field[0])) {
                user.put(field[1], body.get(field[0]));
            }
        }
        return "修改成功";
    }

    static Object updateBackground(Call call) {
        call.requireUser().put("background_img_url", call.need("bg_url"));
        return "修改成功";
    }

    static Object smallTools(Call call) {
        return list(call, "small_tools");
    }

    // --- posts: recommend, links ---

    /** The links in an item's text, in the order of its ◤title◢ marks: each the payload DeepLinkRouter reads. */
    static JSONArray links(JSONObject item) {
        JSONArray links = item.getJSONArray("link_infos");
        return links == null ? new JSONArray() : links;
    }

    /** A post page's 推荐: up to three other posts, those of its topic first, newest first. */
    static JSONArray recommendFeed(Call call, JSONObject post) {
        long me = me(call);
        long topicId = post.getLongValue("topic_id");
        List<JSONObject> others = posts(call);
        others.removeIf(other -> other.getLongValue("id") == post.getLongValue("id"));
        others.sort(Comparator.comparing(other -> topicId == 0 || other.getLongValue("topic_id") != topicId));
        JSONArray rows = new JSONArray();
        for (JSONObject other : others.subList(0, Math.min(3, others.size()))) {
            JSONObject row = obj("id", other.getLongValue("id"), "content", other.getString("content"),
                    "user_info", userInfo(call, other.getLongValue("user_id")), "user_id", other.getLongValue("user_id"),
                    "link_infos", links(other), "user_array", ids(other, "user_array"), "is_jing", other.getBooleanValue("is_jing"),
                    "feed_data_type", other.getIntValue("feed_data_type"), "c_data_urls", str(other.getString("c_data_urls")));
            JSONObject topic = State.find(list(call, "topics"), "id", other.get("topic_id"));
            if (topic != null) {
                row.put("topic_id", topic.getLongValue("id"));
                row.put("topic_content", topic.getString("name"));
                row.put("current_user_topic_listen", has(topic, "subscribers", me));
            }
            if (other.get("video_info") != null) {
                row.put("video_info", other.get("video_info"));
            }
            rows.add(row);
        }
        return rows;
    }

    // --- articles ---

    /** An article's tools (name, icon_url, tool_type, tool_id, jump_info) and test reports (name, reportid, pdf, imgs, intro), as seeded on it. */
    static JSONObject association(JSONObject article) {
        JSONArray tools = article.getJSONArray("tool_ary");
        JSONArray reports = article.getJSONArray("report_ary");
        return obj("id", article.getLongValue("id"), "tool_ary", tools == null ? new JSONArray() : tools,
                "report_ary", reports == null ? new JSONArray() : reports);
    }
}
