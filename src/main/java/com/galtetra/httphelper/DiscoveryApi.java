/*
 * Issues requests through HomeService and SearchService: search info, item actions, feed
 * publishing, home and article lists, daily pushes and their subscription, tools, banners, comment
 * replies and paged search. Every method is static, keeps no state and returns at once. The
 * Retrofit call runs on the RxJava io scheduler and its outcome arrives on the Android main
 * thread, through either Callback.callBack(flag, value) or Callback2.onSuccess and onFail. With
 * Callback, most methods pass null on failure, but likeItem, unlikeItem and publishFeed pass the
 * error text.
 */
package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.api.HomeService;
import com.galtetra.api.SearchService;
import com.galtetra.contententity.DailySienceEntity;
import com.galtetra.contententity.SubscribeEntity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.login.ParamUtil;
import com.galtetra.ugcentity.ArticleEntity;
import com.galtetra.ugcentity.BannerEntity;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcentity.FeedBody;
import com.galtetra.ugcentity.HomeUgcContentEntity;
import com.galtetra.ugcentity.SearchInfoEntity;
import com.galtetra.ugcentity.SearchMoreResultNewEntity;
import com.galtetra.ugcentity.ToolsInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryApi extends ParamUtil {

    /**
     * Only this method checks callback for null, so it alone accepts a null callback; the others
     * call it without any check.
     */
    public static void getSearchInfo(Context context, final Callback<SearchInfoEntity.DataBean> callback) {
        // subscribeOn puts the request on the io pool and observeOn moves onSuccess and onError to
        // the main thread, so callers may update views directly; every method here uses the same
        // pair.
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(SearchService.class)
          .fetchSearchInfo()
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<SearchInfoEntity.DataBean>(context) {
            @Override
            public void onSuccess(SearchInfoEntity.DataBean body) {
              if (callback != null) {
                callback.callBack(true, body);
              }
            }

            @Override
            public void onError(String err) {
              if (callback != null) {
                callback.callBack(false, null);
              }
            }
          });
    }

    /**
     * Sends id to the server and reports its string reply. On error the value is the error text,
     * so callers must read the flag to tell a reply from a message.
     */
    public static void likeItem(Context context, int id, final Callback<String> callback) {
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .deleteComment(id)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<String>(context) {
            @Override
            public void onSuccess(String body) {
              callback.callBack(true, body);
            }

            @Override
            public void onError(String err) {
              // err is passed as the value, so both branches deliver a string to the callback.
              callback.callBack(false, err);
            }
          });
    }

    /**
     * Follows the same flow as likeItem through another HomeService call, with a string reported
     * on both the success and the error path.
     */
    public static void unlikeItem(Context context, int id, final Callback<String> callback) {
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .deleteReply(id)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<String>(context) {
            @Override
            public void onSuccess(String body) {
              callback.callBack(true, body);
            }

            @Override
            public void onError(String err) {
              callback.callBack(false, err);
            }
          });
    }

    /**
     * Packs the arguments into a FeedBody, whose constructor takes topicTitle first, then type,
     * videoId, content, videoInfo and atUserIds; keep that order when adding fields. No argument
     * is checked, so a null content or atUserIds goes into the body as given.
     */
    public static void publishFeed(Context context, int type, int videoId, String content,
                                   String topicTitle, FeedBody.VideoInfo videoInfo, int[] atUserIds, final Callback<String> callback) {
        FeedBody feedBody = new FeedBody(topicTitle, type, videoId, content, videoInfo, atUserIds);
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .writeFeed(feedBody)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<String>(context) {
            @Override
            public void onSuccess(String body) {
              callback.callBack(true, body);
            }

            @Override
            public void onError(String err) {
              callback.callBack(false, err);
            }
          });
    }


    public static void getHomeUgcContent(Context context, int pageIndex, int cateId, final Callback<HomeUgcContentEntity> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageIndex", pageIndex);
        // Asks for 10 items per page, where getBanners, getArticles and searchMore ask for 20.
        body.put("pageSize", 10);
        body.put("sort", "");
        body.put("descending", false);
        JSONObject filter = new JSONObject();
        try {
            // The category goes in as a string under "self", so cateId 7 becomes {"self":"7"};
            // getArticles sends its category as a number instead.
            filter.put("self", cateId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The filter is stored as a JSONObject, whereas getBanners sends an empty string under the
        // same key.
        body.put("filter", filter);
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .fetchHomeList(body)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<HomeUgcContentEntity>(context) {
            @Override
            public void onSuccess(HomeUgcContentEntity body) {
              callback.callBack(true, body);
            }

            @Override
            public void onError(String err) {
              // The error text is discarded, so the caller sees only false and null.
              callback.callBack(false, null);
            }
          });
    }

    /**
     * The caller chooses the page index and size, which are added through the inherited putParam;
     * Callback2 receives the DataBean on success or the error text on failure.
     */
    public static void getDailyScience(Context context, int pageIndex, int pageSize, final Callback2<DailySienceEntity.DataBean> callback) {
        HashMap<String, Object> body = new HashMap<>();
        putParam("pageIndex", pageIndex, body);
        putParam("pageSize", pageSize, body);
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .fetchDailyPushAll(body)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<DailySienceEntity.DataBean>(context) {
            @Override
            public void onSuccess(DailySienceEntity.DataBean body) {
              callback.onSuccess(body);
            }

            @Override
            public void onError(String err) {
              callback.onFail(err);
            }
          });
    }

    /**
     * Sends the sub flag as the only parameter and passes the returned DataBean to onSuccess. The
     * flag is not compared with the current state, so repeating a call sends it again.
     */
    public static void setSubscribe(Context context, final boolean sub, final Callback2<SubscribeEntity.DataBean> callback) {
        HashMap<String, Object> body = new HashMap<>();
        putParam("sub", sub, body);
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .subscribeDailyPush(body)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<SubscribeEntity.DataBean>(context) {
            @Override
            public void onSuccess(SubscribeEntity.DataBean body) {
              callback.onSuccess(body);
            }

            @Override
            public void onError(String err) {
              callback.onFail(err);
            }
          });
    }

    /**
     * Sends no parameters and hands the server's Boolean to onSuccess unchanged; errors go to
     * onFail with their text.
     */
    public static void getSubscribeState(Context context, final Callback2<Boolean> callback) {
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .fetchDailySubscribeStatus()
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<Boolean>(context) {
            @Override
            public void onSuccess(Boolean body) {
              callback.onSuccess(body);
            }

            @Override
            public void onError(String err) {
              callback.onFail(err);
            }
          });
    }

    /**
     * Loads the tool data in one unpaged request; on error the callback gets false and null, so
     * the body must be checked before use.
     */
    public static void getTools(Context context, final Callback<ToolsInfo> callback) {
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .fetchToolsV2()
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<ToolsInfo>(context) {
            @Override
            public void onSuccess(ToolsInfo body) {
              callback.callBack(true, body);
            }

            @Override
            public void onError(String err) {
              callback.callBack(false, null);
            }
          });
    }

    public static void getBanners(Context context, final Callback<BannerEntity> callback) {
        HashMap<String, Object> body = new HashMap<>();
        // Always requests page 1 with 20 items, so this method cannot page through banners.
        body.put("pageIndex", 1);
        body.put("pageSize", 20);
        body.put("sort", "");
        body.put("descending", false);
        body.put("filter", "");

        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .fetchBannerList(body)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<BannerEntity>(context) {
            @Override
            public void onSuccess(BannerEntity body) {
              callback.callBack(true, body);
            }

            @Override
            public void onError(String err) {
              callback.callBack(false, null);
            }
          });
    }

    /**
     * Sends sort "new" with descending false, plus a filter holding cate_id as a number, so cateId
     * 3 gives {"cate_id":3}.
     */
    public static void getArticles(Context context, int pageIndex, int cateId, final Callback2<ArticleEntity> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageIndex", pageIndex);
        body.put("pageSize", 20);
        body.put("sort", "new");
        body.put("descending", false);
        JSONObject filter = new JSONObject();
        try {
            filter.put("cate_id", cateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        body.put("filter", filter);
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .fetchArticleList(body)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<ArticleEntity>(context) {
            @Override
            public void onSuccess(ArticleEntity body) {
              callback.onSuccess(body);
            }

            @Override
            public void onError(String err) {
              callback.onFail(err);
            }
          });
    }

    public static void replyComment(Context context, int commentId, String content,
                                    int replyWhoId, String contentImg, int[] atUserId,
                                    final Callback2<DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean> callback) {
        // Builds the body as a fastjson JSONObject keyed by field name. Values are stored as
        // given, so a null contentImg or atUserId goes into the map unchanged.
        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
        body.put("comment_id", commentId);
        body.put("content_img", contentImg);
        body.put("content", content);
        body.put("reply_who", replyWhoId);
        body.put("user_array", atUserId);
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(HomeService.class)
          .replyComment(body)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean>(context) {
            @Override
            public void onSuccess(DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean body) {
              callback.onSuccess(body);
            }

            @Override
            public void onError(String err) {
              callback.onFail(err);
            }
          });
    }

    /**
     * Pages search results for q, filtered by type, 20 per page; failure reaches the caller as
     * false with null.
     */
    public static void searchMore(Context context, String q, String type, int pageIndex, final Callback<SearchMoreResultNewEntity> callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageIndex", pageIndex);
        body.put("pageSize", 20);
        body.put("sort", "");
        body.put("descending", false);
        com.alibaba.fastjson.JSONObject filter = new com.alibaba.fastjson.JSONObject();
        // fastjson's put only stores into a map and its JSONException is unchecked, so this catch
        // is not expected to run for these two keys.
        try {
            filter.put("q", q);
            filter.put("type", type);
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
        body.put("filter", filter);
        RxRetrofitHelper.getInstance()
          .getRetrofitServer(SearchService.class)
          .fetchMoreSearchResults(body)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new RxRetrofitObserver<SearchMoreResultNewEntity>(context) {
            @Override
            public void onSuccess(SearchMoreResultNewEntity body) {
              callback.callBack(true, body);
            }

            @Override
            public void onError(String err) {
              callback.callBack(false, null);
            }
          });
    }
}
