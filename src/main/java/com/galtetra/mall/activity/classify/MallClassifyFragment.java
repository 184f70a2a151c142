/*
 * Renders one category page: its banner image, title, a three-column grid of products, and a
 * pull-up hint naming the next category. The category arrives as a JSON string in the arguments
 * built by newInstance and is parsed back into a ClassifyItem in initData. Taps on the banner and
 * on products are routed through handleAction according to the action type.
 */
package com.galtetra.mall.activity.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.view.GridSpacingItemDecoration;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.ClassifyListBinding;
import com.galtetra.mall.entity.ShopPageClassifyEntity;

public class MallClassifyFragment extends BaseFragment<ClassifyListBinding> {

    /**
     * Parsed from the arguments in initData; the click handlers read it afterwards.
     */
    private ShopPageClassifyEntity.ClassifyItem classifyItem;


    /**
     * The item travels as a JSON string because Bundle arguments carry simple values. The two
     * flags mark whether this is the first or last page.
     */
    public static MallClassifyFragment newInstance(String jsonStr, boolean isTop, boolean isBottom) {
        MallClassifyFragment fragment = new MallClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mallClassifyStr", jsonStr);
        bundle.putBoolean("isTop", isTop);
        bundle.putBoolean("isBottom", isBottom);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_classify_content;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String jsonStr = getArguments().getString("mallClassifyStr");
        boolean isTop = getArguments().getBoolean("isTop");
        boolean isBottom = getArguments().getBoolean("isBottom");
        classifyItem = JSON.parseObject(jsonStr, ShopPageClassifyEntity.ClassifyItem.class);

        // The last page has no following category, so its hint is hidden. Other pages show the
        // nextTitle that the activity filled in before building the pages.
        if (isBottom) {
            DB.tvBottomTitle.setVisibility(View.GONE);
        } else {
            DB.tvBottomTitle.setVisibility(View.VISIBLE);
            DB.tvBottomTitle.setText(String.format("上拉浏览 %s", classifyItem.getHeader().getNextTitle()));
        }

        ImageRequest.builder().into(DB.ivTop)
                .setUrl(classifyItem.getHeader().getImageUrl())
                .roundedCorners(DensityUtils.dpToPx(8))
                .setContext(getContext())
                .build().load();
        DB.ivTop.setOnClickListener(this::onMoreClicked);

        DB.tvTitle.setText(classifyItem.getHeader().getTitle());

        // Three products per row.
        DB.rcyClassify.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        DB.rcyClassify.addItemDecoration(new GridSpacingItemDecoration(getActivity()));
        BaseQuickAdapter quickAdapter = new BaseQuickAdapter<ShopPageClassifyEntity.ClassifyProduct,
                BaseViewHolder>(R.layout.item_mall_classify_child, classifyItem.getProducts()) {
            @Override
            protected void convert(BaseViewHolder helper, ShopPageClassifyEntity.ClassifyProduct item) {
                ImageView imageView = helper.getView(R.id.iv_product_img);
                TextView tvTitle = helper.getView(R.id.tv_product_title);

                ImageRequest.builder().into(imageView)
                        .setUrl(item.getImageUrl())
                        .roundedCorners(DensityUtils.dpToPx(8))
                        .setContext(getContext())
                        .build().loadBitmap();

                tvTitle.setText(item.getTitle());
            }
        };

        DB.rcyClassify.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(this::onItemClicked);
    }

    private void onMoreClicked(View view) {
        if (classifyItem.getHeader() != null && classifyItem.getHeader().getAction() != null) {
            handleAction(classifyItem.getHeader().getAction());
        }
    }

    /**
     * position indexes the same product list given to the adapter, so the tapped cell and its
     * action line up. Products without an action do nothing.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (!TextFormatUtils.isListEmpty(classifyItem.getProducts())
                && classifyItem.getProducts().get(position).getAction() != null) {
            handleAction(classifyItem.getProducts().get(position).getAction());
        }
    }

    //类型（官方页面/商品/优惠券/运营位 diy 活动 group)
    private void handleAction(ShopPageClassifyEntity.ClassifyAction action) {
        // Dispatches on the type string; unrecognized types do nothing. "page" and "group" both
        // open the main page, on tab 2 and tab 5 respectively.
        if ("page".equals(action.getType())) {
            MallRouterProxy.goMainPageWithTab(2,
                    action.getPageId(), action.getPageExtra());
        } else if ("product".equals(action.getType())) {
            MallRouterProxy.goMallGoodDetailPage(action.getProductId());
        } else if ("coupon".equals(action.getType())) {
            MallRouterProxy.goCouponGetPage(action.getCouponType(), action.getCouponId(), action.getCouponExtra());
        } else if ("diy".equals(action.getType())) {
            UgcRouterProxy.goWebViewByTag(action.getDiyId());
        } else if ("group".equals(action.getType())) {
            MallRouterProxy.goMainPageWithTab(5,
                    Integer.parseInt(action.getGroupId()), action.getGroupExtra());
        }
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }
}
