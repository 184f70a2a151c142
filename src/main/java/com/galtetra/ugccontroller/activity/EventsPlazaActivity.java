/*
 * Shows a paged list of events in a refreshable recycler view. initData wires up the adapter, item
 * clicks, pull-to-refresh and load-more, and each of these loading paths calls getEventData.
 * getEventData requests the page held in pageIndex and merges the result into eventListEntity, the
 * same list the adapter was built on. The refresh and load-more handlers share pageIndex with the
 * response callback, so the callback reads the page number as it stands when the response arrives.
 */
package com.galtetra.ugccontroller.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.app.databinding.RecyclerRefreshBinding;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.httphelper.EventsRetrofitHelper;
import com.galtetra.ugcentity.EventsEntity;
import com.galtetra.view.RecyclerItemDivider;

import java.util.ArrayList;
import java.util.List;

public class EventsPlazaActivity extends BaseActivity<RecyclerRefreshBinding> {

    private List<EventsEntity.EventListEntity> eventListEntity;
    /**
     * Starts at 1; refresh resets it to 1 and load-more raises it by one.
     */
    private int pageIndex = 1;
    private EventPlazaAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_events_plaze;
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        DB.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DB.recyclerView.addItemDecoration(new RecyclerItemDivider(DensityUtils.toPx(5)));
        eventListEntity = new ArrayList<>();
        // The adapter is built on eventListEntity itself, so later adds to that list appear after
        // a notify.
        mAdapter = new EventPlazaAdapter(R.layout.item_events_plaze, eventListEntity);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes eventListEntity directly for the tracking id and title and for the
            // URL handed to the router.
            EventTracker.trackKeyValues(TrackEvents.cmsActiveItemClick, "cms_active_id", eventListEntity.get(position).id, "cms_active_name", eventListEntity.get(position).title);
            UgcRouterProxy.goWebViewByTag(eventListEntity.get(position).url);
        });
        DB.recyclerView.setAdapter(mAdapter);

        // The first load runs with pageIndex still at 1, so its response fills the list through
        // setList.
        getEventData();
        initRefreshLayout(DB.refreshLayout, refreshLayout -> {
            // Going back to page 1 makes the next successful response clear the list before adding
            // rows.
            pageIndex = 1;
            getEventData();
            DB.refreshLayout.finishRefresh();
        });

        initLoadMore(mAdapter, () -> {
            // The page number goes up before the request is sent; a failed load steps it back.
            pageIndex++;
            getEventData();
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }, Color.parseColor("#15C690"));
    }

    private void getEventData() {
        EventsRetrofitHelper.loadEvents(EventsPlazaActivity.this, pageIndex, (isSuccess, msg) -> {
            if (isSuccess) {
                // A success with a null body changes nothing: no rows, and no change to the
                // refresh or load-more state.
                if (msg != null) {
                    // The list is cleared only on a successful page 1 response. Only entries
                    // whose status is 1 are added, so a page of 10 entries with 7
                    // at status 1 shows 7 rows.
                    if (pageIndex == 1) {
                        eventListEntity.clear();
                    }
                    for (EventsEntity.EventListEntity listEntity : msg.list) {
                        if (listEntity.status == 1) {
                            eventListEntity.add(listEntity);
                        }
                    }

                    // Page 1 passes the list to setList; later pages only notify, because their
                    // rows were appended to the list the adapter already holds.
                    if (pageIndex == 1) {
                        mAdapter.setList(eventListEntity);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (pageIndex == 1) {
                        DB.refreshLayout.finishRefresh();
                    }
                    // On the last page, loadMoreEnd stops further load-more requests; otherwise
                    // loadMoreComplete lets the next one fire.
                    if (msg.is_last_page) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            } else {
                // Failure shows a toast saying the data failed to load, and a load-more pageIndex
                // is rolled back.
                ToastUtils.showShort("数据加载失败");
                // The guard keeps pageIndex at 1 or above; a failed page 1 leaves it unchanged.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

        });
    }

    /**
     * Binds one event per row using the layout passed to the constructor; implementing
     * LoadMoreModule lets getLoadMoreModule work.
     */
    private static class EventPlazaAdapter extends BaseQuickAdapter<EventsEntity.EventListEntity, BaseViewHolder> implements LoadMoreModule {

        public EventPlazaAdapter(int layoutResId, List<EventsEntity.EventListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EventsEntity.EventListEntity item) {
            // Only the first row, at layout position 0, shows the hot icon.
            helper.getView(R.id.iv_hot).setVisibility(helper.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_event_title, item.title);
            // The row shows a label meaning event start time, followed by create_time converted to
            // a string and formatted as yyyy-MM-dd.
            helper.setText(R.id.tv_event_time, "活动开始时间：" + TimeUtils.formatDate(String.valueOf(item.create_time), "yyyy-MM-dd"));
            // The row shows a label meaning popularity, followed by the viewed count formatted by
            // TextFormatter.
            helper.setText(R.id.tv_hot_num, "热度 "+ TextFormatter.formatCount(String.valueOf(item.viewed)));
            ImageView imageView = helper.getView(R.id.iv_events_plaze);
            // The cover loads with 8dp rounded corners, and the error drawable also serves as the
            // placeholder.
            ImageRequest.builder()
                    .into(imageView)
                    .setUrl(item.cover_url)
                    .roundedCorners(DensityUtils.toPx(8))
                    .error(R.drawable.ic_event_error)
                    .placeholder(R.drawable.ic_event_error)
                    .setContext(getContext())
                    .build()
                    .load();
        }
    }

}
