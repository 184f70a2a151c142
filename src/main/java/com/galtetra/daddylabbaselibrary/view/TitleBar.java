/*
 * Composite title bar with left, title and right TextDrawable items and an optional bottom
 * divider, all styled from the TitleBar XML attributes. The constructor reads every attribute into
 * fields, converting sizes to pixels; initViews then inflates R.layout.layout_title_bar, binds the
 * child views and applies those fields, so the fields must be filled before initViews runs. After
 * that, the public setters act directly on the bound children, and click listeners are routed to
 * the separate text and drawable areas of each side. When immersive is set, a pre-draw pass moves
 * the content below the status bar once.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class TitleBar extends FrameLayout {

    /**
     * Text sizes start as sp numbers and are replaced by pixel values in the constructor;
     * initViews applies them as COMPLEX_UNIT_PX.
     */
    private int leftTextSize = 17;
    private int rightTextSize = 17;
    private int titleTextSize = 17;
    private int leftDrawableLeftResId;
    private int rightDrawableLeftResId;
    /**
     * Drawable bounds start as dp numbers and become pixels in the constructor, for example 24 dp
     * at density 3 gives 72 px; the same size pair serves both drawables on one side.
     */
    private int leftDrawableWidth = 24;
    private int leftDrawableHeight = 24;
    private int rightDrawableWidth = 24;
    private int rightDrawableHeight = 24;

    private int leftColor;
    private int rightColor;
    private int titleColor;
    private boolean leftBold;
    private boolean rightBold;
    private boolean titleBold;
    private int leftDrawableRightResId;
    private int rightDrawableRightResId;
    private String leftText;
    private String titleText;
    private String rightText;
    private boolean bottomDividerVisible;
    private int bottomDividerColor;
    /**
     * Like both paddings below, this field has no preset value, so its fallback converts 0 dp and
     * stays 0 px unless the attribute supplies one.
     */
    private int bottomDividerHeight;
    private int leftDrawablePadding;
    private int rightDrawablePadding;
    /**
     * When true, the pre-draw listener in initViews grows the bar by the status bar height once.
     */
    private boolean immersive;
    /**
     * These five fields are filled by ButterKnife.bind in initViews through TitleBar_ViewBinding
     * and are null before it runs.
     */
    @BindView(R.id.tv_left)
    TextDrawable mTvLeft;
    @BindView(R.id.tv_right)
    TextDrawable mTvRight;
    @BindView(R.id.tv_title)
    TextDrawable mTvTitle;
    @BindView(R.id.v_divider)
    View mDivider;
    @BindView(R.id.fl_root)
    FrameLayout mRoot;

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // Text on all three items is bold unless the attribute turns it off; immersive defaults to
        // off.
        leftBold = ta.getBoolean(R.styleable.TitleBar_textLeftBold, true);
        rightBold = ta.getBoolean(R.styleable.TitleBar_textRightBold, true);
        titleBold = ta.getBoolean(R.styleable.TitleBar_textTitleBold, true);
        immersive = ta.getBoolean(R.styleable.TitleBar_immersive, false);
        leftText = ta.getString(R.styleable.TitleBar_textLeft);
        titleText = ta.getString(R.styleable.TitleBar_textTitle);
        rightText = ta.getString(R.styleable.TitleBar_textRight);
        leftColor = ta.getColor(R.styleable.TitleBar_textLeftColor, Color.parseColor("#FF2F2F2F"));
        rightColor = ta.getColor(R.styleable.TitleBar_textRightColor, Color.parseColor("#FF2F2F2F"));
        titleColor = ta.getColor(R.styleable.TitleBar_textTitleColor, Color.parseColor("#FF2F2F2F"));
        // The sp fallback scales with the font scale: 17 sp at a scaled density of 2 gives 34 px.
        leftTextSize = ta.getDimensionPixelSize(R.styleable.TitleBar_textLeftSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, leftTextSize, getContext().getResources().getDisplayMetrics()));
        rightTextSize = ta.getDimensionPixelSize(R.styleable.TitleBar_textRightSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, rightTextSize, getContext().getResources().getDisplayMetrics()));
        titleTextSize = ta.getDimensionPixelSize(R.styleable.TitleBar_textTitleSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, titleTextSize, getContext().getResources().getDisplayMetrics()));
        leftDrawableLeftResId = ta.getResourceId(R.styleable.TitleBar_textLeftDrawableLeft, 0);
        leftDrawableRightResId = ta.getResourceId(R.styleable.TitleBar_textLeftDrawableRight, 0);
        rightDrawableLeftResId = ta.getResourceId(R.styleable.TitleBar_textRightDrawableLeft, 0);
        rightDrawableRightResId = ta.getResourceId(R.styleable.TitleBar_textRightDrawableRight, 0);
        bottomDividerVisible = ta.getBoolean(R.styleable.TitleBar_bottomDivider, false);
        bottomDividerColor = ta.getColor(R.styleable.TitleBar_bottomDividerColor, 0xFF000000);
        bottomDividerHeight = ta.getDimensionPixelSize(R.styleable.TitleBar_bottomDividerHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomDividerHeight, getContext().getResources().getDisplayMetrics()));
        rightDrawablePadding = ta.getDimensionPixelSize(R.styleable.TitleBar_textRightDrawablePadding, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDrawablePadding, getContext().getResources().getDisplayMetrics()));
        leftDrawablePadding = ta.getDimensionPixelSize(R.styleable.TitleBar_textLeftDrawablePadding, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDrawablePadding, getContext().getResources().getDisplayMetrics()));
        leftDrawableWidth = ta.getDimensionPixelSize(R.styleable.TitleBar_textLeftDrawableWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDrawableWidth, getContext().getResources().getDisplayMetrics()));
        leftDrawableHeight = ta.getDimensionPixelSize(R.styleable.TitleBar_textLeftDrawableHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDrawableHeight, getContext().getResources().getDisplayMetrics()));
        rightDrawableHeight = ta.getDimensionPixelSize(R.styleable.TitleBar_textRightDrawableHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDrawableHeight, getContext().getResources().getDisplayMetrics()));
        rightDrawableWidth = ta.getDimensionPixelSize(R.styleable.TitleBar_textRightDrawableWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDrawableWidth, getContext().getResources().getDisplayMetrics()));
        // initViews must come after the reads above, because it applies the fields they set to the
        // inflated children.
        ta.recycle();
        initViews();
    }

    /**
     * @return the title TextDrawable
     */
    public TextDrawable getTvTitle() {
        return mTvTitle;
    }

    /**
     * text left left drawable click listener
     *
     * @param listener listener of click event
     */
    public void setOnTextLeftLeftDrawableClickListener(OnClickListener listener) {
        // A null listener is ignored, so it cannot clear a listener set earlier; the same holds
        // for the five setters below.
        if (listener != null) {
            mTvLeft.setOnLeftDrawableClickListener(listener);
        }
    }

    /**
     * text left right drawable click listener
     *
     * @param listener listener of click event
     */
    public void setOnTextLeftRightDrawableClickListener(OnClickListener listener) {
        if (listener != null) {
            mTvLeft.setOnRightDrawableClickListener(listener);
        }
    }

    /**
     * text left click listener
     *
     * @param listener listener of click event
     */
    public void setOnTextLeftClickListener(OnClickListener listener) {
        if (listener != null) {
            mTvLeft.setOnTextClickListener(listener);
        }
    }


    /**
     * text right left drawable click listener
     *
     * @param listener listener of click event
     */
    public void setOnTextRightLeftDrawableClickListener(OnClickListener listener) {
        if (listener != null) {
            mTvRight.setOnLeftDrawableClickListener(listener);
        }
    }


    /**
     * text right right drawable click listener
     *
     * @param listener listener of click event
     */
    public void setOnTextRightRightDrawableClickListener(OnClickListener listener) {
        if (listener != null) {
            mTvRight.setOnRightDrawableClickListener(listener);
        }
    }


    /**
     * text right click listener
     *
     * @param listener listener of click event
     */
    public void setOnTextRightClickListener(OnClickListener listener) {
        if (listener != null) {
            mTvRight.setOnTextClickListener(listener);
        }
    }


    /**
     * set text of text title, formatted to at most 11
     *
     * @param text
     */
    public void setTextTitle(String text) {
        // Text passes through TextFormatUtils.truncate with a limit of 11 before display;
        // initViews also uses this path for the XML title.
        mTvTitle.setText(TextFormatUtils.truncate(text, 11));
    }

    /**
     * get text of text title;
     */
    public String getTextTitle() {
        // Returns what is displayed, trimmed, which may be the truncated form rather than the text
        // passed to setTextTitle.
        return mTvTitle.getText().toString().trim();
    }

    private void adjustTopPadding() {
        // Padding the root by the status bar height and adding the same amount to this view's
        // height keeps the original content area the same size below the padding; a second call
        // would add the height again, which is why the listener removes itself after the first
        // call.
        mRoot.setPadding(0, StatusBarUtils2.getStatusBarHeight(getContext()), 0, 0);
        ViewUtils.setSize(this, getWidth(), getHeight() + StatusBarUtils2.getStatusBarHeight(getContext()));
    }

    public void setTextRightDrawableLeft(int id) {
        // Uses the right side's drawable size and padding; a TextView keeps one compound drawable
        // padding for all its drawables, so this also changes the spacing of any right drawable.
        mTvRight.setDrawableLeft(id, rightDrawableWidth, rightDrawableHeight);
        mTvRight.setCompoundDrawablePadding(rightDrawablePadding);
    }

    public void setTextLeftDrawableLeft(int id) {
        mTvLeft.setDrawableLeft(id, leftDrawableWidth, leftDrawableHeight);
        mTvLeft.setCompoundDrawablePadding(leftDrawablePadding);
    }

    public void setTextRightDrawableRight(int id) {
        mTvRight.setDrawableRight(id, rightDrawableWidth, rightDrawableHeight);
        mTvRight.setCompoundDrawablePadding(rightDrawablePadding);
    }

    /**
     * Unlike setTextTitle, no truncation is applied.
     */
    public void setTextRight(String text) {
        mTvRight.setText(text);
    }


    public TextDrawable getTextRight() {
        return mTvRight;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this view makes root this TitleBar, and binding must happen before any mTv
        // field is touched below.
        View root = inflater.inflate(R.layout.layout_title_bar, this, true);
        ButterKnife.bind(this, root);
        mTvLeft.setText(leftText);
        mTvLeft.setTextColor(leftColor);
        // The sizes are already pixels, so the PX unit keeps them from being scaled a second time.
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        if (leftBold) {
            // Bold is rendered by setting a stroke width of 1 on the TextDrawable rather than by a
            // bold typeface.
            mTvLeft.setStrokeWidth(1);
        }
        if (leftDrawableLeftResId != 0) {
            mTvLeft.setDrawableLeft(leftDrawableLeftResId, leftDrawableWidth, leftDrawableHeight);
            mTvLeft.setCompoundDrawablePadding(leftDrawablePadding);
        }
        if (leftDrawableRightResId != 0) {
            mTvLeft.setDrawableRight(leftDrawableRightResId, leftDrawableWidth, leftDrawableHeight);
            mTvLeft.setCompoundDrawablePadding(leftDrawablePadding);
        }
        mTvRight.setText(rightText);
        mTvRight.setTextColor(rightColor);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        if (rightBold) {
            mTvRight.setStrokeWidth(1);
        }
        if (rightDrawableRightResId != 0) {
            mTvRight.setDrawableRight(rightDrawableRightResId, rightDrawableWidth, rightDrawableHeight);
            mTvRight.setCompoundDrawablePadding(rightDrawablePadding);
        }
        if (rightDrawableLeftResId != 0) {
            mTvRight.setDrawableLeft(rightDrawableLeftResId, rightDrawableWidth, rightDrawableHeight);
            mTvRight.setCompoundDrawablePadding(rightDrawablePadding);
        }
        // Goes through setTextTitle so the XML title gets the same truncation as later calls.
        setTextTitle(titleText);
        mTvTitle.setTextColor(titleColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        if (titleBold) {
            mTvTitle.setStrokeWidth(1);
        }
        mDivider.setBackgroundColor(bottomDividerColor);
        // Deferred with post so it runs later on the UI thread, when mDivider.getWidth() can hold
        // the laid-out width instead of 0; that width is passed back together with
        // bottomDividerHeight.
        mDivider.post(this::adjustDividerHeight);
        if (bottomDividerVisible) {
            mDivider.setVisibility(View.VISIBLE);
        } else {
            mDivider.setVisibility(View.GONE);
        }
        // Pre-draw runs before each frame, once sizes are known; with immersive on, the listener
        // adjusts once and unregisters, otherwise it stays registered and does nothing, and
        // returning true always lets the frame draw.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (immersive) {
                    adjustTopPadding();
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
    }

    private void adjustDividerHeight() {
        // Example: with bottomDividerHeight at 2 px and a 1080 px wide divider, the size passed is
        // 1080 x 2.
        ViewUtils.setSize(mDivider, mDivider.getWidth(), bottomDividerHeight);
    }
}
