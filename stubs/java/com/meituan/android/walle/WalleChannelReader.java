// Stand-in for Walle's channel reader (com.meituan.android.walle; not served). Walle writes the channel into the
// APK's signing block at packing time; this build packs no channel, so there is none to read (null), and callers
// fall back to their default channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        ChannelInfo info = getChannelInfo(context);
        return info == null ? defaultChannel : info.getChannel();
    }
}
