/*
 * Shows chosen photos as RecyclerView tiles. Each string in imageList is either a photo URL or the
 * literal "R.mipmap.add_photo" placeholder. Placeholder tiles show the add-photo image and report
 * their position through IImageSelect.showList. Photo tiles show a delete icon whose listener
 * removes the entry and refreshes the list. Both listener classes read imageList and iImageSelect
 * directly, which is why those fields are package-private.
 */
package com.galtetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class RightChooseAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * This is the caller's list, and DeleteClickListener changes it in place. The placeholder
     * literal must equal AddPhotoClickListener.R_mipmap_add_photo.
     */
    List<String> imageList;
    IImageSelect iImageSelect;
    private List<ImageEntity> rightImageEntityList;

    public RightChooseAdapter(List<String> imageList, Context mContext, IImageSelect iImageSelect, List<ImageEntity> rightImageEntityList) {
        this.imageList = imageList;
        this.mContext = mContext;
        this.iImageSelect = iImageSelect;
        this.rightImageEntityList = rightImageEntityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_rightimage, parent, false);
        return new RightChooseImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        RightChooseImageViewHolder transferViewHolder;
        // The "R.mipmap.add_photo" entry is a placeholder for adding a photo
        if (imageList.get(position).equals("R.mipmap.add_photo")) {
            transferViewHolder = (RightChooseImageViewHolder) viewHolder;
            // The delete icon is hidden on the placeholder, so only real photos offer removal.
            transferViewHolder.roundImageDelete.setVisibility(View.GONE);
            // No URL is set here; the add_photo drawable is passed as the fallback URI, so the
            // loader shows that drawable.
            ImageLoader.builder().into(transferViewHolder.roundImageView).centerCrop()
                    .setFallbackUri(AppUtils.getResourceUri(mContext, R.mipmap.add_photo))
                    .setContext(mContext).build().loadBitmap();
            // A new listener is set on every bind. It replaces whatever an earlier item left on
            // this recycled view.
            transferViewHolder.roundImageView.setOnClickListener(new AddPhotoClickListener(this, position));
        } else {
            transferViewHolder = (RightChooseImageViewHolder) viewHolder;
            transferViewHolder.roundImageDelete.setVisibility(View.VISIBLE);
            ImageLoader.builder().into(transferViewHolder.roundImageView).setUrl(imageList.get(position))
                    .setContext(mContext).build().loadBitmap();
            transferViewHolder.roundImageDelete.setOnClickListener(new DeleteClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most six entries
        if (imageList.size() >= 6) {
            return 6;
        } else if (imageList.size() == 0) {
            return 0;
        }
        return imageList.size();
    }

    class RightChooseImageViewHolder extends RecyclerView.ViewHolder {
        RoundImageView roundImageView;
        ImageView roundImageDelete;

        public RightChooseImageViewHolder(View itemView) {
            super(itemView);
            roundImageView = (RoundImageView) itemView.findViewById(R.id.roundimage);
            roundImageDelete = (ImageView) itemView.findViewById(R.id.roundimage_delete);
        }
    }

    /**
     * Implemented by the object passed to the constructor. showList receives the index of the
     * tapped placeholder tile.
     */
    public interface IImageSelect {
        public void showList(int position);
    }
}
