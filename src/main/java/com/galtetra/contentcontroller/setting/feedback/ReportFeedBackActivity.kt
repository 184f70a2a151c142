/*
 * Shows one handled report. launch puts a JSON string in the intent under "feedbackStr". onCreate
 * then parses that string into a ContentBean, labels the reported source by its type, and fills
 * the target, result and reason views. Callers pass the raw string, and this activity does the
 * parsing.
 */
package com.galtetra.contentcontroller.setting.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.galtetra.app.R
import com.galtetra.app.databinding.ReportBaseBinding
import com.galtetra.daddylabbaselibrary.base.BaseActivity
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper
import com.galtetra.ugcentity.MessageEntity

/**
 * 投诉详情（举报详情）
 *
 */
class ReportFeedBackActivity : BaseActivity<ReportBaseBinding>() {
    private val title = "举报反馈"

    override fun getLayoutResId(): Int {
        return R.layout.activity_report_feedback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showReportInfo()
    }

    private fun showReportInfo() {
        // This key must match the one launch writes.
        val feedbackStr = intent.getStringExtra("feedbackStr")
        val messageEntity = JSON.parseObject(
            feedbackStr,
            MessageEntity.DataBean.ListBean.ContentBean::class.java
        )

        var sourceContent = messageEntity.source_content;
        val sourceType = messageEntity.source_type

        // Only these four types get a label, and any other type leaves the raw content unchanged.
        // When sourceType is null, apply is skipped and the raw content is also kept. For example,
        // CMS_ARTICLE with content "Intro" becomes 文章《Intro》.
        sourceType?.apply {
            when (sourceType) {
                "CMS_FEED" -> {
                    sourceContent = "动态“${sourceContent}”"
                }
                "CMS_USER" -> {
                    sourceContent = "用户“${sourceContent}”"
                }
                "CMS_ARTICLE" -> {
                    sourceContent = "文章《${sourceContent}》"
                }
                "CMS_COMMENT" -> {
                    sourceContent = "评论“${sourceContent}”"
                }
            }
        }


            TextSpanHelper.setLinkText(
                DB.tvTarget,
                sourceContent,
                ArrayList(),
                false,
                ArrayList()
            )
            DB.tvTarget.setText(sourceContent)
            DB.tvFeedBack.text = messageEntity.deal_result
            DB.tvReason.text = messageEntity.report_type_string

    }

    override fun isDataBinding(): Boolean {
        return true
    }

    companion object {
        /**
         * The string must be JSON that parses into ContentBean's fields, because showReportInfo
         * reads source_content, source_type, deal_result and report_type_string from it.
         */
        fun launch(con: Context, feedbackStr: String) {
            val intent = Intent(con, ReportFeedBackActivity::class.java)
                .putExtra("feedbackStr", feedbackStr)
            con.startActivity(intent)
        }
    }

}
