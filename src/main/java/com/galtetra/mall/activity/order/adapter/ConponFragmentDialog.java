/*
 * Bottom dialog that lists the coupons of one ProductSkuGroup in two tabs and reports the chosen
 * ones. initViews splits the skus into usableCoupons and unusableCoupons, and one
 * CouponListAdapter shows whichever tab is active; tapping a coupon flips its available flag.
 * Button clicks pass through an AspectJ join point into AntiShakeAspect.aroundClick, whose
 * ConponFragmentDialogClosure calls onClickBody to switch tabs or submit. Submit and the close
 * button both post the sort values of available usable coupons on Rx2Bus.
 */
package com.galtetra.mall.activity.order.adapter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.galtetra.aop.antishake.AntiShakeAspect;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ProductDetailEntity2;
import com.galtetra.mall.holder.IdListHolder;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ConponFragmentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Static description of onClick(View) for the join point, set up in the static initializer
     * before any click.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    TextView useButton;
    TextView unusableButton;
    ImageView closeButton;
    TextView usableLine;
    TextView unusableLine;
    TextView submitButton;
    RecyclerView recyclerView;

    RelativeLayout emptyLayout;

    /**
     * Both tabs share this adapter: a tab switch replaces its data with the other list instead of
     * creating a new adapter.
     */
    CouponListAdapter couponAdapter;

    /**
     * Filled by initViews from orderCoupons.skus and holding the same node objects the adapter
     * shows, so a tap's change to available is seen here at submit.
     */
    List<ProductDetailEntity2.ProductSkuGroup.ProductSkuNode> usableCoupons = new ArrayList<>();
    List<ProductDetailEntity2.ProductSkuGroup.ProductSkuNode> unusableCoupons = new ArrayList<>();
    ProductDetailEntity2.ProductSkuGroup orderCoupons;

    /**
     * Appended to on each submit or close; nothing in this class clears it, and this same list
     * goes into each IdListHolder.
     */
    List<Integer> selectedIds = new ArrayList<>();  // 选中的优惠券id集合

    static {
        initStaticPart();
    }

    // 点击切面的连接点信息
    private static void initStaticPart() {
        Factory factory = new Factory("ConponFragmentDialog.java", ConponFragmentDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.galtetra.mall.activity.order.adapter.ConponFragmentDialog",
                        "android.view.View", "v", "", "void"), 180);
    }

    /**
     * orderCoupons and its skus list must be non-null, because initViews reads both without a
     * check. They are kept in the arguments too, for the fragment manager's re-creation.
     */
    public ConponFragmentDialog(ProductDetailEntity2.ProductSkuGroup orderCoupons) {
        this.orderCoupons = orderCoupons;
        Bundle arguments = new Bundle();
        // The key "coupons" must match the one onCreateView reads.
        arguments.putString("coupons", JSON.toJSONString(orderCoupons));
        setArguments(arguments);
    }

    // 旋转或进程恢复时由 FragmentManager 重建
    public ConponFragmentDialog() {
    }

    // 设置宽高
    @Override
    public void onResume() {
        super.onResume();
        int width = DensityUtils.getScreenWidth(getContext());
        int height = DensityUtils.dp2px(500);
        // Runs after onCreateView, so this size replaces the MATCH_PARENT width and WRAP_CONTENT
        // height set there: screen width by DensityUtils.dp2px(500).
        getDialog().getWindow().setLayout(width, height);
    }

    public void initViews(View view) {
        useButton = view.findViewById(R.id.tv_use);
        unusableButton = view.findViewById(R.id.tv_usenot);
        closeButton = view.findViewById(R.id.iv_close);
        recyclerView = view.findViewById(R.id.v_bg);
        usableLine = view.findViewById(R.id.tv_line1);
        unusableLine = view.findViewById(R.id.tv_line2);
        emptyLayout = view.findViewById(R.id.rl_detail);
        submitButton = view.findViewById(R.id.tv_submit);

        // The dialog opens on the usable tab, with the same colors and underline that onClickBody
        // sets for tv_use.
        useButton.setTextColor(getContext().getResources().getColor(R.color.red_ffff3232));
        usableLine.setVisibility(View.VISIBLE);
        unusableButton.setTextColor(getContext().getResources().getColor(R.color.color313233));
        unusableLine.setVisibility(View.GONE);
        // enabled decides the tab, and each coupon lands in exactly one list. available is a
        // separate selection flag that taps toggle.
        for (int i = 0; i < orderCoupons.skus.size(); i++) {
            // The lists are only appended to, so this split expects them empty; with 5 skus of
            // which 3 are enabled, the labels below show 3 and 2.
            if (orderCoupons.skus.get(i).enabled) {
                usableCoupons.add(orderCoupons.skus.get(i));          // 可用优惠券
            } else {
                unusableCoupons.add(orderCoupons.skus.get(i));
            }
        }
        useButton.setText("可用优惠券（" + usableCoupons.size() + ")");
        unusableButton.setText("不可用优惠券（" + unusableCoupons.size() + ")");
        if (usableCoupons.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        couponAdapter = new CouponListAdapter();
        couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // rl_bg is registered as a child click id in the CouponListAdapter constructor.
                // The tapped node is the same object held in usableCoupons or unusableCoupons, so
                // submit later reads this flip; the full refresh lets bindCoupon redraw the row
                // red or grey.
                if (view.getId() == R.id.rl_bg) {
                    ((ProductDetailEntity2.ProductSkuGroup.ProductSkuNode) adapter.getData().get(position)).available = !((ProductDetailEntity2.ProductSkuGroup.ProductSkuNode) adapter.getData().get(position)).available;
                    adapter.notifyDataSetChanged();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.addData(usableCoupons);
        couponAdapter.notifyDataSetChanged();

        useButton.setOnClickListener(this);
        unusableButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The close button gets its own listener instead of this, so its clicks run
        // ConponFragmentDialog$2.onClickBody rather than the tab and submit handling below.
        closeButton.setOnClickListener(new ConponFragmentDialog$2(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // 设置无标题，背景透明
        // 去掉Dialog的默认padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, bottom gravity and the BottomDialogAnimation style make the window slide in
        // from the bottom; onResume later sets the final size.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());

        View view = inflater.inflate(R.layout.dialog_coupon, container, false);

        // Re-created (turned or restored), the dialog reads its coupons back from the arguments.
        if (orderCoupons == null) {
            orderCoupons = JSON.parseObject(getArguments().getString("coupons"), ProductDetailEntity2.ProductSkuGroup.class);
        }
        // initViews reads orderCoupons, so it must run after the restore above.
        initViews(view);

        return view;
    }

    // 点击的实际处理，由切面闭包调用
    static final void onClickBody(ConponFragmentDialog dialog, View view, JoinPoint joinPoint) {
        // The three id checks are independent, but the ids differ, so only one branch runs per
        // click. Each tab branch recolors both labels, swaps the underline and clears the
        // adapter's data before adding that tab's list, because addData appends.
        if (view.getId() == R.id.tv_use) {     // 可用优惠券
            dialog.useButton.setTextColor(dialog.getContext().getResources().getColor(R.color.red_ffff3232));
            dialog.unusableButton.setTextColor(dialog.getContext().getResources().getColor(R.color.color313233));
            dialog.usableLine.setVisibility(View.VISIBLE);
            dialog.unusableLine.setVisibility(View.GONE);
            if (dialog.usableCoupons.size() != 0) {
                dialog.emptyLayout.setVisibility(View.GONE);
                dialog.recyclerView.setVisibility(View.VISIBLE);
                dialog.couponAdapter.getData().clear();
                dialog.couponAdapter.addData(dialog.usableCoupons);
                dialog.couponAdapter.notifyDataSetChanged();
            } else {  // 无可用优惠券
                // With an empty list the recycler is hidden and the previous rows are cleared.
                dialog.emptyLayout.setVisibility(View.VISIBLE);
                dialog.recyclerView.setVisibility(View.GONE);
                dialog.couponAdapter.getData().clear();
            }
        } if (view.getId() == R.id.tv_usenot) {   // 不可用优惠券
            dialog.useButton.setTextColor(dialog.getContext().getResources().getColor(R.color.color313233));
            dialog.unusableButton.setTextColor(dialog.getContext().getResources().getColor(R.color.red_ffff3232));
            dialog.usableLine.setVisibility(View.GONE);
            dialog.unusableLine.setVisibility(View.VISIBLE);

            if (dialog.unusableCoupons.size() != 0) {
                dialog.emptyLayout.setVisibility(View.GONE);
                dialog.recyclerView.setVisibility(View.VISIBLE);
                dialog.couponAdapter.getData().clear();
                dialog.couponAdapter.addData(dialog.unusableCoupons);
                dialog.couponAdapter.notifyDataSetChanged();
            } else {         // 无不可用优惠券
                dialog.emptyLayout.setVisibility(View.VISIBLE);
                dialog.recyclerView.setVisibility(View.GONE);
                dialog.couponAdapter.getData().clear();

            }
        } if (view.getId() == R.id.tv_submit) {    // 提交
            // Only usableCoupons is scanned, so flags toggled on the unusable tab never reach the
            // result; hasCoupon is true whenever selectedIds holds any value, including ones from
            // an earlier submit.
            dialog.dismiss();
            boolean hasCoupon = false;
            for (int i = 0; i < dialog.usableCoupons.size(); i++) {
                if (dialog.usableCoupons.get(i).available) {
                    dialog.selectedIds.add(dialog.usableCoupons.get(i).sort);
                }
            }
            if (dialog.selectedIds.size() != 0) {
                hasCoupon = true;
            }

            IdListHolder idListHolder = new IdListHolder(dialog.selectedIds, hasCoupon);
            Rx2Bus.getInstance().post(idListHolder);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The join point records this as both this and target, and the view as the argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            AntiShakeAspect aspect = AntiShakeAspect.aspectOf();
            // Element order must match the casts in ConponFragmentDialogClosure.run.
            Object[] state = {this, view, joinPoint};
            aspect.aroundClick(new ConponFragmentDialogClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable from the aspect or the click body unchanged; T is inferred as an
     * unchecked type, so onClick needs no throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
