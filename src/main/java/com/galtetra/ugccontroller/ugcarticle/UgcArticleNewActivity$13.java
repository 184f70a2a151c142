/*
 * Toggles the user's like on the article through AntiShakeAspect's around advice. A logged-out
 * user is sent to the pre-login route. Otherwise a tracking event is recorded and zanArticle is
 * called with a callback: $13$1 for unlike and $13$2 for like. That callback updates the entity's
 * like_num, its current_user_like flag and the bottom like label. The join-point static part is
 * built once at class load and read by each onClick.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.ugcentity.ArticleV2Entity;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$13 implements View.OnClickListener {
    final UgcArticleNewActivity activity;
    final ArticleV2Entity articleV2Entity;

    static {
        initJoinPoint();
    }

    /**
     * This must run before the first onClick because makeJP reads onClickJoinPoint.
     */
    private static void initJoinPoint() {
        Factory builder = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$13.class);
        onClickJoinPoint = builder.makeSJP("method-execution",
                builder.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$13", "android.view.View", "v", "", "void"), 1020);
    }

    UgcArticleNewActivity$13(UgcArticleNewActivity activity, ArticleV2Entity articleV2Entity) {
        this.activity = activity;
        this.articleV2Entity = articleV2Entity;
    }

    static final void onClick_aroundBody0(UgcArticleNewActivity$13 clickListener, View view, JoinPoint joinPoint) {
        // Only an empty persisted TOKEN takes this branch, and a null token does not match "". In
        // this branch no event is tracked and no request is sent.
        if ("".equals(CacheManager.getInstance().getPersistent("TOKEN"))) {
            AppRouter.navigatePreLoginDefault();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("cms_page_type", "\u8be6\u60c5\u9875");
        map.put("cms_content_type", "\u6587\u7ae0");
        map.put("cms_content_id", clickListener.articleV2Entity.id);
        map.put("cms_content_name", clickListener.articleV2Entity.content);
        map.put("cms_publish_time", clickListener.articleV2Entity.time_string);
        // user_info must be non-null here, or the click body throws before any request is made.
        map.put("cms_author_name", clickListener.articleV2Entity.user_info.name);
        map.put("cms_position_number", 0);
        // This records the action about to happen, so an article not yet liked gives true, meaning
        // a like.
        map.put("cms_operation_type", !clickListener.articleV2Entity.current_user_like);
        // The event is sent before the request, so it is recorded even if the like request later
        // fails.
        EventTracker.trackObjectMap(map, TrackEvents.cmsLikeClick);
        // The flag and like_num change only in the chosen callback on success. For example, a
        // liked article with like_num 12 becomes 11 after unliking, and a failed request leaves
        // both the entity and the label unchanged.
        if (clickListener.articleV2Entity.current_user_like) {
            clickListener.activity.mPresenter.zanArticle(clickListener.activity.mContext, clickListener.activity.cms_id, false, false, new UgcArticleNewActivity$13$1(clickListener));
        } else {
            // The like path passes true with callback $13$2, so like_num 11 becomes 12 on success.
            clickListener.activity.mPresenter.zanArticle(clickListener.activity.mContext, clickListener.activity.cms_id, true, false, new UgcArticleNewActivity$13$2(clickListener));
        }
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
            // The body, with its login check and request, runs only if the advice proceeds through
            // the closure.
            aspectInstance.aroundClick(new UgcArticleNewActivity$13$OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows the advice's throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
