/*
 * Order search screen. A search can start from the editor's action key, the search button or a
 * tapped recent-search tag, and each ends in showFragment. showFragment records the keyword as a
 * type-1 recent search word, hides the history area and shows matches in a single MyOrderFragment.
 * That fragment is created and added on the first search and only asked to search again
 * afterwards, so every later search depends on orderFragment. loadRecentSearches rebuilds the
 * history tags from the same type-1 words, both on create and after the clear button.
 */
package com.galtetra.mallcontroller.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.db.RecentSearchWordDao;
import com.galtetra.daddylabbaselibrary.db.dbBeans.RecentSearchWordBean;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mallcontroller.order.MyOrderFragment;
import com.galtetra.mall.view.flowlayout.FlowLayout;
import com.galtetra.mall.view.flowlayout.TagAdapter;
import com.galtetra.mall.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchOrderActivity extends BaseActivity {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.edt_comment)
    EditText editText;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistoryArea;

    @BindView(R.id.recent_flowlayout)
    TagFlowLayout recentFlowLayout;
    /**
     * Holds the type-1 words from the latest loadRecentSearches. The tag click listener indexes
     * into it by tag position, so it must stay the list the adapter was built from.
     */
    private List<RecentSearchWordBean> recentSearchWords;
    private FragmentManager fragmentManager;
    /**
     * Null until the first non-empty search; after that it is reused rather than replaced.
     */
    private MyOrderFragment orderFragment;
    private boolean searchPending = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        loadRecentSearches();

        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only action ids 3 or 0 are handled here, with or without a key event (the soft
            // keyboard's search key sends none). Anything else falls through to the editor's
            // default handling.
            if (actionId == 3 || actionId == 0) {
                // With a key event, only the ACTION_DOWN half triggers a search, so one key press
                // does not search twice.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                String keyword = editText.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)){
                    //为空取hint值
                    keyword = editText.getHint().toString().trim();
                }
                showFragment(keyword);
                return true;
            } else {
                return false;
            }
        });

        editText.setHint("请输入订单编号或商品名");
    }
     public void showFragment(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("搜索词不能为空");
            return;
        }
        // The keyword is recorded before the fragment is shown; type 1 matches what
        // loadRecentSearches queries and image_delete clears.
        RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(keyword, keyword,1));
        mLlHistoryArea.setVisibility(View.GONE);
         // On the first search the keyword travels in the fragment's arguments under "keyWord".
         // Later searches call search() on the existing fragment, so this method adds only one
         // "result" fragment.
         if (orderFragment == null) {
             Bundle args = new Bundle();
             orderFragment = new MyOrderFragment();
             args.putString("keyWord", keyword);
             orderFragment.setArguments(args);
             fragmentManager.beginTransaction()
                     .add(R.id.fragmentContent, orderFragment, "result")
                     .commit();
         }else {
             orderFragment.search(keyword);
         }

     }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_order;
    }

    @OnClick({R.id.image_back, R.id.tv_search, R.id.image_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_search:
                // Acts only while the button's label equals this text. Unlike the editor action,
                // empty input shows a toast here instead of falling back to the hint.
                if (tvSearch.getText().equals("搜索")) {

                    if (editText.getText().toString().trim().length() > 0) {//如果搜索栏有内容
                        showFragment(editText.getText().toString().trim());
                    } else {
                        ToastUtils.showResId(R.string.search_notify);
                    }
                }
                break;
            case R.id.image_delete:
                // Removes every type-1 word, then reloads so the history area is shown or hidden
                // to match what the DAO now returns.
                RecentSearchWordDao.getInstance().deleteByType(1);
                loadRecentSearches();
                break;
            default:
                break;
        }
    }

    private void loadRecentSearches() {
        recentSearchWords = RecentSearchWordDao.getInstance().queryByType(1);

        // An empty list hides the history area instead of leaving an empty flow layout.
        if (recentSearchWords.size() > 0) {
            mLlHistoryArea.setVisibility(View.VISIBLE);
            TagAdapter historyAdapter = new TagAdapter<RecentSearchWordBean>(recentSearchWords) {
                @Override
                public View getView(FlowLayout parent, int position, RecentSearchWordBean searchRecentBean) {
                    // Each tag is a fresh item_search_hot view labelled with the word's value.
                    View view = LayoutInflater.from(SearchOrderActivity.this)
                            .inflate(R.layout.item_search_hot, null, false);
                    TextView textView = view.findViewById(R.id.tv_label_name);
                    textView.setText(searchRecentBean.getValue());
                    return view;
                }
            };
            recentFlowLayout.setAdapter(historyAdapter);
            recentFlowLayout.setOnTagClickListener((view, position, parent) -> {
                // Tapping a tag puts the word again, fills the editor with it and moves the cursor
                // to its end. It then runs the same search path as typing.
                RecentSearchWordDao.getInstance().put(new RecentSearchWordBean(recentSearchWords.get(position).getValue(),recentSearchWords.get(position).getValue(),1));
                String keyword = recentSearchWords.get(position).getValue();
                editText.setText(keyword);
                editText.setSelection(keyword.length());
                showFragment(keyword);
                return true;
            });

        } else {
            mLlHistoryArea.setVisibility(View.GONE);
        }
    }

}
