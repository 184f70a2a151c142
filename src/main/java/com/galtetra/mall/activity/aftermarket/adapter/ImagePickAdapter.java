/*
 * Shows up to six image cells from a list of path strings, where the literal "R.mipmap.add_photo"
 * entry stands for the add-photo cell. Binding attaches a DispatchClickListener to that cell's
 * image and a RemoveItemClickListener to every other cell's delete button. Both listeners hold
 * this adapter and read its paths and listener fields directly. A removal edits paths in place and
 * then refreshes the whole list.
 */
package com.galtetra.mall.activity.aftermarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.mall.R;

import java.util.List;

public class ImagePickAdapter extends RecyclerView.Adapter<ImagePickAdapter.ImageViewHolder> {

    /**
     * Package-private so the click listeners can read and remove entries; the constructor stores
     * the caller's list itself, so edits here are seen by the caller.
     */
    List<String> paths;
    private Context context;
    OnImageActionListener listener;
    private List<ImageEntity> entities;

    public ImagePickAdapter(List<String> paths, Context context, OnImageActionListener listener, List<ImageEntity> entities) {
        this.paths = paths;
        this.context = context;
        this.listener = listener;
        this.entities = entities;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rightimage, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // the "R.mipmap.add_photo" entry marks the add-photo placeholder cell
        if (paths.get(position).equals("R.mipmap.add_photo")) {

            ImageViewHolder holderTEMP = holder;
            holderTEMP.deleteButton.setVisibility(View.GONE);
            // No URL is set on this request; the placeholder image is supplied only as the
            // fallback URI built from the mipmap resource.
            ImageRequest.builder().into(holderTEMP.image).centerCrop().setFallbackUri(AppUtils.getResourceUri(context,R.mipmap.add_photo)).setContext(context).build().loadBitmap();
            // The position is fixed at bind time; after a removal, notifyDataSetChanged rebinds
            // every cell so each new listener gets the current position.
            holderTEMP.image.setOnClickListener(new DispatchClickListener(this, position));
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            ImageRequest.builder().into(holder.image).setUrl(paths.get(position)).roundedCorners(10).setContext(context).build().loadBitmap();
            holder.deleteButton.setOnClickListener(new RemoveItemClickListener(this, position));
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image, deleteButton;
        public ImageViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.roundimage);
            deleteButton = (ImageView) v.findViewById(R.id.roundimage_delete);
        }
    }


    @Override
    public int getItemCount() {
        // Caps the count at six: eight paths show the first six cells, three paths show three, and
        // an empty list shows none.
        if (paths.size() >= 6) {
            return 6;
        } else {
            return paths.size() == 0 ? 0 : paths.size();
        }
    }

    public interface OnImageActionListener {
        void onItemClick(int position);
    }
}
