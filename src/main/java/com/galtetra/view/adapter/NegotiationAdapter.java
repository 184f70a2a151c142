/*
 * Binds a negotiation history as chat-like rows. Role "1" fills the right-side area and any other
 * role fills the left side, each with an avatar, a name and behaviour text. The item's detail
 * string is parsed as a JSON array of detail beans, and each bean inflates a sub-view with its
 * label, content and an image grid. Image strings are JSON arrays whose elements are read for a
 * "url" key, falling back to the raw strings when none yield one. setImage then lays the images
 * out in a nine-slot FlexboxLayout.
 */
package com.galtetra.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mallentity.NegociationDetailEntity;
import com.google.android.flexbox.FlexboxLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class NegotiationAdapter extends BaseQuickAdapter<NegociationDetailEntity.DataBean.ListBean, BaseViewHolder> {

    public NegotiationAdapter(int layoutResId, @Nullable List<NegociationDetailEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NegociationDetailEntity.DataBean.ListBean item) {
        // created_at is turned into a string before formatting, with "" as the second argument,
        // where ExpressListAdapter passes null.
        helper.setText(R.id.tv_time, TimeUtils.formatFullDateTime(String.valueOf(item.getCreated_at()), ""));
        LinearLayout ll;
        // Only the role decides the side. The other side's area is set gone so a recycled row
        // never shows both.
        if ("1".equals(item.getRole())) {
            helper.setGone(R.id.rl_left_area, true);
            helper.setVisible(R.id.rl_right_area, true);
            ImageLoader.builder().into(helper.getView(R.id.round_image)).setUrl(item.getAvatar()).error(R.mipmap.ic_default_avatar).circleCrop(true).setContext(getContext()).build().loadBitmap();
            helper.setText(R.id.tv_state, item.getBehavior_desb());
            helper.setText(R.id.tv_name, item.getName());
            ll = helper.getView(R.id.ll_add);
        } else {
            helper.setGone(R.id.rl_right_area, true);
            helper.setVisible(R.id.rl_left_area, true);
            ImageLoader.builder().into(helper.getView(R.id.round_image_left)).setUrl(item.getAvatar()).error(R.mipmap.ic_default_avatar).circleCrop(true).setContext(getContext()).build().loadBitmap();
            helper.setText(R.id.tv_state_left, item.getBehavior_desb());
            helper.setText(R.id.tv_name_left, item.getName());
            ll = helper.getView(R.id.ll_add_left);
        }
        // Recycled rows still hold the previous item's detail views, so the chosen container is
        // emptied first. The hidden side's container is left as it was.
        ll.removeAllViews();
        // A null result skips all detail rows, leaving the container empty.
        List<NegociationDetailEntity.DataBean.ListBean.DetailBean> detail = JSONArray.parseArray(item.getDetail(), NegociationDetailEntity.DataBean.ListBean.DetailBean.class);
        if (detail != null) {
            for (NegociationDetailEntity.DataBean.ListBean.DetailBean bean : detail) {
                // The view is inflated with a null root, so its root layout params are dropped and
                // ll.addView applies the container's defaults.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_negotiation_sub, null, false);
                ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getLabel() + "：");
                ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getContent());
                FlexboxLayout fl = view.findViewById(R.id.fl_image_container);
                if (!TextUtils.isEmpty(bean.getImgs())) {
                    try {
                        List<String> parseArray = JSONArray.parseArray(bean.getImgs(), String.class);
                        List<String> list2 = new ArrayList<>();
                        if (parseArray != null) {
                            for (int i = 0; i < parseArray.size(); i++) {
                                // Example: an element '{"url":"a.jpg"}' adds "a.jpg" to list2. An
                                // element that does not parse as an object throws and is skipped,
                                // with only a printed stack trace.
                                String jsonStr = parseArray.get(i);
                                try {
                                    //需要try
                                    JSONObject jsonObject = JSONObject.parseObject(jsonStr);
                                    String s = jsonObject.getString("url");
                                    list2.add(s);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // If even one element yields a url, only the collected urls are shown
                            // and the unparsed elements are dropped. If none do, the raw strings
                            // are shown.
                            if (list2.size() != 0) {
                                setImage(list2, fl);
                            } else {
                                if (parseArray.size() > 0) {
                                    setImage(parseArray, fl);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each sub-view is added whether or not it has images, so label and content always
                // appear.
                ll.addView(view);
            }
        }


    }


    /**
     * Shows up to nine images in rows of three, using pre-built ImageViews that are shown or
     * hidden rather than added or removed. Images beyond the ninth are ignored.
     */
    private void setImage(List<String> images, FlexboxLayout fl) {
        // Slots are built only when the container is empty: nine 64dp views with a 2dp left
        // margin, plus an 8dp top margin from index 3 on (i / 3 > 0), which covers the second and
        // third rows.
        if (fl.getChildCount() == 0) {
            int padding = DensityUtils.dpToPx(2);
            int size = DensityUtils.dpToPx(64);
            int imw = DensityUtils.dpToPx(8);
            int child = 9;
            for (int i = 0; i < child; i++) {
                ImageView img = new ImageView(getContext());
                ViewUtils.setSize(img, size, size);
                ViewUtils.setLeftMargin(img, padding);
                if (i / 3 > 0) {
                    ViewUtils.setTopMargin(img, imw);
                }
                fl.addView(img);
            }
        }
        // convert never passes an empty list here, but an empty one would hide the whole grid.
        if (images.size() == 0) {// 0张
            fl.setVisibility(View.GONE);
        } else if (images.size() == 1) {// 1张
            fl.setVisibility(View.VISIBLE);
            for (int i = 0; i < 9; i++) {
                if (i == 0) {
                    ImageView imageView = (ImageView) fl.getChildAt(0);
                    ViewUtils.setSize(imageView, DensityUtils.dpToPx(88), DensityUtils.dpToPx(88));
                    ImageLoader.builder().into(imageView).setUrl(images.get(0)).roundedCorners(DensityUtils.dpToPx(2)).setContext(getContext()).build().loadBitmap();
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    fl.getChildAt(i).setVisibility(View.GONE);
                }
            }
        } else {// 多张
            fl.setVisibility(View.VISIBLE);
            int visableImageCount = 0;
            for (int i = 0; i < 9; i++) {
                if (i >= images.size()) {
                    // Example: twelve images still fill only nine slots, because the loop stops at
                    // index 9.
                    break;
                }
                visableImageCount++;
                ImageView imageView;
                if (i == 0) {
                    imageView = (ImageView) fl.getChildAt(0);
                    // In the multi-image case slot 0 is sized 65dp, while the other slots keep the
                    // 64dp they were built with.
                    ViewUtils.setSize(imageView, DensityUtils.dpToPx(65), DensityUtils.dpToPx(65));
                } else {
                    imageView = (ImageView) fl.getChildAt(i);
                }
                ImageLoader.builder().into(imageView).setUrl(images.get(i)).roundedCorners(DensityUtils.dpToPx(2)).setContext(getContext()).build().loadBitmap();
                imageView.setVisibility(View.VISIBLE);
            }
            // maxLine is the last row that holds an image. For 5 images it is (5 - 1) / 3 = 1, so
            // slot 5 on that row becomes INVISIBLE and keeps its space, while slots 6 to 8 on row
            // 2 become GONE.
            int maxLine = (visableImageCount - 1) / 3;
            for (int i = visableImageCount; i < 9; i++) {
                if (i / 3 <= maxLine) {
                    fl.getChildAt(i).setVisibility(View.INVISIBLE);
                } else {
                    fl.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }
}
