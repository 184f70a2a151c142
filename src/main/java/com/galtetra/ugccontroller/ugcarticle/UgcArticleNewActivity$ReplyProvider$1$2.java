package com.galtetra.ugccontroller.ugcarticle;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;

/**
 * Callback after an unlike request. On success it clears the like view's selection and shows the count
 * lowered by one, so 10 becomes 9.
 */
class UgcArticleNewActivity$ReplyProvider$1$2 implements Callback<String> {
    final UgcArticleNewActivity$ReplyProvider$1 this$2; // synthetic field

    UgcArticleNewActivity$ReplyProvider$1$2(UgcArticleNewActivity$ReplyProvider$1 listener) {
        this$2 = listener;
    }

    @Override
    public void callBack(boolean isSuccess, String result) {
        if (!isSuccess) {
            return;
        }
        this$2.baseViewHolder.getView(R.id.tv_zan).setSelected(false);
        this$2.val$roseBean.like_num = this$2.val$roseBean.like_num - 1;
        this$2.baseViewHolder.setText(R.id.tv_zan, TextFormatter.formatLikeCount("" + this$2.val$roseBean.like_num));
    }
}
