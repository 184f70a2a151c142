/*
 * Turns home-feed data from the server into typed rows and binds each row to its layout in a
 * multi-type RecyclerView adapter. The static converters on UiData build the rows, and convert()
 * then reads each row's item type to fill one of these: a banner carousel, a grid of tool buttons,
 * topic tiles, a text or image post, a video post, or a two-card article entrance. The source
 * field is shared by the constructors and convert(). It decides whether a post's topic row and
 * time string are shown. Taps go through DeepLinkRouter or TopicDetailActivity and are logged with
 * EventTracker, and banner taps are also reported to the server through ClickBanner.
 */
package com.galtetra.ugccontroller.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.MainActivity;
import com.galtetra.api.HomeService;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.IntArrayUtils;
import com.galtetra.daddylabbaselibrary.utils.MediaUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugcentity.BannerEntity;
import com.galtetra.ugcentity.HomeUgcContentEntity;
import com.galtetra.ugcentity.ToolsInfo;
import com.galtetra.view.AvatarView;
import com.google.android.flexbox.FlexboxLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Paging comes from the BRVAH LoadMoreModule interface. Each row type is matched to a layout
 * resource by addItemType in the no-argument constructor.
 */
public class HomeUgcAdapter extends BaseMultiItemQuickAdapter<HomeUgcAdapter.UiData, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read in convert(): 2 hides the topic row under a post, and 3 shows the post's time string.
     * It defaults to 1 when the no-argument constructor runs.
     */
    private int source;

    /**
     * Chains to the no-argument constructor first, so the layouts and click ids are registered
     * before the given source replaces the default of 1.
     */
    public HomeUgcAdapter(int source) {
        this();
        this.source = source;
    }

    /**
     * Banner rows and voice rows are both mapped to item_convienent. Each of the other types has
     * its own layout.
     */
    public HomeUgcAdapter() {
        source = 1;
        addItemType(UiData.TYPE_BANNER, R.layout.item_convienent); //banner
        addItemType(UiData.TYPE_MENU, R.layout.item_home_menu); //工具
        addItemType(UiData.TYPE_TOPIC, R.layout.item_home_topic_more); //话题
        addItemType(UiData.TYPE_DYNAMIC_NORMAL, R.layout.item_home_feed);
        addItemType(UiData.TYPE_DYNAMIC_VOICE, R.layout.item_convienent);
        addItemType(UiData.TYPE_DYNAMIC_VIDEO, R.layout.item_home_video);
        addItemType(UiData.TYPE_SCIENCE_ARTICLE_ENTRANCE, R.layout.item_home_science_article);
        // Taps on these child views reach the item-child-click listener that the host sets on the
        // adapter. Tool buttons, topic tiles and banners set their own click listeners inside
        // convert() instead.
        addChildClickViewIds(R.id.fl_play1, R.id.fl_play2, R.id.tv_more_topic, R.id.btn_topic, R.id.tv_focus
                , R.id.img_big, R.id.img_small1, R.id.fl_img1, R.id.fl_img2, R.id.root, R.id.fl_img3,
                R.id.tv_transfer_count, R.id.tv_comment_count, R.id.tv_like_count, R.id.iv_pub_avatar, R.id.tv_topic_name, R.id.rl_comment, R.id.tv_pub_name, R.id.tv_pub_official_name, R.id.rl_mask, R.id.tv_article, R.id.ll_science);
    }

    /**
     * Passes the initial rows to the base class, but registers no item types or child click ids.
     * The source field keeps the int default of 0.
     */
    public HomeUgcAdapter(List<UiData> data) {
        super(data);

    }


    /**
     * Writes a like count into the view and picks the liked or not-liked icon. A count of 0 shows
     * a placeholder word instead of a number. A count of 10000 or more is shown in units of ten
     * thousand, with one decimal and a "W" suffix: 12345 becomes 1.2345, formatted as "1.2W".
     * Counts from 1 to 9999 are shown as they are.
     */
    public void setLikeCount(TextDrawable textView, int num, boolean islike) {
        String likeContent = null;
        if (num == 0) {
            likeContent = "喜欢";
        } else if (num >= 10000) {
            // String.format uses the default locale here, so the decimal separator can differ
            // between devices.
            likeContent = String.format("%.1f", num * 1.0 / 10000) + "W";
        } else {
            likeContent = String.valueOf(num);
        }
        textView.setText(likeContent);

        // The left drawable is replaced on every call, so a reused view never keeps the icon from
        // the row it showed before.
        if (islike) {
            textView.setDrawableLeft(getContext().getDrawable(R.mipmap.ic_home_liked));
        } else {
            textView.setDrawableLeft(getContext().getDrawable(R.mipmap.ic_home_like));
        }
    }


    /**
     * Binds one row. The branch is chosen by the item type the row carries. Each branch sets every
     * view it touches to shown or gone, because holders are reused across rows of the same type.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, UiData item) {
        if (item.getItemType() == UiData.TYPE_SCIENCE_ARTICLE_ENTRANCE) {
            List<UiData.Extra> extras = item.getExtraList();
            // Splits the screen into two equal cards with a 9dp inset on each side. For example,
            // on a 1080px screen at density 3, 9dp is 27px, so each card is (1080 - 54) / 2 =
            // 513px wide. The height is 109dp, which is 327px.
            int width = DensityUtils.screenWidth(getContext());
            width = (width - DensityUtils.dpToPx(9) * 2) / 2;
            int height = DensityUtils.dpToPx(109);
            // The size is set on the parent of each card's content view, not on the content view
            // itself.
            ViewUtils.setSize((View) baseViewHolder.getView(R.id.ll_science).getParent(), width, height);
            ViewUtils.setSize((View) baseViewHolder.getView(R.id.ll_new_article).getParent(), width, height);

            // Each extra is matched by its type string, "daily" or "article". Extras of any other
            // type are ignored. If two extras share a type, the later one's text overwrites the
            // earlier one's.
            for (UiData.Extra info : extras) {
                if ("daily".equals(info.type)) {
                    baseViewHolder.setText(R.id.tv_science, info.getContent());
                } else if ("article".equals(info.type)) {
                    baseViewHolder.setText(R.id.tv_article, info.getContent());
                }
            }
        } else if (item.getItemType() == UiData.TYPE_MENU) {
            // The tool buttons are reused child views of this FlexboxLayout, so the child count is
            // first brought in line with the number of menus.
            final FlexboxLayout flexboxLayout = baseViewHolder.getView(R.id.fl_container);
            // Removes surplus children from the end, or inflates the ones that are missing. For
            // example, 6 children and 4 menus removes 2 views starting at index 4, and 3 children
            // and 5 menus inflates 2 more item_home_tools views.
            if (flexboxLayout.getChildCount() > item.menuList.size()) {
                flexboxLayout.removeViews(item.menuList.size(), flexboxLayout.getChildCount() - item.menuList.size());
            } else if (flexboxLayout.getChildCount() < item.menuList.size()) {
                int deltaLen = item.menuList.size() - flexboxLayout.getChildCount();
                for (int j = 0; j < deltaLen; j++) {
                    LayoutInflater.from(getContext()).inflate(R.layout.item_home_tools, flexboxLayout, true);
                }
            }
            // After the reconcile step, child i exists for every menu index i, so getChildAt(i) is
            // not null here.
            for (int i = 0; i < item.menuList.size(); i++) {
                UiData.Menu menu = item.menuList.get(i);

                //设置icon
                TextDrawable textView = flexboxLayout.getChildAt(i).findViewById(R.id.tv);

                if (!TextUtils.isEmpty(menu.iconUrl)) {
                    // The icon loads asynchronously at 50dp by 50dp and is drawn above the text.
                    // The target accepts either a raw Bitmap, which is wrapped in a
                    // BitmapDrawable, or a BitmapDrawable. Any other resource type leaves the
                    // drawable null.
                    ImageLoader.builder().setUrl(menu.iconUrl).setOverrideSize(DensityUtils.dpToPx(50), DensityUtils.dpToPx(50)).setContext(getContext()).build().loadInto(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, Transition transition) {
                            BitmapDrawable drawable = null;
                            if (resource instanceof Bitmap) {
                                drawable = new BitmapDrawable(getContext().getResources(), (Bitmap) resource);
                            } else if (resource instanceof BitmapDrawable) {
                                drawable = (BitmapDrawable) resource;
                            }
                            textView.setDrawableTop(drawable, DensityUtils.dpToPx(50), DensityUtils.dpToPx(50));
                        }
                    });
                } else {
                    // Clears the top icon so that a reused child does not show the previous menu's
                    // icon.
                    textView.setDrawableTop(null, 0, 0);
                }
                // The badge view is shown and loaded only when a badge URL is present. Otherwise
                // it is set to gone, again because children are reused.
                if (!TextUtils.isEmpty(menu.badgeUrl)) {
                    flexboxLayout.getChildAt(i).findViewById(R.id.iv_tag).setVisibility(View.VISIBLE);
                    ImageLoader.builder().setUrl(menu.badgeUrl).into(((ImageView) flexboxLayout.getChildAt(i).findViewById(R.id.iv_tag))).setContext(getContext()).build().load();
                } else {
                    flexboxLayout.getChildAt(i).findViewById(R.id.iv_tag).setVisibility(View.GONE);
                }

                //设置name
                textView.setText(menu.name);
                // The button's visible text is logged as both the tool type and the tool name. If
                // the menu needs login and no persisted "TOKEN" exists, the tap opens the login
                // flow. Otherwise the tap routes to the menu's jumpUrl, which holds the JSON that
                // transformDataToMenu produced.
                textView.setOnClickListener(v -> {
                    EventTracker.trackKeyValues(TrackEvents.cmsToolClick, "cms_page_type", "首页", "cms_tool_type", textView.getText().toString().trim(), "cms_tool_name", textView.getText().toString().trim());
                    if (menu.needLogin && CacheManager.getInstance().getPersistent("TOKEN") == null) {
                        AppRouter.navigatePreLoginDefault();
                    } else {
                        DeepLinkRouter.route(getContext(), menu.jumpUrl, "首页");
                    }
                });
            }
        } else if (item.getItemType() == UiData.TYPE_TOPIC) {
            final FlexboxLayout flexboxLayout = baseViewHolder.getView(R.id.fl_container);
            // The tips header is shown and the divider hidden when the row's adapter position is
            // below 5. From position 5 on, the divider is shown instead.
            if (baseViewHolder.getAdapterPosition() < 5) {
                baseViewHolder.setVisible(R.id.first_tips, true);
                baseViewHolder.setGone(R.id.v_divider, true);
            } else {
                baseViewHolder.setGone(R.id.first_tips, true);
                baseViewHolder.setVisible(R.id.v_divider, true);
            }
            // Topic tiles are built in code, and only when the container has no children yet. Each
            // tile is a FrameLayout holding an ImageView with id iv_tag and a TextDrawable with id
            // tv_0 laid over it. These ids let the rebind branch below find the views again.
            if (flexboxLayout.getChildCount() == 0 && item.getTopicList() != null) {
                for (int i = 0; i < item.getTopicList().size(); i++) {
                    UiData.Topic topic = item.getTopicList().get(i);
                    FrameLayout frameLayout = new FrameLayout(getContext());
                    frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // With two tiles per row, i / 2 is the row index. Tiles 0 and 1 get no top
                    // margin, and from tile 2 on each gets 8dp. For example, i = 3 gives 3 / 2 =
                    // 1, so it gets the margin.
                    if (i / 2 > 0) {
                        ViewUtils.setTopMargin(frameLayout, DensityUtils.dpToPx(8));
                    }
                    int width = DensityUtils.screenWidth(getContext());
                    // Two tiles per row, taking 39dp of the screen width for gaps. For example, on
                    // a 1080px screen at density 3: (1080 - 117) / 2 = 481px per tile, with a
                    // height of 180px.
                    int imgWidth = (width - DensityUtils.dpToPx(39)) / 2;
                    int imgHeight = DensityUtils.dpToPx(60);

                    ImageView imageView = new ImageView(getContext());
                    imageView.setId(R.id.iv_tag);

                    imageView.setLayoutParams(new ViewGroup.LayoutParams(imgWidth, imgHeight));
                    // The image is loaded at exactly the tile size with 8dp rounded corners, so it
                    // matches the text overlay's 8dp background shape.
                    ImageLoader.builder().setUrl(topic.imgUrl).into(imageView).setOverrideSize(imgWidth, imgHeight).roundedCorners(DensityUtils.dpToPx(8)).setContext(getContext()).build().load();
                    frameLayout.addView(imageView);


                    TextDrawable textView = new TextDrawable(getContext());
                    textView.setTextColor(Color.parseColor("#FEFEFE"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setGravity(Gravity.CENTER_VERTICAL);

                    textView.setText(topic.getName());
                    textView.setCompoundDrawablePadding(DensityUtils.dpToPx(8));
                    textView.setDrawableLeft(getContext().getDrawable(R.drawable.ic_topic_icon), DensityUtils.dpToPx(21), DensityUtils.dpToPx(21));
                    textView.setBackground(getContext().getDrawable(R.drawable.bg_shape_8dp_61000000));
                    // The overlay is the same size as the image, so its translucent background
                    // covers the whole tile. The text sits vertically centered with an icon on its
                    // left.
                    ViewUtils.setSize(textView, imgWidth, imgHeight);
                    textView.setPadding(DensityUtils.dpToPx(14), 0, DensityUtils.dpToPx(14), 0);
                    textView.setId(R.id.tv_0);
                    frameLayout.addView(textView);
                    flexboxLayout.addView(frameLayout);
                    // The click listener captures this tile's topic, so each tile opens its own
                    // topic detail.
                    textView.setOnClickListener(v -> {
                        TopicDetailActivity.launch(topic.getId(), "首页话题标签", 0);
                    });
                }
            } else {
                // Children beyond the current topic count are hidden, and the rest are shown.
                for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
                    flexboxLayout.getChildAt(i).setVisibility(i < item.getTopicList().size() ? View.VISIBLE : View.GONE);
                }
                // Rebinds only the tiles that already exist. A topic whose index is at or past the
                // current child count gets no tile, because this branch never adds children.
                for (int i = 0; i < item.getTopicList().size() && i < flexboxLayout.getChildCount(); i++) {
                    UiData.Topic topic = item.getTopicList().get(i);
                    // Unlike the first build, this reload sets no override size. The view keeps
                    // the size it was created with.
                    ImageLoader.builder().setUrl(topic.imgUrl).into(((ImageView) flexboxLayout.getChildAt(i).findViewById(R.id.iv_tag))).roundedCorners(DensityUtils.dpToPx(8)).setContext(getContext()).build().load();
                    TextView textView = flexboxLayout.getChildAt(i).findViewById(R.id.tv_0);
                    textView.setText(topic.getName());
                    textView.setOnClickListener(v -> {
                        TopicDetailActivity.launch(topic.getId(), "首页话题标签", 0);
                    });
                }
            }
        } else if (item.getItemType() == UiData.TYPE_DYNAMIC_NORMAL || item.getItemType() == UiData.TYPE_DYNAMIC_VIDEO) {
            // The official badge takes priority over the V badge. The tag is the mipmap resource
            // id converted to a string, and it is null when neither flag is set.
            AvatarView avatarView = baseViewHolder.getView(R.id.iv_pub_avatar);
            String tag = null;
            if (item.isOfficial()) {
                tag = String.valueOf(R.mipmap.ic_guan);
            } else if (item.isV()) {
                tag = String.valueOf(R.mipmap.ic_icon_v);
            }
            avatarView.setAvatarTag(item.getPublisherAvatar(), tag);
            baseViewHolder.setText(R.id.tv_pub_name, item.getPublisherName());
            // The publisher's official name is hidden when empty, so a reused holder does not show
            // the previous post's name.
            if (TextUtils.isEmpty(item.getOfficialName())) {
                baseViewHolder.setGone(R.id.tv_pub_official_name, true);
            } else {
                baseViewHolder.setVisible(R.id.tv_pub_official_name, true);
                baseViewHolder.setText(R.id.tv_pub_official_name, item.getOfficialName());
            }
            // iv_nice follows the excellent flag and img_jingxuan follows the top flag. The flags
            // are read directly, because convert() sits inside the enclosing class.
            baseViewHolder.getView(R.id.iv_nice).setVisibility(item.isExcellent ? View.VISIBLE : View.GONE);
            baseViewHolder.getView(R.id.img_jingxuan).setVisibility(item.isTop ? View.VISIBLE : View.GONE);

            // With no text, both the title and the expand button are hidden. Otherwise the text is
            // rendered with mention and link spans built from userIds and link_infos.
            if (TextUtils.isEmpty(item.getContent())) {
                baseViewHolder.setGone(R.id.tv_title, true);
                baseViewHolder.setGone(R.id.btn_all, true);
            } else {
                baseViewHolder.setVisible(R.id.tv_title, true);
                TextView textView = baseViewHolder.getView(R.id.tv_title);
                TextSpanHelper.setLinkText(baseViewHolder.getView(R.id.tv_title), item.getContent(), item.getUserIds(), item.getLink_infos());
                //判断省略号显隐
                textView.post(() -> {
                    if (textView.getLayout() != null) {
                        int ellipsisCount = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
                        if (textView.getLineCount() > 4 || ellipsisCount > 0) {
                            baseViewHolder.setVisible(R.id.btn_all, true);
                        } else {
                            baseViewHolder.setGone(R.id.btn_all, true);
                        }
                    }
                });
            }
            // Same formatting as setLikeCount: 0 shows a placeholder word, 25000 shows "2.5W", and
            // 1 to 9999 show the number itself.
            String comment;
            if (item.getCommentCount() == 0) {
                comment = "评论";
            } else if (item.getCommentCount() >= 10000) {
                comment = String.format("%.1f", item.getCommentCount() * 1.0 / 10000) + "W";
            } else {
                comment = String.valueOf(item.getCommentCount());
            }
            baseViewHolder.setText(R.id.tv_comment_count, comment);
            // The tv_like_count view is cast to TextDrawable by the generic getView, so the layout
            // must declare that view type.
            setLikeCount(baseViewHolder.getView(R.id.tv_like_count), item.getLikeCount(), item.isLike);

            // The topic row needs a non-empty topic name and any source except 2. The follow
            // button and its divider are hidden when the user already follows the topic.
            if (!TextUtils.isEmpty(item.getTopicName()) && source != 2) {
                baseViewHolder.setVisible(R.id.ll_topic, true);
                baseViewHolder.setText(R.id.tv_topic_name, item.getTopicName());
                if (item.isFocusTopic()) {
                    baseViewHolder.setGone(R.id.v_divider_topic, true);
                    baseViewHolder.setGone(R.id.tv_focus, true);
                } else {
                    baseViewHolder.setVisible(R.id.v_divider_topic, true);
                    baseViewHolder.setVisible(R.id.tv_focus, true);
                }
            } else {
                baseViewHolder.setGone(R.id.ll_topic, true);
            }

            // When source is 3, the time string is shown. For any other source this view's
            // visibility is left unchanged here.
            if (source == 3) {
                baseViewHolder.setVisible(R.id.tv_tiem_string, true);
                baseViewHolder.setText(R.id.tv_tiem_string, item.getWrite_time_string());
            }

            // The hot-comment preview appears only when comment text exists. Its badge choice
            // mirrors the publisher's: official first, then V.
            if (TextUtils.isEmpty(item.getCommentContent())) {
                baseViewHolder.setGone(R.id.rl_comment, true);
            } else {
                baseViewHolder.setVisible(R.id.rl_comment, true);
                AvatarView avatarView1 = (AvatarView) baseViewHolder.getView(R.id.iv_avatar);
                String tag1 = null;
                if (item.isCommentIsOfficial()) {
                    tag1 = String.valueOf(R.mipmap.ic_guan);
                } else if (item.isCommentIsV()) {
                    tag1 = String.valueOf(R.mipmap.ic_icon_v);
                }
                avatarView1.setAvatarTag(item.getCommentAvatar(), tag1);
                baseViewHolder.setText(R.id.tv_comment_name_1, item.getCommentName());
                if (TextUtils.isEmpty(item.getCommentOfficialName())) {
                    baseViewHolder.setGone(R.id.tv_comment_official_name, true);
                } else {
                    baseViewHolder.setVisible(R.id.tv_comment_official_name, true);
                    baseViewHolder.setText(R.id.tv_comment_official_name, item.getCommentOfficialName());
                }
                // The comment text is given the post's userIds and link_infos, with the extra
                // boolean argument set to false.
                TextSpanHelper.setLinkText((android.widget.TextView) baseViewHolder.getView(R.id.tv_comment_content), item.getCommentContent(), item.getUserIds(), false, item.getLink_infos());
            }

            if (item.getItemType() == UiData.TYPE_DYNAMIC_NORMAL) {
                // Image posts use a fixed 160dp row height, and the full width is the screen minus
                // 16dp on each side. For example, at 1080px and density 3 the height is 480 and
                // the width is 1080 - 96 = 984.
                int height = DensityUtils.dpToPx(160);
                int width = DensityUtils.screenWidth(getContext()) - DensityUtils.dpToPx(16) * 2;
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    if (item.getImgs().size() == 1) {
                        baseViewHolder.setVisible(R.id.grid_img, true);
                        baseViewHolder.setVisible(R.id.fl_img1, true);
                        baseViewHolder.setGone(R.id.fl_img2, true);
                        baseViewHolder.setGone(R.id.fl_img3, true);
                        // A single image gets the height of the row and a width scaled from its
                        // own aspect ratio, limited to between half the height and the full width.
                        // For example, with height 480 and width 984: a 4000x3000 image gives 640,
                        // a 600x3000 image gives 96 and is raised to 240, and a 3000x500 image
                        // gives 2880 and is lowered to 984. Sizing and loading happen inside the
                        // asynchronous size callback.
                        MediaUtils.getImageSize(getContext(), item.getImgs().get(0), (source, sizes) -> {
                            int width1 = (int) (sizes[0] * 1.0 * height / sizes[1]);
                            if (width1 > width) {
                                width1 = width;
                            } else if (width1 < height / 2) {
                                width1 = height / 2;
                            }

                            ImageView imageView = baseViewHolder.getView(R.id.iv_1);
                            ViewUtils.setSize(imageView, width1, height);
                            ImageLoader.builder().into(imageView).setUrl(item.getImgs().get(0)).centerCrop().build().load();
                            // The GIF marker is set for each image, because the holder may have
                            // shown a GIF before.
                            if (AppUtils.isGifUrl(item.getImgs().get(0))) {
                                baseViewHolder.setVisible(R.id.iv_1_tag, true);
                            } else {
                                baseViewHolder.setGone(R.id.iv_1_tag, true);
                            }
                        });

                    } else if (item.getImgs().size() == 2) {

                        baseViewHolder.setVisible(R.id.grid_img, true);
                        baseViewHolder.setVisible(R.id.fl_img1, true);
                        baseViewHolder.setVisible(R.id.fl_img2, true);
                        baseViewHolder.setGone(R.id.fl_img3, true);
                        // The array holds both computed widths, because values assigned inside
                        // lambdas must live in an effectively final container. The second image's
                        // size is requested only after the first callback returns, so both widths
                        // are set when layout is decided.
                        int[] widths = new int[2];
                        //测量图片宽高算出张比
                        MediaUtils.getImageSize(getContext(), item.getImgs().get(0), (source, sizes) -> {
                            widths[0] = (int) (sizes[0] * 1.0 * height / sizes[1]);
                            MediaUtils.getImageSize(getContext(), item.getImgs().get(1), (source1, sizes1) -> {
                                widths[1] = (int) (sizes1[0] * 1.0 * height / sizes1[1]);
                                int margin = DensityUtils.dpToPx(8);

                                ImageView iv1 = baseViewHolder.getView(R.id.iv_1);
                                ImageView iv2 = baseViewHolder.getView(R.id.iv_2);

                                // Layout is adjusted only when the two natural widths plus the 8dp
                                // gap overflow the row. If both are wider than the row height, the
                                // row is split evenly. If only one is wider, that one takes the
                                // space left over. For example, with width 984, margin 24 and
                                // height 480, widths 640 and 360 sum to 1024. Only the first is
                                // wider than 480, so it becomes 984 - 24 - 360 = 600.
                                if (widths[0] + margin + widths[1] > width) {

                                    if (widths[0] > height && widths[1] > height) {
                                        int picWidth = (width - margin) / 2;
                                        ViewUtils.setSize(iv1, picWidth, height);
                                        ViewUtils.setSize(iv2, picWidth, height);
                                    } else {
                                        if (widths[0] > height) {
                                            int picWidth = width - margin - widths[1];

                                            ViewUtils.setSize(iv1, picWidth, height);
                                            ViewUtils.setSize(iv2, widths[1], height);
                                        } else if (widths[1] > height) {
                                            int picWidth = width - margin - widths[0];
                                            ViewUtils.setSize(iv1, widths[0], height);
                                            ViewUtils.setSize(iv2, picWidth, height);
                                        } else {
                                            ViewUtils.setSize(iv1, widths[0], height);
                                            ViewUtils.setSize(iv2, widths[1], height);
                                        }
                                    }

                                } else {
                                    ViewUtils.setSize(iv1, widths[0], height);
                                    ViewUtils.setSize(iv2, widths[1], height);
                                }

                                ImageLoader.builder().into(iv1).setUrl(item.getImgs().get(0)).centerCrop().build().load();
                                if (AppUtils.isGifUrl(item.getImgs().get(0))) {
                                    baseViewHolder.setVisible(R.id.iv_1_tag, true);
                                } else {
                                    baseViewHolder.setGone(R.id.iv_1_tag, true);
                                }
                                ImageLoader.builder().into(iv2).setUrl(item.getImgs().get(1)).centerCrop().build().load();
                                if (AppUtils.isGifUrl(item.getImgs().get(1))) {
                                    baseViewHolder.setVisible(R.id.iv_2_tag, true);
                                } else {
                                    baseViewHolder.setGone(R.id.iv_2_tag, true);
                                }
                            });
                        });

                    } else if (item.getImgs().size() >= 3) {
                        baseViewHolder.setVisible(R.id.grid_img, true);
                        baseViewHolder.setVisible(R.id.fl_img1, true);
                        baseViewHolder.setVisible(R.id.fl_img2, true);
                        baseViewHolder.setVisible(R.id.fl_img3, true);
                        int size = (width - DensityUtils.dpToPx(8) * 2) / 3;
                        ImageView iv1 = baseViewHolder.getView(R.id.iv_1);
                        ImageView iv2 = baseViewHolder.getView(R.id.iv_2);
                        ImageView iv3 = baseViewHolder.getView(R.id.iv_3);
                        ViewUtils.setSize(iv1, size, size);
                        ViewUtils.setSize(iv2, size, size);
                        ViewUtils.setSize(iv3, size, size);
                        ViewGroup rlMask = baseViewHolder.getView(R.id.rl_mask);
                        // rl_mask is shown when there are more than three images and is sized like
                        // one square tile.
                        if (item.getImgs().size() > 3) {
                            rlMask.setVisibility(View.VISIBLE);
                        } else {
                            rlMask.setVisibility(View.GONE);
                        }
                        ViewUtils.setSize(rlMask, size, size);

                        ImageLoader.builder().into(iv1).setUrl(item.getImgs().get(0)).centerCrop().build().load();
                        if (AppUtils.isGifUrl(item.getImgs().get(0))) {
                            baseViewHolder.setVisible(R.id.iv_1_tag, true);
                        } else {
                            baseViewHolder.setGone(R.id.iv_1_tag, true);
                        }
                        ImageLoader.builder().into(iv2).setUrl(item.getImgs().get(1)).centerCrop().build().load();
                        if (AppUtils.isGifUrl(item.getImgs().get(1))) {
                            baseViewHolder.setVisible(R.id.iv_2_tag, true);
                        } else {
                            baseViewHolder.setGone(R.id.iv_2_tag, true);
                        }
                        ImageLoader.builder().into(iv3).setUrl(item.getImgs().get(2)).centerCrop().build().load();
                        if (AppUtils.isGifUrl(item.getImgs().get(2))) {
                            baseViewHolder.setVisible(R.id.iv_3_tag, true);
                        } else {
                            baseViewHolder.setGone(R.id.iv_3_tag, true);
                        }
                    }
                } else {
                    baseViewHolder.setGone(R.id.grid_img, true);
                }
            } else if (item.getItemType() == UiData.TYPE_DYNAMIC_VIDEO) {
                // Choosing between the two containers depends on the video's dimensions: a width
                // greater than or equal to the height uses the landscape container v_w, including
                // square videos. Otherwise the portrait container v_h is used. Both show the
                // first-frame cover with 4dp corners and the duration, which transformData already
                // multiplied by 1000.
                if (item.getVideoWidth() >= item.getVideoHeight()) {
                    baseViewHolder.setVisible(R.id.v_w, true);
                    baseViewHolder.setGone(R.id.v_h, true);
                    ImageLoader.builder().setUrl(item.getVideoFirstFrameUrl()).centerCrop().roundedCorners(DensityUtils.dpToPx(4)).into(((ImageView) baseViewHolder.getView(R.id.v_w).findViewById(R.id.iv_cover))).setContext(getContext()).build().load();
                    ((TextView) baseViewHolder.getView(R.id.v_w).findViewById(R.id.tv_time)).setText(TimeUtils.formatTimeOfDay(item.getVideoDuration()));
                } else {
                    baseViewHolder.setVisible(R.id.v_h, true);
                    baseViewHolder.setGone(R.id.v_w, true);
                    ImageLoader.builder().setUrl(item.getVideoFirstFrameUrl()).centerCrop().roundedCorners(DensityUtils.dpToPx(4)).into(((ImageView) baseViewHolder.getView(R.id.v_h).findViewById(R.id.iv_cover))).setContext(getContext()).build().load();
                    ((TextView) baseViewHolder.getView(R.id.v_h).findViewById(R.id.tv_time)).setText(TimeUtils.formatTimeOfDay(item.getVideoDuration()));

                }
            }
        } else if (item.getItemType() == UiData.TYPE_BANNER) {
            final com.youth.banner.Banner banner = baseViewHolder.getView(R.id.banner);
            // The gallery effect adds its page transformers to the banner, so it is set on the
            // row's first bind only.
            boolean firstBind = banner.getAdapter() == null;
            // A new ImageAdapter wraps the row's current banner list on every bind, so the
            // carousel always reflects this row's data.
            banner
                    .setAdapter(new ImageAdapter(item.getBannerList()))
                    .setIndicator(new RectangleIndicator(getContext()))
                    .start();
            if (firstBind) {
                banner.setBannerGalleryEffect(14, 3);
            }
            banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
            banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerUtils.dp2px(34), BannerUtils.dp2px(20)));
            // A page counts as shown only while MainActivity.currentTab is 0. The page data comes
            // from the banner's current adapter, and the logged position is 1-based, for example
            // index 0 is logged as 1.
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (MainActivity.currentTab == 0) {
                        UiData.Banner bannerData = ((ImageAdapter) banner.getAdapter()).getData(position);
                        EventTracker.trackKeyValues(TrackEvents.cmsBannerShow, "cms_page_type", "首页", "cms_banner_id", bannerData.getId(), "cms_position_number", position + 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // A tap reports the banner id to the server, logs the tap with the position as the
            // listener passes it, then routes to the banner's jumpUrl with "Banner" as the source.
            banner.setOnBannerListener((data, position) -> {
                UiData.Banner bannerData = (UiData.Banner) data;
                ClickBanner(bannerData.id);
                EventTracker.trackKeyValues(TrackEvents.cmsBannerClick, "cms_page_type", "首页", "cms_banner_id", bannerData.getId(), "cms_position_number", position);
                String jumpUrl = bannerData.getJumpUrl();
                DeepLinkRouter.routeWithOptions(getContext(), jumpUrl, "Banner", position, true);
            });
            banner.start();
        }
    }

    /**
     * Sends the banner-click record on the io scheduler and observes on the main thread. Both
     * callbacks are empty, so the response and any error have no effect on the UI.
     */
    public void ClickBanner(int id) {
        RxRetrofitHelper.getInstance().getRetrofitServer(HomeService.class).recordBannerClick(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver<String>(getContext()) {
            @Override
            public void onSuccess(String stringBaseResponse) {

            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * Banner-library adapter that shows each banner as one full-size image page.
     */
    public static class ImageAdapter extends BannerAdapter<UiData.Banner, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<UiData.Banner> mDatas) {
            super(mDatas);
        }

        @Override
        public void onBindView(ImageAdapter.BannerViewHolder holder, UiData.Banner data, int position, int size) {
            // Loads the image into the page and uses the banner's name as the content description
            // for accessibility services.
            ImageLoader.builder().setUrl(data.imgUrl).into(holder.imageView).setContext(holder.imageView.getContext()).build().load();
            holder.imageView.setContentDescription(data.getName());
        }

        @Override
        public ImageAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each page is a bare ImageView that fills the banner, with FIT_XY scaling, so the
            // image is stretched to the page bounds.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return new ImageAdapter.BannerViewHolder(imageView);
        }

        static class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }

    /**
     * One row of the home list. uiType picks the layout and the binding branch through
     * getItemType, and the other fields are filled only for the row types that use them.
     */
    public static class UiData implements MultiItemEntity {

        /**
         * Distinct item-type keys. Each one is matched to a layout resource in the no-argument
         * adapter constructor.
         */
        public static final int TYPE_BANNER = 0x11;

        public static final int TYPE_MENU = 0x22;

        public static final int TYPE_TOPIC = 0x33;

        public static final int TYPE_DYNAMIC_NORMAL = 0x44;

        public static final int TYPE_DYNAMIC_VOICE = 0x55;

        public static final int TYPE_DYNAMIC_VIDEO = 0x66;

        public static final int TYPE_SCIENCE_ARTICLE_ENTRANCE = 0x77;

        /**
         * Separate from type: uiType drives the layout, while type holds the 1, 2 or 3 set in
         * transformData.
         */
        private int uiType; //非接口数据类型
        private int id;
        private String name;
        private int type; // 数据类型 帖子：1  语音：2  视频：3
        private String cover; //封面地址
        private String content;//帖子内容  语音内容
        private List<String> imgs; //帖子图片
        private String videoUrl;// 视频地址
        private long videoDuration;//视频时长
        private String videoFirstFrameUrl;//视频首帧
        private int videoWidth;//视频宽度
        private int videoHeight;//视频高度
        private int shareCount;//分享数
        private int commentCount;//评论数
        private boolean isLike; //是否点赞了
        private int likeCount;
        private boolean isTop; //是否置顶
        private boolean isExcellent; // 是否精华
        private boolean isFocusTopic; //是否关注了话题

        /**
         * Filled only on topic rows; convert() reads it to build or rebind the topic tiles.
         */
        private List<Topic> topicList;

        /**
         * The menu list is read on tool rows and the banner list on banner rows.
         */
        private List<Menu> menuList;
        private List<Banner> bannerList;

        private int topicId; //话题id
        private String topicName; //话题名称

        private String publisherName;//发布人名称
        private String publisherAvatar;//发布人头像地址
        private String officialName;//发布人官方名称
        /**
         * Set from the publisher's expert flag in transformData, and used to pick the V badge.
         */
        private boolean isV;
        private boolean official; //是否官方认证
        /**
         * Shown only when the adapter's source is 3. The shown converters never set it.
         */
        private String write_time_string;

        private int commentId;//评论人id
        private String commentName;//评论人名称
        private String commentAvatar;//评论人头像地址
        private String commentContent;//评论内容
        private String commentOfficialName;//评论人官方名称
        private boolean commentIsV;
        private boolean commentIsOfficial; //是否官方认证
        private int userId;
        /**
         * Passed together with link_infos to TextSpanHelper when the post text and the hot-comment
         * text are rendered.
         */
        private int[] userIds;
        private int publisherId;
        private List<String> link_infos;
        /**
         * Filled only on article-entrance rows; each entry's type string chooses which card gets
         * its text.
         */
        private List<Extra> extraList;

        public List<String> getLink_infos() {
            return link_infos;
        }

        public void setLink_infos(List<String> link_infos) {
            this.link_infos = link_infos;
        }

        public String getWrite_time_string() {
            return write_time_string;
        }

        public void setWrite_time_string(String write_time_string) {
            this.write_time_string = write_time_string;
        }

        public List<Extra> getExtraList() {
            return extraList;
        }

        public void setExtraList(List<Extra> extraList) {
            this.extraList = extraList;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int[] getUserIds() {
            return userIds;
        }

        public void setUserIds(int[] userIds) {
            this.userIds = userIds;
        }

        public boolean isV() {
            return isV;
        }

        public void setV(boolean v) {
            isV = v;
        }


        public String getVideoFirstFrameUrl() {
            return videoFirstFrameUrl;
        }

        public void setVideoFirstFrameUrl(String videoFirstFrameUrl) {
            this.videoFirstFrameUrl = videoFirstFrameUrl;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(long videoDuration) {
            this.videoDuration = videoDuration;
        }

        public boolean isCommentIsV() {
            return commentIsV;
        }

        public void setCommentIsV(boolean commentIsV) {
            this.commentIsV = commentIsV;
        }

        public boolean isCommentIsOfficial() {
            return commentIsOfficial;
        }

        public void setCommentIsOfficial(boolean commentIsOfficial) {
            this.commentIsOfficial = commentIsOfficial;
        }

        public List<Banner> getBannerList() {
            return bannerList;
        }

        public boolean isOfficial() {
            return official;
        }

        public void setOfficial(boolean official) {
            this.official = official;
        }

        public int getPublisherId() {
            return publisherId;
        }

        public void setPublisherId(int publisherId) {
            this.publisherId = publisherId;
        }

        public void setBannerList(List<Banner> bannerList) {
            this.bannerList = bannerList;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        public String getPublisherAvatar() {
            return publisherAvatar;
        }

        public void setPublisherAvatar(String publisherAvatar) {
            this.publisherAvatar = publisherAvatar;
        }

        public String getOfficialName() {
            return officialName;
        }

        public void setOfficialName(String officialName) {
            this.officialName = officialName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public boolean isExcellent() {
            return isExcellent;
        }

        public void setExcellent(boolean excellent) {
            isExcellent = excellent;
        }

        public boolean isTop() {
            return isTop;
        }

        public void setTop(boolean top) {
            isTop = top;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public boolean isFocusTopic() {
            return isFocusTopic;
        }

        public void setFocusTopic(boolean focusTopic) {
            isFocusTopic = focusTopic;
        }

        public String getCommentName() {
            return commentName;
        }

        public void setCommentName(String commentName) {
            this.commentName = commentName;
        }

        public String getCommentAvatar() {
            return commentAvatar;
        }

        public void setCommentAvatar(String commentAvatar) {
            this.commentAvatar = commentAvatar;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCommentOfficialName() {
            return commentOfficialName;
        }

        public void setCommentOfficialName(String commentOfficialName) {
            this.commentOfficialName = commentOfficialName;
        }

        public List<Topic> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<Topic> topicList) {
            this.topicList = topicList;
        }

        /**
         * The type given here is fixed when the row is created, unless setUiType changes it later.
         */
        public UiData(int uiType) {
            this.uiType = uiType;
        }

        @Override
        public int getItemType() {
            return uiType;
        }

        public int getUiType() {
            return uiType;
        }

        public void setUiType(int uiType) {
            this.uiType = uiType;
        }

        public List<Menu> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<Menu> menuList) {
            this.menuList = menuList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One topic tile: its id opens the detail page, the name is the overlay text, and imgUrl
         * is the tile image.
         */
        public static class Topic {
            private int id;
            private String name;
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public Topic(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * One banner page. The id is sent by ClickBanner and logged, imgUrl is the page image,
         * jumpUrl is the route target and name is the content description.
         */
        public static class Banner {
            private int id;
            private String name;
            private String imgUrl;
            private String jumpUrl;
            private int jumpType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getJumpType() {
                return jumpType;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public Banner(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }

        /**
         * One tool button. iconUrl and badgeUrl are optional images, and needLogin gates the tap
         * on a persisted token.
         */
        public static class Menu {
            private int type;
            private String iconUrl;
            private int id;
            private String name;
            /**
             * Holds the JSON text of the tool's jump info, as written by transformDataToMenu, and
             * is passed to DeepLinkRouter.
             */
            private String jumpUrl;

            public boolean isNeedLogin() {
                return needLogin;
            }

            public void setNeedLogin(boolean needLogin) {
                this.needLogin = needLogin;
            }

            /**
             * True only when the tool's jump info exists and asks for login.
             */
            private boolean needLogin;

            public String getBadgeUrl() {
                return badgeUrl;
            }

            public void setBadgeUrl(String badgeUrl) {
                this.badgeUrl = badgeUrl;
            }

            private String badgeUrl;

            public Menu() {
            }

            public Menu(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }

        /**
         * One entrance card. The type string, "daily" or "article", chooses the card, and content
         * is its text.
         */
        public static class Extra {
            private String content;
            private int id;
            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Builds a banner row. The list is attached before it is filled, which works because the
         * row keeps a reference to the same list object. The entity's title becomes the name and
         * its jump detail becomes the jumpUrl.
         */
        public static UiData transformDataToBanner(BannerEntity mBannerEntity) {
            UiData data = new UiData(UiData.TYPE_BANNER);
            //轮播banner数据转换
            List<Banner> bannerList = new ArrayList<>();
            data.setBannerList(bannerList);
            for (BannerEntity.BannerData entity : mBannerEntity.getBannerDataList()) {
                Banner newsData = new Banner(entity.getImgUrl());
                newsData.setJumpUrl(entity.getJumpDetail());
                newsData.setJumpType(entity.getJumpType());
                newsData.setId(entity.getId());
                newsData.setName(entity.getTitle());
                bannerList.add(newsData);
            }
            return data;
        }

        /**
         * Builds a tool row, one Menu per tool, in the order the tools arrive. The jump info is
         * stored as JSON text through fastjson.
         */
        public static UiData transformDataToMenu(List<ToolsInfo.Tools> dataList) {
            UiData data = new UiData(TYPE_MENU);
            //工具数据
            List<Menu> menus = new ArrayList<>();
            for (ToolsInfo.Tools tools : dataList) {
                Menu menu = new Menu();
                menu.setId(tools.getId());
                menu.setIconUrl(tools.getIcon_url());
                menu.setJumpUrl(JSON.toJSONString(tools.getJump_info()));
                menu.setName(tools.getName());
                menu.setBadgeUrl(tools.getBadge_url());
                // A tool with no jump info gets needLogin false, so tapping it never opens the
                // login flow.
                menu.setNeedLogin(tools.getJump_info() != null && tools.getJump_info().getNeedLogin());
                menus.add(menu);
            }
            data.setMenuList(menus);
            return data;
        }

        /**
         * Builds an article-entrance row. Each card takes the item's content, or its title when
         * the content is empty, together with the item's id and type string.
         */
        public static UiData transformDataToExtra(List<ToolsInfo.Extra> dataList) {
            UiData data = new UiData(TYPE_SCIENCE_ARTICLE_ENTRANCE);
            List<Extra> menus = new ArrayList<>();
            ToolsInfo.Extra extra;
            UiData.Extra extra2;
            for (int i = 0, length = dataList.size(); i < length; i++) {
                extra = dataList.get(i);
                extra2 = new Extra();
                extra2.setContent(!TextUtils.isEmpty(extra.getData().getContent()) ? extra.getData().getContent() : extra.getData().getTitle());
                extra2.setId(extra.getData().getId());
                extra2.setType(extra.getType());
                menus.add(extra2);
            }
            data.setExtraList(menus);
            return data;
        }

        /**
         * Converts a feed response into rows in the response's order. A null entity gives an empty
         * list. Only "CMS_FEED" and "CMS_TOPIC" entries become rows, and the rest are skipped.
         */
        public static List<UiData> transformData(HomeUgcContentEntity entity, int source) {
            List<UiData> arrayList = new ArrayList<>();
            if (entity != null) {

                for (HomeUgcContentEntity.Content content : entity.getContentList()) {
                    if ("CMS_FEED".equals(content.getType())) {
                        HomeUgcContentEntity.Data dataBean = content.getData();
                        UiData uiData = null;
                        // feed_data_type 0 becomes a post row, 1 a video row and 2 a voice row.
                        // Any other value leaves uiData null, so the entry is skipped.
                        if (content.getData().getFeed_data_type() == 0) {//文本
                            uiData = new UiData(TYPE_DYNAMIC_NORMAL);
                            uiData.setType(1);
                            // The image URLs arrive as one comma-separated string. For example,
                            // "a.jpg,b.jpg" becomes a list of two. An empty string leaves imgs
                            // null, and convert() then hides the image grid.
                            if (!TextUtils.isEmpty(content.getData().getC_data_urls()))
                                uiData.setImgs(Arrays.asList(dataBean.getC_data_urls().split(",")));
                        } else if (content.getData().getFeed_data_type() == 1) {//视频
                            uiData = new UiData(TYPE_DYNAMIC_VIDEO);
                            uiData.setType(3);
                            uiData.setVideoUrl(dataBean.getC_data_urls());
                            // The duration is multiplied by 1000 before it is stored. convert()
                            // passes the stored value to TimeUtils.formatTimeOfDay.
                            uiData.setVideoDuration(dataBean.getVideo_info().getDu() * 1000);
                            uiData.setVideoFirstFrameUrl(dataBean.getVideo_info().getFirst_img());
                            uiData.setVideoWidth(dataBean.getVideo_info().getW());
                            uiData.setVideoHeight(dataBean.getVideo_info().getH());
                        } else if (content.getData().getFeed_data_type() == 2) {//语音
                            uiData = new UiData(TYPE_DYNAMIC_VOICE);
                            uiData.setType(2);
                        }

                        if (uiData != null) {
                            uiData.setUserId(dataBean.getUser_id());
                            uiData.setId(dataBean.getId());
                            uiData.setLink_infos(dataBean.getLink_infos());
                            uiData.setContent(dataBean.getContent());
                            uiData.setUserIds(IntArrayUtils.toIntArray(dataBean.getUserIds()));
                            uiData.setPublisherName(dataBean.getUser_info().getName()); //用户名称
                            uiData.setPublisherAvatar(dataBean.getUser_info().getAvator());
                            // The official name and the V flag are set only when the publisher has
                            // expert info marked as expert.
                            if (dataBean.getUser_info().getExpert() != null) {
                                if (dataBean.getUser_info().getExpert().isIs_expert()) {
                                    uiData.setOfficialName(dataBean.getUser_info().getExpert().getExpert_name());
                                    uiData.setV(dataBean.getUser_info().getExpert().isIs_expert());
                                }
                            }
                            uiData.setOfficial(dataBean.getUser_info().isIs_official());
                            uiData.setExcellent(dataBean.isIs_jing());

                            // && binds tighter than ||, so the top flag follows is_top when source
                            // is 1 and is_topic_top when source is 2. Any other source gives
                            // false.
                            uiData.setTop(source == 1 && dataBean.isIs_top() || source == 2 && dataBean.isIs_topic_top());
                            uiData.setLike(dataBean.getExtra_data().isI_like());
                            uiData.setCommentCount(dataBean.getExtra_data().getComment_count()); // 评论计数
                            uiData.setLikeCount(dataBean.getExtra_data().getLike_count());

                            // The hot-comment fields are filled only when the comment and its user
                            // info both exist. Otherwise commentContent stays null, and convert()
                            // hides the preview.
                            if (dataBean.getExtra_data().getHot_comment() != null && dataBean.getExtra_data().getHot_comment().getUser_info() != null) {
                                uiData.setCommentAvatar(dataBean.getExtra_data().getHot_comment().getUser_info().getAvator());
                                uiData.setCommentName(dataBean.getExtra_data().getHot_comment().getUser_info().getName());
                                uiData.setCommentId(dataBean.getExtra_data().getHot_comment().getUser_id());
                                uiData.setCommentContent(dataBean.getExtra_data().getHot_comment().getContent());
                                // The hot commenter gets an official name and the V badge only
                                // when expert info exists and is marked as expert.
                                if (dataBean.getExtra_data().getHot_comment().getUser_info().getExpert() != null) {
                                    if (dataBean.getExtra_data().getHot_comment().getUser_info().getExpert().isIs_expert()) {
                                        uiData.setCommentOfficialName(dataBean.getExtra_data().getHot_comment().getUser_info().getExpert().getExpert_name());
                                        uiData.setCommentIsV(true);
                                    }
                                }
                                uiData.setCommentIsOfficial(dataBean.getExtra_data().getHot_comment().getUser_info().isIs_official());
                            }

                            // Topic fields are copied only when a topic name is present. convert()
                            // then shows the topic row unless the source is 2.
                            if (!TextUtils.isEmpty(dataBean.getTopic_name())) {
                                uiData.setTopicName(dataBean.getTopic_name());
                                uiData.setTopicId(dataBean.getTopic_id());
                                uiData.setFocusTopic(dataBean.isCurrent_user_topic_listen());
                            }

                            arrayList.add(uiData);
                        }
                    } else if ("CMS_TOPIC".equals(content.getType())) {
                        // Each "CMS_TOPIC" entry becomes one topic row, built from the entry's
                        // list, with the home image URL used as the tile image.
                        UiData uiData = new UiData(UiData.TYPE_TOPIC);

                        List<Topic> topics = new ArrayList<>();
                        for (HomeUgcContentEntity.Topic topic : content.getData().getList()) {
                            Topic topic1 = new Topic(topic.getName());
                            topic1.setId(topic.getId());
                            topic1.setImgUrl(topic.getHome_img_url());
                            topics.add(topic1);
                        }
                        uiData.setTopicList(topics);
                        arrayList.add(uiData);
                    }
                }
            }
            return arrayList;
        }
    }
}
