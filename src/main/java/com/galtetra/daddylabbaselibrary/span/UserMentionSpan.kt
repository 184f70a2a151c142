/*
 * Holds a mentioned user's id and name, and builds the colored "@name" text shown for that
 * mention.
 */
package com.galtetra.daddylabbaselibrary.span

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * 用户被提及（@）Span.
 * 1.间隔Span字符串 @name
 * 2.提及用户id
 */
class UserMentionSpan {
    private val userId : String
    private var userName : String

    /**
     * 用户mention Span
     * @param userId 用户id
     * @param name 用户名字
     */
    constructor(userId : String, name : String) {
        this.userId = userId
        this.userName = name
    }

    fun getId() : String {
        return userId
    }
    fun getName() : String {
        return userName
    }

    fun getSpannedName() : Spannable {
        val str = "@${userName}"
        val spanStr = SpannableString(str)
        // The fixed color covers the whole string, including the leading @, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from taking on the color.
        spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#FF15C690")), 0, spanStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStr
    }

}
