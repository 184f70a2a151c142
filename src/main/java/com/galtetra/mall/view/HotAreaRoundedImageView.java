/*
 * Image view that loads an image from a URL, optionally with rounded corners or a circle crop, and
 * reports taps that land inside rectangular areas. Layout attributes set the radius, URL and crop
 * in the constructor, which loads at once, and setUrl reloads. Touches go through a
 * GestureDetector that is recreated on each load. A single tap is scaled against the standard
 * width and matched to the first area containing it, and that area's link goes to the listener.
 */
package com.galtetra.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.mall.entity.ShopPageImgAdCard;

import java.util.List;

public class HotAreaRoundedImageView extends androidx.appcompat.widget.AppCompatImageView implements GestureDetector.OnGestureListener {
    private int radius;
    private String url;
    /**
     * Area coordinates are given against this width. With the default of 1 they are multiplied by
     * the full view width, so they act as fractions of it.
     */
    private int standardWidth = 1;
    private List<ShopPageImgAdCard.HotArea> areas;
    private boolean circle;
    private GestureDetector gestureDetector = null;
    private OnClickAreaListener onClickAreaListener;

    public void setStandardWidth(int standardWidth) {
        this.standardWidth = standardWidth;
    }

    public HotAreaRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        // The radius field is still 0 here, so the fallback converts 0 dp and the default radius
        // is 0.
        radius = array.getDimensionPixelSize(R.styleable.RoundedImageView_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getContext().getResources().getDisplayMetrics()));
        url = array.getString(R.styleable.RoundedImageView_url);
        circle = array.getBoolean(R.styleable.RoundedImageView_circle, false);
        loadImage();
        array.recycle();
    }

    public void setOnClickAreaListener(OnClickAreaListener onClickAreaListener) {
        this.onClickAreaListener = onClickAreaListener;
    }

    public void setAreas(List<ShopPageImgAdCard.HotArea> areas) {
        this.areas = areas;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Changes made here and in setCircle only take effect on the next load, which happens on
     * setUrl.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        loadImage();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public HotAreaRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void loadImage() {
        // An empty or null URL loads nothing, but the detector below is still created, so touches
        // keep working.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.ImageRequestBuilder builder = ImageLoader.builder().into(this);
            if (radius > 0) {
                builder.roundedCorners(radius);
            }
            builder.setUrl(url)
                    .circleCrop(circle)
                    .setContext(getContext())
                    .build()
                    .load();
        }
        gestureDetector = new GestureDetector(this.getContext(), this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture at ACTION_DOWN. Otherwise the view would not get the
        // later events, and no single tap could be detected.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        // area coordinates are given relative to the standard width
        double ratio = getWidth() * 1.0 / standardWidth;
        if (areas != null && areas.size() > 0) {
            for (ShopPageImgAdCard.HotArea area : areas) {
                if (x >= (area.getStart().getX() * ratio) && x <= (area.getEnd().getX() * ratio)
                        && y >= (area.getStart().getY() * ratio) && y <= (area.getEnd().getY() * ratio)) {
                    // The listener is called without a null check, so it must be set once areas
                    // are set.
                    onClickAreaListener.onClickArea(area.getLink());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public interface OnClickAreaListener {
        void onClickArea(ShopPageImgAdCard.ImgAdLink link);
    }
}
