/*
 * Shows a list of industries fetched from the sample user info and returns the tapped one to the
 * calling activity. initData sets up the toolbar, the adapter and the click handler, and starts
 * the request; the callback fills the industries list and the adapter with the same items. A tap
 * finishes with RESULT_OK and the chosen string under the "result" extra.
 */
package com.galtetra.sampleinspect.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.sampleinspect.R;
import com.galtetra.sampleinspect.binding.TitleRecyclerBinding;
import com.galtetra.sampleinspect.entity.SampleUserInfoEntity;
import com.galtetra.sampleinspect.httphelper.SampleInfoHelper;
import com.galtetra.sampleinspect.widget.IndustryAdapter;

import java.util.ArrayList;

public class ChooseIndustryActivity extends BaseActivity<TitleRecyclerBinding> {

    /**
     * Holds the same items, in the same order, as the adapter rows, so the click position can
     * index into this list.
     */
    ArrayList<String> industries = new ArrayList<>();
    IndustryAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.sample_choose_industry;
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The back arrow also finishes with RESULT_OK, but without an intent, so the caller gets
        // no "result" extra.
        initMallToolbarWithBack(2, "选择职业", R.drawable.ic_back_grey_line, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                ChooseIndustryActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
        adapter = new IndustryAdapter(R.layout.sample_item_industry);
        DB.recyclerView.setAdapter(adapter);
        DB.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Runs after the adapter is set, because the callback writes straight into it.
        getSampleInfo();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // For example, tapping the third row returns industries.get(2).
                intent.putExtra("result",industries.get(position));
                ChooseIndustryActivity.this.setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    public void getSampleInfo(){
        SampleInfoHelper.getSampleUserInfo(mContext, new Callback() {
            @Override
            public void callBack(boolean success, Object ob) {
                // The result object is cast to the entity type before it is bound.
                bindInfo(success,  (SampleUserInfoEntity) ob);
            }

            public void bindInfo(boolean success, SampleUserInfoEntity entity) {
                // Only the entity is checked, not the success flag; a null entity leaves the list
                // empty.
                if (entity != null) {
                    industries.addAll(entity.industry);
                    adapter.addData(industries);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
