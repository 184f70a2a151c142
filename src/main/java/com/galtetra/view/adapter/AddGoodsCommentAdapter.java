/*
 * Binds a list of purchased products to review-entry rows and writes every user edit back into the
 * bound item, so the caller reads stars, comment text and photos from the data list afterwards.
 * convert fills the product info, star bar and comment box, and shows the extra block when tag is
 * 1. On the last row in that mode it also shows service and logistics star bars. Each row's photo
 * list is normalised in convert before setImage lays it out in a nine-cell FlexboxLayout, and
 * tapping the add-photo cell hands the row position to IImageSelect.
 */
package com.galtetra.view.adapter;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewLayoutUtils;
import com.galtetra.daddylabbaselibrary.utils.DrawableUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.mallentity.ProductDetailEntity;
import com.galtetra.mall.view.RatingBar;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class AddGoodsCommentAdapter extends BaseQuickAdapter<ProductDetailEntity.DataBean.ProductsBean, BaseViewHolder> {

    /**
     * Receives the adapter position of the row whose add-photo placeholder cell was tapped.
     */
    private IImageSelect iImageSelect;

    /**
     * Mode flag: only the value 1 shows the add-more-comment block and, on the last row, the
     * service and logistics ratings.
     */
    private int tag;


    public AddGoodsCommentAdapter(int layoutResId, List<ProductDetailEntity.DataBean.ProductsBean> data, int tag , IImageSelect iImageSelect) {
        super(layoutResId, data);
        this.tag=tag;
        this.iImageSelect=iImageSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailEntity.DataBean.ProductsBean item) {
        helper.setText(R.id.tv_sku_name, item.getName());
        helper.setText(R.id.tv_sku, item.getContent());
        ImageLoader.builder().into((ImageView) helper.getView(R.id.item_grid))
                .setUrl(item.getDescribe_img())
                .roundedCorners(CornerTransformUtils.create(2))
                .setContext(getContext())
                .build()
                .load();
        //给评价设值
        RatingBar rankBar = helper.getView(R.id.rb_evaluate);
        rankBar.setStar(item.getCurrentStar());
        EditText edtComment = helper.getView(R.id.edt_comment);
        // The watcher from this view's previous bind is kept in the view tag under
        // R.id.edt_comment. It must be removed before setText below, otherwise the recycled
        // EditText would push this row's text into the item it showed before.
        Object oldWatcher = edtComment.getTag(R.id.edt_comment);
        if (oldWatcher instanceof TextWatcher) {
            edtComment.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setCommentContent(s.toString().trim());
            }
        };
        edtComment.addTextChangedListener(commentWatcher);
        edtComment.setTag(R.id.edt_comment, commentWatcher);
        // Runs after the new watcher is attached, so afterTextChanged fires and stores the trimmed
        // text back into this same item.
        edtComment.setText(item.getCommentContent());
        // Sets the rank label and comment hint for the stored star count when the row is bound,
        // before any rating change.
        setDataWhenRatingBarChanged(helper.getView(R.id.tv_rank), edtComment, item.getCurrentStar());
        if (tag==1){
            helper.setVisible(R.id.ll_add_more_comment,true);
        }else {
            helper.setGone(R.id.ll_add_more_comment,true);
        }
        // The listener is set on every bind, replacing the previous one, so one bar view never
        // holds two listeners.
        rankBar.setOnRatingChangeListener(rating -> {
            // The bar reports a float and the cast truncates, e.g. 3.5 is stored as 3, while the
            // unrounded value goes to the hint method, which matches only whole numbers from 1 to
            // 5.
            item.setCurrentStar((int) rating);
            setDataWhenRatingBarChanged(helper.getView(R.id.tv_rank), edtComment, rating);
        });

        // The service and logistics bars appear once per list, on the row whose position is the
        // last index, and only in mode 1.
        if (getItemPosition(item) == getData().size() - 1&& tag==1) {
            helper.setVisible(R.id.ll_service_rating_area, true);
            final TextView tvRank1 = helper.getView(R.id.tv_rank_1);
            final TextView tvRank2 = helper.getView(R.id.tv_rank_2);
            setRankData(tvRank1,item.getBusStar());
            RatingBar ratingBar1=helper.getView(R.id.rb_evaluate_1);
            ratingBar1.setStar(item.getBusStar());
            // A listener is attached only while the bar has none, so later binds update the stars
            // but keep the listener set on the first bind.
            if (ratingBar1.getOnRatingChangeListener()==null) {
                ratingBar1.setOnRatingChangeListener(rating -> {
                    item.setBusStar((int) rating);
                    setRankData(tvRank1,(int) rating);
                });
            }
            setRankData(tvRank2,item.getLogisticsStar());
            RatingBar ratingBar2=helper.getView(R.id.rb_evaluate_2);
            ratingBar2.setStar(item.getLogisticsStar());
            if (ratingBar2.getOnRatingChangeListener()==null) {
                ratingBar2.setOnRatingChangeListener(rating -> {
                    item.setLogisticsStar((int) rating);
                    setRankData(tvRank2,(int) rating);
                });
            }
        }else {
            helper.setGone(R.id.ll_service_rating_area, true);
        }
        FlexboxLayout recyclerView = helper.getView(R.id.image_recycle);
        //初始处理图片数据
        if (item.getImgList().size()==0){
            item.getImgList().add(DrawableUtils.getResourceUri(getContext(), R.mipmap.add_photo));
        }else if (item.getImgList().size()>9){
            item.getImgList().remove(9);
        }else {
            if (item.getImgList().size() < 9&&!(item.getImgList().get(item.getImgList().size()-1)).toString().startsWith("android.resource://")) {
                item.getImgList().add(item.getImgList().size(),DrawableUtils.getResourceUri(getContext(), R.mipmap.add_photo));
            }
        }
        setImage(item.getImgList(),recyclerView,getItemPosition(item));
    }

    /**
     * Lays out the row's URIs in nine reusable cells and records which row the FlexboxLayout
     * currently shows.
     */
    private void setImage(final List<Uri> uris, FlexboxLayout recyclerView,int currentPoisiton){
        // The click handlers read the row from this tag, so after recycling they act on the row
        // bound now.
        recyclerView.setTag(R.id.image_recycle, currentPoisiton);
        // The nine cells and their handlers are built only on the first bind of this
        // FlexboxLayout. Later binds reuse them, which is why the handlers capture only the cell
        // index.
        if(recyclerView.getChildCount()==0){
            for(int i = 0; i < 9; i++){
                final int position=i;
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_mascimage,null,false);
                ViewLayoutUtils.setSize(view, CornerTransformUtils.create(109), CornerTransformUtils.create(109));
                view.setOnClickListener(v -> {
                    int itemPosition = (int) recyclerView.getTag(R.id.image_recycle);
                    // Only the placeholder cell opens the picker; a tap on a real photo does
                    // nothing here apart from tracking.
                    if (getData().get(itemPosition).getImgList().get(position).toString().startsWith("android.resource://")){
                        iImageSelect.showList(itemPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                view.findViewById(R.id.roundimage_delete).setOnClickListener(v -> {
                    int itemPosition = (int) recyclerView.getTag(R.id.image_recycle);
                    // The bounds check skips cells past the end of the list. notifyItemChanged
                    // then reruns convert, which re-adds the placeholder; e.g. deleting one of
                    // nine photos leaves eight plus the placeholder.
                    if (position<getData().get(itemPosition).getImgList().size()){
                        getData().get(itemPosition).getImgList().remove(position);
                        notifyItemChanged(itemPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                recyclerView.addView(view);
            }

        }
        // As convert prepares the list, a single entry is the placeholder alone, so only the first
        // cell shows and its delete button stays hidden.
        if(uris.size()==1){
            recyclerView.setVisibility(View.VISIBLE);
            for(int i = 0; i < 9; i++){
                if(i==0){
                    View child= recyclerView.getChildAt(0);
                    ImageLoader.builder().into((ImageView) child.findViewById(R.id.roundimage))
                            .setUri(uris.get(0))
                            .roundedCorners(CornerTransformUtils.create(2))
                            .setContext(getContext())
                            .build()
                            .load();
                    child.setVisibility(View.VISIBLE);
                    child.findViewById(R.id.roundimage_delete).setVisibility(View.GONE);
                }else{
                    recyclerView.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            int i=0;
            for(; i < 9; i++){
                if(i>=uris.size())
                    break;
                View child= recyclerView.getChildAt(i);
                // The placeholder cell never shows a delete button; real photos always do.
                if (uris.get(i).toString().startsWith("android.resource://")){
                    child.findViewById(R.id.roundimage_delete).setVisibility(View.GONE);
                }else {
                    child.findViewById(R.id.roundimage_delete).setVisibility(View.VISIBLE);
                }
                ImageLoader.builder().into((ImageView) child.findViewById(R.id.roundimage))
                        .setUri(uris.get(i))
                        .roundedCorners(CornerTransformUtils.create(2))
                        .setContext(getContext())
                        .build()
                        .load();
                child.setVisibility(View.VISIBLE);
            }
            //最后一行剩余的格子占位，之后的行隐藏
            int lowRowId= (i-1)/3;
            for(; i < 9; i++) {
                if ((i / 3) <= (lowRowId)) {
                    recyclerView.getChildAt(i).setVisibility(View.INVISIBLE);
                } else {
                    recyclerView.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the label through setRankData and picks the comment hint for each whole value from 1 to
     * 5. Any other value, such as 0 or 3.5, leaves the current hint in place.
     */
    private void setDataWhenRatingBarChanged(TextView view, EditText tvTips, float rating) {
        setRankData(view,(int) rating);
        if (rating == 1.0F) {
            tvTips.setHint(R.string.badest_content);
        } else if (rating == 2.0F) {
            tvTips.setHint(R.string.bad_content);
        } else if (rating == 3.0F) {
            tvTips.setHint(R.string.jsut_so_content);
        } else if (rating == 4.0F) {
            tvTips.setHint(R.string.excellent_content);
        } else if (rating == 5.0F) {
            tvTips.setHint(R.string.perfect_content);
        }
    }

    /**
     * Maps whole stars 1 to 5 to label strings; any other value leaves the view's current text
     * unchanged.
     */
    private void setRankData(TextView view,int rating) {
        if (rating == 1) {
            view.setText(R.string.badest);
        } else if (rating == 2) {
            view.setText(R.string.bad);
        } else if (rating == 3) {
            view.setText(R.string.just_so);
        } else if (rating == 4) {
            view.setText(R.string.excellent);
        } else if (rating == 5) {
            view.setText(R.string.perfect);
        }
    }



    /**
     * Implemented by the host; showList receives the adapter position of the row whose add-photo
     * cell was tapped.
     */
    public interface IImageSelect {
        void showList(int currentPOsition);
    }


}
