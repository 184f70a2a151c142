/*
 * Lists another user's dynamics page by page and handles taps on parts of each card. getData
 * requests page pageIndex for uid and turns the reply's items into adapter rows with toFormat. A
 * page-1 reply either shows an empty layout or replaces the rows with dataList, while later pages
 * are appended to both dataList and the adapter. Each success then advances pageIndex and arms or
 * ends load-more, whose listener calls getData again. The child-click listener opens the image
 * viewer, the detail screen, sharing or video playback, and a like tap updates its row at once and
 * rolls it back if the server call fails.
 */
package com.galtetra.ugccontroller.newmine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.IntArrayUtils;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.VideoViewHelper;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.dialog.ShareHelper;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.home.HomeUgcAdapter;
import com.galtetra.ugcentity.OtherDynamicEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * Shows the dynamics of the user given by uid as a flat list of cards, 20 per page. The no-arg
 * constructor leaves uid at 0, unless the system makes the fragment again with the arguments the
 * uid constructor set; onViewCreated reads uid back from them. dataList mirrors the adapter's rows
 * and is what setNewData hands to the adapter.
 */
public class DynamicOtherFragment extends BaseFragment {
    int uid;

    public DynamicOtherFragment(int uid) {
        this.uid = uid;
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        setArguments(bundle);
    }

    public DynamicOtherFragment() {
    }

    @BindView(R2.id.rv_content)
    RecyclerView mRecyclerView;
    private HomeUgcAdapter mAdapter;
    /**
     * Page the next getData call asks for. It starts at 1 and rises by one only after a successful
     * reply.
     */
    private int pageIndex = 1;
    private TreeSet<Integer> keySet = new TreeSet<>();
    private List<HomeUgcAdapter.UiData> dataList = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_only_recyclerview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
        }
        mAdapter = new HomeUgcAdapter(3);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshData();
        mAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Each of the three image tiles opens the viewer at its own index over all of the
                // row's image URLs: fl_img1 at 0, fl_img2 at 1 and fl_img3 at 2.
                if (view.getId() == R.id.fl_img3 || view.getId() == R.id.fl_img2 || view.getId() == R.id.fl_img1) {
                    int index = 0;
                    if (view.getId() == R.id.fl_img2) {
                        index = 1;
                    }
                    if (view.getId() == R.id.fl_img3) {
                        index = 2;
                    }
                    PhotoViewHelper.showViewerAt(view, (AppCompatActivity) getActivity(), index, mAdapter.getData().get(position).getImgs().toArray(new String[]{}));
                } else if (view.getId() == R.id.root || view.getId() == R.id.rl_mask || view.getId() == R.id.btn_all) {
                    DynamicNewActivity.launch(mAdapter.getData().get(position).getId(), "首页");
                } else if (view.getId() == R.id.tv_like_count) {
                    // isLike is the row's state before this tap. The tracking event records the
                    // new state !isLike, and the failure callback below compares the row against
                    // isLike.
                    boolean isLike = mAdapter.getData().get(position).isLike();
                    //进行内容点赞事件埋点
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("cms_page_type", "列表页");
                    map.put("cms_content_type", "动态");
                    map.put("cms_content_id", mAdapter.getData().get(position).getId());
                    map.put("cms_author_name", mAdapter.getData().get(position).getName());
                    map.put("cms_position_number", position);
                    map.put("cms_operation_type", !isLike);
                    EventTracker.trackObjectMap(map, TrackEvents.cmsLikeClick);
                    // On failure the row flips one step back when it no longer shows isLike, and
                    // the server message is toasted. For example, liked with 11 becomes unliked
                    // with 10.
                    DynamicRetrofitHelper.zan(getActivity(), mAdapter.getData().get(position).getId(), "CMS_FEED", !isLike, (status, info) -> {
                        if (!status) {
                            boolean likeA = mAdapter.getData().get(position).isLike();
                            if (likeA != isLike) {
                            int likeCount;
                            if (likeA) {
                                likeCount = mAdapter.getData().get(position).getLikeCount() - 1;
                            } else {
                                likeCount = mAdapter.getData().get(position).getLikeCount() + 1;
                            }
                            // The tapped like-count view is cast to TextDrawable so the adapter
                            // can redraw its count and like state.
                            mAdapter.setLikeCount((TextDrawable) view, likeCount, !likeA);
                            mAdapter.getData().get(position).setLikeCount(likeCount);
                            mAdapter.getData().get(position).setLike(!likeA);
                            }
                            ToastUtils.showShort(info);
                        }
                    }, false);
                    // The row flips at once, before the reply arrives, but only when a TOKEN is
                    // cached. Example: unliked with 10 becomes liked with 11. Without a TOKEN the
                    // row stays as it is, so on failure the callback finds it still showing isLike
                    // and only toasts the message.
                    if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
                        int likeCount;
                        if (isLike) {
                            likeCount = mAdapter.getData().get(position).getLikeCount() - 1;
                        } else {
                            likeCount = mAdapter.getData().get(position).getLikeCount() + 1;
                        }
                        mAdapter.setLikeCount((TextDrawable) view, likeCount, !isLike);
                        mAdapter.getData().get(position).setLikeCount(likeCount);
                        mAdapter.getData().get(position).setLike(!isLike);
                    }

                } else if (view.getId() == R.id.tv_comment_count) {
                    DynamicNewActivity.launch(mAdapter.getData().get(position).getId(), "首页", true);
                } else if (view.getId() == R.id.iv_pub_avatar || view.getId() == R.id.tv_pub_official_name || view.getId() == R.id.tv_pub_name) {
                    // 点击头像或昵称不做处理
                } else if (view.getId() == R.id.rl_comment) {
                    DynamicNewActivity.launch(mAdapter.getData().get(position).getId(), "首页", true);
                } else if (view.getId() == R.id.tv_transfer_count) {
                    // Image to share: the first image of a picture row or the first video frame of
                    // a video row. Other row types, and a picture row with no images, share an
                    // empty string.
                    String imgUrl = "";
                    if (mAdapter.getData().get(position).getItemType() == HomeUgcAdapter.UiData.TYPE_DYNAMIC_NORMAL) {
                        if (mAdapter.getData().get(position).getImgs() != null && mAdapter.getData().get(position).getImgs().size() > 0) {
                            imgUrl = mAdapter.getData().get(position).getImgs().get(0);
                        }
                    } else if (mAdapter.getData().get(position).getItemType() == HomeUgcAdapter.UiData.TYPE_DYNAMIC_VIDEO) {
                        imgUrl = mAdapter.getData().get(position).getVideoFirstFrameUrl();
                    }
                    ShareHelper.shareDynamic(getContext(), mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getContent(), imgUrl,
                            mAdapter.getData().get(position).getPublisherAvatar(), mAdapter.getData().get(position).getPublisherName(), mAdapter.getData().get(position).getOfficialName(),
                            mAdapter.getData().get(position).isOfficial(), mAdapter.getData().get(position).isV(), mAdapter.getData().get(position).getUserId(), new String[]{"列表页", "动态",
                                    mAdapter.getData().get(position).getName(), "0"});
                }
                // This check is separate from the chain above. A tap on either play frame starts
                // the row's video, passing the video's width and height.
                if (view.getId() == R.id.fl_play1 || view.getId() == R.id.fl_play2) {
                    VideoViewHelper.getInstance().play((FragmentActivity) getContext(), mAdapter.getData().get(position).getVideoUrl(), new int[]{mAdapter.getData().get(position).getVideoWidth(), mAdapter.getData().get(position).getVideoHeight()});
                }
            }
        });
    }

    /**
     * Starts over at page 1 with an empty dataList. The adapter keeps its rows until the page-1
     * reply replaces them or shows the empty layout.
     */
    private void refreshData() {
        pageIndex = 1;
        dataList.clear();

        getData();
    }


    public void getData() {
        MineRetrofitHelper.loadOtherDynamics(this, uid, pageIndex, 20, new Callback<OtherDynamicEntity>() {
            @Override
            public void callBack(boolean status, @Nullable OtherDynamicEntity data) {
                if (status) {
                    List<HomeUgcAdapter.UiData> uiDatas = toFormat(data.list);
                    // On page 1, a total_count of 0 shows the no-data layout and leaves dataList
                    // empty. Otherwise the empty view is removed, and dataList, now holding only
                    // this page, is pushed to the adapter.
                    if (pageIndex == 1) {
                        dataList.clear();
                        if (data.total_count == 0) {
                            mAdapter.setEmptyView(R.layout.item_my_dynamic_no_data);
                        } else {
                            mAdapter.removeEmptyView();
                            dataList.addAll(uiDatas);
                            setNewData();
                        }
                    } else {
                        // Later pages are appended to both the adapter's list and dataList, then
                        // announced as a range placed after any header rows. Example: with 20
                        // rows, no header and 20 new rows, the insert starts at 20 with a count of
                        // 20.
                        int index = mAdapter.getData().size();
                        dataList.addAll(uiDatas);
                        mAdapter.getData().addAll(uiDatas);
                        mAdapter.notifyItemRangeInserted(index + mAdapter.getHeaderLayoutCount(), uiDatas.size());
                    }
                } else {
                    // On failure the adapter is reset to dataList, which is empty right after a
                    // page-1 refresh, and load-more is marked failed, so a tap on it asks for the
                    // same page again.
                    setNewData();
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                // pageIndex moves on only after a success, so the load-more retry after a failure
                // asks for the same page. Each successful reply that is not the last page sets up
                // load-more, and the last page ends it.
                if (status) {
                    pageIndex++;
                    if (data.is_last_page) {
                        if (mAdapter != null) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        if (mAdapter != null) {
                            initLoadMore();
                        }
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }

            }
        });
    }

    private void setNewData() {
        mAdapter.setList(dataList);
    }

    /**
     * Load-more fires on its own at the end of the list, but not while the rows don't fill the
     * screen. Each trigger calls getData for the current pageIndex.
     */
    private void initLoadMore() {
        //上拉加载
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData());
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Maps each server item to a row by feed_data_type: 0 gives a picture row (type 1), 1 a video
     * row (type 3) and 2 a TYPE_DYNAMIC_VOICE row (type 2). Any other value gives no row, so the
     * result can be shorter than the input.
     */
    public List<HomeUgcAdapter.UiData> toFormat(List<OtherDynamicEntity.ListBean> datas) {
        List<HomeUgcAdapter.UiData> uiDataList = new ArrayList<>();
        for (OtherDynamicEntity.ListBean dataBean : datas) {
            HomeUgcAdapter.UiData entity = null;
            //图文动态
            if (dataBean.feed_data_type == 0) {
                entity = new HomeUgcAdapter.UiData(HomeUgcAdapter.UiData.TYPE_DYNAMIC_NORMAL);
                entity.setType(1);
                if (!TextUtils.isEmpty(dataBean.c_data_urls)) {
                    // c_data_urls holds comma-separated image URLs; for example a.jpg,b.jpg gives
                    // two URLs. A null or empty string leaves the images unset.
                    entity.setImgs(Arrays.asList(dataBean.c_data_urls.split(",")));
                }
            } else if (dataBean.feed_data_type == 1) {
                // 视频动态
                entity = new HomeUgcAdapter.UiData(HomeUgcAdapter.UiData.TYPE_DYNAMIC_VIDEO);
                entity.setType(3);
                // For a video row, the whole c_data_urls string is the video URL, and video_info's
                // du is multiplied by 1000 before it is stored as the duration.
                entity.setVideoUrl(dataBean.c_data_urls);
                entity.setVideoDuration(dataBean.video_info.du * 1000);
                entity.setVideoFirstFrameUrl(dataBean.video_info.first_img);
                entity.setVideoWidth(dataBean.video_info.w);
                entity.setVideoHeight(dataBean.video_info.h);
            } else if (dataBean.feed_data_type == 2) {
                //分享动态
                entity = new HomeUgcAdapter.UiData(HomeUgcAdapter.UiData.TYPE_DYNAMIC_VOICE);
                entity.setType(2);

            }
            // Fields common to every row type, filled in only for items that produced a row.
            if (entity != null) {
                entity.setUserId(dataBean.user_id);
                entity.setId(dataBean.id);
                entity.setContent(dataBean.content);
                entity.setUserIds(IntArrayUtils.toIntArray(dataBean.user_array));
                entity.setPublisherName(dataBean.user_info.name);
                entity.setPublisherAvatar(dataBean.user_info.avator);
                // The official name and the V mark are set only when expert info exists and
                // is_expert is true; otherwise they are left unset.
                if (dataBean.user_info.expert != null && dataBean.user_info.expert.is_expert) {
                    entity.setOfficialName(dataBean.user_info.expert.expert_name);
                    entity.setV(dataBean.user_info.expert.is_expert);
                }
                entity.setWrite_time_string(dataBean.write_time_str);
                entity.setOfficial(dataBean.user_info.is_official);
                entity.setExcellent(dataBean.is_jing);
                entity.setLike(dataBean.extra_data.i_like);
                entity.setCommentCount(dataBean.extra_data.comment_count);
                entity.setLikeCount(dataBean.extra_data.like_count);
                uiDataList.add(entity);
            }
        }
        return uiDataList;
    }

}
