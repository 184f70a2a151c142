/*
 * Declares the Retrofit endpoints that LoginRepository calls; each returns an RxJava Observable of
 * NetResult wrapping the payload type, which RxRetrofitObserver unwraps for onSuccess. Methods
 * marked FormUrlEncoded send their map as form fields. register and getUploadToken put their maps
 * in the query string, getAdvertise sends a single query value, and addReport and submitPay send a
 * request body.
 */
package com.galtetra.daddylabbaselibrary.login;

import com.galtetra.daddylabbaselibrary.base.entity.AdvertiseEntity;
import com.galtetra.daddylabbaselibrary.base.entity.CodeCheckEntity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginV3Entity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatStateEntity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatV3Entity;
import com.galtetra.daddylabbaselibrary.entity.GuestTokenEntity;
import com.galtetra.daddylabbaselibrary.entity.PayBody;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.entity.ReportContent;
import com.galtetra.daddylabbaselibrary.entity.UpLoadEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginService {
    @POST("/app/user/guest_login")
    Observable<NetResult<GuestTokenEntity>> guestLogin();

    @GET("/app/community/promote/ad/get-one")
    Observable<NetResult<AdvertiseEntity>> getAdvertise(@Query("ad_type") int type);

    @FormUrlEncoded
    @POST("/app/user/mobile/verificationcode")
    Observable<NetResult<String>> sendSmsCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/app/user/mobile/login/v3")
    Observable<NetResult<LoginEntity.DataBean>> loginMobile(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/app/user/login/v3")
    Observable<NetResult<LoginEntity.DataBean>> loginV3(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/app/user/third/login")
    Observable<NetResult<ThirdLoginEntity.DataBean>> loginThirdParty(@FieldMap Map<String, Object> map);

    @GET("/app/user/wechat/login/req")
    Observable<NetResult<WechatStateEntity.DataBean>> getWechatLoginState();

    /**
     * A POST that carries a query map, so the mobile number and code travel in the URL rather than
     * in a form body.
     */
    @POST("/app/user/register")
    Observable<NetResult<LoginV3Entity>> register(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/app/user/mobile/binding/new/v2")
    Observable<NetResult<WechatV3Entity>> bindWechatV3(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/app/user/mobile/binding/new")
    Observable<NetResult<LoginEntity.DataBean>> bindMobileNew(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/app/user/mobile/verificationcode/check")
    Observable<NetResult<CodeCheckEntity.DataBean>> checkVerificationCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/app/user/mobile/binding")
    Observable<NetResult<String>> bindMobile(@FieldMap Map<String, Object> map);

    /**
     * Values are typed as String, so only string query parameters can be passed here.
     */
    @GET("/third/upload/gen_token")
    Observable<NetResult<UpLoadEntity.DataBean>> getUploadToken(@QueryMap HashMap<String, String> map);

    @GET("/app/community/mine/report-feedback/type-list")
    Observable<NetResult<List<ReportContent>>> getReportTypes();

    /**
     * Expects a body that is already encoded, such as the one LoginRepository.toJsonBody produces.
     */
    @POST("/app/community/mine/report-feedback/add")
    Observable<NetResult<String>> addReport(@Body RequestBody requestBody);

    @POST("/app/ec/pay/submit")
    Observable<NetResult<PayReturnEntity.DataBean>> submitPay(@Body PayBody payBody);
}
