/*
 * Builds the home screen shell: a top bar with a rotating search hint and a message entry with a
 * count badge, above a container that switches between HomeFirstPageFragment and
 * HomeArticleFragment. show swaps the visible child and records mCurrentPos. The search and
 * message click tracking read mCurrentPos to tag which child was showing. The badge follows
 * IndexPairHolder events from the bus, and the hint texts come from the search-info request.
 */
package com.galtetra.ugccontroller.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galtetra.BaseApplication;
import com.galtetra.app.R;
import com.galtetra.app.databinding.FragmentHomeBinding;
import com.galtetra.data.holder.IndexPairHolder;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView;
import com.galtetra.httphelper.DiscoveryApi;
import com.galtetra.ugcentity.ToolsInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements ViewClickListener {

    /**
     * Set by show: 0 for the first-page child, 1 for the article child.
     */
    private int mCurrentPos;
    private ToolsInfo.Tools.JumpInfo jumpInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    public int getAppBarHeight() {
        // initData pushes rlTop down by a top margin equal to the status bar height, so the bar's
        // full height has to include that margin.
        return DB.rlTop.getHeight() + StatusBarUtils2.getStatusBarHeight(getContext());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
        show(0);
        // Offsets the top bar so it sits below the status bar.
        ViewUtils.setTopMargin(DB.rlTop, StatusBarUtils2.getStatusBarHeight(BaseApplication.getApp()));
        // Hands this fragment to the layout binding as its ViewClickListener.
        DB.setHandler(this);
        addDisposable(Rx2Bus.getInstance().toObservable(IndexPairHolder.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<IndexPairHolder>) pair -> {
                    // Only pairs whose second value is 0 update the badge, and the first value is
                    // used as the count.
                    if (pair.getSecond() == 0) {
                        setRedPointNum(pair.getFirst());
                    }
                }));
    }

    public void getData() {
        DiscoveryApi.getSearchInfo(getContext(), (suc, result) -> {
            if (suc) {
                // When the request fails or returns no hot words, nothing changes and the hint
                // keeps whatever text it had.
                if (result != null && result.hot_words != null && result.hot_words.size() > 0) {
                    List<String> list = new ArrayList<String>();
                    for (String resultHotWord : result.hot_words) {
                        // Each displayed entry carries a fixed prefix, but a click searches with
                        // the raw word from result.hot_words at the same index.
                        list.add("大家都在搜:" + resultHotWord);
                    }
                    DB.tvSearch.setTextContent(list);
                    DB.tvSearch.setCbInterface(new VerticalSwitchTextView.SwitchCallback() {
                        @Override
                        public void showNext(int curIndex) {

                        }

                        @Override
                        public void onItemClick(int curIndex) {
                            // curIndex indexes both lists alike, because the display list was
                            // built in the same order.
                            UgcRouterProxy.goSearch(result.hot_words.get(curIndex));
                            EventTracker.trackKeyValues(
                                    TrackEvents.cmsSearchClick,
                                    "cms_page_path",
                                    mCurrentPos == 0 ? "新首页tab" : "新文章tab"
                            );
                        }
                    });
                }
            }
        });
    }

    public void setRedPointNum(int num) {
        // For example, 150 shows 99+, 7 shows 7, and 0 or a negative count hides the badge.
        if (num > 99) {
            DB.tvTabRedPoint.setVisibility(View.VISIBLE);
            DB.tvTabRedPoint.setText("99+");
        } else if (num > 0) {
            DB.tvTabRedPoint.setVisibility(View.VISIBLE);
            DB.tvTabRedPoint.setText(String.valueOf(num));
        } else {
            DB.tvTabRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_message) {
            EventTracker.trackKeyValues(
                    TrackEvents.cmsMessageClick,
                    "cms_page_type",
                    mCurrentPos == 0 ? "新首页tab" : "新文章tab"
            );
            UgcRouterProxy.goMessage();
        }
    }

    public void show(int position) {
        mCurrentPos = position;
        Fragment fragment = null;
        FragmentManager manager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        if (position == 0) {
            // Children are looked up by their simple class name, which is the same tag used when
            // adding them, so each child is created only once.
            fragment = manager.findFragmentByTag(HomeFirstPageFragment.class.getSimpleName());
        } else if (position == 1) {
            fragment = manager.findFragmentByTag(HomeArticleFragment.class.getSimpleName());
        }
        List<Fragment> fragments = manager.getFragments();
        // Every other child that is added and visible is hidden in the same transaction.
        for (Fragment item : fragments) {
            if (fragment != item) {
                if (item.isAdded() && item.isVisible()) {
                    transaction.hide(item);
                }
            }
        }
        if (position == 0) {
            //首页
            if (fragment == null) {
                // First visit: adds the shared singleton instance under its tag.
                transaction.add(R.id.fl_container, HomeFirstPageFragment.getInstance(),
                        HomeFirstPageFragment.class.getSimpleName()).commit();
            } else if (fragment.isAdded() && !fragment.isVisible()) {
                // A child that is already added but hidden is shown with commitAllowingStateLoss,
                // so calling this after state has been saved does not throw. If the target is
                // already visible, the transaction is not committed.
                transaction.show(fragment).commitAllowingStateLoss();
            }
        } else if (position == 1) {
            //文章
            if (fragment == null) {
                transaction.add(R.id.fl_container, HomeArticleFragment.getInstance(),
                        HomeArticleFragment.class.getSimpleName()).commit();
            } else if (fragment.isAdded() && !fragment.isVisible()) {
                transaction.show(fragment).commitAllowingStateLoss();
            }
        }
    }


    @Override
    protected boolean isDataBinding() {
        return true;
    }
}
