/*
 * Shows a paged, pull-to-refresh list of posts for one topic and one listing type, and turns taps
 * inside each post into video playback, photo viewing, sharing, liking, following the topic or
 * opening another screen. The arguments set by getInstance are read in onViewCreated, which builds
 * the adapter, requests the first page and then wires the refresh, load-more, scroll and click
 * listeners. getData is the single loader for every page: pageIndex decides whether a response
 * replaces the list or is appended to it, and it moves forward after each success. The fragment
 * also listens on Rx2Bus for CountHolder events that drop a post by id, and it posts a shared
 * MutableBooleanHolder as the list scrolls and stops.
 */
package com.galtetra.ugccontroller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.app.databinding.FragmentTopicHotBinding;
import com.galtetra.data.holder.BooleanIntHolder;
import com.galtetra.data.holder.CountHolder;
import com.galtetra.data.holder.MutableBooleanHolder;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.VideoViewHelper;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.dialog.ShareHelper;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.httphelper.TopicRetrofitHelper;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.home.HomeFirstPageFragment;
import com.galtetra.ugccontroller.home.HomeUgcAdapter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wanglu.photoviewerlibrary.TextDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class TopicDetailFragment extends BaseFragment<FragmentTopicHotBinding> {

    /**
     * Listing type sent with every page request; onStop labels type 1 as 热门 and any other value as
     * 最新.
     */
    private int type;

    private HomeUgcAdapter mAdapter;
    /**
     * A single holder instance is reused for every post to the bus. Its flag is set false when the
     * list scrolls down and true when it scrolls back up or comes to rest.
     */
    private MutableBooleanHolder showEvent = new MutableBooleanHolder(false);
    /**
     * Topic id sent with each page request; it stays 0 until onViewCreated reads the arguments.
     */
    int topid = 0;

    String topicName;

    /**
     * Stores the type, topic id and name in the arguments bundle so Android restores them with the
     * fragment. onViewCreated reads them back under the same keys.
     */
    public static TopicDetailFragment getInstance(int id, int topicId, String topicName) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", id);
        bundle.putInt("topic", topicId);
        bundle.putString("topicName", topicName);
        TopicDetailFragment fragment = new TopicDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The load-more module calls getData as the user nears the end of the list. With
     * enableLoadMoreIfNotFullPage off, a first page that does not fill the screen does not start
     * another request. getData closes each request with loadMoreComplete, loadMoreEnd or
     * loadMoreFail.
     */
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::getData);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_hot;
    }

    /**
     * Next page to ask for, starting at 1. getData raises it after each successful load, and a
     * pull-to-refresh puts it back to 1. As a result, page 1 replaces the list and later pages are
     * appended.
     */
    private int pageIndex = 1;

    /**
     * viewTime is set once the view is created; disTime is set on detach.
     */
    long viewTime;
    long disTime;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() returns null unless the fragment was built through getInstance, so these
        // reads depend on that factory.
        type = getArguments().getInt("type");
        topid = getArguments().getInt("topic");
        topicName = getArguments().getString("topicName");
        // The value 2 passed here matches the value getData passes to transformData.
        mAdapter = new HomeUgcAdapter(2);
        DB.hotTopicRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        DB.hotTopicRecycle.setAdapter(mAdapter);

        getData();

        viewTime = System.currentTimeMillis();

        DB.hotTopicRefresh.setRefreshHeader(new CustomRefreshHeader(mContext));
        DB.hotTopicRefresh.setEnableRefresh(true);
        DB.hotTopicRefresh.setEnableLoadMore(false);
        // The spinner is closed at once rather than when data arrives. pageIndex is reset so that
        // getData replaces the list instead of appending to it.
        DB.hotTopicRefresh.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refreshLayout.finishRefresh();
            pageIndex = 1;
            getData();
        });

        // Removes at most one post, the first whose id equals the event's count. The event is
        // observed on the main thread because it changes the adapter.
        addDisposable(Rx2Bus.getInstance().toObservable(CountHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getId() == e.getCount()) {
                            mAdapter.remove(mAdapter.getData().get(i));
                            break;
                        }
                    }
                }));

        initLoadMore();
        DB.hotTopicRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the first downward step larger than 2 px posts the hide flag; later steps
                // are skipped while scrollY stays 2. Example: dy=5 from rest sets scrollY to 2 and
                // posts false. A following dy=-3 sets scrollY to 1 and posts true after 500 ms.
                if (dy > 2 && scrollY != 2) {
                    scrollY = 2;
                    showEvent.setEnabled(false);
                    Rx2Bus.getInstance().post(showEvent);
                } else if (dy < 0 && scrollY == 2) {
                    scrollY = 1;
                    showEvent.setEnabled(true);
                    Rx2Bus.getInstance().postDelay(showEvent, 500);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // If the list stops while still in the scrolled-down state, true is posted after
                // 500 ms. Every idle state resets scrollY to 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollY == 2) {
                        showEvent.setEnabled(true);
                        Rx2Bus.getInstance().postDelay(showEvent, 500);
                    }
                    scrollY = 0;
                }
            }
        });

        // Each branch looks up the post at the clicked adapter position. The async callbacks look
        // it up again by the same position when the response arrives.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.fl_play1 || view1.getId() == R.id.fl_play2) {
                //播放视频
                VideoViewHelper.getInstance().play((FragmentActivity) getContext(), mAdapter.getData().get(position).getVideoUrl(), new int[]{
                        mAdapter.getData().get(position).getVideoWidth(), mAdapter.getData().get(position).getVideoHeight()
                });
            } else if (view1.getId() == R.id.tv_more_topic) {
                TopicChooseActivity.launch();
            } else if (view1.getId() == R.id.tv_focus) {
                TopicRetrofitHelper.subscribeTopic(getActivity(), mAdapter.getData().get(position).getTopicId(), 1, new Callback<String>() {
                    @Override
                    public void callBack(boolean success, String resp) {
                        if (success) {
                            Rx2Bus.getInstance().postDelay(new BooleanIntHolder(true, mAdapter.getData().get(position).getTopicId()), 990);
                            //关注成功
                            mAdapter.getData().get(position).setFocusTopic(true);
                            // The parent is captured now so that the animator delayed by 400 ms
                            // runs on the container of this button.
                            ViewGroup parent = (ViewGroup) view1.getParent();
                            TextDrawable view = (TextDrawable) view1;
                            view.setDrawableLeft(getContext().getResources().getDrawable(R.mipmap.ic_home_topic_focus),
                                    DensityUtils.dpToPx(12), DensityUtils.dpToPx(9));
                            view.setText(" ");
                            view1.postDelayed(() -> {
                                HomeFirstPageFragment.visibleAnimator(parent);
                            }, 400);
                        } else {
                            ToastUtils.showShort(resp);
                        }
                    }
                });
            } else if (view1.getId() == R.id.fl_img1 || view1.getId() == R.id.fl_img2 || view1.getId() == R.id.fl_img3) {
                // Maps the tapped image slot to the starting index of the photo viewer: fl_img1
                // gives 0, fl_img2 gives 1 and fl_img3 gives 2.
                int selectPos = 0;
                if (view1.getId() == R.id.fl_img2) {
                    selectPos = 1;
                } else if (view1.getId() == R.id.fl_img3) {
                    selectPos = 2;
                }
                // A new list is built from the post's images before it is handed to the viewer.
                PhotoViewHelper.showPhotoList(
                        new ArrayList<>(mAdapter.getData().get(position).getImgs()),
                        (ViewGroup) view1.getParent(), selectPos, (AppCompatActivity) mContext);
            } else if (view1.getId() == R.id.root || view1.getId() == R.id.rl_mask || view1.getId() == R.id.btn_all) {
                DynamicNewActivity.launch(mAdapter.getData().get(position).getId(), "首页");
            } else if (view1.getId() == R.id.tv_transfer_count) {
                // The share image is the first picture of a normal post or the first frame of a
                // video post. A normal post with no images, or any other item type, keeps the
                // initial value.
                String imgUrl = "";
                if (mAdapter.getData().get(position).getItemType() == HomeUgcAdapter.UiData.TYPE_DYNAMIC_NORMAL) {
                    if (mAdapter.getData().get(position).getImgs() != null && mAdapter.getData().get(position).getImgs().size() > 0) {
                        imgUrl = mAdapter.getData().get(position).getImgs().get(0);
                    }
                } else if (mAdapter.getData().get(position).getItemType() == HomeUgcAdapter.UiData.TYPE_DYNAMIC_VIDEO) {
                    imgUrl = mAdapter.getData().get(position).getVideoFirstFrameUrl();
                }

                // The post content is passed twice, in two separate argument slots.
                ShareHelper.shareDynamic(getContext()
                        , mAdapter.getData().get(position).getId()
                        , mAdapter.getData().get(position).getContent()
                        , imgUrl
                        , mAdapter.getData().get(position).getPublisherAvatar()
                        , mAdapter.getData().get(position).getPublisherName()
                        , mAdapter.getData().get(position).getContent(),
                        mAdapter.getData().get(position).isOfficial(),
                        mAdapter.getData().get(position).isV(),
                        mAdapter.getData().get(position).getPublisherId()
                );
            } else if (view1.getId() == R.id.tv_like_count) {
                // isLike is captured before the request is sent. The request asks for the opposite
                // state, and the local rollback below compares against this captured value.
                boolean isLike = mAdapter.getData().get(position).isLike();
                DynamicRetrofitHelper.zan(getActivity(), mAdapter.getData().get(position).getId(), "CMS_FEED", !isLike, new Callback<String>() {
                    @Override
                    public void callBack(boolean success, String resp) {
                        if (!success) {
                            // A failure re-reads the current state and flips it back only when it
                            // differs from the captured isLike. Example: unliked with 9 becomes
                            // liked with 10 again.
                            if (mAdapter.getData().get(position).isLike() != isLike) {
                            boolean isLike = mAdapter.getData().get(position).isLike();
                            int likeCount;
                            if (isLike) {
                                likeCount = mAdapter.getData().get(position).getLikeCount() - 1;
                            } else {
                                likeCount = mAdapter.getData().get(position).getLikeCount() + 1;
                            }
                            mAdapter.setLikeCount(((TextDrawable) view1), likeCount, !isLike);
                            mAdapter.getData().get(position).setLikeCount(likeCount);
                            mAdapter.getData().get(position).setLike(!isLike);
                            }
                            // The server message is shown on every failure, whether or not the
                            // state was rolled back.
                            ToastUtils.showShort(resp);
                        }
                    }
                });
                //防止没登录只动画效果
                if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
                    int likeCount;
                    if (isLike) {
                        likeCount = mAdapter.getData().get(position).getLikeCount() - 1;
                    } else {
                        likeCount = mAdapter.getData().get(position).getLikeCount() + 1;
                    }
                    mAdapter.setLikeCount(((TextDrawable) view1), likeCount, !isLike);
                    mAdapter.getData().get(position).setLikeCount(likeCount);
                    mAdapter.getData().get(position).setLike(!isLike);
                }
            } else if (view1.getId() == R.id.tv_comment_count) {
                // Unlike the root tap, this launch uses the source label 话题详情 and passes an extra
                // true argument.
                DynamicNewActivity.launch(mAdapter.getData().get(position).getId(), "话题详情", true);
            } else if (view1.getId() == R.id.iv_pub_avatar) {
            } else if (view1.getId() == R.id.tv_topic_name) {
                TopicDetailActivity.launch(mAdapter.getData().get(position).getTopicId(), "话题详情页", 0);
            }
        });
    }

    /**
     * autoRefresh runs the refresh listener above, which resets pageIndex to 1 and requests the
     * first page again.
     */
    public void refreshData() {
        DB.hotTopicRefresh.autoRefresh();
    }

    /**
     * Requests 20 posts from page pageIndex for this topic and type. On failure the refresh header
     * is closed and load-more is marked failed, but pageIndex is left as it is. The next attempt
     * therefore asks for the same page again.
     */
    private void getData() {
        DynamicRetrofitHelper.getTopicContents(this, topid, type, pageIndex, 20, (success, entity) -> {
            if (success) {
                if (pageIndex == 1) {
                    DB.hotTopicRefresh.finishRefresh();
                    mAdapter.setList(HomeUgcAdapter.UiData.transformData(entity, 2));
                } else {
                    mAdapter.addData(HomeUgcAdapter.UiData.transformData(entity, 2));
                }
                pageIndex++;
            } else {
                DB.hotTopicRefresh.finishRefresh();
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
            // entity is read only on success. The last page ends load-more so no more requests are
            // made; otherwise the module is re-armed for the next page.
            if (success) {
                // 记得添加完毕后结束加载更多
                if (entity.isIs_last_page()) {
                    // 全部数据加载完毕
                    if (mAdapter != null) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // 成功获得更多数据
                    if (mAdapter != null) {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        });
    }

    /**
     * Scroll phase shared by both scroll callbacks: 0 at rest, 2 after a downward scroll, and 1
     * after scrolling back up.
     */
    private int scrollY = 0;

    @Override
    public void onStop() {
        super.onStop();
        // The report is sent only when the host is a TopicDetailActivity. It carries the stay
        // time, the number of posts loaded so far and the list label.
        if (getActivity() instanceof TopicDetailActivity)
            ((TopicDetailActivity) getActivity()).trackTopicDetailsView((int) stayTime, mAdapter.getData().size(), type == 1 ? "热门" : "最新");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Records the time the fragment leaves its activity.
        disTime = System.currentTimeMillis();
    }
}
