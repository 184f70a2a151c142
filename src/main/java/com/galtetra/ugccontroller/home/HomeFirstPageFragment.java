/*
 * Builds the home feed screen: a pull-to-refresh list that merges a banner row, a tools row and
 * pages of user content in one adapter, and reacts to row taps and to events posted on the
 * app-wide Rx2Bus. A refresh resets paging and scroll state and starts three requests at once.
 * Each reply adds its rows to refreshDataList and calls setNewData, which counts apiCount down
 * from three and hands the collected list to the adapter on the last reply. Later content pages
 * come from the adapter's load-more hook and are appended in place. A scroll listener sums
 * measured row heights and posts a ListToppingEvent when the list passes about two screen heights,
 * and again when it scrolls back above that point.
 */
package com.galtetra.ugccontroller.home;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.app.databinding.AbstractSmartRecycleBinding;
import com.galtetra.data.holder.BooleanIntHolder;
import com.galtetra.data.holder.CommentLikeEvent;
import com.galtetra.data.holder.CountHolder;
import com.galtetra.data.holder.EmptyMarker;
import com.galtetra.data.holder.ListToppingEvent;
import com.galtetra.data.holder.ToolJumpHolder;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.httphelper.TopicRetrofitHelper;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.daddylabbaselibrary.base.BaseFragmentV2;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.event.GetTokenEvent;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.ShowArticleEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.FileLogger;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.VideoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.dialog.ShareHelper;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugcentity.HomeUgcContentEntity;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wanglu.photoviewerlibrary.TextDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * getInstance returns the same object on every call, so the fields below are shared by every place
 * that shows this fragment.
 */
public class HomeFirstPageFragment extends BaseFragmentV2<AbstractSmartRecycleBinding> {

    private HomeUgcAdapter mAdapter;
    /**
     * Indexed in the order rows were measured; filled lazily by the scroll listener and cleared on
     * every refresh so the trigger position is worked out again for the new rows.
     */
    private List<Integer> itemHeightList = new ArrayList<>();//已测量的item高度
    /**
     * Next content page to request. Page 1 replies go into refreshDataList; higher pages are
     * appended to the adapter directly. It only advances on a successful reply.
     */
    private int pageIndex = 1;
    /**
     * Collects the rows of one refresh. The banner is inserted at index 0 and the other replies
     * are appended, so the banner leads whichever reply arrives first.
     */
    private List<HomeUgcAdapter.UiData> refreshDataList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Adapter position where the summed heights first exceed two screens. Zero means not found
     * yet, so position 0 can never be the trigger.
     */
    private int needTopPos;
    /**
     * Remembers the state of the last ListToppingEvent posted, so the listener posts only when the
     * state changes and not on every scroll frame.
     */
    private boolean topping;
    private final String TAG = getClass().getSimpleName();
    /**
     * Replies still outstanding: 3 for a refresh (banners, tools, first content page) and 1 for a
     * load-more request.
     */
    private AtomicInteger apiCount = new AtomicInteger(3);
    /**
     * True from the start of a refresh until setNewData has applied its last reply; refreshData
     * ignores calls while it is set.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * The nested holder class is initialised on the first call, so the instance is created then,
     * exactly once, under the JVM's class-initialisation locking.
     */
    public static HomeFirstPageFragment getInstance() {
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        static HomeFirstPageFragment INSTANCE = new HomeFirstPageFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter must exist before refreshData and initLoadMore, because setNewData calls
        // mAdapter.setList and load-more is configured on the adapter.
        mAdapter = new HomeUgcAdapter();
        DB.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DB.recyclerView.setAdapter(mAdapter);
        refreshData();
        initLoadMore();
        DB.refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        DB.refreshLayout.setEnableRefresh(true);
        // Paging is handled by the adapter's load-more module set up in initLoadMore, not by the
        // refresh layout's footer.
        DB.refreshLayout.setEnableLoadMore(false);
        DB.refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refreshData());
        // Branches on the id of the tapped child view; position indexes mAdapter.getData(), the
        // list the rows were bound from, and the first matching branch wins.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_more_topic) {
                // The more link opens the article list for the science entrance row and the topic
                // chooser for a topic row; other row types do nothing here.
                if (mAdapter.getData().get(position).getItemType() == HomeUgcAdapter.UiData.TYPE_SCIENCE_ARTICLE_ENTRANCE) {
                    Rx2Bus.getInstance().post(new ShowArticleEvent());
                    trackArticleClick(0, null, true);
                } else if (mAdapter.getData().get(position).getItemType() == HomeUgcAdapter.UiData.TYPE_TOPIC) {
                    TopicChooseActivity.launch();
                }
            } else if (view.getId() == R.id.tv_article) {
                if (mAdapter.getData().get(position).getItemType() == HomeUgcAdapter.UiData.TYPE_SCIENCE_ARTICLE_ENTRANCE) {
                    // Opens and tracks only the first extra whose type is "article"; the break
                    // stops after it.
                    for (HomeUgcAdapter.UiData.Extra extra : mAdapter.getData().get(position).getExtraList()) {
                        if ("article".equals(extra.getType())) {
                            UgcRouterProxy.goUgcArticle("首页", extra.getId(), false);
                            trackArticleClick(extra.getId(), extra.getContent(), false);
                            break;
                        }
                    }
                }
            } else if (view.getId() == R.id.ll_science) {
                if (mAdapter.getData().get(position).getItemType() == HomeUgcAdapter.UiData.TYPE_SCIENCE_ARTICLE_ENTRANCE) {
                    UgcRouterProxy.goDailyPush();
                    EventTracker.trackEvent(TrackEvents.cmsHomeScienceClick);
                }
            } else if (view.getId() == R.id.fl_play1 || view.getId() == R.id.fl_play2) {
                //点击视频播放
                VideoViewHelper.getInstance().play((FragmentActivity) getContext(), mAdapter.getData().get(position).getVideoUrl(),
                        new int[]{mAdapter.getData().get(position).getVideoWidth(),
                                mAdapter.getData().get(position).getVideoHeight()});
            } else if (view.getId() == R.id.tv_more_topic) {
                TopicChooseActivity.launch();
            } else if (view.getId() == R.id.tv_focus) {
                // Follows the topic with flag 1. On success the row is marked followed, the button
                // becomes an icon with a blank label, its parent collapses after 400 ms over 500
                // ms, and at 990 ms a BooleanIntHolder is posted. The handler below then marks
                // every row of that topic, after the 900 ms of animation have finished.
                TopicRetrofitHelper.subscribeTopic(getActivity(), mAdapter.getData().get(position).getTopicId(), 1, new Callback<String>() {
                    @Override
                    public void callBack(boolean success, String s) {
                        if (success) {
                            mAdapter.getData().get(position).setFocusTopic(true);
                            ViewGroup parent = (ViewGroup) view.getParent();
                            TextDrawable textView = (TextDrawable) view;
                            Drawable guanzhu = getContext().getResources().getDrawable(R.mipmap.ic_home_topic_focus);
                            textView.setDrawableLeft(guanzhu, DensityUtils.dp2px(12), DensityUtils.dp2px(9));
                            textView.setText(" ");
                            view.postDelayed(() -> visibleAnimator(parent), 400);
                            Rx2Bus.getInstance().postDelay(new BooleanIntHolder(true, mAdapter.getData().get(position).getTopicId()), 990L);
                        } else {
                            ToastUtils.showShort(s);
                        }
                    }
                });
            } else if (view.getId() == R.id.fl_img1 || view.getId() == R.id.fl_img2 || view.getId() == R.id.fl_img3) {
                // Maps the tapped image slot to its index in the row's picture list: fl_img1 is 0,
                // fl_img2 is 1, fl_img3 is 2. The viewer then opens on that picture.
                int oldPosition = 0;
                if (view.getId() == R.id.fl_img2) {
                    oldPosition = 1;
                } else if (view.getId() == R.id.fl_img3) {
                    oldPosition = 2;
                }
                PhotoViewHelper.showPhotoList(new ArrayList<>(mAdapter.getData().get(position).getImgs()), (ViewGroup) view.getParent(), oldPosition, (AppCompatActivity) mContext);
            } else if (view.getId() == R.id.root || view.getId() == R.id.rl_mask || view.getId() == R.id.btn_all) {
                DynamicNewActivity.launch(mAdapter.getData().get(position).getId(), "首页");
            } else if (view.getId() == R.id.tv_transfer_count) {
                // The share image is the first picture of a normal post or the first video frame
                // of a video post. It stays the empty string for other row types or for a post
                // with no pictures.
                String img = "";
                if (mAdapter.getData().get(position).getItemType() == HomeUgcAdapter.UiData.TYPE_DYNAMIC_NORMAL) {
                    if (mAdapter.getData().get(position).getImgs() != null && mAdapter.getData().get(position).getImgs().size() > 0) {
                        img = mAdapter.getData().get(position).getImgs().get(0);
                    }
                } else if (mAdapter.getData().get(position).getItemType() == HomeUgcAdapter.UiData.TYPE_DYNAMIC_VIDEO) {
                    img = mAdapter.getData().get(position).getVideoFirstFrameUrl();
                }
                ShareHelper.shareDynamic(
                        getContext(),
                        mAdapter.getData().get(position).getId(),
                        mAdapter.getData().get(position).getContent(),
                        img,
                        mAdapter.getData().get(position).getPublisherAvatar(),
                        mAdapter.getData().get(position).getPublisherName(),
                        mAdapter.getData().get(position).getOfficialName(),
                        mAdapter.getData().get(position).isOfficial(),
                        mAdapter.getData().get(position).isV(),
                        mAdapter.getData().get(position).getUserId(), new String[]{"列表页", "动态", mAdapter.getData().get(position).getName(), "0"});

            } else if (view.getId() == R.id.tv_like_count) {
                // isLike is read before any change. The tracked map and the request both carry the
                // intended new state, !isLike, together with the row position.
                boolean isLike = mAdapter.getData().get(position).isLike();
                HashMap<String, Object> map = new HashMap<>();
                map.put("cms_page_type", "列表页");
                map.put("cms_content_type", "动态");
                map.put("cms_content_id", mAdapter.getData().get(position).getId());
                map.put("cms_author_name", mAdapter.getData().get(position).getName());
                map.put("cms_position_number", position);
                map.put("cms_operation_type", !isLike);
                EventTracker.trackObjectMap(map, TrackEvents.cmsLikeClick);
                //动态点赞
                DynamicRetrofitHelper.zan(getActivity(), mAdapter.getData().get(position).getId(), "CMS_FEED", !isLike, new Callback<String>() {
                    @Override
                    public void callBack(boolean success, String message) {
                        // Reverts only when the row's state differs from isLike, meaning the
                        // optimistic flip below took place. Example: a row unliked with 10 likes
                        // is flipped to liked with 11; on failure currentLike is true, so the
                        // count goes back to 10 and the state to unliked. Without the flip, only
                        // the toast is shown.
                        if (!success) {
                            //请求失败，还原点赞状态
                            boolean currentLike = mAdapter.getData().get(position).isLike();
                            if (currentLike != isLike) {
                            int likeCount;
                            if (currentLike) {
                                likeCount = mAdapter.getData().get(position).getLikeCount() - 1;
                            } else {
                                likeCount = mAdapter.getData().get(position).getLikeCount() + 1;
                            }
                            mAdapter.setLikeCount((TextDrawable) view, likeCount, !currentLike);
                            mAdapter.getData().get(position).setLikeCount(likeCount);
                            mAdapter.getData().get(position).setLike(!currentLike);
                            }
                            ToastUtils.showShort(message);
                        }
                    }

                }, false);
                // The optimistic update runs only when a token is stored. It happens right after
                // the request starts and before the reply, so the tap shows at once and the
                // failure callback can undo it.
                if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
                    TextDrawable textView = (TextDrawable) view;
                    int likeCount;
                    if (isLike) {
                        likeCount = mAdapter.getData().get(position).getLikeCount() - 1;
                    } else {
                        likeCount = mAdapter.getData().get(position).getLikeCount() + 1;
                    }
                    mAdapter.setLikeCount(textView, likeCount, !isLike);
                    mAdapter.getData().get(position).setLikeCount(likeCount);
                    mAdapter.getData().get(position).setLike(!isLike);
                }
            } else if (view.getId() == R.id.tv_comment_count) {
                DynamicNewActivity.launch(mAdapter.getData().get(position).getId(), "首页", true);
            } else if (view.getId() == R.id.iv_pub_avatar || view.getId() == R.id.tv_pub_official_name || view.getId() == R.id.tv_pub_name) {
                UserInfoActivity.laucher(mAdapter.getData().get(position).getUserId());
            } else if (view.getId() == R.id.tv_topic_name) {
                TopicDetailActivity.launch(mAdapter.getData().get(position).getTopicId(), "首页", 0);
            } else if (view.getId() == R.id.rl_comment) {
                DynamicNewActivity.launch(mAdapter.getData().get(position).getId(), "首页", true);
            }
        });
        DB.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Negative when no row is fully visible, for example during layout; such frames
                // skip the trigger logic.
                int lastCompletePos = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastCompletePos >= 0) {
                    //累计item高度，超过两屏的位置作为置顶触发位置
                    if (needTopPos == 0) {
                        // Measures only rows from the current list size up to lastCompletePos - 1,
                        // so rows already measured are not read again. Example: with 3 heights
                        // stored and lastCompletePos 6, rows 3, 4 and 5 are measured.
                        if (lastCompletePos > itemHeightList.size()) {
                            for (int i = itemHeightList.size(); i < lastCompletePos; i++) {
                                View view = layoutManager.findViewByPosition(i);
                                if (view != null) {
                                    itemHeightList.add(view.getHeight());
                                }
                            }
                        }
                        // Sums heights from the top until they exceed twice the screen height.
                        // Example: with a 2000 px screen and rows of 800 px, the sums are 800,
                        // 1600, 2400, 3200, 4000 and 4800. Only 4800 is over 4000, so needTopPos
                        // becomes 5.
                        int all = 0;
                        for (int i = 0; i < itemHeightList.size(); i++) {
                            all = all + itemHeightList.get(i);
                            if (all > DensityUtils.getScreenHeight(getContext()) * 2) {
                                needTopPos = i;
                                break;
                            }
                        }
                    }
                    // Posts true once the last fully visible row reaches needTopPos and false once
                    // it moves back above it. Nothing is posted while the fragment is hidden;
                    // onHiddenChanged checks again when it is shown.
                    if (needTopPos != 0 && !topping && lastCompletePos >= needTopPos && !isHidden()) {
                        topping = true;
                        Rx2Bus.getInstance().post(new ListToppingEvent(true));
                    } else if (needTopPos != 0 && topping && lastCompletePos < needTopPos && !isHidden()) {
                        topping = false;
                        Rx2Bus.getInstance().post(new ListToppingEvent(false));
                    }
                }
                // Pull-to-refresh works only at the very top, where canScrollVertically(-1) is
                // false because the list cannot scroll up any further.
                DB.refreshLayout.setEnableRefresh(!recyclerView.canScrollVertically(-1));
            }
        });

        addDisposable(Rx2Bus.getInstance().toObservable(BooleanIntHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(focusEvent -> {
                    // The holder's count carries a topic id and its enabled flag the follow state.
                    // Every row of that topic is updated, since several rows can share one topic,
                    // and then all rows are rebound.
                    int count = focusEvent.getCount();
                    Log.e("jdoe", "收到刷新话题Id = " + count + ", 是否关注 = " + focusEvent.getEnabled());
                    for (HomeUgcAdapter.UiData datum : mAdapter.getData()) {
                        if (datum.getTopicId() == count) {
                            Log.e("jdoe", "关注话题需要刷新话题的内容：" + datum.getContent());
                            datum.setFocusTopic(focusEvent.getEnabled());
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }));

        addDisposable(Rx2Bus.getInstance().toObservable(CountHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteEvent -> {
                    // The holder's count is the id of a deleted post; only the first row with that
                    // id is removed, through the adapter so the removal is animated.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getId() == deleteEvent.getCount()) {
                            mAdapter.remove(mAdapter.getData().get(i));
                            break;
                        }
                    }
                }));

        addDisposable(Rx2Bus.getInstance().toObservable(CommentLikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(likeEvent -> {
                    // Updates the first row with this post id, setting its like state and moving
                    // its count by one in the direction of the new state.
                    int id = likeEvent.getId();
                    for (HomeUgcAdapter.UiData datum : mAdapter.getData()) {
                        Log.e("jdoe", "收到刷新点赞Id = " + id + ", 是否点赞 = " + likeEvent.isLike());
                        if (datum.getId() == id) {
                            Log.e("jdoe", "需要点赞刷新动态的内容：" + datum.getContent());
                            datum.setLike(likeEvent.isLike());
                            if (likeEvent.isLike()) {
                                datum.setLikeCount(datum.getLikeCount() + 1);
                            } else {
                                datum.setLikeCount(datum.getLikeCount() - 1);
                            }
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }));

        addDisposable(Rx2Bus.getInstance().toObservable(EmptyMarker.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scrollEvent -> {
                    // An EmptyMarker on the bus jumps the list back to the first row.
                    DB.recyclerView.scrollToPosition(0);
                }));

        addDisposable(Rx2Bus.getInstance().toObservable(RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Only refresh events of type 1 reload this feed; other types are ignored
                    // here.
                    if (event.getType() == 1) {
                        refreshData();
                    }
                }));

        addDisposable(Rx2Bus.getInstance().toObservable(LoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    refreshData();
                }));

        addDisposable(Rx2Bus.getInstance().toObservable(GetTokenEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    Log.e("jdoe", "收到GetTokenEvent消息");
                    // A stored token when this event arrives means a signed-in session has ended:
                    // the user is sent to the pre-login screen and told so. Guest login always
                    // follows, and on success it reloads this feed and asks a parent HomeFragment
                    // to reload its data.
                    if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
                        AppRouter.navigatePreLoginDefault();
                        Toast.makeText(mContext, R.string.logo_out, Toast.LENGTH_SHORT).show();
                    }
                    CacheManager.getInstance().removePersistent("TOKEN");
                    LoginRepository.guestLogin(getActivity(), (successed, response) -> {
                        if (successed) {
                            refreshData();
                            if (getParentFragment() instanceof HomeFragment) {
                                ((HomeFragment) getParentFragment()).getData();
                            }
                        }
                    });
                }));
    }

    private void refreshData() {
        // Ignores a refresh while one is in flight. The flag is cleared in setNewData once the
        // count hits zero, whatever order the three replies came in.
        if (!refreshing.get()) {
            // Closes the pull-down header at once. setNewData calls finishRefresh again when the
            // last reply arrives.
            DB.refreshLayout.finishRefresh();
            // Resets paging, collected rows, measured heights and the trigger position, so the top
            // trigger is worked out again from the new rows. apiCount is set to 3 for the three
            // requests getData starts.
            pageIndex = 1;
            refreshDataList.clear();
            itemHeightList.clear();
            needTopPos = 0;
            apiCount.set(3);
            refreshing.set(true);
            getData();
        }
    }

    /**
     * Collapses a view by animating its width from its current width down to 0 over 500 ms. A view
     * not laid out yet reports width 0, so it is first measured with UNSPECIFIED specs to get its
     * natural width.
     */
    public static void visibleAnimator(View view) {
        if (view == null) {
            return;
        }
        int origionWidth = view.getWidth();
        if (origionWidth == 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            origionWidth = view.getMeasuredWidth();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(origionWidth, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The width is written on every frame and setLayoutParams is called again so the
                // change triggers a new layout.
                layoutParams.width = (int) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ugc_home;
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // With apiCount at 1, the single reply brings it to 0. A later-page reply decrements
            // it directly instead of calling setNewData, so the loaded list is not replaced.
            apiCount.set(1);
            getMoreData();
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Automatic loading starts only once the rows fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void getData() {
        // The three requests start without waiting for each other and can reply in any order; each
        // reply calls setNewData once, success or failure.
        DiscoveryApi.getBanners(getContext(), (success, result) -> {
            FileLogger.info(TAG, "获取Banner数据成功？" + success + ",r = " + result);
            if (success) {
                refreshDataList.add(0, HomeUgcAdapter.UiData.transformDataToBanner(result));
            }
            setNewData();
        });
        DiscoveryApi.getTools(getContext(), (success, result) -> {
            FileLogger.info(TAG, "获取工具类数据成功？" + success + ",r = " + result);
            if (success) {
                refreshDataList.add(HomeUgcAdapter.UiData.transformDataToExtra(result.getExtra()));
                // A successful tools reply also posts the activity icon and jump info on the bus
                // for other listeners.
                Rx2Bus.getInstance().post(new ToolJumpHolder(result.getActivity_icon(), result.getActivity_jump_info()));
            }
            setNewData();
        });
        // Requests content page 1, since refreshData has just reset pageIndex.
        getMoreData();
    }

    //数据埋点，耗时多久，返回的条数
    long track_time;
    /**
     * Number of content rows loaded since the last page-1 reply, reported by trackStay together
     * with the stay time.
     */
    int track_dynamic_count;

    @Override
    protected void trackStay() {
        // Stay time is in whole seconds since the onResume timestamp; the long division drops the
        // remainder, so 12500 ms is reported as 12.
        EventTracker.trackKeyValues(TrackEvents.cmsHomePageStay, "cms_stay_time", (System.currentTimeMillis() - track_time) / 1000, "cms_load_dynamic_number", track_dynamic_count);
    }

    @Override
    public void onResume() {
        super.onResume();
        track_time = System.currentTimeMillis();
    }

    private void setNewData() {
        // Each of the three refresh callbacks calls this once, success or failure, so the third
        // call to arrive pushes the collected list and ends the refresh.
        if (apiCount.decrementAndGet() == 0) {
            // Replaces the adapter's rows with everything collected in this refresh, in the order
            // built by getData.
            mAdapter.setList(refreshDataList);
            // refreshing can already be false here when a load-more request runs while pageIndex
            // is still 1, because the page-1 path also ends in setNewData.
            if (refreshing.get()) {
                refreshing.set(false);
                DB.refreshLayout.finishRefresh();
            }
        }
    }

    private void getMoreData() {
        DiscoveryApi.getHomeUgcContent(getContext(), pageIndex, 0, new Callback<HomeUgcContentEntity>() {
            @Override
            public void callBack(boolean success, HomeUgcContentEntity result) {
                FileLogger.info(TAG, "获取列表数据成功？" + success + ",refreshing = " + refreshing.get() + ",apiCount = " + apiCount.get() + ",pageIndex = " + pageIndex);
                if (success) {
                    // A page-1 reply starts the loaded-row count again from zero.
                    if (pageIndex == 1) {
                        track_dynamic_count = 0;
                    }
                    List<HomeUgcAdapter.UiData> dynamics = HomeUgcAdapter.UiData.transformData(result, 1);
                    track_dynamic_count = track_dynamic_count + dynamics.size();
                    if (pageIndex == 1) {
                        refreshDataList.addAll(dynamics);
                        setNewData();
                    } else {
                        // Appends to the adapter's own list and notifies only the inserted range,
                        // offset by the header count, so existing rows keep their positions.
                        // Example: with 1 header, 20 rows and 10 new rows, 10 items are inserted
                        // from position 21.
                        int referSize = mAdapter.getData().size();
                        mAdapter.getData().addAll(dynamics);
                        mAdapter.notifyItemRangeInserted(referSize + mAdapter.getHeaderLayoutCount(), dynamics.size());
                        apiCount.decrementAndGet();
                    }
                } else {
                    // On failure the count still drops, so a refresh whose content call failed can
                    // still finish. A failed later page leaves the loaded list in place.
                    if (pageIndex == 1) {
                        setNewData();
                    } else {
                        apiCount.decrementAndGet();
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }
                if (success) {
                    // pageIndex advances only on success, so a failed page is requested again on
                    // the next load-more.
                    pageIndex++;
                    // The last page ends loading for good; any other page lets the module trigger
                    // the next load when the user scrolls to the bottom.
                    if (result.isIs_last_page()) {//是否最后一页
                        if (mAdapter != null) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        if (mAdapter != null) {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends an article click event. An id of 0 or an empty name is left out of the map, which is
     * how the all-articles entry calls it with (0, null, true).
     */
    public void trackArticleClick(int id, String articleName, boolean is_pack) {
        HashMap<String, Object> map = new HashMap<>();
        if (id != 0) {
            map.put("cms_article_id", id);
        }
        if (!TextUtils.isEmpty(articleName)) {
            map.put("cms_article_name", articleName);
        }
        map.put("cms_active_type", is_pack ? "全部文章all" : "单个文章single");
        EventTracker.trackObjectMap(map, TrackEvents.cmsHomeArticleClick);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible, records a page-enter event. If the list is still past the trigger
        // position it posts topping true again, since the scroll listener posts nothing while the
        // fragment is hidden.
        if (!hidden) {
            EventTracker.trackEvent(TrackEvents.cmsHomePageEnter);
            int lastCompletePos = ((LinearLayoutManager) DB.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (needTopPos != 0 && lastCompletePos >= needTopPos) {
                topping = true;
                Rx2Bus.getInstance().post(new ListToppingEvent(true));
            }
        }
    }
}
