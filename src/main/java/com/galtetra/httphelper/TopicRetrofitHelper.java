/*
 * Makes topic requests through a Retrofit service. subscribeTopic does not call the server itself;
 * it wraps its arguments and a join point in a SubscribeTopicAction and hands that to
 * LoginCheckAspect.checkLogin, which may run the closure and so reach subscribeTopicInternal. The
 * join point's static part is built once in the static initializer. fetchTopicList builds paging
 * and filter parameters and reports the result through the callback.
 */
package com.galtetra.httphelper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.aop.antishake.LoginCheckAspect;
import com.galtetra.api.TopicService;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.login.ParamUtil;
import com.galtetra.ugcentity.TopicListEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class TopicRetrofitHelper extends ParamUtil {


    public static void subscribeTopic(Context con, int topicId, int op, Callback<String> callback) {
        try {
            // The join point carries the boxed call arguments so the aspect can inspect them; the
            // same values go into the closure state in the order run expects.
            JoinPoint joinPoint = Factory.makeJP(joinPointStatic, null, null, new Object[]{con, Conversions.intObject(topicId), Conversions.intObject(op), callback});
            // 经登录检查切面执行订阅
            LoginCheckAspect.aspectOf().checkLogin(new SubscribeTopicAction(new Object[]{con, Conversions.intObject(topicId), Conversions.intObject(op), callback, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any throwable from the aspect is rethrown unchanged without being declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * On success a RefreshEvent(3) is posted on Rx2Bus before the callback receives true and the
     * server string; an error passes false with the error message.
     */
    static final void subscribeTopicInternal(Context con, int topicId, int op, Callback callback, JoinPoint joinPoint) {
        RxRetrofitHelper.getInstance().getRetrofitServer(TopicService.class)
                .subscribeTopic(topicId, op)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(con) {
                    @Override
                    public void onSuccess(String forumEntityDataBeans) {
                        handleSuccess(forumEntityDataBeans);
                    }

                    public void handleSuccess(String forumEntityDataBeans){
                        Rx2Bus.getInstance().post(new RefreshEvent(3));
                        callback.callBack(true, forumEntityDataBeans);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        callback.callBack(false, errorMessage);
                    }
                });
    }

    /**
     * Set in the static block below, before any call to subscribeTopic can use it.
     */
    private static JoinPoint.StaticPart joinPointStatic = null;

    static {
        initAspect();
    }

    private static void initAspect() {
        Factory factory = new Factory("TopicRetrofitHelper.java", TopicRetrofitHelper.class);
        // Describes subscribeTopic's signature, parameter names and return type for the join
        // point.
        joinPointStatic = factory.makeSJP("method-execution", factory.makeMethodSig("9", "subscribeTopic", "com.galtetra.httphelper.TopicRetrofitHelper", "android.content.Context:int:int:com.galtetra.daddylabbaselibrary.http.Callback", "con:topicId:op:callback", "", "void"), 34);
    }

    public static void fetchTopicList(Context context, int pageIndex, int pageSize, String query, Callback<TopicListEntity.DataBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("pageIndex", pageIndex, params);
        putParam("pageSize", pageSize, params);
        // Sort is always empty and descending is always false, so only paging and the name filter
        // vary.
        putParam("sort", "", params);
        putParam("descending", false, params);
        // A non-empty query becomes a JSON filter, e.g. cats becomes {"name":"cats"}; an empty or
        // null query sends an empty filter string.
        if (!TextUtils.isEmpty(query)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", query);
            putParam("filter", jsonObject.toJSONString(), params);
        } else {
            putParam("filter", "", params);
        }

        RxRetrofitHelper.getInstance().getRetrofitServer(TopicService.class)
                .fetchTopicList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<TopicListEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(TopicListEntity.DataBean topicListEntity) {
                        onDataLoaded(topicListEntity);
                    }

                    public void onDataLoaded(TopicListEntity.DataBean topicListEntity){
                        callback.callBack(true, topicListEntity);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Failure passes null data, not the error text, so callers must check the
                        // flag before using the result.
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * The cast to T is erased at runtime, so the original throwable escapes as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
