/*
 * Shows the delivery calendar of one cycle-purchase order item and lets the user postpone chosen
 * deliveries or cancel a postponement. onViewCreated reads the item id, starts loadCycleDates,
 * then builds the adapter over the shared cycleDates list. The server reply goes through
 * bindCycleDates, which splits the schedules into year groups inside that list. The adapter calls
 * updateDelayButton after each selection change. submitDelay sends the ids of every enabled
 * schedule to one of two endpoints, chosen by the adapter's delay mode, and reloads the calendar
 * on success.
 */
package com.galtetra.mallcontroller.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.api.RightsMessageService;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mallentity.CycleDateEntity;
import com.galtetra.mallentity.DelayPostEntity;
import com.galtetra.view.adapter.CycleDailyAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CycleDailyFragment extends BaseFragment {

    @BindView(R.id.recycle_calender)
    RecyclerView recycleCalender;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    /**
     * One entry per run of consecutive schedules sharing a year. The adapter holds this same list
     * object, so it is cleared and refilled in place, never replaced.
     */
    List<CycleDateEntity> cycleDates = new ArrayList<>();
    CycleDailyAdapter adapter;
    @BindView(R.id.tv_delay)
    TextView tvDelay;
    int orderProductId;
    /**
     * Number of schedules whose enable flag is set, recounted from zero on each selection change.
     */
    int selectedCount = 0;
    @BindView(R.id.ll_notification)
    LinearLayout llNotification;
    @BindView(R.id.tv_left_day)
    TextView tvLeftDay;
    /**
     * The rules text view added on the last bind, kept so the next bind can remove it before
     * adding a new one.
     */
    TextView tvRules;

    /**
     * The calendar of one cycle-delivery order item; onViewCreated reads the id back.
     */
    public static CycleDailyFragment newInstance(int orderProductId) {
        Bundle args = new Bundle();
        args.putInt("order_product_id", orderProductId);
        CycleDailyFragment fragment = new CycleDailyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cycle_delay;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orderProductId = getArguments().getInt("order_product_id", 0);
        tvTitle.setText("申请顺延");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        // Runs before the adapter exists. That works because cycleDates is still empty, so
        // loadCycleDates skips the adapter, and the reply is posted to the main thread only after
        // this method returns.
        loadCycleDates();
        adapter = new CycleDailyAdapter(R.layout.item_calender, cycleDates, () -> updateDelayButton());
        recycleCalender.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleCalender.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    /**
     * Adapter callback. Counts enabled schedules across all year groups; three enabled in delay
     * mode gives "申请顺延  3期", and in cancel mode gives "取消3期". With none selected it resets the
     * adapter to delay mode with final status -1 and disables the button, so the next selection
     * starts from delay mode.
     */
    private void updateDelayButton() {
        selectedCount = 0;
        for (CycleDateEntity cycleDate : cycleDates) {
            List<CycleDateEntity.SchedulesArrBean> schedules_arr = cycleDate.schedules_arr;
            for (CycleDateEntity.SchedulesArrBean arrBean : schedules_arr) {
                if (arrBean.enable) {
                    ++selectedCount;
                }
            }
        }
        tvDelay.setEnabled(true);
        if (adapter.isIs_toDelay()) tvDelay.setText("申请顺延  " + selectedCount + "期");
        else tvDelay.setText("取消" + selectedCount + "期");
        tvDelay.setTextColor(getContext().getResources().getColor(R.color.white));
        if (selectedCount == 0) {
            adapter.setFinal_status(-1);
            adapter.setIs_toDelay(true);
            tvDelay.setEnabled(false);
            tvDelay.setText("申请顺延");
            tvDelay.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    public void loadCycleDates() {

        // Empties the list before a reload, such as the one after a submit, so stale rows are not
        // shown. The size check also keeps the first call away from adapter while it is still
        // null.
        if (cycleDates.size() != 0) {
            cycleDates.clear();
            adapter.notifyDataSetChanged();
        }
        RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class).fetchCycleCalendar(orderProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<CycleDateEntity>(getActivity()) {
                    @Override
                    public void onSuccess(CycleDateEntity data) {
                        bindCycleDates(data);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });

    }


    public void bindCycleDates(CycleDateEntity entity) {
        // Remaining postponements are max minus used; max 3 with 1 used shows 2.
        tvLeftDay.setText("当前周期购剩余" + (entity.cycleOrderInfo.max_put_off_count - entity.cycleOrderInfo.current_put_off_count) + "次顺延机会");


        // 顺延规则说明
        if (tvRules != null) llNotification.removeView(tvRules);
        // Built on each bind from the order's day and hour limits. The previous one is removed
        // just above, so reloads never stack rule texts.
        TextView textView = new TextView(getContext());
        textView.setText("1、顺延期数会新增在配送日历末尾\n" +
                "2、需在配送日的前"
                + entity.cycleOrderInfo.modify_before_deliver_time_day + "天，并在" +
                entity.cycleOrderInfo.modify_before_deliver_time_hour + "点前操作顺延/取消顺延\n" +
                "3、每个订单可顺延"
                + entity.cycleOrderInfo.max_put_off_count + "次");
        llNotification.addView(textView);
        tvRules = textView;

        for (CycleDateEntity.SchedulesArrBean schedules_arr :
                entity.schedules_arr) {

            // The substrings assume the formatted date has the year in chars 0–3, the month in 5–6
            // and the day in 8–9. A shorter string throws StringIndexOutOfBoundsException.
            String ymd = TimeUtils.formatDateYMD(String.valueOf(schedules_arr.ctime), "");
            schedules_arr.year = ymd.substring(0, 4);
            schedules_arr.month = ymd.substring(5, 7);
            schedules_arr.days = ymd.substring(8, 10);
        }

        // 按年份把连续的排期分组
        for (int j = 0; j < entity.schedules_arr.size(); ++j) {
            // Each pass builds one group starting at j, then moves j to that group's last index so
            // the loop's ++j starts the next group. Only consecutive schedules of the same year
            // join: years A, A, B give [0,1] and [2]; A, B, B give [0] and [1,2]. An empty list
            // adds no groups.
            CycleDateEntity cycleDateEntity1 = new CycleDateEntity();
            cycleDateEntity1.cycleOrderInfo = entity.cycleOrderInfo;

            List<CycleDateEntity.SchedulesArrBean> cycleDateList = new ArrayList<>();
            cycleDateList.add(entity.schedules_arr.get(j));//每组至少有一期

            if (j < entity.schedules_arr.size() - 1) {//后面还有排期时，把同一年的归到一组
                int k;
                for (k = j + 1; k < entity.schedules_arr.size(); ++k) {
                    if (entity.schedules_arr.get(j).year.equals(entity.schedules_arr.get(k).year)) {
                        cycleDateList.add(entity.schedules_arr.get(k));
                    }
                    // The first schedule of another year closes the group; j = k - 1 makes ++j
                    // land on that schedule.
                    if (!entity.schedules_arr.get(j).year.equals(entity.schedules_arr.get(k).year)) {
                        j = k - 1;
                        cycleDateEntity1.schedules_arr = cycleDateList;
                        cycleDates.add(cycleDateEntity1);
                        break;
                    }
                    // Reaching the last schedule closes the group; j = k makes the outer loop
                    // stop.
                    if (k == entity.schedules_arr.size() - 1) {
                        j = k;
                        cycleDateEntity1.schedules_arr = cycleDateList;
                        cycleDates.add(cycleDateEntity1);
                        break;
                    }
                }
            } else {//最后一期单独成组
                cycleDateEntity1.schedules_arr = cycleDateList;
                cycleDates.add(cycleDateEntity1);
                break;
            }
        }

        // Groups were added to the list the adapter already holds, so one notify redraws the whole
        // calendar.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delay)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delay:
                submitDelay();
                break;
        }
    }


    /**
     * Collects the ids of all enabled schedules and adds the cached UID, parsed as an int. The
     * adapter's delay mode picks putOffCycle or cancelDelayCycle. On success either path logs a
     * click event and calls loadCycleDates to fetch the calendar again; on failure it only shows
     * the message.
     */
    private void submitDelay() {
        DelayPostEntity delayPostEntity = new DelayPostEntity();
        List<Integer> dates = new ArrayList<>();
        delayPostEntity.uid = Integer.parseInt((String) CacheManager.getInstance().getPersistent("UID"));
        for (CycleDateEntity cycleDate :
                cycleDates) {
            for (CycleDateEntity.SchedulesArrBean schedule : cycleDate.schedules_arr) {
                if (schedule.enable) {
                    dates.add(schedule.id);
                }
            }
        }
        delayPostEntity.schedule_id_arr = dates;
        if (adapter.isIs_toDelay()) {

            RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class).putOffCycle(delayPostEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxRetrofitObserver<String>(getActivity()) {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtils.showShort("申请顺延成功");
                            EventTracker.trackKeyValues(TrackEvents.ecClickEvents, "ec_button_name", "订单列表页：申请顺延", "ec_is_success", true, "ec_fail_reason", "");
                            loadCycleDates();
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });


        } else {
            RxRetrofitHelper.getInstance().getRetrofitServer(RightsMessageService.class).cancelDelayCycle(delayPostEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxRetrofitObserver<String>(getActivity()) {
                        @Override
                        public void onSuccess(String data) {
                            EventTracker.trackKeyValues(TrackEvents.ecClickEvents, "ec_button_name", "订单列表页：取消顺延", "ec_is_success", true, "ec_fail_reason", "");
                            ToastUtils.showShort("取消顺延成功");
                            loadCycleDates();
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });
        }
    }
}
