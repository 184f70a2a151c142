/*
 * Renders a product's review thread in a RecyclerView from one mixed list. EvaluateListBeanBody
 * entries become review rows with avatar, name, stars, text, time and an image grid, while
 * ProductCommentBean entries become either a reply row or an additional row, depending on their
 * type string. getItemViewType picks the row kind from each element's class and type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * element and holder back by that same kind. Image lists arrive as JSON text, are parsed with
 * fastjson into ImageEntity lists, and are shown through the nested GridAdapter, whose cell height
 * depends on the column count each row chooses.
 */
package com.galtetra.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mallentity.EvaluateListBeanBody;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * Keeps the caller's list by reference rather than copying it, so every position lookup reads the
 * caller's current contents, and the caller must notify the adapter after changing that list.
 */
@Deprecated
public class ShoppingCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds elements of different classes. Each position's element class, and for a
     * ProductCommentBean its type string, decides the row kind, so an element of any other class
     * gets a comment holder but nothing bound into it.
     */
    private List<Object> resultData;
    private Context mContext;
    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder. Types 1
     * and 2 share one layout and one holder class, so only these numbers tell their binding apart,
     * and all four must stay distinct.
     */
    private int ITEM_EVALUATE_AUTO= 1;
    private int ITEM_EVALUATE= 2;
    private int ITEM_REPLY = 3;
    private int ITEM_ADDITIONAL = 4;


    /**
     * Stores the given list itself, not a copy. The context is used for inflation, image loading
     * and resource lookups in both this adapter and the GridAdapter instances it creates.
     */
    public ShoppingCommentAdapter(List<Object> data, Context context) {
        resultData = data;
        mContext = context;

    }

    /**
     * Returns a holder matching the code from getItemViewType. Types 1 and 2 both inflate the
     * comment layout into ViewHolderComment, so their difference appears only at bind time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建View
        // 将 ViewHolder 和 item 的布局文件进行绑定
        if(viewType == ITEM_EVALUATE_AUTO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mall_comment_comment, parent, false);
            ViewHolderComment holderComment = new ViewHolderComment(view);

            return holderComment;
        }

        if(viewType == ITEM_EVALUATE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mall_comment_comment, parent, false);
            ViewHolderComment holderComment = new ViewHolderComment(view);

            return holderComment;
        }

        if(viewType == ITEM_REPLY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mall_comment_reply, parent, false);
            ViewHolderReply holderReply = new ViewHolderReply(view);
            return holderReply;
        }

        if(viewType == ITEM_ADDITIONAL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mall_comment_additional, parent, false);
            ViewHolderAdditional holderAdditional = new ViewHolderAdditional(view);
            return holderAdditional;
        }
        // Reached only for a code outside 1 to 4, which getItemViewType never returns.
        return null;
    }

    /**
     * Branches on the holder's view type, and the casts of holder and element rely on
     * getItemViewType having chosen that type from the same element. Review rows are filled only
     * when the element is an EvaluateListBeanBody, while reply and additional rows cast their
     * element to ProductCommentBean.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(resultData.get(position) instanceof EvaluateListBeanBody) {
            // Lights all five stars and shows the default text resource, without reading the
            // stored level or any product comment.
            if(holder.getItemViewType() ==ITEM_EVALUATE_AUTO) {
                Glide.with(mContext)
                        .load(((EvaluateListBeanBody) resultData.get(position)).getUser().getAvator())
                        .into(((ViewHolderComment) holder).mallCommentImage);
                ((ViewHolderComment) holder).tvmallCommentName.setText(((EvaluateListBeanBody) resultData.get(position)).getUser().getName());
                ((ViewHolderComment) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                ((ViewHolderComment) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                ((ViewHolderComment) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                ((ViewHolderComment) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                ((ViewHolderComment) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                ((ViewHolderComment) holder).tvComment.setText(R.string.default_ok);


            }

            // Binds avatar and name, then the stars, the review content, its formatted creation
            // time, and the first product comment with its images.
            if(holder.getItemViewType() == ITEM_EVALUATE) {
                Glide.with(mContext)
                        .load(((EvaluateListBeanBody) resultData.get(position)).getUser().getAvator())
                        .into(((ViewHolderComment) holder).mallCommentImage);
                ((ViewHolderComment) holder).tvmallCommentName.setText(((EvaluateListBeanBody) resultData.get(position)).getUser().getName());

                // Lights one star per evaluation level, starting at imageRank1. Level 3 lights
                // rank1 to rank3, and a level above 5 still lights at most five. A recycled row
                // first turns all five off.
                ((ViewHolderComment) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                ((ViewHolderComment) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                ((ViewHolderComment) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                ((ViewHolderComment) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                ((ViewHolderComment) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                for(int i = 0; i <((EvaluateListBeanBody) resultData.get(position)).getProduct_evaluate().getEvaluate_level(); i++) {
                    if(((EvaluateListBeanBody) resultData.get(position)).getProduct_evaluate().getEvaluate_level() ==i) {
                        break;
                    }
                    if(i ==0) {
                        ((ViewHolderComment) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    }
                    if(i ==1) {
                        ((ViewHolderComment) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    }
                    if(i ==2) {
                        ((ViewHolderComment) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    }
                    if(i ==3) {
                        ((ViewHolderComment) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    }
                    if(i ==4) {
                        ((ViewHolderComment) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    }
                }
                ((ViewHolderComment) holder).tvName.setText(((EvaluateListBeanBody) resultData.get(position)).getContent());
                ((ViewHolderComment) holder).tvTime.setText(TimeUtils.formatDate(String.valueOf(((EvaluateListBeanBody) resultData.get(position)).getProduct_evaluate().getCreated_at()), null));

                // Only the first entry of product_comment is shown on this row. An empty list
                // clears the text and the grid's adapter, so a recycled row does not keep the
                // previous review's images.
                if( ((EvaluateListBeanBody) resultData.get(position)).getProduct_comment().size() > 0) {
                    ((ViewHolderComment) holder).tvComment.setText((((EvaluateListBeanBody) resultData.get(position)).getProduct_comment().get(0).getComment()));
                        /*图片加载*/

                    List<ImageEntity> imageList = JSONArray.parseArray(((EvaluateListBeanBody) resultData.get(position)).getProduct_comment().get(0).getImage(), ImageEntity.class);
                    // A null parse result becomes an empty list, which the two-column branch then
                    // renders as an empty grid.
                    if (imageList == null) {
                        imageList = new ArrayList<>();
                    }
                    GridLayoutManager layoutManager;
                    GridAdapter adapter;
                    // Two or fewer images use two columns and more use three. For example, four
                    // images give three columns over two rows. The same count is passed to
                    // GridAdapter, which divides by it to get the cell height.
                    if(imageList.size()<=2){
                        layoutManager = new GridLayoutManager(mContext, 2);
                        adapter = new GridAdapter(imageList, mContext,2);
                    }else {
                        layoutManager = new GridLayoutManager(mContext, 3);
                        adapter = new GridAdapter(imageList, mContext,3);
                    }

                    ((ViewHolderComment) holder).gridComment.setLayoutManager(layoutManager);
                    // The tag keyed by the grid's own id marks that a spacing decoration was
                    // already added. Without this check, each rebind of a recycled holder would
                    // add another GridSpaceItemDecoration and the gaps would keep growing.
                    if(((ViewHolderComment) holder).gridComment.getTag(((ViewHolderComment) holder).gridComment.getId())==null || !((ViewHolderComment) holder).gridComment.getTag(((ViewHolderComment) holder).gridComment.getId()).equals("addedDecoration")) {
                        ((ViewHolderComment) holder).gridComment.addItemDecoration(new GridSpaceItemDecoration(10));
                        ((ViewHolderComment) holder).gridComment.setTag(((ViewHolderComment) holder).gridComment.getId(),"addedDecoration");
                    }
                    ((ViewHolderComment) holder).gridComment.setAdapter(adapter);


                } else {
                    ((ViewHolderComment) holder).tvComment.setText("");
                    ((ViewHolderComment) holder).gridComment.setAdapter(null);
                }
            }

        }


        // Casts the element to ProductCommentBean, which holds because getItemViewType returns
        // this code only for that class with type "reply".
        if(holder.getItemViewType() ==ITEM_REPLY) {
            SpannableStringBuilder builder = new SpannableStringBuilder("商家回复");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_red));
            // SPAN_INCLUSIVE_EXCLUSIVE does not stretch the colour over text appended at the end,
            // so only the fixed label is coloured and the appended comment keeps the default
            // colour.
            builder.setSpan(redSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(((EvaluateListBeanBody.ProductCommentBean)resultData.get(position)).getComment());

            ((ViewHolderReply) holder).tvReply.setText(builder);

        }

        if(holder.getItemViewType() ==ITEM_ADDITIONAL) {
            ((ViewHolderAdditional) holder).tvReply.setText(((EvaluateListBeanBody.ProductCommentBean)resultData.get(position)).getComment());
            // A non-empty image string is parsed into the grid. An empty one clears the adapter,
            // so a recycled row shows none of its earlier images.
            if (((EvaluateListBeanBody.ProductCommentBean)resultData.get(position)).getImage().length() > 0) {
                List<ImageEntity> imageList = JSONArray.parseArray(((EvaluateListBeanBody.ProductCommentBean)resultData.get(position)).getImage(), ImageEntity.class);
                GridLayoutManager layoutManager;
                GridAdapter adapter;
                // Same column rule as the review row: two or fewer images give two columns,
                // otherwise three.
                if(imageList.size()<=2){
                    layoutManager = new GridLayoutManager(mContext, 2);
                    adapter = new GridAdapter(imageList, mContext,2);
                }else {
                    adapter = new GridAdapter(imageList, mContext,3);
                    layoutManager = new GridLayoutManager(mContext, 3);
                }

                ((ViewHolderAdditional) holder).gridComment.setLayoutManager(layoutManager);
                // Same once-only decoration guard as the review row, here with a spacing argument
                // of 20 instead of 10.
                if(((ViewHolderAdditional) holder).gridComment.getTag(((ViewHolderAdditional) holder).gridComment.getId())==null || !((ViewHolderAdditional) holder).gridComment.getTag(((ViewHolderAdditional) holder).gridComment.getId()).equals("addedDecoration")) {
                    ((ViewHolderAdditional) holder).gridComment.addItemDecoration(new GridSpaceItemDecoration(20));
                    ((ViewHolderAdditional) holder).gridComment.setTag(((ViewHolderAdditional) holder).gridComment.getId(),"addedDecoration");
                }
                ((ViewHolderAdditional) holder).gridComment.setAdapter(adapter);

            } else {
                ((ViewHolderAdditional) holder).gridComment.setAdapter(null);
            }


            ((ViewHolderAdditional) holder).tvTitle.setText(TimeUtils.formatRelativeTime(((EvaluateListBeanBody.ProductCommentBean)resultData.get(position)).getCreated_at())+"追评");
        }    }

    /**
     * Class decides first, so any EvaluateListBeanBody is a review row whatever its contents. A
     * ProductCommentBean becomes a reply or additional row only when its type equals exactly
     * "reply" or "additional". Any other type, and any other class, falls through to
     * ITEM_EVALUATE_AUTO.
     */
    @Override
    public int getItemViewType(int position) {

        if(resultData.get(position) instanceof EvaluateListBeanBody) {
                return ITEM_EVALUATE;
        }

        if(resultData.get(position) instanceof EvaluateListBeanBody.ProductCommentBean) {
            if("reply".equals(((EvaluateListBeanBody.ProductCommentBean)resultData.get(position)).getType())){
              return ITEM_REPLY;
            }
            if("additional".equals(((EvaluateListBeanBody.ProductCommentBean)resultData.get(position)).getType())){
               return ITEM_ADDITIONAL;
            }

        }
        return ITEM_EVALUATE_AUTO;
    }


    @Override
    public int getItemCount() {
        // One row per element of the shared list, so the count changes as soon as the caller's
        // list does.
        return resultData.size();
    }


    /**
     * Looks up every child view once, when the holder is created, so binding only sets content.
     * The comment layout must contain all these ids, because both review view types use this
     * holder.
     */
    class ViewHolderComment extends RecyclerView.ViewHolder {
        public ViewHolderComment(View itemView) {
            super(itemView);
            mallCommentImage = (RoundImageView) itemView.findViewById(R.id.mall_comment_image );
            tvmallCommentName = (TextView) itemView.findViewById(R.id.mall_comment_name);
            imageRank1 = (ImageView) itemView.findViewById(R.id.image_rank1);
            imageRank2 = (ImageView) itemView.findViewById(R.id.image_rank2);
            imageRank3 = (ImageView) itemView.findViewById(R.id.image_rank3);
            imageRank4 = (ImageView) itemView.findViewById(R.id.image_rank4);
            imageRank5 = (ImageView) itemView.findViewById(R.id.image_rank5);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            gridComment = (RecyclerView) itemView.findViewById(R.id.grid_comment);
        }
        RoundImageView mallCommentImage;
        TextView tvmallCommentName;
        ImageView imageRank1;
        ImageView imageRank2;
        ImageView imageRank3;
        ImageView imageRank4;
        ImageView imageRank5;
        TextView tvTime;
        TextView tvName;
        TextView tvComment;
        RecyclerView gridComment;

    }

    /**
     * Holds the single text view of the reply layout, found once at creation.
     */
    class ViewHolderReply extends RecyclerView.ViewHolder {
        public ViewHolderReply(View itemView) {
            super(itemView);
            tvReply = (TextView) itemView.findViewById(R.id.tv_reply);
        }
        TextView tvReply;

    }

    /**
     * Holds the title, text and image grid of the additional layout. Its grid keeps the decoration
     * tag across rebinds.
     */
    class ViewHolderAdditional extends RecyclerView.ViewHolder {
        public ViewHolderAdditional(View itemView) {
            super(itemView);
            tvTitle =(TextView) itemView.findViewById(R.id.tv_title);
            tvReply = (TextView) itemView.findViewById(R.id.tv_reply);
            gridComment = (RecyclerView) itemView.findViewById(R.id.grid_comment);
        }
        TextView tvTitle;
        TextView tvReply;
        RecyclerView gridComment;

    }

    /**
     * Shows one image per entry of the list it is given. A new instance is created on each bind of
     * a review or additional row, so its list and column count stay fixed for that instance.
     */
    public class GridAdapter extends RecyclerView.Adapter<ViewHolderItem> {
        private List<ImageEntity> imageList;
        private Context mContext;
        private LayoutInflater layoutInflater;
        /**
         * Column count chosen by the parent row, 2 or 3, used only to size the cell height.
         */
        private int columNum;


        public GridAdapter(List<ImageEntity> list, Context context, int columnNum) {
            imageList = list;
            this.mContext = context;
            layoutInflater = LayoutInflater.from(mContext);
            this.columNum=columnNum;
        }

        @Override
        public ViewHolderItem onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_comment, parent, false);
            // Cell height is the screen width from CornerTransformUtils minus 100, divided by the
            // column count with integer division. For a width of 1080 and three columns, that is
            // 980 / 3 = 326.
            view.getLayoutParams().height =(CornerTransformUtils.getScreenWidth(mContext)- 100)/columNum;
            ViewHolderItem holderItem = new ViewHolderItem(view );
            return holderItem;
        }

        @Override
        public void onBindViewHolder(ViewHolderItem holder, int position) {
            // Loads each entry's url into its cell with Glide, tied to the context given to the
            // constructor.
            Glide.with(mContext)
                    .load(imageList.get(position).getUrl())
                    .into(holder.roundImageView);      }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

    }

    /**
     * Holds the one image view of a grid cell, found by the id item_grid.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {
        public ViewHolderItem(View itemView) {
            super(itemView);
            roundImageView = (RoundImageView) itemView.findViewById(R.id.item_grid);

        }
        RoundImageView roundImageView;

    }
}
