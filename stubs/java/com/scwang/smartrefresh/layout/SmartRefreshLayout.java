// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; not served, only 2.x under another package is).
// A ViewGroup holding a content view with an optional header above and footer below: pulling the content down
// past the header's height refreshes, pulling it up (or scrolling to its end, with auto load-more) loads more;
// the listeners are called and finishRefresh/finishLoadMore close the header or footer again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private int mHeaderHeight;
    private int mFooterHeight;
    private float mDragRate = 0.5f;
    private float mHeaderMaxDragRate = 2.5f;
    private float mFooterMaxDragRate = 2.5f;
    private int mReboundDuration = 250;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    /**
     * Stored by setEnableOverScrollDrag but read nowhere, so the content is never dragged past its
     * edge without a refresh or load-more, unlike the library, where over-scroll drag allows that.
     */
    private boolean mEnableOverScrollDrag = false;
    /**
     * Only makes autoRefresh and autoLoadMore return false: a drag still refreshes or loads,
     * unlike the library's pure scroll mode, where the content only bounces.
     */
    private boolean mEnablePureScrollMode = false;
    /**
     * Read nowhere: checkAutoLoadMore needs a target that can scroll up, so content shorter than
     * the layout never loads more on its own, unlike the library, which uses this flag to allow
     * load-more when the content does not fill the layout.
     */
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableFooterTranslationContent = true;
    private boolean mDisableContentWhenRefresh = false;
    private boolean mDisableContentWhenLoading = false;
    private boolean mNoMoreData = false;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private int[] mPrimaryColors;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mIsBeingDragged;

    private final RefreshKernel mKernel = new Kernel();
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs goes only to ViewGroup here, so none of the library's srl XML attributes (heights,
     * drag rates, enable flags, primary colors) are read, unlike the library, which applies them
     * from the layout file; such settings have to be made through the setters.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(100);
        mFooterHeight = dp(60);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are picked by type alone: the first RefreshHeader, the first RefreshFooter
            // and the first other child as content. Unlike the library, plain views are never
            // taken as header and footer by their position in a three-child layout.
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                mEnableLoadMore = true;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
    }

    private static View viewOf(RefreshInternal internal) {
        if (internal == null) {
            return null;
        }
        View view = internal.getView();
        if (view == null && internal instanceof View) {
            view = (View) internal;
        }
        return view;
    }

    private void replaceChild(RefreshInternal old, RefreshInternal now) {
        View oldView = viewOf(old);
        if (oldView != null && oldView.getParent() == this) {
            removeView(oldView);
        }
        View view = viewOf(now);
        if (view != null && view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (now != null && mPrimaryColors != null) {
            now.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        replaceChild(mRefreshHeader, header);
        mRefreshHeader = header;
        if (header != null) {
            header.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        return this;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header, int width, int height) {
        setRefreshHeader(header);
        View view = viewOf(header);
        if (view != null) {
            view.setLayoutParams(new LayoutParams(width, height));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        replaceChild(mRefreshFooter, footer);
        mRefreshFooter = footer;
        mEnableLoadMore = mEnableLoadMore || footer != null;
        if (footer != null) {
            footer.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
            footer.setNoMoreData(mNoMoreData);
        }
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer, int width, int height) {
        setRefreshFooter(footer);
        View view = viewOf(footer);
        if (view != null) {
            view.setLayoutParams(new LayoutParams(width, height));
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshContent(View content) {
        if (mContent != null && mContent.getParent() == this) {
            removeView(mContent);
        }
        mContent = content;
        if (content != null && content.getParent() == null) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        int contentWidth = 0;
        View header = viewOf(mRefreshHeader);
        View footer = viewOf(mRefreshFooter);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == header || child == footer) {
                LayoutParams lp = child.getLayoutParams();
                int fallback = child == header ? mHeaderHeight : mFooterHeight;
                int hSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(fallback, MeasureSpec.AT_MOST);
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                        LayoutParams.MATCH_PARENT), hSpec);
                if (child.getMeasuredHeight() > 0) {
                    if (child == header) {
                        mHeaderHeight = child.getMeasuredHeight();
                    } else {
                        mFooterHeight = child.getMeasuredHeight();
                    }
                }
            } else {
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                        getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth());
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = viewOf(mRefreshHeader);
        View footer = viewOf(mRefreshFooter);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(left, top - h, left + w, top);
            } else if (child == footer) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
        applySpinner();
    }

    // ---------------------------------------------------------------- settings

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        mFooterHeight = dp(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /**
     * The argument is ignored and nothing bounces on a fling, unlike the library, which bounces
     * the content when this is on.
     */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    /**
     * Ignored: this layout is no nested-scrolling parent, so drags reach it only through its own
     * touch interception, unlike the library, which also takes nested scrolls.
     */
    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        mEnableFooterTranslationContent = enabled;
        return this;
    }

    /**
     * Ignored: the content is not scrolled to show the new items after a load-more finishes, as
     * the library does while this is on.
     */
    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    /**
     * Ignored: with no more data the footer closes like any other, unlike the library, which keeps
     * it following the content's end while this is on.
     */
    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(primaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    @Override
    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    // ---------------------------------------------------------------- state

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    private void setStateRefreshing() {
        notifyStateChanged(RefreshState.RefreshReleased);
        animSpinner(mHeaderHeight);
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(3000);
        }
    }

    private void setStateLoading() {
        notifyStateChanged(RefreshState.LoadReleased);
        animSpinner(-mFooterHeight);
        notifyStateChanged(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(2000);
        }
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh || mEnablePureScrollMode) {
            return false;
        }
        if (delayed > 0) {
            mHandler.postDelayed(() -> autoRefresh(0), delayed);
        } else {
            notifyStateChanged(RefreshState.PullDownToRefresh);
            notifyStateChanged(RefreshState.ReleaseToRefresh);
            setStateRefreshing();
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        return autoLoadMore(0);
    }

    @Override
    public boolean autoLoadMore(int delayed) {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData || mEnablePureScrollMode) {
            return false;
        }
        if (delayed > 0) {
            mHandler.postDelayed(() -> autoLoadMore(0), delayed);
        } else {
            notifyStateChanged(RefreshState.PullUpToLoad);
            notifyStateChanged(RefreshState.ReleaseToLoad);
            setStateLoading();
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            int close = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, success);
            notifyStateChanged(RefreshState.RefreshFinish);
            mHandler.postDelayed(() -> {
                animSpinner(0);
                notifyStateChanged(RefreshState.None);
            }, Math.max(0, close));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.Loading) {
                if (noMoreData) {
                    setNoMoreData(true);
                }
                return;
            }
            int close = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(this, success);
            notifyStateChanged(RefreshState.LoadFinish);
            mHandler.postDelayed(() -> {
                animSpinner(0);
                notifyStateChanged(RefreshState.None);
                if (noMoreData) {
                    setNoMoreData(true);
                }
            }, Math.max(0, close));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            finishRefresh();
        } else if (mState == RefreshState.Loading) {
            finishLoadMore();
        } else if (mSpinner != 0) {
            animSpinner(0);
            notifyStateChanged(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    // ---------------------------------------------------------------- spinner

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        applySpinner();
        if (spinner >= 0 && mRefreshHeader != null) {
            int max = (int) (mHeaderHeight * mHeaderMaxDragRate);
            mRefreshHeader.onMoving(isDragging, spinner * 1f / Math.max(1, mHeaderHeight), spinner, mHeaderHeight, max);
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            int max = (int) (mFooterHeight * mFooterMaxDragRate);
            mRefreshFooter.onMoving(isDragging, -spinner * 1f / Math.max(1, mFooterHeight), -spinner, mFooterHeight, max);
        }
    }

    private void applySpinner() {
        View header = viewOf(mRefreshHeader);
        View footer = viewOf(mRefreshFooter);
        if (header != null) {
            header.setTranslationY(Math.max(0, mSpinner));
        }
        if (footer != null) {
            footer.setTranslationY(Math.min(0, mSpinner));
        }
        if (mContent != null) {
            boolean translate = mSpinner > 0 ? mEnableHeaderTranslationContent : mEnableFooterTranslationContent;
            mContent.setTranslationY(translate ? mSpinner : 0);
        }
    }

    private void animSpinner(int endSpinner) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == endSpinner) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, endSpinner);
        mAnimator.setDuration(mReboundDuration);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        mAnimator.start();
    }

    // ---------------------------------------------------------------- touch

    private static boolean canScroll(View view, int direction) {
        return view != null && view.canScrollVertically(direction);
    }

    private View scrollableTarget() {
        if (mContent == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return mContent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None) {
                    break;
                }
                float dy = ev.getY() - mTouchY;
                View target = scrollableTarget();
                if (dy > mTouchSlop && mEnableRefresh && !canScroll(target, -1)) {
                    mIsBeingDragged = true;
                } else if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && !canScroll(target, 1)) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    mTouchY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsBeingDragged) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int spinner = (int) ((ev.getY() - mTouchY) * mDragRate);
                if (spinner > 0 && mEnableRefresh) {
                    spinner = Math.min(spinner, (int) (mHeaderHeight * mHeaderMaxDragRate));
                    notifyStateChanged(spinner >= mHeaderHeight
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0 && mEnableLoadMore) {
                    spinner = Math.max(spinner, -(int) (mFooterHeight * mFooterMaxDragRate));
                    notifyStateChanged(-spinner >= mFooterHeight
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    spinner = 0;
                }
                moveSpinner(spinner, true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    if (mRefreshHeader != null) {
                        mRefreshHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
                    }
                    setStateRefreshing();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    if (mRefreshFooter != null) {
                        mRefreshFooter.onReleased(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
                    }
                    setStateLoading();
                } else {
                    notifyStateChanged(mState.isHeader ? RefreshState.PullDownCanceled
                            : mState.isFooter ? RefreshState.PullUpCanceled : RefreshState.None);
                    animSpinner(0);
                    notifyStateChanged(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    // ---------------------------------------------------------------- auto load-more at the content's end

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // No default header or footer is created here when none was given, unlike the library,
        // which adds its default header on attach.
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void checkAutoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || !mEnableAutoLoadMore || mNoMoreData) {
            return;
        }
        View target = scrollableTarget();
        if (target != null && target.isShown() && canScroll(target, -1) && !canScroll(target, 1)) {
            autoLoadMore();
        }
    }

    /** The kernel handed to headers and footers. */
    private class Kernel implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            notifyStateChanged(state);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public RefreshKernel animSpinner(int endSpinner) {
            SmartRefreshLayout.this.animSpinner(endSpinner);
            return this;
        }

        @Override
        public RefreshKernel requestRemeasureHeightFor(RefreshInternal internal) {
            requestLayout();
            return this;
        }
    }
}
