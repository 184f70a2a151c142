// Stand-in for the PhotoViewer library fork (com.wanglu.photoviewerlibrary; not served): one page of the viewer,
// an image that closes the viewer when tapped (if dismissing is enabled).
package com.wanglu.photoviewerlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class PhotoViewerFragment extends Fragment {

    public OnExitListener exitListener;
    private ImageView mImageView;
    private String mUrl;
    private boolean mDismissEnabled = true;

    public void setExitListener(OnExitListener listener) {
        exitListener = listener;
    }

    public void setDismissEnabled(boolean enabled) {
        mDismissEnabled = enabled;
    }

    /**
     * Shows url, opening from the view at location with size {width, height}; thumbnail and animate only
     * concern the opening animation, which this stand-in does not play.
     */
    public void showFrom(int[] location, int[] size, boolean thumbnail, String url, boolean animate) {
        mUrl = url;
        if (mImageView != null) {
            mImageView.post(this::showImage);
        }
    }

    private void showImage() {
        if (mImageView != null && mUrl != null && PhotoViewer.showImageViewInterface != null) {
            PhotoViewer.showImageViewInterface.show(mImageView, mUrl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mImageView = new ImageView(inflater.getContext());
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setOnClickListener(v -> {
            if (mDismissEnabled && exitListener != null) {
                exitListener.exit();
            }
        });
        mImageView.setOnLongClickListener(v -> {
            if (PhotoViewer.longClickListener != null) {
                PhotoViewer.longClickListener.onLongClick(v);
            }
            return true;
        });
        showImage();
        return mImageView;
    }

    public interface OnExitListener {
        void exit();
    }
}
