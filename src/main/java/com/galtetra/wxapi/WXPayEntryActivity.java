/*
 * Activity that the WeChat SDK opens with a response intent. The intent goes to
 * IWXAPI.handleIntent, which calls back onResp. onResp posts a PayFinishEvent and then, for
 * payment responses, a PayResultEvent for success, cancel or error.
 */
package com.galtetra.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galtetra.app.event.PayFinishEvent;
import com.galtetra.daddylabbaselibrary.entity.PayResultEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    //微信支付参数
    private String appId = "YOUR_WECHAT_APP_ID";
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // wxApi is created here and used again in onNewIntent, so it depends on onCreate having
        // run first.
        wxApi = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, appId);
        wxApi.handleIntent(getIntent(), this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer response.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);
        // Every response posts PayFinishEvent, whatever its type or result, before the payment
        // check below.
        Rx2Bus.getInstance().post(new PayFinishEvent());
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // finish only schedules the close, so the result events below are still posted.
            finish();
            // Error codes other than these three post no PayResultEvent; only the PayFinishEvent
            // above is sent.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //支付成功
                    Rx2Bus.getInstance().post(new PayResultEvent(true));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消
                    PayResultEvent payResultEvent = new PayResultEvent(false);
                    // Cancel and error both post a false result with how set to "2", so
                    // subscribers cannot tell them apart from these fields.
                    payResultEvent.setHow("2");
                    Rx2Bus.getInstance().post(payResultEvent);

                    Log.d("WXPayEntryActivity", "onResp: resp.errCode = -2  用户取消");

                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    //支付错误
                    PayResultEvent payResultEvent2 = new PayResultEvent(false);
                    payResultEvent2.setHow("2");
                    Rx2Bus.getInstance().post(payResultEvent2);

                    Log.d("WXPayEntryActivity", "onResp: resp.errCode = -1  支付错误");
                    break;
            }
        }
    }
}
