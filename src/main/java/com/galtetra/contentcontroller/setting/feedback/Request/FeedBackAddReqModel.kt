/*
 * Holds the feedback content, user contact and image URL string as one mutable request object.
 */
package com.galtetra.contentcontroller.setting.feedback.Request

class FeedBackAddReqModel(

    /**
     * 反馈内容
     */
    var content: String,

    /**
     *  用户联系方式
     */
    var contact: String,

    var img_urls: String
)
