/*
 * Binds a recommended feed entry (DynamicV2Entity.RecommendFeedBean) into a list row and handles
 * taps on it. convert fills in the author avatar, badge and expert title, and the link-styled
 * content. It also sets the topic row with its follow button and, when feed_data_type is 0, an
 * image grid of one, two or three tiles. Those tile sizes are set inside asynchronous image-size
 * callbacks. onChildClick routes the ids registered in the constructor: open detail with tracking,
 * follow a topic after a login check, open a user, open a topic, or open the image viewer.
 * visibleAnimator collapses the follow area after a successful follow.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.data.holder.BooleanIntHolder;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.MediaUtils;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.httphelper.TopicRetrofitHelper;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugcentity.DynamicV2Entity;
import com.galtetra.view.AvatarView;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RecommandDynamicTextProvider extends BaseNodeProvider {


    /**
     * Used only as the cms_content_id value in the click tracking event.
     */
    private int feed_id;

    public RecommandDynamicTextProvider(int feed_id) {
        this.feed_id = feed_id;
        // Only these ids reach onChildClick; each one maps to a branch there.
        addChildClickViewIds(R.id.root, R.id.tv_focus, R.id.ll_detail, R.id.ll_topic,
                R.id.fl_img1, R.id.fl_img2, R.id.fl_img3);
    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast assumes every node routed here is a RecommendFeedBean.
        DynamicV2Entity.RecommendFeedBean data = (DynamicV2Entity.RecommendFeedBean) item;
        AvatarView avatarView = helper.getView(R.id.iv_pub_avatar);
        String tag = null;
        // The official badge takes priority over the expert V badge; a user who is neither gets a
        // null tag and no badge.
        if(data.user_info.is_official) {
            tag = String.valueOf(R.mipmap.ic_guan);
        }else if(!data.user_info.expert.is_expert) {
            tag = null;
        }else {
            tag = String.valueOf(R.mipmap.ic_icon_v);
        }
        avatarView.setAvatarTag(data.user_info.avator
                ,tag );
        helper.setText(R.id.tv_pub_name, data.user_info.name);
        // expert_name is shown only for experts, and a null expert hides it.
        if (data.user_info.expert == null || !data.user_info.expert.is_expert) {
            helper.setGone(R.id.tv_pub_official_name, true);
        } else {
            helper.setVisible(R.id.tv_pub_official_name, true);
            helper.setText(R.id.tv_pub_official_name, data.user_info.expert.expert_name);
        }

        // The iv_nice marker is always hidden in this row, while the selected marker follows
        // is_jing.
        helper.getView(R.id.iv_nice).setVisibility(View.GONE);
        helper.getView(R.id.img_jingxuan).setVisibility(data.is_jing ? View.VISIBLE : View.GONE);

        // With no content, both the text and its show-all button are hidden, so nothing is
        // measured.
        if (TextUtils.isEmpty(data.content)) {
            helper.setGone(R.id.tv_title, true);
            helper.setGone(R.id.btn_all, true);
        } else {
            helper.setVisible(R.id.tv_title, true);
            TextView tv_title = helper.getView(R.id.tv_title);

            // Mentioned users and link infos are turned into spans inside the text by the helper.
            TextSpanHelper.setLinkText(helper.getView(R.id.tv_title), data.content, data.user_array, data.link_infos);
            // Posting defers the check until the TextView has been laid out; if the layout is
            // still null, the show-all button keeps whatever visibility it had.
            tv_title.post(() -> {
                if (tv_title.getLayout() == null) {
                    return;
                }
                // The last visible line's ellipsis count tells whether the text was cut off.
                final int ellipsisCount = tv_title.getLayout().getEllipsisCount(tv_title.getLineCount() - 1);
                // For example, a 3-line text with no ellipsis hides the button, while a 5-line
                // text or any ellipsized last line shows it.
                if (tv_title.getLineCount() <= 4 && ellipsisCount == 0) {
                    helper.setGone(R.id.btn_all, true);
                } else {
                    helper.setVisible(R.id.btn_all, true);
                }
            });
        }


        // The operate and comment rows of this shared feed layout are always hidden for
        // recommendations.
        helper.getView(R.id.rl_operate).setVisibility(View.GONE);
        helper.getView(R.id.rl_comment).setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.topic_content)) {
            helper.setVisible(R.id.ll_topic, true);
            helper.setText(R.id.tv_topic_name, data.topic_content);
            // When the current user already follows the topic, the follow button and its divider
            // are hidden and only the topic name shows.
            if (data.current_user_topic_listen) {
                helper.setGone(R.id.v_divider_topic, true);
                helper.setGone(R.id.tv_focus, true);
            } else {
                helper.setVisible(R.id.v_divider_topic, true);
                helper.setVisible(R.id.tv_focus, true);
            }
        } else {
            helper.setGone(R.id.ll_topic, true);
        }



        // The image grid is only touched for feed_data_type 0; other values skip this whole block.
        if(data.feed_data_type == 0) {
            // Tiles in the one- and two-image cases are always maxHeight tall. maxWith is the
            // screen width minus a 16dp margin on each side.
            final int maxHeight = DensityUtils.dp(160);
            final int maxWith = DensityUtils.screenWidth(getContext()) - DensityUtils.dp(16) * 2;
            final List<String> imgs = Arrays.asList(data.c_data_urls.split(","));
            // The emptiness test is on the raw string; a value made only of commas splits to zero
            // items, which the size test catches.
            if (TextUtils.isEmpty(data.c_data_urls) || imgs.size() <= 0) {
                helper.setGone(R.id.grid_img, true);
            } else {
                if (imgs.size() == 1) {
                    helper.setVisible(R.id.grid_img, true);
                    helper.setVisible(R.id.fl_img1, true);
                    helper.setGone(R.id.fl_img2, true);
                    helper.setGone(R.id.fl_img3, true);

                    // Sizing happens in the callback, after the image's real dimensions are known,
                    // so the tile may change size after the row first appears.
                    MediaUtils.getImageSize(getContext(), imgs.get(0), (ok, sizes) -> {
                        int width = sizes[0];
                        int height = sizes[1];

                        int realWidth = width;
                        // For a tall image the width is scaled to keep its aspect at maxHeight.
                        // For example, with maxHeight 480, a 200x1000 image gives 200*480/1000 =
                        // 96.
                        if (height > maxHeight) {
                            realWidth = (int) (1.0 * width * maxHeight / height);
                        }
                        // The width is then clamped between maxHeight/2 and maxWith; in the
                        // example, 96 is raised to 240.
                        if (realWidth > maxWith) {
                            realWidth = maxWith;
                        } else if (realWidth < maxHeight / 2) {
                            realWidth = maxHeight / 2;
                        }

                        ImageView imageView = helper.getView(R.id.iv_1);
                        ViewUtils.setSize(imageView, realWidth, maxHeight);
                        ImageLoader.builder()
                                .into(imageView)
                                .setUrl(imgs.get(0))
                                .centerCrop()
                                .build().loadBitmap();
                        // The GIF tag is shown or hidden on every bind, so a recycled row never
                        // keeps a stale tag.
                        if (AppUtils.isGifUrl(imgs.get(0))) {
                            helper.setVisible(R.id.iv_1_tag, true);
                        } else {
                            helper.setGone(R.id.iv_1_tag, true);
                        }
                    });
                } else if (imgs.size() == 2) {
                    helper.setVisible(R.id.grid_img, true);
                    helper.setVisible(R.id.fl_img1, true);
                    helper.setVisible(R.id.fl_img2, true);
                    helper.setGone(R.id.fl_img3, true);
                    // Holds the first image's scaled width so the nested second callback can
                    // compare both widths.
                    int[] realWhArray = new int[2];

                    // The second size lookup starts only inside the first callback, so both widths
                    // are known before either tile is sized.
                    MediaUtils.getImageSize(getContext(), imgs.get(0), (ok, sizes) -> {
                        int width = sizes[0];
                        int height = sizes[1];
                        int realWidth = width;
                        // The same aspect scaling as the single-image case is applied, but without
                        // the maxHeight/2 and maxWith clamps.
                        if (height > maxHeight) {
                            realWidth = (int) (1.0 * width * maxHeight / height);
                        }
                        realWhArray[0] = realWidth;
                        MediaUtils.getImageSize(getContext(), imgs.get(1), (ok2, sizes2) -> {
                            int width2 = sizes2[0];
                            int height2 = sizes2[1];
                            int realWidth2 = width2;
                            if (height2 > maxHeight) {
                                realWidth2 = (int) (1.0 * width2 * maxHeight / height2);
                            }
                            realWhArray[1] = realWidth2;
                            int imgMargin = DensityUtils.dp(8);
                            ImageView imageView1 = helper.getView(R.id.iv_1);
                            ImageView imageView2 = helper.getView(R.id.iv_2);
                            // If both widths plus the 8dp gap fit into maxWith, each tile keeps
                            // its scaled width.
                            if (realWhArray[0] + imgMargin + realWhArray[1] <= maxWith) {
                                ViewUtils.setSize(imageView1, realWhArray[0], maxHeight);
                                ViewUtils.setSize(imageView2, realWhArray[1], maxHeight);
                            } else {
                                // When the pair is too wide and both widths exceed maxHeight, the
                                // row is split evenly. For example, with maxWith 1000 and a 24px
                                // gap, each tile gets (1000-24)/2 = 488.
                                if (realWhArray[0] > maxHeight && realWhArray[1] > maxHeight) {
                                    int actualWithEach = (maxWith - imgMargin) / 2;
                                    ViewUtils.setSize(imageView1, actualWithEach, maxHeight);
                                    ViewUtils.setSize(imageView2, actualWithEach, maxHeight);
                                } else if (realWhArray[0] > maxHeight) {
                                    ViewUtils.setSize(imageView1, maxWith - imgMargin - realWhArray[1], maxHeight);
                                    ViewUtils.setSize(imageView2,  realWhArray[1], maxHeight);
                                } else if (realWhArray[1] > maxHeight) {
                                    ViewUtils.setSize(imageView1, realWhArray[0], maxHeight);
                                    ViewUtils.setSize(imageView2,  maxWith - imgMargin - realWhArray[0]  , maxHeight);
                                }else {
                                    ViewUtils.setSize(imageView1, realWhArray[0], maxHeight);
                                    ViewUtils.setSize(imageView2, realWhArray[1], maxHeight);
                                }
                            }
                            ImageLoader.builder()
                                    .into(imageView1)
                                    .setUrl(imgs.get(0))
                                    .centerCrop()
                                    .build().loadBitmap();
                            if (AppUtils.isGifUrl(imgs.get(0))) {
                                helper.setVisible(R.id.iv_1_tag, true);
                            } else {
                                helper.setGone(R.id.iv_1_tag, true);
                            }

                            ImageLoader.builder()
                                    .into(imageView2)
                                    .setUrl(imgs.get(1))
                                    .centerCrop()
                                    .build().loadBitmap();
                            if (AppUtils.isGifUrl(imgs.get(1))) {
                                helper.setVisible(R.id.iv_2_tag, true);
                            } else {
                                helper.setGone(R.id.iv_2_tag, true);
                            }
                        });
                    });
                } else if (imgs.size() >= 3) {
                    helper.setVisible(R.id.grid_img, true);
                    helper.setVisible(R.id.fl_img1, true);
                    helper.setVisible(R.id.fl_img2, true);
                    helper.setVisible(R.id.fl_img3, true);

                    // Three tiles share the row with two 8dp gaps. For example, with maxWith 1000
                    // and a 24px gap, (1000-48)/3 = 317 after integer division.
                    int size = (maxWith - DensityUtils.dp(8) * 2) / 3;
                    ImageView iv_1 = helper.getView(R.id.iv_1);
                    ImageView iv_2 = helper.getView(R.id.iv_2);
                    ImageView iv_3 = helper.getView(R.id.iv_3);
                    ViewUtils.setSize(iv_1, size, size);
                    ViewUtils.setSize(iv_2, size, size);
                    ViewUtils.setSize(iv_3, size, size);

                    ViewGroup maskRoot = helper.getView(R.id.rl_mask);
                    // The mask appears only when more than three images exist, telling the user
                    // there are hidden ones.
                    if (imgs.size() > 3) {
                        maskRoot.setVisibility(View.VISIBLE);
                    } else {
                        maskRoot.setVisibility(View.GONE);
                    }

                    // The mask is sized to a single tile.
                    ViewUtils.setSize(maskRoot, size, size);

                    ImageLoader.builder()
                            .into(iv_1)
                            .setUrl(imgs.get(0))
                            .centerCrop()
                            .build().loadBitmap();
                    if (AppUtils.isGifUrl(imgs.get(0))) {
                        helper.setVisible(R.id.iv_1_tag, true);
                    } else {
                        helper.setGone(R.id.iv_1_tag, true);
                    }

                    ImageLoader.builder()
                            .into(iv_2)
                            .setUrl(imgs.get(1))
                            .centerCrop()
                            .build().loadBitmap();
                    if (AppUtils.isGifUrl(imgs.get(1))) {
                        helper.setVisible(R.id.iv_2_tag, true);
                    } else {
                        helper.setGone(R.id.iv_2_tag, true);
                    }

                    ImageLoader.builder()
                            .into(iv_3)
                            .setUrl(imgs.get(2))
                            .centerCrop()
                            .build().loadBitmap();
                    if (AppUtils.isGifUrl(imgs.get(2))) {
                        helper.setVisible(R.id.iv_3_tag, true);
                    } else {
                        helper.setGone(R.id.iv_3_tag, true);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_feed;
    }


    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onChildClick(helper, view, data, position);
        if (view.getId() == R.id.root) {
            HashMap<String, Object> map = new HashMap<>();
            // The tracking event pairs the constructor's feed_id with the tapped entry's id.
            map.put("cms_content_id", feed_id);
            map.put("cms_recommendcontent_id", ((DynamicV2Entity.RecommendFeedBean) data).id);
            EventTracker.trackObjectMap(map, TrackEvents.cmsRecommendClick);
            DynamicNewActivity.launch(((DynamicV2Entity.RecommendFeedBean) data).id, "推荐"
            );
        } else if (view.getId() == R.id.tv_focus) {
            // A missing persisted TOKEN means the user is not logged in, so they are sent to login
            // and no follow request is made.
            if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
                AppRouter.navigatePreLoginDefault();
                return;
            }
            // The request subscribes to the entry's topic_id with 1 as its third argument, and the
            // callback reports success or a message.
            TopicRetrofitHelper.subscribeTopic(getContext(),
                    ((DynamicV2Entity.RecommendFeedBean) data).topic_id, 1, (success, message) -> {
                        if (success) {
                            // Posts a BooleanIntHolder(true, topic_id) event through Rx2Bus with
                            // 990 as the delay argument.
                            Rx2Bus.getInstance().postDelay(new BooleanIntHolder(true, ((DynamicV2Entity.RecommendFeedBean) data).topic_id), 990);
                            // The parent is captured here because that is the view later collapsed
                            // by visibleAnimator.
                            ViewGroup viewGroup = (ViewGroup) view.getParent();
                            // The cast requires the tv_focus view in this layout to be a
                            // TextDrawable.
                            TextDrawable textDrawable = (TextDrawable) view;
                            textDrawable.setDrawableLeft(getContext().getResources()
                                    .getDrawable(R.mipmap.ic_home_topic_focus), DensityUtils.dp(12),
                                    DensityUtils.dp(9));
                            // The text is set to a space so only the followed icon is visible on
                            // the button.
                            textDrawable.setText(" ");
                            // After 400 ms the parent's width is animated to zero, so the icon
                            // shows briefly before the follow area collapses.
                            view.postDelayed(() -> {
                                visibleAnimator(viewGroup);
                            }, 400);

                        } else {
                            ToastUtils.showShort(message);
                        }
                    });
        } else if (view.getId() == R.id.ll_detail) {
            UserInfoActivity.laucher(((DynamicV2Entity.RecommendFeedBean) data).user_id
            );
        } else if (view.getId() == R.id.ll_topic) {
            TopicDetailActivity.launch(((DynamicV2Entity.RecommendFeedBean) data).topic_id);
        } else if (view.getId() == R.id.fl_img1 || view.getId() == R.id.fl_img2) {
            // The tapped tile picks the starting page of the viewer: the first tile opens at 0 and
            // the second at 1.
            int position1 = 0;
            if (view.getId() == R.id.fl_img1) {
                position1 = 0;
            } else if (view.getId() == R.id.fl_img2) {
                position1 = 1;
            } else if (view.getId() == R.id.fl_img3) {
                position1 = 2;
            }

            // The viewer gets every URL of the entry, not just the visible tiles.
            String[] array = ((DynamicV2Entity.RecommendFeedBean) data).c_data_urls.split(",");
            PhotoViewHelper.showViewerAt(view, ((AppCompatActivity) getContext()), position1, Arrays.asList(array).toArray(new String[]{}));
        } else if (view.getId() == R.id.fl_img3) {
             DynamicNewActivity.launch(((DynamicV2Entity.RecommendFeedBean) data).id, "推荐"
            );
        }
    }

    /**
     * Collapses the view's width to 0 over 500 ms. When the current width is 0, the start value
     * comes from an unconstrained measure of its width. A null view is ignored.
     */
    public static void visibleAnimator(View view) {

        if (view != null) {
            // 展开之前先要测量一下，获取到管控高度
            int height = view.getWidth();
            if (height == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredWidth();
            }
            // 设置两个关键帧，指定0和height参数，可以防止跳变
            ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0);
            // 设置每一帧的宽度，使其缓慢改变
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each animation frame writes the animated value into the layout width, and
                    // setLayoutParams asks for a new layout so the change shows.
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = (Integer) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            });
            // The 500 ms duration covers the whole collapse, from the measured width down to 0.
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }
    }
}
