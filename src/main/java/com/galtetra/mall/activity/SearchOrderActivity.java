/*
 * Shows order search results in one MyOrderFragment and lets the user search again. onCreate puts
 * keyWord in the field and runs showFragment with it at once. Each search leaves search mode and
 * stores the word as a type 1 recent word, the type MyOrderActivity lists in its history popup. It
 * then either adds the fragment with the word as its "keyWord" argument or calls search on the
 * fragment already added. Focusing the field enters search mode, which fades in a dark overlay; a
 * search, a tap on the overlay or back leaves it.
 */
package com.galtetra.mall.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.db.RecentSearchWordDao;
import com.galtetra.daddylabbaselibrary.db.dbBeans.RecentSearchWordBean;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.SearchBaseBinding;
import com.galtetra.mall.fragment.MyOrderFragment;

/**
 * 搜索订单页面
 */
public class SearchOrderActivity extends BaseActivity<SearchBaseBinding> implements ViewClickListener {
    /**
     * Must be non-null when onCreate runs, because its length sets the cursor.
     */
    String keyWord;
    private boolean searchShown;    // 搜索面板是否已经弹出
    private ValueAnimator animator;
    private MyOrderFragment resultFragment;

    private final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = animator -> updateBackground(animator);
    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();

        DB.etComment.setText(keyWord);
        // Puts the cursor after the text, for example at 5 for a five-character word.
        DB.etComment.setSelection(keyWord.length());
        DB.setHandler(this);
        // This first showFragment runs before any animator exists, so its hideSearchMode only
        // clears keyboard, focus and overlay.
        showFragment(keyWord);
        DB.etComment.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        DB.etComment.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
    }

    public void showFragment(String searchKey){
        hideSearchMode();
        RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(searchKey, searchKey, 1));
        // The fragment is created only once; the "result" tag names it in fragmentContent.
        if(null == resultFragment){
            Bundle bundle = new Bundle();
            resultFragment = new MyOrderFragment();

            bundle.putString("keyWord", searchKey);
            resultFragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.fragmentContent, resultFragment, "result")
                    .commit();

        }else{
            resultFragment.search(searchKey);
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts on key-down, or on the soft keyboard's search action, which has no event. Blank
        // trimmed text shows a toast and still consumes the event.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Blank trimmed text, for example three spaces, shows the toast and searches nothing.
            if (TextUtils.isEmpty(DB.etComment.getText().toString().trim())) {
                ToastUtils.showLong("搜索词不能为空");
            } else {
                showFragment(DB.etComment.getText().toString().trim());
            }
            return true;
        }
        return false;
    }
    /**
     * 输入框状态监听
     * @param v 输入框View
     * @param hasFocus 有没有焦点
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Skipped when search mode is already shown, so refocusing does not restart the fade.
            if (!searchShown) {
                showSearchMode();
            }
        }
    }
    @Override
    public void onClick(View v) {
        // tv_search closes this page as well; searches here come from the keyboard action.
        if (v.getId() == R.id.iv_back || v.getId() == R.id.tv_search) {
            finish();
        }
    }

    private void onCloseClick(View view) {
        hideSearchMode();
    }

    /**
     * 显示搜索面板
     */
    private void showSearchMode(){
        if (animator == null) {
            animator = ObjectAnimator.ofInt(0, 128);
            animator.setDuration(250);
            animator.addUpdateListener(animatorUpdateListener);
        }
        // Set before requestFocus, so any focus callback that call triggers sees search mode
        // already on and does not enter it again.
        searchShown = true;
        animator.start();
        DB.etComment.requestFocus();
        DB.frameContent.setVisibility(View.VISIBLE);
        // A tap on the overlay leaves search mode through onCloseClick.
        DB.frameContent.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = view -> onCloseClick(view);

    private void updateBackground(ValueAnimator animator) {
        // Alpha runs from 0 to 128 over black; for example, 128 gives a half-opaque overlay.
        DB.frameContent.setBackground(new ColorDrawable(Color.argb((Integer) animator.getAnimatedValue(), 0, 0, 0)));
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode; only a second back closes the page.
        if (searchShown) {
            hideSearchMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 执行搜索后隐藏搜索框，显示搜索结果的布局
     */
    private void hideSearchMode(){
        if (animator != null) {
            animator.reverse();
        }
        AppUtils.hideSoftInput(this, DB.etComment);
        // Dropping focus lets the next tap on the field re-enter search mode through
        // onFocusChanged.
        DB.etComment.clearFocus();
        searchShown = false;
        DB.frameContent.setVisibility(View.GONE);
    }

}
