/*
 * Renders each purchased item on the order-detail screen and turns taps on its operate button into
 * navigation. The provider keeps the whole order entity: binding reads the shipping status from
 * it, and the click handler reads the contact mobile. The click handler chooses its action from
 * the button's displayed text, so the texts set in bindProductDetail and compared in
 * handleProductOperate must stay identical.
 */
package com.galtetra.mall.activity.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.entity.RightChoose;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.OrderDetailEntity2;

public class ProductDetailProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    /**
     * The order these rows belong to, set once in the constructor and read for every row.
     */
    private OrderDetailEntity2 orderDetail;

    public ProductDetailProvider(OrderDetailEntity2 entity2) {
        orderDetail = entity2;
        addChildClickViewIds(R.id.tv_operate);
    }

    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindProductDetail(holder, item);
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, com.chad.library.adapter.base.entity.node.BaseNode item, int position) {
        handleProductOperate(helper, view, item, position);
    }

    @Override
    public int getItemViewType() {
        return OrderDetailMultiAdapter.TYPE_PRODUCT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product_inner_order_detail;
    }

    public void handleProductOperate(BaseViewHolder helper, View view, BaseNode item, int position) {
        super.onChildClick(helper, view, item, position);
        int id = view.getId();
        // Both the refund text and the after-sale text build the same RightChoose from this node
        // and open the same page. Any other text, the progress label, opens the after-sale detail
        // for node.type.
        OrderDetailEntity2.OrderGoodsNode node = (OrderDetailEntity2.OrderGoodsNode) item;
        if (id == R.id.tv_operate) {
            String text = ((TextView) view).getText().toString();
            if (text.equals("申请退款")) {
                RightChoose choose = new RightChoose();
                // A status above 0 sends "2", and 0 or less sends "1". For example, status 1 gives
                // "2".
                choose.setAlreadyShip(node.status > 0 ? "2" : "1");
                choose.setUserMobile(orderDetail.contactInfo.mobile);
                // node.spec must hold an integer string and node.skuId a JSON object with a url
                // key, or these calls throw.
                choose.setOid(Integer.parseInt(node.spec));
                choose.setSku_name(node.link);
                choose.setProduct_img(JSONObject.parseObject(node.skuId).getString("url"));
                choose.setProduct_name(node.image);
                choose.setProduct_num(node.sort);
                choose.setOrder_product_id(node.quantity);
                MallRouterProxy.goRightChoosePage(choose);
            } else if (text.equals("申请售后")) {
                RightChoose choose = new RightChoose();
                choose.setAlreadyShip(node.status > 0 ? "2" : "1");
                choose.setUserMobile(orderDetail.contactInfo.mobile);
                choose.setOid(Integer.parseInt(node.spec));
                choose.setSku_name(node.link);
                choose.setProduct_img(JSONObject.parseObject(node.skuId).getString("url"));
                choose.setProduct_name(node.image);
                choose.setProduct_num(node.sort);
                choose.setOrder_product_id(node.quantity);
                MallRouterProxy.goRightChoosePage(choose);
            } else {
                MallRouterProxy.goAfterMarketDetailPage(node.type);
            }
        }
    }

    /**
     * Fills the row with the fields under the meanings handleProductOperate reads them: image the
     * title, link the SKU name, skuId the image JSON, sort the count, status above zero once shipped,
     * type the after-sale request in progress. The button offers a refund (after-sale once shipped)
     * on a paid order (states 2 to 5 of the header), and the request's progress while one is open.
     */
    public void bindProductDetail(BaseViewHolder holder, BaseNode item) {
        OrderDetailEntity2.OrderGoodsNode node = (OrderDetailEntity2.OrderGoodsNode) item;
        // The image URL is read from the url key of the JSON held in skuId.
        RoundImageLoader.loadRoundImage(holder.getView(R.id.iv_image), JSONObject.parseObject(node.skuId).getString("url"));
        holder.setText(R.id.tv_title, node.image);
        holder.setText(R.id.tv_measure, node.link);
        holder.setText(R.id.tv_price, "\u00a5" + node.price);
        holder.setText(R.id.tv_count, "x" + node.sort);
        holder.setText(R.id.tv_operate, node.type > 0 ? "查看退款进度" : node.status > 0 ? "申请售后" : "申请退款");
        int state = orderDetail.shippingInfo.status;
        // For example, type 0 with state 6 hides the button, and type 0 with state 3 shows the
        // refund or after-sale offer. Type 1 keeps it visible at any state.
        holder.setGone(R.id.tv_operate, node.type <= 0 && (state < 2 || state > 5));
    }
}
