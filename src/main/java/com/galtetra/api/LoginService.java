/*
 * Declares Retrofit calls for login and account binding: verification codes, WeChat and
 * third-party login or binding, passwords, phone change counts and bound account views. Most
 * writes are form-encoded POSTs built from a field map. A few POSTs put their values in the URL
 * query instead. Each method returns an Observable of NetResult that sends its request when
 * subscribed.
 */
package com.galtetra.api;

import com.galtetra.contententity.PassWordEntity;
import com.galtetra.contententity.ThirdEntity;
import com.galtetra.daddylabbaselibrary.base.entity.CodeCheckEntity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginEntity;
import com.galtetra.daddylabbaselibrary.base.entity.LoginV3Entity;
import com.galtetra.daddylabbaselibrary.base.entity.WechatLoginEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginService {

    /**
     * 发送验证码 接口
     *
     * @param params params
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/mobile/verificationcode")
    Observable<NetResult<String>> sendVerificationCode(@FieldMap Map<String, Object> params);


    /**
     * 微信登录接口
     *
     * @param params params
     * @return
     */
    @GET("/app/user/wechat/login")
    Observable<NetResult<WechatLoginEntity.DataBean>> loginWechat(@QueryMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("/app/user/mobile/binding")
    Observable<NetResult<String>> bindMobile(@FieldMap Map<String, Object> params);


    /**
     * Uses form fields like the binding call above, but answers a PassWordEntity payload instead
     * of a plain string.
     */
    @FormUrlEncoded
    @POST("/app/user/setpassword")
    Observable<NetResult<PassWordEntity.DataBean>> setPassword(@FieldMap Map<String, Object> params);

    /**
     * 忘记密码
     *
     * @param params params
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/lostpassword")
    Observable<NetResult<LoginEntity.DataBean>> recoverPassword(@FieldMap Map<String, Object> params);

    /**
     * 微信登录绑定 v3
     *
     * @param params params
     * @return
     */
    @POST("/app/user/wechat/binding/v3")
    Observable<NetResult<LoginV3Entity>> bindWechatV3(@QueryMap Map<String, Object> params);

    /**
     * 检测验证码
     *
     * @param params params
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/mobile/verificationcode/check")
    Observable<NetResult<CodeCheckEntity.DataBean>> checkVerificationCode(@FieldMap Map<String, Object> params);

    /**
     * 绑定第三方账号
     *
     * @param params params
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/third/binding")
    Observable<NetResult<String>> bindThirdAccount(@FieldMap HashMap<String, Object> params);

    /**
     * 获取剩余修改手机号次数
     *
     * @return
     */
    @GET("/app/user/mobile/changetimes")
    Observable<NetResult<String>> fetchMobileChangeTimes();

    /**
     * 第三方账号解除绑定
     *
     * @param source source
     * @return
     */
    @POST("/app/user/unbind-account")
    Observable<NetResult<String>> unbindAccount(@Query("source") int source);

    /**
     * 查看绑定第三方账号
     *
     * @return
     */
    @GET("/app/user/account/view")
    Observable<NetResult<List<ThirdEntity.DataBean>>> fetchThirdAccounts();

    /**
     * Declines the WeChat binding offered after a password login; answers the account's login.
     */
    @POST("/app/user/wechat/binding/skip")
    Observable<NetResult<LoginEntity.DataBean>> skipBindWechat(@Query("mobile") String mobile);
}
