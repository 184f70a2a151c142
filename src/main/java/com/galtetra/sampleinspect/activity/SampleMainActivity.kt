/*
 * Shows a sampling-inspector home screen: a RecyclerView of tasks paged from SaRetrofitHelper,
 * topped by a header view with the user's grade, experience, avatar and points. initData wires up
 * the list, pull-to-refresh, load-more and an Rx2Bus refresh event, then calls loadSamplingOfficer
 * and loadTasks. Those fill the header through setHeadView and the adapter through
 * mSampleTaskEntities. mPageIndex is shared state: refreshes and confirmed rewards reset it to 1,
 * load-more raises it and a failed later page lowers it again. Scrolling fades in the title bar
 * text according to how far the header has moved off screen.
 */
package com.galtetra.sampleinspect.activity

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtetra.daddylabbaselibrary.analytics.EventTracker
import com.galtetra.daddylabbaselibrary.base.BaseActivity
import com.galtetra.daddylabbaselibrary.base.Constants
import com.galtetra.daddylabbaselibrary.base.TrackEvents
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog
import com.galtetra.daddylabbaselibrary.event.RxBusBaseEvent
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy
import com.galtetra.daddylabbaselibrary.utils.ImageLoader
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2
import com.galtetra.daddylabbaselibrary.utils.ToastUtils
import com.galtetra.sampleinspect.R
import com.galtetra.sampleinspect.binding.InspectListBinding
import com.galtetra.sampleinspect.binding.PersonCenterBinding
import com.galtetra.sampleinspect.utils.DialogHelper
import com.galtetra.sampleinspect.entity.SampleTaskEntity
import com.galtetra.sampleinspect.entity.SamplingOfficerEntity
import com.galtetra.sampleinspect.entity.TaskRewardEntity
import com.galtetra.sampleinspect.httphelper.SaRetrofitHelper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Uses data binding (isDataBinding returns true), so DB is the InspectListBinding for
 * sampleinspect_activity_main.
 */
class SampleMainActivity : BaseActivity<InspectListBinding>() {

    override fun getLayoutResId(): Int = R.layout.sampleinspect_activity_main

    /**
     * One-based page number sent with each task request; set it before calling loadTasks, because
     * the callback reads it to decide between replacing and appending.
     */
    private var mPageIndex = 1
    private lateinit var mAdapter: TaskAdapter

    override fun initStatusBar() {
        StatusBarUtils2.setTranslucent(this, 0, DB.titleBar)
        StatusBarUtils.setStatusBarDarkMode(this, true, true)
    }

    /**
     * Tag for the scroll debug log below.
     */
    private val mTag = "粉丝抽检官"
    override fun isDataBinding(): Boolean = true
    override fun initData() {
        // Reports that the home screen was shown, with a fixed status value.
        EventTracker.trackKeyValues(TrackEvents.cmsCheckHomeShow, "cms_check_status", "已成为")
        //任务列表
        DB.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = TaskAdapter()
        // Adds the header from getHeadView as the first row; getScrollYDistance counts one header
        // row ahead of the tasks.
        mAdapter.addHeaderView(getHeadView(this))
        DB.recyclerView.adapter = mAdapter
        DB.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalDis = getScrollYDistance()
                // The header height is read on every scroll; its binding already exists because
                // getHeadView ran before this listener was added.
                val heightL = mHeadBinding?.root?.height!!
                Log.d(mTag, "totalDis$totalDis--------heightL$heightL")
                // Ratio of scroll distance to header height. For example, a 600 px header scrolled
                // 100 px gives about 0.167, so the title alpha becomes 0.5; from about 198 px
                // (0.33) on, the title is fully opaque.
                val f = totalDis * 1.0f / heightL * 1.0f
                if (f > 0.33f) {
                    titleBar.tvTitle.let {
                        it.alpha = 1f
                    }
                } else {
                    titleBar.tvTitle.let {
                        it.alpha = f * 3
                    }
                }
            }
        })

        // Pull-to-refresh restarts from page 1 and reloads both header and tasks; finishRefresh is
        // called as soon as the requests start, not when they return.
        initRefreshLayout(DB.refreshLayout) {
            mPageIndex = 1
            loadSamplingOfficer()
            loadTasks()
            DB.refreshLayout.finishRefresh()
        }
        // Load-more asks for the next page; loadTasks appends it or, on failure, steps mPageIndex
        // back.
        initLoadMore(mAdapter, {
            mPageIndex++
            loadTasks()
        }, Color.parseColor("#24B5EC"))

        loadSamplingOfficer()
        loadTasks()
        // Listens for RefreshSaMain events on the main thread and always reloads the header. The
        // task list reloads from page 1 only when refreshTop is false. The subscription is handed
        // to addDisposable.
        addDisposable(Rx2Bus.getInstance().toObservable(RxBusBaseEvent.RefreshSaMain::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
            loadSamplingOfficer()
            if (!it.refreshTop) {
                mPageIndex = 1
                loadTasks()
            }
        })
    }

    /**
     * Backing list for the adapter; each page 1 response replaces it and later pages extend it.
     */
    private var mSampleTaskEntities: MutableList<SampleTaskEntity.TaskInfo>? = null
    /**
     * Fetches page mPageIndex with a page size of 100. On success it replaces or appends, pushes
     * the whole list to the adapter and ends load-more once the adapter holds t.total rows. For
     * example, with total 150, page 1 leaves 100 rows so more can load, and page 2 brings 150 so
     * load-more ends. A failed page after the first undoes the increment so the same page is
     * requested again; a failed page 1 leaves the list as it was.
     */
    fun loadTasks() {
        SaRetrofitHelper.getSampleTasks(mContext, mPageIndex, 100) { b: Boolean, t: SampleTaskEntity? ->
            if (b && t != null) {
                if (mPageIndex == 1) {
                    mSampleTaskEntities = (t.datas)
                } else {
                    t.datas?.let { mSampleTaskEntities?.addAll(it) }
                }
                mAdapter.let {
                    it.setList(mSampleTaskEntities)
                    if (t.total == it.data.size) {
                        it.loadMoreModule.loadMoreEnd(false)
                    } else {
                        it.loadMoreModule.loadMoreComplete()
                    }
                }
            } else if (mPageIndex > 1) {
                mPageIndex--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    /**
     * Fetches the user's officer profile and fills the header only when the call succeeds with a
     * body; failures leave the header untouched.
     */
    private fun loadSamplingOfficer() {
        SaRetrofitHelper.getSamplingOfficer(mContext) { i, e ->
            if (i && e != null) {
                setHeadView(e)
            }
        }
    }

    /**
     * Estimates the list's vertical scroll offset from the first visible row, assuming every task
     * row is as tall as that row. While the header is the first visible row (position 0), the
     * result is just how far the header's top sits above the list. Otherwise, with a 600 px
     * header, first visible position 3, row height 200 px and top at -50, it gives 600 + 2*200 +
     * 50 = 1050.
     */
    fun getScrollYDistance(): Int {
        val layoutManager = DB.recyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val firstVisiableChildView = layoutManager.findViewByPosition(position)!!
        val itemHeight = firstVisiableChildView.height
        return if (position == 0) {
            position * itemHeight - firstVisiableChildView.top
        } else {
            mHeadBinding?.root?.height!! + (position - 1) * itemHeight - firstVisiableChildView.top
        }
    }


    /**
     * Header binding, created once by getHeadView and reused; setHeadView and the scroll math read
     * its views.
     */
    private var mHeadBinding: PersonCenterBinding? = null

    /**
     * Inflates sampleinspect_head_main only on the first call, so repeated calls return the same
     * root view.
     */
    private fun getHeadView(context: Context): View {
        if (mHeadBinding == null) {
            mHeadBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.sampleinspect_head_main, null, false) as PersonCenterBinding
        }
        return mHeadBinding!!.root
    }

    /**
     * Adapter for task rows with load-more support; as an inner class it calls the activity's
     * helpers, network calls and reload methods directly.
     */
    inner class TaskAdapter : BaseQuickAdapter<SampleTaskEntity.TaskInfo, BaseViewHolder>(R.layout.sampleinspect_item_job_center, null), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: SampleTaskEntity.TaskInfo) {
            bindTask(holder, item)
        }

        /**
         * Fills one row. The first when picks the action button text and style from task type and
         * base_task_status. The reward block after it sets the reward text and the final state of
         * the join badge, overriding visibility set earlier. Every path sets the badge visibility,
         * which matters because rows are recycled.
         */
        private fun bindTask(holder: BaseViewHolder, item: SampleTaskEntity.TaskInfo) {

            val lineBottom = holder.getView<View>(R.id.line_bottom)
            val mIvJoinState = holder.getView<TextView>(R.id.tv_job_reward)
            val mIvReceive = holder.getView<TextView>(R.id.tv_job_get)
            val mIvAvatar = holder.getView<ImageView>(R.id.iv_job)
            val mIvJoin = holder.getView<ImageView>(R.id.iv_join)
            holder.setText(R.id.tv_job_title, item.task_name)
            holder.setText(R.id.tv_job_rule, item.task_subtitle)
            // Sign-in: status 0 means not yet signed in. Profile and answer tasks: 0 means not
            // started, 1 means a reward is ready, and anything else means done; only the done
            // state greys the button.
            when {
                item.task_type == Constants.signInTaskEvent -> {
                    setGetReword(mIvReceive, item.base_task_status == 0)
                    mIvReceive.text = if (item.base_task_status == 0) "去签到" else "已签到"
                }
                item.task_type == Constants.personalInfoTaskEvent -> {
                    setGetReword(mIvReceive, !(item.base_task_status == 2))
                    mIvReceive.text = when (item.base_task_status) {
                        0 ->
                            "去完善"
                        1 ->
                            "领取奖励"
                        else ->
                            "已完成"
                    }
                }
                item.task_type == Constants.specialAnswerTaskEvent -> {
                    setGetReword(mIvReceive, !(item.base_task_status == 2))
                    mIvReceive.text = when (item.base_task_status) {
                        0 ->
                            "去答题"
                        1 ->
                            "领取奖励"
                        else ->
                            "已完成"
                    }
                }
                else -> {
                    // Non-base tasks always show an enabled detail button. When the star threshold
                    // isn't met, the badge shows the lock image for thresholds 2 to 5.
                    setGetReword(mIvReceive, true)
                    mIvReceive.text = "进入详情"
                    if (!item.satisfy_apply_threshold) {
                        mIvJoin.visibility = View.VISIBLE
                        when (item.apply_threshold) {
                            /*星级门槛(2:二星,3:三星,4:四星，5：五星)*/
                            2 -> {
                                mIvJoin.setImageResource(R.mipmap.ic_two_star_unlock)
                            }
                            3 -> {
                                mIvJoin.setImageResource(R.mipmap.ic_three_star_unlock)
                            }
                            4 -> {
                                mIvJoin.setImageResource(R.mipmap.ic_four_star_unlock)
                            }
                            5 -> {
                                mIvJoin.setImageResource(R.mipmap.ic_five_star_unlock)
                            }
                        }
                    } else if (item.is_apply) {
                        mIvJoin.visibility = View.VISIBLE
                    } else {
                        mIvJoin.visibility = View.GONE
                    }
                }
            }
            /**
             * 奖励说明
             */
            if (isBaseTask(item.task_type)) {
                // Base tasks show their experience reward and never the badge; for example, a
                // reward of 10 reads "+10" followed by the experience label.
                mIvJoinState.text = "+" + item.base_task_reward + " 经验值"
                mIvJoin.visibility = View.GONE
            } else {
                mIvJoinState.text = "奖励见详情"
                // Applied tasks switch the badge to ic_join_sa, tasks below the threshold keep the
                // lock image chosen above, and the rest hide it.
                if (item.is_apply) {
                    mIvJoin.visibility = View.VISIBLE
                    mIvJoin.setImageResource(R.mipmap.ic_join_sa)
                } else if (!item.satisfy_apply_threshold) {
                    mIvJoin.visibility = View.VISIBLE
                } else {
                    mIvJoin.visibility = View.GONE
                }
            }




            // Conditions are checked in order and the first match runs. A sign-in or reward claim
            // that fails shows a toast and reloads page 1 so the row reflects the server; success
            // opens the reward dialog.
            mIvReceive.setOnClickListener {
                when {
                    /*签到成功的不在进入这里*/
                    item.task_type == Constants.signInTaskEvent && item.base_task_status == 0 -> {
                        SaRetrofitHelper.signTask(this@SampleMainActivity) { s: Boolean, t: TaskRewardEntity? ->
                            if (s && t != null) {
                                // The sign-in response gets its task name set before the dialog
                                // shows it.
                                t.setTask_name("签到")
                                showRewordDialog(t, holder.layoutPosition)
                            } else {
                                ToastUtils.showShort("签到失败")
                                mPageIndex = 1
                                loadTasks()
                            }
                        }
                    }
                    // Status 1 on any base task means a reward is waiting, claimed by task type.
                    isBaseTask(item.task_type) && item.base_task_status == 1 -> {
                        SaRetrofitHelper.receiveReward(this@SampleMainActivity, item.task_type) { s: Boolean, t: TaskRewardEntity? ->
                            if (s && t != null) {
                                showRewordDialog(t, holder.layoutPosition)
                            } else {
                                ToastUtils.showShort("领取失败")
                                mPageIndex = 1
                                loadTasks()
                            }
                        }
                    }
                    item.task_type == Constants.personalInfoTaskEvent && item.base_task_status == 0 -> {
                        SampleRouterProxy.goEditUserInfoPage()
                    }
                    item.task_type == Constants.specialAnswerTaskEvent && item.base_task_status == 0 -> {
                        UgcRouterProxy.goWebView("samplemain", Constants.answerQuestionsUrl)
                    }
                    // Online purchase, offline purchase and company-check tasks all open the
                    // factory inspection page with the task id.
                    item.task_type == Constants.buyOnlineEvent || item.task_type == Constants.buyOfflineEvent -> {
                        SampleRouterProxy.goFactoryInspectPage(item.id)
                    }
                    item.task_type == Constants.checkCompanyEvent -> {
                        SampleRouterProxy.goFactoryInspectPage(item.id)
                    }
                    item.task_type == Constants.otherTaskEvent -> {

                    }
                }
            }

            // Loads the task image, centre-cropped, into the row's image view.
            ImageLoader.builder().into(mIvAvatar).setUrl(item.head_img).setContext(this@SampleMainActivity).centerCrop().build().load()
            // Hides the divider on the last task row.
            lineBottom.visibility = if (holder.layoutPosition == headerLayoutCount + data.size - 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * Fills the header from the officer profile. ivRank starts as the launcher logo and is
     * replaced only for grades 1 to 5; other grades keep the logo and leave the title image as it
     * was.
     */
    private fun setHeadView(s: SamplingOfficerEntity) {

        mHeadBinding?.ivRank?.setImageResource(R.mipmap.ic_launcher_logo)
        mHeadBinding?.tvRankRule?.setOnClickListener {
            UgcRouterProxy.goWebViewByTag(Constants.upgradeStepUrl)
        }
        when {
            s.user_grade == 1 -> {
                mHeadBinding?.ivRankTitle?.setImageResource(R.mipmap.ic_one_star_checker_txt)
                mHeadBinding?.ivRank?.setImageResource(R.mipmap.ic_one_star_sa)
            }
            s.user_grade == 2 -> {
                mHeadBinding?.ivRankTitle?.setImageResource(R.mipmap.ic_two_star_checker_txt)
                mHeadBinding?.ivRank?.setImageResource(R.mipmap.ic_two_star_sa)
            }
            s.user_grade == 3 -> {
                mHeadBinding?.ivRankTitle?.setImageResource(R.mipmap.ic_three_star_checker_txt)
                mHeadBinding?.ivRank?.setImageResource(R.mipmap.ic_three_star_sa)
            }
            s.user_grade == 4 -> {
                mHeadBinding?.ivRankTitle?.setImageResource(R.mipmap.ic_four_star_checker_txt)
                mHeadBinding?.ivRank?.setImageResource(R.mipmap.ic_four_star_sa)
            }
            s.user_grade == 5 -> {
                mHeadBinding?.ivRankTitle?.setImageResource(R.mipmap.ic_five_star_checker_txt)
                mHeadBinding?.ivRank?.setImageResource(R.mipmap.ic_five_star_sa)
            }
        }
        // The avatar is circle-cropped with a default placeholder; ivAvatar is asserted non-null,
        // so the header must already exist from getHeadView.
        ImageLoader.builder().into(mHeadBinding?.ivAvatar!!).setUrl(s.head_img)
                .placeholder(R.mipmap.ic_default_avatar).circleCrop(true)
                .setContext(this@SampleMainActivity).centerCrop().build().load()
        // Grade 5 is the top grade: the counter becomes a max-level message and the rank number is
        // hidden. Lower grades show current over max, for example "40/100".
        if (s.user_grade == 5) {
            mHeadBinding?.tvExperience?.text = "您已达到满级啦～"
            mHeadBinding?.tvRankNum?.visibility = View.GONE
        } else {
            mHeadBinding?.tvExperience?.text = "${s.current}/${s.max}"
            mHeadBinding?.tvRankNum?.visibility = View.VISIBLE
        }
        // The progress bar uses max as its ceiling; current 40 of max 100 fills it to 40 percent.
        mHeadBinding?.progressbarRate?.max = s.max
        mHeadBinding?.progressbarRate?.progress = s.current
        mHeadBinding?.tvName?.text = s.nick_name
        mHeadBinding?.tvIntegral?.text = "积分：${s.integral}"
        // The rights and points-mall entries are rebound on every header refresh, each new
        // listener replacing the last.
        mHeadBinding?.linMyRights?.setOnClickListener {
            SampleRouterProxy.goMyRightPage()
        }
        mHeadBinding?.linIntegralMall?.setOnClickListener {
            UgcRouterProxy.goWebView("sampledetail", Constants.integralExchangeUrl)
        }

    }

    /**
     * Sign-in, profile and special-answer tasks are the base tasks. Their state comes from
     * base_task_status and their reward is shown as experience; every other type goes through its
     * detail page.
     */
    private fun isBaseTask(taskType: String?): Boolean = taskType == Constants.signInTaskEvent || taskType == Constants.personalInfoTaskEvent || taskType == Constants.specialAnswerTaskEvent

    /**
     * Enabled buttons get the blue-text bordered background and disabled ones the grey pair;
     * callers set the text separately.
     */
    private fun setGetReword(view: TextView, enable: Boolean) {
        if (enable) {
            view.background = resources.getDrawable(R.drawable.bg_14dp_border_15c690)
            view.setTextColor(resources.getColor(R.color.text_24B5EC))
        } else {
            view.background = resources.getDrawable(R.drawable.bg_14dp_border_ffdddddd)
            view.setTextColor(resources.getColor(R.color.color_ffdddddd))
        }
    }

    /**
     * 领取奖励弹框
     */
    private fun showRewordDialog(entity: TaskRewardEntity, pos: Int) {
        // On confirm, the dialog closes and both the header and page 1 of the tasks reload, so a
        // claimed reward shows up in the experience counter and in the row's state.
        DialogHelper.receiveSuccessDialog(this, entity, object : DialogHelper.OnConfirmClickListener {
            override fun onConfirmClick(superDialog: BaseDialog) {
                superDialog.dismiss()
                loadSamplingOfficer()
                mPageIndex = 1
                loadTasks()
            }
        })
    }
}
