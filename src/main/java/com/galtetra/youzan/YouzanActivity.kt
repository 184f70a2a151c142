/*
 * Shows a single YouzanFragment, built from the url that ARouter injects, inside fl_container, and
 * logs one shop-page event after adding it. Back presses go to that fragment first, and the
 * activity only closes when the fragment does not handle them.
 */
package com.galtetra.youzan

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.galtetra.app.R
import com.galtetra.app.databinding.ActivityYouzanBinding
import com.galtetra.daddylabbaselibrary.analytics.EventTracker
import com.galtetra.daddylabbaselibrary.base.BaseActivity


class YouzanActivity : BaseActivity<ActivityYouzanBinding>() {
    var youzanFragment: YouzanFragment? = null

    @JvmField
    @Autowired
    var url = ""

    override fun isDataBinding(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_youzan
    }

    override fun initData() {
        // The fragment takes the url value as it stands here, so injection has to happen before
        // initData runs.
        youzanFragment = YouzanFragment.newInstance(url)
        supportFragmentManager.beginTransaction().add(R.id.fl_container, youzanFragment as Fragment).commit()
        EventTracker.trackKeyValues("CMS_ShopPageShow", "cms_is_initialized", true)
    }

    override fun onBackPressed() {
        // The fragment consumes the back press while its web page can still go back
        if (youzanFragment != null && !youzanFragment!!.handleBackPress()) {
            super.onBackPressed()
        }
    }
}
