/*
 * Shows a panel of buttons, each of which opens a mall screen through MallRouterProxy, or calls
 * AppRouter, with fixed arguments. The activity is itself the click listener: initData hands it to
 * the binding object, and onClick then dispatches on the pressed view's id. Only one button does
 * more than route: it builds an order-confirmation entity from an inline JSON string before
 * opening the confirm page.
 */
package com.galtetra.mall;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmDetailEntity;
import com.galtetra.daddylabbaselibrary.entity.RightChoose;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.databinding.ButtonPanelBinding;

public class ToolsActivity extends BaseActivity<ButtonPanelBinding> implements ViewClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_tools;
    }

    @Override
    protected void initData() {
        DB.setHandler(this);
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Ids are tested from top to bottom and the first match wins; a click on a view whose id
        // has no branch does nothing.
        if (view.getId() == R.id.btn_1) {
            MallRouterProxy.goMainPage(1);
        } else if (view.getId() == R.id.btn_4) {
            MallRouterProxy.goAfterMarketPage();
        } else if (view.getId() == R.id.btn_4) {
            MallRouterProxy.goAfterMarketPage();
        } else if (view.getId() == R.id.btn_5) {
            // A freshly constructed RightChoose with no fields set is passed, so the target page
            // receives only whatever values its constructor gives.
            MallRouterProxy.goRightChoosePage(new RightChoose());
        } else if (view.getId() == R.id.btn_6) {
            AppRouter.handlePreLoginFlag(false);
        } else if (view.getId() == R.id.btn_8) {
            // The payload is fixed: an order_products array of eight entries, each with num,
            // sku_id, shopid, shopping_car_id and item_id, followed by top-level type and
            // user_addr_id; the fifth entry has num 4 and the rest have num 1.
            String jsonStr = "{\n" +
                    "\t\"order_products\": [{\n" +
                    "\t\t\"num\": 1,\n" +
                    "\t\t\"sku_id\": 2613,\n" +
                    "\t\t\"shopid\": 1,\n" +
                    "\t\t\"shopping_car_id\": 2681,\n" +
                    "\t\t\"item_id\": 992\n" +
                    "\t}, {\n" +
                    "\t\t\"num\": 1,\n" +
                    "\t\t\"sku_id\": 2837,\n" +
                    "\t\t\"shopid\": 1,\n" +
                    "\t\t\"shopping_car_id\": 2680,\n" +
                    "\t\t\"item_id\": 1056\n" +
                    "\t}, {\n" +
                    "\t\t\"num\": 1,\n" +
                    "\t\t\"sku_id\": 2829,\n" +
                    "\t\t\"shopid\": 1,\n" +
                    "\t\t\"shopping_car_id\": 2418,\n" +
                    "\t\t\"item_id\": 1050\n" +
                    "\t}, {\n" +
                    "\t\t\"num\": 1,\n" +
                    "\t\t\"sku_id\": 2140,\n" +
                    "\t\t\"shopid\": 1,\n" +
                    "\t\t\"shopping_car_id\": 2382,\n" +
                    "\t\t\"item_id\": 774\n" +
                    "\t}, {\n" +
                    "\t\t\"num\": 4,\n" +
                    "\t\t\"sku_id\": 2835,\n" +
                    "\t\t\"shopid\": 1,\n" +
                    "\t\t\"shopping_car_id\": 2381,\n" +
                    "\t\t\"item_id\": 1055\n" +
                    "\t}, {\n" +
                    "\t\t\"num\": 1,\n" +
                    "\t\t\"sku_id\": 2839,\n" +
                    "\t\t\"shopid\": 1,\n" +
                    "\t\t\"shopping_car_id\": 2373,\n" +
                    "\t\t\"item_id\": 1057\n" +
                    "\t}, {\n" +
                    "\t\t\"num\": 1,\n" +
                    "\t\t\"sku_id\": 2162,\n" +
                    "\t\t\"shopid\": 1,\n" +
                    "\t\t\"shopping_car_id\": 2326,\n" +
                    "\t\t\"item_id\": 784\n" +
                    "\t}, {\n" +
                    "\t\t\"num\": 1,\n" +
                    "\t\t\"sku_id\": 2811,\n" +
                    "\t\t\"shopid\": 1,\n" +
                    "\t\t\"shopping_car_id\": 2200,\n" +
                    "\t\t\"item_id\": 1042\n" +
                    "\t}],\n" +
                    "\t\"type\": 1,\n" +
                    "\t\"user_addr_id\": 108452\n" +
                    "}";
            // fastjson maps the keys onto OrderConfirmDetailEntity's fields by name and drops any
            // key with no matching field; malformed text would throw JSONException here.
            OrderConfirmDetailEntity entity = JSONObject.parseObject(jsonStr, OrderConfirmDetailEntity.class);
            MallRouterProxy.goConfirmOrderPage(entity, true);

        } else if (view.getId() == R.id.btn_10) {
            MallRouterProxy.goMallDeliveryInfoPage(4222, 0);

        } else if (view.getId() == R.id.btn_19) {
            // Unlike the other id-based routes, this one takes its id as the string "143" rather
            // than an int.
            MallRouterProxy.goBuyTogetherDetailPage("143");

        } else if (view.getId() == R.id.btn_22) {
            // Opens its page with no arguments, as the next branch does too.
            MallRouterProxy.goRightsCardPage();
        } else if (view.getId() == R.id.btn_88) {
            MallRouterProxy.goGoodsCollectionPage();
        } else if (view.getId() == R.id.btn_33) {
            MallRouterProxy.goOrderDetailPage(4150);
        }
    }
}
