/*
 * Shows icon entries as name-only rows, with at most one position drawn as checked. NineViewHolder
 * compares each bound position with the adapter's checkedPosition. The checked row gets a white
 * background, black text and the green drawable; the others get a grey background, grey text and
 * the grey drawable. Taps go to the RvHolder.RvListener passed into every holder.
 */
package com.galtetra.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.contententity.IconEntity;
import com.galtetra.view.RvHolder;

import java.util.List;

/**
 * Adapter for RecyclerView
 */
@Deprecated
public class NineAdapter extends RecyclerView.Adapter<RvHolder<IconEntity.DataBean>> {

    protected List<IconEntity.DataBean> list;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected RvHolder.RvListener listener;
    /**
     * Starts at 0, so the first row is checked until setCheckedPosition is called. A value outside
     * 0..size-1 leaves no row checked.
     */
    private int checkedPosition;

    public NineAdapter(Context context, List<IconEntity.DataBean> list, RvHolder.RvListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // Every row is rebound so the previously checked row also loses its highlight. Rebinding
        // only the new position would leave two rows highlighted.
        notifyDataSetChanged();
    }

    class NineViewHolder extends RvHolder<IconEntity.DataBean> {
        private TextView tvName;
        private LinearLayout llNine;
        private View mView;

        public NineViewHolder(View itemView, RvHolder.RvListener listener) {
            super(itemView, listener);
            this.mView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_sort);
            llNine = (LinearLayout) itemView.findViewById(R.id.ll_nine);
        }

        @Override
        public void bindHolder(IconEntity.DataBean data, int position) {

            tvName.setText(data.getName());

            if (position == checkedPosition) {
                mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvName.setTextColor(Color.parseColor("#000000"));
                llNine.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_green_small));
            } else {
                mView.setBackgroundColor(Color.parseColor("#F2F2F2"));
                tvName.setTextColor(Color.parseColor("#999999"));
                llNine.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_grey_small));
            }
        }
    }

    @Override
    public NineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_nine, parent, false);
        return new NineViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RvHolder<IconEntity.DataBean> holder, int position) {
        // The holder gets the position to compare with checkedPosition, so the highlight follows
        // adapter positions, not items.
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
