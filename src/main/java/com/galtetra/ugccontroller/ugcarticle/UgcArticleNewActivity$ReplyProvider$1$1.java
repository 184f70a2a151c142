package com.galtetra.ugccontroller.ugcarticle;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;

/**
 * Callback after a like request. On success it selects the like view and shows the count raised by one, so 9
 * becomes 10.
 */
class UgcArticleNewActivity$ReplyProvider$1$1 implements Callback<String> {
    final UgcArticleNewActivity$ReplyProvider$1 this$2; // synthetic field

    UgcArticleNewActivity$ReplyProvider$1$1(UgcArticleNewActivity$ReplyProvider$1 listener) {
        this$2 = listener;
    }

    @Override
    public void callBack(boolean isSuccess, String result) {
        if (!isSuccess) {
            return;
        }
        this$2.baseViewHolder.getView(R.id.tv_zan).setSelected(true);
        this$2.val$roseBean.like_num = 1 + this$2.val$roseBean.like_num;
        this$2.baseViewHolder.setText(R.id.tv_zan, TextFormatter.formatLikeCount("" + this$2.val$roseBean.like_num));
    }
}
