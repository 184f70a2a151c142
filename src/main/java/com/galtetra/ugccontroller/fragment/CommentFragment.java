/*
 * Shows a paged list of comments for one user id in a RecyclerView and requests ten items per page
 * through MineRetrofitHelper.loadComments. onViewCreated restores uid from the arguments, builds
 * the adapter over the shared listBeans list and asks for page 1. Each successful response changes
 * listBeans in place and notifies the adapter. The adapter's load-more module calls back into
 * getCommentList for the next page until the server reports the last page. Tapping a row opens a
 * feed or article screen chosen by the row's source type.
 */
package com.galtetra.ugccontroller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetra.app.R;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugcentity.CommentUgcEntity;
import com.galtetra.ugcview.ugcadapter.CommentUGCAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment {
    /**
     * The 1-based page the next request asks for; it advances only after a successful page that is
     * not the last.
     */
    private int pageIndex = 1;
    RecyclerView smartRecycle;
    CommentUGCAdapter commentUGCAdapter;
    /**
     * Passed to the adapter at creation; getCommentList clears and appends to this same list and
     * then calls notifyDataSetChanged.
     */
    List<CommentUgcEntity.DataBean.ListBean> listBeans = new ArrayList<>();
    private int uid;
    private int totalCount;

    /**
     * Leaves uid at 0, unless the system makes the fragment again with the arguments the uid
     * constructor set; onViewCreated reads uid back from them.
     */
    public CommentFragment(){

    }
    /**
     * Stores uid in the arguments under "uid" as well as in the field, so a copy rebuilt through
     * the no-argument constructor still loads the same user.
     */
    public CommentFragment(int uid){
        this.uid = uid;
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_only_recyclerview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
        }
        smartRecycle = view.findViewById(R.id.rv_content);
        commentUGCAdapter = new CommentUGCAdapter(listBeans);
        commentUGCAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // source_type_field picks the screen: "CMS_FEED" opens the dynamic screen and
                // "CMS_ARTICLE" opens the article screen, both with the row's source_Id; any other
                // value leaves the tap with no effect.
                if("CMS_FEED".equals(listBeans.get(position).source_type_field)){
                    DynamicNewActivity.launch(listBeans.get(position).source_Id,"评论",true);
                }
                if("CMS_ARTICLE".equals(listBeans.get(position).source_type_field)){
                    UgcArticleNewActivity.launch(position,"评论",listBeans.get(position).source_Id,true);
                }
            }
        });
        smartRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        smartRecycle.setAdapter(commentUGCAdapter);

        // A view made again reloads from page 1, which replaces the kept list.
        pageIndex = 1;
       getCommentList();

    }

    /**
     * Runs after every non-last page, so the listener and view are set again each time. Loading
     * starts automatically at the end of the list, but not while the first page does not fill the
     * screen.
     */
    private void initLoadMore() {
        commentUGCAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        commentUGCAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> getCommentList());
        commentUGCAdapter.getLoadMoreModule().setAutoLoadMore(true);
        commentUGCAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void getCommentList() {
        // A failed request only marks load-more failed; pageIndex stays put, so a tap on it asks
        // for the same page again.
        MineRetrofitHelper.loadComments(this, uid, pageIndex, 10, (success, bean) -> {
            if(success){
                totalCount = bean.total_count;
                // Page 1 empties the list first, so a reload replaces rows instead of doubling
                // them.
                if(pageIndex == 1){
                    listBeans.clear();
                }

                // 第一页无数据时添加一个空占位项
                if(pageIndex == 1&&bean.list.size()==0){
                    CommentUgcEntity.DataBean.ListBean listBean = new CommentUgcEntity.DataBean.ListBean(0);
                    listBeans.add(listBean);
                }else {
                    for(CommentUgcEntity.DataBean.ListBean ugcComment:bean.list){
                        // Real comment rows get type 1, and the empty placeholder above is built
                        // with 0.
                        ugcComment.type = 1;
                    }
                    listBeans.addAll(bean.list);
                }
                commentUGCAdapter.notifyDataSetChanged();
                // On the last page the load-more footer shows its end state. Otherwise pageIndex
                // moves on; for example, a non-last page 1 sets it to 2, so the next scroll to the
                // end asks for page 2.
                if(bean.is_last_page){
                    commentUGCAdapter.getLoadMoreModule().loadMoreEnd();
                }else{
                    initLoadMore();
                    pageIndex++;
                    commentUGCAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }else{
                commentUGCAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }
}
