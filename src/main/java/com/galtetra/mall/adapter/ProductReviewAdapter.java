/*
 * Builds the review form for each ordered product and writes every edit straight back into the
 * item. Each form has the name, spec and image, a 1-to-5 star rating with matching label and
 * comment hint, a comment box, and a photo grid. In mode 1 the add-more area is shown, and the
 * last item also carries the service and logistics ratings. Each item's image list ends with an
 * add-photo resource URI unless it holds nine entries. bindImageGrid draws it into nine reused
 * cells, whose taps either call the listener's showList with the item index or delete an image and
 * rebind the item.
 */
package com.galtetra.mall.adapter;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ProductDetailEntity;
import com.galtetra.mall.view.RatingBar;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * 待评价商品适配器
 */
public class ProductReviewAdapter extends BaseQuickAdapter<ProductDetailEntity.DetailData.DetailItem, BaseViewHolder> {

    /**
     * Only the value 1 is tested: it shows the add-more area and the last item's service rating
     * area, and any other value hides both.
     */
    private int mode;
    private ImageListListener listener;

    public ProductReviewAdapter(int layoutResId, @Nullable List<ProductDetailEntity.DetailData.DetailItem> data, int mode, ImageListListener listener) {

        super(layoutResId, data);
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailEntity.DetailData.DetailItem item) {
        bindSku(helper, item);
    }

    protected void bindSku(BaseViewHolder helper, ProductDetailEntity.DetailData.DetailItem item) {
        helper.setText(R.id.tv_sku_name, item.getSkuName());
        helper.setText(R.id.tv_sku, item.getSkuDesc());

        ImageRequest.builder().into((ImageView) helper.getView(R.id.item_grid))
                .setUrl(item.getImageUrl())
                .roundedCorners(DensityUtils.dp2px(2))
                .setContext(getContext())
                .build()
                .loadBitmap();
        RatingBar ratingBar = helper.getView(R.id.rb_evaluate);
        ratingBar.setStar(item.getServiceScore());

        EditText editText = helper.getView(R.id.edt_comment);

        // The watcher from the previous bind is kept in the view's tag and removed before the new
        // one is added; otherwise a recycled EditText would keep writing into the item it showed
        // before.
        TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.edt_comment);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setRemark(s.toString().trim());
            }

        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.edt_comment, watcher);
        // setText runs after the new watcher is attached, so it fires afterTextChanged and stores
        // the remark back trimmed; the old watcher is already gone, so the previous item is left
        // untouched.
        editText.setText(item.getRemark());

        TextView tv_rank = helper.getView(R.id.tv_rank);
        setRatingHint(tv_rank, editText, item.getServiceScore());
        if (mode == 1) {
            helper.setVisible(R.id.ll_add_more_comment, true);
        } else {
            helper.setGone(R.id.ll_add_more_comment, true);
        }
        // The listener is replaced on every bind so that it captures this item and holder.
        ratingBar.setOnRatingChangeListener(rating -> {
            updateRatingAndRank(item, helper, editText, rating);
        });
        // Only the last item in the list, and only in mode 1, shows the service rating area; its
        // stars come from starLevel and logisticsScore.
        if (getItemPosition(item) == getData().size() - 1 && mode == 1) {
            helper.setVisible(R.id.ll_service_rating_area, true);

            TextView tv_rank_1 = helper.getView(R.id.tv_rank_1);
            setRatingText(tv_rank_1, item.getStarLevel());
            RatingBar ratingBar_1 = helper.getView(R.id.rb_evaluate_1);
            ratingBar_1.setStar(item.getStarLevel());
            ratingBar_1.setOnRatingChangeListener(rating1 -> {
                updateServiceRank(item, tv_rank_1, rating1);
            });

            TextView tv_rank_2 = helper.getView(R.id.tv_rank_2);
            setRatingText(tv_rank_2, item.getLogisticsScore());
            RatingBar ratingBar_2 = helper.getView(R.id.rb_evaluate_2);
            ratingBar_2.setStar(item.getLogisticsScore());
            ratingBar_2.setOnRatingChangeListener(rating1 -> {
                updateQuality(item, tv_rank_2, rating1);
            });
        } else {
            helper.setGone(R.id.ll_service_rating_area, true);
        }


        //添加图片的代码
        FlexboxLayout view = helper.getView(R.id.image_recycle);
        // Normalizes the list before drawing. An empty list gets the add-photo URI; a list over
        // nine drops the entry at index 9; a list under nine whose last entry is not an
        // android.resource URI gets the add-photo URI appended. For [a, b] this gives [a, b, add];
        // nine real images get no add cell.
        if (item.getImages().size() == 0) {
            item.getImages().add(AppUtils.getResourceUri(getContext(), R.mipmap.add_photo));
        } else if (item.getImages().size() > 9) {
            item.getImages().remove(9);
        } else if (item.getImages().size() < 9 && !item.getImages().get(item.getImages().size() - 1).toString().startsWith("android.resource://")) {
            item.getImages().add(item.getImages().size(), AppUtils.getResourceUri(getContext(), R.mipmap.add_photo));
        }

        bindImageGrid(item.getImages(), view, getItemPosition(item));

    }

    private void updateRatingAndRank(ProductDetailEntity.DetailData.DetailItem item, BaseViewHolder helper, EditText editText, float rating) {
        // The float rating is truncated, so 3.5 is stored as 3.
        item.setServiceScore((int) rating);
        TextView tv_rank = helper.getView(R.id.tv_rank);
        setRatingHint(tv_rank, editText, rating);
    }

    private void updateServiceRank(ProductDetailEntity.DetailData.DetailItem item, TextView tv_rank_1, float rating1) {
        item.setStarLevel((int) rating1);
        setRatingText(tv_rank_1, (int) rating1);
    }

    private void updateQuality(ProductDetailEntity.DetailData.DetailItem item, TextView tv_rank_2, float rating1) {
        item.setLogisticsScore((int) rating1);
        setRatingText(tv_rank_2, (int) rating1);
    }


    /**
     * Nine 109dp cells are inflated on the first bind of a layout. Each click listener keeps its
     * cell position, plus the list and item index from the latest bind.
     */
    private void bindImageGrid(List<Uri> list, FlexboxLayout view, int index) {
        //添加图片
        if (view.getChildCount() == 0) {
            for (int i = 0; i < 9; i++) {
                int position = i;
                View addView = LayoutInflater.from(getContext()).inflate(R.layout.item_mascimage, null, false);
                ViewUtils.setSize(addView, DensityUtils.dp2px(109), DensityUtils.dp2px(109));

                view.addView(addView);

            }
        }
        // Listeners are set on every bind, not only when the cells are made, so they capture this
        // bind's list and item index; otherwise cells reused from an earlier item would act on
        // that item.
        for (int i = 0; i < 9; i++) {
            int position = i;
            View addView = view.getChildAt(i);
            addView.setOnClickListener(v -> onImageClick(list, position, index, v));

            View imageDelView = addView.findViewById(R.id.roundimage_delete);
            imageDelView.setOnClickListener(v -> onImageDelete(position, index, v));
        }

        //设置数据
        if (list.size() == 1) {
            view.setVisibility(View.VISIBLE);
            for (int i = 0; i < 9; i++) {
                if (i == 0) {
                    View addView = view.getChildAt(0);
                    ImageView imageView = addView.findViewById(R.id.roundimage);
                    ImageRequest.builder()
                            .into(imageView)
                            .setFallbackUri(list.get(0))
                            .roundedCorners(DensityUtils.dp2px(2))
                            .setContext(getContext())
                            .build()
                            .loadBitmap();
                    addView.setVisibility(View.VISIBLE);

                    View imageDelView = addView.findViewById(R.id.roundimage_delete);
                    imageDelView.setVisibility(View.GONE);


                } else {
                    view.getChildAt(i).setVisibility(View.GONE);
                }
            }
        } else {
            int length = 0;
            view.setVisibility(View.VISIBLE);
            for (int i = 0; i < 9 && i < list.size(); i++) {

                View addView = view.getChildAt(i);
                ImageView imageView;
                // Entries with the android.resource scheme mark the add-photo cell, which has no
                // delete button; every real image gets one.
                if (list.get(i).toString().startsWith("android.resource://")) {
                    View imageDelView = addView.findViewById(R.id.roundimage_delete);
                    imageDelView.setVisibility(View.GONE);
                } else {
                    View imageDelView = addView.findViewById(R.id.roundimage_delete);
                    imageDelView.setVisibility(View.VISIBLE);
                }


                imageView = addView.findViewById(R.id.roundimage);


                ImageRequest.builder()
                        .into(imageView)
                        .setFallbackUri(list.get(i))
                        .roundedCorners(DensityUtils.dp2px(2))
                        .setContext(getContext())
                        .build()
                        .loadBitmap();
                addView.setVisibility(View.VISIBLE);
                length = i;
            }

            // Cells after the last entry stay INVISIBLE on its row to hold the row width, and are
            // GONE on later rows. With [a, b, c, d, add], length is 4 and cy is 1, so cell 5 is
            // invisible and cells 6 to 8 are gone.
            int cy = length / 3;
            for (int i = length + 1; i < 9; i++) {
                if (i / 3 <= cy) {
                    view.getChildAt(i).setVisibility(View.INVISIBLE);
                } else {
                    view.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    private void onImageClick(List<Uri> list, int position, int index, View v) {
        // Only the add-photo cell reacts to a tap; taps on real images do nothing.
        if (list.get(position).toString().startsWith("android.resource://")) {
            listener.showList(index);
        }
    }

    private void onImageDelete(int position, int index, View v) {
        // The bounds check ignores cells past the list end. Removing then notifying rebinds the
        // row, and bindSku's normalization re-adds the add-photo cell if the list now ends with a
        // real image. For example, nine images with a delete at 0 leaves eight, so the add cell
        // returns.
        if (position < getData().get(index).getImages().size()) {
            getData().get(index).getImages().remove(position);
            notifyItemChanged(index);
        }
    }

    private void setRatingHint(TextView tv_rank, EditText editText, float rating) {
        setRatingText(tv_rank, (int) rating);
        // Ratings outside 1 to 5 leave both the label and the hint as they were.
        if (rating == 1) {
            editText.setHint(R.string.badest_content);
        } else if (rating == 2) {
            editText.setHint(R.string.bad_content);
        } else if (rating == 3) {
            editText.setHint(R.string.jsut_so_content);
        } else if (rating == 4) {
            editText.setHint(R.string.excellent_content);
        } else if (rating == 5) {
            editText.setHint(R.string.perfect_content);
        }
    }

    private void setRatingText(TextView textView, int rating) {
        if (rating == 1) {
            textView.setText(R.string.badest);
        } else if (rating == 2) {
            textView.setText(R.string.bad);
        } else if (rating == 3) {
            textView.setText(R.string.just_so);
        } else if (rating == 4) {
            textView.setText(R.string.excellent);
        } else if (rating == 5) {
            textView.setText(R.string.perfect);
        }
    }


    public interface ImageListListener {
        void showList(int index);
    }
}
