/*
 * Lets the user claim one coupon grant and browse the goods linked to it. initData builds a
 * two-column grid of recommended goods with a header card on top and paged loading of 20 items per
 * page, starting at pageNum. The header button first claims the grant using grant_id and
 * grant_token. A successful claim loads the coupon detail, which fills the card and changes the
 * button label; after that, the same button opens the goods the coupon applies to. Three known
 * error messages from the claim replace the card body with a notice.
 */
package com.galtetra.mall.activity;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.mall.R;
import com.galtetra.mall.adapter.RecommendGoodsAdapter;
import com.galtetra.mall.databinding.OrderDetailBindingBase;
import com.galtetra.mall.databinding.RecyclerViewBinding;
import com.galtetra.mall.entity.CheckoutInfo;
import com.galtetra.mall.entity.CodeLabel;
import com.galtetra.mall.entity.CouponListEntity;
import com.galtetra.mall.entity.EmptyEntity;
import com.galtetra.mall.entity.IdListEntity;
import com.galtetra.mall.entity.Position;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

public class CouponGetActivity extends BaseActivity<RecyclerViewBinding> implements ViewClickListener {
    /**
     * These three fields are public so the injector class can fill them from the intent extras;
     * without extras they stay 0, 0 and null.
     */
    public int coupon_id;
    public int grant_id;
    public String grant_token;
    View headView;
    RecommendGoodsAdapter adapter;
    OrderDetailBindingBase headBinding;
    /**
     * Stays null until the detail request succeeds; getConponAcList reads its count.
     */
    CheckoutInfo couponDetail;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon_get;
    }

    @Override
    protected void initData() {
        super.initData();
        StatusBarUtils.setStatusBarColor(this,R.color.red_ffff3232);
        toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.red_ffff3232));
        toolbarTitle.setBackgroundColor(mContext.getResources().getColor(R.color.red_ffff3232));
        initMallToolbarWithBack(2, "领取优惠券", R.drawable.ic_back_white_line, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        adapter = new RecommendGoodsAdapter();
        DB.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        DB.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(this, 5.0F), true));
        DB.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The goods detail route gets the clicked item's id, cast to CouponItem.
                MallRouterProxy.goMallGoodDetailPage(Integer.parseInt(((CouponListEntity.CouponItem)CouponGetActivity.this.adapter.getData().get(position)).id));
            }
        });
        getRecommandList();
        adapter.addHeaderView(getHeadView());
        initLoadMore();

    }

    /**
     * Starts at 1 and goes up by one after each successful page, including a short last page.
     */
    int pageNum = 1;
    /**
     * Wires the load-more view, colored #FF3232, to getRecommandList.
     */
    public void initLoadMore() {
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#FF3232")));
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::getRecommandList);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }
    public void getRecommandList(){
        MallApi.getPromotionList(mContext, pageNum, 20,coupon_id, grant_id, this::onRecommandListLoaded);
    }
    private void onRecommandListLoaded(boolean success, CouponListEntity couponList) {
        if (success){
            // On failure only the load-more footer changes. On success, coupons is read without a null check.
            if (couponList.coupons.size()!=0){
                adapter.addData(couponList.coupons);
                adapter.notifyDataSetChanged();
            }
            pageNum++;
            // Example: a page of 13 items is fewer than 20, so a footer is added and loading ends.
            // Exactly 20 marks the page complete and allows another request, so a total that is an
            // exact multiple of 20 needs one more empty fetch before the footer appears.
            if (couponList.coupons.size()<20){
                View foot = View.inflate(mContext, R.layout.item_footer_view, null);
                adapter.addFooterView(foot);
                adapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A failed page leaves pageNum unchanged, so the next load-more asks for the same page
            // again.
            adapter.getLoadMoreModule().loadMoreFail();
        }

    }
    public View getHeadView(){
        // headView and headBinding are replaced on each call; onClick and the claim callbacks read
        // headBinding, so this must have run before the button can be tapped.
        headView = View.inflate(mContext, R.layout.item_conpon_get, null);
        headBinding = DataBindingUtil.bind(headView);
        // The binding gets this::onClick as its entity, so taps wired in the header layout arrive
        // at onClick.
        headBinding.setEntity(this::onClick);
        return headView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get) {
            // The button text holds the state: "立即领取" means the grant is not yet claimed, and any
            // other text, such as "立即使用" set after the detail loads, opens the coupon's goods
            // instead.
            if (headBinding.tdYuan.getText().equals("立即领取")){
                getCoupon();
            }else{
                getConponAcList();
            }
        }

    }
    public void getConponAcList(){
        JSONObject param = new JSONObject();
        param.put("marketing_type","coupon");
        // Asks for page 1 with a size of 1 of the coupon's activity goods, using
        // couponDetail.count as the id, mainly to learn the total.
        param.put("id",couponDetail.count);
        MallApi.getActiveProductsPaged(mContext, 1, 1, param.toJSONString(), this::onAcListLoaded);
    }

    private void onAcListLoaded(boolean success, IdListEntity activityIdList) {
        if (success){
            // Exactly one matching product opens its detail page directly; zero or several open
            // the activity goods list for this coupon.
            if(activityIdList.total == 1){
                MallRouterProxy.goMallGoodDetailPage(activityIdList.items.get(0).id);
            }else{
                MallRouterProxy.goActiveGoods(couponDetail.count, "coupon");
            }
        }
    }

    public void getCoupon(){
        // The claim sends grant_id and grant_token wrapped in a CodeLabel.
        CodeLabel code = new CodeLabel(grant_id,grant_token);
        MallApi.submitPaymentRequest(mContext, code, this::onGrantSuccess, this::onGrantError);
    }

    private void onGrantSuccess(boolean success, EmptyEntity empty) {
        if (success){
            // The coupon detail is requested through getShippingInfo, keyed by coupon_id and
            // grant_id.
            getCouponDetail(new Position(coupon_id,grant_id));

        }
    }

    private void onGrantError(boolean success, String massage) {
        // Only these three messages change the card: each hides the detail, button and amount and
        // shows a notice text. Any other message leaves the header as it was, and the success flag
        // is not read.
        if ("随机券的金额被领取完".equals(massage)) {
            headBinding.llDetail.setVisibility(View.GONE);
            headBinding.tdYuan.setVisibility(View.GONE);
            headBinding.llMoney.setVisibility(View.GONE);
            headBinding.tvContent.setText("该优惠券已被领光");
        }
        if ("优惠券已经停发/失效".equals(massage)) {
            headBinding.llDetail.setVisibility(View.GONE);
            headBinding.tdYuan.setVisibility(View.GONE);
            headBinding.llMoney.setVisibility(View.GONE);
            headBinding.tvContent.setText("优惠券已经停发/失效");

        }
        if ("该活动已经过期".equals(massage)) {
            headBinding.llDetail.setVisibility(View.GONE);
            headBinding.tdYuan.setVisibility(View.GONE);
            headBinding.llMoney.setVisibility(View.GONE);
            headBinding.tvContent.setText("该活动已经过期");
        }

    }

    public void getCouponDetail(Position position){
        MallApi.getShippingInfo(mContext, position, (b, checkoutInfo) -> onCouponDetailLoaded(b,checkoutInfo));
    }

    private void onCouponDetailLoaded(boolean b,CheckoutInfo address) {
        if (b){
            this.couponDetail = address;
            headBinding.tdYuan.setText("立即使用");
            // remark and createTime are each formatted with the pattern and joined with "-" to
            // show the validity period.
            headBinding.tvTime.setText(TimeUtils.formatDate(address.remark+"", "yyyy.MM.dd HH:mm:ss")  + "-" +
                    TimeUtils.formatDate(address.createTime+"", "yyyy.MM.dd HH:mm:ss"));
            // orderNo selects the layout: "sj" and "mj" show courier.value as the amount, while
            // "zk" shows contact.value times ten with the unit set to "折". Any other value changes
            // only the button text and the time line.
            if (address.orderNo.equals("sj")){
                headBinding.tvContent.setVisibility(View.GONE);
                headBinding.llDetail.setVisibility(View.VISIBLE);
                headBinding.tdYuan.setVisibility(View.VISIBLE);
                headBinding.llMoney.setVisibility(View.VISIBLE);
                headBinding.tdCouponMoney.setText(""+address.courier.value);
                headBinding.tvReceiver.setText(getNotify("sj",address));
            }

            if (address.orderNo.equals("mj")){
                headBinding.tvContent.setVisibility(View.GONE);
                headBinding.llDetail.setVisibility(View.VISIBLE);
                headBinding.tdYuan.setVisibility(View.VISIBLE);
                headBinding.llMoney.setVisibility(View.VISIBLE);
                headBinding.tdCouponMoney.setText(""+address.courier.value);
                headBinding.tvReceiver.setText(getNotify("mj",address));
            }
            if (address.orderNo.equals("zk")){
                headBinding.tvContent.setVisibility(View.GONE);
                headBinding.llDetail.setVisibility(View.VISIBLE);
                headBinding.tdYuan.setVisibility(View.VISIBLE);
                headBinding.tdMoney.setText("折");
                headBinding.llMoney.setVisibility(View.VISIBLE);
                // Example: a contact.value of "0.8" becomes 8.0, which is shown as "8.0".
                headBinding.tdCouponMoney.setText(""+ Double.parseDouble(address.contact.value)*10);
                headBinding.tvReceiver.setText(getNotify("zk",address));
            }
        }
    }

    /**
     * Builds the notice in two parts: a scope phrase chosen by info.orderNo, then a threshold
     * phrase chosen by type. When selected is true the threshold quotes payMethod; otherwise the
     * no-threshold phrase is used, and for "mj" everyFull selects the per-each wording. Example:
     * type "mj", selected true, payMethod 100 and everyFull true give "每满100 元可减免" after any scope
     * phrase. An unknown type adds no threshold phrase.
     */
    public String getNotify(String type ,CheckoutInfo info){
        StringBuilder details = new StringBuilder();
        if ("all".equals(info.orderNo)) {
            details.append("全部商品可用");
        }
        if ("exc".equals(info.orderNo)) {
            details.append("除了个别商品不可用");
        }
        if ("inc".equals(info.orderNo)) {
            details.append("部分商品可用");
        }

        switch (type) {
            case "sj" :
                if (info.selected) {
                    details.append("满"+info.payMethod+"元可减免");
                } else {
                    details.append("无门槛代金券");
                }
                break;
            case "zk":
                if (info.selected) {
                    details.append("满"+info.payMethod+"元可减免");
                } else {
                    details.append("无门槛代金券");
                }
                break;
            case "mj":
                if (info.selected) {
                    if (info.payment.everyFull) {
                        details.append("每满"+info.payMethod+" 元可减免");
                    } else {
                        details.append("满"+info.payMethod+" 元可减免");
                    }
                } else {
                    if (!info.selected) {
                        details.append("无门槛代金券");
                    }
                }
                break;

            default:

                break;
        }


        return details.toString();
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }
}
