/*
 * Renders user rows for a list that supports load-more. Each row picks one of two name layouts
 * depending on whether the user is an expert. The avatar gets a badge tag, and the follow button
 * is styled from the getIsStar value. Taps on the follow button and the avatar go to the base
 * adapter's child click listener, where the caller handles following and profile navigation.
 */
package com.galtetra.ugcview.ugcadapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.view.AvatarView;

import java.util.List;

public class MySubscriberAdapter extends BaseQuickAdapter<CommonUserEntity, BaseViewHolder> implements LoadMoreModule {

    public MySubscriberAdapter(int layoutResId, List<CommonUserEntity> data) {
        super(layoutResId, data);
        // Both the follow button and the avatar report taps through the adapter's child click
        // listener.
        addChildClickViewIds(R.id.tv_subscriber,R.id.iv_avatar);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonUserEntity item) {
        // Expert users get the two-part layout (name plus expert title) and the single-line name
        // is hidden. getUserInfo() and getExpert() must not be null, or this line throws.
        if(item.getUserInfo().getExpert().isIs_expert()){
            helper.getView(R.id.tv_name_single).setVisibility(View.GONE);
            helper.getView(R.id.ll_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name_2, item.getUserInfo().getName());
            helper.setText(R.id.tv_professor, item.getUserInfo().getExpert().getExpert_name());
        }else {
            helper.getView(R.id.tv_name_single).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_name).setVisibility(View.GONE);
            helper.setText(R.id.tv_name_single, item.getUserInfo().getName());
        }
        AvatarView avatarView = helper.getView(R.id.iv_avatar);
        String avatar = item.getUserInfo().getAvator();
        // A null tag means no badge is shown. Experts always get the V icon, and only non-experts
        // who are official get the official icon, so an expert who is also official shows the V
        // icon.
        String tag = null;
        if (item.getUserInfo().getExpert().isIs_expert()) {
            // The badge is passed as the resource id turned into a String, so
            // AvatarView.setAvatarTag has to read it back as a resource id.
            tag = String.valueOf(R.mipmap.ic_icon_v);
        }else {
            if(item.getUserInfo().isIs_official()){
                tag = String.valueOf(R.mipmap.ic_guan);
            }
        }
        avatarView.setAvatarTag(avatar, tag);
        TextView subscriber = helper.getView(R.id.tv_subscriber);
        // Values 1 and 2 share the grey style and differ only in text, while 0 uses the green
        // style. Any other value leaves the button exactly as the previous binding left it.
        if(item.getIsStar() == 1){
            //已关注
            subscriber.setBackgroundResource(R.drawable.bg_subscriber_nor);
            subscriber.setTextColor(getContext().getResources().getColor(R.color.text_A0A0A0));
            subscriber.setText("已关注");
        }else if (item.getIsStar() == 2){
            //互相关注
            subscriber.setBackgroundResource(R.drawable.bg_subscriber_nor);
            subscriber.setTextColor(getContext().getResources().getColor(R.color.text_A0A0A0));
            subscriber.setText("互相关注");
        }else if(item.getIsStar() == 0){
            //未关注
            subscriber.setBackgroundResource(R.drawable.bg_subscriber);
            subscriber.setTextColor(getContext().getResources().getColor(R.color.text_15C690));
            subscriber.setText("+ 关注");
        }
    }



}
