/*
 * Thin presenter that turns the activity's feed requests into DynamicRetrofitHelper calls made
 * with mActivity, and hands successful results back to the view. A result is dropped on failure or
 * when mView is null, so a detached view is never called.
 */
package com.galtetra.ugccontroller.dynamic;

import android.widget.Toast;

import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.mvp.presenter.BasePresenter;

public class DynamicPresenter extends BasePresenter<DynamicContract> {
    public static final int PAGE_SIZE=20;

    public void getFeedDetail(int feedId) {
        DynamicRetrofitHelper.getDynamicDetail(mActivity, feedId, (isSuccess, entity) -> {
            if (isSuccess && mView != null) {
                mView.addDynamicView(entity);
            }
        });
    }

    public void getCommentList(int pageIndex, int feedId, String sort) {
        // Requests comments in pages of 10 for the given sort order. Each successful page goes to
        // addCommentView.
        DynamicRetrofitHelper.getDynamicComments(mActivity, pageIndex, 10, feedId, sort, 0, (isSuccess, entity) -> {
            if (isSuccess&&mView!=null){
                mView.addCommentView(entity);
            }
        });
    }

    public void addComments(String content, int feedId, String imgs, int[] uids) {
        DynamicRetrofitHelper.addComment(mActivity, feedId, content, imgs, 0,uids, (isSuccess, entity) -> {
            if (isSuccess&&mView!=null){
                mView.addComment(entity);
            }
        });
    }

    public void collectDynamic(int feedId,int type) {
        DynamicRetrofitHelper.favoriteDynamic(mActivity, feedId, type, (isSuccess, errorMessage) -> {
            // Shows the returned message as a toast on both success and failure.
            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
        });
    }
    /**
     * Like toggle without a result: this overload passes a null callback to the helper.
     */
    public void zan(int targetId,String targetType,boolean isCancel,boolean isCancelRepeat){
        DynamicRetrofitHelper.zan(mActivity,targetId,targetType,isCancel,null,isCancelRepeat);
    }

    public void zan(int targetId,String targetType,boolean isCancel,boolean isCancelRepeat,Callback<String> callback){
        DynamicRetrofitHelper.zan(mActivity,targetId,targetType,isCancel,callback,isCancelRepeat);
    }
}
