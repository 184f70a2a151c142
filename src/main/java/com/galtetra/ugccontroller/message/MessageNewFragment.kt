/*
 * Hosts two message pages in a ViewPager under a TabLayout whose tabs use custom views, and keeps
 * the tabs and the pager in step in both directions. initTabLayout fills tabViews in tab order,
 * and the scroll listener later indexes that list by page position, so tab count, titles and
 * fragments must stay equal in length. While the pager is dragged, the leaving tab's text shrinks
 * from the enlarged size back to base and the arriving tab's text grows. When a page settles, the
 * tab strip's margins change, and each login event posts message-count events on the bus.
 */
package com.galtetra.ugccontroller.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galtetra.app.R
import com.galtetra.app.databinding.FragmentMessageBinding
import com.galtetra.data.MessageCounts
import com.galtetra.daddylabbaselibrary.base.BaseFragment
import com.galtetra.daddylabbaselibrary.event.LoginEvent
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus
import com.galtetra.daddylabbaselibrary.utils.DensityUtils
import com.galtetra.daddylabbaselibrary.view.TabPagerAdapter
import com.galtetra.ugcentity.MessageCountEntity
import com.google.android.material.tabs.TabLayout
import com.wanglu.photoviewerlibrary.TextDrawable
import io.reactivex.android.schedulers.AndroidSchedulers

class MessageNewFragment : BaseFragment<FragmentMessageBinding>() {
    /**
     * Index equals tab position, because getTabView appends each text view in tab order.
     */
    private var tabViews: MutableList<TextDrawable>? = null
    private var viewRedPoints: MutableList<View>? = null
    /**
     * Extra fraction of TAB_TEXT_SIZE given to the selected tab: 17 * (1 + 0.4) = 23.8.
     */
    private val zoomMax = 0.4f
    private val mFragments: MutableList<Fragment> = ArrayList()
    private val titles = arrayOf("互动消息", "商城消息")


    override fun getLayoutResId(): Int {
        return R.layout.fragment_message
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before the listeners are added, since onPageScrolled reads tabViews by index.
        initTabLayout()
        mFragments.add(UgcMessageNewFragment())
        mFragments.add(MallMessageFragment())
        DB!!.vpContent.adapter = TabPagerAdapter(childFragmentManager, mFragments, titles.toList())
        // Tab to pager; onPageSelected below selects the tab again for the pager to tab direction.
        DB!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                DB!!.vpContent.currentItem = tab.position
            }
        })
        DB!!.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Scales the current and next tab titles while the pager is being dragged
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                var f: Float = positionOffset
                // Near-zero offsets count as settled, so text sizes are not rewritten when no drag
                // is in progress.
                if (Math.abs(positionOffset) < 0.0001) f = 0f
                val currTab = DB!!.tabLayout.getTabAt(position)
                val nextTab = DB!!.tabLayout.getTabAt(position + 1)
                if (f != 0f) {
                    val tabParams = LinearLayout.LayoutParams(DB!!.tabLayout.layoutParams)
                    if (currTab != null) {
                        // Example at offset 0.5: this tab gets 17 * (1 + 0.4 - 0.2) = 20.4, and
                        // the next gets 17 * 1.2 = 20.4, so the two meet halfway.
                        tabViews!![position].textSize =
                            TAB_TEXT_SIZE * (1 + zoomMax - zoomMax * positionOffset)
                    }
                    if (nextTab != null) {
                        val fraction = 1 + zoomMax * positionOffset
                        tabViews!![position + 1].textSize = TAB_TEXT_SIZE * fraction
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // The non-null assertion holds only while every page position has a matching tab.
                val tab = DB!!.tabLayout.getTabAt(position)!!
                tab.select()
                val tabParams = LinearLayout.LayoutParams(DB!!.tabLayout.layoutParams)
                // The first page gets a left margin of TAB_PADDING_LEFT dp, and other pages shift
                // the strip 5 dp left; the top margin is 48 dp in both cases.
                if (position == 0) tabParams.setMargins(
                    DensityUtils.dp2px(TAB_PADDING_LEFT.toFloat()),
                    DensityUtils.dp2px(48f),
                    0,
                    0
                ) else tabParams.setMargins(
                    -DensityUtils.dp2px(5f),
                    DensityUtils.dp2px(48f),
                    0,
                    0
                )
                DB!!.tabLayout.layoutParams = tabParams
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        addDisposable(
            Rx2Bus.getInstance().toObservable(LoginEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: LoginEvent ->
                    if (event.isLogin()) {
                        // Posts a count holder built with DataBean(1) and then an EmptyWrapper, in
                        // that order.
                        Rx2Bus.getInstance().post(MessageCounts.MessageDataHolder(MessageCountEntity.DataBean(1)))
                        Rx2Bus.getInstance().post(MessageCounts.EmptyWrapper())
                    }
                }
        )
    }


    private fun initTabLayout() {
        tabViews = ArrayList()
        viewRedPoints = ArrayList()
        for (i in titles.indices) {
            val tab = DB!!.tabLayout.newTab()
            tab.setCustomView(getTabView(i, titles[i]))
            DB!!.tabLayout.addTab(tab)
        }
    }


    private fun getTabView(position: Int, title: String): View {
        // Inflated without a parent; the TabLayout attaches the view later through setCustomView.
        val view = LayoutInflater.from(activity).inflate(R.layout.tab_message_red_point, null)
        val textView = view.findViewById<TextDrawable>(R.id.tabText)!!
        val vRedPoint = view.findViewById<View>(R.id.v_red_point)!!
        viewRedPoints!!.add(vRedPoint)
        tabViews!!.add(textView)
        textView.text = title
        // The first tab starts enlarged because the pager opens on page 0.
        textView.textSize = if (position == 0) (1 + zoomMax) * TAB_TEXT_SIZE else TAB_TEXT_SIZE.toFloat()
        return view
    }

    override fun isDataBinding(): Boolean {
        return true
    }

    companion object {
        private const val TAB_TEXT_SIZE = 17
        private const val TAB_PADDING_LEFT = 8
    }

}
