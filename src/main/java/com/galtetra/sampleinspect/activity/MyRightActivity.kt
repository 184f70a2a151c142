/*
 * Shows the user's rights as a pull-to-refresh list. initData sets up the RecyclerView with
 * RightsAdapter, loads once, and wires the refresh gesture to the same loadRights call. Each
 * response stops the refresh animation and then either fills the list through setList or swaps in
 * the no-data view. RightsAdapter binds a title, a code and a granted-to-expired date range for
 * each row. It also attaches listeners that copy the code or route the row's redirect link.
 */
package com.galtetra.sampleinspect.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtetra.daddylabbaselibrary.base.BaseActivity
import com.galtetra.daddylabbaselibrary.http.Callback
import com.galtetra.daddylabbaselibrary.utils.AppUtils
import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter
import com.galtetra.sampleinspect.R
import com.galtetra.sampleinspect.binding.RefreshListWithEmptyBinding
import com.galtetra.sampleinspect.entity.SampleRightEntity
import com.galtetra.sampleinspect.httphelper.SaRetrofitHelper
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.joda.time.DateTime

class MyRightActivity : BaseActivity<RefreshListWithEmptyBinding>() {

  /**
   * Nullable because it is created in initData, and the load callback checks it before use.
   */
  private var mAdapter: BaseQuickAdapter<SampleRightEntity.right, BaseViewHolder>? = null

  override fun getLayoutResId(): Int {
    return R.layout.sampleinspect_activity_my_rights
  }

  override fun initData() {
    val recyclerView = DB.recyclerView
    recyclerView.layoutManager = LinearLayoutManager(this)
    mAdapter = RightsAdapter(this, R.layout.sampleinspect_item_my_rights)
    recyclerView.adapter = mAdapter
    loadRights()

    // The first load and every pull-to-refresh go through the same loadRights call.
    initRefreshLayout(DB.refreshLayout, OnRefreshListener { loadRights() })
  }

  //请求
  private fun loadRights() {
    SaRetrofitHelper.getMyRights(this, object : Callback<SampleRightEntity> {
      override fun callBack(isOK: Boolean, result: SampleRightEntity?) {
        // Runs first on every response, success or failure, so the refresh spinner always stops.
        DB.refreshLayout.finishRefresh()
        val entity = result
        if (isOK && entity != null) {
          // Only a non-null list with size 0 counts as no data here, and any other successful
          // response takes the list branch.
          if (entity.rights != null && entity.rights.size == 0) {
            DB.recyclerView.visibility = View.GONE
            DB.tvNoData.visibility = View.VISIBLE
          } else {
            DB.recyclerView.visibility = View.VISIBLE
            DB.tvNoData.visibility = View.GONE
            if (mAdapter != null) {
              mAdapter!!.setList(entity.rights)
            }
          }
        } else {
          // A failed request or a null body hides the list and shows the no-data view, leaving the
          // adapter's previous items untouched.
          DB.tvNoData.visibility = View.VISIBLE
          DB.recyclerView.visibility = View.GONE
        }
      }
    })
  }

  override fun isDataBinding(): Boolean {
    return true
  }

  /**
   * Holds the activity so that the click listeners can use it as the Context for clipboard copies.
   */
  class RightsAdapter(private val activity: MyRightActivity, layoutResId: Int) :
      BaseQuickAdapter<SampleRightEntity.right, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SampleRightEntity.right) {
      bindRight(holder, item)
    }

    private fun bindRight(holder: BaseViewHolder, item: SampleRightEntity.right) {
      holder.setText(R.id.tv_exchange, "去兑换")
      holder.setText(R.id.tv_title, item.title)
      holder.setText(R.id.tv_change_code, "兑换码：" + item.code)
      // The timestamps are multiplied by 1000L, treating them as seconds and converting them to
      // the milliseconds DateTime takes; for example, 86400 becomes 86,400,000 ms. The Long
      // literal keeps the product in Long arithmetic.
      holder.setText(
          R.id.tv_right_time, "时间：" + DateTime(item.granted_at * 1000L).toString("yyyy.MM.dd") + "-" + DateTime(
          item.expired_at * 1000L).toString("yyyy.MM.dd"))
      //复制
      (holder.getView(R.id.tv_copy) as TextView).setOnClickListener(CopyCodeClickListener(this, item))
      (holder.getView(R.id.tv_change_code) as TextView).setOnClickListener(ChangeCodeClickListener(this, item))
      //去兑换
      (holder.getView(R.id.tv_exchange) as TextView).setOnClickListener(RedirectClickListener(this, item))
    }

    private class CopyCodeClickListener(private val adapter: RightsAdapter,
        private val right: SampleRightEntity.right) : View.OnClickListener {
      override fun onClick(it: View) {
        AppUtils.copyToClipboard(adapter.activity, right.code, "复制成功")
      }
    }

    /**
     * Tapping the code text copies the same code as the copy button does.
     */
    private class ChangeCodeClickListener(private val adapter: RightsAdapter,
        private val right: SampleRightEntity.right) : View.OnClickListener {
      override fun onClick(it: View?) {
        AppUtils.copyToClipboard(adapter.activity, right.code, "复制成功")
      }
    }

    private class RedirectClickListener(private val adapter: RightsAdapter,
        private val right: SampleRightEntity.right) : View.OnClickListener {
      override fun onClick(it: View) {
        // Uses the adapter's context and passes the row's redirect value, with a fixed string as
        // the third argument.
        DeepLinkRouter.route(adapter.context, right.redirect, "抽检官-我的权益")
      }
    }
  }
}
