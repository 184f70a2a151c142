/*
 * Fills the caller's route table with the mall group: one put per route, each mapping a mixed-case
 * path key to a RouteMeta built from the route type, the destination class, the same path in lower
 * case, the group name mall, and a map from extra name to an integer type code. MallFragment and
 * MyOrderFragment are FRAGMENT routes and every other route is an ACTIVITY. Every route passes the
 * same -1 and Integer.MIN_VALUE as its last two arguments, so none differs from the others there.
 * Because Map.put replaces on a duplicate key, a second put with an existing key would silently
 * override the first.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galtetra.mall.ToolsActivity;
import com.galtetra.mall.activity.ActiveGoodsActivity;
import com.galtetra.mall.activity.AddressManagerActivity;
import com.galtetra.mall.activity.BuyTogetherDetailActivity;
import com.galtetra.mall.activity.CouponActivity;
import com.galtetra.mall.activity.CouponGetActivity;
import com.galtetra.mall.activity.EditAddressActivity;
import com.galtetra.mall.activity.MallAddCommentActivity;
import com.galtetra.mall.activity.MallCartActivity;
import com.galtetra.mall.activity.MallCommentActivity;
import com.galtetra.mall.activity.MallDeliveryInfoActivity;
import com.galtetra.mall.activity.MallMainActivity;
import com.galtetra.mall.activity.MyOrderActivity;
import com.galtetra.mall.activity.MyRightsCardActivity;
import com.galtetra.mall.activity.MyRightsCardDetailActivity;
import com.galtetra.mall.activity.ProductCommentActivity;
import com.galtetra.mall.activity.SearchOrderActivity;
import com.galtetra.mall.activity.aftermarket.AfterMarketActivity;
import com.galtetra.mall.activity.aftermarket.RightActivity;
import com.galtetra.mall.activity.aftermarket.RightChooseActivity;
import com.galtetra.mall.activity.aftermarket.aftermartketdetail.AfterMarketDetailActivity;
import com.galtetra.mall.activity.aftermarket.fragment.SubscribeMessageActivity;
import com.galtetra.mall.activity.classify.MallClassifyActivity;
import com.galtetra.mall.activity.collection.GoodsCollectionActivity;
import com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity;
import com.galtetra.mall.activity.order.ConfirmOrderActivity;
import com.galtetra.mall.activity.order.OrderDetailActivity;
import com.galtetra.mall.activity.pay.PayOrderActivity;
import com.galtetra.mall.activity.pay.PayStateActivity;
import com.galtetra.mall.activity.pay.WaitResultActivity;
import com.galtetra.mall.activity.search.SearchProductActivity;
import com.galtetra.mall.fragment.MallFragment;
import com.galtetra.mall.fragment.MyOrderFragment;

import java.util.Map;

/**
 * Holds no fields, so each loadInto call puts the same keys with equal arguments; running it twice
 * on one table just replaces each entry with the value the new build call returns.
 */
public class ARouter$$Group$$mall implements IRouteGroup {
  /**
   * The atlas argument must accept put; an unmodifiable Map would throw
   * UnsupportedOperationException on the first route, and nothing is returned, so the caller reads
   * the routes back from its own map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each new HashMap<String, Integer>(){{...}} is an anonymous HashMap subclass whose instance
    // initializer runs the puts; since it is created inside an instance method it keeps a
    // reference to this group object. Key order inside it carries no meaning because HashMap does
    // not keep insertion order. Here id and type both use code 3, and titleName uses 8 as it does
    // on the MainActivity and MallFragment routes.
    atlas.put("/mall/com/galtetra/mall/ActiveGoodsActivity", RouteMeta.build(RouteType.ACTIVITY, ActiveGoodsActivity.class, "/mall/com/galtetra/mall/activegoodsactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("titleName", 8); put("id", 3); put("type", 3); put("marketType", 8); }}, -1, Integer.MIN_VALUE));
    // canDel uses code 0 here and on EditAddressActivity, the same code the common group gives
    // cblaw and guest.
    atlas.put("/mall/com/galtetra/mall/AddressManagerActivity", RouteMeta.build(RouteType.ACTIVITY, AddressManagerActivity.class, "/mall/com/galtetra/mall/addressmanageractivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("canDel", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/AfterMarketActivity", RouteMeta.build(RouteType.ACTIVITY, AfterMarketActivity.class, "/mall/com/galtetra/mall/aftermarketactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    // This route spells its id extra reqid, while MallDeliveryInfoActivity uses reqId and
    // RightActivity uses req_id; the names are compared as exact strings, so a caller must send
    // the spelling of the route it targets.
    atlas.put("/mall/com/galtetra/mall/AfterMarketDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AfterMarketDetailActivity.class, "/mall/com/galtetra/mall/aftermarketdetailactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("reqid", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/BuyTogetherDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BuyTogetherDetailActivity.class, "/mall/com/galtetra/mall/buytogetherdetailactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("groupId", 8); }}, -1, Integer.MIN_VALUE));
    // confirmOrder carries code 10, shared in this group with rightChoose, rightDetailEntity and
    // the data extra of EditAddressActivity and MallCartActivity.
    atlas.put("/mall/com/galtetra/mall/ConfirmOrderActivity", RouteMeta.build(RouteType.ACTIVITY, ConfirmOrderActivity.class, "/mall/com/galtetra/mall/confirmorderactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("confirmOrder", 10); put("fromShoppingCart", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/CouponActivity", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/mall/com/galtetra/mall/couponactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/CouponGetActivity", RouteMeta.build(RouteType.ACTIVITY, CouponGetActivity.class, "/mall/com/galtetra/mall/coupongetactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("coupon_id", 3); put("grant_token", 8); put("grant_id", 3); }}, -1, Integer.MIN_VALUE));
    // This route takes both data with code 10 and dataJson with code 8, so the same address can
    // arrive under either name with a different code.
    atlas.put("/mall/com/galtetra/mall/EditAddressActivity", RouteMeta.build(RouteType.ACTIVITY, EditAddressActivity.class, "/mall/com/galtetra/mall/editaddressactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("data", 10); put("canDel", 0); put("type", 3); put("dataJson", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/GoodsCollectionActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsCollectionActivity.class, "/mall/com/galtetra/mall/goodscollectionactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    // The key ends in MainActivity but the route opens MallMainActivity; its titleName, pageType
    // and pageId extras use the same codes as the MallFragment route.
    atlas.put("/mall/com/galtetra/mall/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MallMainActivity.class, "/mall/com/galtetra/mall/mainactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("titleName", 8); put("pageType", 3); put("pageId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/MallAddCommentActivity", RouteMeta.build(RouteType.ACTIVITY, MallAddCommentActivity.class, "/mall/com/galtetra/mall/malladdcommentactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("oid", 3); put("tag", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/MallCartActivity", RouteMeta.build(RouteType.ACTIVITY, MallCartActivity.class, "/mall/com/galtetra/mall/mallcartactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("data", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/MallClassifyActivity", RouteMeta.build(RouteType.ACTIVITY, MallClassifyActivity.class, "/mall/com/galtetra/mall/mallclassifyactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/MallCommentActivity", RouteMeta.build(RouteType.ACTIVITY, MallCommentActivity.class, "/mall/com/galtetra/mall/mallcommentactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("sid", 8); }}, -1, Integer.MIN_VALUE));
    // reqId here differs only in case from the reqid of AfterMarketDetailActivity and
    // SubscribeMessageActivity, and the keys of a HashMap compare case-sensitively, so the two are
    // distinct extras.
    atlas.put("/mall/com/galtetra/mall/MallDeliveryInfoActivity", RouteMeta.build(RouteType.ACTIVITY, MallDeliveryInfoActivity.class, "/mall/com/galtetra/mall/malldeliveryinfoactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("reqId", 3); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // A FRAGMENT route, and like MyOrderFragment it has no trackEntry extra, which every ACTIVITY
    // route in this group carries with code 8.
    atlas.put("/mall/com/galtetra/mall/MallFragment", RouteMeta.build(RouteType.FRAGMENT, MallFragment.class, "/mall/com/galtetra/mall/mallfragment", "mall", new java.util.HashMap<String, Integer>(){{put("titleName", 8); put("pageId", 3); put("pageType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/MallGoodDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MallGoodDetailActivity.class, "/mall/com/galtetra/mall/mallgooddetailactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("goodId", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/MyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/mall/com/galtetra/mall/myorderactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    // keyWord and num here differ from SearchOrderActivity's key_word and from PayStateActivity,
    // where num uses code 8 instead of 3.
    atlas.put("/mall/com/galtetra/mall/MyOrderFragment", RouteMeta.build(RouteType.FRAGMENT, MyOrderFragment.class, "/mall/com/galtetra/mall/myorderfragment", "mall", new java.util.HashMap<String, Integer>(){{put("keyWord", 8); put("num", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/MyRightsCardActivity", RouteMeta.build(RouteType.ACTIVITY, MyRightsCardActivity.class, "/mall/com/galtetra/mall/myrightscardactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/MyRightsCardDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyRightsCardDetailActivity.class, "/mall/com/galtetra/mall/myrightscarddetailactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("id", 3); put("dataJson", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/OrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/mall/com/galtetra/mall/orderdetailactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/PayOrderActivity", RouteMeta.build(RouteType.ACTIVITY, PayOrderActivity.class, "/mall/com/galtetra/mall/payorderactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("order", 8); }}, -1, Integer.MIN_VALUE));
    // tag uses code 8 here and on RightActivity but 3 on MallAddCommentActivity; oid uses 3 here
    // and on MallAddCommentActivity but 8 on ProductCommentActivity, so a value built for one
    // route does not match the others.
    atlas.put("/mall/com/galtetra/mall/PayStateActivity", RouteMeta.build(RouteType.ACTIVITY, PayStateActivity.class, "/mall/com/galtetra/mall/paystateactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("oid", 3); put("tag", 8); put("how", 8); put("num", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/ProductCommentActivity", RouteMeta.build(RouteType.ACTIVITY, ProductCommentActivity.class, "/mall/com/galtetra/mall/productcommentactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("oid", 8); }}, -1, Integer.MIN_VALUE));
    // With six extras this is the widest parameter map in the group; rightChoose uses the same
    // name and code 10 as on RightChooseActivity.
    atlas.put("/mall/com/galtetra/mall/RightActivity", RouteMeta.build(RouteType.ACTIVITY, RightActivity.class, "/mall/com/galtetra/mall/rightactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("mode", 3); put("req_id", 3); put("rightChoose", 10); put("tag", 8); put("rightDetailEntity", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/RightChooseActivity", RouteMeta.build(RouteType.ACTIVITY, RightChooseActivity.class, "/mall/com/galtetra/mall/rightchooseactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("rightChoose", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/SearchOrderActivity", RouteMeta.build(RouteType.ACTIVITY, SearchOrderActivity.class, "/mall/com/galtetra/mall/searchorderactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("key_word", 8); }}, -1, Integer.MIN_VALUE));
    // hotWords is the only extra in these groups with code 9.
    atlas.put("/mall/com/galtetra/mall/SearchProductActivity", RouteMeta.build(RouteType.ACTIVITY, SearchProductActivity.class, "/mall/com/galtetra/mall/searchproductactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("hotWords", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/com/galtetra/mall/SubscribeMessageActivity", RouteMeta.build(RouteType.ACTIVITY, SubscribeMessageActivity.class, "/mall/com/galtetra/mall/subscribemessageactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("reqid", 3); }}, -1, Integer.MIN_VALUE));
    // This is com.galtetra.mall.ToolsActivity. The sampleinspect group binds a different class
    // with the same simple name under its own key.
    atlas.put("/mall/com/galtetra/mall/ToolsActivity", RouteMeta.build(RouteType.ACTIVITY, ToolsActivity.class, "/mall/com/galtetra/mall/toolsactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); }}, -1, Integer.MIN_VALUE));
    // how uses code 8 here and on PayStateActivity, so both payment-result routes read it under
    // the same name and code.
    atlas.put("/mall/com/galtetra/mall/WaitResultActivity", RouteMeta.build(RouteType.ACTIVITY, WaitResultActivity.class, "/mall/com/galtetra/mall/waitresultactivity", "mall", new java.util.HashMap<String, Integer>(){{put("trackEntry", 8); put("pay", 8); put("how", 8); }}, -1, Integer.MIN_VALUE));
  }
}
