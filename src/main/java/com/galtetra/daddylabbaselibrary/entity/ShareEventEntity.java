package com.galtetra.daddylabbaselibrary.entity;

/**
 * Posted when the user picks a share channel in the share dialog.
 */
public class ShareEventEntity {

    public enum Channel {
        CIRCLE, WECHAT, WEIBO, QQ, COPY_LINK
    }

    private final Channel channel;

    public ShareEventEntity(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }
}
