/*
 * Feeds a banner with a mix of image and video slides taken from BannerItem data. Each item's type
 * becomes the view type: 0 builds an image holder and 1 a video holder, and onBindView casts the
 * holder back by that same type. Images load with rounded corners. Video holders get their player
 * set up with the URL, a cover thumbnail and a fullscreen button, unless the player reports state
 * 5.
 */
package com.galtetra.mall.activity.gooddetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.BannerItem;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class GoodDetailBannerAdapter extends BannerAdapter<BannerItem, RecyclerView.ViewHolder> {
    private final Context context;

    public GoodDetailBannerAdapter(Context context, List<BannerItem> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the image layout, but onBindView binds only types 0 and
        // 1.
        switch (viewType) {
            case 0:
                return new ImageViewHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 1:
                return new VideoViewHolder(BannerUtils.getView(parent, R.layout.banner_video));
            default:
                return new ImageViewHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the banner's adapter position, which can include extra positions used for looping,
        // to an index in the data list before reading the item's type.
        int virtualPos = getRealPosition(position);
        return getData(virtualPos).getType();
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerItem data, int position, int size) {
        // Reads the type assigned through getItemViewType, so each cast below matches the holder
        // built in onCreateHolder.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 0:
                ImageViewHolder imageViewHolder= (ImageViewHolder) holder;
                ImageRequest.builder().setUrl(data.getUrl())
                        .into(imageViewHolder.imageView)
                        .roundedCorners(5)
                        .setContext(context)
                        .build().loadBitmap();
                break;
            case 1:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                if (videoViewHolder.player.getCurrentState() != 5) {
                    videoViewHolder.player.setUp(data.getUrl(), true, null);
                    videoViewHolder.player.getBackButton().setVisibility(View.GONE);
                    // A new ImageView is made on every setup to carry the cover image as the
                    // player's thumbnail.
                    final ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageRequest.builder().setUrl(data.getCover())
                            .into(imageView)
                            .setContext(context)
                            .build().loadBitmap();
                    videoViewHolder.player.setThumbImageView(imageView);
                    videoViewHolder.player.setAutoFullWithSize(false);
                    videoViewHolder.player.setLockLand(false);
                    videoViewHolder.player.setIsTouchWiget(true);
                    videoViewHolder.player.setShowFullAnimation(false);
                    videoViewHolder.player.setShowPauseCover(true);
                    //增加全屏功能
                    videoViewHolder.player.getFullscreenButton().setOnClickListener((v) -> onFullscreenClick(videoViewHolder, holder, v));
                }
                break;
        }
    }

    /**
     * Both parameters refer to the same holder, and fullscreen is opened with the player's own
     * context.
     */
    private static void onFullscreenClick(VideoViewHolder videoViewHolder, RecyclerView.ViewHolder holder, View view) {
        videoViewHolder.player.startWindowFullscreen(((VideoViewHolder) holder).player.getContext(), false, true);
    }

}
