/*
 * Builds the signed-in user's "mine" page: a profile header with counts, a horizontal list of
 * followed topics loaded page by page, and shortcuts to other screens. onViewCreated wires the
 * list, its scroll listener and two event-bus subscriptions, then runs getUserInfo and
 * getUserFollow once. Both loaders read the cached UID and TOKEN and return early when no token is
 * cached. pageIndex is shared state: the scroll listener raises it at the right end, the refresh
 * handlers reset it to 1, and getUserFollow reads it to request a page and rolls it back on
 * failure. onResume switches between signed-out placeholders and the signed-in sections, and
 * onViewClicked routes each bound view to a destination.
 */
package com.galtetra.ugccontroller.newmine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetra.app.R;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.contentcontroller.settingshopping.SettingActivity;
import com.galtetra.contententity.SampleEntity;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.RxBusBaseEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.ugccontroller.activity.MyFansActivity;
import com.galtetra.ugccontroller.activity.MySubscribeActivity;
import com.galtetra.ugccontroller.activity.SubscribeActivity;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugcentity.FollowEntity;
import com.galtetra.ugcentity.MineV2Entity;
import com.galtetra.ugcview.ugcadapter.FollowAdapter;
import com.galtetra.view.AvatarView;
import com.galtetra.view.HeadZoomScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its views are bound through the ids in the annotations and the click ids in onViewClicked.
 */
public class MineNewUgcFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(3854)
    ImageView ivLogo;

    @BindView(4540)
    TextView tvToLogin;
    @BindView(3641)
    HeadZoomScrollView headScroll;
    @BindView(4363)
    Toolbar rlTool;
    @BindView(4086)
    RelativeLayout rlTop;
    @BindView(3821)
    AvatarView ivAvatar;
    /**
     * tvName and tvNameCeter are alternates for the user's name: getUserInfo shows exactly one of
     * them, chosen by expert status.
     */
    @BindView(4837)
    TextDrawable tvName;
    @BindView(4840)
    TextDrawable tvNameCeter;
    @BindView(3827)
    ImageView ivBg;
    @BindView(4897)
    TextView tvProfile;
    @BindView(5086)
    TextView tvZan;
    @BindView(4741)
    TextView tvFensi;
    @BindView(4767)
    TextView tvGuanzhu;
    /**
     * The three counters show "-" while signed out and formatted server counts after a successful
     * getUserInfo.
     */
    @BindView(4679)
    TextDrawable tvCountDynamic;
    @BindView(4677)
    TextDrawable tvCountComment;
    @BindView(4682)
    TextDrawable tvCountZan;
    @BindView(4255)
    RecyclerView recycleTopic;
    /**
     * rlMySubscribe, rlNoneSubscribe and recycleTopic are toggled by both onResume and the
     * getUserFollow callback, so their final state depends on which ran last.
     */
    @BindView(4325)
    RelativeLayout rlMySubscribe;
    @BindView(4331)
    RelativeLayout rlNoneSubscribe;

    @BindView(4759)
    TextDrawable tvGotoDetail;
    @BindView(4189)
    RelativeLayout mRlPersonalInfo;
    @BindView(4347)
    RelativeLayout mYijian;
    /**
     * tdMall and flMallOperate are hidden at the end of onViewCreated, and no shown code makes
     * them visible again.
     */
    @BindView(4507)
    View tdMall;
    @BindView(3590)
    View flMallOperate;
    @BindView(4352)
    LinearLayout rlSample;
    @BindView(4584)
    TextDrawable tvAddChat;
    @BindView(4754)
    TextView tvGo;
    @BindView(4783)
    TextView tvIntegral;
    @BindView(4943)
    TextDrawable tvSample;

    /**
     * Holds the last profile payload with a non-null user_info; stays null until then, which is
     * what the avatar click checks.
     */
    MineV2Entity mineV2Entity;
    /**
     * The adapter is built on this same list instance, so the adapter shows whatever getUserFollow
     * puts in it once notifyDataSetChanged runs.
     */
    List<FollowEntity.ListBean> followList = new ArrayList<>();
    FollowAdapter followAdapter = new FollowAdapter(R.layout.item_follow_topic, followList);
    /**
     * Also read by the scroll listener to find the last fully visible item and the item count.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    /**
     * Parsed from the cached UID string, or 0 when none is cached; a non-numeric cached value
     * would make Integer.parseInt throw NumberFormatException. Every profile-related click passes
     * this value on.
     */
    int uid;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ugc_minev2;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        headScroll.setZoomView2(rlTop);
        recycleTopic.setAdapter(followAdapter);
        // Horizontal orientation is what makes the dx check in onScrolled the right one for
        // detecting movement toward the end.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleTopic.setLayoutManager(linearLayoutManager);
        recycleTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the direction of the most recent scroll delta, so that reaching the end
            // only loads more after a rightward swipe.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个完全显示的itemPosition
                    int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = linearLayoutManager.getItemCount();

                    // 判断是否滚动到底部，并且是向右滚动
                    if (lastItemPosition == (itemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        pageIndex++;
                        // Example: with 20 loaded topics, an idle state whose last fully visible
                        // position is 19 (itemCount - 1) after a rightward scroll moves pageIndex
                        // from 1 to 2 and requests page 2; if that request fails, getUserFollow
                        // moves pageIndex back to 1.
                        getUserFollow();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dx of 0 also clears the flag, so a list that settles at the end without moving
                // right triggers no load.
                if (dx > 0) {
                    //大于0表示，正在向右滚动
                    isSlidingToLast = true;
                } else {
                    //小于等于0表示停止或向左滚动
                    isSlidingToLast = false;
                }
            }
        });
        // Only RefreshEvent types 1 and 3 reload; every other type is ignored. The subscription
        // goes to addDisposable, and observeOn puts the view updates on the main thread.
        addDisposable(Rx2Bus.getInstance().toObservable(RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if(event.getType() == 3 || event.getType() == 1 ) {
                        uid = CacheManager.getInstance().getPersistent("UID") != null ?
                                Integer.parseInt((String) CacheManager.getInstance().getPersistent("UID")) : 0;
                        getUserInfo();
                        pageIndex = 1;
                        // pageIndex is reset before the request so the callback sees page 1,
                        // clears followList and replaces it rather than appending.
                        getUserFollow();
                    }
                })
        );
        // RefreshSaMain reloads profile and follows unconditionally; uid is re-read inside
        // getUserInfo, so it is not parsed here first.
        addDisposable(Rx2Bus.getInstance().toObservable(RxBusBaseEvent.RefreshSaMain.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(main -> {
                    getUserInfo();
                    pageIndex = 1;
                    getUserFollow();
                })
        );

        // The first load uses pageIndex's starting value of 1.
        getUserInfo();
        getUserFollow();

        headScroll.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {

                // The toolbar's alpha grows with vertical scroll: t = 250 gives 0.5 and t = 500
                // gives fully opaque.
                rlTool.setAlpha(t / 500f);

            }
        });
        followAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes followList directly, which matches the adapter's rows because
                // both use the same list.
                TopicDetailActivity.launch(followList.get(position).getId());
            }
        });
        tdMall.setVisibility(View.GONE);
        flMallOperate.setVisibility(View.GONE);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int mCurrentOffset = Math.abs(i);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        float v = mCurrentOffset / totalScrollRange;

    }


    @Override
    public void onResume() {
        super.onResume();

        // Only the TOKEN entry decides the signed-out state here. The loaders, by contrast, treat
        // an empty string the same as a missing one.
        if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
            rlNoneSubscribe.setVisibility(View.GONE);
            recycleTopic.setVisibility(View.GONE);
            rlMySubscribe.setVisibility(View.GONE);
            tvGotoDetail.setVisibility(View.GONE);

            // String.valueOf('-') yields the one-character string "-" as the placeholder for each
            // counter.
            tvCountDynamic.setText(String.valueOf('-'));
            tvCountComment.setText(String.valueOf('-'));
            tvCountZan.setText(String.valueOf('-'));
            tvToLogin.setVisibility(View.VISIBLE);
            mRlPersonalInfo.setVisibility(View.GONE);
            mYijian.setVisibility(View.GONE);

            // A fixed default background is loaded because no profile request runs without a
            // token.
            Glide.with(mContext).load("https://cdn.app.example/Upload/community/images/user_bg.png!/format/webp").into(ivBg);
        } else {
            // All subscription views become visible here; a page-1 result from getUserFollow then
            // hides either rlNoneSubscribe or recycleTopic.
            rlNoneSubscribe.setVisibility(View.VISIBLE);
            recycleTopic.setVisibility(View.VISIBLE);
            rlMySubscribe.setVisibility(View.VISIBLE);
            tvGotoDetail.setVisibility(View.VISIBLE);
            tvToLogin.setVisibility(View.GONE);
            mRlPersonalInfo.setVisibility(View.VISIBLE);
            mYijian.setVisibility(View.VISIBLE);
        }

    }


    private void getUserInfo() {
        // uid is refreshed on every call, so a changed cached UID is picked up before the request
        // is made.
        uid = CacheManager.getInstance().getPersistent("UID") != null ?
                Integer.parseInt((String) CacheManager.getInstance().getPersistent("UID")) : 0;
        // Without a token no request is sent, and the header keeps whatever it showed before.
        if (TextUtils.isEmpty((String) CacheManager.getInstance().getPersistent("TOKEN"))) {
            return;
        }
        // b reports success. On failure, a null payload or a null user_info, the views are left
        // unchanged.
        MineRetrofitHelper.loadMine(this, uid, ((b, entityData) -> {
            if (b) {
                if (entityData != null && entityData.user_info != null) {
                    mineV2Entity = entityData;
                    Glide.with(mContext).load(entityData.background_img_url).into(ivBg);
                    // Badge choice: official status takes precedence over expert status, and with
                    // neither the tag is null. The chosen mipmap resource id is passed as a
                    // string.
                    ivAvatar.setAvatarTag(entityData.user_info.avator,
                            entityData.user_info.is_official ? String.valueOf(R.mipmap.ic_guan) : (entityData.user_info.expert != null && entityData.user_info.expert.is_expert ? String.valueOf(R.mipmap.ic_icon_v) : null)
                            , DensityUtils.dp2px(1));

                    // Experts get the name view paired with a profile line holding expert_name;
                    // everyone else gets the other name view and no profile line.
                    if (entityData.user_info.expert != null && entityData.user_info.expert.is_expert) {
                        tvName.setVisibility(View.VISIBLE);
                        tvNameCeter.setVisibility(View.GONE);
                        tvName.setText(entityData.user_info.name);
                        tvProfile.setVisibility(View.VISIBLE);
                        tvProfile.setText(entityData.user_info.expert.expert_name);
                    } else {
                        tvNameCeter.setVisibility(View.VISIBLE);
                        tvName.setVisibility(View.GONE);
                        tvNameCeter.setText(entityData.user_info.name);
                        tvProfile.setVisibility(View.GONE);
                    }


                    // Each number is turned into a string by concatenation before formatCount; the
                    // suffixes label the following, fans and received-likes counts.
                    tvGuanzhu.setText(TextFormatter.formatCount("" + entityData.star_num) + " 关注");
                    tvFensi.setText(TextFormatter.formatCount("" + entityData.fans_num) + " 粉丝");
                    tvZan.setText(TextFormatter.formatCount("" + entityData.like_num) + " 获赞");
                    tvCountZan.setText("" + TextFormatter.formatCount("" + entityData.self_like_num));
                    tvCountComment.setText(TextFormatter.formatCount("" + entityData.comment_num));
                    tvCountDynamic.setText(TextFormatter.formatCount("" + entityData.feed_num));
                }
            }
        }));

    }

    /**
     * 1-based page number for the follow list, shared by the scroll listener, the refresh handlers
     * and getUserFollow.
     */
    private int pageIndex = 1;

    private void getUserFollow() {
        if (TextUtils.isEmpty((String) CacheManager.getInstance().getPersistent("TOKEN"))) {
            return;
        }
        // Each request asks for 20 topics of page pageIndex.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        MineRetrofitHelper.loadFollowList(this, params, ((b, entity) -> {
            if (b) {
                // Page 1 replaces the list. Later pages are appended to what is already shown.
                if (pageIndex == 1) {
                    followList.clear();
                }
                // Only an empty first page shows the empty state; an empty later page falls to the
                // else branch, appends nothing and keeps the list visible.
                if (pageIndex == 1 && entity.getList().size() == 0) {
                    rlMySubscribe.setVisibility(View.VISIBLE);
                    rlNoneSubscribe.setVisibility(View.VISIBLE);
                    recycleTopic.setVisibility(View.GONE);
                } else {
                    rlMySubscribe.setVisibility(View.VISIBLE);
                    rlNoneSubscribe.setVisibility(View.GONE);
                    recycleTopic.setVisibility(View.VISIBLE);
                    followList.addAll(entity.getList());
                    followAdapter.notifyDataSetChanged();
                }
            } else if (pageIndex > 1) {
                // Rolling back the increment makes the next end-of-list scroll request the same
                // page again. A failed page 1 leaves the list as it was.
                pageIndex--;
            }
        }));
    }

    @OnClick({4763, 4352, 3827, 4754, 4017, 3981, 3999, 4759, 3878, 3877, 4034, 3978, 3989, 4347, 4290, 4346, 4356,
            4767, 4741, 4325, 3821, 4277, 4540})
    public void onViewClicked(View view) {
        // Routing compares the clicked view's id against R.id constants, one branch per
        // destination.
        int vid = view.getId();
        if (vid == R.id.iv_avatar) {
            // Opens only once mineV2Entity has been set by a successful getUserInfo.
            if (mineV2Entity != null) {
                PhotoViewHelper.showViewerAtWithFlag(ivAvatar, (AppCompatActivity) mContext, 0, false, new String[]{mineV2Entity.user_info.avator});
            }
        } else if (vid == R.id.tv_goto_topic) {
            TopicChooseActivity.launch();
        } else if (vid == R.id.rl_my_subscribe) {//订阅
            SubscribeActivity.launch();
        } else if (vid == R.id.tv_fensi) {
            MyFansActivity.launch(uid);
        } else if (vid == R.id.ll_like) {
            // These three tiles open the same screen for uid and differ only in the int passed: 3,
            // 1 and 0.
            UserInfoActivity.laucher(uid, 3);
        } else if (vid == R.id.ll_comment) {
            UserInfoActivity.laucher(uid, 1);
        } else if (vid == R.id.ll_dynamic) {
            UserInfoActivity.laucher(uid, 0);
        } else if (vid == R.id.tv_guanzhu) {
            MySubscribeActivity.launch(getActivity(), uid);
        } else if (vid == R.id.iv_bg || vid == R.id.tv_goto_detail) {
            // The background image and the detail link open the same user screen.
            UserInfoActivity.laucher(uid);
        } else if (vid == R.id.iv_setting_white || vid == R.id.iv_setting_grey) {
            SettingActivity.launch(getContext());
        } else if (vid == R.id.ll_my_order) {
            MallRouterProxy.goMyOrderPage();
        } else if (vid == R.id.ll_cart) {
            MallRouterProxy.goCartWithoutData();
        } else if (vid == R.id.ll_coupon) {
            MallRouterProxy.goCouponPage();
        } else if (vid == R.id.rl_report_opion) {
            UgcRouterProxy.goFeedBack();
        } else if (vid == R.id.rl_comment_convention) {
            UgcRouterProxy.goWebView("rules", Constants.cmsHost + "/activity/rule");
        } else if (vid == R.id.rl_recommand_to_friends) {
        } else if (vid == R.id.rl_setting) {
            SettingActivity.launch(getContext());
        } else if (vid == R.id.rl_add_group) {
            // Only the first entry's jump info is routed. A failed call or an empty list does
            // nothing.
            MineRetrofitHelper.loadSmallTools(getContext(), (b, entity) -> {
                if (b && !TextFormatUtils.isListEmpty(entity)) {
                    DeepLinkRouter.route(getContext(), entity.get(0).getJump_info(), "加入群聊");
                }
            });
        } else if (vid == R.id.iv_logo || vid == R.id.rl_sample || vid == R.id.tv_go) {
            HashMap<String, Object> map = new HashMap<>();
            // sampleEntity is read from the cached sampler profile at each tap. A null
            // sampleEntity or a grade of 0 or below leads to the intro page; the tracked flag
            // records which branch was taken.
            sampleEntity = CacheManager.getInstance().getJson("SAMPLEJSON", SampleEntity.class);
            if (sampleEntity != null && sampleEntity.user_grade > 0) {
                map.put("cms_check_status", "是");
                SampleRouterProxy.goSampleMainPage();
            } else {
                map.put("cms_check_status", "不是");
                SampleRouterProxy.goSampleMainIntroPage();
            }
            // The event is tracked after navigation starts and records the yes or no flag set in
            // the branch above.
            EventTracker.trackObjectMap(map, TrackEvents.cmsMyCheckButton);
        } else if (vid == R.id.to_login) {
            AppRouter.navigatePreLoginDefault();
        }
    }

    /**
     * Overwritten on every sampler tap from the cached "SAMPLEJSON" entry and read nowhere else in
     * this class.
     */
    SampleEntity sampleEntity;

}
