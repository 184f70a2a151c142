package com.galtetra.mall;

import com.galtetra.daddylabbaselibrary.entity.OrderConfirmDetailEntity;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.activity.MallCartActivity;
import com.galtetra.mall.activity.order.ConfirmOrderActivity;
import com.galtetra.mall.activity.pay.PayOrderActivity;
import com.galtetra.mall.activity.pay.PayStateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The buying screens: cart, confirm order, pay order and pay state (my orders, their search, the
 * order detail and delivery info: MallOrderJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MallOrderScreensTest {

    @Before
    public void signIn() {
        MallScreens.signIn();
    }

    @Test
    public void cartOpens() {
        MallScreens.open(MallRouterProxy::goCartWithoutData, MallCartActivity.class);
    }

    @Test
    public void confirmOrderOpens() {
        MallScreens.open(() -> MallRouterProxy.goConfirmOrderPage(new OrderConfirmDetailEntity(), true), ConfirmOrderActivity.class);
    }

    @Test
    public void payOrderOpens() {
        MallScreens.open(() -> MallRouterProxy.goPayOrderPage("{\"channel\":\"app\",\"orders\":[{\"id\":1,\"pay_amount\":9.9}]}"), PayOrderActivity.class);
    }

    @Test
    public void payStateOpens() {
        MallScreens.open(() -> MallRouterProxy.goPayStatePage(1, "0", "0", "success"), PayStateActivity.class);
    }
}
