/*
 * Shows HomeEntity rows in a RecyclerView, one item_report_first layout per row. onBindViewHolder
 * fills the texts and image, colours the category tag from two parallel colour lists, and attaches
 * an ItemClickListener for the position. That listener calls back into mOnItemClickListener, which
 * setOnItemClickListener supplies. Because every position has its own view type, a recycled holder
 * is only rebound to the same position.
 */
package com.galtetra.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtetra.app.R;
import com.galtetra.contententity.HomeEntity;

import java.util.ArrayList;
import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by adapter position, and its size is the item count.
     */
    List<HomeEntity.DataBean.RowsBean> mList;

    OnItemClickListener mOnItemClickListener;
    Context mContext;
    /**
     * Scratch index reset on every bind and read only within that bind.
     */
    int colorid;
    /**
     * Parallel to colorBackList: the same index picks the tag's text colour here and its
     * background there, with eight entries each, indices 0 to 7.
     */
    List<Integer> colorList = new ArrayList<Integer>();
    List<Integer> colorBackList = new ArrayList<Integer>();

    public TypeAdapter(List<HomeEntity.DataBean.RowsBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        colorList.add(R.color.day_use_color);
        colorList.add(R.color.stationery_color);
        colorList.add(R.color.cokery_color);
        colorList.add(R.color.build_color);
        colorList.add(R.color.food_color);
        colorList.add(R.color.sea_food_color);
        colorList.add(R.color.clothes_color);
        colorList.add(R.color.baby_color);

        colorBackList.add(R.color.day_use_back_color);
        colorBackList.add(R.color.stationery_back_color);
        colorBackList.add(R.color.cokery_back_color);
        colorBackList.add(R.color.build_back_color);
        colorBackList.add(R.color.food_back_color);
        colorBackList.add(R.color.sea_food_back_color);
        colorBackList.add(R.color.clothes_back_color);
        colorBackList.add(R.color.baby_back_color);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_report_first,parent,false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. It caches no
        // views, so each bind looks them up with findViewById.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Comparing against the literal means a null video url does not throw and leaves the play
        // icon shown. The icon is only ever hidden here, which holds up because a holder never
        // moves to another position.
        if ("".equals(mList.get(position).getVideourl())) {
            holder.itemView.findViewById(R.id.image_play_first).setVisibility(View.GONE);
        }
        // Each category name maps to its index in both colour lists, e.g. 生鲜 gives 5, the sea food
        // pair. Any other name gets 0, the first pair.
        colorid = 0;
        if ("文具".equals(mList.get(position).getCatname())) {
            colorid = 1;
        }
        if ("日用".equals(mList.get(position).getCatname())) {
            colorid = 0;
        }
        if ("餐厨".equals(mList.get(position).getCatname())) {
            colorid = 2;
        }
        if ("建材".equals(mList.get(position).getCatname())) {
            colorid = 3;
        }
        if ("生鲜".equals(mList.get(position).getCatname())) {
            colorid = 5;
        }
        if ("食品".equals(mList.get(position).getCatname())) {
            colorid = 4;
        }
        if ("母婴".equals(mList.get(position).getCatname())) {
            colorid = 7;
        }
        if ("服装".equals(mList.get(position).getCatname())) {
            colorid = 6;
        }
        holder.itemView.setBackgroundColor(Color.WHITE);
        ((TextView) holder.itemView.findViewById(R.id.tv_title_first)).setText(mList.get(position).getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_content_first)).setText(mList.get(position).getIntro());
        ((TextView) holder.itemView.findViewById(R.id.tv_tag_first)).setText(mList.get(position).getCatname());
        ((TextView) holder.itemView.findViewById(R.id.tv_tag_first)).setTextColor(mContext.getResources().getColor(colorList.get(colorid)));
        ((TextView) holder.itemView.findViewById(R.id.tv_tag_first)).setBackgroundColor(mContext.getResources().getColor(colorBackList.get(colorid)));
        ((TextView) holder.itemView.findViewById(R.id.tv_name_first)).setText(mList.get(position).getName());

        // Glide loads the image asynchronously into the view after this method returns.
        Glide.with(mContext).load(mList.get(position).getImgurl()).
                into((ImageView) holder.itemView.findViewById(R.id.image_first));
        ((TextView) holder.itemView.findViewById(R.id.tv_count_first)).setText(mList.get(position).getHits() + "");

        // A fresh listener replaces any earlier one on each bind and captures this bind's
        // position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Makes each position its own view type, so holders are never shared across positions. For
        // example, the holder for position 3 is only rebound to position 3.
        return position;
    }


    /**
     * Must be set before any row is clicked, since the click path calls this listener directly.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onClick(View v, int position);
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_first)
        ImageView imageFirst;
        @BindView(R.id.tv_tag_first)
        TextView tvTagFirst;
        @BindView(R.id.tv_name_first)
        TextView tvNameFirst;
        @BindView(R.id.tv_count_first)
        TextView tvCountFirst;
        @BindView(R.id.tv_title_first)
        TextView tvTitleFirst;
        @BindView(R.id.tv_content_first)
        TextView tvContentFirst;
        @BindView(R.id.image_play_first)
        ImageView imagePlayFirst;

        public TypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
