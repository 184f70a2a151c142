package com.galtetra.daddylabbaselibrary.utils;

import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Sizes of remote media. Both calls read from the network and block, so they must run off the
 * main thread when the address is remote.
 */
public class ImageSizeUtil {

    /**
     * {width, height} of the image, or null when it cannot be loaded.
     */
    public static int[] getImageSize(String url) {
        return ViewUtils.loadImageSize(url);
    }

    /**
     * {width, height, duration in ms} of the video, or null when it cannot be read.
     */
    public static int[] getVideoInfo(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return new int[]{width, height, duration};
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
