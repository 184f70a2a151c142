/*
 * Lets the user pick the after-sales type for one product. onCreate shows the product image, name,
 * optional SKU and count from the RightChoose parcel stored under "rightChoose". Each of the two
 * rows opens RightActivity with tag "refund": mode 1 for refund only, mode 2 for return and
 * refund. Both pass the same RightChoose under "rightchoose" and leave through
 * turnToActivityWithFinish.
 */
package com.galtetra.mallcontroller.right;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.mallentity.RightChoose;

/**
 * @description :  选择售后类型
 */
public class RightChooseActivity extends BaseActivity {


    @BindView(R.id.rl_only_refund)
    RelativeLayout rlOnlyRefund;
    @BindView(R.id.rl_not_only_refund)
    RelativeLayout rlNotOnlyRefund;
    @BindView(R.id.item_grid)
    ImageView itemGrid;
    @BindView(R.id.tv_sku_name)
    TextView tvSkuName;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.ll_sku)
    LinearLayout llSku;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Replaced by the parcel in onCreate; every view filled below and both click paths read from
     * it.
     */
    RightChoose rightChoose = new RightChoose();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_right;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMallToolbarWithBack(2, "选择售后类型", R.mipmap.ic_back, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        toolbarTitle.setTextColor(Color.BLACK);

        rightChoose = getIntent().getParcelableExtra("rightChoose");

        Glide.with(mContext).load(rightChoose.getProduct_img()).into(itemGrid);

        // An empty or null SKU name hides the whole SKU row instead of showing a blank label.
        if (TextUtils.isEmpty(rightChoose.getSku_name())) {
            llSku.setVisibility(View.GONE);
        } else {
            llSku.setVisibility(View.VISIBLE);

            tvSku.setText(rightChoose.getSku_name());
        }
        tvSkuName.setText(rightChoose.getProduct_name());
        // The empty-string prefix turns the count into a String, so setText shows it as text
        // instead of looking it up as a string resource id through setText(int).
        tvCount.setText("" + rightChoose.getProduct_num());
    }


    @OnClick({R.id.rl_only_refund, R.id.rl_not_only_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_only_refund:

                Intent intent1 = new Intent(mContext, RightActivity.class);
                intent1.putExtra("tag", "refund");  // 仅退款
                intent1.putExtra("mode", 1);
                intent1.putExtra("rightchoose", rightChoose);
                turnToActivityWithFinish(intent1);
                break;
            case R.id.rl_not_only_refund:

                Intent intent = new Intent(mContext, RightActivity.class);
                intent.putExtra("tag", "refund");  // 退货退款
                intent.putExtra("mode", 2);
                intent.putExtra("rightchoose", rightChoose);
                turnToActivityWithFinish(intent);
                break;
        }
    }
}
