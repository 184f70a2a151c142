package com.galtetra.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that binds one item of type T and reports taps on its row to an RvListener with the
 * tapped view's id and the row's position.
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {
    protected RvListener mListener;

    public RvHolder(View itemView, RvListener listener) {
        super(itemView);
        this.mListener = listener;
        itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v.getId(), getAdapterPosition());
            }
        });
    }

    public abstract void bindHolder(T data, int position);

    public interface RvListener {
        void onItemClick(int id, int position);
    }
}
