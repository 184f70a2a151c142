/*
 * Opens the gallery in single-image mode and forwards the chosen media to an OnPicked callback.
 * The selector's own result listener is the only link between the two.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.app.Activity;
import android.content.Context;

import com.galtetra.daddylabbaselibrary.utils.GlideImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Picks one image (no camera, no GIF filter) for a comment or reply and hands the chosen media to
 * the callback; a cancelled pick calls nothing.
 */
public class AddPictureSingle {

    public interface OnPicked {
        void onPicked(List<LocalMedia> aOutImgs);
    }

    /**
     * context must be an Activity; any other Context fails the cast with a ClassCastException.
     */
    public static void showAddPictureSingle(Context context, OnPicked onPicked) {
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .imageEngine(GlideImageLoader.getInstance())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Passes the selector's list on unchanged; the callback runs only when a
                        // pick completes.
                        onPicked.onPicked(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
