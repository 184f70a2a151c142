/*
 * Toggles the like on one reply row. onClick hands a closure to AntiShakeAspect.aroundClick.
 * onClick_aroundBody0 requires a stored login token, records a like-click event, then calls the
 * presenter's zan with a callback. The selected state of tv_zan decides the direction: unselected
 * sends a like, selected an unlike. Only the callbacks DynamicNewActivity$ReplyProvider$1$1 and
 * $1$2 change the bean and view, and only after a successful response.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.ugcentity.DynamicCommentEntity;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DynamicNewActivity$ReplyProvider$1 implements View.OnClickListener {

	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	final DynamicNewActivity.ReplyProvider provider;
	final DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean roseBean;
	/**
	 * The row holder bound at construction. Its tv_zan view is read for the current like state and
	 * is updated by the callbacks.
	 */
	final BaseViewHolder baseViewHolder;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("DynamicNewActivity.java", DynamicNewActivity$ReplyProvider$1.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.galtetra.ugccontroller.dynamic.DynamicNewActivity$ReplyProvider$1",
				"android.view.View", "v", "", "void"), 2161);
	}

	DynamicNewActivity$ReplyProvider$1(DynamicNewActivity.ReplyProvider replyProvider, BaseViewHolder baseViewHolder, DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean replysBean) {
		this.provider = replyProvider;
		this.roseBean = replysBean;
		this.baseViewHolder = baseViewHolder;
	}

	static final void onClick_aroundBody0(DynamicNewActivity$ReplyProvider$1 listener, View view, JoinPoint joinPoint) {
		// A stored TOKEN equal to the empty string, which is also the default passed to get,
		// counts as logged out. The user is sent to login and tv_zan is forced unselected.
		if ("".equals(PrefsHelper.getInstance(listener.provider.getContext(), "GalteTra").get("TOKEN", ""))) {
			AppRouter.navigatePreLoginDefault();
			listener.baseViewHolder.getView(R.id.tv_zan).setSelected(false);
		} else {
			HashMap<String, Object> properties = new HashMap<>();
			properties.put("cms_page_type", "详情页");
			properties.put("cms_content_type", "评论");
			properties.put("cms_content_id", listener.roseBean.id);
			properties.put("cms_content_name", listener.roseBean.content);
			properties.put("cms_publish_time", listener.roseBean.create_time);
			properties.put("cms_author_name", listener.roseBean.user_info.name);
			// getItemPosition finds roseBean in the adapter's data as it stands at click time.
			properties.put("cms_position_number", listener.provider.getAdapter().getItemPosition(listener.roseBean));
			// True when this click is a like, since an unselected tv_zan means the reply is not
			// yet liked.
			properties.put("cms_operation_type", !listener.baseViewHolder.getView(R.id.tv_zan).isSelected());
			// The event is tracked before the request, so it is recorded whether or not zan
			// succeeds.
			EventTracker.trackObjectMap(properties, TrackEvents.cmsLikeClick);
			if (!listener.baseViewHolder.getView(R.id.tv_zan).isSelected()) {
				((DynamicNewActivity) listener.provider.getContext()).mPresenter.zan(listener.roseBean.id, "CMS_REPLY", true, false, new DynamicNewActivity$ReplyProvider$1$1(listener));
			} else if (listener.baseViewHolder.getView(R.id.tv_zan).isSelected()) {
				((DynamicNewActivity) listener.provider.getContext()).mPresenter.zan(listener.roseBean.id, "CMS_REPLY", false, false, new DynamicNewActivity$ReplyProvider$1$2(listener));
			}
		}
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
			AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
			Object[] args = {this, view, joinPoint};
			aspect.aroundClick(new DynamicNewActivity$ReplyProvider$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
