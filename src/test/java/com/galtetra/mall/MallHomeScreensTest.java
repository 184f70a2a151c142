package com.galtetra.mall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.activity.ActiveGoodsActivity;
import com.galtetra.mall.activity.MallMainActivity;
import com.galtetra.mall.activity.classify.MallClassifyActivity;
import com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity;
import com.galtetra.mall.activity.gooddetail.SkuSelectDialog;
import com.galtetra.mall.activity.search.SearchProductActivity;
import com.galtetra.mall.fragment.MallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The browsing screens of the mall: home, classify, active goods, goods search and goods detail
 * with its SKU choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MallHomeScreensTest {

    @Test
    public void mallHomeHostsTheMallPage() {
        MallMainActivity home = MallScreens.open(() -> MallRouterProxy.goMainPage(1), MallMainActivity.class);
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(page instanceof MallFragment);
    }

    @Test
    public void classifyOpens() {
        MallScreens.open(MallRouterProxy::goMallClassifyPage, MallClassifyActivity.class);
    }

    @Test
    public void activeGoodsOpen() {
        MallScreens.open(() -> MallRouterProxy.goActiveGoods(1, "活动"), ActiveGoodsActivity.class);
    }

    @Test
    public void goodsSearchOpens() {
        MallScreens.open(() -> MallRouterProxy.goSearchProductPage(new ArrayList<>(Arrays.asList("奶粉", "纸尿裤"))), SearchProductActivity.class);
    }

    @Test
    public void goodsDetailOpensAndOffersTheSkuChoice() {
        MallGoodDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(1), MallGoodDetailActivity.class);
        SkuSelectDialog sku = new SkuSelectDialog(detail);
        sku.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertTrue(shown.isShowing());
    }
}
