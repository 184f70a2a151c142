/*
 * Binds each comment DataBean to a row. The row shows the commenter's nickname, avatar, date and
 * comment text, plus the title, intro and image of the item that was commented on. The avatar is
 * loaded only when its URL is non-empty. Otherwise the view is cleared.
 */
package com.galtetra.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.R;
import com.galtetra.contententity.MCommentEntity;

import java.util.List;

public class MCommentAdapter  extends BaseQuickAdapter<MCommentEntity.DataBean, BaseViewHolder> {
    public MCommentAdapter(int layoutResId, @Nullable List<MCommentEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MCommentEntity.DataBean item) {
        helper.setText(R.id.tv_nickname,item.getUser_name());
        // "".equals(null) is false, so a null avatar gets past the first test and is then excluded
        // by the null check. Only a non-null, non-empty URL is loaded.
        if (!"".equals(item.getAvator()) && item.getAvator()!= null) {
            Glide.with(getContext()).load(item.getAvator()).into((ImageView)helper.getView(R.id.iv_head_pic));
        } else {
            // Clearing the view cancels any pending load and drops the image from a recycled row.
            // Without it, a comment with no avatar would show the previous comment's picture.
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_head_pic));
        }
        helper.setText(R.id.tv_data,item.getCreated_at());
        helper.setText(R.id.tv_comment_desc,item.getContent());
        helper.setText(R.id.tv_content,item.getTitle());
        // The intro and the image on the next line are found by literal resource ids, which must
        // exist in the item layout.
        helper.setText(2131297590,item.getIntro());
        Glide.with(getContext()).load(item.getImgurl()).into((ImageView)helper.getView(2131296664));
    }
}
