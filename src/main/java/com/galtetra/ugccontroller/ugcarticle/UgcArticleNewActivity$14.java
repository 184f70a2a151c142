/*
 * Opens the share flow for the article when clicked, after the click passes through
 * AntiShakeAspect's around advice. The join-point static part is built once at class load. onClick
 * wraps the listener, the view and a new join point in an OnClickClosure, whose run calls
 * onClick_aroundBody0 with the share call.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.dialog.ShareHelper;
import com.galtetra.ugcentity.ArticleV2Entity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$14 implements View.OnClickListener {
    final UgcArticleNewActivity activity;
    final ArticleV2Entity articleV2Entity;

    static {
        initJoinPoint();
    }

    /**
     * This must run before any onClick because makeJP reads onClickJoinPoint.
     */
    private static void initJoinPoint() {
        Factory builder = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$14.class);
        onClickJoinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$14", "android.view.View", "v", "", "void"), 1064);
    }

    UgcArticleNewActivity$14(UgcArticleNewActivity activity, ArticleV2Entity articleV2Entity) {
        this.activity = activity;
        this.articleV2Entity = articleV2Entity;
    }

    static final void onClick_aroundBody0(UgcArticleNewActivity$14 clickListener, View view, JoinPoint joinPoint) {
        // The article id comes from the activity's cms_id, not from the entity. The author fields
        // require user_info and user_info.expert to be non-null, or the click throws
        // NullPointerException. The trailing five-string array holds two fixed strings, the
        // publish time string, the author name and "0", in that order.
        ShareHelper.shareArticle(clickListener.activity.mContext, clickListener.articleV2Entity.title, clickListener.activity.cms_id, clickListener.articleV2Entity.getList_img_url(), clickListener.articleV2Entity.user_info.avator, clickListener.articleV2Entity.user_info.name, clickListener.articleV2Entity.user_info.expert.expert_name, clickListener.articleV2Entity.user_info.expert.is_expert, clickListener.articleV2Entity.user_info.is_official, new String[]{"\u8be6\u60c5\u9875", "\u6587\u7ae0", clickListener.articleV2Entity.time_string, clickListener.articleV2Entity.user_info.name, "0"});
    }

    /**
     * No initializer here: one would run after the static block and overwrite the join point it
     * set.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            AntiShakeAspect aspectInstance = AntiShakeAspect.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            // The share call runs only if the advice proceeds through the closure; the state order
            // must match the closure's casts.
            aspectInstance.aroundClick(new UgcArticleNewActivity$14$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the advice's throwable propagates unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
