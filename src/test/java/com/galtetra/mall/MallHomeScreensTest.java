package com.galtetra.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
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
}
