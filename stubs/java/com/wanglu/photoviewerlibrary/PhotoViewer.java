// Stand-in for the PhotoViewer library fork (com.wanglu.photoviewerlibrary; not served; the project holds some of
// its Kotlin listeners, which read the static state below). Shows a list of images full screen over an activity:
// swipe between them, a "i/n" or dot indicator, tap to close, long press, save and QR-save buttons.
package com.wanglu.photoviewerlibrary;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Unlike the library, which opens from the clicked view with an animation and closes by shrinking
 * back to it, this stub adds an unanimated full-screen pager over android.R.id.content;
 * targetView, contentRef and thumbnailEnabled are never read here for any transition.
 */
public class PhotoViewer {

    public static final PhotoViewer INSTANCE = new PhotoViewer();

    public static final String INDICATOR_TYPE_DOT = "INDICATOR_TYPE_DOT";
    public static final String INDICATOR_TYPE_TEXT = "INDICATOR_TYPE_TEXT";

    // State shared with the viewer's listeners.
    public static List<String> photoUrls = new ArrayList<>();
    public static int currentPosition;
    public static int previousPosition;
    public static WeakReference<View> contentRef = new WeakReference<>(null);
    public static View targetView;
    public static boolean thumbnailEnabled;
    public static View qrButton;
    public static OnDownloadListener downloadListener;
    public static OnQrDownloadListener qrDownloadListener;
    public static OnPhotoViewerDestroyListener destroyListener;
    public static OnLongClickListener longClickListener;
    public static ShowImageViewInterface showImageViewInterface;
    public static String indicatorType = INDICATOR_TYPE_DOT;
    public static boolean canSave = true;

    private PhotoViewer() {
    }

    public PhotoViewer setData(List<String> data) {
        photoUrls = data == null ? new ArrayList<>() : data;
        return this;
    }

    /** Shows data, opening from the clicked view. */
    public PhotoViewer setClickSingleImg(List<String> data, View view) {
        setData(data);
        targetView = view;
        contentRef = new WeakReference<>(view);
        return this;
    }

    public PhotoViewer setImgContainer(ViewGroup container) {
        contentRef = new WeakReference<>(container);
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        currentPosition = page;
        previousPosition = page;
        return this;
    }

    public PhotoViewer setIndicatorType(String type) {
        indicatorType = type;
        return this;
    }

    /** Whether the save button is shown. */
    public PhotoViewer setCanSave(boolean save) {
        canSave = save;
        return this;
    }

    public PhotoViewer setOnDownloadListener(OnDownloadListener listener) {
        downloadListener = listener;
        return this;
    }

    public PhotoViewer setOnQrDownloadListener(OnQrDownloadListener listener) {
        qrDownloadListener = listener;
        return this;
    }

    public PhotoViewer setOnLongClickListener(OnLongClickListener listener) {
        longClickListener = listener;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface i) {
        showImageViewInterface = i;
        return this;
    }

    public PhotoViewer setOnPhotoViewerDestroyListener(OnPhotoViewerDestroyListener listener) {
        destroyListener = listener;
        return this;
    }

    public PhotoViewer setOnPhotoViewerDestroyListener(final Function0<Unit> callback) {
        destroyListener = callback == null ? null : callback::invoke;
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Where the view is on screen ({x, y}), or {0, 0}. */
    public static int[] getLocationRect(View view) {
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    static boolean isQr(String url) {
        try {
            return !TextUtils.isEmpty(url)
                    && "1".equals(Uri.parse(URLDecoder.decode(url, "UTF-8")).getQueryParameter("is_qr"));
        } catch (Exception e) {
            return false;
        }
    }

    /** Shows the images over the activity's content. */
    public void start(final AppCompatActivity activity) {
        final List<String> urls = photoUrls;
        if (urls.isEmpty()) {
            return;
        }
        if (currentPosition < 0 || currentPosition >= urls.size()) {
            currentPosition = 0;
        }
        final ViewGroup parent = activity.findViewById(android.R.id.content);
        final FrameLayout container = new FrameLayout(activity);
        container.setBackgroundColor(Color.BLACK);
        container.setClickable(true);

        final Runnable exit = () -> {
            container.removeAllViews();
            parent.removeView(container);
            qrButton = null;
            if (destroyListener != null) {
                destroyListener.onDestroy();
            }
        };

        final ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup group, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap removes the viewer at once, and the pages are plain ImageViews, so there
                // is none of the library's pinch zoom or return animation.
                imageView.setOnClickListener(v -> exit.run());
                imageView.setOnLongClickListener(v -> {
                    if (longClickListener != null) {
                        longClickListener.onLongClick(v);
                    }
                    return true;
                });
                group.addView(imageView);
                if (showImageViewInterface != null) {
                    showImageViewInterface.show(imageView, urls.get(position));
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup group, int position, Object object) {
                group.removeView((View) object);
            }
        });
        container.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView counter = new TextView(activity);
        final LinearLayout dots = new LinearLayout(activity);
        if (INDICATOR_TYPE_TEXT.equals(indicatorType)) {
            counter.setTextColor(Color.WHITE);
            container.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        } else if (urls.size() > 1) {
            int size = (int) (6 * activity.getResources().getDisplayMetrics().density);
            for (int i = 0; i < urls.size(); i++) {
                View dot = new View(activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(size, 0, 0, 0);
                dots.addView(dot, lp);
            }
            container.addView(dots, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }

        LinearLayout buttons = new LinearLayout(activity);
        if (canSave) {
            TextView save = new TextView(activity);
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            save.setPadding(24, 12, 24, 12);
            save.setOnClickListener(v -> {
                if (downloadListener != null) {
                    downloadListener.download(photoUrls.get(currentPosition));
                }
            });
            buttons.addView(save);
        }
        TextView qr = new TextView(activity);
        qr.setText("保存二维码");
        qr.setTextColor(Color.WHITE);
        qr.setPadding(24, 12, 24, 12);
        qr.setOnClickListener(v -> {
            if (qrDownloadListener != null) {
                qrDownloadListener.download(photoUrls.get(currentPosition));
            }
        });
        buttons.addView(qr);
        qrButton = qr;
        container.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        final Runnable showPage = () -> {
            counter.setText((currentPosition + 1) + "/" + urls.size());
            for (int i = 0; i < dots.getChildCount(); i++) {
                dots.getChildAt(i).setBackgroundColor(i == currentPosition ? Color.WHITE : Color.GRAY);
            }
            qr.setVisibility(isQr(urls.get(currentPosition)) ? View.VISIBLE : View.GONE);
        };
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                showPage.run();
            }
        });
        pager.setCurrentItem(currentPosition, false);
        showPage.run();
        parent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    public interface OnPhotoViewerDestroyListener {
        void onDestroy();
    }

    /** Saves the shown image. */
    public interface OnDownloadListener {
        void download(String url);
    }

    /** Saves the shown QR-code image. */
    public interface OnQrDownloadListener {
        void download(String url);
    }
}
