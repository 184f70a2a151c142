/*
 * A bottom-bar tab made of an inflated icon, title and red-point badge, whose look is switched
 * between three states. The constructor reads three icon resources, the title text and three title
 * colors from XML attributes, and initView then inflates the children and applies state 0. setView
 * keeps the applied state in mStatus and the icon it loaded in tabResId. Icons are always loaded
 * through ImageRequest, not set on the ImageView directly.
 */
package com.galtetra.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;

public class HomeBottomTabLayout extends RelativeLayout {

    private TextView mTvTabTitle;
    private String mTitleValue;
    private ImageView mIvTabIcon;
    private TextView mTvTabRedPoint;
    private int mIconUnselectedRes;
    private int mIconSelectedRes;
    private int mIconSpecialRes;
    private int mTitleUnselectedColor;
    private int mTitleSelectedColor;
    private int mTitleSpecialColor;
    /**
     * Starts at -1 so that the first setView(0), from initView, passes the same-state check.
     */
    private int mStatus = -1;
    /**
     * Set by setView and setTabIcon and read by getTabIcon; after construction it already holds
     * the unselected icon id.
     */
    private int tabResId;

    public HomeBottomTabLayout(Context context) {
        this(context, null);
    }

    public HomeBottomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HomeBottomTabStyle);
        // A missing icon attribute resolves to 0, which is passed to ImageRequest unchanged. A
        // missing color falls back to colorPrimary, so by default all three states share one title
        // color.
        mIconUnselectedRes = ta.getResourceId(R.styleable.HomeBottomTabStyle_iconUnselected, 0);
        mIconSelectedRes = ta.getResourceId(R.styleable.HomeBottomTabStyle_iconselected, 0);
        mIconSpecialRes = ta.getResourceId(R.styleable.HomeBottomTabStyle_iconSpecial, 0);
        mTitleValue = ta.getString(R.styleable.HomeBottomTabStyle_titlevalue);
        mTitleUnselectedColor = ta.getColor(R.styleable.HomeBottomTabStyle_titleUnselectedColor, getResources().getColor(R.color.colorPrimary));
        mTitleSelectedColor = ta.getColor(R.styleable.HomeBottomTabStyle_titleSelectedColor, getResources().getColor(R.color.colorPrimary));
        mTitleSpecialColor = ta.getColor(R.styleable.HomeBottomTabStyle_titleSpecialColor, getResources().getColor(R.color.colorPrimary));
        // Every attribute has been copied into a field first, because the array must not be read
        // after recycling.
        ta.recycle();
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_bottom, this);
        mIvTabIcon = findViewById(R.id.iv_tab_icon);
        mTvTabRedPoint = findViewById(R.id.tv_tab_red_point);
        mTvTabTitle = findViewById(R.id.tv_tab_title);
        mTvTabTitle.setText(mTitleValue);
        setView(0);
    }


    public void setTabIcon(int resId) {
        this.tabResId = resId;
        ImageRequest.builder().into(mIvTabIcon).setResId(resId).setContext(getContext()).build().loadBitmap();
    }

    public void setTabText(String text) {
        mTvTabTitle.setText(text);
    }

    /**
     * Changes only the title color. Neither this nor setTabSelectedIcon updates mStatus or
     * tabResId, so setView keeps comparing against the last state it applied itself.
     */
    public void setTabSelectedColor(boolean selected) {
        if (selected) {
            mTvTabTitle.setTextColor(mTitleSelectedColor);
        } else {
            mTvTabTitle.setTextColor(mTitleUnselectedColor);
        }
    }

    public void setTabSelectedIcon(boolean selected) {
        if (selected) {
            ImageRequest.builder().into(mIvTabIcon).setResId(mIconSelectedRes).setContext(getContext()).build().loadBitmap();
        } else {
            ImageRequest.builder().into(mIvTabIcon).setResId(mIconUnselectedRes).setContext(getContext()).build().loadBitmap();
        }
    }

    public int getTabIcon() {
        return tabResId;
    }


    /**
     * 1 means selected, 2 special, and any other value unselected. Each call sets the icon, the
     * title color and tabResId together, then stores the state, and a repeat of the stored state
     * returns at once. For example, setView(5) right after setView(0) loads the unselected look
     * again: 5 differs from 0, though both take the last branch.
     */
    public void setView(int state) {
        if (state == mStatus) return;
        if (state == 1) {// 选中态
            ImageRequest.builder().into(mIvTabIcon).setResId(mIconSelectedRes).setContext(getContext()).build().loadBitmap();
            mTvTabTitle.setTextColor(mTitleSelectedColor);
            tabResId = mIconSelectedRes;
        } else if (state == 2) {
            ImageRequest.builder().into(mIvTabIcon).setResId(mIconSpecialRes).setContext(getContext()).build().loadBitmap();
            mTvTabTitle.setTextColor(mTitleSpecialColor);
            tabResId = mIconSpecialRes;
        } else {// 未选中态
            ImageRequest.builder().into(mIvTabIcon).setResId(mIconUnselectedRes).setContext(getContext()).build().loadBitmap();
            mTvTabTitle.setTextColor(mTitleUnselectedColor);
            tabResId = mIconUnselectedRes;
        }
        mStatus = state;
    }

    /**
     * Handed to callers to show, hide or fill the badge; this class never changes it.
     */
    public TextView getRedPointView() {
        return mTvTabRedPoint;
    }


}
