/*
 * Binds a list of MediaEntity items into a grid of rounded square thumbnails, three per row. An
 * item whose path equals ADD_PATH_HOLD is drawn as the add-photo tile, with no delete button and
 * no GIF badge. Every other item is loaded from its local file path and gets a delete button, plus
 * a GIF badge when the path is a GIF. Taps on the image and on the delete button go to the base
 * adapter's child click listener, and isAddHoldImg lets that listener tell the add tile apart from
 * real media.
 */
package com.galtetra.ugcview.ugcadapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.entity.MediaEntity;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;

import java.util.List;

/**
 * 图片Adapter
 */
public class FeedBackAdapter extends BaseQuickAdapter<MediaEntity, BaseViewHolder> {

    /**
     * Marker compared with MediaEntity.getPath() instead of a real file path, so any item whose
     * path is exactly this string is treated as the add tile.
     */
    public static final String ADD_PATH_HOLD = "R.drawable.ic_add_photo_3";
    /**
     * Holds the list reference given to the constructor, and isAddHoldImg reads positions from
     * this field rather than from getData().
     */
    private List<MediaEntity> mData;


    public FeedBackAdapter(int layoutResId, List<MediaEntity> data) {
        super(layoutResId, data);
        mData = data;
        // Registers the thumbnail and its delete button for child clicks, so one listener on the
        // adapter receives both.
        addChildClickViewIds(R.id.roundimage, R.id.roundimage_delete);
    }

    /**
     * Throws if position is outside mData, or if the item's path is null, because equals is called
     * on the path rather than on the constant.
     */
    public boolean isAddHoldImg(int position) {
        return mData.get(position).getPath().equals(ADD_PATH_HOLD);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaEntity item) {
        // Tile side in pixels is (screen width minus three 16dp gaps) divided by three, e.g. a
        // 1080px screen where dpToPx(16) is 48 gives (1080 - 144) / 3 = 312.
        int screenWidth = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(16) * 3) / 3;
        // Calling equals on the constant keeps a null path from throwing here; such an item just
        // falls into the media branch.
        if (ADD_PATH_HOLD.equals(item.getPath())) {
            ViewUtils.setSize(helper.getView(R.id.roundimage), screenWidth, screenWidth);
            // The add tile has nothing to delete, so its delete button is hidden.
            helper.setGone(R.id.roundimage_delete, true);
            //获取该Drawable的Uri 这里加载的是本地的图片
            ImageLoader
                    .builder()
                    .setFallbackUri(AppUtils.getResourceUri(getContext(), R.drawable.ic_add_photo_3))
                    .into(helper.getView(R.id.roundimage))
                    .centerCrop()
                    .roundedCorners(DensityUtils.dpToPx(8))
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            // Views are reused between rows, so the GIF badge left by an earlier GIF item is
            // hidden explicitly.
            helper.setGone(R.id.img_big_tag, true);
        } else {
            ViewUtils.setSize(helper.getView(R.id.roundimage), screenWidth, screenWidth);
            // The delete button is shown explicitly because a reused view may still have it hidden
            // from the add tile.
            helper.setVisible(R.id.roundimage_delete, true);
            //加载本地文件图片
            ImageLoader
                    .builder()
                    .into(helper.getView(R.id.roundimage))
                    .centerCrop()
                    .setFallbackUri(Uri.parse("file://" + item.getPath()))
                    .roundedCorners(DensityUtils.dpToPx(8))
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            // The badge is set in both branches so a reused view never keeps the previous item's
            // badge state.
            if (AppUtils.isGifUrl(item.getPath())){
                helper.setVisible(R.id.img_big_tag,true);
            }else {
                helper.setGone(R.id.img_big_tag,true);
            }
        }
    }

}
