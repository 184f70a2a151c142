/*
 * Full-screen dialog for picking a user from a paged list, loaded 20 per page through
 * MineRetrofitHelper with an optional name keyword. The key_tag argument picks the list that is
 * loaded, the dialog's look and whether a header is shown. Tag 0 shows a header whose two rows
 * open stacked copies of this dialog with tags 1 and 2, each registered as "dialog" plus its tag.
 * A pick goes either to a target fragment through onActivityResult or to the host activity's
 * AtSomeOne, and then every stacked copy is dismissed. Searching swaps in keyword results and
 * turns the search button into cancel; resetting restores the header and the unfiltered list.
 */
package com.galtetra.ugccontroller.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.ugccontroller.activity.WriteTopicActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugcview.ugcadapter.ChooseContactAdapter;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.List;

public class ChooseContactDialogFragment extends DialogFragment implements View.OnClickListener {


    @BindView(4045)
    LinearLayout mLlNull;
    @BindView(4508)
    TextDrawable mTvTitle;
    @BindView(3519)
    EditText editText;
    @BindView(3742)
    ImageView mIvClear;
    @BindView(3368)
    BigAreaImageView mIvClose;

    @BindView(4394)
    RecyclerView mRecyclerView;
    @BindView(4949)
    TextView mTvSearch;
    /**
     * Next page to request. It is reset to 1 for a fresh list and advanced only after a successful
     * load.
     */
    private int pageIndex = 1;
    /**
     * Read from key_tag in onCreateDialog before initView runs, because initView already branches
     * on it.
     */
    private int tag;
    private ChooseContactAdapter mAdapter;
    private View headerView;
    /**
     * Keyword sent with each request. An empty value means the unfiltered list.
     */
    private String keyWordUserName = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must be set, as both show methods do. Tag 1 or 2 gets the second-level
        // theme sliding in from the right; any other tag slides up from the bottom.
        tag = getArguments().getInt("key_tag");
        int themeStyle;
        int animalStyle;
        if (tag == 1 || tag == 2) {
            themeStyle = R.style.super_dialog_second_class;
            animalStyle = R.style.super_dialog_from_right_anim;
        } else {
            themeStyle = R.style.super_dialog;
            animalStyle = R.style.super_dialog_from_bottom_anim;
        }
        Dialog dialog = new Dialog(getActivity(), themeStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_choose_contact, null);
        // Views must be bound before initView, which sets up the RecyclerView and starts the first
        // load.
        ButterKnife.bind(this, view);
        initView();
        if (tag == 1) {
            mTvTitle.setText("我的粉丝");
            mIvClose.setDrawable(getResources().getDrawable(R.drawable.ic_back_grey_line));
        } else if (tag == 2) {
            mTvTitle.setText("我的关注");
            mIvClose.setDrawable(getResources().getDrawable(R.drawable.ic_back_grey_line));
        }
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(animalStyle);
        // Width and height are set to MATCH_PARENT and the decor padding is removed, so the dialog
        // fills the screen.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    @OnClick({4949, 3742})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_search) {
            // The button's label holds its state. While it reads 搜索, a tap searches; after a
            // keyword load, getData relabels it 取消 and a tap resets instead.
            if ("搜索".equals(mTvSearch.getText().toString().trim())) {
                //这时可以搜索
                doSearch();
            } else {
                resetSearch();
            }
        } else if (view.getId() == R.id.img_close) {
            resetSearch();
        }
    }

    private void doSearch() {
        // Starts a new result list from page 1 for the trimmed keyword.
        keyWordUserName = editText.getText().toString().trim();
        pageIndex = 1;
        getData();
    }

    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter = new ChooseContactAdapter(R.layout.item_choose_contact));
        // Only tag 0 gets the header with the fans and follow rows.
        if (tag == 0) {
            headerView = getHeaderView();
            mAdapter.addHeaderView(headerView);
        }
        getData();
        initLoadMore();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With a target fragment, set only by the fragment-based show, the pick goes back as a
            // RESULT_OK intent with extra "data". Otherwise only the three listed activity types
            // receive it, and any other host gets nothing.
            if (getTargetFragment() != null) {
                Intent intent = new Intent();
                intent.putExtra("data", mAdapter.getData().get(position));
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            } else {
                if (getActivity() instanceof WriteTopicActivity) {
                    ((WriteTopicActivity) getActivity()).AtSomeOne(mAdapter.getData().get(position));
                } else if (getActivity() instanceof DynamicNewActivity) {
                    ((DynamicNewActivity) getActivity()).AtSomeOne(mAdapter.getData().get(position));
                } else if (getActivity() instanceof UgcArticleNewActivity) {
                    ((UgcArticleNewActivity) getActivity()).AtSomeOne(mAdapter.getData().get(position));
                }
            }

            //关闭弹框
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Fragment tags run from dialog0 to dialog2, so this closes the root picker and any
            // fans or follow list opened over it; for example, a pick from the fans list dismisses
            // dialog1 and then dialog0.
            for (int i = 2; i >= 0; i--) {
                ChooseContactDialogFragment listDialogFragment = (ChooseContactDialogFragment) fm.findFragmentByTag("dialog" + i);
                if (listDialogFragment != null) {
                    listDialogFragment.dismiss();
                }

            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by hand or through resetSearch, restores the unfiltered
                // list. Any text enables the search button and shows the clear icon.
                if (s.toString().length() == 0) {
                    resetSearch();
                } else {
                    mTvSearch.setEnabled(true);
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Handled on key down, or with a null event from the soft keyboard's search key. That
            // call is consumed even when the keyword is empty.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyWordUserName = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWordUserName)) {
                        //这时可以搜索
                        doSearch();
                    }
                    return true;
                }
            }
            return false;
        });

    }

    //取消搜索
    private void resetSearch() {
        mTvSearch.setEnabled(false);
        mTvSearch.setText("搜索");
        mIvClear.setVisibility(View.GONE);
        // The header was removed when keyword results arrived, so it is re-added only if it is not
        // already attached.
        if (tag == 0 && headerView.getParent() == null) {
            mAdapter.addHeaderView(headerView);
        }
        // Cleared before the reload below, whether that reload is direct or goes through the text
        // watcher, so the next request is unfiltered.
        keyWordUserName = "";
        // setText("") fires afterTextChanged with empty text, which calls resetSearch again. That
        // second pass takes the else branch and reloads page 1, so either way the list is reloaded
        // exactly once.
        if (editText.getText().toString().length() > 0) {
            editText.setText("");
        } else {
            pageIndex = 1;
            getData();
        }
    }

    private void getData() {
        // pageIndex advances only on success, so a failed page (load-more marked failed) is
        // requested again with the same index.
        MineRetrofitHelper.loadUsers(getActivity(), pageIndex, 20, keyWordUserName, tag, (isSuccess, entity) -> {
            if (isSuccess) {
                if (!TextUtils.isEmpty(keyWordUserName)) {
                    // A keyword result turns the button into cancel and, for tag 0, hides the
                    // header while the results are shown.
                    mTvSearch.setText("取消");
                    if (tag == 0) {
                        mAdapter.removeHeaderView(headerView);
                    }
                }
                // The keyword is passed to the adapter on every load, including an empty one.
                mAdapter.setColorStr(keyWordUserName);
                List<CommonUserEntity> dataList = entity.getDataList();
                // Page 1 replaces the list; later pages append to it.
                if (pageIndex == 1) {
                    mAdapter.getData().clear();
                }
                mAdapter.addData(ChooseContactAdapter.Data.transformData(dataList));
                if (mAdapter.getData().size() == 0) {
                    mLlNull.setVisibility(View.VISIBLE);
                } else {
                    mLlNull.setVisibility(View.GONE);
                }
                // More pages are offered only when the server says this is not the last page and
                // the page is full. For example, 20 items on a non-last page keep load-more on,
                // while 15 items end it.
                if (!entity.isLastPage() && entity.getDataList().size() >= 20) {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
                if (pageIndex == 1) {
                    // Posted so the scroll to the top runs after the RecyclerView has laid out the
                    // replaced data.
                    mRecyclerView.post(() -> {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    });
                }
                pageIndex++;
            } else {
                // Marks load-more as failed; the list and the button label stay as they were.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(Color.parseColor("#15C690")));
        // Each load-more calls getData with the already advanced pageIndex.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> ChooseContactDialogFragment.this.getData());
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire on its own when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private View getHeaderView() {
        // Both header rows use this fragment's onClick.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_contact_header, null);
        view.findViewById(R.id.rl_fans).setOnClickListener(this);
        view.findViewById(R.id.rl_focus).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_fans) {
            // Opens a second picker above this one, registered as dialog1 or dialog2. It has no
            // target fragment, so its pick goes to the activity.
            show((AppCompatActivity) getActivity(), 1, null);
        } else if (v.getId() == R.id.rl_focus) {
            show((AppCompatActivity) getActivity(), 2, null);
        }
    }

    @OnClick(3368)
    public void viewClicked(View view) {
        // Closes only this dialog, not others stacked with it.
        if (view.getId() == R.id.biv_close) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both show variants refuse to open when the edit text's ImageSpan count equals 10 and show a
     * toast instead. The tag also sets the fragment tag "dialog" plus tag, which the item click
     * later uses to dismiss.
     */
    public static void show(Fragment fragment, int tag, int requestCode, EditText editText) {
        if (editText != null) {
            ImageSpan[] imageSpans = editText.getText().getSpans(0, editText.getText().length(), ImageSpan.class);
            if (imageSpans.length == 10) {
                ToastUtils.showLong("动态最多@10个人哦~");
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt("key_tag", tag);
        ChooseContactDialogFragment dialog = new ChooseContactDialogFragment();
        dialog.setArguments(bundle);
        // A pick from this dialog is delivered to this fragment's onActivityResult with
        // requestCode.
        dialog.setTargetFragment(fragment, requestCode);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog" + tag);
    }

    /**
     * The activity variant sets no target fragment, so a pick goes to the activity's AtSomeOne.
     */
    public static void show(AppCompatActivity activity, int tag, EditText editText) {
        if (editText != null) {
            ImageSpan[] imageSpans = editText.getText().getSpans(0, editText.getText().length(), ImageSpan.class);
            if (imageSpans.length == 10) {
                ToastUtils.showLong("动态最多@10个人哦~");
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_tag", tag);
        ChooseContactDialogFragment dialog = new ChooseContactDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "dialog" + tag);
    }
}
