/*
 * Shows a full-height bottom dialog listing comments on one target, loaded 20 per page and sorted
 * by "hot" or "time". show stores targetId and type before the fragment manager creates the
 * dialog. onCreateDialog then builds the adapter, subscribes to the event bus and loads page 1
 * through getData. Later pages come from load-more, and a sort change in the popup reloads from
 * page 1. Like events update the count and liked state of the matching node, and IntPairHolder
 * events delete reply nodes by id. A comment posted through the input dialog is inserted at the
 * top without a reload.
 */
package com.galtetra.ugccontroller.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.galtetra.data.holder.IntPairHolder;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.fragment.BaseDialogFragment;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcview.ugcadapter.CommentAllAdapter;
import com.galtetra.view.InputDialogFragment;
import com.wanglu.photoviewerlibrary.TextDrawable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommentAllDialogFragment extends BaseDialogFragment {
    /**
     * Tag prefix; show appends the current time so each showing gets a distinct fragment tag.
     */
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.td_title)
    TextDrawable mTvTitle;
    @BindView(R.id.biv_close)
    BigAreaImageView mIvClose;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.img_touxiang_comment)
    ImageView avatar;
    @BindView(R.id.edt_comment)
    TextView mTvComment;

    private CommentAllAdapter mAdapter;
    private int pageIndex = 1;
    private int totalCount;
    /**
     * True from show until onDismiss; callers read it through isShowing.
     */
    private boolean showing;
    /**
     * Sent with every request; the sort popup switches it between "hot" and "time".
     */
    private String sort = "hot";
    /**
     * Both start at 0 and must be set by show before onCreateDialog, which passes type to the
     * adapter and both values to the first request.
     */
    private int type ,targetId;

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * Returns a fresh fragment on every call.
     */
    public static CommentAllDialogFragment getInstance() {
        return new CommentAllDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.super_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_all_comment, null);
        // Binding must happen before the fields below are used, since they are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created once per dialog with the type given to show; a later show with
        // another type needs a new dialog.
        mAdapter = new CommentAllAdapter(type,0);
        mRecyclerView.setAdapter(mAdapter);
        initLoadMore();
        mTvTitle.setText("全部评论");
        // The avatar loads only when cached user info exists; otherwise the view keeps its layout
        // default.
        UserUgcEntity.DataBean bean = CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class);
        if (bean != null) {
            ImageLoader.builder().into(avatar).setUrl(bean.avatar).circleCrop(true).setContext(getContext()).build().loadBitmap();
        }
        initRxBus();

        // Each new dialog starts from page 1, so its first successful response clears any old
        // nodes.
        pageIndex = 1;
        getData();

        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.super_dialog_from_bottom_anim);
        // Width and height of MATCH_PARENT together with zero decor padding make the window fill
        // the screen, while the gravity anchors its animation to the bottom.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(lp);
        // Back dismisses with state loss allowed and returns true so the key goes no further;
        // other keys return false and keep their normal handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissAllowingStateLoss();
                return true;
            }
            return false;
        });
        return dialog;
    }

    private void initRxBus() {
        addDisposable(Rx2Bus.getInstance()
                .toObservable(CommentLikeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<CommentLikeEvent>) event -> {
                    // Only comment and reply likes apply, and only the first node with a matching
                    // id changes. Example: a count of 5 becomes 6 on a like and 4 on an unlike.
                    if ("CMS_COMMENT".equals(event.getType()) || "CMS_REPLY".equals(event.getType())) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (((CommentAllAdapter.MyNode) mAdapter.getData().get(i)).getId() == event.getId()) {
                                int like_num = ((CommentAllAdapter.MyNode) mAdapter.getData().get(i)).getLikeNum();
                                ((CommentAllAdapter.MyNode) mAdapter.getData().get(i)).setLikeNum(event.isLiked() ? like_num + 1 : like_num - 1);
                                ((CommentAllAdapter.MyNode) mAdapter.getData().get(i)).setLiked(event.isLiked());
                                // An off-screen row gives null here, so only the node's stored
                                // values change.
                                TextView view = (TextView) mAdapter.getViewByPosition(i, R.id.tv_zan);
                                if (view != null) {
                                    view.setText(TextFormatter.formatLikeCount(String.valueOf(((CommentAllAdapter.MyNode) mAdapter.getData().get(i)).getLikeNum())));
                                    view.setSelected(event.isLiked());
                                }
                                break;
                            }
                        }
                    }
                }));
        addDisposable(Rx2Bus.getInstance()
                .toObservable(IntPairHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<IntPairHolder>) event -> {
                    // Unlike the like handler, this loop does not stop at the first match; every
                    // node whose id equals the event's first value goes to delReplyNode.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (((CommentAllAdapter.MyNode) mAdapter.getData().get(i)).getId() == event.getFirst()) {
                            mAdapter.delReplyNode(i);
                        }
                    }
                }));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing=false;
    }
    private void getData() {
        // Requests pageIndex with a page size of 20, filtered by targetId, sort and type.
        DynamicRetrofitHelper.getDynamicComments(getContext(), pageIndex, 20, targetId, sort,type, (success, result) -> {
            if (success) {
                // Page 1 replaces the list and records the total; later pages only append.
                if (pageIndex == 1) {
                    mAdapter.getData().clear();
                    totalCount = result.total_count;
                }
                mAdapter.addData(CommentAllAdapter.MyNode.transformData(result.list));
                if (result.is_last_page) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // pageIndex advances after every success, including the last page.
                pageIndex++;

            } else {
                // A failure on any page shows a toast and closes the whole dialog.
                ToastUtils.showLong("出错误了");
                dismiss();
            }

        });
    }

    /**
     * One handler serves three views, told apart by id.
     */
    @OnClick({R.id.biv_close, R.id.tv_sort, R.id.edt_comment})
    public void viewClicked(View view) {
        if (view.getId() == R.id.biv_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_sort) {
            showChoosePop(getContext(), (TextView) view);
        } else if (view.getId() == R.id.edt_comment) {
            // The context is cast to AppCompatActivity, so the dialog must be hosted by one.
            InputDialogFragment.getInstance().showComment((AppCompatActivity)getContext(), type, targetId, (success, result) -> {
                if (success && (result instanceof DynamicCommentEntity.DataBean.AllCommentListBean)) {
                    // A new comment goes to index 0, followed by a node of kind 3 at index 1, and
                    // notifyItemRangeInserted(0, 2) reports exactly those two rows. The scroll is
                    // posted so it runs after the insert is laid out.
                    mAdapter.getData().add(0,CommentAllAdapter.MyNode.transform((DynamicCommentEntity.DataBean.AllCommentListBean) result));
                    mAdapter.getData().add(1,new CommentAllAdapter.MyNode(3));
                    mAdapter.notifyItemRangeInserted(0,2);
                    mRecyclerView.post(() -> mRecyclerView.scrollToPosition(0));
                }
            });
        }
    }

    /**
     * Load-more calls getData with the current pageIndex, and it stays off while the first page
     * does not fill the screen.
     */
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getData());
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Restarts from page 1, which clears the list once the response succeeds.
     */
    private void refreshData() {
        pageIndex = 1;
        getData();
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
     * Fields are set before the fragment is shown so that onCreateDialog reads the new target and
     * type.
     */
    public void show(AppCompatActivity context,int targetId,int type) {
        showing = true;
        this.targetId=targetId;
        this.type=type;
        show(context.getSupportFragmentManager(), TAG + System.currentTimeMillis());
    }

    /**
     * 创建筛选pop
     */
    private void showChoosePop(Context context, TextView v) {
        PopupWindow popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.commentpopupview, null);
        // Fixed size of 100 x 105 dp, converted to pixels; the offset math below depends on these
        // values.
        popupWindow.setWidth(DensityUtils.dpToPx(100));
        popupWindow.setHeight(DensityUtils.dpToPx(105));
        popupWindow.setContentView(contentView);
        LinearLayout hotView = contentView.findViewById(R.id.ll_hot);
        CheckBox hotCk = contentView.findViewById(R.id.cb_hot);
        ImageView hotImg = contentView.findViewById(R.id.img_hot);
        LinearLayout timeView = contentView.findViewById(R.id.ll_time);
        CheckBox timeCk = contentView.findViewById(R.id.cb_time);
        ImageView timeImg = contentView.findViewById(R.id.img_time);
        // Touches outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        // Check marks and icons mirror the current sort when the popup opens.
        if (sort.equals("hot")) {
            hotCk.setChecked(true);
            hotImg.setVisibility(View.VISIBLE);
            timeCk.setChecked(false);
            timeImg.setVisibility(View.GONE);
        } else {
            hotCk.setChecked(false);
            hotImg.setVisibility(View.GONE);
            timeCk.setChecked(true);
            timeImg.setVisibility(View.VISIBLE);
        }

        hotView.setOnClickListener(v1 -> {
            // Choosing the sort already in use does nothing and leaves the popup open.
            if (hotCk.isChecked()) {
                return;
            }
            // The label, check marks and icons change at once, before the reload finishes.
            sort = "hot";
            mTvSort.setText("按热度");
            pageIndex = 1;
            hotCk.setChecked(true);
            timeCk.setChecked(false);
            timeImg.setVisibility(View.GONE);
            hotImg.setVisibility(View.VISIBLE);
            refreshData();
            popupWindow.dismiss();
        });
        timeView.setOnClickListener(v12 -> {
            if (timeCk.isChecked()) {
                return;
            }
            sort = "time";
            mTvSort.setText("按时间");
            pageIndex = 1;
            hotCk.setChecked(false);
            timeCk.setChecked(true);
            timeImg.setVisibility(View.VISIBLE);
            hotImg.setVisibility(View.GONE);
            refreshData();
            popupWindow.dismiss();
        });
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The x offset is half the width difference, which centres the popup on the anchor: a
        // 300 px popup and a 180 px anchor give -60 px. A y offset of -(popup height + anchor
        // height) moves the popup from below the anchor to just above it.
        PopupWindowCompat.showAsDropDown(popupWindow, v, (v.getWidth() - popupWindow.getWidth()) / 2, -(popupWindow.getHeight() + v.getHeight()), Gravity.START);
    }

    private static class SingleHolder {
        static CommentAllDialogFragment INSTANCE = new CommentAllDialogFragment();
    }
}
