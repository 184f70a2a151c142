/*
 * Loads one inspection task by the id in the intent, binds it to the data-bound layout, and sets
 * the main button's label and icon from the task's status and the user's sign-up state. Taps on
 * that button branch on its current label text: sign up, claim the completion reward, or open a
 * share sheet. A share event from the bus only sets a flag, and the share reward is requested in
 * onResume. Every successful sign-up or reward reloads the task through refreshData, so setData
 * runs again. The companion object gives the layout binding its labels and styled reward texts,
 * and the activity uses it to choose the button label.
 */
package com.galtetra.sampleinspect.activity

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtetra.daddylabbaselibrary.analytics.EventTracker
import com.galtetra.daddylabbaselibrary.base.BaseActivity
import com.galtetra.daddylabbaselibrary.base.Constants
import com.galtetra.daddylabbaselibrary.base.ViewClickListener
import com.galtetra.daddylabbaselibrary.base.TrackEvents
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog
import com.galtetra.daddylabbaselibrary.entity.ShareEntity
import com.galtetra.daddylabbaselibrary.entity.ShareEventEntity
import com.galtetra.daddylabbaselibrary.event.RxBusBaseEvent
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy
import com.galtetra.daddylabbaselibrary.utils.AppUtils
import com.galtetra.daddylabbaselibrary.utils.DensityUtils
import com.galtetra.daddylabbaselibrary.utils.ShareUtils
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils
import com.galtetra.daddylabbaselibrary.utils.ToastUtils
import com.galtetra.daddylabbaselibrary.utils.ViewUtils
import com.galtetra.daddylabbaselibrary.view.DLabWebView
import com.galtetra.daddylabbaselibrary.view.MyScrollView
import com.galtetra.sampleinspect.R
import com.galtetra.sampleinspect.widget.FactoryInspectNameListAdapter
import com.galtetra.sampleinspect.binding.FactoryInspectBinding
import com.galtetra.sampleinspect.utils.DialogHelper
import com.galtetra.sampleinspect.entity.NameListEntity
import com.galtetra.sampleinspect.entity.TaskInfoEntity
import com.galtetra.sampleinspect.entity.TaskRewardEntity
import com.galtetra.sampleinspect.httphelper.SaRetrofitHelper
import io.reactivex.android.schedulers.AndroidSchedulers

class FactoryInspectActivity : BaseActivity<FactoryInspectBinding>(), ViewClickListener {


    /**
     * Current title-bar state; the scroll listener flips it only when crossing the threshold, so
     * setStatusBarDarkMode runs once per crossing rather than on every scroll event.
     */
    var dark = false
    /**
     * Latest loaded task, read later by the scroll listener, the click handler and showTipPop; it
     * stays null until the first successful fetch.
     */
    var taskInfo: TaskInfoEntity? = null
    /**
     * Task id from the "taskId" extra (0 when absent), sent with every request on this screen.
     */
    var id = 0
    var adapter: FactoryInspectNameListAdapter? = null
    /**
     * The same list instance is handed to the adapter, so setData changes it in place and then
     * notifies the adapter.
     */
    var nameList = mutableListOf<NameListEntity>()
    override fun isDataBinding(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.sampleinspect_activity_factory_inspect
    }

    /**
     * Runs on each return to the page; hasShare is only true after a share event arrived from the
     * bus.
     */
    override fun onResume() {
        super.onResume()
        if (hasShare) {
            receiveReward(SaRetrofitHelper.RewardType.SHARE_REWARD)
        }
    }

    /**
     * Keeps the tip popup to one showing per activity instance, even though setData runs again
     * after every refresh.
     */
    var hasShow = false
    var hasShare = false
    override fun initStatusBar() {
        StatusBarUtils2.translucent(this)
        StatusBarUtils.setStatusBarDarkMode(this, dark, true)
        // The list's top margin is reduced by the status-bar height after the bar is made
        // translucent; the scroll listener later divides by this adjusted margin.
        ViewUtils.setTopMargin(DB.frameList, ViewUtils.getTopMargin(DB.frameList) - StatusBarUtils2.getStatusBarHeight(this))

        // a finished share is rewarded once the page is visible again
        addDisposable(Rx2Bus.getInstance().toObservable(ShareEventEntity::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            hasShare = true
        })
    }

    /**
     * Clears the share flag, then requests the reward. On success it shows the dialog, posts
     * RefreshSaMain(false) and reloads the task. On failure nothing happens.
     */
    private fun receiveReward(type: SaRetrofitHelper.RewardType) {
        if (SaRetrofitHelper.RewardType.SHARE_REWARD == type) {
            // Cleared before the request, so each share event leads to at most one share-reward
            // request.
            hasShare = false
        }
        SaRetrofitHelper.fetchReward(this, id, type) { success: Boolean, entity: TaskRewardEntity ->
            if (success) {
                DialogHelper.receiveSuccessDialog(this@FactoryInspectActivity, entity, null)
                Rx2Bus.getInstance().post(RxBusBaseEvent.RefreshSaMain(false))
                refreshData()
            }
        }
    }


    private fun setData(b: TaskInfoEntity?) {

        // True whenever task_apply_status is not 0, including when the task or its user info is
        // null.
        val needAuth = if (b?.user_task_info?.task_apply_status == 0) false else true
        var paramsName = mapOf<String, String?>(
                "cms_check_taskid" to b?.id?.toString(),
                "cms_check_issignup" to needAuth.toString()
        )
        // Logged on every setData, so each reload after a sign-up or reward logs another show
        // event.
        EventTracker.trackStringMap(paramsName, TrackEvents.cmsCheckTaskShow)


        DB.setPresenter(this)
        this.taskInfo = b
        // Status 6 shows a dialog whose confirm button finishes the activity, while the rest of
        // the binding below still runs.
        if (b?.status == 6) {
            DialogHelper.showSuccessDialog(this, "", "该活动已下线", "我知道了", object : DialogHelper.OnConfirmClickListener {
                override fun onConfirmClick(superDialog: BaseDialog) {
                    finish()
                }
            }, false)
        }
        DB.setTaskInfo(b)
        // Passing Companion gives the layout expressions the same label logic that the checks
        // below use.
        DB.setActivityCallbacks(Companion)
        // Example: status 3 with apply status 1 gets the share label from getBtnStr, but this
        // branch is skipped; the else branch then clears the icon, since the status is not 2.
        if (("分享" == Companion.getBtnStr(b)) && !((b?.status == 2 || b?.status == 3) && b.user_task_info?.task_apply_status != 0)) {
            DB.labelY.setLeftDrawableWithSize(getDrawable(R.mipmap.ic_sa_share), DensityUtils.dpToPx(24f), DensityUtils.dpToPx(24f))
            DB.labelY.compoundDrawablePadding = DensityUtils.dpToPx(4f)
            showTipPop()
        } else {
            // Same condition getBtnStr uses for the unlock label. For example, grade 1 with
            // threshold 3 shows the lock icon next to the threshold text.
            if (b?.status == 2 && b.user_task_info?.grade!! < b.threshold) {
                DB.labelY.setLeftDrawableWithSize(getDrawable(R.mipmap.ic_sa_lock), DensityUtils.dpToPx(21f), DensityUtils.dpToPx(21f))
                DB.labelY.compoundDrawablePadding = DensityUtils.dpToPx(4f)
            } else {
                DB.labelY.setDrawableLeft(null)
                DB.labelY.compoundDrawablePadding = 0
            }
        }

        // The list is replaced only when the new one is non-empty; a null or empty checker_list
        // leaves the previous names on screen.
        if ((b!!.checker_list?.size ?: 0) > 0) {
            nameList.clear()
            nameList.addAll(b.checker_list!!)
            adapter?.notifyDataSetChanged()
        }

        if (!TextUtils.isEmpty(b.task_desc)) {
            DB.webView.setNeedResize(false)
            // Posted to the view queue so the load runs after layout, when webView.width is
            // measured and can be passed to wrapHtml.
            DB.labelY.post {
                DB.webView.loadDataWithBaseURL(null, DLabWebView.wrapHtml(b.task_desc, DB.webView.width), "text/html", "UTF-8", null)
            }
        }
        if (!TextUtils.isEmpty(b.task_info)) {
            DB.secondWebView.setNeedResize(false)
            DB.labelY.post {
                DB.secondWebView.loadDataWithBaseURL(null, DLabWebView.wrapHtml(b.task_info, DB.secondWebView.width), "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * The id must be read before refreshData. setData reaches the adapter through a safe call, so
     * it is also fine when the adapter does not exist yet.
     */
    override fun initData() {
        id = intent.getIntExtra("taskId", 0)
        refreshData()

        // Five rows laid out horizontally: items fill columns of five and scroll sideways, and the
        // page indicators below follow this RecyclerView.
        DB.recyclerView.layoutManager = GridLayoutManager(this, 5, RecyclerView.HORIZONTAL, false)
        adapter = FactoryInspectNameListAdapter(nameList)
        DB.recyclerView.adapter = adapter
        DB.scrollView.setOnScrollListener(object : MyScrollView.OnScrollListener {
            override fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int) {
                // title bar turns opaque and dark once the header is mostly scrolled away
                val process = t * 1.0 / (ViewUtils.getTopMargin(DB.frameList) + DB.titleBar.height)
                // With a top margin of 300 and a title bar 100 high, t = 260 gives 0.65 and
                // switches to dark. At exactly t = 252 (0.63) neither branch fires and the state
                // stays as it is.
                if (process > 0.63 && !dark) {
                    dark = true
                    StatusBarUtils.setStatusBarDarkMode(this@FactoryInspectActivity, dark, true)
                    DB.titleBar.setTextLeftDrawableLeft(R.drawable.ic_back_grey_line)
                    DB.titleBar.setTextTitle(taskInfo?.name)
                } else if (process < 0.63 && dark) {
                    dark = false
                    StatusBarUtils.setStatusBarDarkMode(this@FactoryInspectActivity, dark, true)

                    DB.titleBar.setTextLeftDrawableLeft(R.drawable.ic_back_white_line)
                    DB.titleBar.setTextTitle("")
                }
                // Only 0 or 1, so the background jumps between transparent and opaque white with
                // no fade in between.
                var alpha = if (process > 0.63) 1.0 else 0.0
                DB.titleBar.setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
            }

            override fun onVerticalScroll(value: Int) {

            }

            override fun onTouchStateChanged(state: Boolean) {

            }
        })
        DB.indicators.attachToRecyclerView(DB.recyclerView)
    }


    /**
     * Only a successful fetch rebinds; a failed one leaves the current screen as it is.
     */
    private fun refreshData() {
        SaRetrofitHelper.fetchTaskDetail(this, id) { success: Boolean, entity: TaskInfoEntity ->
            if (success) {
                setData(entity)
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_btn2 -> {
                // Branches on the displayed text, so these literals must match getBtnStr exactly.
                // The locked-threshold label matches none of them, and a tap on it does nothing.
                val btnStr = DB.labelY.getText()
                when (btnStr) {
                    "报名任务" -> {
                        SaRetrofitHelper.signUpTask(this, id) { success: Boolean, message: String ->
                            if (success) {
                                ToastUtils.showLong("报名成功")
                                refreshData()
                                Rx2Bus.getInstance().post(RxBusBaseEvent.RefreshSaMain(false))
                            } else {
                                ToastUtils.showLong(message)
                            }
                        }
                    }
                    "领取完成奖励" -> {
                        // With the button disabled, only status 5 gets an explanatory toast; for
                        // other statuses the tap is ignored.
                        if (!DB.labelY.isEnabled) {
                            if (taskInfo?.status == 5) {
                                ToastUtils.showLong("您未完成任务，无法领取完成奖励，若有疑问请联系我们")
                            }
                        } else {
                            receiveReward(SaRetrofitHelper.RewardType.COMPLATE_REWARD)
                        }
                    }
                    "分享" -> {
                        // Constants.environment 3 selects the first link, and any other value
                        // selects the second.
                        val shareEntity = ShareEntity(if (Constants.environment == 3) "https://cms.shop.example/activity/fans_home" else "http://cms.test.example/activity/fans_home").apply {
                            title = "我已成为晨光优选的\"粉丝抽检官\"，胸怀天下不如与我同行！"
                            profile = "与林先生同行，一起寻找安全、放心好产品，更有机会获得无门槛代金券、大米年卡、周边大礼包……"
                            type = 1//类型
                            circletitle = title//分享到朋友圈标题
                            circleProfile = profile//分享到朋友圈描述
                            imageUri = AppUtils.getResourceUri(mContext, R.mipmap.ic_share_main_img)
                        }
                        ShareUtils.showShare(this, shareEntity, 17, 34, 51, 68, 85)//弹出框
                    }
                }
            }
            // Both views request the same apply reward through receiveReward.
            R.id.tv_btn4, R.id.fl_btn1 -> receiveReward(SaRetrofitHelper.RewardType.APPLY_REWARD)
            R.id.fl_discuss_area -> {
                // Ignored until the first load has set taskInfo.
                taskInfo?.let {
                    UgcRouterProxy.goTopicDetailById(it.topic_id)
                }
            }
        }
    }

    private fun showTipPop() {
        // Returns early when the tip was already shown or the user has already shared.
        if (hasShow || taskInfo?.user_task_info?.is_share()!!) {
            return
        }
        hasShow = true
        val contentView = LayoutInflater.from(this).inflate(R.layout.sampleinspect_pop_sample_inspect_tips, null)
        // Measured with UNSPECIFIED specs to get the content's natural size, which then sets the
        // popup's width and height before it is shown.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val popup = PopupWindow()
        popup.isOutsideTouchable = true
        popup.contentView = contentView
        popup.width = contentView.measuredWidth
        popup.height = contentView.measuredHeight
        // centered above the button
        val xOff = (DB.frameBottom.width - contentView.measuredWidth) / 2
        // showAsDropDown places the popup below the anchor, so shifting it up by its own height
        // plus the anchor's height puts it above. For example, a popup 80 high and a frame 120
        // high give yOff = -200.
        val yOff = -(contentView.measuredHeight + DB.frameBottom.height)
        PopupWindowCompat.showAsDropDown(popup, DB.frameBottom, xOff, yOff, Gravity.START)
    }

    /**
     * Texts that the layout's binding takes from this screen.
     */
    interface InspectTextHelper {
        fun getStrTaskStatus(taskInfo: TaskInfoEntity?): String
        fun getBtnStr(taskInfo: TaskInfoEntity?): String
        fun getRewardText(num: Int, m: Int): CharSequence
        fun getExpText(num: Int): CharSequence
    }

    companion object : InspectTextHelper {
        /**
         * Maps status codes 1 to 6 to labels, with an empty string for null or any other code.
         * Statuses 4 and 5 also depend on whether type is 3.
         */
        override fun getStrTaskStatus(taskInfo: TaskInfoEntity?): String {
            when (taskInfo?.status) {
                1 -> return "未上线"
                2 -> return "报名中"
                3 -> return "报名审核中"
                4 -> return if (taskInfo.type == 3) "验厂中" else "买样中"
                5 -> return if (taskInfo.type == 3) "验厂结果公示中" else "检测结果公示中"
                6 -> return "已下线"
                else -> return ""
            }
        }

        /**
         * The checks run in order, so a status-2 user below the threshold gets the unlock label
         * even when not yet signed up. Every case not matched, including a null task, falls back
         * to the share label.
         */
        override fun getBtnStr(taskInfo: TaskInfoEntity?): String {
            if (taskInfo?.status == 2 && taskInfo.user_task_info?.grade!! < taskInfo.threshold) {
                return "${taskInfo.threshold}星抽检官解锁报名任务"
            }
            if (taskInfo?.status == 2 && taskInfo.user_task_info?.task_apply_status == 0) {
                return "报名任务"
            }
            if (taskInfo?.status == 4 && taskInfo.user_task_info?.task_select_status == 1) {
                return "领取完成奖励"
            }

            if (taskInfo?.status == 5 && (taskInfo.user_task_info?.task_select_status == 1 || taskInfo.user_task_info?.task_select_status == 2)) {
                return "领取完成奖励"
            }
            return "分享"
        }

        /**
         * Example: num = 10 and m = 5 give "+10 经验值   +5 积分". The first spans cover 0..3 ("+10"),
         * the three spaces start at 7, and the second spans cover 9..12, which is the last space
         * and "+5".
         */
        override fun getRewardText(num: Int, m: Int): CharSequence {
            val sb = SpannableStringBuilder("+$num 经验值   +$m 积分")
                sb.setSpan(ForegroundColorSpan(Color.parseColor("#24B5EC")), 0, "+$num".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.setSpan(StyleSpan(Typeface.BOLD), 0, "+$num".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val indexOf = sb.indexOf("   ", 0)
                sb.setSpan(ForegroundColorSpan(Color.parseColor("#24B5EC")), indexOf + 2, indexOf + 2 + "+$m".length + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                sb.setSpan(StyleSpan(Typeface.BOLD), indexOf + 2, indexOf + 2 + "+$m".length + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            return sb
        }

        override fun getExpText(num: Int): CharSequence {
            // highlightBetween colours the text between "+" and the first space. The bold span
            // then covers 0 up to that first space, which is "+10" (0..3) when num is 10.
            var sb = TextFormatUtils.highlightBetween("+$num 经验值", Color.parseColor("#24B5EC"), "+", " ") as SpannableStringBuilder
                sb.setSpan(StyleSpan(Typeface.BOLD), 0, "+$num 经验值".indexOf(' '), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            return sb
        }
    }
}
