/*
 * Shows saved delivery addresses with the name, the phone number and the full address, plus a
 * default label for entries whose isup is 1. The canCheck flag, set from outside, decides whether
 * each row shows its checkbox. convert reads the flag, so a change shows only on rows bound
 * afterwards.
 */
package com.galtetra.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.mallentity.AddressEntity;

public class AddressAdapter extends BaseQuickAdapter<AddressEntity.DataBean.AddressListBean, BaseViewHolder> {
    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    private boolean canCheck;

    public AddressAdapter(int layoutResId) {
        super(layoutResId);
        // Registers the checkbox and the edit icon, so taps on them reach the adapter's
        // child-click listener rather than the row click.
        addChildClickViewIds(R.id.cb);
        addChildClickViewIds(R.id.image_edit);
    }


    @Override
    protected void convert(BaseViewHolder helper, AddressEntity.DataBean.AddressListBean item) {
        if (canCheck) {
            helper.setVisible(R.id.cb, true);
        } else {
            helper.setGone(R.id.cb, true);
        }
        if (item.getIsup()==1) {
            helper.setVisible(R.id.tv_default, true);
        } else {
            helper.setGone(R.id.tv_default, true);
        }
        helper.setText(R.id.tv_name,item.getRealname());
        // Masks the middle of the number, e.g. "12345678901" becomes "123****8901". The number
        // is masked only when it has at least 11 characters; shorter numbers are shown as they are.
        String tel = item.getTel();
        helper.setText(R.id.tv_phone,tel.length() >= 11 ? tel.substring(0,3)+"****"+tel.substring(7,11) : tel);
        helper.setText(R.id.tv_address,item.getFull_address());
    }
}
