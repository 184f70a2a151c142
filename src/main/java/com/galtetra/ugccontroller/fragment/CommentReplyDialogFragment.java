/*
 * Shows one comment and its replies in a full-screen dialog that slides in from the bottom or,
 * when fromRight is set, from the right. show stores a clone of the comment as commentNode and
 * sets commentId. Showing the dialog runs onCreateDialog, which binds the views and calls
 * initView; initView creates the adapter and loads page 1. Page 1 puts commentNode at position 0
 * with the replies after it, and later pages are appended by the load-more module. Like events
 * from Rx2Bus update matching rows in place, the input bar posts a reply that is inserted directly
 * under the header comment, and the sort popup switches between "hot" and "time" and reloads from
 * page 1.
 */
package com.galtetra.ugccontroller.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetra.app.R;
import com.galtetra.data.holder.CommentLikeEvent;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.fragment.BaseDialogFragment;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcview.ugcadapter.CommentAllAdapter;
import com.galtetra.ugcview.ugcadapter.CommentAllAdapter.MyNode;
import com.galtetra.view.InputDialogFragment;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommentReplyDialogFragment extends BaseDialogFragment {


    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.biv_close)
    BigAreaImageView mIvClose;
    @BindView(R.id.td_title)
    TextDrawable mTvTitle;
    @BindView(R.id.tv_sort)
    TextDrawable mTvSort;

    @BindView(R.id.img_touxiang_comment)
    ImageView avatar;
    @BindView(R.id.edt_comment)
    TextView mTvComment;

    protected CommentAllAdapter mAdapter;

    /**
     * The page getData asks for next; every successful response increments it.
     */
    private int pageIndex = 1;
    private int totalCount;
    /**
     * 评论类型
     */
    private int type;

    /**
     * 评论ID
     */
    protected int commentId;

    /**
     * The header row: a clone of the node given to show, with its divider on and its children
     * replaced by an empty list. It is kept at adapter position 0.
     */
    protected MyNode commentNode;
    /**
     * Either "hot" or "time"; it is sent with every reply request and decides which option the
     * sort popup shows as checked.
     */
    private String sort = "hot";
    private boolean fromRight;
    protected String TAG = getClass().getSimpleName();


    public static CommentReplyDialogFragment getInstance() {
        return new CommentReplyDialogFragment();
    }

    public void replySuccess(boolean option) {

    }

    /**
     * The views are bound before initView because initView uses them. getThemeAnim is called after
     * initView, so its close icon replaces the one initView set. The window is stretched to full
     * width and height and anchored at the bottom.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_all_comment, null);
        ButterKnife.bind(this, view);
        initView();
        mTvTitle.setText("全部回复");
        Dialog dialog = new Dialog(getActivity(), getThemeAnim(fromRight)[0]);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(getThemeAnim(fromRight)[1]);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }


    /**
     * Returns {dialog theme, window animation}: index 0 goes to the Dialog constructor and index 1
     * to setWindowAnimations. It also swaps the close button to a close icon for the bottom style
     * or a back arrow for the right style.
     */
    private int[] getThemeAnim(boolean fromRight) {
        int style;
        int anim;
        if (!fromRight) {
            style = R.style.super_dialog;
            anim = R.style.super_dialog_from_bottom_anim;
            mIvClose.setDrawable(getContext().getDrawable(R.mipmap.ic_close_new));
        } else {
            style = R.style.super_dialog_second_class;
            anim = R.style.super_dialog_from_right_anim;
            mIvClose.setDrawable(getResources().getDrawable(R.drawable.ic_back_grey_line));
        }
        return new int[]{style, anim};
    }

    public void initView() {
        mIvClose.setDrawable(getResources().getDrawable(R.drawable.ic_back_grey_line));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter per view creation, so each dialog starts with no rows; the adapter also
        // gets a reference back to this fragment.
        mRecyclerView.setAdapter(mAdapter = new CommentAllAdapter(type, 1));
        mAdapter.setReplyDialogFragment(this);
        pageIndex = 1;
        getData();
        initLoadMore();
        // Shows the signed-in user's avatar beside the input bar, read from the persisted user
        // info cache; nothing loads when no info is cached.
        UserUgcEntity.DataBean infoBean = CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class);
        if (infoBean != null) {
            ImageLoader.builder().into(avatar).setUrl(infoBean.avatar).circleCrop(true).setContext(getContext()).build().loadBitmap();
        }

        initRxBus();
        mTvSort.setVisibility(View.GONE);
    }

    private void initRxBus() {
        // Handles only likes on comments or replies. The loop stops at the first row whose id
        // matches, moves its count by one and sets its liked flag; for example, a like on a row
        // showing 5 sets 6, and an unlike sets 4.
        addDisposable(Rx2Bus.getInstance().toObservable(CommentLikeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            if ("CMS_COMMENT".equals(event.getSourceType()) || "CMS_REPLY".equals(event.getSourceType())) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (((MyNode) mAdapter.getData().get(i)).getId() == event.getId()) {
                        int num = ((MyNode) mAdapter.getData().get(i)).getLikeNum();
                        ((MyNode) mAdapter.getData().get(i)).setLikeNum(event.isLiked() ? num + 1 : num - 1);
                        ((MyNode) mAdapter.getData().get(i)).setLiked(event.isLiked());
                        // getViewByPosition gives null for a row that is off screen; in that case
                        // only the data changes, and the row shows it when bound again.
                        TextView tv = (TextView) mAdapter.getViewByPosition(i, R.id.tv_zan);
                        if (tv != null) {
                            tv.setText(TextFormatter.formatLikeCount(String.valueOf(((MyNode) mAdapter.getData().get(i)).getLikeNum())));
                            tv.setSelected(event.isLiked());
                        }
                        return;
                    }
                }
            }
        }));
    }


    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData());
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    private void getData() {
        DynamicRetrofitHelper.getCommentReplies(getContext(), pageIndex, commentId, sort, (success, data) -> {
            if (success && data != null) {
                // A first page replaces everything with just the header node before the replies
                // are added; totalCount is taken only from page 1.
                if (pageIndex == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.getData().add(commentNode);
                    totalCount=data.total_count;
                }
                mAdapter.addData(MyNode.transformData2(data.list));

                if (data.is_last_page) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // Advances even on the last page, where loadMoreEnd has already stopped further
                // load-more calls.
                pageIndex++;
            } else {
                // A failed first load on an empty adapter still shows the header comment alone. A
                // failed reload leaves the old rows in place.
                if (pageIndex == 1 && mAdapter.getData().isEmpty()) {
                    mAdapter.addData(commentNode);
                }
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

        });
    }

    @OnClick({R.id.biv_close,R.id.edt_comment,R.id.tv_sort})
    public void viewClicked(View view) {
        if (view.getId() == R.id.biv_close) {

            dismiss();
        } else if (view.getId() == R.id.edt_comment) {
            // Opens the reply input aimed at the header comment's author; commentNode must have
            // been set by show.
            InputDialogFragment.getInstance().showReply((AppCompatActivity) getContext(), type, commentId, commentNode.getUserId(),
                    commentNode.getName(), (success, object) -> {
                        if (success && object instanceof DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) {
                            MyNode node = MyNode.transform((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) object);
                            node.setType(MyNode.TYPE_FIRST_COMMENT);
                            // A posted reply goes to position 1, right under the header. The
                            // scroll is posted so it runs after the insert is laid out.
                            mAdapter.getData().add(1, node);
                            mAdapter.notifyItemInserted(1);

                            mRecyclerView.post(() -> mRecyclerView.scrollToPosition(0));
                        }
                    });
        } else if (view.getId() == R.id.tv_sort) {
            showChoosePop(getContext(), (TextView) view);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Converts the entity to a node and shows it with the current fromRight value, which is false
     * unless set earlier.
     */
    public void show(AppCompatActivity activity, DynamicCommentEntity.DataBean.AllCommentListBean listBean) {
        MyNode myNode = MyNode.transform(listBean);
        show(activity, myNode);
    }

    protected void refreshData() {
        pageIndex = 1;
        getData();
    }

    /**
     * Works on a clone so the divider and cleared children do not change the caller's node. The
     * timestamp in the tag gives each showing its own fragment tag.
     */
    public void show(AppCompatActivity activity, MyNode node,boolean fromRight) {
        if (node != null) {
            commentNode = (MyNode) node.clone();
            commentNode.setShowDivider(true);
            commentNode.setChildNode(new ArrayList<>());
        }
        commentId = node.getId();
        this.fromRight=fromRight;
        show(activity.getSupportFragmentManager(), TAG + System.currentTimeMillis());
    }

    public void show(AppCompatActivity activity, MyNode node) {
        show(activity,node,fromRight);
    }

    /**
     * Builds a 100×105dp popup with "hot" and "time" options whose checked state and tick icon
     * mirror sort; tapping outside closes it.
     */
    private void showChoosePop(Context context, TextView tv) {
        PopupWindow pop = new PopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.commentpopupview, null);
        pop.setWidth(DensityUtils.dp2px(100));
        pop.setHeight(DensityUtils.dp2px(105));
        pop.setContentView(view);

        LinearLayout llHot = view.findViewById(R.id.ll_hot);
        CheckBox hot = view.findViewById(R.id.cb_hot);
        ImageView imgHot = view.findViewById(R.id.img_hot);
        LinearLayout llTime = view.findViewById(R.id.ll_time);
        CheckBox time = view.findViewById(R.id.cb_time);
        ImageView imgTime = view.findViewById(R.id.img_time);
        pop.setOutsideTouchable(true);

        if (sort.equals("hot")) {
            hot.setChecked(true);
            imgHot.setVisibility(View.VISIBLE);
            time.setChecked(false);
            imgTime.setVisibility(View.GONE);
        } else {
            hot.setChecked(false);
            imgHot.setVisibility(View.GONE);
            time.setChecked(true);
            imgTime.setVisibility(View.VISIBLE);
        }

        llHot.setOnClickListener(v -> {
            // Picking the option already in use returns without reloading.
            if (hot.isChecked()) return;
            sort = "hot";
            mTvSort.setText("按热度");
            pageIndex = 1;
            hot.setChecked(true);
            time.setChecked(false);
            imgTime.setVisibility(View.GONE);
            imgHot.setVisibility(View.VISIBLE);
            refreshData();
            pop.dismiss();
        });
        llTime.setOnClickListener(v -> {
            if (time.isChecked()) return;
            sort = "time";
            mTvSort.setText("按时间");
            pageIndex = 1;
            hot.setChecked(false);
            time.setChecked(true);
            imgTime.setVisibility(View.VISIBLE);
            imgHot.setVisibility(View.GONE);
            refreshData();
            pop.dismiss();
        });

        int[] loc = new int[2];
        tv.getLocationOnScreen(loc);
        // x centres the popup over the label, for example (60dp − 100dp) / 2 = -20dp. y lifts it by
        // its own height plus the label height so it opens above the label.
        PopupWindowCompat.showAsDropDown(pop, tv, (tv.getWidth() - pop.getWidth()) / 2, -(pop.getHeight() + tv.getHeight()), Gravity.START);
    }
}
