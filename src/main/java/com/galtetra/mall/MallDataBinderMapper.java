/*
 * Turns layout resource ids and root-view tags into binding objects for the mall screens, list
 * items and dialogs. A static SparseIntArray maps each R.layout id to a small local number from 1
 * to 63. The single-view getDataBinder switches on that number, checks that the root view carries
 * the one tag string expected for that layout, and builds the matching binding class around the
 * view. getLayoutId works the other way, from a tag string back to an R.layout id, through a
 * HashMap held in a nested class. collectDependencies supplies three further mappers, and a null
 * or 0 result from the lookups here means the layout or tag is not listed in this class.
 */
package com.galtetra.mall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.databinding.ActivityOrderDetailBinding;
import com.galtetra.mall.databinding.AddressEditBindingImpl;
import com.galtetra.mall.databinding.AddressItemBinding;
import com.galtetra.mall.databinding.AddressTitleBinding;
import com.galtetra.mall.databinding.AmountBinding;
import com.galtetra.mall.databinding.BannerItemBinding;
import com.galtetra.mall.databinding.ButtonPanelBindingImpl;
import com.galtetra.mall.databinding.ClassifyPageBinding;
import com.galtetra.mall.databinding.CouponSectionDetailBinding;
import com.galtetra.mall.databinding.EmptyLinearBinding;
import com.galtetra.mall.databinding.FrameBindingImpl;
import com.galtetra.mall.databinding.GoodsDetailBinding;
import com.galtetra.mall.databinding.GoodsEvaluateBinding;
import com.galtetra.mall.databinding.GoodsItemBinding;
import com.galtetra.mall.databinding.GroupBuyBinding;
import com.galtetra.mall.databinding.HistoryBinding;
import com.galtetra.mall.databinding.LinearTitleBinding;
import com.galtetra.mall.databinding.ReportListBinding;
import com.galtetra.mall.databinding.FrameOverlayBinding;
import com.galtetra.mall.databinding.GoodItemDetailBinding;
import com.galtetra.mall.databinding.GoodSimpleDetailBinding;
import com.galtetra.mall.databinding.GoodCardBinding;
import com.galtetra.mall.databinding.GoodListBinding;
import com.galtetra.mall.databinding.ImageBinding;
import com.galtetra.mall.databinding.BannerBinding;
import com.galtetra.mall.databinding.RoundedImageBinding;
import com.galtetra.mall.databinding.HotAreaImageBinding;
import com.galtetra.mall.databinding.AbstractSearchBarBindingImpl;
import com.galtetra.mall.databinding.WebViewBinding;
import com.galtetra.mall.databinding.ActionButtonBinding;
import com.galtetra.mall.databinding.MallSmartRefreshBinding;
import com.galtetra.mall.databinding.OrderDetailBindingBaseImpl;
import com.galtetra.mall.databinding.OrderGoodsBinding;
import com.galtetra.mall.databinding.OrderItemDetailBinding;
import com.galtetra.mall.databinding.OrderReceiverBinding;
import com.galtetra.mall.databinding.OrderTypeListBinding;
import com.galtetra.mall.databinding.PriceInfoBinding;
import com.galtetra.mall.databinding.PriceLinearBinding;
import com.galtetra.mall.databinding.ProductBadgeBinding;
import com.galtetra.mall.databinding.ProductDetailBindingImpl;
import com.galtetra.mall.databinding.ProductInfoDetailBinding;
import com.galtetra.mall.databinding.ProductItemBinding;
import com.galtetra.mall.databinding.RatingItemBinding;
import com.galtetra.mall.databinding.RecommendListBinding;
import com.galtetra.mall.databinding.RefreshBinding;
import com.galtetra.mall.databinding.RefreshListTitleBinding;
import com.galtetra.mall.databinding.RelativeSubmitBindingImpl;
import com.galtetra.mall.databinding.ReportDialogBinding;
import com.galtetra.mall.databinding.RightsBindingImpl;
import com.galtetra.mall.databinding.RightsCardBinding;
import com.galtetra.mall.databinding.SearchBarBinding;
import com.galtetra.mall.databinding.SearchCategoryBinding;
import com.galtetra.mall.databinding.SearchFragmentBinding;
import com.galtetra.mall.databinding.SearchPageBinding;
import com.galtetra.mall.databinding.SearchTabPageBinding;
import com.galtetra.mall.databinding.SelloutRecyclerBinding;
import com.galtetra.mall.databinding.SkuDialogBinding;
import com.galtetra.mall.databinding.SkuQuantityBinding;
import com.galtetra.mall.databinding.StoreHeaderBinding;
import com.galtetra.mall.databinding.TagGoodsBinding;
import com.galtetra.mall.databinding.TagOrderBinding;
import com.galtetra.mall.databinding.TagProductBinding;
import com.galtetra.mall.databinding.TimelineItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static and filled once during class initialization, so
 * all mapper instances share the same lookups. Adding a layout takes four matching edits: a new
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a
 * tag entry in InnerLayoutIdLookup.sKeys. If any one is left out, that layout resolves to null, 0
 * or an exception.
 */
public class MallDataBinderMapper extends DataBinderMapper {

  /**
   * Local layout numbers run without gaps from 1 to 63, one per layout, in alphabetical order of
   * the layout resource names. They must stay positive and distinct. getDataBinder treats 0 as
   * "not found", because SparseIntArray.get returns 0 for a missing key, and a repeated number
   * would send two layouts into the same switch case.
   */
  private static final int LAYOUT_ACTIVITYCOUPONGET = 1;

  private static final int LAYOUT_ACTIVITYDELIVERYINFODETAIL = 2;

  private static final int LAYOUT_ACTIVITYMALLCLASSIFY = 3;

  private static final int LAYOUT_ACTIVITYMYRIGHTSCARD = 4;

  private static final int LAYOUT_ACTIVITYORDER = 5;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 6;

  private static final int LAYOUT_ACTIVITYSEARCHORDER = 7;

  private static final int LAYOUT_FRAGMENTCLASSIFYCONTENT = 8;

  private static final int LAYOUT_FRAGMENTORDERTYPE = 9;

  private static final int LAYOUT_ITEMADDRESS = 10;

  private static final int LAYOUT_ITEMADDRESSMANAGER2 = 11;

  private static final int LAYOUT_ITEMBOOKGROUP = 12;

  private static final int LAYOUT_ITEMCONPONGET = 13;

  private static final int LAYOUT_ITEMCOUPONGIFT = 14;

  private static final int LAYOUT_ITEMCOUPONGIFTORDERDETAIL = 15;

  private static final int LAYOUT_ITEMDELEVERY = 16;

  private static final int LAYOUT_ITEMDELIVERYINFOSUB = 17;

  private static final int LAYOUT_ITEMGOODDETAILEVALUATE = 18;

  private static final int LAYOUT_ITEMGOODSLIKE = 19;

  private static final int LAYOUT_ITEMGOODSRECOMMEND = 20;

  private static final int LAYOUT_ITEMMALLBUYTOGETHERFOOTER = 21;

  private static final int LAYOUT_ITEMORDERDETAILHEAD = 22;

  private static final int LAYOUT_ITEMORDERMORE = 23;

  private static final int LAYOUT_ITEMPRODUCT = 24;

  private static final int LAYOUT_ITEMPRODUCTEXCEPTION = 25;

  private static final int LAYOUT_ITEMPRODUCTINNER = 26;

  private static final int LAYOUT_ITEMPRODUCTINNERGITF = 27;

  private static final int LAYOUT_ITEMPRODUCTINNERGITForderdetail = 28;

  private static final int LAYOUT_ITEMPRODUCTINNERORDERDETAIL = 29;

  private static final int LAYOUT_ITEMSELLOUTPRODUCT = 30;

  private static final int LAYOUT_ITEMTYPE = 31;

  private static final int LAYOUT_LAYOUTTOOLBARSEARCH = 32;

  private static final int LAYOUT_MALLACTIVITYACTIVEGOODS = 33;

  private static final int LAYOUT_MALLACTIVITYADDRESSMANAGER = 34;

  private static final int LAYOUT_MALLACTIVITYBUYTOGETHERDETAIL = 35;

  private static final int LAYOUT_MALLACTIVITYCONFIRMORDER = 36;

  private static final int LAYOUT_MALLACTIVITYEDITADDRESS = 37;

  private static final int LAYOUT_MALLACTIVITYGOODDETAIL = 38;

  private static final int LAYOUT_MALLACTIVITYMAIN = 39;

  private static final int LAYOUT_MALLACTIVITYMYRIGHTSCARDDETAIL = 40;

  private static final int LAYOUT_MALLACTIVITYTOOLS = 41;

  private static final int LAYOUT_MALLDIALOGCHECKREPORT = 42;

  private static final int LAYOUT_MALLDIALOGSKUSELECT = 43;

  private static final int LAYOUT_MALLITEMMESSAGE = 44;

  private static final int LAYOUT_MALLITEMRIGHTSCARDMY = 45;

  private static final int LAYOUT_MALLLAYOUTSEARCHORDER = 46;

  private static final int LAYOUT_MALLLAYOUTSHOPPAGEMOREPOPWINDOW = 47;

  private static final int LAYOUT_MALLMAINFRAGMENT = 48;

  private static final int LAYOUT_MALLSHOPGOODDETAILEVALUATE = 49;

  private static final int LAYOUT_MALLSHOPGOODDETAILSWIPER = 50;

  private static final int LAYOUT_MALLSHOPGOODDETAILTEXTIMG = 51;

  private static final int LAYOUT_MALLSHOPPAGEITEMDIVIDER = 52;

  private static final int LAYOUT_MALLSHOPPAGEITEMGOODS1 = 53;

  private static final int LAYOUT_MALLSHOPPAGEITEMGOODS2 = 54;

  private static final int LAYOUT_MALLSHOPPAGEITEMGOODS3 = 55;

  private static final int LAYOUT_MALLSHOPPAGEITEMGOODS4 = 56;

  private static final int LAYOUT_MALLSHOPPAGEITEMIMGAD1 = 57;

  private static final int LAYOUT_MALLSHOPPAGEITEMIMGAD2 = 58;

  private static final int LAYOUT_MALLSHOPPAGEITEMIMGAD3 = 59;

  private static final int LAYOUT_MALLSHOPPAGEITEMIMGAD4 = 60;

  private static final int LAYOUT_MALLSHOPPAGEITEMPRODUCTSEARCH = 61;

  private static final int LAYOUT_MALLSHOPPAGEITEMRICHTEXT = 62;

  /**
   * The last constant, 63, equals the number of entries put into INTERNAL_LAYOUT_ID_LOOKUP and
   * into sKeys. Both are therefore created with an initial capacity of 63.
   */
  private static final int LAYOUT_MALLSHOPPAGEITEMSEEMORE = 63;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its int keys in a sorted array searched by binary search, so lookups take logarithmic time and
   * need no Integer boxing. The initial capacity matches the 63 puts below, so the backing arrays
   * do not have to grow during the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Each put pairs one layout resource with its local number. The order of these puts does not
    // affect lookups, because SparseIntArray keeps its keys sorted itself. If two lines used the
    // same R.layout id, the later put would silently overwrite the earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_get, LAYOUT_ACTIVITYCOUPONGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery_info_detail, LAYOUT_ACTIVITYDELIVERYINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_classify, LAYOUT_ACTIVITYMALLCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_rights_card, LAYOUT_ACTIVITYMYRIGHTSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_order, LAYOUT_ACTIVITYSEARCHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify_content, LAYOUT_FRAGMENTCLASSIFYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_type, LAYOUT_FRAGMENTORDERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_manager2, LAYOUT_ITEMADDRESSMANAGER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_group, LAYOUT_ITEMBOOKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conpon_get, LAYOUT_ITEMCONPONGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_gift, LAYOUT_ITEMCOUPONGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_gift_order_detail, LAYOUT_ITEMCOUPONGIFTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delevery, LAYOUT_ITEMDELEVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delivery_info_sub, LAYOUT_ITEMDELIVERYINFOSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_good_detail_evaluate, LAYOUT_ITEMGOODDETAILEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_like, LAYOUT_ITEMGOODSLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_recommend, LAYOUT_ITEMGOODSRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_buy_together_footer, LAYOUT_ITEMMALLBUYTOGETHERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_detail_head, LAYOUT_ITEMORDERDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_more, LAYOUT_ITEMORDERMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_exception, LAYOUT_ITEMPRODUCTEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_inner, LAYOUT_ITEMPRODUCTINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_inner_gitf, LAYOUT_ITEMPRODUCTINNERGITF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_inner_gitf_order_detail, LAYOUT_ITEMPRODUCTINNERGITForderdetail);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_inner_order_detail, LAYOUT_ITEMPRODUCTINNERORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sellout_product, LAYOUT_ITEMSELLOUTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_type, LAYOUT_ITEMTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_search, LAYOUT_LAYOUTTOOLBARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_activity_active_goods, LAYOUT_MALLACTIVITYACTIVEGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_activity_address_manager, LAYOUT_MALLACTIVITYADDRESSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_activity_buy_together_detail, LAYOUT_MALLACTIVITYBUYTOGETHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_activity_confirm_order, LAYOUT_MALLACTIVITYCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_activity_edit_address, LAYOUT_MALLACTIVITYEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_activity_good_detail, LAYOUT_MALLACTIVITYGOODDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_activity_main, LAYOUT_MALLACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_activity_my_rights_card_detail, LAYOUT_MALLACTIVITYMYRIGHTSCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_activity_tools, LAYOUT_MALLACTIVITYTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_dialog_check_report, LAYOUT_MALLDIALOGCHECKREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_dialog_sku_select, LAYOUT_MALLDIALOGSKUSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_item_message, LAYOUT_MALLITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_item_rights_card_my, LAYOUT_MALLITEMRIGHTSCARDMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_layout_search_order, LAYOUT_MALLLAYOUTSEARCHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_layout_shop_page_more_pop_window, LAYOUT_MALLLAYOUTSHOPPAGEMOREPOPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_main_fragment, LAYOUT_MALLMAINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_good_detail_evaluate, LAYOUT_MALLSHOPGOODDETAILEVALUATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_good_detail_swiper, LAYOUT_MALLSHOPGOODDETAILSWIPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_good_detail_text_img, LAYOUT_MALLSHOPGOODDETAILTEXTIMG);
    // The shop-page entries from here to the end take numbers 52 to 63. Each gets its own number
    // even where layouts differ only by a trailing digit, so the switch can pick a separate
    // binding class for each.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_divider, LAYOUT_MALLSHOPPAGEITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_goods_1, LAYOUT_MALLSHOPPAGEITEMGOODS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_goods_2, LAYOUT_MALLSHOPPAGEITEMGOODS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_goods_3, LAYOUT_MALLSHOPPAGEITEMGOODS3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_goods_4, LAYOUT_MALLSHOPPAGEITEMGOODS4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_img_ad1, LAYOUT_MALLSHOPPAGEITEMIMGAD1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_img_ad2, LAYOUT_MALLSHOPPAGEITEMIMGAD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_img_ad3, LAYOUT_MALLSHOPPAGEITEMIMGAD3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_img_ad4, LAYOUT_MALLSHOPPAGEITEMIMGAD4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_product_search, LAYOUT_MALLSHOPPAGEITEMPRODUCTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_rich_text, LAYOUT_MALLSHOPPAGEITEMRICHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_shop_page_item_see_more, LAYOUT_MALLSHOPPAGEITEMSEEMORE);
  }

  /**
   * Resolves a binding for a single inflated root view. A layout id missing from the table yields
   * 0, and the method returns null without touching the view. For a listed layout the view must
   * carry a tag, and the switch compares it with the one accepted string. It then either
   * constructs the binding or throws, so a listed layout never produces null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layoutId equal to R.layout.item_address yields 10, so control enters case
    // LAYOUT_ITEMADDRESS. An id that is not in the table, such as one from another module's
    // layouts, yields 0 and the whole block is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Testing for greater than zero agrees with testing for non-zero here, since every value
    // stored in the table lies between 1 and 63.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed here. Views from unlisted
      // layouts may therefore have no tag at all without causing an exception.
      final Object tag = view.getTag();
      // An untagged root view of a listed layout raises a RuntimeException instead of returning
      // null. A caller therefore cannot mistake that situation for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control never falls through from one
      // case into the next, even though no case ends with break.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOUPONGET: {
          // The string literal is on the left of equals, so a tag of another type, such as an
          // Integer, just compares false and reaches the throw below. The match is exact: a tag
          // differing only in its suffix, for example "layout/activity_coupon_get_1", is rejected.
          if("layout/activity_coupon_get_0".equals(tag)) {
            // The binding class for each layout is fixed by this switch, not derived from the
            // layout name. Here activity_coupon_get is bound through RecommendListBinding. The
            // same holds for every case below, so changing which class a layout uses means editing
            // its case.
            return new RecommendListBinding(bindingComponent, view);
          }
          // The message names the layout and appends the received tag through string
          // concatenation, which calls the tag's toString. A log line therefore shows exactly
          // which value failed to match.
          throw new IllegalArgumentException("The tag for activity_coupon_get is invalid. Received: " + tag);
        }
        // Local number 2: a root view tagged "layout/activity_delivery_info_detail_0" comes back
        // wrapped in an AddressTitleBinding. The same layout with any other non-null tag throws
        // IllegalArgumentException.
        case  LAYOUT_ACTIVITYDELIVERYINFODETAIL: {
          if("layout/activity_delivery_info_detail_0".equals(tag)) {
            return new AddressTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_info_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLCLASSIFY: {
          if("layout/activity_mall_classify_0".equals(tag)) {
            return new SearchCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_classify is invalid. Received: " + tag);
        }
        // Number 4, activity_my_rights_card, yields RefreshListTitleBinding. It is distinct from
        // number 40, mall_activity_my_rights_card_detail, which yields RightsBindingImpl, so the
        // list and detail screens never share a binding class.
        case  LAYOUT_ACTIVITYMYRIGHTSCARD: {
          if("layout/activity_my_rights_card_0".equals(tag)) {
            return new RefreshListTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_rights_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDER: {
          if("layout/activity_order_0".equals(tag)) {
            return new SearchTabPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHORDER: {
          if("layout/activity_search_order_0".equals(tag)) {
            return new SearchFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_order is invalid. Received: " + tag);
        }
        // Fragment layouts take the same route as activity layouts. Number 8,
        // fragment_classify_content, becomes a ClassifyPageBinding, and the mapper checks only the
        // layout id and the tag, not how the view was inflated.
        case  LAYOUT_FRAGMENTCLASSIFYCONTENT: {
          if("layout/fragment_classify_content_0".equals(tag)) {
            return new ClassifyPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classify_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERTYPE: {
          if("layout/fragment_order_type_0".equals(tag)) {
            return new OrderTypeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_type is invalid. Received: " + tag);
        }
        // Traced case, number 10: a view tagged "layout/item_address_0" yields a new
        // OrderReceiverBinding built from the passed bindingComponent and view.
        case  LAYOUT_ITEMADDRESS: {
          if("layout/item_address_0".equals(tag)) {
            return new OrderReceiverBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSMANAGER2: {
          if("layout/item_address_manager2_0".equals(tag)) {
            return new AddressItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_address_manager2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKGROUP: {
          if("layout/item_book_group_0".equals(tag)) {
            return new GroupBuyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_book_group is invalid. Received: " + tag);
        }
        // For item_conpon_get the method returns an OrderDetailBindingBaseImpl, but the declared
        // return type is ViewDataBinding. A caller that needs the concrete class has to cast the
        // result, as with every case here.
        case  LAYOUT_ITEMCONPONGET: {
          if("layout/item_conpon_get_0".equals(tag)) {
            return new OrderDetailBindingBaseImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_conpon_get is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONGIFT: {
          if("layout/item_coupon_gift_0".equals(tag)) {
            return new PriceInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONGIFTORDERDETAIL: {
          if("layout/item_coupon_gift_order_detail_0".equals(tag)) {
            return new AmountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_gift_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELEVERY: {
          if("layout/item_delevery_0".equals(tag)) {
            return new PriceLinearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_delevery is invalid. Received: " + tag);
        }
        // Number 17, item_delivery_info_sub, builds a TimelineItemBinding. It is separate from
        // number 16, item_delevery, whose case just above builds a PriceLinearBinding, so the two
        // delivery item layouts are not interchangeable.
        case  LAYOUT_ITEMDELIVERYINFOSUB: {
          if("layout/item_delivery_info_sub_0".equals(tag)) {
            return new TimelineItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_delivery_info_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODDETAILEVALUATE: {
          if("layout/item_good_detail_evaluate_0".equals(tag)) {
            return new RatingItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_good_detail_evaluate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSLIKE: {
          if("layout/item_goods_like_0".equals(tag)) {
            return new TagGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_like is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOODSRECOMMEND: {
          if("layout/item_goods_recommend_0".equals(tag)) {
            return new TagOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_recommend is invalid. Received: " + tag);
        }
        // A new binding instance is constructed on every call. Nothing here caches or reuses
        // bindings, so calling getDataBinder twice for the same footer view creates two separate
        // EmptyLinearBinding objects.
        case  LAYOUT_ITEMMALLBUYTOGETHERFOOTER: {
          if("layout/item_mall_buy_together_footer_0".equals(tag)) {
            return new EmptyLinearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_buy_together_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDETAILHEAD: {
          if("layout/item_order_detail_head_0".equals(tag)) {
            return new ProductBadgeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_order_detail_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERMORE: {
          if("layout/item_order_more_0".equals(tag)) {
            return new CouponSectionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_order_more is invalid. Received: " + tag);
        }
        // Number 24, item_product, yields StoreHeaderBinding. The product-related item layouts
        // numbered 24 to 30 each map to a different class, from StoreHeaderBinding through
        // SelloutRecyclerBinding.
        case  LAYOUT_ITEMPRODUCT: {
          if("layout/item_product_0".equals(tag)) {
            return new StoreHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTEXCEPTION: {
          if("layout/item_product_exception_0".equals(tag)) {
            return new OrderItemDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_product_exception is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTINNER: {
          if("layout/item_product_inner_0".equals(tag)) {
            return new ProductInfoDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_product_inner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTINNERGITF: {
          if("layout/item_product_inner_gitf_0".equals(tag)) {
            return new OrderGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_product_inner_gitf is invalid. Received: " + tag);
        }
        // This constant is used exactly as declared, with value 28. It differs from
        // LAYOUT_ITEMPRODUCTINNERGITF, which is 27, and LAYOUT_ITEMPRODUCTINNERORDERDETAIL, which
        // is 29, so the three neighbouring product layouts reach three different bindings.
        case  LAYOUT_ITEMPRODUCTINNERGITForderdetail: {
          if("layout/item_product_inner_gitf_order_detail_0".equals(tag)) {
            return new ProductItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_product_inner_gitf_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTINNERORDERDETAIL: {
          if("layout/item_product_inner_order_detail_0".equals(tag)) {
            return new TagProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_product_inner_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELLOUTPRODUCT: {
          if("layout/item_sellout_product_0".equals(tag)) {
            return new SelloutRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sellout_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTYPE: {
          if("layout/item_type_0".equals(tag)) {
            return new BannerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type is invalid. Received: " + tag);
        }
        // Number 32, layout_toolbar_search, yields SearchBarBinding. A view of this layout with a
        // null tag never reaches this case, because the null check before the switch throws first.
        case  LAYOUT_LAYOUTTOOLBARSEARCH: {
          if("layout/layout_toolbar_search_0".equals(tag)) {
            return new SearchBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_search is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLACTIVITYACTIVEGOODS: {
          if("layout/mall_activity_active_goods_0".equals(tag)) {
            return new RefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_activity_active_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLACTIVITYADDRESSMANAGER: {
          if("layout/mall_activity_address_manager_0".equals(tag)) {
            return new MallSmartRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_activity_address_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLACTIVITYBUYTOGETHERDETAIL: {
          if("layout/mall_activity_buy_together_detail_0".equals(tag)) {
            return new LinearTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_activity_buy_together_detail is invalid. Received: " + tag);
        }
        // Every case uses the same two-argument constructor call, the DataBindingComponent passed
        // in and the root view. Each class named in the switch, including
        // RelativeSubmitBindingImpl here, must therefore accept exactly these two arguments.
        case  LAYOUT_MALLACTIVITYCONFIRMORDER: {
          if("layout/mall_activity_confirm_order_0".equals(tag)) {
            return new RelativeSubmitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_activity_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLACTIVITYEDITADDRESS: {
          if("layout/mall_activity_edit_address_0".equals(tag)) {
            return new AddressEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_activity_edit_address is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLACTIVITYGOODDETAIL: {
          if("layout/mall_activity_good_detail_0".equals(tag)) {
            return new ProductDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_activity_good_detail is invalid. Received: " + tag);
        }
        // Number 39, mall_activity_main, produces FrameBindingImpl. The bindingComponent is passed
        // through unchanged, so a null component reaches the binding's constructor as null.
        case  LAYOUT_MALLACTIVITYMAIN: {
          if("layout/mall_activity_main_0".equals(tag)) {
            return new FrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLACTIVITYMYRIGHTSCARDDETAIL: {
          if("layout/mall_activity_my_rights_card_detail_0".equals(tag)) {
            return new RightsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_activity_my_rights_card_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLACTIVITYTOOLS: {
          if("layout/mall_activity_tools_0".equals(tag)) {
            return new ButtonPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_activity_tools is invalid. Received: " + tag);
        }
        // Dialog layouts follow the same path as screens and list items. Number 42 yields
        // ReportDialogBinding and number 43 yields SkuDialogBinding, each behind its own exact
        // tag.
        case  LAYOUT_MALLDIALOGCHECKREPORT: {
          if("layout/mall_dialog_check_report_0".equals(tag)) {
            return new ReportDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_dialog_check_report is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLDIALOGSKUSELECT: {
          if("layout/mall_dialog_sku_select_0".equals(tag)) {
            return new SkuDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_dialog_sku_select is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLITEMMESSAGE: {
          if("layout/mall_item_message_0".equals(tag)) {
            return new SkuQuantityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_item_message is invalid. Received: " + tag);
        }
        // Number 45, mall_item_rights_card_my, becomes RightsCardBinding. It is unrelated to
        // number 4, even though both layout names mention rights cards.
        case  LAYOUT_MALLITEMRIGHTSCARDMY: {
          if("layout/mall_item_rights_card_my_0".equals(tag)) {
            return new RightsCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_item_rights_card_my is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLLAYOUTSEARCHORDER: {
          if("layout/mall_layout_search_order_0".equals(tag)) {
            return new HistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_layout_search_order is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLLAYOUTSHOPPAGEMOREPOPWINDOW: {
          if("layout/mall_layout_shop_page_more_pop_window_0".equals(tag)) {
            return new GoodsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_layout_shop_page_more_pop_window is invalid. Received: " + tag);
        }
        // Number 48, mall_main_fragment, yields SearchPageBinding. The tag must be exactly
        // "layout/mall_main_fragment_0", and any other non-null tag throws with that tag in the
        // message.
        case  LAYOUT_MALLMAINFRAGMENT: {
          if("layout/mall_main_fragment_0".equals(tag)) {
            return new SearchPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLSHOPGOODDETAILEVALUATE: {
          if("layout/mall_shop_good_detail_evaluate_0".equals(tag)) {
            return new GoodsEvaluateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_good_detail_evaluate is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLSHOPGOODDETAILSWIPER: {
          if("layout/mall_shop_good_detail_swiper_0".equals(tag)) {
            return new GoodsDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_good_detail_swiper is invalid. Received: " + tag);
        }
        // The three good-detail layouts, numbers 49 to 51, map to GoodsEvaluateBinding,
        // GoodsDetailBinding and ReportListBinding in that order.
        case  LAYOUT_MALLSHOPGOODDETAILTEXTIMG: {
          if("layout/mall_shop_good_detail_text_img_0".equals(tag)) {
            return new ReportListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_good_detail_text_img is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLSHOPPAGEITEMDIVIDER: {
          if("layout/mall_shop_page_item_divider_0".equals(tag)) {
            return new FrameOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_divider is invalid. Received: " + tag);
        }
        // The four goods layouts, numbers 53 to 56, go to GoodItemDetailBinding,
        // GoodSimpleDetailBinding, GoodCardBinding and GoodListBinding. Swapping the trailing
        // digit in a tag, for example tagging a goods_1 view as goods_2, throws instead of
        // building another binding.
        case  LAYOUT_MALLSHOPPAGEITEMGOODS1: {
          if("layout/mall_shop_page_item_goods_1_0".equals(tag)) {
            return new GoodItemDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_goods_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLSHOPPAGEITEMGOODS2: {
          if("layout/mall_shop_page_item_goods_2_0".equals(tag)) {
            return new GoodSimpleDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_goods_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLSHOPPAGEITEMGOODS3: {
          if("layout/mall_shop_page_item_goods_3_0".equals(tag)) {
            return new GoodCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_goods_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLSHOPPAGEITEMGOODS4: {
          if("layout/mall_shop_page_item_goods_4_0".equals(tag)) {
            return new GoodListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_goods_4 is invalid. Received: " + tag);
        }
        // The four image-ad layouts, numbers 57 to 60, map to ImageBinding, BannerBinding,
        // RoundedImageBinding and HotAreaImageBinding. The result type therefore depends on which
        // of the four resource ids the caller passes.
        case  LAYOUT_MALLSHOPPAGEITEMIMGAD1: {
          if("layout/mall_shop_page_item_img_ad1_0".equals(tag)) {
            return new ImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_img_ad1 is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLSHOPPAGEITEMIMGAD2: {
          if("layout/mall_shop_page_item_img_ad2_0".equals(tag)) {
            return new BannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_img_ad2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLSHOPPAGEITEMIMGAD3: {
          if("layout/mall_shop_page_item_img_ad3_0".equals(tag)) {
            return new RoundedImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_img_ad3 is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLSHOPPAGEITEMIMGAD4: {
          if("layout/mall_shop_page_item_img_ad4_0".equals(tag)) {
            return new HotAreaImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_img_ad4 is invalid. Received: " + tag);
        }
        // Number 61 builds AbstractSearchBarBindingImpl and number 62 builds WebViewBinding. Like
        // every case, each accepts exactly one tag string.
        case  LAYOUT_MALLSHOPPAGEITEMPRODUCTSEARCH: {
          if("layout/mall_shop_page_item_product_search_0".equals(tag)) {
            return new AbstractSearchBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_product_search is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLSHOPPAGEITEMRICHTEXT: {
          if("layout/mall_shop_page_item_rich_text_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_rich_text is invalid. Received: " + tag);
        }
        // Number 63 is the last entry in the table and the last case. A new layout would need
        // number 64 and its own case after this one.
        case  LAYOUT_MALLSHOPPAGEITEMSEEMORE: {
          if("layout/mall_shop_page_item_see_more_0".equals(tag)) {
            return new ActionButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mall_shop_page_item_see_more is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in the table. It would also be reached by a positive
    // number without a case, but every number from 1 to 63 has one here.
    return null;
  }

  // No merged layouts here; only the tag of the first view is checked.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so 0 again means the layout is not listed
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the presence of the first view's tag is checked. Its value is not compared with any
      // string in this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id, the reverse of the tag comparison in the switch
   * combined with INTERNAL_LAYOUT_ID_LOOKUP. For example, "layout/mall_activity_main_0" returns
   * R.layout.mall_activity_main, while "layout/mall_activity_main_1" or any unlisted tag returns
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, the same result the lookup below would give. This also
    // means a null tag never triggers initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The Integer from the map is checked for null before unboxing. Returning it directly for an
    // unknown tag would throw a NullPointerException during auto-unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a new list on every call holding three mappers: the androidx base adapters mapper,
   * LibraryDataBinderMapper and LayoutBinderMapper. Since the list is fresh each time, a caller
   * that modifies it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the number of adds below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The three mapper classes are written with their full package names because none of them is
    // imported. Each is constructed anew per call, so no mapper instance is shared between
    // returned lists.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.LibraryDataBinderMapper());
    result.add(new com.galtetra.daddylabbaselibrary.LayoutBinderMapper());
    return result;
  }

  // Maps layout tags to layout resource ids.
  private static class InnerLayoutIdLookup {
    /**
     * Keeping the map in a nested static class means it is built the first time sKeys is read,
     * which only getLayoutId does, rather than when MallDataBinderMapper itself is initialized.
     * Code that only calls getDataBinder never builds these 63 string entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Each key repeats the exact tag literal accepted by the matching case in getDataBinder, and
      // each value is the same R.layout id used in INTERNAL_LAYOUT_ID_LOOKUP. If the two copies of
      // a tag drift apart, getLayoutId resolves a tag that getDataBinder rejects, or the reverse.
      sKeys.put("layout/activity_coupon_get_0", R.layout.activity_coupon_get);
      sKeys.put("layout/activity_delivery_info_detail_0", R.layout.activity_delivery_info_detail);
      sKeys.put("layout/activity_mall_classify_0", R.layout.activity_mall_classify);
      sKeys.put("layout/activity_my_rights_card_0", R.layout.activity_my_rights_card);
      sKeys.put("layout/activity_order_0", R.layout.activity_order);
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_search_order_0", R.layout.activity_search_order);
      sKeys.put("layout/fragment_classify_content_0", R.layout.fragment_classify_content);
      sKeys.put("layout/fragment_order_type_0", R.layout.fragment_order_type);
      sKeys.put("layout/item_address_0", R.layout.item_address);
      sKeys.put("layout/item_address_manager2_0", R.layout.item_address_manager2);
      sKeys.put("layout/item_book_group_0", R.layout.item_book_group);
      sKeys.put("layout/item_conpon_get_0", R.layout.item_conpon_get);
      sKeys.put("layout/item_coupon_gift_0", R.layout.item_coupon_gift);
      sKeys.put("layout/item_coupon_gift_order_detail_0", R.layout.item_coupon_gift_order_detail);
      sKeys.put("layout/item_delevery_0", R.layout.item_delevery);
      sKeys.put("layout/item_delivery_info_sub_0", R.layout.item_delivery_info_sub);
      sKeys.put("layout/item_good_detail_evaluate_0", R.layout.item_good_detail_evaluate);
      sKeys.put("layout/item_goods_like_0", R.layout.item_goods_like);
      sKeys.put("layout/item_goods_recommend_0", R.layout.item_goods_recommend);
      sKeys.put("layout/item_mall_buy_together_footer_0", R.layout.item_mall_buy_together_footer);
      sKeys.put("layout/item_order_detail_head_0", R.layout.item_order_detail_head);
      sKeys.put("layout/item_order_more_0", R.layout.item_order_more);
      sKeys.put("layout/item_product_0", R.layout.item_product);
      sKeys.put("layout/item_product_exception_0", R.layout.item_product_exception);
      sKeys.put("layout/item_product_inner_0", R.layout.item_product_inner);
      sKeys.put("layout/item_product_inner_gitf_0", R.layout.item_product_inner_gitf);
      sKeys.put("layout/item_product_inner_gitf_order_detail_0", R.layout.item_product_inner_gitf_order_detail);
      sKeys.put("layout/item_product_inner_order_detail_0", R.layout.item_product_inner_order_detail);
      sKeys.put("layout/item_sellout_product_0", R.layout.item_sellout_product);
      sKeys.put("layout/item_type_0", R.layout.item_type);
      sKeys.put("layout/layout_toolbar_search_0", R.layout.layout_toolbar_search);
      sKeys.put("layout/mall_activity_active_goods_0", R.layout.mall_activity_active_goods);
      sKeys.put("layout/mall_activity_address_manager_0", R.layout.mall_activity_address_manager);
      sKeys.put("layout/mall_activity_buy_together_detail_0", R.layout.mall_activity_buy_together_detail);
      sKeys.put("layout/mall_activity_confirm_order_0", R.layout.mall_activity_confirm_order);
      sKeys.put("layout/mall_activity_edit_address_0", R.layout.mall_activity_edit_address);
      sKeys.put("layout/mall_activity_good_detail_0", R.layout.mall_activity_good_detail);
      sKeys.put("layout/mall_activity_main_0", R.layout.mall_activity_main);
      sKeys.put("layout/mall_activity_my_rights_card_detail_0", R.layout.mall_activity_my_rights_card_detail);
      sKeys.put("layout/mall_activity_tools_0", R.layout.mall_activity_tools);
      sKeys.put("layout/mall_dialog_check_report_0", R.layout.mall_dialog_check_report);
      sKeys.put("layout/mall_dialog_sku_select_0", R.layout.mall_dialog_sku_select);
      sKeys.put("layout/mall_item_message_0", R.layout.mall_item_message);
      sKeys.put("layout/mall_item_rights_card_my_0", R.layout.mall_item_rights_card_my);
      sKeys.put("layout/mall_layout_search_order_0", R.layout.mall_layout_search_order);
      sKeys.put("layout/mall_layout_shop_page_more_pop_window_0", R.layout.mall_layout_shop_page_more_pop_window);
      sKeys.put("layout/mall_main_fragment_0", R.layout.mall_main_fragment);
      sKeys.put("layout/mall_shop_good_detail_evaluate_0", R.layout.mall_shop_good_detail_evaluate);
      sKeys.put("layout/mall_shop_good_detail_swiper_0", R.layout.mall_shop_good_detail_swiper);
      sKeys.put("layout/mall_shop_good_detail_text_img_0", R.layout.mall_shop_good_detail_text_img);
      sKeys.put("layout/mall_shop_page_item_divider_0", R.layout.mall_shop_page_item_divider);
      sKeys.put("layout/mall_shop_page_item_goods_1_0", R.layout.mall_shop_page_item_goods_1);
      sKeys.put("layout/mall_shop_page_item_goods_2_0", R.layout.mall_shop_page_item_goods_2);
      sKeys.put("layout/mall_shop_page_item_goods_3_0", R.layout.mall_shop_page_item_goods_3);
      sKeys.put("layout/mall_shop_page_item_goods_4_0", R.layout.mall_shop_page_item_goods_4);
      sKeys.put("layout/mall_shop_page_item_img_ad1_0", R.layout.mall_shop_page_item_img_ad1);
      sKeys.put("layout/mall_shop_page_item_img_ad2_0", R.layout.mall_shop_page_item_img_ad2);
      sKeys.put("layout/mall_shop_page_item_img_ad3_0", R.layout.mall_shop_page_item_img_ad3);
      sKeys.put("layout/mall_shop_page_item_img_ad4_0", R.layout.mall_shop_page_item_img_ad4);
      sKeys.put("layout/mall_shop_page_item_product_search_0", R.layout.mall_shop_page_item_product_search);
      sKeys.put("layout/mall_shop_page_item_rich_text_0", R.layout.mall_shop_page_item_rich_text);
      // The final put brings the map to 63 entries, matching its initial capacity and the number
      // of local layout constants.
      sKeys.put("layout/mall_shop_page_item_see_more_0", R.layout.mall_shop_page_item_see_more);
    }
  }
}
