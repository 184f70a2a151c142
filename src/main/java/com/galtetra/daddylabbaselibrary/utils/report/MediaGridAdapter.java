/*
 * Binds a grid of picked media in which a sentinel entry, whose path is the literal text
 * "R.drawable.ic_add_photo_3", stands for the add tile. convert hands each item to bindMedia,
 * which sizes a square cell from the screen width. For the add tile it hides the delete badge and
 * loads the bundled add icon. For a real file it shows the badge and loads the file with rounded
 * corners. Click handlers use isAddItem on a position to tell the add tile from a photo.
 */
package com.galtetra.daddylabbaselibrary.utils.report;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.entity.MediaEntity;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;

import java.util.List;

public class MediaGridAdapter extends BaseQuickAdapter<MediaEntity, BaseViewHolder> {

    private List<MediaEntity> mediaList;

    public MediaGridAdapter(int layoutResId, @Nullable List<MediaEntity> data) {
        super(layoutResId, data);
        mediaList = getData();
        // Both ids report through the adapter's child-click listener, not the item click listener,
        // so the handler has to check which view id was hit.
        addChildClickViewIds(R.id.roundimage, R.id.roundimage_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MediaEntity o) {
        bindMedia(baseViewHolder, o);
    }

    public boolean isAddItem(int position) {
        // Calls equals on the path itself, so an entry with a null path throws
        // NullPointerException here, while bindMedia treats the same entry as a photo.
        return mediaList.get(position).getPath().equals("R.drawable.ic_add_photo_3");
    }

    protected void bindMedia(BaseViewHolder helper, MediaEntity mediaEntity) {
        // Three columns share the screen width less three 16dp gaps. For example, with a 1080px
        // screen and dp2px(16) of 48, (1080 - 144) / 3 gives 312px per side.
        int width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(16) * 3) / 3;
        if ("R.drawable.ic_add_photo_3".equals(mediaEntity.getPath())) {
            ViewUtils.setSize(helper.getView(R.id.roundimage), width, width);
            helper.setGone(R.id.roundimage_delete, true);
            ImageLoader.builder().setFallbackUri(AppUtils.getResourceUri(getContext(), R.drawable.ic_add_photo_3))
                    .into((ImageView) helper.getView(R.id.roundimage))
                    .centerCrop()
                    .roundedCorners(DensityUtils.dp2px(8))
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            helper.setGone(R.id.img_big_tag, true);
        } else {
            ViewUtils.setSize(helper.getView(R.id.roundimage), width, width);
            helper.setVisible(R.id.roundimage_delete, true);
            ImageLoader.builder()
                    .into((ImageView) helper.getView(R.id.roundimage))
                    .centerCrop()
                    .setFallbackUri(Uri.parse("file://" + mediaEntity.getPath()))
                    .roundedCorners(DensityUtils.dp2px(8))
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            // The tag shows only for photos whose path AppUtils.isGifUrl accepts; every other case
            // hides it, so a recycled holder does not keep a stale tag.
            if (AppUtils.isGifUrl(mediaEntity.getPath())) {
                helper.setVisible(R.id.img_big_tag, true);
            } else {
                helper.setGone(R.id.img_big_tag, true);
            }
        }
    }
}
