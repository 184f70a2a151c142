/*
 * Binds a recommended video feed item into a card and handles taps on its parts. convert fills in
 * the author row, the linked text with a deferred check for the expand button, the topic row, and
 * one of two cover containers chosen by the video's orientation. onChildClick receives only the
 * view ids registered in the constructor. It opens the detail, profile or topic screen, starts
 * playback, or follows the topic and then collapses the follow control through visibleAnimator.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.data.holder.BooleanIntHolder;
import com.galtetra.httphelper.TopicRetrofitHelper;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.VideoViewHelper;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugcentity.DynamicV2Entity;
import com.galtetra.view.AvatarView;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.HashMap;

public class RecommandDynamicVideoProvider extends BaseNodeProvider {
    /**
     * Set once at construction and read only when the root is tapped, where it is sent as
     * cms_content_id in the tracked click event.
     */
    private int feed_id;

    public RecommandDynamicVideoProvider(int feed_id) {
        super();
        this.feed_id = feed_id;
        // onChildClick is called only for these ids, so a new tappable view in the card must be
        // added here as well as handled there.
        addChildClickViewIds(R.id.root, R.id.tv_focus, R.id.ll_detail, R.id.ll_topic, R.id.fl_play1, R.id.fl_play2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_video;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode data) {
        DynamicV2Entity.RecommendFeedBean item = (DynamicV2Entity.RecommendFeedBean) data;
        AvatarView avatarView = holder.getView(R.id.iv_pub_avatar);
        String url = item.user_info.avator;
        // The avatar gets a drawable resource id turned into a string, or null for no badge; an
        // official account takes precedence over an expert.
        String tag = null;
        if (item.user_info.is_official) {
            tag = String.valueOf(R.mipmap.ic_guan);
        } else if (item.user_info.expert.is_expert) {
            tag = String.valueOf(R.mipmap.ic_icon_v);
        }
        avatarView.setAvatarTag(url, tag);
        holder.setText(R.id.tv_pub_name, item.user_info.name);
        if (item.user_info.expert != null && item.user_info.expert.is_expert) {
            holder.setVisible(R.id.tv_pub_official_name, true);
            holder.setText(R.id.tv_pub_official_name, item.user_info.expert.expert_name);
        } else {
            holder.setGone(R.id.tv_pub_official_name, true);
        }
        // Parts of the layout this card does not use are hidden on every bind: the nice icon here,
        // and the operate and comment rows below.
        holder.getView(R.id.iv_nice).setVisibility(View.GONE);
        holder.getView(R.id.img_jingxuan).setVisibility(item.is_jing ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(item.content)) {
            holder.setGone(R.id.tv_title, true);
            holder.setGone(R.id.btn_all, true);
        } else {
            holder.setVisible(R.id.tv_title, true);
            final TextView tvTitle = holder.getView(R.id.tv_title);
            TextSpanHelper.setLinkText(holder.getView(R.id.tv_title), item.content, item.user_array, item.link_infos);
            // Show the "all" button only when the title is cut off
            tvTitle.post(() -> {
                // The check is posted because the TextView has no Layout until it is laid out;
                // count is the number of characters ellipsized on its last line.
                int count = tvTitle.getLayout().getEllipsisCount(tvTitle.getLineCount() - 1);
                // Example: a title laid out over 6 lines shows the button, while one that fits in
                // 3 lines with nothing ellipsized hides it; both branches set it because holders
                // are recycled.
                if (tvTitle.getLineCount() > 4 || count > 0) {
                    holder.setVisible(R.id.btn_all, true);
                } else {
                    holder.setGone(R.id.btn_all, true);
                }
            });
        }
        holder.getView(R.id.rl_operate).setVisibility(View.GONE);
        holder.getView(R.id.rl_comment).setVisibility(View.GONE);
        // An empty or null topic hides the whole topic row; otherwise the follow button and its
        // divider appear only while the user does not already follow the topic.
        if (!TextUtils.isEmpty(item.topic_content)) {
            holder.setVisible(R.id.ll_topic, true);
            holder.setText(R.id.tv_topic_name, item.topic_content);
            if (item.current_user_topic_listen) {
                holder.setGone(R.id.v_divider_topic, true);
                holder.setGone(R.id.tv_focus, true);
            } else {
                holder.setVisible(R.id.v_divider_topic, true);
                holder.setVisible(R.id.tv_focus, true);
            }
        } else {
            holder.setGone(R.id.ll_topic, true);
        }
        // Orientation picks the container: 1280x720 or a square 720x720 goes to the wide v_w,
        // while 720x1280 goes to the tall v_h, and the other container is hidden.
        if (item.video_info.w >= item.video_info.h) {
            holder.setVisible(R.id.v_w, true);
            holder.setGone(R.id.v_h, true);
            // Each container has its own iv_cover and tv_time, so the children are looked up
            // inside the chosen container rather than through the holder.
            ImageLoader.builder().setUrl(item.video_info.first_img)
                    .centerCrop().roundedCorners(DensityUtils.dp(4))
                    .into((ImageView) holder.getView(R.id.v_w).findViewById(R.id.iv_cover))
                    .setContext(getContext()).build().loadBitmap();
            TextView timeView = holder.getView(R.id.v_w).findViewById(R.id.tv_time);
            timeView.setText(TextFormatter.formatDuration(item.video_info.du));
        } else {
            holder.setVisible(R.id.v_h, true);
            holder.setGone(R.id.v_w, true);
            ImageLoader.builder().setUrl(item.video_info.first_img)
                    .centerCrop().roundedCorners(DensityUtils.dp(4))
                    .into((ImageView) holder.getView(R.id.v_h).findViewById(R.id.iv_cover))
                    .setContext(getContext()).build().loadBitmap();
            TextView timeView = holder.getView(R.id.v_h).findViewById(R.id.tv_time);
            timeView.setText(TextFormatter.formatDuration(item.video_info.du));
        }
    }

    /**
     * Shrinks the view's width from its current width to 0 over 500 ms, whatever its name says, by
     * rewriting the layout params on each frame; a null view is ignored.
     */
    public void visibleAnimator(final View view) {
        if (view != null) {
            int start = view.getWidth();
            // A width of 0 means the view has not been laid out yet, so it is measured without
            // limits to get its natural width; if that is also 0, the animation runs from 0 to 0.
            if (start == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                start = view.getMeasuredWidth();
            }
            ValueAnimator animator = ValueAnimator.ofInt(start, 0);
            animator.addUpdateListener(animation -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            });
            animator.setDuration(500);
            animator.start();
        }
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onChildClick(helper, view, data, position);
        // A tap on the card body records a recommend click with feed_id and this item's id, then
        // opens that item's detail screen with a fixed source label.
        if (view.getId() == R.id.root) {
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("cms_content_id", feed_id);
            stringObjectHashMap.put("cms_recommendcontent_id", ((DynamicV2Entity.RecommendFeedBean) data).id);
            EventTracker.trackObjectMap(stringObjectHashMap, TrackEvents.cmsRecommendClick);
            DynamicNewActivity.launch(((DynamicV2Entity.RecommendFeedBean) data).id, "推荐");
        } else if (view.getId() == R.id.tv_focus) {
            // No stored TOKEN counts as signed out, so the user is sent to login instead of
            // following.
            if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
                AppRouter.navigatePreLoginDefault();
            } else {
                TopicRetrofitHelper.subscribeTopic(getContext(), ((DynamicV2Entity.RecommendFeedBean) data).topic_id, 1, (data1, msg) -> {
                    // On success the follow icon replaces the text and the parent container
                    // collapses 400 ms later. The bus event carrying the topic id comes at 990 ms,
                    // after the 400 ms wait plus the 500 ms collapse (900 ms). On failure the
                    // server message is shown as a toast.
                    if (data1) {
                        Rx2Bus.getInstance().postDelay(new BooleanIntHolder(true, ((DynamicV2Entity.RecommendFeedBean) data).topic_id), 990);
                        // The parent is captured now, so the delayed runnable collapses the whole
                        // follow container rather than only the button; tv_focus must be a
                        // TextDrawable for the cast below.
                        ViewGroup viewGroup = (ViewGroup) view.getParent();
                        TextDrawable focusView = (TextDrawable) view;
                        focusView.setDrawableLeft(getContext().getResources().getDrawable(R.mipmap.ic_home_topic_focus), DensityUtils.dp(12), DensityUtils.dp(9));
                        focusView.setText(" ");
                        view.postDelayed(() -> visibleAnimator(viewGroup), 400);
                    } else {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        } else if (view.getId() == R.id.ll_detail) {
            UserInfoActivity.laucher(((DynamicV2Entity.RecommendFeedBean) data).user_id);
        } else if (view.getId() == R.id.ll_topic) {
            TopicDetailActivity.launch(((DynamicV2Entity.RecommendFeedBean) data).topic_id);
        } else if (view.getId() == R.id.fl_play1 || view.getId() == R.id.fl_play2) {
            // The context must be a FragmentActivity; the player gets the item's c_data_urls and a
            // two-element array of the width followed by the height.
            VideoViewHelper.getInstance().play((FragmentActivity) getContext(), ((DynamicV2Entity.RecommendFeedBean) data).c_data_urls, new int[]{
                    ((DynamicV2Entity.RecommendFeedBean) data).video_info.w,
                    ((DynamicV2Entity.RecommendFeedBean) data).video_info.h
            });
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter sends nodes it resolves to type 4 to this provider, so each provider in one
        // adapter needs its own type.
        return 4;
    }
}
