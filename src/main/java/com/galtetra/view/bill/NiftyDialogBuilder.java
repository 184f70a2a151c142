package com.galtetra.view.bill;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.ratingbar.AndRatingBar;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.ugcentity.BillBoardArticleEntity;

import java.util.List;

/**
 * Dialog showing one product's detail card. All content is bound from the bean in the constructor,
 * then show() plays an entry animation on the main view.
 */
public class NiftyDialogBuilder extends Dialog implements DialogInterface {

    private final String defTextColor = "#FFFFFFFF";
    private final String defDividerColor = "#11000000";
    private final String defMsgColor = "#FFFFFFFF";
    private final String defDialogColor = "#FFE74C3C";

    private static Context tmpContext;
    private static NiftyDialogBuilder instance;
    private static int mOrientation = 1;

    private View mDialogView;
    private TextView mTitle;
    private TextView mMessage;
    private ImageView mIcon;
    private LinearLayout mLinearLayoutMsgView;
    private LinearLayout mLinearLayoutView;
    private LinearLayout mLinearLayoutTopView;
    private ViewGroup mRelativeLayoutView;

    private Effectstype type = null;
    boolean isCancelable = true;
    private int mDuration = -1;

    ImageView imgClose;
    ImageView imgDetail;
    ImageView imgRound;
    TextView tvProductName;
    TextView tvPinYinName;
    TextView tvIntro;
    TextView tvTestTime;
    TextView tvOtherRank;
    TextView tvIntoDetail;
    RecyclerView rvRank;


    public NiftyDialogBuilder(Context context, int themeResId,BillBoardArticleEntity.ProductListBean bean) {
        super(context,themeResId);
        init(context,bean);
    }

    public NiftyDialogBuilder(Context context, BillBoardArticleEntity.ProductListBean bean) {
        super(context);
        init(context,bean);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed window size of 340 x 600 dp, converted to pixels for the current density. It is
        // applied after super.onCreate, on the window that already exists.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = DensityUtils.dp(600);
        lp.width = DensityUtils.dp(340);
        getWindow().setAttributes(lp);
    }

    /**
     * Inflates the layout, fills it from the bean and sets it as the content view, so it must
     * finish before the dialog is shown.
     */
    private void init(Context context, BillBoardArticleEntity.ProductListBean bean) {
        mDialogView = View.inflate(context, R.layout.dialog_layout, null);
        mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.parentPanel);
        mRelativeLayoutView = (ViewGroup) mDialogView.findViewById(R.id.main);
        mLinearLayoutTopView = (LinearLayout) mDialogView.findViewById(R.id.topPanel);
        mLinearLayoutMsgView = (LinearLayout) mDialogView.findViewById(R.id.contentPanel);
        mTitle = (TextView) mDialogView.findViewById(R.id.alertTitle);
        mMessage = (TextView) mDialogView.findViewById(R.id.message);
        mIcon = (ImageView) mDialogView.findViewById(R.id.icon);

        imgDetail = mDialogView.findViewById(R.id.img_detail);
        ImageLoader.builder().into(imgDetail).setUrl(bean.product_img).setContext(getContext()).build().loadBitmap();
        imgClose = mDialogView.findViewById(R.id.img_close);
        tvProductName = mDialogView.findViewById(R.id.tv_product_name);
        tvProductName.setText(bean.name);
        tvPinYinName = mDialogView.findViewById(R.id.tv_pinyin_name);
        tvPinYinName.setText(bean.english_name);
        tvIntro = mDialogView.findViewById(R.id.tv_intro);
        tvIntro.setText(bean.introduction);
        imgRound = mDialogView.findViewById(R.id.img_round);
        ImageLoader.builder().into(imgRound).setFallbackUri(AppUtils.getResourceUri(getContext(), R.drawable.ic_launcher_logo)).roundedCorners(5).setContext(getContext()).build().loadBitmap();
        tvTestTime = mDialogView.findViewById(R.id.tv_test_time);
        tvTestTime.setText("评测时间: " + bean.check_time);
        tvIntoDetail = mDialogView.findViewById(R.id.tv_into_detail);
        tvIntoDetail.setText(bean.overview);
        tvOtherRank = mDialogView.findViewById(R.id.tv_other_title);
        rvRank = mDialogView.findViewById(R.id.rv_rank);
        rvRank.setLayoutManager(new LinearLayoutManager(getContext()));
        // bean.dime holds a JSON array of rating rows. A null or empty result hides the section
        // title and the list together.
        List<BillBoardArticleEntity.DimenDetail> list =  JSON.parseArray(bean.dime, BillBoardArticleEntity.DimenDetail.class);
        if (list==null || list.size()==0){
            tvOtherRank.setVisibility(View.GONE);
            rvRank.setVisibility(View.GONE);
        }else {
            tvOtherRank.setVisibility(View.VISIBLE);
            rvRank.setVisibility(View.VISIBLE);
            BaseQuickAdapter adapter = new BaseQuickAdapter<BillBoardArticleEntity.DimenDetail, BaseViewHolder>(R.layout.item_bill_board_product_rating,list) {
                @Override
                protected void convert(BaseViewHolder helper, BillBoardArticleEntity.DimenDetail item) {
                    helper.setText(R.id.tv_rank_name,item.name+"：");
                    AndRatingBar ratingBar = helper.getView(R.id.rat_rank);
                    TextView txtInfo = helper.getView(R.id.tv_rank_info);
                    // item.style must be non-null. For "star", an info of "8" gives 8 / 10 * 5 = 4
                    // stars, and info must parse as a float or Float.parseFloat throws.
                    if (item.style.equals("star")){
                        ratingBar.setVisibility(View.VISIBLE);
                        txtInfo.setVisibility(View.GONE);
                        // info is a score out of 10, the bar shows 5 stars
                        ratingBar.setRating(Float.parseFloat(item.info)/10 * 5);
                    }else if (item.style.equals("text")){
                        ratingBar.setVisibility(View.GONE);
                        txtInfo.setVisibility(View.VISIBLE);
                        txtInfo.setText(item.info);
                    }else {
                        // Any other style hides the whole rating section, not only this row, once
                        // the row is bound.
                        tvOtherRank.setVisibility(View.GONE);
                        rvRank.setVisibility(View.GONE);
                    }
                }
            };
            rvRank.setAdapter(adapter);
        }



        this.setContentView(mDialogView);

        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {

            }
        });


        // The close button dismisses only while isCancelable is true, so isCancelable(false) also
        // disables it.
        imgClose.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Resets title, message and panel background to the default colors declared above.
     */
    public void toDefault() {
        mTitle.setTextColor(Color.parseColor(defTextColor));
        mMessage.setTextColor(Color.parseColor(defMsgColor));
        mLinearLayoutView.setBackgroundColor(Color.parseColor(defDialogColor));
    }

    /**
     * Use this method to set Dialog Title
     *
     * @param title : Set title of the dialog
     */
    public NiftyDialogBuilder withTitle(CharSequence title) {
        // A null title hides the whole top panel; a non-null one shows it.
        toggleView(mLinearLayoutTopView, title);
        mTitle.setText(title);
        return this;
    }

    /**
     * Use this method to set Dialog Title Color
     *
     * @param colorString : Set title color of the dialog
     */
    public NiftyDialogBuilder withTitleColor(String colorString) {
        mTitle.setTextColor(Color.parseColor(colorString));
        return this;
    }

    /**
     * Use this method to set Dialog Title Color
     *
     * @param colorResource : Set title color of the dialog
     */
    public NiftyDialogBuilder withTitleColor(int colorResource) {
        // The int is applied directly as an ARGB color, not resolved as a resource id.
        mTitle.setTextColor(colorResource);
        return this;
    }

    /**
     * Use this method to set Dialog Message
     *
     * @param textResId : Set message of the dialog
     */
    public NiftyDialogBuilder withMessage(int textResId) {
        // A resource id is never null, so this always shows the message panel.
        toggleView(mLinearLayoutMsgView, textResId);
        mMessage.setText(textResId);
        return this;
    }

    /**
     * Use this method to set Dialog Message
     *
     * @param msg : Set message of the dialog
     */
    public NiftyDialogBuilder withMessage(CharSequence msg) {
        toggleView(mLinearLayoutMsgView, msg);
        mMessage.setText(msg);
        return this;
    }

    /**
     * Use this method to set Dialog Message Color
     *
     * @param colorString : Set message color of the dialog
     */
    public NiftyDialogBuilder withMessageColor(String colorString) {
        mMessage.setTextColor(Color.parseColor(colorString));
        return this;
    }

    /**
     * Use this method to set Dialog Message Color
     *
     * @param colorResource : Set message color of the dialog
     */
    public NiftyDialogBuilder withMessageColor(int colorResource) {
        // The int is applied directly as an ARGB color, not resolved as a resource id.
        mMessage.setTextColor(colorResource);
        return this;
    }

    /**
     * Use this method to set Dialog Color
     *
     * @param colorString : Set dialog color of the dialog
     */
    public NiftyDialogBuilder withDialogColor(String colorString) {
        // Tints the panel background through ColorUtils, keeping its alpha. The panel must already
        // have a background drawable.
        mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(Color.parseColor(colorString)));
        return this;
    }

    /**
     * Use this method to set Dialog Color
     *
     * @param colorResource : Set dialog color of the dialog
     */
    public NiftyDialogBuilder withDialogColor(int colorResource) {
        // The int goes straight to ColorUtils as an ARGB color, not resolved as a resource id.
        mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(colorResource));
        return this;
    }


    /**
     * Use this method to set Icon
     *
     * @param resid : Set icon of the dialog
     */
    public NiftyDialogBuilder withIcon(int resid) {
        mIcon.setImageResource(resid);
        return this;
    }

    /**
     * Use this method to set Icon from drawable
     *
     * @param drawable : Set icon of the dialog
     */
    public NiftyDialogBuilder withIcon(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
        return this;
    }

    /**
     * Use this method to set Duration of the animations
     *
     * @param duration : Set the duration of the animation
     */
    public NiftyDialogBuilder withDuration(int duration) {
        // -1 keeps the effect's own duration. Any other negative value is made positive in start,
        // so -300 runs for 300.
        mDuration = duration;
        return this;
    }

    /**
     * Use this method to set Effects of the Dialog
     *
     * @param type : Pass the Effect type of the Dialog
     */
    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    /**
     * Sets whether the dialog can be closed by touching outside of it.
     */
    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        // Also stores the flag that the close button checks, keeping both ways of closing in step.
        this.isCancelable = cancelable;
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Sets whether the dialog can be closed.
     */
    public NiftyDialogBuilder isCancelable(boolean cancelable) {
        // Also stores the flag that the close button checks, keeping both ways of closing in step.
        this.isCancelable = cancelable;
        this.setCancelable(cancelable);
        return this;
    }

    /**
     * Shows the view when object is non-null, hides it otherwise.
     */
    private void toggleView(View view, Object object){
        if(object == null){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // super.show runs first so the view is attached to the window before the animation starts
        // on it.
        super.show();
        mLinearLayoutView.setVisibility(View.VISIBLE);

        // Defaults to Slidetop when no effect was set. The default is kept in the field, so later
        // shows reuse it.
        if (type == null) {
            type = Effectstype.Slidetop;
        }
        start(type);
    }

    /**
     * Helper method to start the animation on Dialog
     *
     * @param type
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        // Only a duration set through withDuration overrides the animator's own value.
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }

}
