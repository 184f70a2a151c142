/*
 * Supplies the layout_only_recyclerview layout to the base fragment and adds nothing else.
 */
package com.galtetra.ugccontroller.fragment;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;

public class UserFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_only_recyclerview;
    }

}
