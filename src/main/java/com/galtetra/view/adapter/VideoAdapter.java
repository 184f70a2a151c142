/*
 * Shows the lab video list in a RecyclerView, choosing one of two item layouts per row from the
 * entry's type. getItemViewType maps the type to 0 or 1, and onCreateViewHolder inflates the
 * matching layout. Both layouts are wrapped in the same VideoViewHolder. onBindViewHolder fills
 * the cover image, hit count and title, and sends row clicks to a listener that the caller
 * registers through setOnItemClickListener.
 */
package com.galtetra.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galtetra.R;
import com.galtetra.contententity.VideoEntity;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * 实验室视频播放的adapter
 */

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list supplied by the caller and read directly on every count and bind, so it must
     * not be null.
     */
    private List<VideoEntity.DataBean.RowsBean> mList;
    private Context mContext;

    /**
     * Must be set before any row is clicked, because the click handler calls it without a check.
     */
    OnItemClickListener mOnItemClickListener;

    public VideoAdapter(List<VideoEntity.DataBean.RowsBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list yields 0 rows.
        return mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A type of 0 gives view type 0, and any other value, for example 2, gives view type 1.
        return mList.get(position).getType() == 0 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        RequestBuilder<Drawable> builder2 = Glide.with(mContext).load(mList.get(position).getImg());
        builder2.into(((VideoViewHolder) holder).imageVideoFirst);
        ((VideoViewHolder) holder).tvCountView.setText(mList.get(position).getHits() + "");
        ((VideoViewHolder) holder).tvVideoNameFirst.setText(mList.get(position).getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the row's view and the position captured when this row was bound.
                mOnItemClickListener.onClick(holder.itemView,position);

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // View type 1 uses item_lab_define, and every other type uses item_lab_video. Both are
        // cast to VideoViewHolder when bound, so each layout must contain all three bound ids.
        if (1 == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lab_define, parent, false);
            return new VideoViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lab_video, parent, false);
            return new VideoViewHolder(view);
        }
    }

    /**
     * ButterKnife fills the three annotated fields from the item view when the holder is
     * constructed.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_first)
        RoundImageView imageVideoFirst;
        @BindView(R.id.tv_videoName_first)
        TextView tvVideoNameFirst;
        @BindView(R.id.iv_countView)
        TextView tvCountView;

        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callback for row clicks, receiving the clicked row's view and its bound position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int pos);

    }

}
