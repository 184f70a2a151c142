/*
 * Renders the after-sale negotiation history as chat-style rows. Each HistoryItem fills either the
 * right-hand or the left-hand area, depending on its side. It then gets one inflated sub-row for
 * each negotiation entry parsed from its JSON. Sub-rows that have images fill a nine-cell flex
 * grid through loadImages, which sizes the cells and hides or reserves the unused ones. JSON that
 * fails to parse is logged, and the row is left without sub-rows or images rather than failing the
 * bind.
 */
package com.galtetra.mall.activity.aftermarket.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.AfterSaleInfo;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class NegotiationAdapter2 extends BaseQuickAdapter<AfterSaleInfo.HistoryData.HistoryItem, BaseViewHolder> {

    public NegotiationAdapter2(int layoutResId, List<AfterSaleInfo.HistoryData.HistoryItem> data) {
        super(layoutResId, data);
    }

    /**
     * Delegates to bindItem, which is protected so a subclass can replace the binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, AfterSaleInfo.HistoryData.HistoryItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper,AfterSaleInfo.HistoryData.HistoryItem item){
        helper.setText(R.id.tv_time, TimeUtils.formatFullDateTime(String.valueOf(item.getTime()),""));
        LinearLayout ll_add;
        // Side "1" uses the right area with its own avatar, status and name views; any other
        // value, including null, uses the left area. Both branches leave ll_add pointing at the
        // chosen area's container.
        if ("1".equals(item.getSide())){
            helper.setGone(R.id.rl_left_area,true);
            helper.setVisible(R.id.rl_right_area,true);
            ImageRequest.builder().into(helper.getView(R.id.round_image))
                    .setUrl(item.getAvatarUrl())
                    .error(R.mipmap.ic_default_avatar)
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            helper.setText(R.id.tv_state,item.getStatus());
            helper.setText(R.id.tv_name,item.getName());
            ll_add = helper.getView(R.id.ll_add);
        }else{
            helper.setGone(R.id.rl_right_area,true);
            helper.setVisible(R.id.rl_left_area,true);
            ImageRequest.builder().into(helper.getView(R.id.round_image_left))
                    .setUrl(item.getAvatarUrl())
                    .error(R.mipmap.ic_default_avatar)
                    .circleCrop(true)
                    .setContext(getContext())
                    .build()
                    .loadBitmap();
            helper.setText(R.id.tv_state_left,item.getStatus());
            helper.setText(R.id.tv_name_left,item.getName());
            ll_add = helper.getView(R.id.ll_add_left);
        }
        // Rows are recycled, so sub-rows added for an earlier item must be removed before this
        // item's are added.
        ll_add.removeAllViews();
        List<AfterSaleInfo.HistoryData.HistoryItem.NegotiationItem> negotiationItems = null;
        // A parse failure leaves negotiationItems null, so the item shows only its header with no
        // sub-rows.
        try {
            negotiationItems = JSONArray.parseArray(item.getNegotiationJson(), AfterSaleInfo.HistoryData.HistoryItem.NegotiationItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (negotiationItems!=null){
            for (AfterSaleInfo.HistoryData.HistoryItem.NegotiationItem item_sub : negotiationItems) {
                // A new sub-row is inflated for each entry and is appended to ll_add only after
                // its image grid has been filled.
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_negotiation_sub, null, false);
                ((TextView) itemView.findViewById(R.id.tv_title)).setText(item_sub.getTitle() + "：");
                ((TextView) itemView.findViewById(R.id.tv_content)).setText(item_sub.getContent());
                FlexboxLayout fl_image_container = itemView.findViewById(R.id.fl_image_container);
                // Images are a JSON array of strings; each string is tried as a JSON object, and
                // its "url" field is collected.
                if (!TextUtils.isEmpty(item_sub.getImages())) {
                    try {
                        List<String> strings = JSONArray.parseArray(item_sub.getImages(), String.class);
                        List<String> urls = new ArrayList<>();
                        if (strings != null) {
                            for (int i = 0; i < strings.size(); i++) {
                                String jsonString = strings.get(i);
                                try {
                                    JSONObject jsonObject = JSONObject.parseObject(jsonString);
                                    urls.add(jsonObject.getString("url"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // If any entry parsed, only the collected urls are shown: with one
                            // object entry and one plain string, only the object's url is loaded
                            // and the plain string is dropped.
                            if (urls.size() != 0) {
                                loadImages(urls, fl_image_container);
                            } else {
                                // entries that are not JSON objects are used as plain image urls
                                if (strings.size() > 0)
                                    loadImages(strings, fl_image_container);
                            }
                        }
                    }catch (Exception e){
                        // An error anywhere in the image parsing is logged, and the sub-row is
                        // still added, just without images.
                        e.printStackTrace();
                    }

                }
                ll_add.addView(itemView);
            }
        }
    }

    /**
     * Lays out up to nine thumbnails in a flex container. On the first call for an empty container
     * it adds nine 64dp image cells with a 2dp left margin. Cells 3 to 8 (i/3 equal to 1 or 2, the
     * second and third rows) also get an 8dp top margin.
     */
    private void loadImages(List<String> urls,FlexboxLayout fl_image_container){
        if (fl_image_container.getChildCount()==0){
            for (int i = 0; i < 9; i++) {
                ImageView imageView = new ImageView(getContext());
                ViewUtils.setSize(imageView,DensityUtils.dp(64),DensityUtils.dp(64));
                ViewUtils.setLeftMargin(imageView, DensityUtils.dp(2));
                if(i/3 > 0){
                    ViewUtils.setTopMargin(imageView,DensityUtils.dp(8));
                }
                fl_image_container.addView(imageView);
            }
        }
        // Three cases: no urls hides the whole grid; one url shows a single enlarged 88dp cell and
        // hides the other eight; two or more urls fill cells in order.
        if(urls.size()==0){
            fl_image_container.setVisibility(View.GONE);
        }else if(urls.size()==1){
            fl_image_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < 9; i++) {
                if(i == 0){
                    ImageView childAt = (ImageView) fl_image_container.getChildAt(0);
                    ViewUtils.setSize(childAt,DensityUtils.dp(88),DensityUtils.dp(88));
                    ImageRequest.builder()
                            .into(childAt)
                            .setUrl(urls.get(0))
                            .roundedCorners(DensityUtils.dp(2))
                            .setContext(getContext())
                            .build()
                            .loadBitmap();
                    childAt.setVisibility(View.VISIBLE);
                }else{
                    fl_image_container.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }else {
            fl_image_container.setVisibility(View.VISIBLE);
            int i = 0;
            // The loop stops at the first index without a url, leaving i as the number of filled
            // cells, at most nine; urls beyond the ninth are not shown.
            for (; i < 9; i++) {
                if(i < urls.size() ){
                    ImageView imageView;
                    if(i == 0){
                        imageView = (ImageView) fl_image_container.getChildAt(0);
                        // Only the first cell is resized to 65dp; the other cells keep their
                        // current size.
                        ViewUtils.setSize(imageView,DensityUtils.dp(65),DensityUtils.dp(65));
                    }else{
                        imageView = (ImageView) fl_image_container.getChildAt(i);
                    }
                    ImageRequest.builder()
                            .into(imageView)
                            .setUrl(urls.get(i))
                            .roundedCorners(DensityUtils.dp(2))
                            .setContext(getContext())
                            .build()
                            .loadBitmap();
                    imageView.setVisibility(View.VISIBLE);
                }else{
                   break;
                }
            }
            // unused cells in the last filled row keep their space, later rows collapse
            int last_line = (i - 1) / 3;
            for (int cell = i; cell < 9; cell++) {
                if(cell / 3 <= last_line){
                    fl_image_container.getChildAt(cell).setVisibility(View.INVISIBLE);
                }else{
                    fl_image_container.getChildAt(cell).setVisibility(View.GONE);
                }
            }
        }

    }
}
