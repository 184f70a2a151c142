/*
 * Applies a successful unlike to one reply row; on failure nothing changes. On success it clears
 * roseBean's like flag, deselects tv_zan and lowers like_num by one. For example, 10 becomes 9,
 * and "9" is formatted into the label.
 */
package com.galtetra.ugccontroller.dynamic;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;

class DynamicNewActivity$ReplyProvider$1$2 implements Callback<String> {

	final DynamicNewActivity$ReplyProvider$1 outer;

	DynamicNewActivity$ReplyProvider$1$2(DynamicNewActivity$ReplyProvider$1 listener) {
		this.outer = listener;
	}

	@Override
	public void callBack(boolean success, String object) {
		if (!success) {
			return;
		}
		this.outer.roseBean.current_user_like = false;
		this.outer.baseViewHolder.getView(R.id.tv_zan).setSelected(false);
		this.outer.roseBean.like_num -= 1;
		this.outer.baseViewHolder.setText(R.id.tv_zan, TextFormatter.formatLikeCount(outer.roseBean.like_num + ""));
	}
}
