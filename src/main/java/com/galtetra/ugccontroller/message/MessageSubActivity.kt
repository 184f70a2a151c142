/*
 * Shows a single UgcMessageNewFragment inside a one-page pager. The title bar and the tab title
 * both come from the "title" extra, and the intent's message type is handed to the fragment
 * through its arguments.
 */
package com.galtetra.ugccontroller.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galtetra.app.R
import com.galtetra.app.databinding.TitleBarFrameBinding
import com.galtetra.daddylabbaselibrary.base.BaseActivity
import com.galtetra.daddylabbaselibrary.view.TabPagerAdapter

class MessageSubActivity : BaseActivity<TitleBarFrameBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_sub_message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val name = intent.getStringExtra("title")
        titleBar.setTextTitle(name)
        // Defaults to 3 when the intent carries no message type.
        val type = intent.getIntExtra(UgcMessageNewFragment.MESSAGE_TYPE, 3)
        val ugc = UgcMessageNewFragment()
        val bundle = Bundle()
        bundle.putInt(UgcMessageNewFragment.MESSAGE_TYPE, type)
        ugc.arguments = bundle
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(ugc)
        val titles: MutableList<String?> = ArrayList()
        titles.add(name)
        // Safe calls mean nothing is attached when the binding is null.
        DB?.viewPager?.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        DB?.viewPager?.currentItem = 0
    }

    override fun isDataBinding(): Boolean {
        return true
    }
}
