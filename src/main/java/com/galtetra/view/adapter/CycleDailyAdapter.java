/*
 * Shows a delivery schedule grouped into outer rows, each with a year label and a four-column grid
 * of dates drawn by a nested adapter. The outer adapter holds the shared state, final_status and
 * is_toDelay. The first tap on a date with status 2 or 3 locks that mode. Later taps on dates with
 * any other status are refused with a toast. Each accepted tap flips the date bean's enable flag,
 * redraws the inner grid and fires BtnChangeCallBack. The inner adapter reads final_status when it
 * is built, so the locked mode decides whether enable flags get reset on rebind.
 */
package com.galtetra.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mallentity.CycleDateEntity;
import com.galtetra.view.GridItemDecoration;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CycleDailyAdapter extends BaseQuickAdapter<CycleDateEntity, BaseViewHolder> {

    /**
     * The mode picked by the first accepted tap: true when the date had status 3, false when it
     * had status 2. The guards only read it once final_status is above zero.
     */
    private boolean is_toDelay=true;//是否顺延
    /**
     * -1 means no mode is locked. Inside this class it is only ever set to 2 or 3. While it is
     * negative, every rebind clears enable on status 2 and 3 dates (see initData).
     */
    public int final_status=-1;

    //顺延按钮回调
    private BtnChangeCallBack mBtnChangeCallBack;

    public boolean isIs_toDelay() {
        return is_toDelay;
    }

    public int getFinal_status() {
        return final_status;
    }
    public void setFinal_status(int final_status) {
        this.final_status = final_status;
    }

    public void setIs_toDelay(boolean is_toDelay) {
        this.is_toDelay = is_toDelay;
    }

    /**
     * The callback is invoked on every accepted toggle without a null check, so callers must pass
     * a non-null one.
     */
    public CycleDailyAdapter(int layoutResId, @Nullable List<CycleDateEntity> data, BtnChangeCallBack mBtnChangeCallBack) {
        super(layoutResId, data);
        this.mBtnChangeCallBack = mBtnChangeCallBack;
    }


    /**
     * Runs on every bind. It builds a fresh inner adapter over the same schedules_arr beans, which
     * reruns initData on them. Flags set by earlier taps survive only because the beans themselves
     * are shared.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, CycleDateEntity schedulesArrBean) {
        // The year comes from the first date, so schedules_arr must be non-empty or get(0) throws.
        helper.setText(R.id.tv_years, schedulesArrBean.schedules_arr.get(0).year + "年");
        CycleInnerAdapter cycleInnerAdapter = new CycleInnerAdapter(R.layout.item_date, schedulesArrBean.schedules_arr);
        cycleInnerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Example: nothing is locked (-1) and the user taps a status 3 date. The mode
                // becomes (true, 3), the guards below pass because the statuses match, and enable
                // flips. A later tap on a status 2 date then hits the first guard (3 differs from
                // 2 and 3 > 0), so the toast shows and nothing toggles.
                if(view.getId() ==R.id.rl_daily){
                    //尚未记录状态时，以首次点击的日期状态为准
                    if(2 == Integer.parseInt(schedulesArrBean.schedules_arr.get(position).final_status) && getFinal_status()<0){
                        setIs_toDelay(false);
                        setFinal_status(2);
                    }
                    if(3 == Integer.parseInt(schedulesArrBean.schedules_arr.get(position).final_status) && getFinal_status()<0){
                        setIs_toDelay(true);
                        setFinal_status(3);
                    }
                    //已记录状态后，不能再操作其他状态的日期
                    if(isIs_toDelay() && getFinal_status()!= Integer.parseInt(schedulesArrBean.schedules_arr.get(position).final_status) && getFinal_status()>0){
                        ToastUtils.showShort("当前处于申请顺延");
                        return;
                    }else if(!isIs_toDelay() && getFinal_status()!= Integer.parseInt(schedulesArrBean.schedules_arr.get(position).final_status) && getFinal_status()>0){
                        ToastUtils.showShort("当前处于取消顺延");
                        return;
                    }

                    // The flag lives on the shared bean, so it persists into the next rebind.
                    // notifyDataSetChanged redraws the whole inner grid before the owner is
                    // notified.
                    schedulesArrBean.schedules_arr.get(position).enable = !schedulesArrBean.schedules_arr.get(position).enable;
                    cycleInnerAdapter.notifyDataSetChanged();
                    mBtnChangeCallBack.btnCallBack();

                }
            }
        });
        // Four dates per row. The decoration's spacing values of 10dp and 15dp are converted to
        // pixels first.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        GridItemDecoration decoration = new GridItemDecoration(4);
        decoration.setDivideParams(DensityUtils.dpToPx(10), DensityUtils.dpToPx(15));
        // Outer rows are recycled, so the decoration is added only when the nested RecyclerView
        // has none. Adding it on every bind would stack the spacing. The layout manager and
        // adapter are replaced on every bind.
        if (((RecyclerView) helper.getView(R.id.recycle_cycle)).getItemDecorationCount() == 0) {
            ((RecyclerView) helper.getView(R.id.recycle_cycle)).addItemDecoration(decoration);
        }
        ((RecyclerView) helper.getView(R.id.recycle_cycle)).setLayoutManager(gridLayoutManager);
        ((RecyclerView) helper.getView(R.id.recycle_cycle)).setAdapter(cycleInnerAdapter);
    }

    /**
     * Notified once after each accepted toggle of a date's enable flag.
     */
    public interface BtnChangeCallBack {
        void btnCallBack();
    }

    /**
     * A non-static inner class, so initData can read the outer adapter's final_status.
     */
    public class CycleInnerAdapter extends BaseQuickAdapter<CycleDateEntity.SchedulesArrBean, BaseViewHolder> {

        public CycleInnerAdapter(int layoutResId, @Nullable List<CycleDateEntity.SchedulesArrBean> data) {
            super(layoutResId, data);
            // Registers rl_daily as a child-click target so the listener set in the outer convert
            // receives its taps.
            addChildClickViewIds(R.id.rl_daily);
            // Runs in the constructor, before any bind. It rewrites flags on the caller's bean
            // objects rather than on copies made here.
            initData(data);
        }


        /**
         * 初始化数据
         */
        private void initData(List<CycleDateEntity.SchedulesArrBean> arrBeanList) {
            // Mutates the passed beans: every known status starts with enable false (2 and 3 keep
            // enable once a mode is locked), and clickenable is true only for 2 and 3. Unknown
            // codes are left untouched.
            for (int i=0; i<arrBeanList.size(); i++){
                if(1 == Integer.parseInt(arrBeanList.get(i).final_status)){
                    arrBeanList.get(i).clickenable = false;
                    arrBeanList.get(i).enable = false;
                }
                if(2 == Integer.parseInt(arrBeanList.get(i).final_status)){
                    arrBeanList.get(i).clickenable = true;
                    if(final_status < 0) arrBeanList.get(i).enable = false;
                }
                if(3 == Integer.parseInt(arrBeanList.get(i).final_status)){
                    arrBeanList.get(i).clickenable = true;
                    if(final_status < 0) arrBeanList.get(i).enable = false;
                }
                if(4 == Integer.parseInt(arrBeanList.get(i).final_status)){
                    arrBeanList.get(i).clickenable = false;
                    arrBeanList.get(i).enable = false;
                }
            }
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, CycleDateEntity.SchedulesArrBean item) {

            // Each status code maps to a fixed look. Codes 1 and 4 give disabled grey cells with
            // fixed labels. Codes 2 and 3 give clickable cells whose selected state, label and
            // colour follow enable. A code outside 1..4 sets nothing, so the recycled cell keeps
            // its previous look.
            if(1 == Integer.parseInt(item.final_status)){
                helper.getView(R.id.rl_daily).setEnabled(false);
                helper.getView(R.id.rl_daily).setClickable(false);
                helper.getView(R.id.rl_daily).setBackgroundResource(R.drawable.shape_refunded);
                helper.setText(R.id.tv_days,item.month +"-"+item.days);
                ((TextView)helper.getView(R.id.tv_days)).setTextColor(getContext().getResources().getColor(R.color.back_B2B2B2));
                helper.setText(R.id.tv_status, "已配送");
                ((TextView)helper.getView(R.id.tv_status)).setTextColor(getContext().getResources().getColor(R.color.back_B2B2B2));
            }
            if(2 == Integer.parseInt(item.final_status)){
                helper.getView(R.id.rl_daily).setEnabled(true);
                helper.getView(R.id.rl_daily).setClickable(true);
                // The selected state mirrors enable, so the selector_delayed background can tell
                // picked cells apart.
                if(item.enable){
                    helper.getView(R.id.rl_daily).setSelected(true);
                }else{
                    helper.getView(R.id.rl_daily).setSelected(false);
                }

                helper.getView(R.id.rl_daily).setBackgroundResource(R.drawable.selector_delayed);

                helper.setText(R.id.tv_days,item.month +"-"+item.days);
                // An unpicked status 2 date reads "already postponed" in grey. Picking it switches
                // the label to "cancel postponement" in the highlight colour.
                if(!item.enable){
                    helper.setText(R.id.tv_status, "已顺延");
                    ((TextView)helper.getView(R.id.tv_days)).setTextColor(getContext().getResources().getColor(R.color.back_B2B2B2));
                    ((TextView)helper.getView(R.id.tv_status)).setTextColor(getContext().getResources().getColor(R.color.back_B2B2B2));
                }else{
                    helper.setText(R.id.tv_status, "取消顺延");
                    ((TextView)helper.getView(R.id.tv_days)).setTextColor(getContext().getResources().getColor(R.color.right_protection_color));
                    ((TextView)helper.getView(R.id.tv_status)).setTextColor(getContext().getResources().getColor(R.color.right_protection_color));
                }
            }
            if(3 == Integer.parseInt(item.final_status)){
                helper.getView(R.id.rl_daily).setEnabled(true);
                helper.getView(R.id.rl_daily).setClickable(true);
                if(item.enable){
                    helper.getView(R.id.rl_daily).setSelected(true);
                }else{
                    helper.getView(R.id.rl_daily).setSelected(false);
                }
                helper.getView(R.id.rl_daily).setBackgroundResource(R.drawable.selector_delay);

                helper.setText(R.id.tv_days,item.month +"-"+item.days);
                // An unpicked status 3 date reads "awaiting delivery" in black. Picking it
                // switches the label to "postpone" in the highlight colour.
                if(!item.enable){
                    helper.setText(R.id.tv_status, "待派送");
                    ((TextView)helper.getView(R.id.tv_days)).setTextColor(getContext().getResources().getColor(R.color.black));
                    ((TextView)helper.getView(R.id.tv_status)).setTextColor(getContext().getResources().getColor(R.color.black));
                }else{
                    helper.setText(R.id.tv_status, "顺延");
                    ((TextView)helper.getView(R.id.tv_days)).setTextColor(getContext().getResources().getColor(R.color.right_protection_color));
                    ((TextView)helper.getView(R.id.tv_status)).setTextColor(getContext().getResources().getColor(R.color.right_protection_color));
                }
            }
            // Status 4 mirrors status 1 (disabled, grey, shape_refunded) and differs only in its
            // label.
            if(4 == Integer.parseInt(item.final_status)){
                helper.getView(R.id.rl_daily).setEnabled(false);
                helper.getView(R.id.rl_daily).setClickable(false);
                helper.getView(R.id.rl_daily).setBackgroundResource(R.drawable.shape_refunded);
                helper.setText(R.id.tv_days,item.month +"-"+item.days);
                ((TextView)helper.getView(R.id.tv_days)).setTextColor(getContext().getResources().getColor(R.color.back_B2B2B2));
                helper.setText(R.id.tv_status, "已退款");
                ((TextView)helper.getView(R.id.tv_status)).setTextColor(getContext().getResources().getColor(R.color.back_B2B2B2));
            }

        }
    }

}
