/*
 * Binds a list of collected products to three row layouts chosen from each item's shelf status and
 * out_of_stock flag: on shelf and in stock, on shelf and out of stock, and everything else.
 * getItemViewType classifies each position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder repeats the same tests to cast the holder and fill it. The state flag, set in
 * the constructor or through setState, shows or hides the checkbox on every row. Checkbox changes
 * are written back into the caller's list and, along with long presses, forwarded to an optional
 * IProductSelectCallback; taps go through listener classes that run AntiShakeAspect's advice.
 */
package com.galtetra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.galtetra.app.R;
import com.galtetra.mallentity.CollectionProductEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * The holder type is the plain RecyclerView.ViewHolder so one adapter can hand out the three
 * holder classes below; binding casts back to the concrete class.
 */
@Deprecated
public class ProductCollectionSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list reference, so checked flags set here appear in the
     * caller's items, and any change the caller makes needs a notify call before the next bind.
     */
    List<CollectionProductEntity.DataBean.RowsBean> collectProductList;
    /**
     * View type for items whose shelf status is "1" and whose out_of_stock is 0.
     */
    private int CollectionInUse = 1;
    /**
     * View type for every item that fails both other tests, e.g. shelf status "0", or shelf status
     * "1" with out_of_stock 2.
     */
    private int CollectionOutOfSell = 3;
    /**
     * View type for items with shelf status "1" and out_of_stock 1.
     */
    private int CollectionOutOfUse = 2;
    private int totalCount;
    /**
     * Each call site checks this for null, so with no callback a check change only updates the
     * item and a long press does nothing.
     */
    private IProductSelectCallback iProductSelectCallback;
    private Context context;

    /**
     * true shows every row's checkbox, false hides it; read on each bind.
     */
    private boolean state = false;

    /**
     * flag becomes the initial checkbox visibility; no rebind is needed because nothing is bound
     * yet.
     */
    public ProductCollectionSearchAdapter(List<CollectionProductEntity.DataBean.RowsBean> collectProductList, Context context, boolean flag) {
        this.collectProductList = collectProductList;
        this.context = context;
        this.state = flag;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isState() {
        return state;
    }

    /**
     * Rebinds all rows so visible checkboxes pick up the new visibility at once instead of only as
     * rows are rebound.
     */
    public void setState(boolean state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Maps the type from getItemViewType to its layout and holder class; the three constants
        // must stay distinct or a later branch can never be chosen.
        if (viewType == CollectionInUse) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_collect_product_in_use, parent, false);
            return new ViewHolderCollectionInUse(view);
        } else if (viewType == CollectionOutOfSell) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_collect_product_out_of_sell, parent, false);
            return new ViewHolderCollectionOutOfSell(view);
        } else if (viewType == CollectionOutOfUse) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_collect_product_out_of_use, parent, false);
            return new ViewHolderCollectionOutOfUse(view);
        }
        // Only reached for a view type other than 1, 2 or 3, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {




        // Same test as getItemViewType's first case, so the cast matches the layout inflated for
        // this position; if the two tests drift apart the casts fail at bind time.
        if ("1".equals(collectProductList.get(position).getShelf_status()) && collectProductList.get(position).getOut_of_stock() == 0){
            // Recycled holders keep their last visibility, so both outcomes are set explicitly.
            if (!state){
                ((ViewHolderCollectionInUse)holder).cbInUse.setVisibility(View.GONE);
            }else{
                ((ViewHolderCollectionInUse)holder).cbInUse.setVisibility(View.VISIBLE);
            }

            ((ViewHolderCollectionInUse) holder).productTitle.setText(collectProductList.get(position).getName());
            // The item's image field is JSON text; the value under its "url" key is what Glide
            // loads into the rounded image.
            Glide.with(context).load(JSON.parseObject(collectProductList.get(position).getImage()).getString("url")).into(((ViewHolderCollectionInUse) holder).imageInUse);
            ((ViewHolderCollectionInUse) holder).tvPrice.setText("¥" + collectProductList.get(position).getSale_price());
            ((ViewHolderCollectionInUse) holder).btnAdd.setOnClickListener(new ProductCollectionSearchAdapter$1(this));
            ((ViewHolderCollectionInUse) holder).cbInUse.setOnCheckedChangeListener(null);
            ((ViewHolderCollectionInUse) holder).cbInUse.setChecked(collectProductList.get(position).isChecked());
            ((ViewHolderCollectionInUse) holder).cbInUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Fires only for user changes, because the listener was cleared before
                    // setChecked restored the stored state; otherwise rebinding a recycled holder
                    // would write one item's old state into another. Storing b lets the next bind
                    // restore it.
                    collectProductList.get(position).setChecked(b);
                    if (iProductSelectCallback != null) {
                        // Forwards the captured position and new state; the view list argument is
                        // always null here.
                        iProductSelectCallback.checkProduct(position, null, b);
                    }
                    // Reported to Sensors analytics after the item and callback are updated.
                    SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                }
            });
            // A long press asks the callback to delete the bound position.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (iProductSelectCallback != null) {
                        iProductSelectCallback.delete(position);
                    }
                    // Returning false leaves the long press unconsumed, so the row's click
                    // listener may also run when the finger lifts.
                    return false;
                }
            });
            // A new ProductCollectionSearchAdapter$4 is attached on each bind, replacing the
            // previous one.
            holder.itemView.setOnClickListener(new ProductCollectionSearchAdapter$4(this));

        }

        // Matches getItemViewType's second case (out_of_stock 1), so the holder is the
        // out-of-stock type; its notice text gets its own click listener below.
        if ("1".equals(collectProductList.get(position).getShelf_status()) && 1 == collectProductList.get(position).getOut_of_stock()){
            if (!state){
                ((ViewHolderCollectionOutOfUse)holder).cbNouse.setVisibility(View.GONE);
            }else{
                ((ViewHolderCollectionOutOfUse)holder).cbNouse.setVisibility(View.VISIBLE);
            }


            ((ViewHolderCollectionOutOfUse) holder).tvTitle.setText(collectProductList.get(position).getName());
            // Same JSON "url" lookup as the in-stock row, loaded into a plain ImageView.
            Glide.with(context).load(JSON.parseObject(collectProductList.get(position).getImage()).getString("url")).into(((ViewHolderCollectionOutOfUse) holder).imageNoUse);
            ((ViewHolderCollectionOutOfUse) holder).cbNouse.setOnCheckedChangeListener(null);
            ((ViewHolderCollectionOutOfUse) holder).cbNouse.setChecked(collectProductList.get(position).isChecked());
            ((ViewHolderCollectionOutOfUse) holder).cbNouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Same write-back as the in-stock checkbox; only user changes reach here
                    // because the listener was detached during setChecked.
                    collectProductList.get(position).setChecked(b);
                    if (iProductSelectCallback != null) {
                        iProductSelectCallback.checkProduct(position, null, b);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                }
            });

            ((ViewHolderCollectionOutOfUse) holder).tvNotice.setOnClickListener(new ProductCollectionSearchAdapter$6(this));
            // Same delete request on long press as the in-stock row, also left unconsumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (iProductSelectCallback != null) {
                        iProductSelectCallback.delete(position);
                    }
                    return false;
                }
            });
            // Whole-row taps go through ProductCollectionSearchAdapter$8.
            holder.itemView.setOnClickListener(new ProductCollectionSearchAdapter$8(this));
        }


        // Keyed on the holder's view type rather than the item fields; it covers every position
        // that failed both data tests, such as shelf status "0" with out_of_stock 0.
        if (CollectionOutOfSell == holder.getItemViewType()) {
            if (!state){
                ((ViewHolderCollectionOutOfSell)holder).cbOutUse.setVisibility(View.GONE);
            }else{
                ((ViewHolderCollectionOutOfSell)holder).cbOutUse.setVisibility(View.VISIBLE);
            }


            ((ViewHolderCollectionOutOfSell) holder).tvTitle.setText(collectProductList.get(position).getName());
            // The "url" value from the item's JSON image field is loaded into this row's
            // ImageView.
            Glide.with(context).load(JSON.parseObject(collectProductList.get(position).getImage()).getString("url")).into(((ViewHolderCollectionOutOfSell) holder).imageOutUse);
            ((ViewHolderCollectionOutOfSell) holder).cbOutUse.setOnCheckedChangeListener(null);
            ((ViewHolderCollectionOutOfSell) holder).cbOutUse.setChecked(collectProductList.get(position).isChecked());
            ((ViewHolderCollectionOutOfSell) holder).cbOutUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Stores the user's choice in the item and reports it, as in the other two row
                    // kinds.
                    collectProductList.get(position).setChecked(b);
                    if (iProductSelectCallback != null) {
                        iProductSelectCallback.checkProduct(position, null, b);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
                }
            });
            // Long press requests deletion of this position when a callback is set.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (iProductSelectCallback != null) {
                        iProductSelectCallback.delete(position);
                    }
                    return false;
                }
            });
            // Whole-row taps go through ProductCollectionSearchAdapter$11.
            holder.itemView.setOnClickListener(new ProductCollectionSearchAdapter$11(this));
        }



    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly; an empty list shows no rows.
        return collectProductList.size();
    }



    @Override
    public int getItemViewType(int position) {
        // The tests run in order and the first match wins: shelf "1" with out_of_stock 0 gives 1,
        // shelf "1" with out_of_stock 1 gives 2, anything else gives 3. Writing "1".equals(...)
        // means a null shelf status falls through to 3 instead of throwing.
        if ("1".equals(collectProductList.get(position).getShelf_status()) && collectProductList.get(position).getOut_of_stock() == 0){
            return CollectionInUse;
        }
        if ("1".equals(collectProductList.get(position).getShelf_status()) && 1 == collectProductList.get(position).getOut_of_stock()){
            return CollectionOutOfUse;
        }
        return CollectionOutOfSell;
    }

    /**
     * Looks up the in-stock row's child views once per holder so each bind only sets values.
     */
    class ViewHolderCollectionInUse extends RecyclerView.ViewHolder {
        CheckBox cbInUse;
        RoundImageView imageInUse;
        TextView productTitle;
        TextView tvPrice;
        TextView btnAdd;

        public ViewHolderCollectionInUse(View itemView) {
            super(itemView);
            cbInUse = (CheckBox) itemView.findViewById(R.id.cb_inuse);
            imageInUse = (RoundImageView) itemView.findViewById(R.id.image_inuse);
            productTitle = (TextView) itemView.findViewById(R.id.product_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            btnAdd = (TextView) itemView.findViewById(R.id.btn_add);
        }
    }

    /**
     * Child views of the out-of-stock layout, found once when the holder is created.
     */
    class ViewHolderCollectionOutOfUse extends RecyclerView.ViewHolder {
        CheckBox cbNouse;
        ImageView imageNoUse;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvNotice;

        public ViewHolderCollectionOutOfUse(View itemView) {
            super(itemView);
            cbNouse = (CheckBox) itemView.findViewById(R.id.cb_nouse);
            imageNoUse = (ImageView) itemView.findViewById(R.id.img_nouse);
            tvTitle = (TextView) itemView.findViewById(R.id.product_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvNotice = (TextView) itemView.findViewById(R.id.tv_notice);
        }
    }

    /**
     * Child views of the third layout, found once when the holder is created.
     */
    class ViewHolderCollectionOutOfSell extends RecyclerView.ViewHolder {
        CheckBox cbOutUse;
        ImageView imageOutUse;
        TextView tvTitle;
        TextView tvPrice;

        public ViewHolderCollectionOutOfSell(View itemView) {
            super(itemView);
            cbOutUse = (CheckBox) itemView.findViewById(R.id.cb_outuse);
            imageOutUse = (ImageView) itemView.findViewById(R.id.image_outuse);
            tvTitle = (TextView) itemView.findViewById(R.id.product_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * This adapter calls checkProduct on checkbox changes and delete on long press.
     */
    public interface IProductSelectCallback {
        void changeNum(int position, String num);

        void checkProduct(int position, List<Object> view, boolean isChecked);

        void delete(int position);
    }

    class ViewHolderCollectionFootView extends RecyclerView.ViewHolder {

        public ViewHolderCollectionFootView(View itemView) {
            super(itemView);
        }
    }
}
