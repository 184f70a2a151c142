/*
 * Lets the user pick the after-sale type for a single product. It shows the product's image, name,
 * optional SKU and quantity from rightChoose. The two option rows call goRightPage with "refund"
 * and 1 for 仅退款, or 2 for 退货退款.
 */
package com.galtetra.mall.activity.aftermarket;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.entity.RightChoose;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;

public class RightChooseActivity extends BaseActivity {

    @BindView(R2.id.item_grid)
    ImageView itemGrid;
    @BindView(R2.id.tv_sku_name)
    TextView tvSkuName;
    @BindView(R2.id.tv_sku)
    TextView tvSku;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.rl_only_refund)
    RelativeLayout rlOnlyRefund;
    @BindView(R2.id.rl_not_only_refund)
    RelativeLayout rlNotOnlyRefund;
    @BindView(R2.id.ll_sku)
    LinearLayout llSku;

    /**
     * rightChoose must be set before onCreate's body runs, because every line that fills in the
     * views dereferences it.
     */
    @Autowired
    RightChoose rightChoose;

    @Override
    protected int getLayoutResId() {
        return R.layout.mall_activity_choose_right;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMallToolbarWithBack(2, "选择售后类型", R.mipmap.ic_back, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        toolbarTitle.setTextColor(Color.BLACK);


        // A raw 10 is passed as the corner radius here, with no dp conversion.
        ImageLoader.builder().into(itemGrid).setUrl(rightChoose.getProduct_img()).roundedCorners(10).setContext(mContext).build().load();
        // TextUtils.isEmpty treats null and "" alike, so a product with no SKU name hides the
        // whole SKU row.
        if (TextUtils.isEmpty(rightChoose.getSku_name())) {
            llSku.setVisibility(View.GONE);
        } else {
            llSku.setVisibility(View.VISIBLE);
            tvSku.setText(rightChoose.getSku_name());
        }
        tvSkuName.setText(rightChoose.getProduct_name());
        // Concatenating with "" makes the argument a String, so setText's text overload is chosen
        // instead of its resource-id overload.
        tvCount.setText(rightChoose.getProduct_num() + "");
    }

    /**
     * Both rows are wired to this method by RightChooseActivity_ViewBinding, through debounced
     * click listeners.
     */
    @OnClick({R2.id.rl_only_refund, R2.id.rl_not_only_refund})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.rl_only_refund) {   //仅退款
            MallRouterProxy.goRightPage(rightChoose, "refund", 1);
        } else if (i == R.id.rl_not_only_refund) {//退货退款
            MallRouterProxy.goRightPage(rightChoose, "refund", 2);
        }
    }
}
