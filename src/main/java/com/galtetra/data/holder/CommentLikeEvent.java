package com.galtetra.data.holder;

/**
 * Posted on Rx2Bus after a like or unlike succeeds: the liked state, the id of the liked item and
 * its type (CMS_ARTICLE, CMS_FEED, CMS_COMMENT, CMS_REPLY). The screens read the same values under
 * several names.
 */
public class CommentLikeEvent {
    private final boolean liked;
    private final int id;
    private final String type;

    public CommentLikeEvent(boolean liked, int id, String type) {
        this.liked = liked;
        this.id = id;
        this.type = type;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isLike() {
        return liked;
    }

    public int getId() {
        return id;
    }

    public int getTargetId() {
        return id;
    }

    public int getArticleId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTargetType() {
        return type;
    }

    public String getSourceType() {
        return type;
    }
}
