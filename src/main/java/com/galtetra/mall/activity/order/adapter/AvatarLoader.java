/*
 * Loads an avatar string into an ImageView through Glide, always cropped to a circle, after
 * picking the placeholder drawable from the string itself.
 */
package com.galtetra.mall.activity.order.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galtetra.mall.R;

public class AvatarLoader {

    public static void loadAvatar(ImageView imageView, String avatar) {
        RequestOptions options = new RequestOptions();
        if (TextUtils.isEmpty(avatar)) {
            options.placeholder(R.mipmap.ic_default_avatar);
        } else if(avatar.equals("last")) {
            options.placeholder(R.mipmap.ic_more_head);
        } else {
            options.placeholder(R.mipmap.ic_default_avatar);
        }

        options.circleCrop();
        Glide.with(imageView).setDefaultRequestOptions(options).load(avatar).into(imageView);
    }

}
