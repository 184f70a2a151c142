/*
 * Media grid used while composing a post. Each MediaEntity's item type picks its layout, and type
 * 3 is the add-photo tile. Videos show their duration, a cover image, and upload-progress views.
 * Images show a square thumbnail with a delete button and a GIF badge. The delete view, blur
 * overlay and percent label from the most recently bound video row are stored in fields for
 * callers to update during upload. Drag support reads the data list, stops type 3 from moving, and
 * reports moves through notifyItemMoved.
 */
package com.galtetra.ugcview.ugcadapter;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.entity.MediaEntity;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.view.CouponListAdapter;

import java.util.List;

/**
 * 图片&视频 Adapter
 */
public class WriteTopicAdapter extends BaseMultiItemQuickAdapter<MediaEntity, BaseViewHolder> implements CouponListAdapter<MediaEntity> {

    /**
     * Captured from the last video row that was bound. Binding an image or the add tile does not
     * clear it.
     */
    private View delView;
    private View blur;
    /**
     * Set when a video row binds and set to null when an image or the add tile binds, so it is
     * only non-null if the last row bound was a video. Callers therefore depend on the order rows
     * are bound.
     */
    private TextView tvPercent;

    public View getDelView() {
        return delView;
    }

    public void setDelView(View delView) {
        this.delView = delView;
    }

    public View getBlur() {
        return blur;
    }

    public void setBlur(View blur) {
        this.blur = blur;
    }

    public TextView getTvPercent() {
        return tvPercent;
    }

    public void setTvPercent(TextView tvPercent) {
        this.tvPercent = tvPercent;
    }

    public WriteTopicAdapter(List<MediaEntity> data) {
        super(data);
        // The item type returned by each MediaEntity selects the layout. Types 0 and 3 share the
        // same white layout, and 1 and 2 use the w and h layouts.
        addItemType(0, R.layout.item_mascimage_white);
        addItemType(1, R.layout.item_mascimage_w);
        addItemType(2, R.layout.item_mascimage_h);
        addItemType(3, R.layout.item_mascimage_white);
        // fl_play joins the image and delete taps, so video play taps also reach the child click
        // listener.
        addChildClickViewIds(R.id.roundimage, R.id.roundimage_delete, R.id.fl_play);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaEntity item) {
        // Same tile size as FeedBackAdapter: with dpToPx(16) = 48 on a 1080px screen, (1080 - 144)
        // / 3 = 312px. Only the add tile and image rows apply it.
        int screenWidth = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(16) * 3) / 3;
        // The branch uses the holder's view type, not the entity's path, so the add tile is
        // recognised by type 3 alone.
        if (helper.getItemViewType() == 3) {
            ViewUtils.setSize(helper.getView(R.id.roundimage), screenWidth, screenWidth);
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
            helper.setGone(R.id.img_big_tag, true);
            // Cleared so a caller does not write progress into a view that now shows the add tile.
            tvPercent = null;
        } else {
            if (item.isVideo()) {
                // Duration is formatted with TimeUtils.formatTimeOfDay, and video rows keep their
                // layout's own size because setSize is not called for them.
                helper.setText(R.id.tv_time, TimeUtils.formatTimeOfDay(item.getDuration()));
                // The cover comes from getCoverPath() when it is non-empty; otherwise the video's
                // own path is used as the image source.
                ImageLoader
                        .builder()
                        .centerCrop()
                        .into(helper.getView(R.id.roundimage))
                        .setFallbackUri(Uri.parse("file://" + (TextUtils.isEmpty(item.getCoverPath()) ? item.getPath() : item.getCoverPath())))//视频封面
                        .roundedCorners(DensityUtils.dpToPx(8))     //圆角
                        .setContext(getContext())
                        .build()
                        .loadBitmap();
                // The delete button of this video row is stored for callers, and it stays in the
                // layout's default visibility rather than being set here.
                delView = helper.getView(R.id.roundimage_delete);
                tvPercent = helper.getView(R.id.tv_percent);

                TextView tvPercentTips = helper.getView(R.id.tv_percent_tips);
                // The view tag marks that the font is already applied, so the font asset is only
                // loaded once per view and not on every rebind.
                if (tvPercentTips.getTag() == null) {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/DINCond-Black.otf");
                    tvPercentTips.setTypeface(typeface);
                    tvPercentTips.setTag(typeface);
                }

                // Progress restarts at 0% on every bind, and the caller updates it afterwards
                // through getTvPercent().
                tvPercent.setText(0 + "%");
                if (tvPercent.getTag() == null) {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/DINCond-Black.otf");
                    tvPercent.setTypeface(typeface);
                    tvPercent.setTag(typeface);
                }
                tvPercent.setVisibility(View.VISIBLE);
                // The blur overlay is shown during upload and kept in a field so the caller can
                // hide it later.
                blur = helper.getView(R.id.blur);
                blur.setVisibility(View.VISIBLE);
            } else {
                // Image rows get the square tile size, since a reused view may have come from a
                // row with another size.
                ViewUtils.setSize(helper.getView(R.id.roundimage), screenWidth, screenWidth);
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

                // The GIF badge is set in both directions so a reused view does not keep the
                // previous item's badge.
                if (AppUtils.isGifUrl(item.getPath())) {
                    helper.setVisible(R.id.img_big_tag, true);
                } else {
                    helper.setGone(R.id.img_big_tag, true);
                }
                // A non-null tvPercent after binding means a video row was the last one bound.
                tvPercent = null;
            }
        }
    }

    @Override
    public Integer[] canNotDragItemViewType() {
        // Only type 3 is listed, so the add tile cannot be dragged while media items can be
        // reordered.
        return new Integer[]{
                3
        };
    }

    @Override
    public void onItemRemoved(int fromPos, int toPos) {
        // The call only notifies the view of the move between the two positions and does not
        // change the data list itself.
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onItemRemovedFromDrag(int pos) {
    }

    @Override
    public List<MediaEntity> getDataList() {
        // Returns the base adapter's data list, so drag handling works on the same list that
        // convert renders.
        return getData();
    }
}
