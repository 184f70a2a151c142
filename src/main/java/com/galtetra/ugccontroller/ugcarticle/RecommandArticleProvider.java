/*
 * Shows a recommended article in a list row and opens the article or its author when tapped.
 * convert fills the title, subtitle, first cover image, author name and avatar badge from an
 * ArticleV2Entity.RecommendrAticle. onChildClick handles only the two view ids registered in the
 * constructor.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugcentity.ArticleV2Entity;
import com.galtetra.view.AvatarView;

public class RecommandArticleProvider extends BaseNodeProvider {


    public RecommandArticleProvider() {
        // Only these two ids are delivered to onChildClick; taps on other views in the row are not
        // routed here.
        addChildClickViewIds(R.id.root, R.id.ll_author);
    }

    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        // The cast assumes every node routed to this provider is a RecommendrAticle; any other
        // node type throws ClassCastException.
        ArticleV2Entity.RecommendrAticle aticle = (ArticleV2Entity.RecommendrAticle) item;
        helper.setText(R.id.tv_title, aticle.title);
        helper.setText(R.id.tv_profile, aticle.sub_title);
        ((ImageView) helper.getView(R.id.iv_img)).setImageDrawable(null);
        if(!TextUtils.isEmpty(aticle.list_img_url)) {
            // list_img_url holds comma-separated URLs and only the first is shown; for
            // "a.jpg,b.jpg" just a.jpg is loaded.
            String[] imgs = aticle.list_img_url.split(",");
            if(imgs.length > 0) {
                ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_img))
                        .setUrl(imgs[0])
                        .roundedCorners(DensityUtils.dp(7))
                        .setContext(getContext())
                        .build()
                        .loadBitmap();
            }
        }
        helper.setText(R.id.tv_author, aticle.user_info.name);
        ((AvatarView) helper.getView(R.id.iv_avatar)).setAvatarTag(aticle.user_info.avator,
                aticle.user_info.is_official ? String.valueOf(R.mipmap.ic_guan) : null);

        // The operate row in this shared layout is always hidden for recommended articles.
        helper.getView(R.id.rl_operate).setVisibility(View.GONE);


    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onChildClick(helper, view, data, position);
        if (view.getId() == R.id.root) {
            // The row's adapter position and the fixed label "推荐" are passed along with the
            // article id.
            UgcArticleNewActivity.launch(position, "推荐", ((ArticleV2Entity.RecommendrAticle)data).id);
        }
        if (view.getId() == R.id.ll_author) {
            UserInfoActivity.laucher(((ArticleV2Entity.RecommendrAticle) data).author_id);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_article2;
    }
}
