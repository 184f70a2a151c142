/*
 * Shows a payment page list: a header row that runs an order countdown and shows the total price,
 * and body rows that each offer a payment method with a selection mark and an optional divider.
 * Binding the header starts the countdown and keeps its view so that stopCountDown can cancel it
 * later. When the countdown finishes, a confirm dialog announcing the closed order is posted to
 * the main thread with the listener given at construction. Clicks on rl_pay_method are reported as
 * child clicks.
 */
package com.galtetra.mall.activity.pay;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.view.CountDownView;
import com.galtetra.mall.R;
import com.galtetra.mall.dialog.DialogHelper;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.List;

public class PayOrderAdapter extends BaseMultiItemQuickAdapter {

  /**
   * View of the most recently bound header row; null until a header has been bound.
   */
  private CountDownView countDownView;
  private DialogHelper.ConfirmListener dialogHost;

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindItem(helper, (PayOrderItem) item);
  }

  public void stopCountDown() {
    // Does nothing if no header has been bound yet.
    if (countDownView != null) countDownView.cancel();
  }

  public PayOrderAdapter(List<PayOrderItem> data, DialogHelper.ConfirmListener dialogHost) {
    super(data);
    addItemType(PayOrderItem.TYPE_HEADER, R.layout.item_pay_order_header);
    addItemType(PayOrderItem.TYPE_BODY, R.layout.item_pay_order_method);
    // Only the click is registered; which item becomes checked is not changed by this adapter.
    addChildClickViewIds(R.id.rl_pay_method);
    this.dialogHost = dialogHost;
  }

  protected void bindItem(BaseViewHolder helper, PayOrderItem item) {
    if (item.getItemType() == PayOrderItem.TYPE_BODY) {
      TextDrawable tv = (TextDrawable) helper.getView(R.id.tv_method_name);
      helper.getView(R.id.v_divider).setVisibility(item.isShowDivider() ? View.VISIBLE : View.GONE);
      helper.getView(R.id.cb_wechat).setSelected(item.isChecked());
      // For body rows the countdown field carries a method code: 1, 2 and 3 each pick a label and
      // an icon, and any other code leaves the text view as it was.
      if (item.getCountdown() == 1) {
        tv.setText("支付宝");
        tv.setDrawableLeft(R.drawable.ic_alipay);
      }else if(item.getCountdown() == 2){
        tv.setText("微信支付");
        tv.setDrawableLeft(R.drawable.ic_wechatpay);
      }else if(item.getCountdown() == 3){
        tv.setText("招商银行");
        tv.setDrawableLeft(R.drawable.ic_cmb);
      }

    } else if (item.getItemType() == PayOrderItem.TYPE_HEADER) {
      countDownView = helper.getView(R.id.cdw);
      // Each header bind restarts the countdown from the item's value and replaces the stored view
      // reference.
      countDownView.startCountDown(item.getCountdown(), this::onCountDownFinished);
      helper.setText(R.id.tv_price,
          getContext().getString(R.string.total_price, TextFormatter.formatPrice(item.getPrice())));
    }
  }

  private void onCountDownFinished() {
    // Posting to the main looper puts the dialog on the UI thread, whatever thread runs the finish
    // callback.
    new Handler(Looper.getMainLooper()).post(this::showOrderClosedDialog);
  }

  private void showOrderClosedDialog() {
    DialogHelper.showConfirmDialog(getContext(), dialogHost, "订单已关闭",
        "订单超时未支付，已自动关闭，如有需要请重新下单！", false);
  }

  /**
   * The header constructor takes the countdown and the price; the body constructor takes a method
   * code in countdown plus the divider flag, leaving price null. checked starts false in both.
   */
  public static class PayOrderItem implements MultiItemEntity {
    /**
     * Used as the layout keys registered in the adapter constructor, so each item's type must be
     * one of these two.
     */
    public static final int TYPE_HEADER = 0x11;
    public static final int TYPE_BODY = 0x22;
    String price;
    private int countdown;
    private int itemType;
    boolean checked;

    public boolean isChecked() {
      return checked;
    }

    public void setChecked(boolean checked) {
      this.checked = checked;
    }

    private boolean showDivider;

    public boolean isShowDivider() {
      return showDivider;
    }

    public String getPrice() {
      return price;
    }

    public PayOrderItem(int countdown, int type, boolean showDivider) {
      this.countdown = countdown;
      this.itemType = type;
      this.showDivider = showDivider;
    }

    public PayOrderItem(int countdown, String price, int type) {
      this.countdown = countdown;
      this.price = price;
      this.itemType = type;
    }

    public int getCountdown() {
      return countdown;
    }

    @Override
    public int getItemType() {
      return itemType;
    }
  }
}
