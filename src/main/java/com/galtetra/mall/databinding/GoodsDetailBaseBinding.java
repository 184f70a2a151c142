/*
 * Abstract view holder for the goods detail screen: it exposes one public final reference for each
 * view that the screen's code reaches, and its constructor does nothing but store them after
 * handing the binding component, root view and observed-field count to ViewDataBinding. A concrete
 * subclass (GoodsDetailBinding) locates every view in the inflated tree and passes it in, in the
 * fixed order of the parameter list. The class holds no variables and no binding logic of its own.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.CountDownDayView;
import com.wanglu.photoviewerlibrary.TextDrawable;
import com.youth.banner.Banner;

public abstract class GoodsDetailBaseBinding extends ViewDataBinding {
  /**
   * Filled from slot 4 of the subclass's binding array, which the id map ties to R.id.banner.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout consActivityBottom;

  @NonNull
  public final ConstraintLayout consBookActivity;

  @NonNull
  public final ConstraintLayout consLimitActivity;

  @NonNull
  public final ConstraintLayout cosPrice;

  @NonNull
  public final FrameLayout frameRecommend;

  @NonNull
  public final LinearLayout linBookList;

  @NonNull
  public final LinearLayout linBookRule;

  @NonNull
  public final LinearLayout linGoodActivity;

  @NonNull
  public final LinearLayout linGoodPromotion;

  @NonNull
  public final LinearLayout linGoodRemain;

  @NonNull
  public final LinearLayout linOriginalPrice;

  @NonNull
  public final LinearLayout linSaleKey;

  @NonNull
  public final LinearLayout linSkuChoose;

  /**
   * Slot 2 in the subclass's binding array, the lowest slot filled through an id lookup; slots 0
   * and 1 hold the two root layouts, which are kept only in the subclass.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final NestedScrollView nesScroll;

  /**
   * Group that holds tvVideoTag (slot 7) and tvImgTag (slot 8); the group itself is slot 6.
   */
  @NonNull
  public final RadioGroup ragTags;

  @NonNull
  public final RecyclerView rcyBookGroup;

  @NonNull
  public final RecyclerView rcyPromotion;

  @NonNull
  public final TextView tvBookAdvertisePrice;

  @NonNull
  public final TextView tvBookPrice;

  @NonNull
  public final TextView tvBookSize;

  /**
   * Several title and price fields use TextDrawable rather than TextView, so a subclass has to
   * cast its array entry to that type, or construction fails with ClassCastException.
   */
  @NonNull
  public final TextDrawable tvBookTitle;

  @NonNull
  public final TextView tvBottomNum;

  @NonNull
  public final TextDrawable tvCollect;

  @NonNull
  public final TextDrawable tvCollectInner;

  @NonNull
  public final TextView tvCountLimitStart;

  @NonNull
  public final TextView tvCountStart;

  @NonNull
  public final TextView tvCountStartIng;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextDrawable tvGoodPrice;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final RadioButton tvImgTag;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLimitAdvertisePrice;

  @NonNull
  public final TextView tvLimitLabelName;

  @NonNull
  public final TextView tvLimitPrice;

  @NonNull
  public final TextDrawable tvOriginalPrice;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView tvRemainLimtStartTime;

  @NonNull
  public final TextView tvRemainStartTime;

  @NonNull
  public final TextView tvRuleContent;

  @NonNull
  public final TextView tvSaleCount;

  @NonNull
  public final TextView tvSaleKey;

  @NonNull
  public final TextView tvShopActivity;

  @NonNull
  public final TextView tvSkuDetail;

  @NonNull
  public final RadioButton tvVideoTag;

  /**
   * The two countdown views come from slot 24 (this one) and slot 16 (viewLimitCountDown), next to
   * the ordinary and the limited activity blocks in the id map.
   */
  @NonNull
  public final CountDownDayView viewCountDown;

  @NonNull
  public final CountDownDayView viewLimitCountDown;

  /**
   * Parameters follow the declaration order of the fields, not the order of their binding slots,
   * so a subclass must pass each cast array entry in exactly this position; a swap between two
   * parameters of the same type compiles but wires the wrong view to the field.
   */
  protected GoodsDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout consActivityBottom, ConstraintLayout consBookActivity,
      ConstraintLayout consLimitActivity, ConstraintLayout cosPrice, FrameLayout frameRecommend,
      LinearLayout linBookList, LinearLayout linBookRule, LinearLayout linGoodActivity,
      LinearLayout linGoodPromotion, LinearLayout linGoodRemain, LinearLayout linOriginalPrice,
      LinearLayout linSaleKey, LinearLayout linSkuChoose, View line1, NestedScrollView nesScroll,
      RadioGroup ragTags, RecyclerView rcyBookGroup, RecyclerView rcyPromotion,
      TextView tvBookAdvertisePrice, TextView tvBookPrice, TextView tvBookSize,
      TextDrawable tvBookTitle, TextView tvBottomNum, TextDrawable tvCollect,
      TextDrawable tvCollectInner, TextView tvCountLimitStart, TextView tvCountStart,
      TextView tvCountStartIng, TextView tvDeliveryFee, TextDrawable tvGoodPrice,
      TextView tvGoodTitle, RadioButton tvImgTag, TextView tvLabelName,
      TextView tvLimitAdvertisePrice, TextView tvLimitLabelName, TextView tvLimitPrice,
      TextDrawable tvOriginalPrice, TextView tvPriceLabel, TextView tvRemainCount,
      TextView tvRemainLimtStartTime, TextView tvRemainStartTime, TextView tvRuleContent,
      TextView tvSaleCount, TextView tvSaleKey, TextView tvShopActivity, TextView tvSkuDetail,
      RadioButton tvVideoTag, CountDownDayView viewCountDown, CountDownDayView viewLimitCountDown) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track;
    // GoodsDetailBinding passes 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.consActivityBottom = consActivityBottom;
    this.consBookActivity = consBookActivity;
    this.consLimitActivity = consLimitActivity;
    this.cosPrice = cosPrice;
    this.frameRecommend = frameRecommend;
    this.linBookList = linBookList;
    this.linBookRule = linBookRule;
    this.linGoodActivity = linGoodActivity;
    this.linGoodPromotion = linGoodPromotion;
    this.linGoodRemain = linGoodRemain;
    this.linOriginalPrice = linOriginalPrice;
    this.linSaleKey = linSaleKey;
    this.linSkuChoose = linSkuChoose;
    this.line1 = line1;
    this.nesScroll = nesScroll;
    this.ragTags = ragTags;
    this.rcyBookGroup = rcyBookGroup;
    this.rcyPromotion = rcyPromotion;
    this.tvBookAdvertisePrice = tvBookAdvertisePrice;
    this.tvBookPrice = tvBookPrice;
    this.tvBookSize = tvBookSize;
    this.tvBookTitle = tvBookTitle;
    this.tvBottomNum = tvBottomNum;
    this.tvCollect = tvCollect;
    this.tvCollectInner = tvCollectInner;
    this.tvCountLimitStart = tvCountLimitStart;
    this.tvCountStart = tvCountStart;
    this.tvCountStartIng = tvCountStartIng;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvGoodPrice = tvGoodPrice;
    this.tvGoodTitle = tvGoodTitle;
    this.tvImgTag = tvImgTag;
    this.tvLabelName = tvLabelName;
    this.tvLimitAdvertisePrice = tvLimitAdvertisePrice;
    this.tvLimitLabelName = tvLimitLabelName;
    this.tvLimitPrice = tvLimitPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPriceLabel = tvPriceLabel;
    this.tvRemainCount = tvRemainCount;
    this.tvRemainLimtStartTime = tvRemainLimtStartTime;
    this.tvRemainStartTime = tvRemainStartTime;
    this.tvRuleContent = tvRuleContent;
    this.tvSaleCount = tvSaleCount;
    this.tvSaleKey = tvSaleKey;
    this.tvShopActivity = tvShopActivity;
    this.tvSkuDetail = tvSkuDetail;
    this.tvVideoTag = tvVideoTag;
    this.viewCountDown = viewCountDown;
    this.viewLimitCountDown = viewLimitCountDown;
  }
}
