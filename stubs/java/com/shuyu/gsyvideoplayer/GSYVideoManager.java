// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer; not served): keeps the players that play, to stop them all.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public class GSYVideoManager {

    /**
     * Only registered players, held weakly, are reached here; the library tracks its playing
     * player itself.
     */
    private static final java.util.Set<StandardGSYVideoPlayer> PLAYERS =
            Collections.newSetFromMap(new WeakHashMap<>());

    public static void register(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    /** Stops and releases every player. */
    public static void releaseAllVideos() {
        List<StandardGSYVideoPlayer> players = new ArrayList<>(PLAYERS);
        for (StandardGSYVideoPlayer player : players) {
            player.release();
        }
    }

    public static void onPause() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.onVideoResume();
        }
    }
}
