package com.galtetra.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.host.Api;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.mall.entity.SearchProductEntity;

/**
 * Browsing the mall against the API stand-in: the home with the seeded goods, the category page and
 * the goods of one category, goods search, and the goods detail with its SKU picker adding to the
 * cart (and the badge counting it).
 */
@RunWith(RobolectricTestRunner.class)
public class MallHomeScreensTest {

    @Test
    public void homeCategoriesAndTheGoodsOfACategory() {
        MallMainActivity home = MallScreens.open(() -> MallRouterProxy.goMainPage(1), MallMainActivity.class);
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(page instanceof MallFragment);
        MallScreens.waitText(home, "超薄透气纸尿裤");

        MallClassifyActivity classify = MallScreens.open(MallRouterProxy::goMallClassifyPage, MallClassifyActivity.class);
        MallScreens.waitText(classify, "纸尿裤");
        // the first category's banner leads to all its goods
        classify.findViewById(R.id.iv_top_img).performClick();
        MallMainActivity goods = MallScreens.next(MallMainActivity.class);
        RecyclerView list = goods.findViewById(R.id.rv_content);
        Api.waitFor("the category's goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void goodsSearch() {
        SearchProductActivity search = MallScreens.open(() -> MallRouterProxy.goSearchProductPage(new ArrayList<>()), SearchProductActivity.class);
        EditText box = search.findViewById(R.id.edt_comment);
        box.setText("纸尿裤");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = search.findViewById(R.id.product_recycle);
        Api.waitFor("search results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals("超薄透气纸尿裤", ((SearchProductEntity.SearchProductList.SearchProductItem) rows.get(0)).getProductName());
    }

    @Test
    public void goodsDetailSkuPickerAddsToTheCartAndTheBadgeCountsIt() {
        MallScreens.signIn();
        MallGoodDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(101), MallGoodDetailActivity.class);
        TextView badge = detail.findViewById(R.id.tv_cart_count);
        Api.waitFor("the empty cart's badge", () -> "0".equals(badge.getText().toString()));
        RecyclerView content = detail.findViewById(R.id.rv_good_detail_content);
        Api.waitFor("the goods detail", () -> content.getAdapter() != null && content.getAdapter().getItemCount() > 0);

        detail.findViewById(R.id.tv_add_shopping_cart).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof SkuSelectDialog);
        View root = picker.getWindow().getDecorView();
        Api.waitFor("the SKUs", () -> MallScreens.text(root, "800g") != null);
        MallScreens.text(root, "800g").performClick();
        ((EditText) root.findViewById(R.id.et_sku_quantity_input)).setText("2");
        root.findViewById(R.id.btn_submit).performClick();
        Api.waitFor("added", () -> "加入购物车成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JSONObject line = MallScreens.mall("carts").getJSONObject(0);
        assertEquals(1012, line.getIntValue("skuId"));
        assertEquals(2, line.getIntValue("num"));

        MallGoodDetailActivity again = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(101), MallGoodDetailActivity.class);
        TextView badge2 = again.findViewById(R.id.tv_cart_count);
        Api.waitFor("the badge counting 2", () -> "2".equals(badge2.getText().toString()));
    }

    @Test
    public void activeGoodsOpen() {
        MallScreens.open(() -> MallRouterProxy.goActiveGoods(1, "活动"), ActiveGoodsActivity.class);
    }
}
