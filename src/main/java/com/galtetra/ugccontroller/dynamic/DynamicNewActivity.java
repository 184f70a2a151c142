/*
 * Shows one feed post in detail and lets the user like, share, comment on and reply to it.
 * initView wires the input dialogs, the scroll-driven toolbar and Rx2Bus listeners, then fetches
 * the post. addDynamicView builds a header view from it and asks the presenter for the first
 * comment page, which comes back through addCommentView as comment nodes, a marker row and
 * recommended feeds. isComment decides whether commentDialog or replyDialog gets mentions, picked
 * images and keyboard-hide drafts. totalCount, totalCountWithReply and commentIndex are shared by
 * the load, add and delete paths and move together.
 */
package com.galtetra.ugccontroller.dynamic;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.data.holder.BooleanIntHolder;
import com.galtetra.data.holder.CommentHolder;
import com.galtetra.data.holder.CommentLikeEvent;
import com.galtetra.data.holder.CountHolder;
import com.galtetra.data.holder.IntPairHolder;
import com.galtetra.data.holder.IntValueHolder;
import com.galtetra.data.holder.ReplyHolder;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.span.UserMentionSpan;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.KeyboardObserver;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.VideoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.videoview.videoview.ExoVideoView;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.dialog.ImageUploader;
import com.galtetra.dialog.ShareHelper;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.mvp.BaseMvpActivity;
import com.galtetra.ugccontroller.fragment.ChooseContactDialogFragment;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.ugcarticle.NoComment;
import com.galtetra.ugccontroller.ugcarticle.NoCommentProvider;
import com.galtetra.ugccontroller.ugcarticle.RecommandDynamicTextProvider;
import com.galtetra.ugccontroller.ugcarticle.RecommandDynamicVideoProvider;
import com.galtetra.ugccontroller.ugcarticle.RecommendViewProvider;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcentity.DynamicV2Entity;
import com.galtetra.ugcview.ugcadapter.ChooseContactAdapter;
import com.galtetra.view.AvatarView;
import com.galtetra.view.InputDialog;
import com.galtetra.view.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.wanglu.photoviewerlibrary.TextDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view: addDynamicView, addCommentView and addComment are the callbacks
 * the DynamicContract side feeds. All list content lives in dynamicNewAdapter, with the post
 * header attached as a header view rather than a data node.
 */
public class DynamicNewActivity extends BaseMvpActivity<DynamicPresenter> implements DynamicContract {
    public static final String TAG = "DynamicNewActivity";
    /**
     * Shortest entry point; scrollToComment defaults to false and the tracking position to 0.
     */
    public static void launch(int feed_id, String entry) {
        launch(feed_id, entry, false);
    }

    /**
     * Same as the two-argument form, but can ask the screen to jump to the comment section once
     * the first comment page arrives.
     */
    public static void launch(int feed_id, String entry, boolean scrollToComment) {
        launch(feed_id, entry, scrollToComment, 0);
    }

    /**
     * Keeps the default of not scrolling to comments but passes a list position on for the
     * tracking maps.
     */
    public static void launch(int feed_id, String entry, int track_pos) {
        launch(feed_id, entry, false, track_pos);
    }

    /**
     * Every launch overload ends here, so the router call is the one place that builds the start
     * request. scrollToComment is read back from the intent under that key in initView.
     */
    public static void launch(int feed_id, String entry, boolean scrollToComment, int track_pos) {
        UgcRouterProxy.goDynamicNewWithScroll(entry, feed_id, track_pos, scrollToComment);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dynamic_detail_new;
    }

    /**
     * Id of the post shown here; used by the detail fetch, every comment-list request, feed likes
     * and comment submission, and handed to the list providers when the adapter is built.
     */
    int feed_id;
    /**
     * Comment page to request. It is reset to 1 by pull-to-refresh, by a sort change and after a
     * successful reply; addCommentView clears the list only when it is 1, so any reload must set
     * it first.
     */
    private int pageIndex = 1;
    /**
     * Id of the top-level comment that replyDialog replies to. It is set when a comment or reply
     * row is tapped, and tapping a row under a different comment clears the reply draft first.
     */
    private int commentId;
    /**
     * Count of top-level comments, taken from the server's total_count and then adjusted by local
     * adds and deletes; when delCommetNode brings it to 0, the empty-comment placeholder comes
     * back.
     */
    private int totalCount;
    /**
     * Comments plus replies; this is the figure shown on the bottom comment button and the
     * header's count line, and every change to it is copied into dynamicEntity.comment_num.
     */
    private int totalCountWithReply;
    private int commentCount = 0;
    /**
     * Width value kept for layout use; no shown path reads it.
     */
    private int focusWidth;
    private String entry;
    private int track_pos;
    /**
     * Video area in the header; made visible only for video posts in addDynamicView.
     */
    RelativeLayout videoContainer;
    @BindView(R.id.tv_subscribe)
    TextView tvToolSubscribe;
    @BindView(R.id.iv_tool_avatar)
    AvatarView ivToolAvatar;
    /**
     * Author name beside the expert badge; shown only for expert authors, while tvNameCenter is
     * used otherwise.
     */
    TextDrawable tvName;
    TextDrawable tvNameCenter;
    TextView tvTime;
    TextView tvTechoName;
    TextView tvTopicName;
    TextView tvHowmuch;
    TextView tvContent;
    TextView tvDelete;
    TextView tvSortComment;
    /**
     * Grid that shows image-post pictures through imageAdapter over stringList.
     */
    MyGridView gridRecycle;
    /**
     * The inflated header view; null until addDynamicView runs, and addCommentView only changes
     * the list when it is set.
     */
    View view;
    ImageView imgGuanTecho;
    ImageView imgGuanHot;
    ImageView ivTopic;
    ImageView imgTouXiang;
    /**
     * Cached profile of the signed-in user, used for the avatar next to the bottom input; null
     * leaves that avatar unloaded.
     */
    UserUgcEntity.DataBean data;
    LinearLayoutManager linearLayoutManager;
    CardView cardView;
    ImageView conTopic;
    RelativeLayout rlTopicParent;
    ExoVideoView ijkVideoView;
    TextView tvFirstTotalTime;
    @BindView(R.id.tv_tool_name)
    TextView tvToolName;
    @BindView(R.id.edt_comment)
    TextView edtComment;

    DynamicNewAdapter dynamicNewAdapter;
    /**
     * Image URLs of the post, shared with imageAdapter and the photo viewer so both see the same
     * list and indices.
     */
    ArrayList<String> stringList = new ArrayList<>();
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Post loaded by the detail request; most handlers dereference it, so they are meant to run
     * only after addDynamicView has stored it.
     */
    DynamicV2Entity dynamicEntity;
    /**
     * Placeholder row shown when there are no comments; kept so it can be removed once a comment
     * arrives, and set to null on a sort change so a fresh one can be added.
     */
    NoComment noCommentcomment;
    /**
     * Sort key sent with every comment-list request; showCommentTag switches it between "hot" and
     * "time".
     */
    String commentTag = "hot";
    /**
     * Number of top-level comment nodes at the head of the adapter data, which is also the data
     * index of the marker row that follows them. The scroll listener compares the first visible
     * position with it to tell the comment area from the recommendations.
     */
    private int commentIndex;
    /**
     * Draft text moved between the active input dialog and the bottom-bar edtComment so the bar
     * shows what was typed.
     */
    private SpannableString commentContent;
    /**
     * Local path of the image last picked for a comment or reply; both send paths upload from it.
     */
    String imgPath;
    ImageView ivShare;
    /**
     * Header line showing the total comment count; updated wherever totalCountWithReply changes.
     */
    TextDrawable tvCommentCountLine;
    /**
     * Vertical scroll summed from the onScrolled dy values, reset to 0 at the top; compared with a
     * 50dp threshold to switch the toolbar between the plain title and the author bar.
     */
    private int mDy = 0;
    /**
     * Copied from the intent in initView and cleared after the first jump, so later comment
     * reloads do not scroll again.
     */
    private boolean scrollToComment;
    InputDialog commentDialog;//评论弹框
    /**
     * Second-level input; a send goes to commentId and replyWho, which are set by the row that
     * opened it.
     */
    InputDialog replyDialog;
    /**
     * True routes mentions, picked images and keyboard-hide drafts to commentDialog, false to
     * replyDialog. showReplyDialog sets it false; a successful send or an emptied reply draft sets
     * it back to true.
     */
    public boolean isComment = true;
    /**
     * Gate for keyBoardHide: the active dialog is dismissed and its text copied out only while
     * this is true, and the flag is reset to true after every hide.
     */
    public boolean isCloseDialog = true;
    /**
     * Loading dialog for image comments, created on first use and reused; dismissed by addComment
     * or on upload failure.
     */
    private BaseDialog uploadingDialog;
    /**
     * Loading dialog for image replies, created on first use and reused; dismissed in both
     * replySomeOne callbacks and on upload failure.
     */
    BaseDialog uploadingDialogReply;
    /**
     * Records what opened the input: 4 the comment box, 3 the reply box, 5 a tap on a comment, 6 a
     * tap on a reply.
     */
    int replyType = 0;
    /**
     * User id of the person being answered, sent with the reply; for a reply to a reply it is that
     * reply's author, not the comment's.
     */
    private int replyWho;
    @BindView(R.id.tv_comment_bottom)
    TextDrawable tvCommentBottom;
    @BindView(R.id.tv_like_bottom)
    TextDrawable tvLikeBottom;
    @BindView(R.id.tv_share_bottom)
    TextDrawable tvShareBottom;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.img_touxiang_comment)
    ImageView imgTouxiangComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    long viewTime;

    @Override
    public void initView() {
        // Read from the persistent cache under Constants.userInfoKey; may be null, which only
        // skips the avatar load further down.
        data = CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class);
        viewTime = System.currentTimeMillis();
        disposables.add(Rx2Bus.getInstance().toObservable(CommentLikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Only likes on targets of type "CMS_COMMENT" or "CMS_COMMENT_REPLY" are
                    // applied. The like flag is synced on listed nodes of the matching kind with
                    // the same id; like counts are not touched.
                    if ("CMS_COMMENT".equals(event.getTargetType()) || "CMS_COMMENT_REPLY".equals(event.getTargetType())) {
                        for (BaseNode node : dynamicNewAdapter.getData()) {
                            if ("CMS_COMMENT".equals(event.getTargetType()) && node instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                                if (event.getTargetId() == ((DynamicCommentEntity.DataBean.AllCommentListBean) node).id) {
                                    ((DynamicCommentEntity.DataBean.AllCommentListBean) node).current_user_like = event.isLiked();
                                }
                            }
                            if ("CMS_COMMENT_REPLY".equals(event.getTargetType()) && node instanceof DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) {
                                if (event.getTargetId() == ((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) node).id) {
                                    ((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) node).current_user_like = event.isLiked();
                                }
                            }
                        }
                        dynamicNewAdapter.notifyDataSetChanged();
                    }
                }));
        // Removes a reply deleted elsewhere: the pair's second value is matched to a comment id
        // and its first to a reply id in that comment's replys. The break right after remove ends
        // the for-each before its iterator is used again, which is what keeps the removal from
        // throwing ConcurrentModificationException.
        disposables.add(Rx2Bus.getInstance().toObservable(IntPairHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intPairHolder -> {
                    for (int i = 0; i < dynamicNewAdapter.getData().size(); i++) {
                        BaseNode o = dynamicNewAdapter.getData().get(i);
                        if (o instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                            if (intPairHolder.getSecond() == ((DynamicCommentEntity.DataBean.AllCommentListBean) o).id) {
                                for (BaseNode reply : ((DynamicCommentEntity.DataBean.AllCommentListBean) o).replys) {
                                    if (intPairHolder.getFirst() == ((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) reply).id) {
                                        ((DynamicCommentEntity.DataBean.AllCommentListBean) o).replys.remove(reply);
                                        // Data index i is shifted by the header count because
                                        // adapter positions include the header view.
                                        dynamicNewAdapter.notifyItemChanged(i + dynamicNewAdapter.getHeaderLayoutCount());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }));
        // A deleted comment is identified by the holder's value; delCommetNode removes it at its
        // data index and updates the counts and placeholder.
        disposables.add(Rx2Bus.getInstance().toObservable(IntValueHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteEvent -> {
                    for (int i = 0; i < dynamicNewAdapter.getData().size(); i++) {
                        if (dynamicNewAdapter.getData().get(i) instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                            if (((DynamicCommentEntity.DataBean.AllCommentListBean) dynamicNewAdapter.getData().get(i)).id == deleteEvent.getValue()) {
                                delCommetNode(i);
                                break;
                            }
                        }
                    }
                }));
        // Comments created elsewhere go through the same addComment path as a local submission, so
        // the counters and the marker row stay consistent.
        disposables.add(Rx2Bus.getInstance().toObservable(CommentHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder -> addComment(holder.getComment())));
        // Inserts a new reply at the top of its parent comment's reply list and redraws that row.
        // A comment that already shows 3 or more replies is left as it is: with 2 shown the reply
        // becomes the third, with 3 shown nothing changes.
        disposables.add(Rx2Bus.getInstance().toObservable(ReplyHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder -> {
                    for (int i = 0; i < dynamicNewAdapter.getData().size(); i++) {
                        BaseNode o = dynamicNewAdapter.getData().get(i);
                        if (o instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                            if (holder.getReply().comment_id == ((DynamicCommentEntity.DataBean.AllCommentListBean) o).id) {
                                if (((DynamicCommentEntity.DataBean.AllCommentListBean) o).replys.size() < 3) {
                                    ((DynamicCommentEntity.DataBean.AllCommentListBean) o).replys.add(0, holder.getReply());
                                    dynamicNewAdapter.notifyItemChanged(i + dynamicNewAdapter.getHeaderLayoutCount());
                                    break;
                                }
                            }
                        }
                    }
                }));
        // Topic follow changes made elsewhere: the holder's count is the topic id and enabled the
        // new follow state, copied to every recommended feed of that topic before a full redraw.
        addDisposable(Rx2Bus.getInstance().toObservable(BooleanIntHolder.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(listenHolder -> {
                    int topicId = listenHolder.getCount();
                    Log.e("devtag", "收到刷新话题Id = " + topicId + ", 是否关注 = " + listenHolder.getEnabled());
                    for (BaseNode node : dynamicNewAdapter.getData()) {
                        if (node instanceof DynamicV2Entity.RecommendFeedBean) {
                            DynamicV2Entity.RecommendFeedBean feed = (DynamicV2Entity.RecommendFeedBean) node;
                            if (feed.topic_id == topicId) {
                                Log.e("devtag", "关注话题需要刷新话题的内容：" + feed.topic_content);
                                feed.current_user_topic_listen = listenHolder.getEnabled();
                            }
                        }
                    }
                    dynamicNewAdapter.notifyDataSetChanged();
                }));
        if (data != null) {
            ImageLoader.builder().into(imgTouxiangComment).setUrl(data.avatar).circleCrop(true).setContext(mContext).build().loadBitmap();
        }
        // Both dialogs must exist before the listeners below are attached to their inner views.
        commentDialog = new InputDialog(mContext);
        replyDialog = new InputDialog(mContext);
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        // Pull-to-refresh starts disabled, and load-more is disabled further down, so onRefresh
        // runs only if refresh is turned on later.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads page 1 with the current sort; addCommentView then clears and
                // rebuilds the list.
                pageIndex = 1;
                stringList.clear();
                mPresenter.getCommentList(pageIndex, feed_id, commentTag);
                refreshlayout.finishRefresh();
            }
        });

        toolbarTitle.setText("动态详情");
        toolbarTitle.setTextColor(Color.BLACK);
        // imageAdapter wraps stringList, so filling stringList in addDynamicView and notifying is
        // enough to show the images.
        imageAdapter = new MyAdapter(stringList);
        smartRefreshLayout.setEnableLoadMore(false);
        scrollToComment = getIntent().getBooleanExtra("scrollToComment", false);
        linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recycleView.setLayoutManager(linearLayoutManager);
        // The adapter is built here, and its constructor passes feed_id's current value to the
        // providers, so feed_id has to be set before this line.
        recycleView.setAdapter(dynamicNewAdapter = new DynamicNewAdapter());
        // Drives three toolbar states from scrolling: the plain title near the top, the author bar
        // once scrolled 50dp while the comment area is still in view, and an "other content" title
        // once the first visible position is past commentIndex.
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstItemPos = linearLayoutManager.findFirstVisibleItemPosition();
                    linearLayoutManager.findLastVisibleItemPosition();
                    mDy += dy;
                    // When the list cannot scroll further up it is at the very top, so the sum
                    // restarts at exactly 0 and the plain title returns.
                    if (!recyclerView.canScrollVertically(-1)) {
                        // 表示已经到顶
                        mDy = 0;
                        toolbarTitle.setText("动态详情");
                        toolbarTitle.setTextColor(Color.BLACK);
                        tvToolName.setVisibility(View.GONE);
                        ivToolAvatar.setVisibility(View.GONE);
                        tvToolSubscribe.setVisibility(View.GONE);
                    }
                    // Upward scroll, for example: mDy at 30dp gives the plain title; mDy at 80dp
                    // with firstItemPos at or before commentIndex gives the author bar; past
                    // commentIndex gives the "other content" title.
                    if (dy < 0) {
                        //向上滑动
                        if (mDy < DensityUtils.dp(50) && mDy > 0) {
                            toolbarTitle.setText("动态详情");
                            toolbarTitle.setTextColor(Color.BLACK);
                            tvToolName.setVisibility(View.GONE);
                            ivToolAvatar.setVisibility(View.GONE);
                            tvToolSubscribe.setVisibility(View.GONE);
                        } else if (firstItemPos <= commentIndex && mDy >= DensityUtils.dp(50)) {
                            toolbarTitle.setText("");
                            tvToolName.setVisibility(View.VISIBLE);
                            ivToolAvatar.setVisibility(View.VISIBLE);
                            tvToolSubscribe.setVisibility(View.VISIBLE);
                            // The follow button is hidden when the cached UID equals the author's
                            // id, since it would point at the current user.
                            if (CacheManager.getInstance().getPersistent("UID") != null && String.valueOf(dynamicEntity.user_id).equals(CacheManager.getInstance().getPersistent("UID"))) {
                                tvToolSubscribe.setVisibility(View.GONE);
                            } else {
                                tvToolSubscribe.setVisibility(View.VISIBLE);
                            }
                        } else if (firstItemPos > commentIndex && mDy > DensityUtils.dp(50)) {
                            toolbarTitle.setText("其他内容");
                            tvToolName.setVisibility(View.GONE);
                            ivToolAvatar.setVisibility(View.GONE);
                            tvToolSubscribe.setVisibility(View.GONE);
                        }
                    }
                    //向下滚动
                    else if (dy > 0) {
                        if (mDy > DensityUtils.dp(50) && firstItemPos <= commentIndex) {
                            toolbarTitle.setText("");
                            tvToolName.setVisibility(View.VISIBLE);
                            ivToolAvatar.setVisibility(View.VISIBLE);
                            if (CacheManager.getInstance().getPersistent("UID") != null && String.valueOf(dynamicEntity.user_id).equals(CacheManager.getInstance().getPersistent("UID"))) {
                                tvToolSubscribe.setVisibility(View.GONE);
                            } else {
                                tvToolSubscribe.setVisibility(View.VISIBLE);
                            }
                        } else if (commentIndex < firstItemPos) {
                            toolbarTitle.setText("其他内容");
                            toolbarTitle.setTextColor(Color.BLACK);
                            tvToolName.setVisibility(View.GONE);
                            ivToolAvatar.setVisibility(View.GONE);
                            tvToolSubscribe.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // On keyboard hide the active dialog is closed and its text copied to the bottom-bar
        // edtComment, so the bar keeps the unsent draft.
        KeyboardObserver.attach(this, new KeyboardObserver.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                if (isComment) {
                    commentContent = SpannableString.valueOf(edtComment.getText());
                } else {
                    commentContent = SpannableString.valueOf(edtComment.getText());
                }
            }

            @Override
            public void keyBoardHide(int height) {
                //回复高度变化
                if (isCloseDialog) {
                    if (isComment) {
                        commentDialog.dismiss();
                        commentContent = SpannableString.valueOf(commentDialog.getContentC());
                        edtComment.setText(commentContent);
                    } else {
                        replyDialog.dismiss();
                        commentContent = SpannableString.valueOf(replyDialog.getContentC());
                        edtComment.setText(commentContent);
                        // An emptied reply draft puts the screen back in comment mode, so the next
                        // tap on the bar opens commentDialog.
                        if (commentContent.length() == 0) {
                            isComment = true;
                        }
                    }
                }
                isCloseDialog = true;

            }
        });

        // Both dialogs use request code 101 for a single image, so onActivityResult relies on
        // isComment to decide which dialog receives the pick.
        commentDialog.ivAddImg.setOnClickListener(v -> PictureSelector.create(DynamicNewActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(101));
        // The contact picker is given the dialog's own edit text as its target field.
        commentDialog.ivAddAt.setOnClickListener(v -> ChooseContactDialogFragment.show(this, 0, commentDialog.edtComment));
        // Removing the image only hides rlImage; the send paths treat rlImage visibility as "has
        // image", so hiding it is what drops the upload.
        commentDialog.ivDel.setOnClickListener(v -> commentDialog.rlImage.setVisibility(View.GONE));
        replyDialog.ivAddImg.setOnClickListener(v -> PictureSelector.create(DynamicNewActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(101));
        replyDialog.ivAddAt.setOnClickListener(v -> ChooseContactDialogFragment.show(this, 0, replyDialog.edtComment));
        replyDialog.ivDel.setOnClickListener(v -> replyDialog.rlImage.setVisibility(View.GONE));
        // Comment send flow: track the click and submit events, close the dialog, send logged-out
        // users to login, encode mentions, then either upload the image and submit with its URL or
        // submit text only. The presenter's result comes back through addComment.
        commentDialog.setOnSendListener(content -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cms_page_type", "详情页");
            map.put("cms_content_type", "动态");
            map.put("cms_content_id", dynamicEntity.id);
            map.put("cms_publish_time", dynamicEntity.write_time_str);
            map.put("cms_author_name", dynamicEntity.user_info.name);
            map.put("cms_position_number", 0);
            EventTracker.trackObjectMap(map, TrackEvents.cmsCommentButtonClick);
            EventTracker.trackObjectMap(map, TrackEvents.cmsCommentSubmit);
            commentDialog.dismiss();
            // An empty TOKEN in the "GalteTra" prefs is treated as logged out, and the user is
            // sent to login instead.
            if ("".equals(PrefsHelper.getInstance(getApplicationContext(), "GalteTra").get("TOKEN", ""))) {
                AppRouter.navigatePreLoginDefault();
            } else {
                // encodeSpanText gives the text with mentions encoded at index 0 and a JSON
                // integer array of mentioned user ids at index 1; the ids are unboxed into an
                // int[] for the request, for example "[12,34]" becomes {12, 34}.
                String[] decodeText = TextSpanHelper.encodeSpanText(commentDialog.edtComment);
                List<Integer> userList = JSON.parseArray(decodeText[1], Integer.class);
                int[] user = new int[userList.size()];
                // With no mentions the array is simply zero-length and is still sent.
                if (userList.size() > 0) {
                    for (int i = 0; i < userList.size(); i++) {
                        user[i] = userList.get(i);
                    }
                }
                // Image comment: the loading dialog stays up across the upload and the submit;
                // addComment dismisses it on success, and an upload failure dismisses it here with
                // a retry toast.
                if (commentDialog.rlImage.getVisibility() == View.VISIBLE) {
                    //加载图片
                    if (uploadingDialog == null) {
                        uploadingDialog = DialogUtils.showLoadingDialog(mContext, "评论中...");
                    } else {
                        uploadingDialog.show();
                    }
                    ImageUploader.newUploader().uploadFile(this, imgPath, "", (isSuccu, fileUrl) -> {
                        if (isSuccu) {
                            mPresenter.addComments(decodeText[0], feed_id, fileUrl, user);
                        } else {
                            uploadingDialog.dismiss();
                            ToastUtils.showShort("请重新评论");
                        }
                    });
                } else {
                    // Only the text-only path requires text, so a comment made of just an image is
                    // accepted.
                    if (TextUtils.isEmpty(commentDialog.edtComment.getText())) {
                        Toast.makeText(mContext, "请输入评论", Toast.LENGTH_SHORT).show();
                    } else {
                        mPresenter.addComments(decodeText[0], feed_id, "", user);
                    }
                }

            }
        });
        //二级评论输入框
        replyDialog.edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send label is grey while the reply field is empty and switches to the
                // highlight color as soon as it has text.
                if (s.length() == 0 && replyDialog.edtComment.getText().length() == 0) {
                    replyDialog.tvSend.setTextColor(mContext.getResources().getColor(R.color.text_6666666));
                } else {
                    replyDialog.tvSend.setTextColor(mContext.getResources().getColor(R.color.wechat_green));
                }
            }
        });
        // Reply send accepts text, an image, or both; the mention encoding and the upload-first
        // order match the comment path, but the submit goes through replySomeOne.
        replyDialog.tvSend.setOnClickListener(v -> {
            if (TextUtils.isEmpty(replyDialog.edtComment.getText()) && replyDialog.rlImage.getVisibility() != View.VISIBLE) {
                Toast.makeText(mContext, "请输入评论", Toast.LENGTH_SHORT).show();
                return;
            }
            if (("".equals(PrefsHelper.getInstance(getApplicationContext(), "GalteTra").get("TOKEN", "")))) {
                AppRouter.navigatePreLoginDefault();
            } else {
                String[] decodeText = TextSpanHelper.encodeSpanText(replyDialog.edtComment);
                List<Integer> userList = JSON.parseArray(decodeText[1], Integer.class);
                int[] user = new int[userList.size()];
                if (userList.size() > 0) {
                    for (int i = 0; i < userList.size(); i++) {
                        user[i] = userList.get(i);
                    }
                }
                if (replyDialog.rlImage.getVisibility() == View.VISIBLE) {
                    //加载图片
                    if (uploadingDialogReply == null) {
                        uploadingDialogReply = DialogUtils.showLoadingDialog(mContext, "回复中...");
                    } else {
                        uploadingDialogReply.show();
                    }
                    //先上传图片
                    ImageUploader.newUploader().uploadFile(this, imgPath, "", (isSuccu, fileUrl) -> {
                        if (isSuccu) {
                            replySomeOne(decodeText[0], fileUrl, user);
                        } else {
                            uploadingDialogReply.dismiss();
                            ToastUtils.showShort("请重新回复");
                        }
                    });

                } else {
                    replySomeOne(decodeText[0], "", user);
                }

            }
        });
        // The post is fetched last; a failed fetch closes the screen, and success builds the
        // header, which in turn requests the first comment page, so addCommentView always finds
        // view and dynamicEntity set.
        DynamicRetrofitHelper.getDynamicDetail(this, feed_id, (isSuccess, entity) -> {
            if (isSuccess) {
                addDynamicView(entity);
            } else {
                finish();
            }
        });
    }

    //回复这个人的回复
    final void replySomeOne(String commentdata, String url, int[] user) {
        // Posts a reply to commentId addressed to replyWho. On success it bumps the combined
        // count, reloads comment page 1 from the server instead of inserting the reply locally,
        // and clears the draft, mentions and image before returning to comment mode.
        DiscoveryApi.replyComment(this, commentId, commentdata, replyWho, url, user, new Callback2<DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean>() {
            @Override
            public void onSuccess(DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean response) {
                if (uploadingDialogReply != null) {
                    uploadingDialogReply.dismiss();
                }
                // The combined count goes up by one per reply while totalCount, which counts
                // top-level comments only, stays the same.
                totalCountWithReply++;
                dynamicEntity.comment_num = totalCountWithReply;
                tvCommentBottom.setText("" + totalCountWithReply);
                tvCommentCountLine.setText("全部评论 ·" + totalCountWithReply);
                // With pageIndex at 1, addCommentView clears the list, so the refreshed page
                // replaces the old rows rather than stacking on them.
                pageIndex = 1;
                dynamicEntity.comment_num = totalCountWithReply;
                mPresenter.getCommentList(pageIndex, feed_id, commentTag);
                Toast.makeText(mContext, "回复成功", Toast.LENGTH_SHORT).show();
                commentContent = SpannableString.valueOf("");
                replyDialog.edtComment.setText("");
                replyDialog.dismiss();
                isComment = true;
                edtComment.setText("");
                // Mention spans collected for this send are dropped so the next input starts
                // empty.
                userList.clear();
                replyDialog.rlImage.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String result) {
                // On failure the draft and image are kept so the user can try again.
                if (uploadingDialogReply != null) {
                    uploadingDialogReply.dismiss();
                }
                ToastUtils.showShort("请重新回复");
            }
        });
    }

    /**
     * Mention spans gathered by AtSomeOne for the current draft; cleared after a successful
     * comment or reply.
     */
    public List<UserMentionSpan> userList = new ArrayList<>();


    // @某人，插入到当前的输入框
    public void AtSomeOne(ChooseContactAdapter.Data uesr) {
        UserMentionSpan span = new UserMentionSpan(String.valueOf(uesr.getId()), uesr.getName());
        userList.add(span);
        // The dialog is shown before the span is applied so the user lands back in the field that
        // received it.
        if (isComment) {
            commentDialog.show();
            TextSpanHelper.applyCustomSpans(commentDialog.edtComment, span);
            TextSpanHelper.applyCustomSpans(edtComment, span);
        } else {
            replyDialog.show();
            TextSpanHelper.applyCustomSpans(replyDialog.edtComment, span);
            TextSpanHelper.applyCustomSpans(edtComment, span);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // An empty result list leaves imgPath and both previews as they were.
                if (localMedias.size() > 0) {
                    LocalMedia media = localMedias.get(0);
                    imgPath = media.getRealPath();
                    if (isComment) {
                        commentDialog.rlImage.setVisibility(View.VISIBLE);

                        // GIFs get a badge over the preview because the preview is loaded as a
                        // still image.
                        if (AppUtils.isGifUrl(media.getRealPath())) {
                            commentDialog.ivGif.setVisibility(View.VISIBLE);
                        } else {
                            commentDialog.ivGif.setVisibility(View.GONE);
                        }

                        ImageLoader.builder().into(commentDialog.iv1)
                                .setUrl(media.getRealPath())
                                .roundedCorners(DensityUtils.dp(4))
                                .setContext(mContext)
                                .build()
                                .loadBitmap();
                        commentDialog.show();
                    } else {
                        replyDialog.rlImage.setVisibility(View.VISIBLE);
                        if (AppUtils.isGifUrl(media.getRealPath())) {
                            replyDialog.ivGif.setVisibility(View.VISIBLE);
                        } else {
                            replyDialog.ivGif.setVisibility(View.GONE);
                        }

                        ImageLoader.builder().into(replyDialog.iv1)
                                .setUrl(media.getRealPath())
                                .roundedCorners(DensityUtils.dp(4))
                                .setContext(mContext)
                                .build()
                                .loadBitmap();
                        replyDialog.show();
                    }
                }
            } else {
                // After a cancelled pick the active dialog is shown again so the user returns to
                // the draft.
                if (isComment) {
                    commentDialog.show();
                } else {
                    replyDialog.show();
                }
            }
        }
    }

    long disTime;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stamps the shared click-debounce time as the screen is destroyed.
        disTime = System.currentTimeMillis();
    }

    @Override
    protected void initPresenter() {
        // The presenter must exist before initView, since the refresh, send and like handlers call
        // it.
        mPresenter = new DynamicPresenter();
        mPresenter.init(this, this, this);
    }

    /**
     * Builds the list header from the loaded post: author, follow button, delete, sort, images or
     * video, topic row, content, like and share. It then attaches the header and asks for the
     * first comment page; a null post is ignored and nothing is built.
     */
    @Override
    public void addDynamicView(DynamicV2Entity dynamicEntity) {
        if (dynamicEntity == null) {
            return;
        }
        this.dynamicEntity = dynamicEntity;
        //埋点
        track(entry, track_pos, String.valueOf(feed_id), dynamicEntity.write_time_str, dynamicEntity.user_info.name);
        // Inflated with the RecyclerView as parent for layout params but not attached, because
        // addHeaderView attaches it later.
        view = getLayoutInflater().inflate(R.layout.layout_dynimic_head, recycleView, false);
        conTopic = view.findViewById(R.id.con_topic);
        rlTopicParent = view.findViewById(R.id.rl_topic_parent);
        ivTopic = view.findViewById(R.id.iv_topic);
        tvTopicName = view.findViewById(R.id.tv_topic_name);
        tvDelete = view.findViewById(R.id.tv_delete);
        tvSortComment = view.findViewById(R.id.tv_sort_comment);
        tvName = view.findViewById(R.id.tv_name);
        tvTechoName = view.findViewById(R.id.tv_techo_name);
        imgGuanTecho = view.findViewById(R.id.img_v);
        tvTime = view.findViewById(R.id.tv_time);
        tvContent = view.findViewById(R.id.tv_content);
        gridRecycle = (MyGridView) view.findViewById(R.id.grid_recycle);
        tvNameCenter = view.findViewById(R.id.tv_name_1);
        cardView = view.findViewById(R.id.cardview);
        videoContainer = view.findViewById(R.id.rl_time);
        tvFirstTotalTime = view.findViewById(R.id.first_total_time);
        imgGuanHot = view.findViewById(R.id.img_guan_hot);
        tvCommentCountLine = view.findViewById(R.id.tv_all_comment);
        imgTouXiang = view.findViewById(R.id.img_touxiang);
        tvHowmuch = view.findViewById(R.id.tv_how_much);
        ivShare = view.findViewById(R.id.iv_share);
        //关注状态
        if (dynamicEntity.current_user_star) {
            tvToolSubscribe.setText("已关注");
            tvToolSubscribe.setTextColor(Color.parseColor("#FFA0A0A0"));
            Drawable drawable = mContext.getDrawable(R.mipmap.ic_add_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvToolSubscribe.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvToolSubscribe.setText("关注");
            tvToolSubscribe.setTextColor(Color.parseColor("#FF15C690"));
            Drawable drawable = mContext.getDrawable(R.mipmap.ic_add_green);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvToolSubscribe.setCompoundDrawables(drawable, null, null, null);
        }
        // The toggle sends the opposite of current_user_star; only a success flips the local flag
        // and the button style, while a failure shows the server message and leaves both
        // unchanged.
        tvToolSubscribe.setOnClickListener(v -> com.galtetra.httphelper.MineRetrofitHelper.star(DynamicNewActivity.this, dynamicEntity.user_id, !dynamicEntity.current_user_star, new com.galtetra.daddylabbaselibrary.http.Callback2<String>() {
            @Override
            public void onFail(String message) {
                ToastUtils.showLong(message);
            }

            @Override
            public void onSuccess(String message) {
                if (dynamicEntity.current_user_star) {
                    tvToolSubscribe.setText("关注");
                    dynamicEntity.current_user_star = false;
                    tvToolSubscribe.setTextColor(Color.parseColor("#FF15C690"));
                    Drawable drawable = mContext.getDrawable(R.mipmap.ic_add_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvToolSubscribe.setCompoundDrawables(drawable, null, null, null);
                } else {
                    dynamicEntity.current_user_star = true;
                    tvToolSubscribe.setText("已关注");
                    tvToolSubscribe.setTextColor(Color.parseColor("#FFA0A0A0"));
                    Drawable drawable = mContext.getDrawable(R.mipmap.ic_add_grey);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvToolSubscribe.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }));
        // Delete is offered only when current_user_flag is set on the post; the tap is debounced
        // and then confirmed before deleteDynamic runs.
        if (dynamicEntity.current_user_flag) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(v -> {
                // Shared 500 ms debounce: with the last stamp at 1000, a tap at 1300 is ignored
                // and restamps to 1300, so a tap at 1700 is ignored too; only a gap of more than
                // 500 ms gets through.
                if (System.currentTimeMillis() - DynamicNewActivity.this.disTime <= 500) {
                    DynamicNewActivity.this.disTime = System.currentTimeMillis();
                    return;
                }
                DynamicNewActivity.this.disTime = System.currentTimeMillis();
                DialogUtils.showSimpleConfirm(mContext, "确认要删除该动态吗？", () -> deleteDynamic(dynamicEntity.id));
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // Opens the hot/time sort popup, debounced with the same shared stamp as delete and share.
        tvSortComment.setOnClickListener(v -> {
            //选择排序标签
            if (System.currentTimeMillis() - DynamicNewActivity.this.disTime <= 500) {
                DynamicNewActivity.this.disTime = System.currentTimeMillis();
                return;
            }
            DynamicNewActivity.this.disTime = System.currentTimeMillis();
            showCommentTag();
        });
        // feed_data_type 0 is an image post shown in the grid, 1 is a video post shown in the
        // card; other values show neither.
        if (dynamicEntity.feed_data_type == 0) {
            gridRecycle.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            // An empty URL string hides the grid; otherwise the comma-separated URLs are split,
            // filtered and appended to stringList.
            if ("".equals(dynamicEntity.c_data_urls)) {
                gridRecycle.setVisibility(View.GONE);
            } else {
                gridRecycle.setAdapter(imageAdapter);
                String[] strings = dynamicEntity.c_data_urls.split(",");
                //过滤空
                stringList.addAll(Arrays.asList(AppUtils.removeEmptyStrings(strings)));
                imageAdapter.notifyDataSetChanged();
                gridRecycle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping an image opens the full-screen viewer over the whole list,
                        // starting at that position.
                        PhotoViewHelper.showPhotoList(stringList, gridRecycle, position, (AppCompatActivity) mContext);
                    }
                });
            }
        } else if (1 == dynamicEntity.feed_data_type) { //视频
            // Video post: a thumbnail view is inserted at index 0 of the card so it sits below the
            // card's other children, and the duration label is filled from video_info.du.
            ImageView thumb = new ImageView(this);
            view.findViewById(R.id.pl).setVisibility(View.VISIBLE);
            cardView.addView(thumb, 0);
            videoContainer.setVisibility(View.VISIBLE);
            gridRecycle.setVisibility(View.GONE);
            int h = dynamicEntity.video_info.h;
            int w = dynamicEntity.video_info.w;
            tvFirstTotalTime.setText(TextFormatter.formatDuration(dynamicEntity.video_info.du));
            ImageLoader.builder().setUrl(dynamicEntity.video_info.first_img)
                    .setContext(mContext)
                    .centerCrop()
                    .into(thumb)
                    .build()
                    .loadBitmap();
            LinearLayout.LayoutParams param;
            // Landscape or square video (h <= w) gets a full-width card 192dp tall, for example
            // 1920x1080; portrait video gets a fixed 212x303dp card.
            if (h <= w) {
                param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.height = DensityUtils.dp(192);
            } else {
                //适配高度
                param = new LinearLayout.LayoutParams(DensityUtils.dp(212), DensityUtils.dp(303));
            }
            param.leftMargin = DensityUtils.dp(12);
            param.rightMargin = DensityUtils.dp(12);
            param.topMargin = DensityUtils.dp(12);
            cardView.setLayoutParams(param);
            // Tapping the card plays c_data_urls with the recorded width and height.
            cardView.setOnClickListener(v -> {
                VideoViewHelper.getInstance().play(DynamicNewActivity.this,
                        dynamicEntity.c_data_urls, new int[]{dynamicEntity.video_info.w, dynamicEntity.video_info.h});
            });
        }
        tvToolName.setText(dynamicEntity.user_info.name);
        // Expert authors get the badge, expert title and side name; others get only the centred
        // name.
        if (dynamicEntity.user_info.expert != null && dynamicEntity.user_info.expert.is_expert) {
            imgGuanTecho.setVisibility(View.VISIBLE);
            tvTechoName.setVisibility(View.VISIBLE);
            tvNameCenter.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvTechoName.setText(dynamicEntity.user_info.expert.expert_name);
        } else {
            imgGuanTecho.setVisibility(View.GONE);
            tvTechoName.setVisibility(View.GONE);
            tvNameCenter.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        }
        if (dynamicEntity.user_info.is_official) {
            imgGuanHot.setVisibility(View.VISIBLE);
        } else {
            imgGuanHot.setVisibility(View.GONE);
        }
        // With no topic the row still shows, but as a prompt with a fixed "go look" label; with a
        // topic it shows the topic image, the topic name and a formatted participant count.
        if (TextUtils.isEmpty(dynamicEntity.topic_content)) {
            rlTopicParent.setVisibility(View.VISIBLE);
            conTopic.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            tvTopicName.setText("总有一个话题在等你");
            tvHowmuch.setText("去看看");
        } else {
            rlTopicParent.setVisibility(View.VISIBLE);
            conTopic.setVisibility(View.VISIBLE);
            ImageLoader.builder().into(ivTopic)
                    .setUrl(dynamicEntity.topic_list_img)
                    .roundedCorners(DensityUtils.dp(3))
                    .setContext(mContext)
                    .build()
                    .loadBitmap();
            if (dynamicEntity.current_user_topic_listen) {
                tvTopicName.setText(dynamicEntity.topic_content);
            } else {
                tvTopicName.setText(dynamicEntity.topic_content);
            }
            tvHowmuch.setText(TextFormatter.formatCount("" + dynamicEntity.topic_user_count) + "讨论");
        }
        // The topic link opens TopicDetailActivity with topic_id, also from the prompt row.
        tvHowmuch.setOnClickListener(v -> TopicDetailActivity.launch(dynamicEntity.topic_id));
        ImageLoader.builder().into(imgTouXiang).setUrl(dynamicEntity.user_info.avator).setContext(mContext).circleCrop(true).build().loadBitmap();
        // Official authors get the official logo resource id, as a string, as the toolbar avatar's
        // tag; others get none.
        ivToolAvatar.setAvatarTag(dynamicEntity.user_info.avator, dynamicEntity.user_info.is_official ? String.valueOf(R.mipmap.ic_guanlogo) : null);
        imgTouXiang.setOnClickListener(v -> UserInfoActivity.laucher(dynamicEntity.user_id));
        tvNameCenter.setText(dynamicEntity.user_info.name);
        tvName.setText(dynamicEntity.user_info.name);
        tvTime.setText(dynamicEntity.write_time_str);
        // Content is rendered with its mention array and link infos so mentions and links are
        // clickable; empty content hides the view.
        if (!TextUtils.isEmpty(dynamicEntity.content)) {
            TextSpanHelper.setLinkText(tvContent, dynamicEntity.content, dynamicEntity.user_array, dynamicEntity.link_infos);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        tvContent.setTextIsSelectable(true);
        //点赞
        if (dynamicEntity.like_num == 0) {
            tvLikeBottom.setText("喜欢");
        } else {
            tvLikeBottom.setText(TextFormatter.formatLikeCount("" + dynamicEntity.like_num));
        }
        // The like icon is set only when a TOKEN is in the persistent cache; the click handler
        // checks the TOKEN in the "GalteTra" prefs instead.
        if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
            if (dynamicEntity.current_user_like) {
                tvLikeBottom.setDrawableTop(R.mipmap.ic_home_liked);
            } else {
                tvLikeBottom.setDrawableTop(R.mipmap.ic_home_like);
            }
        }
        // Feed like toggle: logged-out users go to login; otherwise the click is tracked with the
        // intended new state and zan is called for "CMS_FEED". The icon, count and flag change
        // only inside a successful callback.
        tvLikeBottom.setOnClickListener(v -> {
            if ("".equals(PrefsHelper.getInstance(getApplicationContext(), "GalteTra").get("TOKEN", ""))) {
                AppRouter.navigatePreLoginDefault();//未登陆注册
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("cms_page_type", "详情页");
                map.put("cms_content_type", "动态");
                map.put("cms_content_id", dynamicEntity.id);
                map.put("cms_content_name", dynamicEntity.content);
                map.put("cms_publish_time", dynamicEntity.write_time_str);
                map.put("cms_author_name", dynamicEntity.user_info.name);
                map.put("cms_position_number", 0);
                map.put("cms_operation_type", !dynamicEntity.current_user_like);
                EventTracker.trackObjectMap(map, TrackEvents.cmsLikeClick);
                if (dynamicEntity.current_user_like) {
                    // 取消赞
                    mPresenter.zan(feed_id, "CMS_FEED", false, false, new Callback<String>() {
                        @Override
                        public void callBack(boolean res, String response) {
                            if (!res) {
                                return;
                            }
                            tvLikeBottom.setDrawableTop(R.mipmap.ic_home_like);
                            dynamicEntity.like_num--;
                            dynamicEntity.current_user_like = false;
                            tvLikeBottom.setText(TextFormatter.formatLikeCount("" + dynamicEntity.like_num));
                        }
                    });
                } else {
                    // 赞
                    mPresenter.zan(feed_id, "CMS_FEED", true, false, new Callback<String>() {
                        @Override
                        public void callBack(boolean res, String response) {
                            if (!res) {
                                return;
                            }
                            tvLikeBottom.setDrawableTop(R.mipmap.ic_home_liked);
                            dynamicEntity.like_num++;
                            dynamicEntity.current_user_like = true;
                            tvLikeBottom.setText(TextFormatter.formatLikeCount("" + dynamicEntity.like_num));
                        }
                    });
                }
            }
        });
        //分享
        tvShareBottom.setOnClickListener(v -> {
            if (System.currentTimeMillis() - DynamicNewActivity.this.disTime <= 500) {
                DynamicNewActivity.this.disTime = System.currentTimeMillis();
                return;
            }
            DynamicNewActivity.this.disTime = System.currentTimeMillis();
            String imgShare = "";
            if (dynamicEntity.feed_data_type == 0) {
                if (dynamicEntity.c_data_urls != null) {
                    String[] strings = dynamicEntity.c_data_urls.split(",");
                    if (strings.length > 0) {
                        imgShare = strings[0];
                    }
                }
            } else if (dynamicEntity.feed_data_type == 1) {
                if (dynamicEntity.video_info != null) {
                    imgShare = dynamicEntity.video_info.first_img;
                }
            }
            // Expert title and flag are passed only when expert info exists; otherwise an empty
            // title and false.
            ShareHelper.shareDynamic(mContext, dynamicEntity.id, dynamicEntity.content, imgShare, dynamicEntity.user_info.avator, dynamicEntity.user_info.name,
                    dynamicEntity.user_info.expert != null ? dynamicEntity.user_info.expert.expert_name : "", dynamicEntity.user_info.is_official, dynamicEntity.user_info.expert != null && dynamicEntity.user_info.expert.is_expert, dynamicEntity.user_id, new String[]{"详情页", "动态", dynamicEntity.user_info.name, "0"});
        });
        /**
         * concat header.
         */
        dynamicNewAdapter.addHeaderView(view);
        // 获取评论列表
        mPresenter.getCommentList(pageIndex, feed_id, commentTag);
    }

    /**
     * Receives one comment page. It sets totalCount from the server, the combined count from the
     * post, and commentIndex from the page size. It then adds the placeholder or the comments,
     * appends the marker row and the recommended feeds, and finally jumps to the comments if the
     * launch asked for it.
     */
    @Override
    public void addCommentView(DynamicCommentEntity.DataBean dynamicCommentEntity) {
        if (dynamicCommentEntity == null) {
            return;
        }
        totalCount = dynamicCommentEntity.total_count;
        // The combined count is taken from dynamicEntity.comment_num, which the add, reply and
        // delete paths keep in step.
        totalCountWithReply = dynamicEntity.comment_num;
        // Page size becomes commentIndex, which is also the data index of the marker row appended
        // below; with 10 comments the marker sits at index 10, which addComment relies on.
        commentIndex = dynamicCommentEntity.list.size();
        if (view != null) {
            tvCommentCountLine.setText("全部评论 ·" + totalCountWithReply);
            Log.e("DynamicCommentEntity", "" + pageIndex);
            // The placeholder is added only on page 1 and only once; the null check stops a second
            // copy.
            if (dynamicCommentEntity.total_count == 0 && noCommentcomment == null && pageIndex == 1) {
                noCommentcomment = new NoComment();
                tvCommentBottom.setText("评论");
                smartRefreshLayout.setEnableLoadMore(false);
                dynamicNewAdapter.addData(noCommentcomment);
            } else {
                if (dynamicCommentEntity.list.size() > 0) {
                    tvCommentBottom.setText("" + totalCountWithReply);
                    tvCommentCountLine.setText("全部评论 ·" + totalCountWithReply);
                    // Page 1 replaces the whole data list, so reloads after a reply or a sort
                    // change rebuild it rather than append to it; the header survives because it
                    // is not part of the data.
                    if (pageIndex == 1) {
                        dynamicNewAdapter.getData().clear();
                    }
                    if (noCommentcomment != null) {
                        dynamicNewAdapter.remove(noCommentcomment);
                    }
                    for (DynamicCommentEntity.DataBean.AllCommentListBean node : dynamicCommentEntity.list) {
                        dynamicNewAdapter.addData(node);
                    }
                }
            }
            //请求完评论列表 获取推荐列表
            DynamicV2Entity.RecommendFeedBean recommendFeedBean = new DynamicV2Entity.RecommendFeedBean();
            // Type -3 marks the row between comments and recommendations; getItemType maps it to
            // view type 6.
            recommendFeedBean.feed_data_type = -3;
            // More than 10 comments turns on the show-all link: 11 shows it, 10 does not.
            if (dynamicCommentEntity.total_count > 10) {
                recommendFeedBean.showAllComment = true;
            } else {
                recommendFeedBean.showAllComment = false;
            }
            if (dynamicEntity.recommend_feed != null && dynamicEntity.recommend_feed.size() > 0) {
                recommendFeedBean.showRecommand = true;
            } else {
                recommendFeedBean.showRecommand = false;
            }
            dynamicNewAdapter.addData(recommendFeedBean);
            if (dynamicEntity.recommend_feed != null && dynamicEntity.recommend_feed.size() > 0) {
                for (DynamicV2Entity.RecommendFeedBean recommendFeedBean1 : dynamicEntity.recommend_feed) {
                    dynamicNewAdapter.addData(recommendFeedBean1);
                }
            }
            dynamicNewAdapter.notifyDataSetChanged();
        }
        if (scrollToComment) {
            // Posted so the header has been laid out; mDy is set to the header height so the
            // scroll listener treats the view as past the 50dp threshold.
            recycleView.post(new Runnable() {
                @Override
                public void run() {
                    mDy = view.getMeasuredHeight();

                    toolbarTitle.setText("");
                    tvToolName.setVisibility(View.VISIBLE);
                    ivToolAvatar.setVisibility(View.VISIBLE);
                    tvToolSubscribe.setVisibility(View.VISIBLE);
                    if (CacheManager.getInstance().getPersistent("UID") != null && String.valueOf(dynamicEntity.user_id).equals(CacheManager.getInstance().getPersistent("UID"))) {
                        tvToolSubscribe.setVisibility(View.GONE);
                    } else {
                        tvToolSubscribe.setVisibility(View.VISIBLE);
                    }
                    // Adapter position 1 is the first item after the header; 166 is a pixel offset
                    // from the top.
                    linearLayoutManager.scrollToPositionWithOffset(1, 166);
                    // Cleared so later page loads do not jump again.
                    scrollToComment = false;
                }
            });


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any player and reports the stay time in whole seconds, truncated: 12,500 ms
        // becomes 12.
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
        if (dynamicEntity != null) {
            // Has-topic is true exactly when topic_content is non-empty.
            trackDynamicDetailsView(entry, track_pos, String.valueOf(feed_id), dynamicEntity.write_time_str, dynamicEntity.user_info.name, ((!TextUtils.isEmpty(dynamicEntity.topic_content)) ? true : false), dynamicEntity.topic_content, String.valueOf(dynamicEntity.topic_id), (int) ((System.currentTimeMillis() - stayTime) / 1000));
        }
    }

    @OnClick({R.id.edt_comment, R.id.iv_back2, R.id.iv_share, R.id.tv_tool_subscribe, R.id.tv_comment_bottom, R.id.iv_tool_avatar})
    @Optional
    public void onViewClicked(View view) {
        // Tapping the bottom input tracks the tap, then opens commentDialog or replyDialog
        // according to isComment, with the keyboard requested visible.
        if (view.getId() == R.id.edt_comment) {
            HashMap<String, Object> map1 = new HashMap<>();
            map1.put("cms_content_type", "动态");
            map1.put("cms_content_id", dynamicEntity.id);
            map1.put("cms_publish_time", dynamicEntity.write_time_str);
            map1.put("cms_author_name", dynamicEntity.user_info.name);
            EventTracker.trackObjectMap(map1, TrackEvents.cmsCommentBoxClick);
            if (isComment) {
                //这里是输入评论
                replyType = 4;
                Window window = commentDialog.getWindow();
                window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                commentDialog.show();
                isComment = true;
            } else {
                //这里是输入回复
                replyType = 3;
                Window window = replyDialog.getWindow();
                window.getAttributes();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                replyDialog.show();
                isComment = false;
            }
        }
        // The player is released before finishing so playback does not outlive the screen.
        if (view.getId() == R.id.iv_back2) {
            if (ijkVideoView != null) {
                ijkVideoView.release();
            }
            finish();
        }
        if (view.getId() == R.id.iv_share) {
            String imgShare = "";
            if (dynamicEntity.feed_data_type == 0) {
                if (dynamicEntity.c_data_urls != null) {
                    String[] strings = dynamicEntity.c_data_urls.split(",");
                    if (strings.length > 0) {
                        imgShare = strings[0];
                    }
                }
            } else if (dynamicEntity.feed_data_type == 1) {
                if (dynamicEntity.video_info != null) {
                    imgShare = dynamicEntity.video_info.first_img;
                }
            }
            ShareHelper.shareDynamic(mContext, dynamicEntity.id, dynamicEntity.content, imgShare, dynamicEntity.user_info.avator, dynamicEntity.user_info.name,
                    dynamicEntity.user_info.expert != null ? dynamicEntity.user_info.expert.expert_name : "", dynamicEntity.user_info.is_official, dynamicEntity.user_info.expert != null && dynamicEntity.user_info.expert.is_expert, dynamicEntity.user_id,
                    new String[]{"详情页", "动态", dynamicEntity.user_info.name, "0"});
        }
        if (view.getId() == R.id.tv_tool_subscribe) {
        }
        // Jumps to the comment area exactly as the scrollToComment launch does: the author bar is
        // shown, mDy is set to the header height, and the list scrolls to position 1 with a 166 px
        // offset.
        if (view.getId() == R.id.tv_comment_bottom) {
            mDy = this.view.getMeasuredHeight();

            toolbarTitle.setText("");
            tvToolName.setVisibility(View.VISIBLE);
            ivToolAvatar.setVisibility(View.VISIBLE);
            tvToolSubscribe.setVisibility(View.VISIBLE);
            if (CacheManager.getInstance().getPersistent("UID") != null && String.valueOf(dynamicEntity.user_id).equals(CacheManager.getInstance().getPersistent("UID"))) {
                tvToolSubscribe.setVisibility(View.GONE);
            } else {
                tvToolSubscribe.setVisibility(View.VISIBLE);
            }
            linearLayoutManager.scrollToPositionWithOffset(1, 166);
        }
        if (view.getId() == R.id.iv_tool_avatar) {
            UserInfoActivity.laucher(dynamicEntity.user_id);
        }
    }

    /**
     * Back first leaves full-screen video and is consumed; otherwise any player is released and
     * the default back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ijkVideoView != null && ijkVideoView.isFullScreen()) {
                ijkVideoView.stopFullScreen();
                return true;
            } else {
                if (ijkVideoView != null) {
                    ijkVideoView.release();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Assigned in initView, before addDynamicView hands it to the grid.
     */
    MyAdapter imageAdapter;


    /**
     * Adds a new top-level comment at index 0 and resets the comment draft, image and mentions.
     * The list keeps at most 10 comments above the marker row: below 10 it only prepends; at 10 it
     * also turns on the show-all link; past 10 it drops the comment at index 10 so the marker
     * stays at index 10.
     */
    @Override
    public void addComment(DynamicCommentEntity.DataBean.AllCommentListBean item) {
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
        commentIndex++;
        commentDialog.edtComment.setText("");
        commentDialog.rlImage.setVisibility(View.GONE);
        edtComment.setText("");
        isComment = true;
        userList.clear();
        imgPath = "";
        //总数的增加
        if (commentIndex < 10) {
            totalCount++;
            totalCountWithReply++;
            try {
                if (noCommentcomment != null) {
                    dynamicNewAdapter.remove(noCommentcomment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.showShort("评论成功");
            dynamicNewAdapter.addData(0, item);
            tvCommentCountLine.setText("全部评论 ." + totalCountWithReply);
            tvCommentBottom.setText("" + totalCountWithReply);
        } else if (commentIndex == 10) {
            //处理 高度 做出变动 当大于10的时候展示更多的按钮
            totalCount++;
            totalCountWithReply++;
            ToastUtils.showShort("评论成功");
            dynamicNewAdapter.addData(0, item);
            tvCommentCountLine.setText("全部评论 ." + totalCountWithReply);
            tvCommentBottom.setText("" + totalCountWithReply);
            DynamicV2Entity.RecommendFeedBean recommendFeedBean = (DynamicV2Entity.RecommendFeedBean) dynamicNewAdapter.getData().get(commentIndex);
            recommendFeedBean.showAllComment = true;
            dynamicNewAdapter.notifyDataSetChanged();
        } else {
            // Above 10 the index is held at 11. After the prepend there are 11 comments and the
            // marker at 11; removing index 10 leaves 10 comments with the marker back at 10.
            commentIndex = 11;
            totalCount++;
            totalCountWithReply++;
            ToastUtils.showShort("评论成功");
            dynamicNewAdapter.addData(0, item);
            dynamicNewAdapter.remove(10);
            tvCommentCountLine.setText("全部评论 ." + totalCountWithReply);
            tvCommentBottom.setText("" + totalCountWithReply);
            DynamicV2Entity.RecommendFeedBean recommendFeedBean = (DynamicV2Entity.RecommendFeedBean) dynamicNewAdapter.getData().get(10);
            recommendFeedBean.showAllComment = true;
            dynamicNewAdapter.notifyItemChanged(10);

        }
        // Keeps the post's count in step so later page loads read the same combined total.
        dynamicEntity.comment_num = totalCountWithReply;
    }

    //执行动画的方法
    public static void visibleAnimator(View view) {
        if (view != null) {
            int targetWidth = view.getWidth();
            // A width of 0 means the view is not laid out yet, so it is measured unconstrained to
            // get its natural width.
            if (targetWidth == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                targetWidth = view.getMeasuredWidth();
            }
            ValueAnimator anim = ValueAnimator.ofInt(targetWidth, 0);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
            anim.setDuration(500);
            anim.start();
        }
    }


    // 弹出选择框
    final void showCommentTag() {
        PopupWindow popupwindow = new PopupWindow();
        int[] lctuin = new int[2];
        tvSortComment.getLocationOnScreen(lctuin);
        // These offsets are computed before the size is set, while the popup's width and height
        // are still 0; a label 200 px wide and 60 tall gives x = 100 and y = -60.
        int x = Math.abs(popupwindow.getWidth() - tvSortComment.getWidth()) / 2;
        int y = -(popupwindow.getHeight() + tvSortComment.getHeight());

        View contentView;
        // A label more than 375 px down the screen gets the upward layout, shifted 350 px further
        // up; one nearer the top gets the downward layout, 50 px lower.
        if (lctuin[1] > 375) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.commentpopupview, null);
        } else {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.commentpopupviewdown, null);
        }
        popupwindow.setWidth(DensityUtils.dp(100));
        popupwindow.setHeight(DensityUtils.dp(105));
        popupwindow.setContentView(contentView);
        LinearLayout ll_bg = contentView.findViewById(R.id.ll_bg);

        LinearLayout ll_hot = contentView.findViewById(R.id.ll_hot);
        CheckBox cb_hot = contentView.findViewById(R.id.cb_hot);
        ImageView img_hot = contentView.findViewById(R.id.img_hot);

        LinearLayout ll_time = contentView.findViewById(R.id.ll_time);
        CheckBox cb_time = contentView.findViewById(R.id.cb_time);
        ImageView img_time = contentView.findViewById(R.id.img_time);


        popupwindow.setOutsideTouchable(true);
        // Dismissal restores full window alpha and sets the label from the hot checkbox, whichever
        // way the popup was closed.
        popupwindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1);
            //关闭pop后的逻辑
            if (cb_hot.isChecked()) {
                tvSortComment.setText("按热度");
            } else {
                tvSortComment.setText("按时间");
            }
        });

        //checkBox初始化
        if (commentTag.equals("hot")) {
            cb_hot.setChecked(true);
            img_hot.setVisibility(View.VISIBLE);
            cb_time.setChecked(false);
            img_time.setVisibility(View.GONE);
        } else {
            cb_hot.setChecked(false);
            img_hot.setVisibility(View.GONE);
            cb_time.setChecked(true);
            img_time.setVisibility(View.VISIBLE);
        }
        ll_hot.setOnClickListener(new DynamicNewActivityCommentTagClickListener(this, cb_hot, cb_time, img_time, img_hot, popupwindow));
        // Choosing time when it is already selected does nothing. Otherwise the tag, page and
        // checkmarks change, the data is cleared, the placeholder is forgotten, and page 1 is
        // requested before the popup closes.
        ll_time.setOnClickListener(v -> {
            if (cb_time.isChecked()) {
                //这间已经被选中了，什么也不做
            } else {
                //其他按钮
                commentTag = "time";
                pageIndex = 1;
                cb_hot.setChecked(false);
                cb_time.setChecked(true);
                img_time.setVisibility(View.VISIBLE);
                img_hot.setVisibility(View.GONE);
                //每次拿到数据重新刷新
                dynamicNewAdapter.getData().clear();
                // Set to null so that, if the new sort returns no comments, addCommentView may add
                // a fresh placeholder.
                noCommentcomment = null;
                mPresenter.getCommentList(pageIndex, feed_id, commentTag);
                //关闭
                popupwindow.dismiss();
            }
        });
        // The window is dimmed while the popup is open; the dismiss listener restores it.
        setBackgroundAlpha(0.5f);
        if (lctuin[1] > 375) {
            PopupWindowCompat.showAsDropDown(popupwindow, tvSortComment, x, y - 350, Gravity.START);
        } else {
            PopupWindowCompat.showAsDropDown(popupwindow, tvSortComment, x, y + 50, Gravity.BOTTOM);
        }
    }

    /**
     * Applies the hot sort the same way the time option applies time: nothing happens if hot is
     * already checked, otherwise the list is cleared and page 1 is reloaded before the popup
     * closes.
     */
    public void onHotOptionClicked(CheckBox cb_hot, CheckBox cb_time, ImageView img_time, ImageView img_hot, PopupWindow popupwindow, View v) {
        // 排序标签切换
        if (cb_hot.isChecked()) {
            //这间已经被选中了，什么也不做
        } else {
            commentTag = "hot";
            pageIndex = 1;
            cb_hot.setChecked(true);
            cb_time.setChecked(false);
            img_time.setVisibility(View.GONE);
            img_hot.setVisibility(View.VISIBLE);
            //每次拿到数据重新刷新
            dynamicNewAdapter.getData().clear();
            noCommentcomment = null;
            mPresenter.getCommentList(pageIndex, feed_id, commentTag);
            //关闭
            popupwindow.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 长按相应函数
     */
    private void longClick(DynamicCommentEntity.DataBean.AllCommentListBean item, int pos) {
        if (CacheManager.getInstance().getPersistent("UID") != null && CacheManager.getInstance().getPersistent("UID").equals(String.valueOf(item.user_id))) {
            //自己的评论可以删除
            String[] multiStrings = !TextUtils.isEmpty(item.content) ? new String[]{"复制", "删除"} : new String[]{"删除"};
            DialogUtils.showListDialog(mContext, multiStrings, selectString -> {
                switch (selectString) {
                    case "复制":
                        AppUtils.copyToClipboard(mContext, item.content.replace(Constants.markerPrefix, ""), "该段文字已复制到剪切板");
                        break;
                    case "删除":
                        // Deletion is confirmed first; DiscoveryApi.likeItem is then called with
                        // the comment id, and only a success removes the row at pos.
                        DialogUtils.showTitledConfirm(mContext, "确认要删除该评论吗？", "删除后该评论下面的回复也将一并删除且无法恢复", () -> {
                            DiscoveryApi.likeItem(mContext, item.id, (isSuccess, result) -> {
                                if (isSuccess) {
                                    delCommetNode(pos);
                                } else {
                                    ToastUtils.showLong(result);
                                }
                            });
                        });
                        break;
                }

            });
        } else {
            String[] multiStrings = !TextUtils.isEmpty(item.content) ? new String[]{"复制", "举报"} : new String[]{"举报"};
            DialogUtils.showListDialog(mContext, multiStrings, selectString -> {
                switch (selectString) {
                    case "复制":
                        AppUtils.copyToClipboard(mContext, item.content.replace(Constants.markerPrefix, ""), "该段文字已复制到剪切板");
                        break;
                    case "举报":
                        // Reporting passes the comment id with target type "CMS_COMMENT".
                        ShareUtils.reportShare(mContext, new ShareEntity(item.id + "", "CMS_COMMENT"));
                        break;
                }
            });
        }
    }

    //删除节点的方法
    private void delCommetNode(int pos) {
        int curlPos = pos;
        //找到当前点
        totalCountWithReply -= (1 + ((DynamicCommentEntity.DataBean.AllCommentListBean) dynamicNewAdapter.getData().get(curlPos)).reply_num);
        dynamicEntity.comment_num = totalCountWithReply;
        // The node is removed from the data list directly, so the full notify at the end is what
        // refreshes the view.
        dynamicNewAdapter.getData().remove(curlPos);
        commentIndex--;
        totalCount--;
        tvCommentCountLine.setText("全部评论 ·" + totalCountWithReply);
        if (totalCount == 0) {
            tvCommentBottom.setText("评论");
            if (noCommentcomment == null) {
                noCommentcomment = new NoComment();
            }
            dynamicNewAdapter.addData(0, noCommentcomment);
        } else {
            tvCommentBottom.setText("" + totalCountWithReply);
        }
        dynamicNewAdapter.notifyDataSetChanged();
    }

    //删除动态
    public void deleteDynamic(int id) {
        DynamicRetrofitHelper.deleteDynamic(mContext, id, (isSuccess, result) -> {
            if (isSuccess) {
                ToastUtils.showLong("删除动态成功");
                // 发送删除相关事件
                Rx2Bus.getInstance().post(new CountHolder(id));
                finish();
            } else {
                ToastUtils.showLong("删除动态失败");
            }
        });
    }

    /**
     * Grid adapter over the shared image URL list; positions match stringList, which the photo
     * viewer also uses.
     */
    private class MyAdapter extends BaseAdapter {
        private List<String> datas;

        public MyAdapter(List<String> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // A fresh view is inflated for every call; convertView is not reused.
            view = inflater.inflate(R.layout.item_image, viewGroup, false);
            ImageView iv = (ImageView) view.findViewById(R.id.image_store);
            ImageView ivTag = (ImageView) view.findViewById(R.id.iv_tag);
            if (AppUtils.isGifUrl(datas.get(i))) {
                //gifIcon
                ivTag.setVisibility(View.VISIBLE);
            } else {
                ivTag.setVisibility(View.GONE);
            }
            int screenWidth = DensityUtils.getScreenWidth(mContext);
            // Three square cells across the screen minus two 16dp margins and two 7dp gaps: a 1080
            // px screen at density 3 gives (1080 - 96 - 42) / 3 = 314 px.
            int itemWidth = (screenWidth - DensityUtils.dp(16) * 2 - DensityUtils.dp(7) * 2) / 3;
            ViewUtils.setSize(iv, itemWidth, itemWidth);
            ImageLoader.builder().into(iv)
                    .setOverrideSize(itemWidth, itemWidth)
                    .setUrl(datas.get(i))
                    .setContext(mContext)
                    .roundedCorners(DensityUtils.dp(5))
                    .build()
                    .loadBitmap();
            // Tapping a cell opens the viewer on the whole image list at this index.
            iv.setOnClickListener(v -> {
                PhotoViewHelper.showPhotoList(stringList, gridRecycle, i, (AppCompatActivity) mContext);
            });
            return view;
        }
    }

    /**
     * 根据Entity辅助类(ItemViewType)进行自动注册
     */
    public class DynamicNewAdapter extends BaseNodeAdapter implements com.chad.library.adapter.base.module.LoadMoreModule {

        public DynamicNewAdapter() {
            this.addNodeProvider(new CommentProvider());
            this.addNodeProvider(new NoCommentProvider());
            // These providers receive feed_id's value at construction time.
            this.addNodeProvider(new RecommendViewProvider(feed_id, 0));
            this.addNodeProvider(new RecommandDynamicTextProvider(feed_id));
            this.addNodeProvider(new RecommandDynamicVideoProvider(feed_id));
        }

        @Override
        protected int getItemType(List<? extends BaseNode> data, int position) {
            BaseNode entity = data.get(position);
            if (entity instanceof DynamicCommentEntity.DataBean.AllCommentListBean) {
                return 1;
            }
            if (entity instanceof DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) {
                return 2;
            }
            if (entity instanceof NoComment) {
                return 3;
            }
            if (entity instanceof DynamicV2Entity.RecommendFeedBean) {
                DynamicV2Entity.RecommendFeedBean recommendFeedBean = (DynamicV2Entity.RecommendFeedBean) entity;
                if (recommendFeedBean.feed_data_type == -3) {
                    return 6;
                }
                if (recommendFeedBean.feed_data_type == 0) {
                    return 5;
                }
                // Any other feed_data_type, such as 1 for video, falls through to type 4.
                return 4;
            }
            // -1 is returned for a node class not matched above.
            return -1;
        }
    }

    /**
     * Renders one reply inside a comment's inner list. Tapping its body or text opens a reply to
     * that reply's author under the same comment, the image opens the viewer, and the author area
     * opens the profile.
     */
    public class ReplyProvider extends BaseNodeProvider {

        public ReplyProvider() {
            this.addChildClickViewIds(R.id.rl_root, R.id.iv_content, R.id.ll_comment);

        }

        @Override
        public int getLayoutId() {
            return R.layout.item_reply_new;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode data) {
            // tv_content is registered during binding, so taps on the reply text also reach
            // onChildClick.
            this.addChildClickViewIds(R.id.tv_content);
            // Like state and count are reset before binding because rows are reused.
            helper.getView(R.id.tv_zan).setSelected(false);
            ((TextView) helper.getView(R.id.tv_zan)).setText("0");
            DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean entity = (DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) data;
            Glide.with(getContext()).load(entity.user_info.avator).into(((ImageView) helper.getView(R.id.roundhead)));
            StringBuilder stringBuilder = new StringBuilder();
            // When a reply names its target, the text is prefixed with the reply marker, the name
            // and a colon, and only that prefix is bolded: for name "A" the prefix is 4
            // characters, so characters 0 to 4 are bold.
            if (!"".equals(entity.reply_user_info.name)) {
                helper.setVisible(R.id.tv_content, true);
                stringBuilder.append("回复" + entity.reply_user_info.name + ":");
                int start = stringBuilder.length();
                stringBuilder.append(entity.content);
                TextSpanHelper.setLinkText(((TextView) helper.getView(R.id.tv_content)), new SpannableString(TextStyleUtils.boldText(stringBuilder.toString(), 0, start)), entity.getUser_array(), entity.link_infos);
            } else if (TextUtils.isEmpty(entity.reply_user_info.name) && TextUtils.isEmpty(entity.content)) {
                helper.setGone(R.id.tv_content, true);
            } else {
                helper.setVisible(R.id.tv_content, true);
                TextSpanHelper.setLinkText(((TextView) helper.getView(R.id.tv_content)), entity.content, entity.getUser_array(), entity.link_infos);
            }
            helper.setText(R.id.tv_zan, TextFormatter.formatLikeCount("" + entity.like_num));
            if (entity.current_user_flag) {
                helper.getView(R.id.tv_zuozhe).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_zuozhe).setVisibility(View.GONE);
            }
            //图片展示的逻辑
            if (TextUtils.isEmpty(entity.content_img)) {
                helper.getView(R.id.rl_img_content).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.rl_img_content).setVisibility(View.VISIBLE);
                ImageLoader.builder().into(((ImageView) helper.getView(R.id.iv_content)))
                        .setUrl(entity.content_img)
                        .setContext(mContext)
                        .roundedCorners(DensityUtils.dp(6))
                        .build()
                        .loadBitmap();
                if (AppUtils.isGifUrl(entity.content_img)) {
                    helper.setVisible(R.id.iv_gif, true);
                } else {
                    helper.setGone(R.id.iv_gif, true);
                }
            }
            if (entity.current_user_like) {
                helper.getView(R.id.tv_zan).setSelected(true);
            } else {
                helper.getView(R.id.tv_zan).setSelected(false);
            }
            // Reply like toggle, debounced with the shared stamp; logged-out users go to login and
            // the button is unselected. zan runs for "CMS_REPLY"… no, for "CMS_COMMENT_REPLY", and
            // only a success updates the entity's count and flag and the view.
            helper.getView(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (System.currentTimeMillis() - DynamicNewActivity.this.disTime <= 500) {
                        DynamicNewActivity.this.disTime = System.currentTimeMillis();
                        return;
                    }
                    DynamicNewActivity.this.disTime = System.currentTimeMillis();
                    if (("".equals(PrefsHelper.getInstance(getContext(), "GalteTra").get("TOKEN", "")))) {
                        AppRouter.navigatePreLoginDefault();//未登陆注册
                        ((TextView) helper.getView(R.id.tv_zan)).setSelected(false);
                    } else {
                        // The current state is taken from the button's selected flag, which
                        // binding set from current_user_like.
                        if (!helper.getView(R.id.tv_zan).isSelected()) {
                            // 赞
                            mPresenter.zan(entity.id, "CMS_COMMENT_REPLY", true, true, new Callback<String>() {
                                @Override
                                public void callBack(boolean res, String response) {
                                    if (!res) {
                                        return;
                                    }
                                    ((TextView) helper.getView(R.id.tv_zan)).setSelected(true);
                                    entity.like_num++;
                                    entity.current_user_like = true;
                                    ((TextView) helper.getView(R.id.tv_zan)).setText(TextFormatter.formatLikeCount("" + entity.like_num));
                                }
                            });
                        } else {
                            // 取消赞
                            mPresenter.zan(entity.id, "CMS_COMMENT_REPLY", false, true, new Callback<String>() {
                                @Override
                                public void callBack(boolean res, String response) {
                                    if (!res) {
                                        return;
                                    }
                                    ((TextView) helper.getView(R.id.tv_zan)).setSelected(false);
                                    entity.like_num--;
                                    entity.current_user_like = false;
                                    ((TextView) helper.getView(R.id.tv_zan)).setText(TextFormatter.formatLikeCount("" + entity.like_num));
                                }
                            });
                        }
                    }
                }
            });
            helper.setText(R.id.tv_time, entity.time_string);
            //用户展示逻辑
            if (entity.user_info.expert != null && entity.user_info.expert.is_expert) {
                helper.setGone(R.id.ll_not_expert, true);
                helper.setVisible(R.id.ll_expert, true);
                ((TextView) helper.getView(R.id.tv_name)).setText(entity.user_info.name);
                ((TextView) helper.getView(R.id.tv_techo_name)).setText(entity.user_info.expert.expert_name);
                if (entity.current_user_flag) {
                    helper.getView(R.id.tv_zuozhe_tech).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_zuozhe_tech).setVisibility(View.GONE);
                }
                helper.setVisible(R.id.img_v, true);
            } else {
                helper.setVisible(R.id.ll_not_expert, true);
                helper.setGone(R.id.ll_expert, true);
                ((TextView) helper.getView(R.id.tv_name_ceter)).setText(entity.user_info.name);
                if (entity.current_user_flag) {
                    helper.getView(R.id.tv_zuozhe).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_zuozhe).setVisibility(View.GONE);
                }
                helper.setGone(R.id.img_v, true);
            }
            if (entity.user_info.is_official) {
                helper.getView(R.id.img_guan_hot).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_guan_hot).setVisibility(View.GONE);
            }
            if (entity.is_jing) {
                helper.getView(R.id.img_jingxuan).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_jingxuan).setVisibility(View.GONE);
            }
        }

        @Override
        public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            super.onChildClick(helper, view, data, position);
            if (view.getId() == R.id.iv_content) {
                ArrayList<String> photoDatas = new ArrayList<>();
                photoDatas.add(((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) data).content_img);
                PhotoViewHelper.showPhotoList(photoDatas, ((ViewGroup) view.getParent()), 0, (AppCompatActivity) mContext);

            } else if (view.getId() == R.id.rl_root || view.getId() == R.id.tv_content) {
                //可以点击 回复,但是对某人的回复
                if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
                    AppRouter.navigatePreLoginDefault();//未登陆注册
                    return;
                }
                DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean itemTemp = (DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) data;
                replyType = 6;
                // Replying under a different comment than last time clears the draft and image;
                // staying under the same comment keeps them.
                if (commentId != itemTemp.comment_id) {
                    edtComment.setText("");
                    commentContent = SpannableString.valueOf("");
                    replyDialog.rlImage.setVisibility(View.GONE);
                }
                // For a reply to a reply, the target comment is the parent comment and the
                // addressee is the reply's author.
                commentId = itemTemp.comment_id;
                replyWho = itemTemp.user_id;
                replyDialog.edtComment.setHint("回复:" + itemTemp.user_info.name);
                showReplyDialog();
            } else if (view.getId() == R.id.ll_comment) {
                UserInfoActivity.laucher(((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) data).user_id);
            }
        }

        @Override
        public int getItemViewType() {
            return 2;
        }
    }

    /**
     * Inner list for one comment's replies; only reply nodes get a view type (2), matching
     * ReplyProvider.
     */
    public class ArticleNewInnerAdapter extends BaseNodeAdapter {
        public ArticleNewInnerAdapter() {
            this.addNodeProvider(new ReplyProvider());
        }

        @Override
        protected int getItemType(List<? extends BaseNode> list, int position) {
            BaseNode node = list.get(position);
            if (node instanceof DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) {
                return 2;
            }
            return -1;
        }
    }

    /**
     * Renders one top-level comment with its inner reply list, its like button and the
     * load-more-replies bar. Long press opens the copy/delete/report menu, and taps open a reply,
     * the image viewer or the author's profile.
     */
    public class CommentProvider extends BaseNodeProvider {
        public CommentProvider() {
            // Long press on the row, the image or the text all lead to the same menu.
            this.addChildLongClickViewIds(R.id.iv_content, R.id.tv_content);
            this.addChildClickViewIds(R.id.rl_root, R.id.iv_content, R.id.ll_comment, R.id.tv_content);
            this.addChildLongClickViewIds(R.id.rl_root);
        }


        @Override
        public boolean onChildLongClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            if (view.getId() == R.id.rl_root || view.getId() == R.id.iv_content || view.getId() == R.id.tv_content) {
                longClick((DynamicCommentEntity.DataBean.AllCommentListBean) data, position);
                return true;
            }
            return super.onChildLongClick(helper, view, data, position);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_comment_new;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode baseNode) {
            // Like state and count are reset before binding because rows are reused.
            DynamicCommentEntity.DataBean.AllCommentListBean entity = (DynamicCommentEntity.DataBean.AllCommentListBean) baseNode;
            ((TextView) helper.getView(R.id.tv_zan)).setSelected(false);
            ((TextView) helper.getView(R.id.tv_zan)).setText("0");
            Glide.with(getContext()).load(entity.user_info.avator).into(((ImageView) helper.getView(R.id.roundhead)));
            if (entity.is_top) {
                helper.setVisible(R.id.img_up, true);
            } else {
                helper.setGone(R.id.img_up, true);
            }
            if (TextUtils.isEmpty(entity.content)) {
                helper.setGone(R.id.tv_content, true);
            } else {
                helper.setVisible(R.id.tv_content, true);
                TextSpanHelper.setLinkText(((TextView) helper.getView(R.id.tv_content)), entity.content, entity.getUser_array(), entity.link_infos);
            }
            //图片展示逻辑
            if (TextUtils.isEmpty(entity.content_img)) {
                helper.getView(R.id.rl_img_content).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.rl_img_content).setVisibility(View.VISIBLE);
                ImageLoader.builder().into(((ImageView) helper.getView(R.id.iv_content)))
                        .setUrl(entity.content_img)
                        .setContext(mContext)
                        .roundedCorners(DensityUtils.dp(6))
                        .build()
                        .loadBitmap();
                if (AppUtils.isGifUrl(entity.content_img)) {
                    helper.setVisible(R.id.iv_gif, true);
                } else {
                    helper.setGone(R.id.iv_gif, true);
                }
            }
            //是否点赞的逻辑
            if (entity.current_user_like) {
                ((TextView) helper.getView(R.id.tv_zan)).setSelected(true);
            } else {
                ((TextView) helper.getView(R.id.tv_zan)).setSelected(false);
            }
            //用户展示默认隐藏
            if (entity.user_info.expert != null && entity.user_info.expert.is_expert) {
                helper.setGone(R.id.ll_not_expert, true);
                helper.setVisible(R.id.ll_expert, true);
                ((TextView) helper.getView(R.id.tv_name)).setText(entity.user_info.name);
                ((TextView) helper.getView(R.id.tv_techo_name)).setText(entity.user_info.expert.expert_name);
                if (entity.current_user_flag) {
                    helper.getView(R.id.tv_zuozhe_tech).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_zuozhe_tech).setVisibility(View.GONE);
                }
                helper.setVisible(R.id.img_v, true);
            } else {
                helper.setVisible(R.id.ll_not_expert, true);
                helper.setGone(R.id.ll_expert, true);
                ((TextView) helper.getView(R.id.tv_name_ceter)).setText(entity.user_info.name);
                if (entity.current_user_flag) {
                    helper.getView(R.id.tv_zuozhe).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_zuozhe).setVisibility(View.GONE);
                }
                helper.setGone(R.id.img_v, true);
            }
            if (entity.like_num >= 10000) {
                ((TextView) helper.getView(R.id.tv_zan)).setText(TextFormatter.formatLikeCount("" + entity.like_num));
            } else {
                ((TextView) helper.getView(R.id.tv_zan)).setText(TextFormatter.formatLikeCount("" + entity.like_num));
            }
            // Comment like toggle: logged-out users go to login; otherwise the click is tracked
            // with the comment's adapter position and intended state, then zan is called for
            // "CMS_COMMENT", with the view and count updated only on success.
            helper.getView(R.id.tv_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (("".equals(PrefsHelper.getInstance(getContext(), "GalteTra").get("TOKEN", "")))) {
                        AppRouter.navigatePreLoginDefault();//未登陆注册
                        ((TextView) helper.getView(R.id.tv_zan)).setSelected(false);
                    } else {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("cms_page_type", "详情页");
                        map.put("cms_content_type", "评论");
                        map.put("cms_content_id", entity.id);
                        map.put("cms_content_name", entity.content);
                        map.put("cms_publish_time", entity.create_time);
                        map.put("cms_author_name", entity.user_info.name);
                        map.put("cms_position_number", getAdapter().getItemPosition(entity));
                        map.put("cms_operation_type", !helper.getView(R.id.tv_zan).isSelected());
                        EventTracker.trackObjectMap(map, TrackEvents.cmsLikeClick);
                        if (!helper.getView(R.id.tv_zan).isSelected()) {
                            mPresenter.zan(entity.id, "CMS_COMMENT", true, true, new Callback<String>() {
                                @Override
                                public void callBack(boolean res, String response) {
                                    if (!res) {
                                        return;
                                    }
                                    ((TextView) helper.getView(R.id.tv_zan)).setSelected(true);
                                    entity.like_num += 1;
                                    ((TextView) helper.getView(R.id.tv_zan)).setText(TextFormatter.formatLikeCount("" + entity.like_num));
                                }
                            });
                        } else {
                            if (helper.getView(R.id.tv_zan).isSelected()) {
                                // 取消赞
                                mPresenter.zan(entity.id, "CMS_COMMENT", false, true, new Callback<String>() {
                                    @Override
                                    public void callBack(boolean res, String response) {
                                        if (!res) {
                                            return;
                                        }
                                        ((TextView) helper.getView(R.id.tv_zan)).setSelected(false);
                                        entity.like_num--;
                                        ((TextView) helper.getView(R.id.tv_zan)).setText(TextFormatter.formatLikeCount("" + entity.like_num));
                                    }
                                });
                            }
                        }
                    }
                }
            });
            // A new inner adapter is built on every bind and filled with the replies the comment
            // carries.
            ArticleNewInnerAdapter adapter = new ArticleNewInnerAdapter();
            adapter.addData(entity.replys);
            adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes the parent comment's position in the outer adapter, the reply, its
                    // inner index and the inner adapter, so a delete can update both levels;
                    // returning false does not consume the event.
                    longReplyClick(dynamicNewAdapter.getItemPosition(baseNode), ((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) adapter.getData().get(position)), position, ((ArticleNewInnerAdapter) adapter));
                    return false;
                }
            });
            // The load-more bar appears only above 3 replies, and its label changes when fewer
            // replies are loaded than reply_num: 5 replies with 3 loaded shows the bar with that
            // label.
            if (entity.reply_num <= 3) {
                helper.getView(R.id.ll_reply).setVisibility(View.GONE);
            }

            if (entity.reply_num > 3) {
                helper.getView(R.id.ll_reply).setVisibility(View.VISIBLE);
                if (entity.replys.size() < entity.reply_num) {
                    helper.setText(R.id.loadMore, "查看全部回复");
                }
            }

            ((RecyclerView) helper.getView(R.id.listView)).setAdapter(adapter);
            ((RecyclerView) helper.getView(R.id.listView)).setLayoutManager(new LinearLayoutManager(getContext()));
            ((RelativeLayout) helper.getView(R.id.ll_reply)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - DynamicNewActivity.this.disTime <= 500) {
                        DynamicNewActivity.this.disTime = System.currentTimeMillis();
                        return;
                    }
                    DynamicNewActivity.this.disTime = System.currentTimeMillis();
                    // 加载更多回复
                    helper.getView(R.id.loadMore).setVisibility(View.GONE);
                    helper.getView(R.id.progressbar).setVisibility(View.VISIBLE);
                    // Pages hold 10 replies from the first: ask the page of the first reply not shown
                    // and append its replies from there.
                    int shown = adapter.getData().size();
                    DynamicRetrofitHelper.getCommentReplies(getContext(), shown / 10 + 1, entity.id, "time", (isSuccess, result) -> {
                        helper.getView(R.id.progressbar).setVisibility(View.GONE);
                        // With 3 replies shown, page 1 is fetched and its first 3 skipped; with 13
                        // shown, page 2 is fetched and its first 3 skipped. A page with nothing
                        // new shows the button again.
                        if (result != null && result.list.size() > shown % 10) {
                            adapter.addData(result.list.subList(shown % 10, result.list.size()));
                            // Once the loaded count reaches total_count the whole bar is hidden.
                            if (adapter.getData().size() < result.total_count) {
                                helper.getView(R.id.loadMore).setVisibility(View.VISIBLE);
                            } else {
                                helper.getView(R.id.ll_reply).setVisibility(View.GONE);
                            }
                        } else {
                            helper.getView(R.id.loadMore).setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
            ((TextView) helper.getView(R.id.tv_time)).setText(entity.time_string);
            if (entity.is_jing) {
                helper.getView(R.id.img_jingxuan).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_jingxuan).setVisibility(View.GONE);
            }
            if (entity.user_info.is_official) {
                helper.getView(R.id.img_guan_hot).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.img_guan_hot).setVisibility(View.GONE);
            }
        }

        @Override
        public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            super.onChildClick(helper, view, data, position);
            if (view.getId() == R.id.iv_content) {
                ArrayList<String> photoDatas = new ArrayList<>();
                photoDatas.add(((DynamicCommentEntity.DataBean.AllCommentListBean) data).content_img);
                PhotoViewHelper.showPhotoList(photoDatas, ((ViewGroup) view.getParent()), 0, (AppCompatActivity) mContext);
            } else if (view.getId() == R.id.ll_comment) {
                UserInfoActivity.laucher(((DynamicCommentEntity.DataBean.AllCommentListBean) data).user_id);
            } else if (view.getId() == R.id.rl_root || view.getId() == R.id.tv_content) {
                //点击弹框,这里的点击不包含子控件的点击
                if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
                    AppRouter.navigatePreLoginDefault();//未登陆注册
                    return;
                }
                DynamicCommentEntity.DataBean.AllCommentListBean itemTemp = (DynamicCommentEntity.DataBean.AllCommentListBean) data;
                replyType = 5;
                // Switching to a different comment clears the draft and image; the same comment
                // keeps them.
                if (commentId != itemTemp.id) {
                    edtComment.setText("");
                    commentContent = SpannableString.valueOf("");
                    replyDialog.rlImage.setVisibility(View.GONE);
                }
                commentId = itemTemp.id;
                replyWho = itemTemp.user_id;
                replyDialog.edtComment.setHint("回复" + itemTemp.user_info.name + ":");
                showReplyDialog();

            }
        }

        //长按
        private void longReplyClick(int commentPos, DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean item, int pos, ArticleNewInnerAdapter adapter) {
            if (CacheManager.getInstance().getPersistent("UID") != null && CacheManager.getInstance().getPersistent("UID").equals(String.valueOf(item.user_id))) {
                //自己的评论可以删除
                String[] multiStrings = !TextUtils.isEmpty(item.content) ? new String[]{"复制", "删除"} : new String[]{"删除"};
                DialogUtils.showListDialog(getContext(), multiStrings, selectString -> {
                    switch (selectString) {
                        case "复制":
                            AppUtils.copyToClipboard(getContext(), item.content.replace(Constants.markerPrefix, ""), "该段文字已复制到剪切板");
                            break;
                        case "删除":
                            DialogUtils.showSimpleConfirm(getContext(), "确认要删除该回复吗？", () -> {
                                DiscoveryApi.unlikeItem(getContext(), item.id, (isSuccess, result) -> {
                                    if (isSuccess) {
                                        delReplyNode(commentPos, pos, adapter);
                                    } else {
                                        ToastUtils.showLong(result);
                                    }
                                });
                            });
                            break;
                    }

                });
            } else {
                String[] multiStrings = !TextUtils.isEmpty(item.content) ? new String[]{"复制", "举报"} : new String[]{"举报"};
                DialogUtils.showListDialog(getContext(), multiStrings, selectString -> {
                    switch (selectString) {
                        case "复制":
                            AppUtils.copyToClipboard(getContext(), item.content.replace(Constants.markerPrefix, ""), "该段文字已复制到剪切板");
                            break;
                        case "举报":
                            ShareUtils.reportShare(getContext(), new ShareEntity(item.id + "", "CMS_COMMENT"));
                            break;
                    }
                });
            }
        }

        /**
         * Takes one from the parent's reply_num, if the outer item at commentPos is a comment, and
         * one from the combined count. It refreshes both count labels, then removes the reply from
         * the inner adapter at its index.
         */
        private void delReplyNode(int commentPos, int pos, ArticleNewInnerAdapter adapter) {
            //找到当前点
            if (dynamicNewAdapter.getItem(commentPos) instanceof DynamicCommentEntity.DataBean.AllCommentListBean)
                ((DynamicCommentEntity.DataBean.AllCommentListBean) dynamicNewAdapter.getItem(commentPos)).reply_num -= 1;
            totalCountWithReply--;
            dynamicEntity.comment_num = totalCountWithReply;
            tvCommentCountLine.setText("全部评论 ·" + totalCountWithReply);
            tvCommentBottom.setText("" + totalCountWithReply);
            adapter.getData().remove(pos);
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType() {
            return 1;
        }
    }

    /**
     * Opens replyDialog with the keyboard requested visible and switches to reply mode, so
     * mentions and picked images go to it.
     */
    private void showReplyDialog() {
        Window window = replyDialog.getWindow();
        window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        replyDialog.show();
        isComment = false;
    }

    /**
     * Sends the detail-view event with the entry route, list position, post id, publish time,
     * author, topic fields and the stay time in seconds.
     */
    public static void trackDynamicDetailsView(String cms_income_way, int pos, String cms_dynamic_id, String cms_publish_time, String cms_author_name, boolean cms_has_topics, String cms_belong_topic_name, String cms_belong_topic_id, int staTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cms_income_way", cms_income_way);
        map.put("cms_position_number", pos);
        map.put("cms_dynamic_id", cms_dynamic_id);
        map.put("cms_publish_time", cms_publish_time);
        map.put("cms_author_name", cms_author_name);
        map.put("cms_has_topics", cms_has_topics);
        map.put("cms_belong_topic_name", cms_belong_topic_name);
        map.put("cms_belong_topic_id", cms_belong_topic_id);
        map.put("cms_stay_time", staTime);
        EventTracker.trackObjectMap(map, TrackEvents.cmsDynamicDetailsView);
    }

    /**
     * Sends the post-opened event; addDynamicView passes the launch entry as the page type.
     */
    public static void track(String cms_page_type, int pos, String cms_dynamic_id, String cms_publish_time, String cms_author_name) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cms_page_type", cms_page_type);
        map.put("cms_position_number", pos);
        map.put("cms_dynamic_id", cms_dynamic_id);
        map.put("cms_publish_time", cms_publish_time);
        map.put("cms_author_name", cms_author_name);
        EventTracker.trackObjectMap(map, TrackEvents.cmsDynamicClick);
    }
}
