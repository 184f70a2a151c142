/*
 * Static wrappers around MineService calls for a user's profile, follow lists, feeds, comments,
 * collections, feedback and tool lists. Every service call is subscribed on the IO scheduler and
 * delivers its result on the Android main thread through a Callback or Callback2. The paged list
 * requests share one shape: pageIndex, pageSize, sort, descending and a filter string holding a
 * small JSON object. That shape is assembled either through putIfNotEmpty, which drops empty
 * values, or through plain put. The six update methods all funnel into updateProfile. star routes
 * through LoginCheckAspect.checkLogin with a StarClosure carrying its arguments, so the follow
 * request in doStar runs from that closure rather than from star itself.
 */
package com.galtetra.httphelper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.api.MineService;
import com.galtetra.aop.antishake.LoginCheckAspect;
import com.galtetra.contententity.Request.FeedBackAddReqModel;
import com.galtetra.contententity.SmallToolsBean;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.ugcentity.BasePageEntity;
import com.galtetra.ugcentity.BgBody;
import com.galtetra.ugcentity.CollectEntity;
import com.galtetra.ugcentity.CommentUgcEntity;
import com.galtetra.ugcentity.DynamicListEntity;
import com.galtetra.ugcentity.FeedTypeEntity;
import com.galtetra.ugcentity.FollowEntity;
import com.galtetra.ugcentity.MineV2Entity;
import com.galtetra.ugcentity.OtherDynamicEntity;
import com.galtetra.ugcentity.SubscribeUGCEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MineRetrofitHelper {

    /**
     * Loads one page of users for the list chosen by filterType: 0 uses fetchAtList, 1 uses
     * fetchFansList and 2 uses fetchStarList. Any other value leaves wrapper null, so no request
     * is made and callback is never called. Errors show a short toast with the message before
     * reporting false and null.
     */
    public static void loadUsers(Context context, int offset, int pageSize, String filter, int filterType, Callback<BasePageEntity<CommonUserEntity>> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // putIfNotEmpty tests each value's toString: pageIndex 0 becomes "0" and is kept,
        // descending false becomes "false" and is kept, while sort "" is left out of the map.
        putIfNotEmpty("pageIndex", offset, param);
        putIfNotEmpty("pageSize", pageSize, param);
        putIfNotEmpty("sort", "", param);
        putIfNotEmpty("descending", false, param);

        // Example: filterType 1 with filter "42" gives filter={"home_user_id":"42"}, and
        // filterType 0 keys the same text as account_name; the value stays a String even for the
        // ID lookup.
        if (!TextUtils.isEmpty(filter)) {
            JSONObject filterObj = new JSONObject();
            switch (filterType) {
                case 0: {
                    filterObj.put("account_name", filter);
                    break;
                }
                case 1:
                case 2: {
                    filterObj.put("home_user_id", filter);
                    break;
                }
                default: {
                    filterObj.put("user_name", filter);
                }
            }
            putIfNotEmpty("filter", filterObj.toJSONString(), param);
        } else {
            // putIfNotEmpty skips "", so an empty filter leaves the filter key out of the request
            // entirely.
            putIfNotEmpty("filter", "", param);
        }

        Observable<NetResult<BasePageEntity<CommonUserEntity>>> wrapper = null;
        MineService service = RxRetrofitHelper.getInstance().getRetrofitServer(MineService.class);

        if (filterType == 0) {
            wrapper = service.fetchAtList(param);
        } else if (filterType == 1) {
            wrapper = service.fetchFansList(param);
        } else if (filterType == 2) {
            wrapper = service.fetchStarList(param);
        }

        if (wrapper != null) {
            wrapper.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxRetrofitObserver<BasePageEntity<CommonUserEntity>>(context) {
                        @Override
                        public void onSuccess(BasePageEntity<CommonUserEntity> data) {
                            // callback may be null here; most other methods in this class call it
                            // without a check.
                            if (callback != null) {
                                callback.callBack(true, data);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.showShort(msg);
                            if (callback != null) {
                                callback.callBack(false, null);
                            }
                        }
                    });
        }

    }

    /**
     * Sends the follow request, with op true mapped to 1 and false to -1 for starUser. On success
     * it shows one of two fixed toasts chosen by op, then passes the server string to
     * callback.onSuccess; on error it toasts the message and calls onFail. callback may be null.
     */
    static final void doStar(Context context, int userId, boolean op, Callback2 callback, JoinPoint joinPoint) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MineService.class)
                .starUser(userId, op ? 1 : -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(context) {
                    @Override
                    public void onSuccess(String data) {
                        if (op) {
                            ToastUtils.showShort("关注成功");
                        } else {
                            ToastUtils.showShort("取消成功");
                        }
                        if (callback != null)
                            callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                        if (callback != null)
                            callback.onFail(msg);
                    }
                });
    }

    /**
     * Builds a partial profile update. avator, city, mobile and name are added only when
     * non-empty, birthday only when non-null and non-zero, and sex only when non-null, after
     * parsing it to an Integer. The map is serialized to a JSON string and parsed back into a
     * fastjson JSONObject for updateUser.
     */
    private static void updateProfile(Context context, String avator, Long birthday, String city, String mobile, String name, String sex, String signature, Callback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        putIfNotEmpty("avator", avator, map);
        putIfNonZero("birthday", birthday, map);
        putIfNotEmpty("city", city, map);
        putIfNotEmpty("mobile", mobile, map);
        putIfNotEmpty("name", name, map);
        // A sex of "1" is sent as the number 1; a non-numeric or empty sex makes Integer.valueOf
        // throw NumberFormatException here, before any request is sent.
        putIfNotEmpty("sex", sex != null ? Integer.valueOf(sex) : null, map);
        // Unconditional put: updateSignature can send an empty signature, and every other update
        // also puts signature into the map, with a null value.
        map.put("signature", signature);
        String json = JSON.toJSONString(map);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(MineService.class)
                .updateUser(JSONObject.parseObject(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(context) {
                    @Override
                    public void onSuccess(String result) {
                        callback.callBack(true, result);
                    }

                    @Override
                    public void onError(String msg) {
                        // Failure shows a long toast and passes msg as the data alongside false,
                        // unlike the loaders that pass null.
                        ToastUtils.showLong(msg);
                        callback.callBack(false, msg);
                    }
                });
    }

    /**
     * Builds the static join-point description for star once, when the static block below runs at
     * class initialization; star then reads it from starJoinPoint on every call. The string
     * arguments give star's declaring type, parameter types, parameter names and void return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MineRetrofitHelper.java", MineRetrofitHelper.class);
        starJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "star", "com.galtetra.httphelper.MineRetrofitHelper", "android.content.Context:int:boolean:com.galtetra.daddylabbaselibrary.http.Callback2", "context:userId:op:callback", "", "void"), 126);
    }

    /**
     * Fetches home info for myUserId through fetchMineHomeInfo; on error the callback gets false
     * and null, with no toast.
     */
    public static void loadMine(BaseFragment fragment, int myUserId, Callback<MineV2Entity> callback) {
        MineService service = RxRetrofitHelper.getInstance().getRetrofitServer(MineService.class);
        service.fetchMineHomeInfo(myUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<MineV2Entity>(fragment) {
                    @Override
                    public void onSuccess(MineV2Entity data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * Same flow as loadMine, but through fetchHomeInfoForGuest and with a Context instead of a
     * fragment given to the observer.
     */
    public static void loadMineByUserId(Context context, int userId, Callback<MineV2Entity> callback) {
        MineService service = RxRetrofitHelper.getInstance().getRetrofitServer(MineService.class);
        service.fetchHomeInfoForGuest(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<MineV2Entity>(context) {
                    @Override
                    public void onSuccess(MineV2Entity data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * The caller supplies the whole parameter map, which is passed to fetchFollowEntity with no
     * checks or added keys.
     */
    public static void loadFollowList(BaseFragment fragment, HashMap<String, Object> param,
                                      Callback<FollowEntity> callback) {
        MineService service = RxRetrofitHelper.getInstance().getRetrofitServer(MineService.class);
        service.fetchFollowEntity(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<FollowEntity>(fragment) {
                    @Override
                    public void onSuccess(FollowEntity data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }


    public static void loadUserUgc(Context mContext, Callback<UserUgcEntity.DataBean> callback) {
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(MineService.class)
                .fetchUserDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<UserUgcEntity.DataBean>(mContext) {
                    @Override
                    public void onSuccess(UserUgcEntity.DataBean dataBean) {
                        // The fetched detail is stored persistently under Constants.userInfoKey
                        // before the callback runs, so code reading that cache inside the callback
                        // already sees the new data.
                        CacheManager.getInstance().putJsonPersistent(Constants.userInfoKey, dataBean);
                        callback.callBack(true, dataBean);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });

    }

    /**
     * Calls cancelAccount and returns its string result; on error msg is passed as the data with
     * false.
     */
    public static void loadText(Context context, Callback<String> callback) {
        MineService service = RxRetrofitHelper.getInstance().getRetrofitServer(MineService.class);
        service.cancelAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(context) {
                    @Override
                    public void onSuccess(String data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, msg);
                    }
                });
    }

    public static void loadSubscribeUgc(Context context, int index, int userId, int pageSize, Callback<SubscribeUGCEntity.DataBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        putIfNotEmpty("pageIndex", index, param);
        putIfNotEmpty("pageSize", pageSize, param);
        putIfNotEmpty("sort", "", param);
        putIfNotEmpty("descending", false, param);

        // Example: index 2, userId 7, pageSize 20 gives pageIndex=2, pageSize=20, descending=false
        // and filter={"home_user_id":7}, with userId as a JSON number; sort "" is left out by
        // putIfNotEmpty.
        JSONObject filterObj = new JSONObject();
        filterObj.put("home_user_id", userId);

        putIfNotEmpty("filter", filterObj.toJSONString(), param);

        MineService service = RxRetrofitHelper.getInstance().getRetrofitServer(MineService.class);
        service.fetchFollowList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<SubscribeUGCEntity.DataBean>(context) {
                    @Override
                    public void onSuccess(SubscribeUGCEntity.DataBean data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * Uses the same paging shape and home_user_id filter as loadSubscribeUgc, sent to
     * fetchComments with the fragment given to the observer.
     */
    public static void loadComments(BaseFragment fragment, int userId, int pageIndex, int pageSize, Callback<CommentUgcEntity.DataBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        putIfNotEmpty("pageIndex", pageIndex, param);
        putIfNotEmpty("pageSize", pageSize, param);
        putIfNotEmpty("sort", "", param);
        putIfNotEmpty("descending", false, param);
        JSONObject filterObj = new JSONObject();
        filterObj.put("home_user_id", userId);
        putIfNotEmpty("filter", filterObj.toJSONString(), param);

        MineService service = RxRetrofitHelper.getInstance().getRetrofitServer(MineService.class);
        service.fetchComments(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<CommentUgcEntity.DataBean>(fragment) {
                    @Override
                    public void onSuccess(CommentUgcEntity.DataBean data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });

    }

    /**
     * Builds the same paged shape as loadSubscribeUgc but with plain put, so sort is sent as an
     * empty string rather than left out, and pageIndex and pageSize are always present.
     */
    public static void loadDynamics(BaseFragment fragment, int userId, int offset, int pageSize, Callback<DynamicListEntity.DataBean> callback) {
        Map<String, Object> paramsObj = new HashMap<>();
        paramsObj.put("pageIndex", offset);
        paramsObj.put("pageSize", pageSize);
        paramsObj.put("sort", "");
        paramsObj.put("descending", false);

        JSONObject filterObj = new JSONObject();
        filterObj.put("home_user_id", userId);

        paramsObj.put("filter", filterObj.toJSONString());

        RxRetrofitHelper.getInstance()
                .getRetrofitServer(MineService.class)
                .fetchFeed(paramsObj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<DynamicListEntity.DataBean>(fragment) {
                    @Override
                    public void onSuccess(DynamicListEntity.DataBean data) {

                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * Sends the same request as loadDynamics to fetchOtherFeed and parses the result as
     * OtherDynamicEntity.
     */
    public static void loadOtherDynamics(BaseFragment fragment, int userId, int offset, int pageSize, Callback<OtherDynamicEntity> callback) {
        Map<String, Object> paramsObj = new HashMap<>();
        paramsObj.put("pageIndex", offset);
        paramsObj.put("pageSize", pageSize);
        paramsObj.put("sort", "");
        paramsObj.put("descending", false);

        JSONObject filterObj = new JSONObject();
        filterObj.put("home_user_id", userId);

        paramsObj.put("filter", filterObj.toJSONString());

        RxRetrofitHelper.getInstance()
                .getRetrofitServer(MineService.class)
                .fetchOtherFeed(paramsObj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<OtherDynamicEntity>(fragment) {
                    @Override
                    public void onSuccess(OtherDynamicEntity data) {

                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * The user's collections, from the likes endpoint; the empty "filter" is sent as "".
     */
    public static void loadCollects(BaseFragment fragment, int offset, int pageSize, Callback<CollectEntity.DataBean> callback) {
        HashMap<String, Object> paramsObj = new HashMap<>();
        paramsObj.put("pageIndex", offset);
        paramsObj.put("pageSize", pageSize);
        paramsObj.put("sort", "");
        paramsObj.put("descending", false);
        paramsObj.put("filter", "");
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(MineService.class)
                .fetchLikes(paramsObj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<CollectEntity.DataBean>(fragment) {
                    @Override
                    public void onSuccess(CollectEntity.DataBean data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    public static void saveBackground(Context context, String url, Callback<String> call) {
        // The URL is wrapped in a BgBody and sent as the body of updateUserBackground.
        BgBody bgBody = new BgBody(url);
        MineService service = RxRetrofitHelper.getInstance().getRetrofitServer(MineService.class);
        service.updateUserBackground(bgBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(context) {
                    @Override
                    public void onSuccess(String data) {
                        call.callBack(true, data);
                    }

                    // The error handler is empty: call is not invoked and nothing is shown, so
                    // call only ever receives true.
                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Each update method here sets exactly one argument of updateProfile and passes null for the
     * rest; signature goes through even when empty, while the other fields are dropped when empty.
     */
    public static void updateSignature(Context context, String signature, Callback<String> callback) {
        updateProfile(context, null, null, null, null,
                null, null, signature, callback);
    }

    /**
     * A birthday of 0 is dropped by putIfNonZero, so it can never be sent as a value.
     */
    public static void updateBirthday(Context context, long birthday, Callback<String> callback) {
        updateProfile(context, null, birthday, null, null,
                null, null, null, callback);
    }

    public static void updateCity(Context context, String city, Callback<String> callback) {
        updateProfile(context, null, null, city, null,
                null, null, null, callback);
    }

    public static void updateAvatar(Context context, String avator, Callback<String> callback) {
        updateProfile(context, avator, null, null, null,
                null, null, null, callback);
    }

    public static void updateName(Context context, String name, Callback<String> callback) {
        updateProfile(context, null, null, null, null,
                name, null, null, callback);
    }

    public static void updateSex(Context context, String sex, Callback<String> callback) {
        updateProfile(context, null, null, null, null,
                null, sex, null, callback);
    }

    private static void putIfNonZero(String key, Long value, Map<String, Object> map) {
        // Comparing the Long with 0 unboxes it, which is why the null check must come first to
        // avoid a NullPointerException.
        if (value != null && value != 0) {
            map.put(key, value);
        }
    }

    private static void putIfNotEmpty(String key, Object value, Map<String, Object> map) {
        // Skips null and any value whose toString is empty, so "" is left out, but 0 and false are
        // kept because they print as "0" and "false".
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            map.put(key, value);
        }
    }

    /**
     * Calls fetchToolsList and returns the raw string; on failure msg is passed through with
     * false.
     */
    public static void loadSettings(final Context mContext, final Callback<String> callback) {
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(MineService.class)
                .fetchToolsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(mContext) {
                    @Override
                    public void onSuccess(String s) {
                        callback.callBack(true, s);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, msg);
                    }
                });
    }

    /**
     * The model is serialized by toJsonBody and posted by addFeedback; on failure msg reaches the
     * callback with false.
     */
    public static void submitFeedback(Context context, FeedBackAddReqModel model, Callback<String> callback) {
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(MineService.class)
                .addFeedback(toJsonBody(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<String>(context) {
                    @Override
                    public void onSuccess(String s) {
                        callback.callBack(true, s);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, msg);
                    }
                });
    }

    public static RequestBody toJsonBody(Object object) {
        // Serializes with fastjson and wraps the text as an OkHttp body with media type
        // application/json; because no charset is given, OkHttp encodes the string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(object));
    }

    /**
     * Returns the feedback type list; errors give false and null without a toast.
     */
    public static void loadFeedTypes(Context context, Callback<List<FeedTypeEntity>> callback) {
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(MineService.class)
                .fetchFeedbackTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<List<FeedTypeEntity>>(context) {
                    @Override
                    public void onSuccess(List<FeedTypeEntity> feedTypeEntities) {
                        callback.callBack(true, feedTypeEntities);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.callBack(false, null);
                    }
                });
    }

    public static void loadSmallTools(Context context, Callback<List<SmallToolsBean>> callback) {
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(MineService.class)
                .fetchAddChatTools()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<List<SmallToolsBean>>(context) {
                    @Override
                    public void onSuccess(List<SmallToolsBean> smallToolsBeans) {
                        callback.callBack(true, smallToolsBeans);
                    }

                    @Override
                    public void onError(String msg) {
                        // Unlike loadFeedTypes, an error here shows a short toast before reporting
                        // false and null.
                        ToastUtils.showShort(msg);
                        callback.callBack(false, null);
                    }
                });
    }

    /**
     * Has no initializer, so the value assigned by the static block during class initialization
     * stays in place for star to use.
     */
    private static JoinPoint.StaticPart starJoinPoint;

    static {
        initJoinPoints();
    }

    // Hands the call to the aspect's advice, which proceeds into doStar through StarClosure
    public static void star(Context context, int userId, boolean op, Callback2<String> callback) {
        try {
            // Builds the runtime join point from the static part and the boxed arguments; the two
            // nulls are the this and target objects, which a static method lacks.
            JoinPoint joinPoint = Factory.makeJP(starJoinPoint, null, null, new Object[]{context, Conversions.intObject(userId), Conversions.booleanObject(op), callback});
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            // The order context, userId, op, callback, joinPoint must match the indexes 0 to 4
            // that StarClosure.run reads.
            Object[] state = {context, Conversions.intObject(userId), Conversions.booleanObject(op), callback, joinPoint};
            // linkClosureAndJoinPoint takes the join point from the last state slot, attaches this
            // closure to it and returns it as a ProceedingJoinPoint for checkLogin; whether and
            // when doStar runs is decided inside checkLogin.
            aspect.checkLogin(new StarClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow, so star
            // needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown as it is. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...), and the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
