/*
 * Applies a successful like to one reply row; on failure nothing changes. On success it marks
 * roseBean liked, selects tv_zan and raises like_num by one. For example, 9 becomes 10, and the
 * string "10" is formatted into the label.
 */
package com.galtetra.ugccontroller.dynamic;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;

class DynamicNewActivity$ReplyProvider$1$1 implements Callback<String> {

	final DynamicNewActivity$ReplyProvider$1 outer;

	DynamicNewActivity$ReplyProvider$1$1(DynamicNewActivity$ReplyProvider$1 listener) {
		this.outer = listener;
	}

	@Override
	public void callBack(boolean success, String object) {
		if (!success) {
			return;
		}
		this.outer.roseBean.current_user_like = true;
		this.outer.baseViewHolder.getView(R.id.tv_zan).setSelected(true);
		this.outer.roseBean.like_num += 1;
		this.outer.baseViewHolder.setText(R.id.tv_zan, TextFormatter.formatLikeCount(outer.roseBean.like_num + ""));
	}
}
