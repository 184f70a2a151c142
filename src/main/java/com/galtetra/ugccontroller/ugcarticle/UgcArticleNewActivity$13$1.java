package com.galtetra.ugccontroller.ugcarticle;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.ugcentity.ArticleV2Entity;

class UgcArticleNewActivity$13$1 implements Callback<String> {
    final UgcArticleNewActivity$13 clickListener;

    UgcArticleNewActivity$13$1(UgcArticleNewActivity$13 clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Unlike result: on success resets the icon, lowers the count and clears the flag. For example, like_num
     * 12 becomes 11 and the label shows formatLikeCount("11").
     */
    @Override
    public void callBack(boolean succeed, String data) {
        if (!succeed) return;
        this.clickListener.activity.tvLikeBottom.setDrawableTop(R.mipmap.ic_home_like);
        ArticleV2Entity articleV2Entity = this.clickListener.articleV2Entity;
        articleV2Entity.like_num--;
        this.clickListener.articleV2Entity.current_user_like = false;
        this.clickListener.activity.tvLikeBottom.setText(TextFormatter.formatLikeCount("" + this.clickListener.articleV2Entity.like_num));
    }
}
