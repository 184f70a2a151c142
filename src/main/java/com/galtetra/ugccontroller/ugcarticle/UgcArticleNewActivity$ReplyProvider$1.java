/*
 * Toggles a like on a reply row, with the click routed through AntiShakeAspect's aroundClick
 * advice. A missing or empty cached token sends the user to pre-login and leaves the like view
 * unselected. Otherwise the click is tracked, and the like view's current selection chooses the
 * request. An unselected view sends a like and a selected one an unlike. The view's selection and
 * the reply's like_num change only in the success callbacks, so a failed request leaves both as
 * they were.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.ugcentity.DynamicCommentEntity;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class UgcArticleNewActivity$ReplyProvider$1 implements android.view.View.OnClickListener {
    /**
     * Holder of the reply row; the like view is read here and updated later by the success
     * callbacks through this listener.
     */
    final BaseViewHolder baseViewHolder;
    final UgcArticleNewActivity.ReplyProvider this$1; // synthetic field
    /**
     * Reply bean captured for this row; its like_num is changed by the callbacks on success.
     */
    final DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean val$roseBean;

    UgcArticleNewActivity$ReplyProvider$1(UgcArticleNewActivity.ReplyProvider replyProvider, BaseViewHolder holder, DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean roseBean) {
        this$1 = replyProvider;
        baseViewHolder = holder;
        val$roseBean = roseBean;
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the anti-shake aspect's around advice
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            AntiShakeAspect antiShakeAspect = AntiShakeAspect.aspectOf();
            // Order must match the casts in the closure's run: listener, view, join point.
            Object[] state = {this, v, joinPoint};
            antiShakeAspect
            .aroundClick(
            (new UgcArticleNewActivity$ReplyProvider$1$AjcClosure1(state))
            .linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    static final void onClick_aroundBody0(UgcArticleNewActivity$ReplyProvider$1 _this, View v, JoinPoint jp) {
        if ("".equals(CacheManager.getInstance().getPersistent("TOKEN"))) {
            AppRouter.navigatePreLoginDefault();
            // The logged-out path only clears the like view's selection; no request is made and no
            // event is tracked.
            _this.baseViewHolder.getView(R.id.tv_zan).setSelected(false);
        } else {
            HashMap map = new HashMap();
            map.put("cms_page_type", "\u8BE6\u60C5\u9875");
            map.put("cms_content_type", "\u8BC4\u8BBA");
            map.put("cms_content_id", _this.val$roseBean.id);
            map.put("cms_content_name", _this.val$roseBean.content);
            map.put("cms_publish_time", _this.val$roseBean.create_time);
            map.put("cms_author_name", _this.val$roseBean.user_info.name);
            // Position is the reply's index in the provider's adapter at click time.
            map.put("cms_position_number", _this.this$1.getAdapter().getItemPosition(_this.val$roseBean));
            // Records the state being moved to, read before any request: an unselected view (not
            // yet liked) gives true.
            map.put("cms_operation_type", !_this.baseViewHolder.getView(R.id.tv_zan).isSelected());
            EventTracker.trackObjectMap(map, TrackEvents.cmsLikeClick);
            // Unselected sends a like with a callback that, on success, selects the view and
            // raises the count. Selected sends an unlike whose callback clears the selection and
            // lowers the count. For example, 9 likes unselected becomes 10 and selected after a
            // successful like.
            if(!_this.baseViewHolder.getView(R.id.tv_zan).isSelected())
                DynamicRetrofitHelper.zan(_this.this$1.getContext(), _this.val$roseBean.id, "CMS_REPLY", true, new UgcArticleNewActivity$ReplyProvider$1$1(_this));
            else
            if(_this.baseViewHolder.getView(R.id.tv_zan).isSelected())
                DynamicRetrofitHelper.zan(_this.this$1.getContext(), _this.val$roseBean.id, "CMS_REPLY", false, new UgcArticleNewActivity$ReplyProvider$1$2(_this));
        }
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Fills ajc$tjp_0 before any instance can be clicked.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UgcArticleNewActivity.java", UgcArticleNewActivity$ReplyProvider$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity$ReplyProvider$1", "android.view.View", "v", "", "void"), 2090);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable passes through unchanged.
        throw (T) thrown;
    }
}
