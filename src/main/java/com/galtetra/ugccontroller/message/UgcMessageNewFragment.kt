/*
 * One page counter, pageIndex, drives every load. Pull-to-refresh resets it to 1, load-more raises
 * it, and a failed load-more lowers it back. listBeans is the very list handed to the adapter, so
 * loadData changes what is shown by clearing or appending to it and then redrawing. Marking
 * messages read, one at a time or all at once, posts MessageCounts.EmptyWrapper on Rx2Bus once the
 * server confirms.
 */
package com.galtetra.ugccontroller.message

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtetra.api.MessageService
import com.galtetra.app.R
import com.galtetra.app.databinding.FragmentInnerMessageBinding
import com.galtetra.data.MessageCounts
import com.galtetra.daddylabbaselibrary.base.BaseFragment
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus
import com.galtetra.daddylabbaselibrary.http.Callback2
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver
import com.galtetra.daddylabbaselibrary.utils.ToastUtils
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader
import com.galtetra.daddylabbaselibrary.view.LoadMoreView
import com.galtetra.httphelper.MessageApi
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity
import com.galtetra.ugccontroller.message.adapter.UgcMessageAdapter
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity
import com.galtetra.ugcentity.MessageEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Community (interaction) messages: one page of 20 at a time through MessageApi.getMessageList,
 * filtered by the MESSAGE_TYPE argument (0, all, when absent). Tapping a row marks it read and
 * opens the post or article it is about; "read all" marks every message read.
 */
class UgcMessageNewFragment : BaseFragment<FragmentInnerMessageBinding>() {
    /**
     * Null until initData runs; initLoadMore and loadData dereference it with !!.
     */
    var mAdapter: UgcMessageAdapter? = null
    /**
     * Pages count from 1; page 1 replaces the list and later pages append to it.
     */
    private var pageIndex: Int = 1
    private var type: Int = 0
    /**
     * The adapter holds this same list, which is why clear and addAll here are followed by
     * notifyDataSetChanged.
     */
    var listBeans: MutableList<MessageEntity.DataBean.ListBean> = mutableListOf()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_inner_message
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A fragment created without arguments, as MessageActivity does, gets type 0.
        type = arguments?.getInt(MESSAGE_TYPE, 0) ?: 0
        DB!!.smartRefresh.setRefreshHeader(CustomRefreshHeader(mContext))
        // Paging runs through the adapter's load-more module instead of the refresh layout's
        // footer.
        DB!!.smartRefresh.setEnableLoadMore(false)
        DB!!.smartRefresh.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
        DB!!.rvMall.layoutManager = LinearLayoutManager(activity)
        val adapter = UgcMessageAdapter(R.layout.item_message_ugc, listBeans)
        mAdapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = listBeans[position]
            // Only unread rows send a request; the row flips to read only once the server answers
            // success.
            if (!bean.read) {
                MessageApi.getTextByKey(this, bean.id) { success, _ ->
                    if (success) {
                        bean.read = true
                        adapter.notifyItemChanged(position)
                        Rx2Bus.getInstance().post(MessageCounts.EmptyWrapper())
                    }
                }
            }
            // Runs right away for every tap, without waiting for the read request.
            open(bean)
        }
        DB!!.rvMall.adapter = adapter
        // Must come after mAdapter is set above, since initLoadMore uses it with !!.
        initLoadMore()
        DB!!.tvClearUnread.setOnClickListener {
            RxRetrofitHelper.getInstance().getRetrofitServer(MessageService::class.java)
                .markAllMessagesRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxRetrofitObserver<String>(this) {
                    override fun onSuccess(t: String?) {
                        adapter.setReadById("")
                        Rx2Bus.getInstance().post(MessageCounts.EmptyWrapper())
                    }

                    override fun onError(msg: String) {
                        ToastUtils.showLong(msg)
                    }
                })
        }
        // First load; pageIndex is still 1 here.
        loadData()
    }

    /** Posts (CMS_FEED) open the post page, anything else the article page, both at the comments. */
    private fun open(bean: MessageEntity.DataBean.ListBean) {
        // A message without content opens nothing.
        val content = bean.content ?: return
        // A feed_id of 0 falls back to source_id. For example, feed_id 0 with source_id 87 opens
        // 87, and feed_id 12 opens 12.
        val id = if (content.feed_id == 0) content.source_id else content.feed_id
        if ("CMS_FEED" == content.source_type) {
            DynamicNewActivity.launch(id, "消息", true)
        } else {
            UgcArticleNewActivity.launch(0, "消息", id, true)
        }
    }

    private fun loadData() {
        MessageApi.getMessageList(context, type, pageIndex, object : Callback2<MessageEntity.DataBean> {
            override fun onSuccess(t: MessageEntity.DataBean?) {
                if (pageIndex == 1) {
                    listBeans.clear()
                    // Only a page-1 load ends the pull-to-refresh animation.
                    DB!!.smartRefresh.finishRefresh()
                }
                // A null page or list adds no rows but still runs the checks below.
                t?.list?.let { listBeans.addAll(it) }
                if (listBeans.isEmpty()) {
                    DB!!.llNull.visibility = View.VISIBLE
                    DB!!.tvContent.text = "暂时没有消息哦～"
                } else {
                    DB!!.llNull.visibility = View.GONE
                }
                // A null response counts as the last page, so paging stops instead of asking
                // again.
                if (t == null || t.is_last_page) {
                    mAdapter!!.loadMoreModule.loadMoreEnd(false)
                } else {
                    mAdapter!!.loadMoreModule.loadMoreComplete()
                }
                // A full redraw covers both the cleared and the appended cases.
                mAdapter!!.notifyDataSetChanged()
            }

            override fun onFail(msg: String) {
                ToastUtils.showLong(msg)
                // The next load-more asks for the same page again.
                if (pageIndex > 1) {
                    pageIndex--
                    mAdapter!!.loadMoreModule.loadMoreFail()
                }
                DB!!.smartRefresh.finishRefresh()
                // Existing rows stay visible after a failure; the empty view shows only when there
                // is nothing to show.
                if (listBeans.isEmpty()) {
                    DB!!.llNull.visibility = View.VISIBLE
                    DB!!.tvContent.text = "暂时没有消息哦～"
                }
            }
        })
    }

    private fun initLoadMore() {
        mAdapter!!.loadMoreModule.loadMoreView = LoadMoreView(Color.parseColor("#15C690"))
        mAdapter!!.loadMoreModule.setOnLoadMoreListener {
            // Raised before loading, so loadData asks for the next page. A failure lowers it again
            // in onFail.
            pageIndex++
            loadData()
        }
        mAdapter!!.loadMoreModule.isAutoLoadMore = true
        // When the first page does not fill the screen, no further page is requested
        // automatically.
        mAdapter!!.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun isDataBinding(): Boolean {
        return true
    }

    companion object {
        /**
         * The argument key read in initData to choose the message type.
         */
        const val MESSAGE_TYPE = "message_type"
    }
}
