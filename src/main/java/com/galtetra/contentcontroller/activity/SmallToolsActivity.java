/*
 * Shows a vertical list of tools parsed from the JSON array text in string. A tap on a row routes
 * through DeepLinkRouter with that row's jump_info. initData parses the text into Tools beans,
 * hands them to MyAdapter and registers a child-click listener. MyAdapter fills each row with the
 * item's name and loads its icon_url into the image view.
 */
package com.galtetra.contentcontroller.activity;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;

import java.util.List;

//更多
public class SmallToolsActivity extends BaseActivity {
    /**
     * JSON array text of tool entries, filled from the "params" extra by the generated injector
     * and parsed once in initData.
     */
    public String string;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_tools;
    }

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private MyAdapter mAdapter;

    @Override
    protected void initData() {
        // fastjson maps each array element to a Tools bean by matching the keys icon_url,
        // jump_info and name.
        List<Tools> dataBeans = JSONArray.parseArray(string, Tools.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyAdapter(R.layout.item_small_tools, dataBeans);
        mRecyclerView.setAdapter(mAdapter);
        // Child clicks fire only for ids registered through addChildClickViewIds, which is why
        // ll_root is added in MyAdapter's constructor.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_root) {
                Tools item = mAdapter.getData().get(position);
                // The third argument is a fixed source label sent with every route from this
                // screen.
                DeepLinkRouter.route(this, item.getJump_info(), "更多工具");
            }
        });
    }

    /**
     * Hands the raw JSON string to UgcRouterProxy.goSmallTools, which performs the navigation.
     */
    public static void launch(String params) {
        UgcRouterProxy.goSmallTools(params);
    }

    private static class MyAdapter extends BaseQuickAdapter<Tools, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<Tools> data) {
            super(layoutResId, data);
            addChildClickViewIds(R.id.ll_root);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Tools item) {
            helper.setText(R.id.tv_text, item.name);
            // Each bind starts a new center-cropped load of the row's icon_url, using the
            // adapter's context.
            ImageRequest.builder().into((ImageView) helper.getView(R.id.iv))
                    .setUrl(item.icon_url)
                    .centerCrop()
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
        }
    }

    /**
     * Plain bean that fastjson fills. The field names must stay equal to the JSON keys, or values
     * come back null.
     */
    public static class Tools {
        private String icon_url;
        private String jump_info;
        private String name;

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getJump_info() {
            return jump_info;
        }

        public void setJump_info(String jump_info) {
            this.jump_info = jump_info;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
