/*
 * Observes the checkOrderPayable request subscribed in OrderDetailActivity.handlePayCheck, holding
 * the PayMethodBody built there. On success it casts the result to String, ignores it, and opens
 * the pay-order page with that body serialised to JSON by fastjson; onError does nothing.
 */
package com.galtetra.mall.activity.order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galtetra.daddylabbaselibrary.entity.PayMethodBody;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;

class OrderDetailActivity$3 extends RxRetrofitObserver {
    final OrderDetailActivity activity;
    final PayMethodBody body;

    OrderDetailActivity$3(OrderDetailActivity activity, Context context, PayMethodBody body) {
        super(context);
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onSuccess(Object result) {
        this.handlePayResult((String) result);
    }

    public void handlePayResult(String message) {
        MallRouterProxy.goPayOrderPage(JSON.toJSONString(this.body));
    }

    @Override
    public void onError(String message) {
    }
}
