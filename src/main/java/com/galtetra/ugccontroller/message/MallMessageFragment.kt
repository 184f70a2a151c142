package com.galtetra.ugccontroller.message

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galtetra.app.R
import com.galtetra.app.databinding.FragmentInnerMessageBinding
import com.galtetra.data.MessageCounts
import com.galtetra.daddylabbaselibrary.base.BaseFragment
import com.galtetra.daddylabbaselibrary.base.Constants
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus
import com.galtetra.daddylabbaselibrary.http.Callback2
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy
import com.galtetra.daddylabbaselibrary.utils.ToastUtils
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader
import com.galtetra.daddylabbaselibrary.view.LoadMoreView
import com.galtetra.httphelper.MallApi
import com.galtetra.ugccontroller.message.adapter.MallMessageAdapter
import com.galtetra.ugcentity.MallMessageEntity
import io.reactivex.android.schedulers.AndroidSchedulers

class MallMessageFragment:BaseFragment<FragmentInnerMessageBinding>() {
    var mAdapter: MallMessageAdapter? = null
    private var pageIndex: Int = 1


    var listBeans: MutableList<MallMessageEntity.MallMessageListBean> = mutableListOf()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_inner_message
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        DB!!.smartRefresh.setRefreshHeader(CustomRefreshHeader(mContext))
        // Paging comes from the adapter's load-more module (initLoadMore), so the refresh layout's
        // own load-more stays off.
        DB!!.smartRefresh.setEnableLoadMore(false)
        DB!!.smartRefresh.setOnRefreshListener {
            // Starting again from page 1 makes loadData replace the list and end the refresh
            // animation instead of appending.
            pageIndex = 1
            refreshMallMessageList()
        }
        getUnReadNum()
        loadData()
        DB!!.rvMall.layoutManager = LinearLayoutManager(activity)
        // The adapter is built over this list; loadData and the click handlers change listBeans
        // and then notify the adapter.
        listBeans = mutableListOf()
        val adapter = MallMessageAdapter(R.layout.item_message_mall_new, listBeans)
        mAdapter = adapter
        adapter.setOnItemChildLongClickListener { adapter, view, position ->
            when(view.id){
                R.id.lin_parent->{
                    // A long press on a row reveals its delete control; tapping fl_del_container
                    // hides it again.
                    mAdapter!!.setShowDel(position)
                }
            }
            return@setOnItemChildLongClickListener true
        }
        mAdapter!!.setOnItemChildClickListener({ adapter, view, position ->
            when (view.id) {
                R.id.lin_parent -> {
                    //已读接口
                    if (!listBeans[position].is_read){
                        MallApi.submitFlag(listBeans[position].id,context,object :
                            Callback2<Boolean> {
                            override fun onSuccess(t: Boolean?) {
                                // The flag is set locally so a second tap on this row skips the
                                // read call, and the unread label is refreshed.
                                listBeans[position].is_read = true
                                adapter.notifyItemChanged(position)
                                getUnReadNum()
                            }
                            override fun onFail(msg: String) {
                                ToastUtils.showLong(msg)
                            }
                        })
                    }
                    //跳转h5
                    val id = listBeans[position].source_id
                    val type = listBeans[position].type
                    if(type!=null){
                        when(type){
                            "ORDER_RECEIPT","ORDER_NOT_PAY","ORDER_ISSUE"->{
                                UgcRouterProxy.goWebView("mallh5", Constants.ecHost+"/h5/#/cml/h5/orderDetail?order_id="+id);
                                return@setOnItemChildClickListener
                            }
                            "REFUND_SUCCESS","MERCHANT_REFUSE_RECEIPT","ORDER_AFTER_SALE_AGREE","ORDER_AFTER_SALE_REFUSE"->{
                                UgcRouterProxy.goWebView("mallh5", Constants.ecHost+"/h5/#/cml/h5/refundDetail?req_id="+id);
                                return@setOnItemChildClickListener
                            }
                            "ITEM_ARRIVAL"->{
                                UgcRouterProxy.goWebView("mallh5", Constants.ecHost+"/h5/#/cml/h5/goodsDetail?id="+id);
                                return@setOnItemChildClickListener
                            }
                            "GROUP_JOIN_FAIL","GROUP_JOIN_START","GROUP_JOIN_SUCCESS"->{
                                UgcRouterProxy.goWebView("mallh5", Constants.ecHost+"/h5/#/cml/h5/group?id="+id);
                                return@setOnItemChildClickListener
                            }
                            "COUPON_WILL_EXPIRE_SOON"->{
                                // The coupon page is opened without the item's source_id.
                                UgcRouterProxy.goWebView("mallh5", Constants.ecHost+"/h5/#/cml/h5/myCoupon?not_use=0&used=0&invalid=0")
                                return@setOnItemChildClickListener
                            }
                        }
                    }

                }
                R.id.fl_del_container -> {
                    listBeans[position].showDel = false
                    adapter.notifyItemChanged(position)
                }
                R.id.iv_del->{
                    MallApi.checkFlag(
                        listBeans[position].id,context,object :
                            Callback2<Boolean> {
                        override fun onSuccess(t: Boolean?) {
                            // Deleting an unread item changes the unread count, so only that case
                            // reloads it.
                            if (listBeans[position].is_read){

                            }else{
                                getUnReadNum()
                            }
                            listBeans.removeAt(position)
                            adapter.notifyItemRemoved(position)
                            // Rebinds rows from the top so they pick up their new positions. With
                            // 5 items, removing one leaves 4 and rebinds rows 0 to 3.
                            adapter.notifyItemRangeChanged(0, listBeans.size)
                        }
                        override fun onFail(msg: String) {
                            ToastUtils.showLong(msg)
                        }
                    })
                }
            }
        })
        DB?.rvMall?.adapter = mAdapter
        initLoadMore()
        DB?.tvClearUnread?.setOnClickListener {
            // This exact text is written by getUnReadNum when the count is 0, so it stands for
            // "nothing unread".
            if (DB!!.tvUnread.text.toString()=="没有未读消息"){
                ToastUtils.showLong("没有未读消息")
            }else{
                MallApi.submitFlag("",context,object : Callback2<Boolean> {
                    override fun onSuccess(t: Boolean?) {
                        mAdapter!!.setReadById("")
                        DB!!.tvUnread.setText("没有未读消息")
                        getUnReadNum()
                    }
                    override fun onFail(msg: String) {
                        ToastUtils.showLong(msg)
                    }
                })
            }
        }
        addDisposable(Rx2Bus.getInstance()
            .toObservable(MessageCounts.EmptyWrapper::class.java)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Reloads the list from page 1, as pull-to-refresh does.
                pageIndex = 1
                refreshMallMessageList()
            })
    }

    private fun loadData() {
        MallApi.getMallMessages(pageIndex, context, object : Callback2<MallMessageEntity> {
            override fun onSuccess(t: MallMessageEntity?) {
                // Page 1 replaces the list. An empty first page shows the placeholder instead.
                if (pageIndex == 1) {
                    listBeans.clear()
                    DB!!.smartRefresh.finishRefresh()
                    if (t?.list?.size == 0){
                        DB!!.llNull.setVisibility(View.VISIBLE)
                        DB!!.tvContent.setText("暂时没有消息哦～")
                    }else{
                        listBeans.addAll(t!!.list)
                        DB!!.llNull.setVisibility(View.GONE)

                        // Loading ends once every item the server reports is loaded. For example,
                        // total 25 is reached after pages of 10, 10 and 5.
                        if(t.total == listBeans.size) {
                            mAdapter!!.loadMoreModule.loadMoreEnd(false)
                        } else {
                            mAdapter!!.loadMoreModule.loadMoreComplete()
                        }
                    }

                } else {
                    if (t?.list?.size == 0){
                        mAdapter!!.loadMoreModule.loadMoreEnd(false)
                    }else{
                        listBeans.addAll(t!!.list)
                        if(t.total == listBeans.size) {
                            mAdapter!!.loadMoreModule.loadMoreEnd(false)
                        } else {
                            mAdapter!!.loadMoreModule.loadMoreComplete()
                        }

                    }

                }
                mAdapter!!.notifyDataSetChanged()
            }

            override fun onFail(msg: String) {
                ToastUtils.showLong(msg)
                // Steps back so the next load-more asks for the same page again. For example, a
                // failed page 3 returns pageIndex to 2, and the next scroll requests 3 again.
                if (pageIndex > 1) {
                    pageIndex--
                    mAdapter!!.loadMoreModule.loadMoreFail()
                }
                DB!!.smartRefresh.finishRefresh()
                if (listBeans.isEmpty()) {
                    DB?.llNull?.setVisibility(View.VISIBLE)
                    DB?.tvContent?.setText("暂时没有消息哦～")
                }
            }

        })
    }

    fun getUnReadNum() {
        MallApi.getUnreadCount(context, object : Callback2<Int?> {
            override fun onSuccess(t: Int?) {
                if (t == 0){
                    DB!!.tvUnread.text = "没有未读消息"
                }else{
                    DB!!.tvUnread.text = t.toString()+" 条未读消息"
                }

                // The host activity receives the count only when it is a MessageActivity.
                if (activity is MessageActivity){
                    (activity as MessageActivity).setMallUnreadNum(t!!)
                }
            }

            override fun onFail(msg: String) {
                ToastUtils.showLong(msg)
            }

        })


    }


    private fun initLoadMore() {

        mAdapter!!.loadMoreModule.loadMoreView = LoadMoreView(Color.parseColor("#15C690"))
        mAdapter!!.loadMoreModule.setOnLoadMoreListener {
            // The page is advanced before loading; loadData's onFail undoes this on failure.
            pageIndex++
            loadData()
        }
        mAdapter!!.loadMoreModule.isAutoLoadMore = true
        // When the first page does not fill the screen, load-more is not triggered.
        mAdapter!!.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    private fun refreshMallMessageList() {
        getUnReadNum()
        loadData()
    }

    override fun isDataBinding(): Boolean {
        return true
    }
}
