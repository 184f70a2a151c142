package com.galtetra.mallcontroller.pay;

import com.galtetra.mall.activity.pay.PayOrderAdapter;
import com.galtetra.mall.dialog.DialogHelper;

import java.util.List;

/**
 * The pay page's list: the countdown header (17) and the pay methods (34), drawn by the mall's
 * PayOrderAdapter. A method row carries its pay method code.
 */
public class PayMethodAdapter extends PayOrderAdapter {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public PayMethodAdapter(List<PayItem> data, DialogHelper.ConfirmListener dialogHost) {
        super((List) data, dialogHost);
    }

    public void release() {
        stopCountDown();
    }

    public static class PayItem extends PayOrderItem {

        /** A pay method row; selected marks the chosen method. */
        public PayItem(int payType, int type, boolean selected) {
            super(payType, type, false);
            setChecked(selected);
        }

        /** The header: seconds left to pay and the amount. */
        public PayItem(int countdown, String price, int type) {
            super(countdown, price, type);
        }

        public void setSelected(boolean selected) {
            setChecked(selected);
        }

        public int getPayType() {
            return getCountdown();
        }
    }
}
