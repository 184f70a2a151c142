/*
 * Shows one topic's detail screen: a collapsing header with the topic's name, description, post
 * count and blurred cover, above two tabs of TopicDetailFragment lists. onCreate binds the views,
 * then initView builds the tabs and subscribes to three Rx2Bus event types, then getTopicDetail
 * fetches the topic and fills the header. The topicId field, filled from the intent by the ARouter
 * syringe, keys the fragments, both network calls and the bus filters. Follow taps go through
 * subscribeTopicOrCancel, which sets both follow labels and posts a BooleanIntHolder; this
 * screen's own listener receives that post too. The first two bus subscriptions sit in disposables
 * and are disposed in onDestroy.
 */
package com.galtetra.ugccontroller.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.data.holder.BooleanIntHolder;
import com.galtetra.data.holder.MutableBooleanHolder;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;
import com.galtetra.daddylabbaselibrary.view.TabPagerAdapter;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.httphelper.TopicRetrofitHelper;
import com.galtetra.ugccontroller.fragment.TopicDetailFragment;
import com.galtetra.ugcentity.TopicDetailEntity;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the app bar offset listener, switching between the expanded and the collapsed
 * toolbar as the header scrolls.
 */
public class TopicDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Read by initView when the fragments and bus filters are created, so it must already hold the
     * right id by then; it stays 0 if nothing sets it.
     */
    @Autowired
    int topicId;
    @BindView(R2.id.appbar)
    AppBarLayout appBar;
    @BindView(R2.id.add)
    View fab;
    @BindView(R2.id.iv_top_bg)
    ImageView ivBg;
    @BindView(R2.id.tv_topic_name)
    TextView tvTopicName;
    @BindView(R2.id.tv_topic_count)
    TextView tvTopicCount;
    @BindView(R2.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R2.id.img_back_open)
    ImageView imgBackOpen;
    @BindView(R2.id.img_share_open)
    ImageView imgShareOpen;
    @BindView(R2.id.image_back_close)
    ImageView imageBackClose;
    @BindView(R2.id.tv_topic_name_close)
    TextView tvTopicNameClose;
    @BindView(R2.id.tv_share_close)
    TextView tvShareClose;
    @BindView(R2.id.tv_submit_close)
    TextView tvSubmitClose;
    @BindView(R2.id.cstl)
    CustomSlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.tv_description_topic)
    TextView tvDescriptionTopic;
    @BindView(R2.id.include_toolbar_open)
    View includeToolbarOpen;
    @BindView(R2.id.include_toolbar_close)
    View includeToolbarClose;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the RefreshEvent and MutableBooleanHolder subscriptions so onDestroy can dispose them.
     */
    protected List<Disposable> disposables = new ArrayList<>();
    /**
     * Null until getTopicDetail succeeds; the share and write branches of onViewClick check it
     * before use.
     */
    TopicDetailEntity.DataBean topicDetail;

    private int trackDynamicCount;
    /**
     * Set only inside the posted layout callback in getTopicDetail, so it can still be null just
     * after the detail arrives; it is passed on to WriteTopicActivity.
     */
    private String topicImgUrl;
    /**
     * Wall-clock milliseconds recorded in onCreate and onDestroy.
     */
    long viewTime, disTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activtiy_topic_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewTime = System.currentTimeMillis();
        // Views must be bound before initView, which reads appBar, tabLayout, viewPager and fab.
        ButterKnife.bind(this);
        initView();
        // Asynchronous; the header texts stay at their layout defaults until the response arrives.
        getTopicDetail();
    }


    @Override
    protected void initStatusBar() {
        StatusBarUtils2.setStatusBar(this);
        // Starts in the mode onOffsetChanged uses for the collapsed white toolbar; the first
        // offset callback may switch it.
        StatusBarUtils.setStatusBarDarkMode(this, true, true);
    }

    private void initView() {
        appBar.addOnOffsetChangedListener(this);
        //1.tab每个标题和其对应的view
        //tab
        tabLayout.setmTextSelectedSize(17f);
        tabLayout.setmTextUnSelectedSize(15f);
        // Order matters: index 0 must stay the type-2 fragment, because the RefreshEvent handler
        // casts and refreshes fragments.get(0).
        fragments.add(TopicDetailFragment.getInstance(2, topicId, "最新"));
        fragments.add(TopicDetailFragment.getInstance(1, topicId, "热门"));
        // Titles are kept in the same order as the fragments list.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("最新");
        tabTitles.add("热门");
        //2.将适配器和ViewPager相关联
        viewPager.setAdapter(videoPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        //3.tabLayout和ViewPager相关联
        tabLayout.setViewPager(viewPager);
        // With only two tabs, a limit of one keeps both fragments alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(1);
        disposables.add(
                Rx2Bus.getInstance().toObservable(RefreshEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<RefreshEvent>() {
                            @Override
                            public void accept(RefreshEvent event) {
                                // Only type-1 refresh events for this same topic reload the first
                                // tab; all other events are ignored.
                                if (event.getType() == 1 && event.getTopicId() == topicId) {
                                    if (fragments.size() > 0)
                                        ((TopicDetailFragment) fragments.get(0)).refreshData();
                                }
                            }
                        })
        );
        disposables.add(
                Rx2Bus.getInstance().toObservable(MutableBooleanHolder.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MutableBooleanHolder>() {
                            @Override
                            public void accept(MutableBooleanHolder holder) {
                                Log.e("devtag", holder.getEnabled() ? "正在显示" : "正在不显示");
                                ObjectAnimator objectAnimator = null;
                                // Measured lazily on the first event, after layout, as the fab's
                                // height plus its bottom margin. For example, a 56px fab with a
                                // 16px margin gives 72. If the fab is not laid out yet and the
                                // value comes out 0, it is measured again on the next event.
                                if (addOriginY == 0) {
                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fab.getLayoutParams();
                                    addOriginY = fab.getHeight() + layoutParams.bottomMargin;
                                }
                                // Animates only from a resting end position: it shows the fab when
                                // it is fully hidden and hides it when it is fully shown. An event
                                // arriving mid-animation matches neither case and is dropped.
                                if (holder.getEnabled() && fab.getTranslationY() == addOriginY) {
                                    objectAnimator = ObjectAnimator.ofFloat(fab, "translationY", addOriginY, 0);
                                } else if (!holder.getEnabled() && fab.getTranslationY() == 0) {
                                    objectAnimator = ObjectAnimator.ofFloat(fab, "translationY", 0, addOriginY);
                                }
                                if (objectAnimator != null) {
                                    objectAnimator.setDuration(250);
                                    objectAnimator.start();
                                }
                            }
                        })
        );
        addDisposable(
                Rx2Bus.getInstance()
                        .toObservable(BooleanIntHolder.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BooleanIntHolder>() {
                            @Override
                            public void accept(BooleanIntHolder subscribeEvent) {
                                // The holder's count carries the topic id here, which matches what
                                // subscribeTopicOrCancel posts.
                                int ttId = subscribeEvent.getCount();
                                //更新界面
                                if (topicId == ttId) {
                                    // Sets both labels so the expanded and collapsed toolbars
                                    // agree; this also runs for this screen's own posts.
                                    if (subscribeEvent.getEnabled()) {
                                        tvSubmitClose.setText("已关注");
                                        tvSubscribe.setText("已关注");
                                    } else {
                                        tvSubmitClose.setText("关注");
                                        tvSubscribe.setText("关注");
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disTime = System.currentTimeMillis();
        // Detaching the listener stops offset callbacks from touching views after destruction.
        appBar.removeOnOffsetChangedListener(this);
        if (disposables.size() > 0) {
            // Only the subscriptions held in disposables are disposed here; the one handed to
            // addDisposable is not in this list.
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Keeps the expanded toolbar until the header is within 20dp of fully collapsed. For
        // example, a 600px scroll range with 20dp equal to 60px gives a 540px threshold: an offset
        // of -540 stays open and -541 switches to the closed toolbar.
        if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() - DensityUtils.dpToPx(this, 20)) {
            includeToolbarOpen.setVisibility(View.VISIBLE);
            includeToolbarClose.setVisibility(View.GONE);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
            StatusBarUtils.setStatusBarDarkMode(this, false, true);
        } else {
            includeToolbarClose.setVisibility(View.VISIBLE);
            includeToolbarOpen.setVisibility(View.GONE);
            toolbar.setBackgroundColor(Color.WHITE);
            StatusBarUtils.setStatusBarDarkMode(this, true, true);
        }
    }

    private void getTopicDetail() {
        // The callback reports success and the data bean; on failure nothing is shown or reset.
        DynamicRetrofitHelper.getTopicDetail(this, topicId, (isSuccess, entity) -> {
            if (isSuccess) {
                // Stored first so the share and write actions can read it.
                TopicDetailActivity.this.topicDetail = entity;

                tvTopicName.setText(entity.getName());
                tvTopicNameClose.setText(entity.getName());
                tvDescriptionTopic.setText(entity.getIntroduction());
                tvTopicCount.setText(entity.getRelation_feed_count() + "条动态");
                // Posted so it runs after the new description text has been laid out and
                // getLineCount reflects it. The header image then grows by lines times line
                // height, so 3 lines at 48px add 144px. Each successful fetch adds to the current
                // height again.
                tvDescriptionTopic.post(() -> {
                    ViewGroup.LayoutParams layoutParams1 = ivBg.getLayoutParams();
                    layoutParams1.height += tvDescriptionTopic.getLineCount() * tvDescriptionTopic.getLineHeight();
                    ivBg.setLayoutParams(layoutParams1);
                    ImageLoader.builder().into(ivBg).setUrl(
                            entity.getMain_img_url()
                    ).setContext(TopicDetailActivity.this).blur(true, true, false, true, DensityUtils.dpToPx(TopicDetailActivity.this, 38)).build().loadBitmap();
                    TopicDetailActivity.this.topicImgUrl = entity.getMain_img_url();
                });
                // The initial follow state comes from the server; later changes arrive through
                // subscribeTopicOrCancel and BooleanIntHolder events.
                if (entity.isIs_sub()) {
                    tvSubmitClose.setText("已关注");
                    tvSubscribe.setText("已关注");
                } else {
                    tvSubmitClose.setText("关注");
                    tvSubscribe.setText("关注");
                }
                //统计
                trackTopicClick(trackEntry, trackPos, entity.getName(), String.valueOf(topicId));
            }
        });
    }

    @OnClick({R2.id.image_back_close, R2.id.img_back_open, R2.id.tv_submit_close, R2.id.tv_subscribe,
            R2.id.img_share_open, R2.id.tv_share_close, R2.id.add})
    public void onViewClick(View view) {
        int vId = view.getId();
        if (vId == R.id.image_back_close || vId == R.id.img_back_open) {
            finish();
        } else if (vId == R.id.tv_submit_close) {
            // Without a login token, the tap routes to the login screen instead of calling the
            // server.
            if (!"".equals(AppUtils.getToken())) {
                // The collapsed label's text decides the action: "关注" sends 1 to follow, and any
                // other text sends -1 to cancel.
                if ("关注".equals(tvSubmitClose.getText())) {
                    subscribeTopicOrCancel(topicId, 1);
                } else {
                    subscribeTopicOrCancel(topicId, -1);
                }
            } else {
                AppRouter.navigatePreLoginDefault();
            }
        } else if (vId == R.id.tv_subscribe) {
            // Decides from tvSubmitClose's text, the same as the collapsed button, so both buttons
            // toggle the same way.
            if ("关注".equals(tvSubmitClose.getText())) {
                subscribeTopicOrCancel(topicId, 1);
            } else {
                subscribeTopicOrCancel(topicId, -1);
            }
        } else if (vId == R.id.img_share_open || vId == R.id.tv_share_close) {
            // The share link is the topic-info prefix followed by the numeric id.
            ShareEntity shareEntity = new ShareEntity(Constants.topicInfoUrlPrefix + topicId);
            // Built from whatever tvTopicName shows at tap time, so before the detail loads it
            // uses the layout's text.
            String shareTitle = "我在示例应用参与了"
                    + "#" + tvTopicName.getText().toString() + "#"
                    + "的讨论,邀你一起来围观";
            shareEntity.setCircletitle(shareTitle);
            shareEntity.setTitle(shareTitle);
            shareEntity.setType(1);
            shareEntity.setId("" + topicId);
            shareEntity.setProfile("和我一起来示例应用围观");
            shareEntity.setImageUri(AppUtils.getResourceUri(getApplicationContext(), R.drawable.ic_launcher_logo));
            shareEntity.setWhere("话题");
            ShareEntity.ShareSensorEntity shareEntity1 = new ShareEntity.ShareSensorEntity();
            shareEntity1.setCms_page_type("详情页");
            shareEntity1.setCms_content_type("话题");
            shareEntity1.setCms_content_id(topicId);
            // The content name is added only after the detail has loaded.
            if (topicDetail != null) {
                shareEntity1.setCms_content_name(topicDetail.getIntroduction());
            }
            shareEntity.setShareSensorEntity(shareEntity1);
            ShareUtils.showShare(this, shareEntity, 17, 34, 51, 68, 85);
        } else if (vId == R.id.add) {
            // Login is checked here through the cached "TOKEN" value; any non-null value counts as
            // logged in.
            if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
                // Before the detail loads, tapping the fab does nothing.
                if (topicDetail != null) {
                    WriteTopicActivity.launch(topicDetail.getId(), topicImgUrl, topicDetail.getName(), "", true, "话题详情页");
                }
            } else {
                AppRouter.navigatePreLoginDefault();
            }
        }
    }

    /**
     * 启动当前页面
     */
    public static void launch(int topicId, String trackEntry, int trackPos) {
        // Passes the tracking entry and position to the router along with the id.
        UgcRouterProxy.goTopicDetail(trackEntry, topicId, trackPos);
    }


    /**
     * 启动当前页面
     */
    public static void launch(int topicId) {
        UgcRouterProxy.goTopicDetailById(topicId);
    }

    /**
     * 关注话题或者取消关注
     *
     * @param actionType 1 关注，-1 取消关注
     */
    private void subscribeTopicOrCancel(int topicId, int actionType) {
        // Labels and the bus post change only on success, so a failed request leaves the UI
        // unchanged. The posted BooleanIntHolder carries the topic id in its count; this
        // activity's own listener receives it and applies the same labels again.
        TopicRetrofitHelper.subscribeTopic(TopicDetailActivity.this, topicId, actionType, (isSuccess, entity) -> {
            if (isSuccess) {
                // On success, action types other than 1 and -1 change nothing.
                if (actionType == 1) {
                    ToastUtils.showShort("关注成功");
                    tvSubmitClose.setText("已关注");
                    tvSubscribe.setText("已关注");
                    Rx2Bus.getInstance().post(new BooleanIntHolder(true, topicId));
                }
                if (actionType == -1) {
                    ToastUtils.showShort("取消关注成功");
                    tvSubmitClose.setText("关注");
                    tvSubscribe.setText("关注");
                    Rx2Bus.getInstance().post(new BooleanIntHolder(false, topicId));
                }
            }
        });
    }

    /**
     * Created in initView over fragments and the tab titles.
     */
    TabPagerAdapter videoPagerAdapter;
    /**
     * Filled in initView; the list order is the tab order.
     */
    List<Fragment> fragments = new ArrayList<>();
    // 话题点击
    public static void trackTopicClick(String trackEntry, int trackPos, String topicName, String topicId) {
        // Being static, it reads no activity state: every property comes from the arguments, and
        // the topic id is sent as a string.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("cms_page_type", trackEntry);
        properties.put("cms_position_number", trackPos);

        properties.put("cms_topic_name", topicName);
        properties.put("cms_topic_id", topicId);

        EventTracker.trackObjectMap(properties, TrackEvents.cmsTopicClick);
    }

    //话题页浏览

    /**
     * @param stayTime             页面停留时间
     * @param loadDynamicNumber    加载动态数量:Int
     * @param topicDetailsTabClick 话题详情页面标签页点击
     */
    public void trackTopicDetailsView(int stayTime, int loadDynamicNumber, String topicDetailsTabClick) {
        HashMap<String, Object> properties = new HashMap<>();
        // Reads trackEntry and trackPos from the activity and the topic name from the view, so a
        // call before the detail loads sends whatever the view shows then.
        properties.put("cms_income_way", trackEntry);
        properties.put("cms_position_number", trackPos);

        properties.put("cms_topic_name", tvTopicName.getText().toString().trim());
        properties.put("cms_topic_id", String.valueOf(topicId));

        properties.put("cms_stay_time", stayTime);
        properties.put("cms_load_dynamic_number", loadDynamicNumber);
        properties.put("cms_tab_type", topicDetailsTabClick);
        EventTracker.trackObjectMap(properties, TrackEvents.cmsTopicDetailsView);

    }

    /**
     * Zero until the fab is first measured in the MutableBooleanHolder handler; afterwards it is
     * the translationY used for the hidden position.
     */
    private int addOriginY;
}
