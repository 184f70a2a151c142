/*
 * Static helpers that build request bodies for feed, comment, topic, favorite and like calls on
 * CommentService, send each through the shared RxRetrofitHelper instance, and report the result to
 * a Callback. Each request subscribes on the io scheduler and, except in uploadDeviceInfo,
 * observes on the Android main thread through an anonymous RxRetrofitObserver whose onSuccess
 * casts the reply to the expected entity. The two zan overloads do not call the service directly:
 * each packs its arguments into a closure for LoginCheckAspect.checkLogin, and the request goes
 * out through zanPostEventAdvice and DynamicZanObserver only when the advice runs that closure.
 * The join-point descriptors both overloads need are built once, in the static initializer.
 */
package com.galtetra.httphelper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.aop.antishake.LoginCheckAspect;
import com.galtetra.api.CommentService;
import com.galtetra.daddylabbaselibrary.entity.UpLoadEntity;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcentity.DynamicReplyEntity;
import com.galtetra.ugcentity.DynamicV2Entity;
import com.galtetra.ugcentity.HomeUgcContentEntity;
import com.galtetra.ugcentity.TopicDetailEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 请求-动态
 */
public class DynamicRetrofitHelper {

    /**
     * Descriptor for the five-argument zan overload. It is set once by initStaticParts and passed
     * to makeJP on every call of that overload.
     */
    private static JoinPoint.StaticPart zanStaticPart = null;
    /**
     * Descriptor for the six-argument zan overload, which takes the extra needPostEvent flag. It
     * is handled the same way as the field above.
     */
    private static JoinPoint.StaticPart zanPostEventStaticPart = null;

    static {
        // Runs when the class is initialized, so both descriptors are non-null before either zan
        // overload can build its join point.
        initStaticParts();
    }

    // 两个zan方法织入切面所需的静态连接点
    private static void initStaticParts() {
        // Each signature lists its parameter types and names in declaration order, separated by
        // colons. "9" is the modifier bits for public static (PUBLIC 1 + STATIC 8). Keep these
        // strings in step with the overloads if their parameter lists change.
        Factory factory = new Factory("DynamicRetrofitHelper.java", DynamicRetrofitHelper.class);
        zanStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "zan", "com.galtetra.httphelper.DynamicRetrofitHelper",
                "android.content.Context:int:java.lang.String:boolean:com.galtetra.daddylabbaselibrary.http.Callback",
                "context:id:type:zan:callback", "", "void"), 302);
        // Same as the descriptor above, with the trailing boolean needPostEvent added so it
        // matches the six-argument overload.
        zanPostEventStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "zan", "com.galtetra.httphelper.DynamicRetrofitHelper",
                "android.content.Context:int:java.lang.String:boolean:com.galtetra.daddylabbaselibrary.http.Callback:boolean",
                "context:id:type:zan:callback:needPostEvent", "", "void"), 316);
    }

    /**
     * The callback runs on a fresh background thread (newThread), not the main thread, so it must
     * not touch views. On failure it gets false and null.
     */
    public static void uploadDeviceInfo(Context context, final Callback<UpLoadEntity.DataBean> callback) {
        // The body for fetchUploadToken holds a single entry, system=android.
        Map<String, String> params = new HashMap<>();
        params.put("system", "android");
        RxRetrofitHelper.getInstance(). //RxRetrofit使用单利设计模式
                getRetrofitServer(CommentService.class)  //获取你定义的服务
                .fetchUploadToken(params)  //调用服务内的某个方法
                .subscribeOn(Schedulers.io()) //运行新线程中
                .observeOn(Schedulers.newThread()) //在新线程里执行接下来的代码
                .subscribe(new RxRetrofitObserver(context) { //Retrofit观察者
                    @Override
                    public void onSuccess(Object o) { //成功
                        // callback is called here without a null check, so callers must pass a
                        // non-null one.
                        handleSuccess((UpLoadEntity.DataBean) o);
                    }

                    public void handleSuccess(UpLoadEntity.DataBean data) {// 处理成功的逻辑，判断等
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) { //失败
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * Sends deleteFeed for the given id. callback may be null. On failure it receives false and
     * the server message rather than null.
     */
    public static void deleteDynamic(Context context, int id, final Callback<String> callback) {
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(CommentService.class)
                .deleteFeed(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String data) {
                        if (callback != null) {
                            callback.callBack(true, data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.callBack(false, msg);
                        }
                    }
                });
    }

    /**
     * 获取动态详情
     */
    public static void getDynamicDetail(Context context, int id, final Callback<DynamicV2Entity> callback) {
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(CommentService.class)
                .fetchFeedInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((DynamicV2Entity) o);
                    }

                    public void handleSuccess(DynamicV2Entity data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the message is shown as a long toast first, then the callback
                        // gets false and null.
                        ToastUtils.showLong(msg);
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * 动态评论
     *
     * @param context      上下文
     * @param pageIndex    页码
     * @param pageSize     每页条数
     * @param sourceId     源id
     * @param sort         排序
     * @param sourceType   动态文章类型，0代表动态，1代表文章
     * @param callback     回调
     */
    public static void getDynamicComments(Context context, int pageIndex, int pageSize, int sourceId, String sort,int sourceType, final Callback<DynamicCommentEntity.DataBean> callback) {
        // The values are Objects so that the nested filter JSONObject can sit beside the paging
        // fields. pageIndex and pageSize are boxed ints, so putIfPresent always adds them. sort is
        // added whenever it is non-null, even when it is empty.
        Map<String, Object> params = new HashMap<>();
        putIfPresent("pageIndex", pageIndex, params);
        putIfPresent("pageSize", pageSize, params);
        putIfPresent("sort", sort, params);
        JSONObject object = new JSONObject();
        try {
            // A sourceType other than 0 or 1 adds no source_type key, so the filter then carries
            // only source_id. For example, sourceType 1 with sourceId 42 gives {source_type:
            // CMS_ARTICLE, source_id: 42}.
            if (sourceType == 0) {
                object.put("source_type", "CMS_FEED");
            } else if (sourceType == 1) {
                object.put("source_type", "CMS_ARTICLE");
            }
            object.put("source_id", sourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The filter object is never null, so it is always sent, even when it holds only
        // source_id.
        putIfPresent("filter", object, params);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(CommentService.class)
                .fetchCommentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((DynamicCommentEntity.DataBean) o);
                    }

                    public void handleSuccess(DynamicCommentEntity.DataBean data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * 添加评论
     *
     * @param context
     * @param sourceId   源id
     * @param content    内容
     * @param contentImg 内容图片
     * @param sourceType 动态文章类型，0代表动态，1代表文章
     * @param susers     @用户id
     * @param callback
     */
    public static void addComment(Context context, int sourceId, String content, String contentImg, int sourceType, int[] susers, final Callback<DynamicCommentEntity.DataBean.AllCommentListBean> callback) {
        // The comment is sent as one JSON body rather than as a parameter map.
        JSONObject object = new JSONObject();
        if (sourceType == 0) {
            object.put("source_type", "CMS_FEED");
        } else if (sourceType == 1) {
            object.put("source_type", "CMS_ARTICLE");
        }
        object.put("content", content);
        object.put("source_id", sourceId);
        object.put("content_img", contentImg);
        // susers must not be null, since its length is read here. An empty array leaves user_array
        // out of the body.
        if (susers.length > 0) {
            object.put("user_array", susers);
        }
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(CommentService.class)
                .addComment(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((DynamicCommentEntity.DataBean.AllCommentListBean) o);
                    }
                    public void handleSuccess(DynamicCommentEntity.DataBean.AllCommentListBean data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the message is shown as a short toast, then the callback gets
                        // false and null.
                        ToastUtils.showShort(msg);
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * 话题详情
     *
     * @param topicId
     * @param callback
     */
    public static void getTopicDetail(Context context, int topicId, final Callback<TopicDetailEntity.DataBean> callback) {
        // Fetches a topic by id. On failure the callback gets false and null, with no toast.
        RxRetrofitHelper.getInstance().getRetrofitServer(CommentService.class).fetchTopicInfo(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((TopicDetailEntity.DataBean) o);
            }

            public void handleSuccess(TopicDetailEntity.DataBean data) {
                callback.callBack(true, data);
            }

            @Override
            public void onError(String msg) {
                callback.callBack(false, null);
            }

        });
    }

    /**
     * 按话题获取动态或者文章列表
     *
     * @param topicId
     * @param type
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void getTopicContents(BaseFragment fragment, int topicId, int type, int pageIndex, int pageSize, final Callback<HomeUgcContentEntity> callback) {
        // Fields here are put directly instead of through putIfPresent, so sort is always sent as
        // an empty string and descending as false.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("sort", "");
        params.put("descending", false);
        JSONObject object = new JSONObject();
        // type and topic_id go into the nested filter. For example, type 1 with topicId 7 gives
        // filter {type: 1, topic_id: 7}.
        object.put("type", type);
        object.put("topic_id", topicId);
        params.put("filter", object);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(CommentService.class)
                .fetchTopicInfoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(fragment) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((HomeUgcContentEntity) o);
                    }

                    public void handleSuccess(HomeUgcContentEntity data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }

                });
    }

    /**
     * @param context
     * @param id       动态id
     * @param op       操作类型
     * @param callback
     */
    public static void favoriteDynamic(Context context, int id, int op, Callback<String> callback) {
        // The type field is fixed to CMS_FEED, and op is passed through exactly as the caller
        // gives it.
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("type", "CMS_FEED");
        object.put("op", op);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(CommentService.class)
                .collectFeed(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String data) {
                        // Success always reports the fixed text 收藏成功, for any op value and any
                        // server reply. Failures pass the server message to the callback.
                        callback.callBack(true, "收藏成功");
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, msg);
                    }
                });
    }


    /**
     * @param context
     * @param id       源id
     * @param type     类型
     * @param zan      true:点赞; false：取消点赞
     * @param callback
     */
    public static void zan(Context context, int id, String type, boolean zan, Callback<String> callback) {
        // The call is routed through LoginCheckAspect.checkLogin. The request is only sent if the advice
        // runs the closure, which then calls zanAdvice.
        try {
            // Builds the join point for this call with a null this and a null target, since the
            // method is static, followed by the boxed arguments in declaration order.
            JoinPoint joinPoint = Factory.makeJP(zanStaticPart, null, null,
                    new Object[]{context, Conversions.intObject(id), type, Conversions.booleanObject(zan), callback});
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            // The closure state is the same arguments followed by the join point.
            // ZanAdviceTask.run reads them by index 0 to 5, so the order and length here must
            // match it.
            Object[] state = {context, Conversions.intObject(id), type, Conversions.booleanObject(zan), callback, joinPoint};
            aspect.checkLogin(new ZanAdviceTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any Throwable from the advice or the closure, checked or unchecked, is rethrown
            // unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * ZanAdviceTask calls this once checkLogin proceeds. It forwards to the six-argument overload
     * with needPostEvent set to true, so that call passes through checkLogin a second time before
     * the request is sent.
     */
    static final void zanAdvice(Context context, int id, String type, boolean zan, Callback callback, JoinPoint joinPoint) {
        DynamicRetrofitHelper.zan(context, id, type, zan, callback, true);
    }

    public static void zan(Context context, int id, String type, boolean zan, Callback<String> callback, boolean needPostEvent) {
        try {
            // Packs the arguments the same way as the five-argument overload, with needPostEvent
            // boxed as the sixth argument.
            JoinPoint joinPoint = Factory.makeJP(zanPostEventStaticPart, null, null,
                    new Object[]{context, Conversions.intObject(id), type, Conversions.booleanObject(zan), callback,
                    Conversions.booleanObject(needPostEvent)});
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            // Seven elements: the six arguments, then the join point. ZanPostEventAdviceTask.run
            // reads them by index 0 to 6.
            Object[] state = {context, Conversions.intObject(id), type, Conversions.booleanObject(zan), callback,
                    Conversions.booleanObject(needPostEvent), joinPoint};
            aspect.checkLogin(new ZanPostEventAdviceTask(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * ZanPostEventAdviceTask calls this after checkLogin proceeds. This is where the like request
     * is actually sent.
     */
    static final void zanPostEventAdvice(Context context, int id, String type, boolean zan, Callback callback, boolean needPostEvent, JoinPoint joinPoint) {
        zanIdPair(type, id);
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("type", type);
        // The boolean becomes the op code: true sends 1 to like and false sends -1 to unlike.
        object.put("op", zan ? 1 : -1);
        // DynamicZanObserver keeps zan, id and type so that it can post a CommentLikeEvent after a
        // successful reply when needPostEvent is set.
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(CommentService.class)
                .likeFeed(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DynamicZanObserver(context,callback,needPostEvent,zan,id,type));

    }
    private static void zanIdPair(String type, int id) {

    }

    /**
     * @param context
     * @param pageIndex
     * @param id        评论id
     * @param callback
     */
    public static void getCommentReplies(Context context, int pageIndex, int id, String sort, Callback<DynamicReplyEntity.DataBean> callback) {
        // pageSize is fixed at 10, and only pageIndex comes from the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        putIfPresent("sort", sort, params);
        JSONObject object = new JSONObject();
        try {
            // The filter holds only comment_id, which selects the comment whose replies are
            // fetched.
            object.put("comment_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("filter", object);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(CommentService.class)
                .fetchMoreComments(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((DynamicReplyEntity.DataBean) o);
                    }

                    public void handleSuccess(DynamicReplyEntity.DataBean data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }

                });
    }

    /**
     * 值不为null时放入map
     *
     * @param key
     * @param value
     * @param map
     */
    private static void putIfPresent(String key, Object value, Map<String, Object> map) {
        // Because of the trailing value != null clause, any non-null value is stored. For "", the
        // first clause is false but the second is true, so the empty string is still put. Only
        // null is skipped.
        if (value instanceof String && !TextUtils.isEmpty(value.toString()) || value != null) {
            map.put(key, value);
        }
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
        // Callers write throw rethrow(...) so the compiler treats that path as ending.
        throw (T) thrown;
    }

}
