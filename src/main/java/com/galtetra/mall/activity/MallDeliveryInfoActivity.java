/*
 * Shows delivery tracking for one request. initData moves the title bar below the status bar and
 * asks MallApi for the request's packages, and showDeliveryInfo builds a package list in which
 * each row holds its own timeline of traces. Each row parses its package's delivery JSON, puts the
 * newest trace first, adds marker rows and a final "已发货" row, and with several packages shows only
 * two traces behind an expand toggle. createDeliveryAdapter draws the timeline, and
 * getDeliveryInfoDrawable picks each trace's icon from its status text, while content "-1" or "0"
 * marks the no-data notice and the address row.
 */
package com.galtetra.mall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.DisplayUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.view.SimpleDividerDecoration;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.TitleListBinding;
import com.galtetra.mall.entity.BannerItem;
import com.galtetra.mall.entity.DeliveryInfo;
import com.galtetra.mall.entity.DeliveryPackage;
import com.galtetra.mall.request.MallApi;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class MallDeliveryInfoActivity extends BaseActivity<TitleListBinding> {


    /**
     * The status bar is made transparent with dark icons, and initData then pushes the title bar
     * down so the two don't overlap.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtils2.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true, true);
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_delivery_info_detail;
    }

    /**
     * Request id passed to MallApi.getCartItems. It is filled from the "reqId" launch extra and
     * keeps its value when that extra is absent.
     */
    int requestId;

    /**
     * Delivery type sent along with requestId, filled from the "type" extra.
     */
    int deliveryType;

    @Override
    protected void initData() {
        super.initData();
        // The title bar's params are rebuilt as LinearLayout params with a top margin equal to the
        // status bar height, because the transparent status bar would otherwise cover it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(titleBar.getLayoutParams());
        layoutParams.setMargins(0, DisplayUtils.getStatusBarHeightOrDefault(mContext), 0, 0);
        titleBar.setLayoutParams(layoutParams);
        loadDeliveryInfo();
    }

    private void loadDeliveryInfo() {
        requestDeliveryInfo();
    }

    private void requestDeliveryInfo() {
        // The result comes back through showDeliveryInfo as a refresh flag plus the package list.
        MallApi.getCartItems(this, requestId, deliveryType, this::showDeliveryInfo);
    }

    /**
     * Builds the package list once per successful load. A false flag, or a null or empty list,
     * leaves the screen untouched.
     */
    private void showDeliveryInfo(boolean isFrash, List<DeliveryPackage> packages) {
        if (!isFrash) {
            return;
        }
        if (packages != null && !packages.isEmpty()) {
            // With one package the header block is hidden and the address appears as a timeline
            // row instead. With several packages the header shows the first package's address.
            if (packages.size() == 1) {
                DB.llRoot.setVisibility(View.GONE);
            } else {
                DB.llRoot.setVisibility(View.VISIBLE);
                DB.tvEmpty.setText(String.format("【收货地址】%s", packages.get(0).getAddress()));
            }

            DB.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Adds a 12dp gap between package rows.
            SimpleDividerDecoration dividerDecoration = new SimpleDividerDecoration(DensityUtils.dp(12));
            DB.recyclerView.addItemDecoration(dividerDecoration);

            // Each package row picks its layout from the package count and then builds its own
            // trace timeline. Because packages is captured from the enclosing method, every row
            // sees the same count.
            BaseQuickAdapter packageAdapter = new BaseQuickAdapter<DeliveryPackage, BaseViewHolder>(R.layout.item_delivery_info_part, packages) {
                @Override
                protected void convert(BaseViewHolder helper, DeliveryPackage item) {
                    convertExpress(helper, item);
                }

                protected void convertExpress(BaseViewHolder helper, DeliveryPackage deliveryPackage) {
                    TextDrawable tvDrawable = helper.getView(R.id.tv_load_more);
                    RecyclerView rcyDeliveryInfo;

                    // Single package: a top summary shows the carrier name and tracking number,
                    // and the expand toggle and separator line are hidden.
                    if (packages.size() == 1) {
                        helper.getView(R.id.v_line).setVisibility(View.GONE);
                        tvDrawable.setVisibility(View.GONE);
                        helper.getView(R.id.cons_single_top).setVisibility(View.VISIBLE);
                        helper.getView(R.id.lin_express_inner).setVisibility(View.GONE);
                        helper.getView(R.id.tv_express_name_inner).setVisibility(View.GONE);
                        helper.setText(R.id.tv_express_name, AppUtils.getExpressCompanyName(deliveryPackage.getExpressCompanyId()));
                        helper.setText(R.id.tv_express_no, deliveryPackage.getExpressNo());

                    } else if (packages.size() > 1) {
                        // Several packages: the carrier and number move into the inner block, and
                        // the package's products are listed in a horizontal RecyclerView.
                        helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
                        helper.getView(R.id.cons_single_top).setVisibility(View.GONE);
                        helper.getView(R.id.lin_express_inner).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_express_name_inner).setVisibility(View.VISIBLE);

                        RecyclerView rcyProduct = helper.getView(R.id.rcy_product);
                        rcyProduct.setLayoutManager(new LinearLayoutManager(MallDeliveryInfoActivity.this, RecyclerView.HORIZONTAL, false));
                        BaseQuickAdapter productAdapter = new BaseQuickAdapter<DeliveryPackage.DeliveryProduct, BaseViewHolder>(R.layout.item_delivery_product, deliveryPackage.getProducts()) {
                            @Override
                            protected void convert(BaseViewHolder helper, DeliveryPackage.DeliveryProduct item) {
                                convertProduct(helper, item);
                            }

                            protected void convertProduct(BaseViewHolder helper, DeliveryPackage.DeliveryProduct deliveryProduct) {
                                ConstraintLayout lay_parent = helper.getView(R.id.cons_parent);

                                // A lone product spans the full width. With two or more products
                                // each card is fixed at 160dp, so the row scrolls sideways.
                                if (!TextFormatUtils.isListEmpty(deliveryPackage.getProducts()) && deliveryPackage.getProducts().size() == 1) {
                                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                    lay_parent.setLayoutParams(layoutParams);
                                } else {
                                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(DensityUtils.dp(160),
                                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                    lay_parent.setLayoutParams(layoutParams);
                                }
                                // The product image URL comes from the banner JSON. A null parse
                                // result hands ImageLoader a null URL.
                                BannerItem bannerItem = JSON.parseObject(deliveryProduct.getBannerJson(), BannerItem.class);
                                ImageLoader
                                        .builder()
                                        .into(helper.getView(R.id.iv_product_img))
                                        .setUrl(bannerItem == null ? null : bannerItem.getImageUrl())
                                        .roundedCorners(DensityUtils.dp(5))
                                        .setContext(getContext())
                                        .build()
                                        .loadBitmap();
                                helper.setText(R.id.tv_product_title, deliveryProduct.getTitle());
                                helper.setText(R.id.tv_product_sub_title, deliveryProduct.getSubTitle());
                            }
                        };

                        rcyProduct.setAdapter(productAdapter);
                        helper.setText(R.id.tv_express_name_inner, AppUtils.getExpressCompanyName(deliveryPackage.getExpressCompanyId()));
                        helper.setText(R.id.tv_express_no_inner, deliveryPackage.getExpressNo());
                    }
                    rcyDeliveryInfo = helper.getView(R.id.rcy_delivery_info);

                    // The trace JSON is parsed again on every bind, so the in-place reverse below
                    // never builds up across rebinds. A null result falls back to an empty
                    // DeliveryInfo.
                    DeliveryInfo deliveryInfo = JSON.parseObject(deliveryPackage.getDeliveryInfoJson(), DeliveryInfo.class);
                    if (deliveryInfo == null) {
                        deliveryInfo = new DeliveryInfo();
                    }

                    rcyDeliveryInfo.setLayoutManager(new LinearLayoutManager(MallDeliveryInfoActivity.this));
                    SimpleDividerDecoration divider = new SimpleDividerDecoration(0);
                    rcyDeliveryInfo.addItemDecoration(divider);

                    //最近的包裹信息显示在最上面
                    if (!TextFormatUtils.isListEmpty(deliveryInfo.getTraces())) {
                        // The reverse works on the list that deliveryInfo itself holds, so every
                        // later getTraces() call sees the newest-first order.
                        Collections.reverse(deliveryInfo.getTraces());
                    }
                    // With no traces a single placeholder is added. Its status text is also a case
                    // in getDeliveryInfoDrawable, and its content "-1" hides the content line.
                    if (TextFormatUtils.isListEmpty(deliveryInfo.getTraces())) {
                        DeliveryInfo.DeliveryTrace noPackage = new DeliveryInfo.DeliveryTrace("暂未获取到物流信息，请通过物流单号自行查询", "", "-1");
                        deliveryInfo.setTraces(new ArrayList<>());
                        deliveryInfo.getTraces().add(0, noPackage);
                    }

                    if (packages.size() == 1) {
                        // Address marker with content "0". convertTrace replaces its status text
                        // with the first package's address.
                        DeliveryInfo.DeliveryTrace packageInfo = new DeliveryInfo.DeliveryTrace("收货地址", "", "0");
                        deliveryInfo.getTraces().add(0, packageInfo);
                    }

                    //最后显示已发货
                    DeliveryInfo.DeliveryTrace sendPackage = new
                            DeliveryInfo.DeliveryTrace("已发货", new DateTime(deliveryInfo.getTimestamp()).toString("yyyy-MM-dd HH:mm:ss"), "包裹正在等待揽收");
                    // Added last, so it sits below every trace. Its time is deliveryInfo's
                    // timestamp formatted as yyyy-MM-dd HH:mm:ss.
                    deliveryInfo.getTraces().add(sendPackage);

                    List<DeliveryInfo.DeliveryTrace> traces = deliveryInfo.getTraces();

                    List<DeliveryInfo.DeliveryTrace> traces1;
                    // Example with three server traces and several packages: the list becomes
                    // [newest, middle, oldest, 已发货]. Its size of 4 is over 2, so only the first
                    // two rows show and the toggle appears. With one package every row shows: the
                    // address, the three traces, then 已发货.
                    if (packages.size() > 1 && traces.size() > 2) {
                        // subList gives a view of traces, and the full list is kept for the
                        // toggle.
                        traces1 = traces.subList(0, 2);
                        tvDrawable.setVisibility(View.VISIBLE);
                        tvDrawable.setText("展开查看更多");
                        tvDrawable.setDrawableRight(R.mipmap.mall_ic_unfold);
                    } else {
                        tvDrawable.setVisibility(View.GONE);
                        traces1 = traces;
                    }

                    rcyDeliveryInfo.setAdapter(createDeliveryAdapter(packages, traces1));

                    // The click handler holds the full list so toggleExpand can switch between all
                    // rows and the first two.
                    tvDrawable.setOnClickListener(v -> {
                        toggleExpand(tvDrawable, rcyDeliveryInfo, packages, traces, v);
                    });
                }

                private void toggleExpand(TextDrawable drawable, RecyclerView rcvDelivery,
                                          List<DeliveryPackage> packages,
                                          List<DeliveryInfo.DeliveryTrace> allTraces, View v) {
                    // The expand state lives only in the button text, where the label "展开查看更多"
                    // means collapsed, so the labels set here and in convertExpress must match
                    // exactly. Collapsing can only happen while the toggle is visible, which means
                    // more than two traces, so subList(0, 2) stays in range.
                    if (drawable.getText().toString().equals("展开查看更多")) {
                        rcvDelivery.setAdapter(createDeliveryAdapter(packages, allTraces));
                        drawable.setText("收起物流信息");
                        drawable.setDrawableRight(R.mipmap.mall_ic_fold);
                    } else {
                        rcvDelivery.setAdapter(createDeliveryAdapter(packages, allTraces.subList(0, 2)));
                        drawable.setText("展开查看更多");
                        drawable.setDrawableRight(R.mipmap.mall_ic_unfold);
                    }
                }
            };

            DB.recyclerView.setAdapter(packageAdapter);

        }
    }

    /**
     * Returns a new timeline adapter over traces. packages decides whether the "0" row shows an
     * address.
     */
    private BaseQuickAdapter createDeliveryAdapter(List<DeliveryPackage> packages, List<DeliveryInfo.DeliveryTrace> traces) {
        BaseQuickAdapter<DeliveryInfo.DeliveryTrace, BaseViewHolder> subAdapter =
                new BaseQuickAdapter<DeliveryInfo.DeliveryTrace, BaseViewHolder>
                        (R.layout.item_delivery_info_sub, traces) {
                    @Override
                    protected void convert(BaseViewHolder helper, DeliveryInfo.DeliveryTrace item) {
                        convertTrace(helper, item);
                    }

                    protected void convertTrace(BaseViewHolder helper, DeliveryInfo.DeliveryTrace deliveryTrace) {
                        // Marker rows hide the content line.
                        if (deliveryTrace.getContent().equals("-1") || deliveryTrace.getContent().equals("0")) {
                            helper.getView(R.id.tv_content_info).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.tv_content_info).setVisibility(View.VISIBLE);
                        }
                        //第一行，顶部线不显示
                        if (helper.getLayoutPosition() == 0) {
                            helper.getView(R.id.v_line_top).setVisibility(View.GONE);
                            helper.getView(R.id.tv_top).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.v_line_top).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_top).setVisibility(View.VISIBLE);
                        }

                        // The last row hides its bottom line but keeps the line's space, which
                        // ends the timeline.
                        if (helper.getLayoutPosition() == getItemCount() - 1) {
                            helper.getView(R.id.v_line_bottom).setVisibility(View.INVISIBLE);
                        } else {
                            helper.getView(R.id.v_line_bottom).setVisibility(View.VISIBLE);
                        }

                        ImageView ivStatus = helper.getView(R.id.iv_status);
                        TextView tvContentInfo = helper.getView(R.id.tv_content_info);
                        TextView tvStatus = helper.getView(R.id.tv_status);
                        TextView tvDate = helper.getView(R.id.tv_date_time);
                        // Highlighted rows are the markers (content "0" or "-1") and the top row.
                        // In the example above the newest trace is drawn dark and the rows below
                        // it use the lighter colour. Passing true here selects the icon without
                        // the _grey suffix.
                        boolean conditions = deliveryTrace.getContent().equals("0") || deliveryTrace.getContent().equals("-1") || (deliveryTrace.getContent().equals("0") && helper.getLayoutPosition() == 1) || (!deliveryTrace.getContent().equals("0") && helper.getLayoutPosition() == 0);
                        if (conditions) {
                            ivStatus.setImageDrawable(getDrawable(getDeliveryInfoDrawable(deliveryTrace.getStatus(), true)));
                            tvContentInfo.setTextColor(getResources().getColor(R.color.color_313233));
                            tvStatus.setTextColor(getResources().getColor(R.color.color_313233));
                        } else {
                            ivStatus.setImageDrawable(getDrawable(getDeliveryInfoDrawable(deliveryTrace.getStatus(), false)));
                            tvContentInfo.setTextColor(getResources().getColor(R.color.color_969799));
                            tvStatus.setTextColor(getResources().getColor(R.color.color_969799));
                        }

                        //收货地址
                        if (deliveryTrace.getContent().equals("0") && packages.size() == 1) {
                            // The address text comes from the first package and is shown at 12sp.
                            // The placeholder uses 13sp and ordinary traces use 14sp.
                            tvStatus.setText(packages.get(0).getAddress());
                            tvStatus.setTextSize(12);
                        } else if (deliveryTrace.getContent().equals("-1")) {
                            tvStatus.setText(deliveryTrace.getStatus());
                            tvStatus.setTextSize(13);
                        } else {
                            tvStatus.setText(deliveryTrace.getStatus());
                            tvStatus.setTextSize(14);
                        }
                        // Marker content is set here as well, but its view was already hidden
                        // above.
                        tvContentInfo.setText(deliveryTrace.getContent());
                        tvDate.setText(deliveryTrace.getTime());
                    }
                };

        return subAdapter;
    }

    /**
     * Maps a trace status to an icon resource. The address, signed and placeholder statuses each
     * have a single icon whatever the flag, and any other unlisted status falls back to the
     * delivery point drawable.
     */
    public int getDeliveryInfoDrawable(String status, boolean imgGrey) {
        int id;
        // status must not be null, because switching on a null String throws NullPointerException.
        switch (status) {
            case "收货地址":
                id = R.mipmap.mall_ic_shopping_address;
                break;
            case "已发货":
                id = imgGrey ? R.mipmap.mall_send_out_good : R.mipmap.mall_send_out_good_grey;
                break;
            case "在途":
                id = imgGrey ? R.mipmap.mall_ic_transport : R.mipmap.mall_ic_transport_grey;
                break;
            case "收件":
                id = imgGrey ? R.mipmap.mall_ic_accept_good : R.mipmap.mall_ic_accept_good_grey;
                break;
            case "物流异常":
                id = imgGrey ? R.mipmap.mall_ic_abnormal : R.mipmap.mall_ic_abnormal_grey;
                break;
            case "签收":
                id = R.mipmap.mall_sign_in_good;
                break;
            case "派送":
                id = imgGrey ? R.mipmap.mall_delivery_ing : R.mipmap.mall_delivery_ing_grey;
                break;
            case "暂未获取到物流信息，请通过物流单号自行查询":
                id = R.mipmap.mall_ic_logistics_no;
                break;
            default:
                id = R.drawable.mall_ic_delivery_point;
        }
        return id;

    }


}
