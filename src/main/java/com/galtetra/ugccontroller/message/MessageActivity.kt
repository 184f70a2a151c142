package com.galtetra.ugccontroller.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galtetra.app.R
import com.galtetra.app.databinding.ActivityMessageBinding
import com.galtetra.daddylabbaselibrary.base.BaseActivity
import com.galtetra.daddylabbaselibrary.view.TabPagerAdapter

/**
 * The message screen (route /ugc/com/galtetra/ugc/MessageActivity, opened by
 * UgcRouterProxy.goMessage from the home tab and the main screen): a title bar and two tabs, the
 * community messages (UgcMessageNewFragment) and the mall messages (MallMessageFragment). The
 * mall page reports its unread count through setMallUnreadNum, shown on its tab.
 */
class MessageActivity : BaseActivity<ActivityMessageBinding>() {
    private val titles = arrayOf("互动消息", "商城消息")

    override fun getLayoutResId(): Int {
        return R.layout.activity_message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.setTextTitle("消息")
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(UgcMessageNewFragment())
        fragments.add(MallMessageFragment())
        DB!!.viewPager.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles.toList())
        DB!!.tabLayout.setupWithViewPager(DB!!.viewPager)
    }

    /** Shows the mall page's unread count on its tab; 0 shows the plain title. */
    fun setMallUnreadNum(num: Int) {
        val tab = DB?.tabLayout?.getTabAt(1) ?: return
        tab.text = if (num > 0) "${titles[1]}($num)" else titles[1]
    }

    override fun isDataBinding(): Boolean {
        return true
    }
}
