/*
 * Shows the user's orders in five tabs, with a search field and a history popup. initData pairs
 * five titles with fragments from MallRouterProxy.getMyOrderFragment for indices 0 to 4. It opens
 * the tab given by the "currentindex" extra. When the search field gains focus, a black overlay in
 * frameContent fades in. If stored recent words of type 1 exist, a tag popup also drops under the
 * title bar. A search from the keyboard, the search button or a tag sends the keyword to the order
 * search page. hideSearch then dismisses the popup, reverses the fade, hides keyboard and overlay,
 * and clears searchShown, which onBackPressed checks.
 */
package com.galtetra.mall.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.db.RecentSearchWordDao;
import com.galtetra.daddylabbaselibrary.db.dbBeans.RecentSearchWordBean;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.TextFormatUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.view.TabPagerAdapter;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.SearchTabBaseBinding;
import com.galtetra.mall.databinding.TagFlowBaseBinding;
import com.galtetra.mall.view.flowlayout.FlowLayout;
import com.galtetra.mall.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面
 */
public class MyOrderActivity extends BaseActivity<SearchTabBaseBinding> implements ViewClickListener {

    /**
     * Filled in step in initData, so index i of fragments and index i of titles describe the same
     * tab for TabPagerAdapter.
     */
    List<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    /**
     * The tab opened first; it stays 0 when the "currentindex" extra is absent.
     */
    int currentIndex = 0;

    /**
     * Built once, on the first showHistoryPopup that finds recent words, then reused and reshown
     * under llTitleBar.
     */
    private PopupWindow popupWindow;

    private boolean searchShown;    // 搜索面板是否已经弹出

    /**
     * Created on the first showSearchPanel; start runs the overlay alpha up from 0 to 128, and
     * hideSearch reverses it.
     */
    private ValueAnimator animator;

    /**
     * 最近搜索词数据
     */
    private final List<RecentSearchWordBean> recentWords = new ArrayList<>();
    /**
     * Wraps recentWords itself, so refilling that list and calling notifyDataChanged updates the
     * tags without building a new adapter.
     */
    private TagAdapter tagAdapter;

    private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = animator -> {
        updateBackground(animator);
    };

    /**
     * Height cap for the tag area, set by adjustPopupHeight after the first layout; it stays 0
     * while the tag flow has no child.
     */
    private int popupHeight;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order;
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void initData() {
        DB.tabLayout.setmTextSelectedSize(14f);
        DB.tabLayout.setmTextUnSelectedSize(14f);
        titles.add(mContext.getResources().getString(R.string.all));
        titles.add(mContext.getResources().getString(R.string.waittopay));
        titles.add(mContext.getResources().getString(R.string.waittosend));
        titles.add(mContext.getResources().getString(R.string.waittoreceive));
        titles.add(mContext.getResources().getString(R.string.waittocomment));
        fragments.add(MallRouterProxy.getMyOrderFragment(0, ""));
        fragments.add(MallRouterProxy.getMyOrderFragment(1, ""));
        fragments.add(MallRouterProxy.getMyOrderFragment(2, ""));
        fragments.add(MallRouterProxy.getMyOrderFragment(3, ""));
        fragments.add(MallRouterProxy.getMyOrderFragment(4, ""));
        currentIndex = getIntent().getIntExtra("currentindex", 0);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        DB.vpOrderType.setAdapter(tabPagerAdapter);
        DB.vpOrderType.setCurrentItem(currentIndex);
        DB.tabLayout.setViewPager(DB.vpOrderType);

        DB.setHandler(this);
        DB.etSearch.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        DB.etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // The popup reopens only when absent or closed, but the overlay fade restarts on every
            // focus gain.
            if (popupWindow == null || !popupWindow.isShowing()) {
                showHistoryPopup();
            }
            showSearchPanel();
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts on key-down when a KeyEvent is present, and on a call with a null event from the
        // soft keyboard. The text is trimmed, and empty text is still routed.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
            MallRouterProxy.goSearchOrderPage(DB.etSearch.getText().toString().trim());
            hideSearch();
            return true;
        }
        return false;
    }


    private void onCloseClick(View view) {
        hideSearch();
    }

    private void showSearchPanel() {
        if (animator == null) {
            // Values are alpha levels for updateBackground: 128 out of 255 brings the overlay to
            // about half-opaque black over 250 ms.
            animator = ObjectAnimator.ofInt(0, 128);
            animator.setDuration(250);
            animator.addUpdateListener(animatorUpdateListener);
        }
        animator.start();
        searchShown = true;
        DB.frameContent.setVisibility(View.VISIBLE);
        DB.frameContent.setOnClickListener(clickListener);
    }


    /**
     * 显示搜索历史弹出框
     */
    private void showHistoryPopup() {
        recentWords.clear();
        // Reloaded before the early returns, so recentWords matches storage even when the popup is
        // already up.
        recentWords.addAll(RecentSearchWordDao.getInstance().queryByType(1));
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        // With no history there is no popup, but the overlay from showSearchPanel still appears.
        if (recentWords.size() == 0) {
            return;
        }

        if (popupWindow == null) {
            final View popupView = getLayoutInflater().inflate(R.layout.mall_layout_search_order, null);
            // bind attaches a binding to the inflated view and getBinding fetches it; without a
            // binding the popup is not created.
            DataBindingUtil.bind(popupView);
            final TagFlowBaseBinding binding = DataBindingUtil.getBinding(popupView);

            if (binding != null) {
                binding.tagFlow.setAdapter(tagAdapter = new TagAdapter<RecentSearchWordBean>(recentWords) {
                    @Override
                    public View getView(FlowLayout parent, int position, RecentSearchWordBean bean) {
                        return createTagView(parent, position, bean);
                    }
                });
                binding.tagFlow.setOnTagClickListener((view, position, parent) -> onTagClick(view, position, parent));
                // Posted so that the sizes are read after the tag flow has laid out its children.
                binding.tagFlow.post(() -> adjustPopupHeight(binding));
                binding.setHandler(this);
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setTouchable(true);
                // Not focusable, so the search field keeps focus and the keyboard while the popup
                // is up; touches inside still reach the tags.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
            }
        }
        tagAdapter.notifyDataChanged();
        popupWindow.showAsDropDown(DB.llTitleBar);
        DB.etSearch.requestFocus();
    }

    private View createTagView(FlowLayout parent, int position, RecentSearchWordBean historyBean) {
        final View view = LayoutInflater.from(MyOrderActivity.this).inflate(R.layout.mall_item_search_hot, null, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_label_name);
        // The stored value passes through TextFormatUtils.truncate with limit 10 for display only;
        // onTagClick still uses the full value from recentWords.
        textView.setText(TextFormatUtils.truncate(historyBean.getValue(), 10));
        return view;
    }

    /**
     * 点击标签事件
     *
     * @param view     标签View
     * @param p        位置
     * @param parent   FlowLayout布局
     * @return true
     */
    private boolean onTagClick(View view, int p, FlowLayout parent) {
        // Stores the chosen word again as type 1, with the value in both constructor slots, the
        // same form SearchOrderActivity stores.
        RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(recentWords.get(p).getValue(), recentWords.get(p).getValue(), 1));
        final String keywords = recentWords.get(p).getValue();
        DB.etSearch.setText(keywords);
        DB.etSearch.setSelection(keywords.length());//光标移动到文字后面
        MallRouterProxy.goSearchOrderPage(keywords);
        hideSearch();
        return true;
    }
    /**
     * 根据历史记录的数量重新计算popup的高度
     */
    private void adjustPopupHeight(TagFlowBaseBinding binding) {
        if (binding.tagFlow.getChildCount() > 0) {
            final View child = binding.tagFlow.getChildAt(0);
            // The cap is two tag rows, each the first tag's height plus 6 dp above and below. For
            // example, a 40 px tag at 3x density gives 2 * (40 + 2 * 18) = 152 px.
            popupHeight = 2 * (child.getHeight() + 2 * DensityUtils.dpToPx(6));
        }
        // Only shrinks: a tag flow no taller than the cap keeps its own height.
        if (binding.tagFlow.getHeight() > popupHeight) {
            ViewUtils.setSize(binding.tagFlow, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
        }
    }
    View.OnClickListener clickListener = view -> onCloseClick(view);

    private void updateBackground(ValueAnimator animator) {
        // The animated value is an Integer because the animator comes from ofInt, and it becomes
        // the alpha of black; for example, 64 gives a quarter-opaque overlay.
        DB.frameContent.setBackground(new ColorDrawable(Color.argb((Integer) animator.getAnimatedValue(), 0, 0, 0)));
    }

    @Override
    public void onBackPressed() {
        // While searching, back only closes the search; a second back leaves the page.
        if (searchShown) {
            hideSearch();
        } else {
            super.onBackPressed();
        }
    }

    private void hideSearch() {
        // Dismissed only when shown, as the popup may never have been built.
        if (popupWindow != null && popupWindow.isShowing()
        ) {
            popupWindow.dismiss();
        }
        if (animator != null) {
            // Null until the panel has first opened; reverse runs the alpha back from its current
            // value toward 0.
            animator.reverse();
        }

        AppUtils.hideSoftInput(this, DB.etSearch);
        // Dropping focus lets the next tap on the field fire onFocusChanged and reopen the search.
        DB.etSearch.clearFocus();
        searchShown = false;
        DB.frameContent.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_search) {
            MallRouterProxy.goSearchOrderPage(DB.etSearch.getText().toString().trim());
            hideSearch();
        } else if (v.getId() == R.id.iv_close) {
            // Deletes every stored type 1 word, so the next focus gain finds none and shows no
            // popup.
            RecentSearchWordDao.getInstance().deleteByType(1);
            popupWindow.dismiss();
        }
    }
}
