/*
 * Shows a list of orders in a RecyclerView with one row layout per order status. getItemViewType
 * turns each order's numeric status into an OrderType ordinal, onCreateViewHolder inflates the
 * layout and holder class for that ordinal, and onBindViewHolder installs the click handlers for
 * it. Taps on a row go to OnItemClickListener with the row position, while the comment button of
 * status 5 rows goes to IOrderOperateCallBack.addComment. The products of one order are filled by
 * the nested OrderListAdapter, which parses each product's image JSON with Gson and loads the
 * image with Glide.
 */
package com.galtetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.mallcontroller.OrderType;
import com.galtetra.mallentity.OrderDetailEntity;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.google.gson.Gson;

import java.util.List;

/**
 * description: 不同状态订单列表适配
 */
@Deprecated
public class OrderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself, not a copy; getItemCount, getItemViewType and onBindViewHolder all
     * index it by adapter position, so a caller that changes it must notify the adapter before the
     * next layout pass.
     */
    List<OrderDetailEntity.DataBean> orderDetailList;
    /**
     * Used to inflate rows, to build the product list's LinearLayoutManager, to read string
     * resources and as the Glide request scope in OrderListAdapter.
     */
    Context mContext;
    /**
     * Receives order actions; in the binding shown here only addComment is invoked, from the
     * comment button of status 5 rows.
     */
    IOrderOperateCallBack iOrderOperateCallBack;
    /**
     * Each row listener reads this field when tapped, not when bound, so replacing it through
     * setOnItemClickListener also redirects taps on rows already on screen; a null value throws on
     * the first row tap.
     */
    OnItemClickListener mOnItemClickListener;

    public OrderTypeAdapter(List<OrderDetailEntity.DataBean> orderDetailList, Context mContext,
                            IOrderOperateCallBack iOrderOperateCallBack,
                            OnItemClickListener mOnItemClickListener) {
        this.orderDetailList = orderDetailList;
        this.mContext = mContext;
        this.iOrderOperateCallBack = iOrderOperateCallBack;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are OrderType ordinals, the same ints getItemViewType returns, so each
        // ordinal produced there needs a branch here; example: status 3 gives
        // ORDERWAITTOSENDPART.ordinal(), which matches the third check and inflates
        // item_order_waittosend_part.
        if (viewType == OrderType.ORDERWAITTOPAY.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_waittopay, parent, false);
            return new OrderTypeWaitToPayViewHolder(view);
        }
        if (viewType == OrderType.ORDERWAITTOSEND.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_waittosend, parent, false);
            return new OrderTypeWaitToSendViewHolder(view);
        }
        if (viewType == OrderType.ORDERWAITTOSENDPART.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_waittosend_part, parent, false);
            return new OrderTypeWaitToSendPartViewHolder(view);
        }
        if (viewType == OrderType.ORDER_CLOSED.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_closed, parent, false);
            return new OrderTypeClosedViewHolder(view);
        }
        if (viewType == OrderType.ORDER_FINSHED.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_finished, parent, false);
            return new OrderTypeFinishedViewHolder(view);
        }
        if (viewType == OrderType.ORDERFINISHEDMORE.ordinal()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_finished_more, parent, false);
            return new OrderTypeFinishedMoreViewHolder(view);
        }
        // Status 9 reuses the layout and holder class of status 5; onBindViewHolder tells the two
        // apart by view type and attaches the comment handler only for status 5.
        if (viewType == OrderType.ORDERFINSHEDED.ordinal()){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_finished, parent, false);
            return new OrderTypeFinishedViewHolder(view);
        }
        if (viewType == OrderType.ORDERSENDED.ordinal()){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_sended, parent, false);
            return new OrderTypeSendedViewHolder(view);
        }
        return null;
    }

    /**
     * Each branch checks the holder's view type, casts to the holder class created for that type
     * and installs fresh listeners that replace any left from the row's previous use. A product
     * adapter is built on every bind for the order at this position, but only the ORDER_CLOSED
     * branch attaches it, with a vertical LinearLayoutManager, to the row's product list. Each
     * listener captures the position passed to this call, so it reports the index the row had when
     * bound, even after later inserts or removals.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //适配item内产品详情
        OrderListAdapter orderListAdapter = new OrderListAdapter(orderDetailList.get(position), R.layout.item_order_detail, orderDetailList.get(position).getProducts());
        //待支付订单展示
        if (holder.getItemViewType() == OrderType.ORDERWAITTOPAY.ordinal()) {
            ((OrderTypeWaitToPayViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards the captured position to the current item click listener.
                    mOnItemClickListener.onClick(position);
                }
            });
        }
        //待发货订单展示
        if (holder.getItemViewType() == OrderType.ORDERWAITTOSEND.ordinal()) {
            ((OrderTypeWaitToSendViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }
        //部分发货订单展示
        if (holder.getItemViewType() == OrderType.ORDERWAITTOSENDPART.ordinal()) {
            ((OrderTypeWaitToSendPartViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }

        //已关闭交易
        if (holder.getItemViewType() == OrderType.ORDER_CLOSED.ordinal()) {
            ((OrderTypeClosedViewHolder) holder).productRecycle.setLayoutManager(new LinearLayoutManager(mContext));
            ((OrderTypeClosedViewHolder) holder).productRecycle.setAdapter(orderListAdapter);
            ((OrderTypeClosedViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }

        //已完成未评价
        if (holder.getItemViewType() == OrderType.ORDER_FINSHED.ordinal()) {
            ((OrderTypeFinishedViewHolder) holder).tvComment.setOnClickListener(new View.OnClickListener() {
                // In the finished layout the comment button is the tv_to_pay view; because that
                // child has its own listener, a tap on it runs addComment and does not also
                // trigger the row listener set below.
                @Override
                public void onClick(View v) {
                    iOrderOperateCallBack.addComment(position);
                }
            });
            ((OrderTypeFinishedViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });

        }
        //全部完成已评价
        if (holder.getItemViewType() == OrderType.ORDERFINSHEDED.ordinal()) {
            ((OrderTypeFinishedViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                // Status 9 rows share the finished holder class but get only the row listener;
                // holders are pooled per view type, so a status 9 row never reuses a holder that
                // carries the status 5 comment handler.
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });

        }
        //已完成部分评价，再次评价
        if (holder.getItemViewType() == OrderType.ORDERFINISHEDMORE.ordinal()) {
            ((OrderTypeFinishedMoreViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });

        }
        //已发货
        if (holder.getItemViewType() == OrderType.ORDERSENDED.ordinal()) {
            ((OrderTypeSendedViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // Size of the caller's list; with an empty list RecyclerView shows no rows and binds
        // nothing.
        return orderDetailList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the order's numeric status to an OrderType ordinal, giving statuses 1, 2, 3, 4, 5,
        // 6, 8 and 9 a type each; example: status 8 fails the first six checks and returns
        // ORDERFINISHEDMORE.ordinal(). The status is read afresh for every check from the list
        // entry at this position.
        if (1 == orderDetailList.get(position).getStatus()) {//待支付
            return OrderType.ORDERWAITTOPAY.ordinal();
        }
        if (2 == orderDetailList.get(position).getStatus()) {//待发货
            return OrderType.ORDERWAITTOSEND.ordinal();
        }
        if (3 == orderDetailList.get(position).getStatus()) {//部分发货（待收货）
            return OrderType.ORDERWAITTOSENDPART.ordinal();
        }
        if (4 == orderDetailList.get(position).getStatus()) {//全部发货（待收货）
            return OrderType.ORDERSENDED.ordinal();
        }
        if (6 == orderDetailList.get(position).getStatus()) {//交易关闭
            return OrderType.ORDER_CLOSED.ordinal();
        }
        if (5 == orderDetailList.get(position).getStatus()) {//交易完成，未评价
            return OrderType.ORDER_FINSHED.ordinal();
        }
        if (8 == orderDetailList.get(position).getStatus()) {//已完成部分评价
            return OrderType.ORDERFINISHEDMORE.ordinal();
        }
        if (9 == orderDetailList.get(position).getStatus()) {//全部完成已评价
            return OrderType.ORDERFINSHEDED.ordinal();
        }


        // Any other status, such as 7, falls through to the base RecyclerView.Adapter
        // implementation, which returns 0.
        return super.getItemViewType(position);
    }

    /**
     * Row tap callback; receives the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Replaces the listener given to the constructor; it also takes effect for rows already bound,
     * since their listeners read the field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Holder for status 1 rows; looks up its child views once at creation so binding avoids
     * repeated findViewById calls. The ids tv_cancel_order and tv_to_pay are reused by the other
     * layouts for different buttons.
     */
    class OrderTypeWaitToPayViewHolder extends RecyclerView.ViewHolder {
        TextView tvStoreName;
        RecyclerView productRecycle;
        TextView tvProductSum;
        TextView tvPrice;
        TextView tvPriceTrans;
        TextView tvCancelOrder;
        TextView tvPayOrder;

        public OrderTypeWaitToPayViewHolder(View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            productRecycle = itemView.findViewById(R.id.product_recycle);
            tvProductSum = itemView.findViewById(R.id.tv_product_sum);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceTrans = itemView.findViewById(R.id.tv_price_additional);
            tvCancelOrder = itemView.findViewById(R.id.tv_cancel_order);
            tvPayOrder = itemView.findViewById(R.id.tv_to_pay);
        }
    }

    /**
     * Holder for status 2 rows, holding store, product list and price views but no action buttons.
     */
    class OrderTypeWaitToSendViewHolder extends RecyclerView.ViewHolder {
        TextView tvStoreName;
        RecyclerView productRecycle;
        TextView tvProductSum;
        TextView tvPrice;
        TextView tvPriceTrans;

        public OrderTypeWaitToSendViewHolder(View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            productRecycle = itemView.findViewById(R.id.product_recycle);
            tvProductSum = itemView.findViewById(R.id.tv_product_sum);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceTrans = itemView.findViewById(R.id.tv_price_additional);
        }
    }

    /**
     * Holder for status 3 rows; tvConfirmOrder and tvViwLosgit are read from the ids
     * tv_cancel_order and tv_to_pay of item_order_waittosend_part.
     */
    class OrderTypeWaitToSendPartViewHolder extends RecyclerView.ViewHolder {
        TextView tvStoreName;
        RecyclerView productRecycle;
        TextView tvProductSum;
        TextView tvPrice;
        TextView tvPriceTrans;
        TextView tvConfirmOrder;
        TextView tvViwLosgit;

        public OrderTypeWaitToSendPartViewHolder(View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            productRecycle = itemView.findViewById(R.id.product_recycle);
            tvProductSum = itemView.findViewById(R.id.tv_product_sum);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceTrans = itemView.findViewById(R.id.tv_price_additional);
            tvConfirmOrder = itemView.findViewById(R.id.tv_cancel_order);
            tvViwLosgit = itemView.findViewById(R.id.tv_to_pay);
        }
    }

    /**
     * Holder for status 6 rows, the only holder whose productRecycle gets an adapter in
     * onBindViewHolder; tvDeleteOrder is the view with id tv_extended_receipt.
     */
    class OrderTypeClosedViewHolder extends RecyclerView.ViewHolder {
        TextView tvStoreName;
        RecyclerView productRecycle;
        TextView tvProductSum;
        TextView tvPrice;
        TextView tvPriceTrans;
        TextView tvDeleteOrder;

        public OrderTypeClosedViewHolder(View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            productRecycle = itemView.findViewById(R.id.product_recycle);
            tvProductSum = itemView.findViewById(R.id.tv_product_sum);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceTrans = itemView.findViewById(R.id.tv_price_additional);
            tvDeleteOrder = itemView.findViewById(R.id.tv_extended_receipt);
        }
    }

    /**
     * Holder for both status 5 and status 9 rows, built from item_order_finished; tvComment is the
     * view with id tv_to_pay and is the one child view given a handler, the addComment call.
     */
    class OrderTypeFinishedViewHolder extends RecyclerView.ViewHolder {
        TextView tvStoreName;
        RecyclerView productRecycle;
        TextView tvProductSum;
        TextView tvPrice;
        TextView tvPriceTrans;
        TextView tvDeleteOrder;
        TextView tvViewLogis;
        TextView tvComment;

        public OrderTypeFinishedViewHolder(View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            productRecycle = itemView.findViewById(R.id.product_recycle);
            tvProductSum = itemView.findViewById(R.id.tv_product_sum);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceTrans = itemView.findViewById(R.id.tv_price_additional);
            tvDeleteOrder = itemView.findViewById(R.id.tv_extended_receipt);
            tvViewLogis = itemView.findViewById(R.id.tv_cancel_order);
            tvComment = itemView.findViewById(R.id.tv_to_pay);
        }
    }

    /**
     * Holder for status 8 rows from item_order_finished_more, with the same id mapping as the
     * finished holder except that tv_to_pay is stored as tvCommentMore.
     */
    class OrderTypeFinishedMoreViewHolder extends RecyclerView.ViewHolder {
        TextView tvStoreName;
        RecyclerView productRecycle;
        TextView tvProductSum;
        TextView tvPrice;
        TextView tvPriceTrans;
        TextView tvDeleteOrder;
        TextView tvViewLogis;
        TextView tvCommentMore;

        public OrderTypeFinishedMoreViewHolder(View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            productRecycle = itemView.findViewById(R.id.product_recycle);
            tvProductSum = itemView.findViewById(R.id.tv_product_sum);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceTrans = itemView.findViewById(R.id.tv_price_additional);
            tvDeleteOrder = itemView.findViewById(R.id.tv_extended_receipt);
            tvViewLogis = itemView.findViewById(R.id.tv_cancel_order);
            tvCommentMore = itemView.findViewById(R.id.tv_to_pay);
        }
    }

    /**
     * Holder for status 4 rows from item_order_sended; the three buttons come from
     * tv_extended_receipt, tv_cancel_order and tv_to_pay in that order.
     */
    class OrderTypeSendedViewHolder extends RecyclerView.ViewHolder {
        TextView tvStoreName;
        RecyclerView productRecycle;
        TextView tvProductSum;
        TextView tvPrice;
        TextView tvPriceTrans;
        TextView tvDelayReceive;
        TextView tvConfirmOrder;
        TextView tvViewLogis;

        public OrderTypeSendedViewHolder(View itemView) {
            super(itemView);
            tvStoreName = itemView.findViewById(R.id.tv_store_name);
            productRecycle = itemView.findViewById(R.id.product_recycle);
            tvProductSum = itemView.findViewById(R.id.tv_product_sum);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceTrans = itemView.findViewById(R.id.tv_price_additional);
            tvDelayReceive = itemView.findViewById(R.id.tv_extended_receipt);
            tvConfirmOrder = itemView.findViewById(R.id.tv_cancel_order);
            tvViewLogis = itemView.findViewById(R.id.tv_to_pay);
        }
    }

    /**
     * Order actions keyed by adapter position, so the implementer must resolve the order from the
     * same list this adapter shows.
     */
    public interface IOrderOperateCallBack {
        void addComment(int position);

        void cancelOrder(int position);

        void confirmOrder(int position);

        void deleteOrder(int position);

        void extendDeliveryTime(int position);

        void payOrder(int position);

        void viewLogist(int position);

        void addCommentAdditional(int position);
    }

    /**
     * Inner, not static, so convert can reach the outer mContext for string resources and Glide;
     * fills one product row per ProductsBean of a single order, using the layout id given to the
     * constructor.
     */
    public class OrderListAdapter extends BaseQuickAdapter<OrderDetailEntity.DataBean.ProductsBean, BaseViewHolder> {
        /**
         * One Gson per product adapter, reused for every row's image JSON.
         */
        Gson gson = new Gson();
        private OrderDetailEntity.DataBean dataBean;

        /**
         * The int argument is the row layout resource passed on to BaseQuickAdapter;
         * onBindViewHolder supplies R.layout.item_order_detail together with the order's product
         * list.
         */
        public OrderListAdapter(OrderDetailEntity.DataBean dataBean, int item_grid_product_rebate, List<OrderDetailEntity.DataBean.ProductsBean> productsBeans) {
            super(item_grid_product_rebate, productsBeans);
            this.dataBean = dataBean;
        }

        /**
         * Called by BaseQuickAdapter for each product row to set its texts, refund label and
         * image; example: num 2 and amount 39.9 give "x2" and "¥39.9".
         */
        @Override
        protected void convert(BaseViewHolder helper, OrderDetailEntity.DataBean.ProductsBean item) {
            helper.setText(R.id.tv_sku_name, item.getProduct_name());
            helper.setText(R.id.tv_sku, item.getSku());
            helper.setText(R.id.tv_count, "x" + item.getNum());
            helper.setText(R.id.tv_price, "¥" + item.getAmount());
            // Rights status 1 and 3 show tv_state with one of two string resources, while 0 and 2
            // hide it.
            if (item.getRights_status() == 0) {
                helper.setVisible(R.id.tv_state, false);
            }
            if (item.getRights_status() == 1) {
                helper.setVisible(R.id.tv_state, true);
                helper.setText(R.id.tv_state, OrderTypeAdapter.this.mContext.getResources().getString(R.string.tuikuan));
            }
            if (item.getRights_status() == 3) {
                helper.setVisible(R.id.tv_state, true);
                helper.setText(R.id.tv_state, OrderTypeAdapter.this.mContext.getResources().getString(R.string.tuikuansuccess));
            }
            if (item.getRights_status() == 2) {
                helper.setVisible(R.id.tv_state, false);
            }
            // A non-empty product_image is parsed as JSON into ImageEntity and its url loaded into
            // item_grid; an empty string instead clears Glide's request on that recycled view, so
            // the row does not keep a previous product's picture.
            if (!"".equals(item.getProduct_image())) {
                ImageEntity imageEntity = gson.fromJson(item.getProduct_image(), ImageEntity.class);
                Glide.with(OrderTypeAdapter.this.mContext).load(imageEntity.getUrl()).into((ImageView) helper.getView(R.id.item_grid));
                // Giving the product row a listener makes it clickable, so a tap on it is consumed
                // here and does nothing instead of reaching the outer order row's click listener.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //不处理点击
                    }
                });
            } else {
                Glide.with(OrderTypeAdapter.this.mContext).clear((View) helper.getView(R.id.item_grid));
            }

        }
    }
}
