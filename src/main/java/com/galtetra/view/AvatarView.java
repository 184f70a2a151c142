/*
 * Shows a circular-cropped avatar with a small tag badge image over it, inside a FrameLayout. The
 * constructor reads sizes and initial URLs from XML attributes, inflates the layout, binds both
 * ImageViews and sizes them. Every setAvatarTag overload ends in setAvatarUrl followed by
 * setTagUrl. A tag string can be a web address loaded through ImageLoader, or a drawable resource
 * id written as a decimal string. Any other tag value hides the badge.
 */
package com.galtetra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.utils.PasswordUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;

public class AvatarView extends FrameLayout {

    private float avatarWidth;
    private float avatarHeight;
    @BindView(R2.id.iv)
    ImageView ivAvatar;
    @BindView(R2.id.iv_tag)
    ImageView ivTag;
    private float tagWidth;
    private float tagHeight;
    private String avatarUrl;
    private String tagUrl;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When an attribute is absent, the avatar defaults to 20dp by 20dp and the tag to 10dp by
        // 10dp, converted to pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);
        avatarHeight = typedArray.getDimension(R.styleable.AvatarView_avatarHeight, DensityUtils.dp2px(20));
        avatarWidth = typedArray.getDimension(R.styleable.AvatarView_avatarWidth, DensityUtils.dp2px(20));
        tagWidth = typedArray.getDimension(R.styleable.AvatarView_tagWidth, DensityUtils.dp2px(10));
        tagHeight = typedArray.getDimension(R.styleable.AvatarView_tagHeight, DensityUtils.dp2px(10));
        avatarUrl = typedArray.getString(R.styleable.AvatarView_avatarUrl);
        tagUrl = typedArray.getString(R.styleable.AvatarView_tagUrl);
        // The TypedArray is recycled before initView, which is safe because every value needed has
        // already been copied into fields.
        typedArray.recycle();
        // initView must run after the fields are read, because it sizes the views from them.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ic_avatar_with_v, this, true);
        // Binding must follow the inflate so that ivAvatar and ivTag refer to the inflated
        // children. The setSize calls below would otherwise see null fields.
        ButterKnife.bind(this);
        // Casting truncates the float pixel sizes, so 52.7px becomes 52.
        ViewUtils.setSize(ivAvatar, (int) avatarWidth, (int) avatarHeight);
        ViewUtils.setSize(ivTag, (int) tagWidth, (int) tagHeight);
        // XML-supplied URLs are applied only when avatarUrl was given. Without it, the tag keeps
        // the visibility set in the layout.
        if (avatarUrl != null) {
            setAvatarTag(avatarUrl, tagUrl);
        }
    }

    public void setAvatarTag(String avatarUrl, boolean isHostGuan, boolean isV) {
        setAvatarTag(avatarUrl, 0, isHostGuan, isV);
    }

    public void setAvatarTag(String avatarUrl, int borderWidth, boolean isHostGuan, boolean isV) {
        // isV wins over isHostGuan: with both true the tag is ic_icon_v, and with both false it is
        // "", which hides the badge. Resource ids are turned into decimal strings so that
        // setTagUrl can parse them back.
        setAvatarTag(avatarUrl, isV ? String.valueOf(R.mipmap.ic_icon_v) : isHostGuan ? String.valueOf(R.mipmap.ic_guan) : "", borderWidth);
    }

    public void setAvatarTag(String avatarUrl, String tagUrl, int borderWidth) {
        setAvatarUrl(avatarUrl, borderWidth);
        setTagUrl(tagUrl);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        setAvatarUrl(avatarUrl, 0);
    }

    /**
     * The field is always updated, but a null URL starts no load, so ivAvatar keeps whatever image
     * it already had.
     */
    public void setAvatarUrl(String avatarUrl, int borderWidth) {
        this.avatarUrl = avatarUrl;
        if (avatarUrl != null) {
            final ImageLoader.ImageRequestBuilder circleCrop = ImageLoader
                    .builder()
                    .into(ivAvatar)
                    .setUrl(avatarUrl)
                    .circleCrop(true);
            // A white ring is added only for a positive width. The overloads without a width pass
            // 0, which gives a plain circle crop.
            if (borderWidth > 0) {
                circleCrop
                        .transform(new GlideCircleBorderTransform(borderWidth, Color.WHITE));
            }
            circleCrop
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
        }
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
        // Strings that PasswordUtils.isUrl accepts are loaded as remote images, and the badge is
        // made visible before the load starts.
        if (!TextUtils.isEmpty(tagUrl) && PasswordUtils.isUrl(tagUrl)) {
            ivTag.setVisibility(View.VISIBLE);
            ImageLoader
                    .builder()
                    .into(ivTag)
                    .setUrl(tagUrl)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
        } else if (!TextUtils.isEmpty(tagUrl)) {
            // 非网络地址时按资源 id 解析
            try {
                // A string such as String.valueOf(R.mipmap.ic_guan) parses back to the same id.
                // Text like "abc" throws, and the catch below hides the badge instead.
                int resId = Integer.parseInt(tagUrl);
                ivTag.setImageResource(resId);
                ivTag.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                ivTag.setVisibility(View.GONE);
            }
        } else {
            // A null or empty tag hides the badge.
            ivTag.setVisibility(View.GONE);
        }
    }

    public void setAvatarTag(String avatarUrl, String tagUrl) {
        setAvatarTag(avatarUrl, tagUrl, 0);
    }
}
