package com.galtetra.ugccontroller.ugcarticle;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.ugcentity.ArticleV2Entity;

class UgcArticleNewActivity$13$2 implements Callback<String> {
    final UgcArticleNewActivity$13 clickListener;

    UgcArticleNewActivity$13$2(UgcArticleNewActivity$13 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Like result: on success sets the liked icon, raises the count and sets the flag. For example, like_num
     * 11 becomes 12, shown as formatLikeCount("12").
     */
    @Override
    public void callBack(boolean succeed, String data) {
        if (!succeed) {
            return;
        }
        this.clickListener.activity.tvLikeBottom.setDrawableTop(R.mipmap.ic_home_liked);
        ArticleV2Entity articleV2Entity = this.clickListener.articleV2Entity;
        articleV2Entity.like_num++;
        this.clickListener.articleV2Entity.current_user_like = true;
        this.clickListener.activity.tvLikeBottom.setText(TextFormatter.formatLikeCount("" + this.clickListener.articleV2Entity.like_num));
    }
}
