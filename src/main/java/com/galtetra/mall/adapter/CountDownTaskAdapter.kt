/*
 * Binds group rows, each showing a countdown to the group's end time, the leader's avatar and how
 * many more people are needed. Each bound row starts a CountDownTimer, which is kept both on its
 * view holder and in timeList. Rebinding a holder cancels and drops its previous timer first.
 * clearTimeList cancels every timer still held, which stops them from ticking after the list is
 * gone. When a countdown ends, or when a join view is tapped, the adapter reports it through the
 * GroupTask given to the secondary constructor.
 */
package com.galtetra.mall.adapter

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtetra.daddylabbaselibrary.utils.ImageRequest
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils
import com.galtetra.daddylabbaselibrary.utils.TimeUtils
import com.galtetra.mall.R
import com.galtetra.mall.entity.BookGroupEntity

class CountDownTaskAdapter() : BaseQuickAdapter<BookGroupEntity.Groups, CountDownTaskAdapter.TaskNewViewHolder>(R.layout.item_book_group, null) {

    /**
     * Every timer started by convert and not yet replaced, so that clearTimeList can cancel all of
     * them at once.
     */
    private val timeList = ArrayList<CountDownTimer>()
    private var layoutResId = 0
    private var groupTask: GroupTask? = null

     interface GroupTask {
        fun finishTask()
        fun addGroup(pos: Int)
    }

    fun clearTimeList() {
        for (time in timeList) {
            time.cancel()
        }
        timeList.clear()
    }

    constructor( layoutResId: Int,groupTask: GroupTask) : this() {
        this.layoutResId=layoutResId
        this.groupTask = groupTask
    }

    override fun convert(holder: TaskNewViewHolder, item: BookGroupEntity.Groups) {
        // A recycled holder may still carry the timer of the row it showed before. Cancelling and
        // removing that timer stops it from writing into this row and keeps timeList from growing
        // on each rebind.
        holder.countDownTimer?.cancel()
        holder.countDownTimer?.let { timeList.remove(it) }
        val remainPeopleNum =holder.getView<TextView>(R.id.remain_people_num)//距离完成人数
        val tvCountDown =holder.getView<TextView>(R.id.tv_count_down)
        val ivAvatar =holder.getView<ImageView>(R.id.iv_avatar)
        val iv_avatar_add =holder.getView<ImageView>(R.id.iv_avatar_add)
        val tv_enter_group =holder.getView<TextView>(R.id.tv_enter_group)

        // Rows whose endTime is 0 or less get no timer, avatar, text or click handlers.
        if (item.endTime > 0L) {
            // endTime is in seconds and is turned into milliseconds. For example, an end 90 s from
            // now gives 90000 ms, and an end already past gives a negative delay.
            val currentTimeDelay = item.endTime * 1000 - System.currentTimeMillis()
            holder.countDownTimer = object : CountDownTimer(currentTimeDelay, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvCountDown.text = TimeUtils.formatClockWithHours(millisUntilFinished.toInt(), true)
                }

                override fun onFinish() {
                    // Runs when this row's countdown reaches zero; a cancelled timer never gets
                    // here.
                    groupTask?.finishTask()
                }
            }.start()

            timeList.add(holder.countDownTimer!!)

            ImageRequest.builder().into(ivAvatar)
                    .setUrl(item.leader?.avatarUrl)
                    .circleCrop(true)
                    .setContext(ivAvatar.context).build().loadBitmap()

            // Shows the starting value at once instead of waiting for the first tick.
            tvCountDown.text = TimeUtils.formatClockWithHours(currentTimeDelay.toInt(), true)
            remainPeopleNum.text = TextFormatUtils.highlightBetween("还差" + item.remainCount + "人成团",
                    Color.parseColor("#FFFF3232"), item.remainCount.toString(), "人")
            // adapterPosition is read when the click happens, so it gives the row's current
            // position rather than its position at bind time.
            iv_avatar_add.setOnClickListener { groupTask?.addGroup(holder.adapterPosition) }
            tv_enter_group.setOnClickListener { groupTask?.addGroup(holder.adapterPosition) }
        }
    }

    class TaskNewViewHolder(item: View) : BaseViewHolder(item) {
        var countDownTimer: CountDownTimer? = null
    }

    /**
     * Rebinding every row restarts each timer from the current clock.
     */
    fun setCurrentTime() {
        notifyDataSetChanged()
    }
}
