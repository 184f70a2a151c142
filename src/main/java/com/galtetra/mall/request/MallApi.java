/*
 * Sends mall HTTP requests, one per static method, through the MallApiService interface that
 * RxRetrofitHelper supplies. Each method reports the result to a callback the caller passes in. A
 * method first builds its arguments: path values, a HashMap of named params, or an entity body. It
 * then subscribes on the RxJava io scheduler and observes on the Android main thread, so every
 * callback runs on the UI thread after the method has already returned. In most methods an
 * anonymous RxRetrofitObserver casts the untyped onSuccess payload in a local deliver method and
 * calls callBack(true, value). Failures are reported in several ways: false with null, false with
 * the error text, a toast, or an analytics event. The class keeps no fields, so calls share no
 * state and need no particular order.
 */
package com.galtetra.mall.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.BaseFragmentV2;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.entity.AddressListEntity;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmBody;
import com.galtetra.daddylabbaselibrary.entity.PayBody;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.login.ParamUtil;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mall.api.MallApiService;
import com.galtetra.mall.entity.ActiveProductPagedEntity;
import com.galtetra.mall.entity.ActivityInfo;
import com.galtetra.mall.entity.AddToCartBody;
import com.galtetra.mall.entity.AddToCartOneResultEntity;
import com.galtetra.mall.entity.AfterSaleInfo;
import com.galtetra.mall.entity.CartPromotionEntity;
import com.galtetra.mall.entity.CheckListEntity;
import com.galtetra.mall.entity.CheckoutInfo;
import com.galtetra.mall.entity.CodeLabel;
import com.galtetra.mall.entity.CollectionProductEntity;
import com.galtetra.mall.entity.CompleteGroupEntity;
import com.galtetra.mall.entity.CouponEntity;
import com.galtetra.mall.entity.CouponListEntity;
import com.galtetra.mall.entity.DeliveryInfoEntity;
import com.galtetra.mall.entity.DeliveryPackage;
import com.galtetra.mall.entity.EmptyEntity;
import com.galtetra.mall.entity.GoodDetailEvaluateBean;
import com.galtetra.mall.entity.GoodPageResult;
import com.galtetra.mall.entity.GoodsDetail;
import com.galtetra.mall.entity.GoodsItem;
import com.galtetra.mall.entity.GroupBuyEntity;
import com.galtetra.mall.entity.GroupGeneralizeEntity;
import com.galtetra.mall.entity.GroupProductListEntity;
import com.galtetra.mall.entity.IdListEntity;
import com.galtetra.mall.entity.MallCommentEntity;
import com.galtetra.mall.entity.OrderCancelEntity;
import com.galtetra.mall.entity.OrderConfirm;
import com.galtetra.mall.entity.OrderDetail;
import com.galtetra.mall.entity.OrderDetailEntity;
import com.galtetra.mall.entity.OrderDetailEntity2;
import com.galtetra.mall.entity.OrderStateEntity;
import com.galtetra.mall.entity.PayResultReturnEntity;
import com.galtetra.mall.entity.Position;
import com.galtetra.mall.entity.ProductCommentEntity;
import com.galtetra.mall.entity.ProductCommentPEntity;
import com.galtetra.mall.entity.ProductDetailEntity;
import com.galtetra.mall.entity.ProductDetailEntity2;
import com.galtetra.mall.entity.ProductDetailTemplateEntity;
import com.galtetra.mall.entity.ProductImageTextEntity;
import com.galtetra.mall.entity.ProductSkuEntity;
import com.galtetra.mall.entity.ProductSpecListEntity;
import com.galtetra.mall.entity.ProductSubmitEntity;
import com.galtetra.mall.entity.ProductTagListEntity;
import com.galtetra.mall.entity.RefundListData;
import com.galtetra.mall.entity.ReturnDeliveryEntity;
import com.galtetra.mall.entity.SearchProductEntity;
import com.galtetra.mall.entity.ShopPageEntity;
import com.galtetra.mall.entity.Size;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;

/**
 * The class holds only static methods and no fields. It extends ParamUtil, which is what lets the
 * unqualified putParam calls below resolve; each call passes a key, a value and the target map.
 */
public class MallApi extends ParamUtil {
    /**
     * Pages through the products of one marketing activity. page and pageSize go under the
     * camelCase keys pageIndex and pageSize, while the activity id and marketing type sit in a
     * nested filter. For example, page 2, pageSize 20 and activeid 7 give pageIndex=2, pageSize=20
     * and filter={id:7, marketing_type:type}.
     */
    public static void getMarketingProducts(Context context, int page, int pageSize, int activeid, String type, final Callback<ActiveProductPagedEntity> callback) {
        HashMap<String, Object> filter = new HashMap<>();
        filter.put("id", activeid);
        filter.put("marketing_type", type);
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        // JSON.toJSON turns the filter HashMap into a fastjson object, so id and marketing_type
        // travel as one nested value rather than as top-level keys next to the paging values.
        params.put("filter", JSON.toJSON(filter));
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the callback may update views. The method returns before the response arrives, and
        // callers get the outcome only through the callback.
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getActiveProducts(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes the service emits an ActiveProductPagedEntity. Any other
                // runtime type throws ClassCastException here and never reaches the callback.
                deliver((ActiveProductPagedEntity) o);
            }

            // deliver is an ordinary method of the anonymous observer, not an override. It only
            // gives the cast value a typed parameter before handing it to callBack, a pattern
            // every request below repeats.
            public void deliver(ActiveProductPagedEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                // Failures carry no error text in this method: the caller sees only false and a
                // null value.
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Fetches the activity blocks for one home-page position from getProductActives with channel
     * app. The list is passed on unchanged, or false with null on error.
     */
    public static void getHomeBlocks(Context context,int position,final Callback<List<ActivityInfo>> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getProductActives(position,"app")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                // The List cast is unchecked. Only the outer List type exists at runtime, so a
                // wrong element type shows up later, when the caller reads an item, not here.
                deliver((List<ActivityInfo>) o);
            }

            public void deliver(List<ActivityInfo> o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Loads one page of a shop through getShopPage. Besides shopId and pageIndex, the call passes
     * the fixed values 1 and 2 in the other positional slots. Only the page and the shop vary
     * between calls.
     */
    public static void getShopPage(Context context, int shopId, int pageIndex, final Callback<ShopPageEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getShopPage(1, pageIndex, 2, shopId, "app")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((ShopPageEntity) o);
            }

            public void deliver(ShopPageEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Fetches the base information of product id through getProductBaseInfo with channel app.
     * Nothing is cached, so each call issues a fresh request and the GoodsDetail is handed over as
     * received.
     */
    public static void getItemDetail(Context context, int id, final Callback<GoodsDetail> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getProductBaseInfo(id,"app")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((GoodsDetail) o);
            }

            public void deliver(GoodsDetail o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Reads the latest evaluation of product pid through getLastEvaluation. The bean is passed
     * through unchanged, or false with null on failure.
     */
    public static void getProductEvaluate(Context context,int pid, final Callback<GoodDetailEvaluateBean> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getLastEvaluation(pid,"app")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((GoodDetailEvaluateBean) o);
            }

            public void deliver(GoodDetailEvaluateBean o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Fetches the image-and-text content of product pid through getProductImageText and delivers
     * the entity as received.
     */
    public static void getProductExtra(Context context,int pid, final Callback<ProductImageTextEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getProductImageText(pid,"app")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((ProductImageTextEntity) o);
            }

            public void deliver(ProductImageTextEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Requests the check list for category id in a single call. The other numeric arguments are
     * fixed, so only id changes between calls and the whole result arrives in one CheckListEntity.
     */
    public static void getCategoryProducts(Context context, int id, final Callback<CheckListEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getCheckList(1,10000,1,id,"app")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((CheckListEntity) o);
            }

            public void deliver(CheckListEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Reads the cart count as an Integer from getCartCount. On failure the value is null, so a
     * caller that unboxes it into an int must check the success flag first or it throws
     * NullPointerException.
     */
    public static void getCartCount(Context context, final Callback<Integer> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getCartCount("app")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((Integer) o);
            }

            public void deliver(Integer o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Fetches the detail template of productId through getProductDetailTemplate. The second
     * argument is always 1, so callers can vary only the product.
     */
    public static void getSkuInfo(Context context,int productId, final Callback<ProductDetailTemplateEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getProductDetailTemplate(productId,1,"app")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((ProductDetailTemplateEntity) o);
            }

            public void deliver(ProductDetailTemplateEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Loads the SKU list of product pid through getProductSkus and delivers it as an unchecked
     * List cast.
     */
    public static void getCategoryList(Context context,int pid, final Callback<List<ProductSkuEntity>> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getProductSkus(pid,"app")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((List<ProductSkuEntity>) o);
            }

            public void deliver(List<ProductSkuEntity> o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Returns delivery packages for id and picks the endpoint by type: 0 calls getDeliveryInfo and
     * 1 calls getReturnDelivery. Any other type sends no request and never invokes the callback.
     * Both branches hand the caller the same List<DeliveryPackage> shape.
     */
    public static void getCartItems(Context context, int id, int type,final Callback<List<DeliveryPackage>> callback) {
        if(type==0) {
            RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                    .getDeliveryInfo(id, "app")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
                @Override
                public void onSuccess(Object o) {
                    deliver((DeliveryInfoEntity) o);
                }

                public void deliver(DeliveryInfoEntity o) {
                    // The express detail is copied only when the entity exists, its package list
                    // is non-empty and an express record is present. The copy goes onto the first
                    // package only, so later packages keep their own detail.
                    if(o!=null&&!TextFormatUtils.isListEmpty(o.getPackages())&&o.getExpress()!=null) {
                        o.getPackages().get(0).setDetail(o.getExpress().getDetail());
                    }
                    // The success flag depends only on whether the entity is non-null. A non-null
                    // entity whose package list is null therefore reports true together with a
                    // null list.
                    callback.callBack(o!=null, o!=null?o.getPackages():null);
                }

                @Override
                public void onError(String textError) {
                    callback.callBack(false, null);
                }
            });
        }else if(type==1){
            RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                    .getReturnDelivery(id,"app")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
                @Override
                public void onSuccess(Object o) {
                    deliver((ReturnDeliveryEntity) o);
                }

                public void deliver(ReturnDeliveryEntity o) {
                    // The single package of the return response is wrapped in a new one-element
                    // list, so callers can treat both branches alike.
                    List<DeliveryPackage> deliveryPackages = new ArrayList<>();
                    // A missing entity or a missing package is reported as false with null, even
                    // though the request itself completed.
                    if(o!=null&&o.getPackage()!=null) {
                        o.getPackage().setDetail(o.getPackage().getDetail());
                        deliveryPackages.add(o.getPackage());
                        callback.callBack(true, deliveryPackages);
                    }else {
                        callback.callBack(false, null);
                    }
                }

                @Override
                public void onError(String textError) {
                    callback.callBack(false, null);
                }
            });
        }
    }

    /**
     * Failures are passed to Callback2.onFail with the error text.
     */
    public static void getRightDetail(int rightId,final Callback2<RightDetailEntity.DataBean> callback){
        // The observer is built with the no-argument constructor, so no context or owner reaches
        // it. On success the DataBean goes straight to Callback2.onSuccess.
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getRightsDetail(rightId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver() {
            @Override
            public void onSuccess(Object o) {
                deliver((RightDetailEntity.DataBean) o);
            }

            public void deliver(RightDetailEntity.DataBean o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String textError) {
                callback.onFail(textError);
            }
        });
    }

    /**
     * Sends id as a form field named id to cancelRights. String concatenation turns the int into
     * text, so 42 becomes "42". There is no callback parameter; success only shows a short toast.
     */
    public static void cancelOrder(int id){
        FormBody requestBody = new FormBody.Builder().add("id","" + id).build();
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .cancelRights(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver() {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                ToastUtils.showShort("撤销成功");
            }

            // onError has an empty body, so a failed request produces no message and nothing
            // reaches any caller.
            @Override
            public void onError(String textError) {
            }
        });
    }

    /**
     * Like getRightDetail, failures are passed to Callback2.onFail with the error text.
     */
    public static void getOrderInfo(int orderid,final Callback2<OrderDetailEntity2> callback){
        // Loads the order detail for orderid through getOrderDetail, again with the no-argument
        // observer constructor, and hands OrderDetailEntity2 to Callback2.onSuccess.
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getOrderDetail(orderid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver() {
            @Override
            public void onSuccess(Object o) {
                deliver((OrderDetailEntity2) o);
            }

            public void deliver(OrderDetailEntity2 o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String textError) {
                callback.onFail(textError);
            }
        });
    }

    /**
     * id arrives as text and is parsed with Integer.parseInt while the call chain is being built.
     * A null or non-numeric id therefore throws NumberFormatException on the calling thread and no
     * request is sent. The parsed number goes to getQiyukfUserInfo.
     */
    public static void deleteItem(String id,Context context, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getQiyukfUserInfo(Integer.parseInt(id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                // Failure passes the error text as the value, so a String arrives on both paths
                // and only the flag tells them apart.
                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Posts the selected item ids and active ids to getProductListCompose and delivers the
     * resulting GoodPageResult. shop_id is always 1 and channel is always app.
     */
    public static void previewCartPrice(Context context, Integer[] items,String[] actives,final Callback<GoodPageResult> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("shop_id", 1, params);
        // Both arrays pass through fastjson's JSONArray.toJSON, so they are put into the map as
        // JSON arrays; items {3, 5} become [3,5].
        putParam("product_ids", JSONArray.toJSON(items), params);
        putParam("actives", JSONArray.toJSON(actives), params);
        putParam("channel", "app", params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getProductListCompose(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((GoodPageResult) o);
            }

            public void deliver(GoodPageResult o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Posts an AddToCartBody to addOneMoreToCart and delivers the AddToCartOneResultEntity from
     * the response.
     */
    public static void addToCart(Context context, AddToCartBody object, final Callback<AddToCartOneResultEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .addOneMoreToCart(object)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((AddToCartOneResultEntity) o);
            }

            public void deliver(AddToCartOneResultEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                // The server error text is shown as a long toast before the callback receives
                // false with null. By the time the caller learns of the failure, the user has
                // already seen the reason.
                ToastUtils.showLong(textError);
                callback.callBack(false, null);
            }
        });
    }

    /**
     * The parameter names do not match the keys they fill: id is sent as item_id, and item_id is
     * sent as sku_id. The two snapshot ids keep their own names, and channel is fixed to app. All
     * five values are int, so swapping arguments at a call site compiles and silently sends values
     * under the wrong keys.
     */
    public static void addCartItem(Context context, int id, int num, int item_id, int item_snap_id,int sku_snap_id,final Callback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("item_id", id, params);
        putParam("num", num, params);
        putParam("sku_id", item_id, params);
        putParam("item_snap_id", item_snap_id, params);
        putParam("sku_snap_id", sku_snap_id, params);
        putParam("channel", "app", params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .addToCart(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Forwards to getPriceSummaryByType with sort 0. In the delegate's parameter list the callback
     * comes before sort.
     */
    public static void getPriceSummary(Context context, int classifyPosition, int page,int size, String[] name, final Callback<GoodPageResult> callback) {
        getPriceSummaryByType(context,classifyPosition,page,size,name,callback,0);
    }

    /**
     * Joins the names into one comma-separated string that ends with a trailing comma:
     * {"red","blue"} becomes "red,blue," and an empty array becomes an empty string. A null array
     * throws NullPointerException in the loop before any request is made. A null element is
     * appended as the text null.
     */
    public static void getPriceSummaryByType(Context context, int classifyPosition,int page,int size, String[] name, final Callback<GoodPageResult> callback,int sort) {

        StringBuilder sb = new StringBuilder();
        for (String s: name) {
            sb.append(s);
            sb.append(",");
        }
        // The service arguments are in a different order from this method's signature:
        // classifyPosition, the joined names, a fixed 1, then size before page, followed by
        // channel app and sort.
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getProductsByClassify(classifyPosition,sb.toString(),1,size,page,"app",sort)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((GoodPageResult) o);
            }

            public void deliver(GoodPageResult o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Fetches the generalize data for one group name through generalizeGroup. Unlike most requests
     * here, no channel value is passed.
     */
    public static void getCategoryDetail(Context context,String group_name,  final Callback<GroupGeneralizeEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .generalizeGroup(group_name)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((GroupGeneralizeEntity) o);
            }

            public void deliver(GroupGeneralizeEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Calls getRecommendedGroupActives without arguments and delivers the GroupProductListEntity.
     */
    public static void getConfig(Context context, final Callback<GroupProductListEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getRecommendedGroupActives()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((GroupProductListEntity) o);
            }

            public void deliver(GroupProductListEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Pages through getEquityCards. index is passed first and pagesize second, the reverse of this
     * method's parameter order, and the result is typed as ProductCommentPEntity.CardsItemEntity.
     */
    public static void getProductComments(Context context,int pagesize,int index, final Callback<ProductCommentPEntity.CardsItemEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getEquityCards(index,pagesize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((ProductCommentPEntity.CardsItemEntity) o);
            }

            public void deliver(ProductCommentPEntity.CardsItemEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Sends id to getEquityCardDetail and delivers the response string. On failure the error text
     * becomes the value, so the value is non-null on both paths.
     */
    public static void removeFavorite(Context context,int id, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getEquityCardDetail(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Looks up code through getGroupDetail and delivers the GroupBuyEntity, or false with null on
     * error.
     */
    public static void getCouponDetail(Context context,String code, final Callback<GroupBuyEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getGroupDetail(code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((GroupBuyEntity) o);
            }

            public void deliver(GroupBuyEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Loads cart items through getCartItems with channel app. ids is added only when items is
     * non-null, so null omits the key rather than sending an empty list. The Integer array goes to
     * putParam as it is, unlike previewCartPrice, which converts arrays with JSONArray.toJSON
     * first.
     */
    public static void getProductStatus(Context context,Integer[] items, final Callback<CartPromotionEntity> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("channel", "app", params);
        if(items!=null) {
            putParam("ids", items, params);
        }
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getCartItems(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((CartPromotionEntity) o);
            }

            public void deliver(CartPromotionEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * The varargs ids let callers pass any number of cart rows. Calling with none still sends the
     * request with an empty ids array. Every outcome is also recorded to EventTracker under
     * ecClickEvents, with a success flag and, on failure, the error text as the reason.
     */
    public static void deleteCartItems(Context context,final Callback<String> callback, Integer... elements) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("channel", "app", params);
        putParam("ids", elements, params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .deleteCartItems(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
                // The event is recorded after the callback returns, so an exception thrown inside
                // the callback skips the tracking. The order-deletion methods track first for this
                // reason.
                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","购物车：删除商品"
                        ,"ec_is_success",true,"ec_fail_reason",null);

            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);

                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","购物车：删除商品"
                        ,"ec_is_success",false,"ec_fail_reason",textError);
            }
        });
    }

    /**
     * Sends the cart row id, the new quantity num and skuId to modifyCartItems. The method does
     * not check num, so zero or a negative value is passed through unchanged.
     */
    public static void updateCartQuantity(Context context,int id, int num,int skuId, final Callback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("id", id, params);
        putParam("num", num, params);
        putParam("sku_id",skuId,params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .modifyCartItems(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);

                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","购物车：修改商品数量"
                        ,"ec_is_success",true,"ec_fail_reason",null);
            }

            @Override
            public void onError(String textError) {
                // The error text goes to the callback as the value. The same text is reused as
                // ec_fail_reason in the event below.
                callback.callBack(false, textError);
                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","购物车：修改商品数量"
                        ,"ec_is_success",false,"ec_fail_reason",textError);

            }
        });
    }
    /**
     * Pages through the address list. Unlike the camelCase paging keys used elsewhere, these keys
     * are snake_case (page_size, page_index); the server's key names must match.
     */
    public static void getAddressList(Context context,int pageIndex,int pageSize, final Callback<AddressListEntity> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("page_size",pageSize,params);
        putParam("page_index",pageIndex,params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getAddressList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((AddressListEntity) o);
            }

            public void deliver(AddressListEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Accepts any Object as owner and passes it to the RxRetrofitObserver constructor, so the
     * caller need not be a Context. The method sends sid and mobile to requestArrivalNotify. It
     * delivers the server string on success or the error text on failure.
     */
    public static void bindPhone(Object owner, int id, String tel, final Callback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("sid", id,params);
        putParam("mobile",tel,params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .requestArrivalNotify(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(owner) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Builds a fastjson array with one object per id, each with an empty reason. For example, ids
     * 4 and 9 give two objects, one with id 4 and one with id 9. The array goes under collections,
     * with uid 0, to batchDeleteCollections.
     */
    public static void addToFavorites(Context context,final Callback<String> callback, Integer... elements) {
        JSONArray array = new JSONArray();
        // The loop variable is a primitive int, so each Integer is unboxed and a null element
        // throws NullPointerException before the request is built.
        for (int i:elements
             ) {
            JSONObject object = new JSONObject();
            object.put("id",i);
            object.put("reason","");
            array.add(object);
        }
        HashMap<String, Object> params = new HashMap<>();
        putParam("collections", array, params);
        putParam("uid", 0, params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .batchDeleteCollections(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Sends sid, is_del taken from type, an empty reason and channel app to addCollection. type is
     * passed through with no check on its value.
     */
    public  static void setShopFollowState(Context context,int id,int type, final Callback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("sid", id, params);
        putParam("is_del", type, params);
        putParam("reason", "", params);
        putParam("channel", "app", params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .addCollection(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Requests the complete-group data for one activity: active_id carries id, and channel is
     * fixed to app.
     */
    public static void getActiveDetail(Context context, int id, final Callback<CompleteGroupEntity> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("active_id", id, params);
        putParam("channel", "app", params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getCompleteGroup(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((CompleteGroupEntity) o);
            }

            public void deliver(CompleteGroupEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Sends oid and status_reason to cancelOrder and delivers the returned OrderStateData.
     * changeOrderStatusByContext repeats this body; only the first parameter type differs, and it
     * selects which RxRetrofitObserver constructor is used. A change to the request must be made
     * in both methods.
     */
    public static void changeOrderStatus(BaseFragmentV2 context,int id,String name, final Callback<OrderStateEntity.OrderStateData> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("oid", id, params);
        putParam("status_reason",name,params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .cancelOrder(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((OrderStateEntity.OrderStateData) o);
            }

            public void deliver(OrderStateEntity.OrderStateData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Same request and result handling as changeOrderStatus, for callers that hold a plain Context
     * instead of a BaseFragmentV2.
     */
    public static void changeOrderStatusByContext(Context context,int id,String name, final Callback<OrderStateEntity.OrderStateData> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("oid", id, params);
        putParam("status_reason",name,params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .cancelOrder(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((OrderStateEntity.OrderStateData) o);
            }

            public void deliver(OrderStateEntity.OrderStateData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Deletes order id through deleteOrder. On both paths the analytics event is recorded before
     * the callback, so it is kept even if the callback throws. On failure the error text becomes
     * the callback value.
     */
    public static void deleteOrder(BaseFragmentV2 context,String id, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .deleteOrder(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","订单列表页：删除订单"
                        ,"ec_is_success",true,"ec_fail_reason",null);

                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","订单列表页：删除订单"
                        ,"ec_is_success",false,"ec_fail_reason",textError);
                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Identical to deleteOrder apart from taking a Context, which goes to the matching
     * RxRetrofitObserver constructor.
     */
    public static void deleteOrderByContext(Context context,String id, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .deleteOrder(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","订单列表页：删除订单"
                        ,"ec_is_success",true,"ec_fail_reason",null);

                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","订单列表页：删除订单"
                        ,"ec_is_success",false,"ec_fail_reason",textError);


                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Calls confirmOrder with the order id and delivers the OrderStateData. On failure a short
     * toast shows the error text and the callback receives only false with null, so the reason
     * reaches the user but not the caller.
     */
    public static void payOrder(BaseFragmentV2 context,String id, final Callback<OrderStateEntity.OrderStateData> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .confirmOrder(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((OrderStateEntity.OrderStateData) o);
            }

            public void deliver(OrderStateEntity.OrderStateData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                ToastUtils.showShort(textError);
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Context-based copy of payOrder with the same toast-then-callback failure path.
     */
    public static void payOrderByContext(Context context,String id, final Callback<OrderStateEntity.OrderStateData> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .confirmOrder(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((OrderStateEntity.OrderStateData) o);
            }

            public void deliver(OrderStateEntity.OrderStateData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                ToastUtils.showShort(textError);
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Calls extendDeliveryTime with id and delivers the OrderStateData. Errors appear as a long
     * toast rather than the short one payOrder uses, and then the callback gets false with null.
     */
    public static void confirmReceipt(BaseFragmentV2 context,String id, final Callback<OrderStateEntity.OrderStateData> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .extendDeliveryTime(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((OrderStateEntity.OrderStateData) o);
            }

            public void deliver(OrderStateEntity.OrderStateData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                ToastUtils.showLong(textError);
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Context-based copy of confirmReceipt, with the same long toast on failure.
     */
    public static void confirmReceiptByContext(Context context,String id, final Callback<OrderStateEntity.OrderStateData> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .extendDeliveryTime(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((OrderStateEntity.OrderStateData) o);
            }

            public void deliver(OrderStateEntity.OrderStateData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                ToastUtils.showLong(textError);
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Calls getExtendDeliveryTime with id and delivers the CancelData. Failure shows no toast and
     * yields false with null.
     */
    public static void cancelOrderRequest(BaseFragmentV2 context, String id, final Callback<OrderCancelEntity.CancelData> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getExtendDeliveryTime(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((OrderCancelEntity.CancelData) o);
            }

            public void deliver(OrderCancelEntity.CancelData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Context-based copy of cancelOrderRequest, built with the Context constructor of the
     * observer.
     */
    public static void cancelOrderByContext(Context context, String id, final Callback<OrderCancelEntity.CancelData> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getExtendDeliveryTime(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((OrderCancelEntity.CancelData) o);
            }

            public void deliver(OrderCancelEntity.CancelData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Queries order records filtered by order_status and search_text, paged by page_size and
     * page_index. Failure yields false with null.
     */
    public static void getOrderList(BaseFragmentV2 context, int status,String words, int pageIndex, int pageSize, final Callback<List<OrderDetailEntity.OrderRecordItem>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("order_status", status, params);
        putParam("page_size", pageSize, params);
        putParam("page_index", pageIndex, params);
        putParam("search_text", words, params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getOrderRecords(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                // This is an unchecked List cast, so only the outer List type is verified at
                // runtime.
                deliver((List<OrderDetailEntity.OrderRecordItem>) o);
            }

            public void deliver(List<OrderDetailEntity.OrderRecordItem> o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Calls getCanConfirm with id and delivers the result as OrderCancelEntity.CancelData, the
     * same type cancelOrderRequest produces.
     */
    public static void getRefundDetail(BaseFragmentV2 context, String id, final Callback<OrderCancelEntity.CancelData> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getCanConfirm(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((OrderCancelEntity.CancelData) o);
            }

            public void deliver(OrderCancelEntity.CancelData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Takes the owner as Object and passes it to the observer constructor, then polls
     * getPayConfirm for order id. The result is a PayResultData, or false with null on failure.
     */
    public static void getPayResult(Object context, String id, final Callback<PayResultReturnEntity.PayResultData> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getPayConfirm(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((PayResultReturnEntity.PayResultData) o);
            }

            public void deliver(PayResultReturnEntity.PayResultData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Pages through the evaluations of product sid using camelCase keys. sid is sent as a String.
     * After the callback, each outcome is also recorded as an analytics event, with the error text
     * as the reason on failure.
     */
    public static void getProductCommentList(Context context,String sid,int pageIndex,int pageSize, final Callback<MallCommentEntity.MallCommentData> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("sid", sid, params);
        putParam("pageSize", pageSize, params);
        putParam("pageIndex", pageIndex, params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getProductEvaluations(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((MallCommentEntity.MallCommentData) o);
            }

            public void deliver(MallCommentEntity.MallCommentData o) {
                callback.callBack(true, o);
                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,
                        "ec_button_name","商品详情页：查看评价"
                        ,"ec_is_success",true,"ec_fail_reason",null);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,
                        "ec_button_name","商品详情页：查看评价"
                        ,"ec_is_success",false,"ec_fail_reason",textError);
            }
        });
    }

    /**
     * Requests getTradeOrder with id and delivers the result as ProductDetailEntity.DetailData.
     */
    public static void getProductDetailById(Context context,String id, final Callback<ProductDetailEntity.DetailData> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getTradeOrder(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((ProductDetailEntity.DetailData) o);
            }

            public void deliver(ProductDetailEntity.DetailData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Posts an OrderDetail to addEvaluation. On failure a short toast shows the error text and the
     * callback gets false with null.
     */
    public static void submitForm(Context context,OrderDetail arg, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .addEvaluation(arg)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                ToastUtils.showShort(textError);
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Forwards the caller's map to addProductComment exactly as given. The caller chooses every
     * key, and this method adds nothing, not even channel. On failure the error text is the value.
     */
    public static void submitParams(Context context,Map<String, Object> params, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .addProductComment(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Pages through getTradeOrders with camelCase keys. getCommentList has the same shape and
     * calls getAppendTradeOrders instead.
     */
    public static void getMyComments(Context context,int pageIndex, int pageSize, final Callback<List<ProductCommentEntity.CommentData>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("pageSize", pageSize, params);
        putParam("pageIndex", pageIndex, params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getTradeOrders(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                // This is an unchecked cast to a List of CommentData, so element types are not
                // verified here.
                deliver((List<ProductCommentEntity.CommentData>) o);
            }

            public void deliver(List<ProductCommentEntity.CommentData> o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Same params and result handling as getMyComments, sent to getAppendTradeOrders.
     */
    public static void getCommentList(Context context,int pageIndex, int pageSize, final Callback<List<ProductCommentEntity.CommentData>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("pageSize", pageSize, params);
        putParam("pageIndex", pageIndex, params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getAppendTradeOrders(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((List<ProductCommentEntity.CommentData>) o);
            }

            public void deliver(List<ProductCommentEntity.CommentData> o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Posts a ProductSubmitEntity to addAddress. The analytics event is recorded before the
     * callback on both paths, and on failure the error text becomes the callback value.
     */
    public static void addAddress(Context context,ProductSubmitEntity arg, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .addAddress(arg)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {

                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","地址管理页：新增地址"
                        ,"ec_is_success",true,"ec_fail_reason",null);

                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {

                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","地址管理页：新增地址"
                        ,"ec_is_success",false,"ec_fail_reason",textError);

                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Posts the edited ProductSubmitEntity to editAddress, with the same track-then-callback order
     * as addAddress.
     */
    public static void updateAddress(Context context,ProductSubmitEntity address, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .editAddress(address)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {

                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","地址管理页：修改地址"
                        ,"ec_is_success",true,"ec_fail_reason",null);
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {

                EventTracker.trackKeyValues(TrackEvents.ecClickEvents,"ec_button_name","地址管理页：修改地址"
                        ,"ec_is_success",false,"ec_fail_reason",textError);

                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Deletes the address with the given id through deleteAddress. Unlike adding or editing an
     * address, no analytics event is recorded. On failure the error text becomes the value.
     */
    public static void removeAddress(Context context,String id, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .deleteAddress(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, textError);
            }
        });
    }

    /**
     * Builds the map with params.put rather than putParam and sends a single oid key to
     * getEvaluateList.
     */
    public static void getCommentByOrderId(Context context,String id, final Callback<ProductCommentPEntity.CommentContent> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // id is stored as a String here, so the value's type in the map follows the caller's
        // argument.
        params.put("oid",id);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getEvaluateList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((ProductCommentPEntity.CommentContent) o);
            }

            public void deliver(ProductCommentPEntity.CommentContent o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Pages through getRightsList with camelCase keys written by params.put, and delivers
     * RefundListData.RefundPage.
     */
    public static void getRecommendList(Context context,int pageIndex,int pageSize, final Callback<RefundListData.RefundPage> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize",pageSize);
        params.put("pageIndex",pageIndex);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getRightsList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((RefundListData.RefundPage) o);
            }

            public void deliver(RefundListData.RefundPage o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Calls getSubmitToken without arguments and passes the returned string to the callback, or
     * null on failure.
     */
    public static void getSessionStatus(Context context, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getSubmitToken()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((String) o);
            }

            public void deliver(String o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Posts an OrderConfirmBody to confirmOrderV2 and delivers the ProductDetailEntity2 from the
     * response.
     */
    public static void confirmOrder(Context context,OrderConfirmBody object, final Callback<ProductDetailEntity2> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .confirmOrderV2(object)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((ProductDetailEntity2) o);
            }

            public void deliver(ProductDetailEntity2 o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Posts a PayBody to submitPay and delivers the PayReturnEntity.DataBean. On failure a short
     * toast shows the error text before the callback gets false with null.
     */
    public static void payForOrder(Context context,PayBody arg, final Callback<PayReturnEntity.DataBean> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .submitPay(arg)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((PayReturnEntity.DataBean) o);
            }

            public void deliver(PayReturnEntity.DataBean o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                ToastUtils.showShort(textError);
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Takes a BaseFragment, not a BaseFragmentV2, and passes it to the observer. It fetches
     * getRightsHistory for id and delivers AfterSaleInfo.HistoryData.
     */
    public static void getLogistics(BaseFragment context, int id, final Callback<AfterSaleInfo.HistoryData> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getRightsHistory(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((AfterSaleInfo.HistoryData) o);
            }

            public void deliver(AfterSaleInfo.HistoryData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * page comes before context in this signature, the reverse of most methods. Its only use is as
     * the argument to getGiveCoupons, and the result is delivered as an unchecked List of
     * GoodsItem.
     */
    public static void getBrandList(int page, Context context, final Callback<List<GoodsItem>> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getGiveCoupons(
                        page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((List<GoodsItem>) o);
            }

            public void deliver(List<GoodsItem> o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Calls getAllAreas with the fixed argument 1, so every call returns the same top level, typed
     * as ProductSpecListEntity.
     */
    public static void getHomeCategories(Context context, final Callback<ProductSpecListEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getAllAreas(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((ProductSpecListEntity) o);
            }

            public void deliver(ProductSpecListEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Calls getAreaLinks with level and delivers a List of ProductSpecItem through an unchecked
     * cast.
     */
    public static void getSubCategories(Context context, int level, final Callback<List<ProductSpecListEntity.ProductSpecItem>> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getAreaLinks(level)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((List<ProductSpecListEntity.ProductSpecItem>) o);
            }

            public void deliver(List<ProductSpecListEntity.ProductSpecItem> o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Calls getSubAreas with level. Unlike getSubCategories, the result is a whole
     * ProductSpecListEntity rather than a bare list.
     */
    public static void getCategoryInfo(Context context, int level, final Callback<ProductSpecListEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getSubAreas(level)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((ProductSpecListEntity) o);
            }

            public void deliver(ProductSpecListEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Pages through the user's coupons filtered by the use_state string, with snake_case paging
     * keys.
     */
    public static void getCouponList(Context context, String useState, int pageIndex, int pageSize, final Callback<CouponEntity.CouponData> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putParam("use_state", useState, params);
        putParam("page_size",pageSize,params);
        putParam("page_index",pageIndex,params);
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getUserCoupons(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((CouponEntity.CouponData) o);
            }

            public void deliver(CouponEntity.CouponData o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Pages through favorite products, optionally filtered by name and by type. owner is an Object
     * passed to the observer constructor. Failure yields false with null.
     */
    public static void getFavoriteProducts(Object context,int pageIndex,int pageSize,String filterWord,int type, final Callback<CollectionProductEntity.DataBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // pageIndex is put into the map as a String while pageSize stays an int, so the two values
        // reach the request with different types.
        params.put("pageIndex",String.valueOf(pageIndex));
        params.put("pageSize",pageSize);
        // This is Android's org.json JSONObject, not the fastjson one imported above. Its put
        // declares the checked JSONException, which is why each put sits in a try block.
        org.json.JSONObject filter = new org.json.JSONObject();
        if(!TextUtils.isEmpty(filterWord)){
            try {
                filter.put("name",filterWord);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // Only a positive type adds normal_product, so 0 or a negative value leaves that key out.
        if(type>0) {
            try {
                filter.put("normal_product",type);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // The filter is attached only if at least one key was added. An empty filterWord with type
        // 0 sends no filter key at all, while "cup" with type 2 sends a filter holding name "cup"
        // and normal_product 2.
        if(filter.length()!=0){
            params.put("filter",filter);
        }
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getCollectionProducts(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((CollectionProductEntity.DataBean) o);
            }

            public void deliver(CollectionProductEntity.DataBean o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Searches products with camelCase paging keys and channel app. The search words go inside a
     * filter object, and sorting is optional.
     */
    public static void searchProducts(Context context, int pageIndex, int pageSize, String words, String order, boolean descending, final Callback<SearchProductEntity.SearchProductList> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        org.json.JSONObject filter = new org.json.JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a null words still
            // attaches the filter below, but as an empty object.
            filter.put("word",words);
        }catch (JSONException e){
            e.printStackTrace();
        }
        params.put("filter",filter);
        // sortBy is added only for a non-null, non-empty order, but descending is added
        // unconditionally, so it is sent even when no sort key is.
        if(order!=null&&order.length()!=0){
            params.put("sortBy",order);
        }
        params.put("descending",descending);
        params.put("channel","app");

        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .searchProducts(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((SearchProductEntity.SearchProductList) o);
            }

            public void deliver(SearchProductEntity.SearchProductList o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Calls getRecommendItems without arguments and delivers a ProductTagListEntity, or false with
     * null on failure.
     */
    public static void getMineData(Context context, final Callback<ProductTagListEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getRecommendItems()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((ProductTagListEntity) o);
            }

            public void deliver(ProductTagListEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Passes classId, pageIndex, pageSize and type to getCouponRecommendProducts in the same order
     * as this signature, and delivers a CouponListEntity.
     */
    public static void getPromotionList(Context context, int classId,int pageIndex,int pageSize,int type, final Callback<CouponListEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getCouponRecommendProducts(classId,pageIndex,pageSize,type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((CouponListEntity) o);
            }

            public void deliver(CouponListEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Posts an OrderConfirm to submitOrderV2 and delivers the response as a Size.
     */
    public static void getShopInfo(Context context, OrderConfirm arg, final Callback<Size> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .submitOrderV2(arg)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((Size) o);
            }

            public void deliver(Size o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Posts the CodeLabel to receiveCoupon and splits the outcome across two callbacks. Success
     * goes only to callback with the EmptyEntity. Failure goes only to errorCallback, as false
     * with the error text. Neither callback hears about the other path, and a null errorCallback
     * throws NullPointerException when an error arrives.
     */
    public static void submitPaymentRequest(Context context, CodeLabel label, final Callback<EmptyEntity> callback,final Callback<String> errorCallback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .receiveCoupon(label)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((EmptyEntity) o);
            }

            public void deliver(EmptyEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                errorCallback.callBack(false,textError);
            }
        });
    }

    /**
     * Posts a Position to getCouponInfo and delivers a CheckoutInfo, or false with null on error.
     */
    public static void getShippingInfo(Context context,Position position, final Callback<CheckoutInfo> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getCouponInfo(position)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((CheckoutInfo) o);
            }

            public void deliver(CheckoutInfo o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }

    /**
     * Passes pageIndex, pageSize and the string id straight through to the service method of the
     * same name and delivers an IdListEntity.
     */
    public static void getActiveProductsPaged(Context context,int pageIndex,int pageSize,String id, final Callback<IdListEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(MallApiService.class)
                .getActiveProductsPaged(pageIndex,pageSize,id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxRetrofitObserver(context) {
            @Override
            public void onSuccess(Object o) {
                deliver((IdListEntity) o);
            }

            public void deliver(IdListEntity o) {
                callback.callBack(true, o);
            }

            @Override
            public void onError(String textError) {
                callback.callBack(false, null);
            }
        });
    }
}
