/*
 * Shows one shop notice row inside a vlayout DelegateAdapter: a single LinearLayoutHelper item
 * whose holder keeps a MarqueeTextView and an icon. The notice card given to the constructor
 * supplies the text and both colors, and bindNoticeHolder applies them each time the row is bound.
 * onCreateViewHolder and onBindViewHolder only forward to the public create and bind methods.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.MarqueeTextView;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ShopPageNoticeCard;

public class NoticeCardAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    private Context context;
    private int itemCount;
    private com.alibaba.android.vlayout.LayoutHelper layoutHelper;

    private ShopPageNoticeCard noticeCard;

    public NoticeCardAdapter(Context context, ShopPageNoticeCard noticeCard) {
        this.context = context;
        // Always one row; nothing shown here changes this count.
        this.itemCount = 1;
        this.layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        this.noticeCard = noticeCard;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNoticeHolder((NoticeViewHolder) holder, position);
    }

    public NoticeViewHolder createNoticeHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach the view itself.
        return new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_shop_page_item_notice, parent, false));
    }

    public void bindNoticeHolder(NoticeViewHolder holder, int position) {
        // Color.parseColor accepts #RRGGBB or #AARRGGBB strings and a few color names, and throws
        // IllegalArgumentException for anything else, so a bad color string in the card makes the
        // bind fail. The background is painted on the text view's parent, not on the text view.
        holder.noticeText.setTextColor(Color.parseColor(noticeCard.getFontColor()));
        ((View) holder.noticeText.getParent()).setBackgroundColor(Color.parseColor(noticeCard.getBgColor()));
        holder.noticeText.setText(noticeCard.getNoticeContent());
        holder.noticeText.setMarqueeEnable(true);
        // The icon is tinted with the same font color so it matches the text.
        holder.noticeIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(noticeCard.getFontColor())));
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {

        MarqueeTextView noticeText;
        ImageView noticeIcon;

        public NoticeViewHolder(View view) {
            super(view);
            noticeText = (MarqueeTextView) view.findViewById(R.id.tv);
            noticeIcon = (ImageView) view.findViewById(R.id.iv);
        }
    }
}
