/*
 * Issues the network requests of the article detail page: the article itself, its comments,
 * favourite, likes and new comments. Results go to a caller callback, to the presenter's view, or
 * both; every view update is skipped when the view is null. The two Retrofit calls run on the io
 * scheduler and deliver on the main thread. The comment and like calls go through
 * DynamicRetrofitHelper with the context the presenter holds or the one passed in.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.api.ArticleService;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.mvp.presenter.BasePresenter;
import com.galtetra.ugcentity.ArticleV2Entity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UgcArticlePresenter extends BasePresenter<UgcArticleContract> {

    /**
     * The callback must not be null, since both outcomes call it. On success it runs before the
     * view is given the article; on error it gets (false, null) and the view is left untouched.
     */
    public void getArticleDetail(Context context, int id, final Callback<ArticleV2Entity> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RxRetrofitHelper.getInstance().getRetrofitServer(ArticleService.class)
                .fetchArticleInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<ArticleV2Entity>(context) {
                    @Override
                    public void onSuccess(ArticleV2Entity articleV2Entity) {
                        callback.callBack(true, articleV2Entity);
                        if (mView != null) {
                            mView.addArticicleView(articleV2Entity);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        callback.callBack(false, null);
                    }
                });
    }

    public void getArticleCommentsAndReply(Context context, int postId, int sort, String postType) {
        // Failures are dropped: the view receives the comments only on success and only while it
        // is attached.
        DynamicRetrofitHelper.getDynamicComments(mActivity, postId, 10, sort, postType, 1, (isSuccess, dynamicCommentEntity) -> {
            if (isSuccess) {
                if (mView != null) {
                    mView.addCommentView(dynamicCommentEntity);
                }
            }
        });
    }

    public void collectArticle(Context mActivity, int id, final int todo) {
        JSONObject map = new JSONObject();
        map.put("id", id);
        map.put("type", "CMS_ARTICLE");
        map.put("op", todo);
        RxRetrofitHelper.getInstance().getRetrofitServer(ArticleService.class)
                .collectHome(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(mActivity) {
                    @Override
                    public void onSuccess(String s) {
                        Rx2Bus.getInstance().post(new RefreshEvent(2));
                        if (todo == 1) {
                            ToastUtils.showShort("收藏成功~");
                        }

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Article likes use the "CMS_ARTICLE" type; isZan chooses like or unlike, and the result goes
     * to callback.
     */
    public void zanArticle(final Context mActivity, int id, final boolean isZan, boolean isRefresh, final Callback<String> callback) {
        DynamicRetrofitHelper.zan(mActivity, id, "CMS_ARTICLE", isZan, callback, isRefresh);

    }

    /**
     * Same request as the overload above but without a callback, so the outcome is not reported to
     * the caller.
     */
    public void zanArticle(final Context mActivity, int id, final boolean isZan, boolean isRefresh) {
        DynamicRetrofitHelper.zan(mActivity, id, "CMS_ARTICLE", isZan, null, isRefresh);

    }

    public void signZan(int id, String CMS_REPLY, final boolean isRefresh) {
        DynamicRetrofitHelper.zan(getContext(), id, CMS_REPLY, isRefresh, null);
    }

    /**
     * The comment text, target id, type and mention ids are sent. The view receives the created
     * comment only on success and while it is attached.
     */
    public void addComments(final String edtComment, int id, String type, int[] ids) {


        DynamicRetrofitHelper.addComment(mActivity, id, edtComment, type, 1, ids, (isSuccess, dynamicCommentCommentEntity) -> {
            if (isSuccess) {
                if (mView != null) {
                    mView.addComment(dynamicCommentCommentEntity);
                }
            }
        });
    }
}
