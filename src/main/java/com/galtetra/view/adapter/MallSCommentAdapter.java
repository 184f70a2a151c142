/*
 * Builds a RecyclerView of rating rows, one per ProductsBean in a caller-supplied list, using two
 * layouts: a comment row and a service row. A comment row has five star images, a label, an
 * editable text field, a round image loaded with Glide and a three-column grid of photos. When tag
 * is 1, the last row instead uses the service layout with two independent five-star ratings.
 * getItemViewType picks the layout, onCreateViewHolder inflates it, and onBindViewHolder draws
 * stored values and attaches listeners. Those listeners write typed text, star counts and
 * second-row star counts straight back into the shared list. The nested image adapter shows at
 * most nine entries, with an add-photo cell that calls back through IImageSelect and a delete
 * button that removes an entry and refreshes the outer list.
 */
package com.galtetra.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtetra.app.R;
import com.galtetra.mallentity.ProductCommentImageEntity;
import com.galtetra.mallentity.ProductDetailEntity;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * Adapter whose rows edit the ProductsBean objects in place, so the caller reads the results from
 * the same list it passed in. It declares no method for reading results back.
 */
@Deprecated
public class MallSCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and never copied. Typing, touching a star in either row type and touching
     * a second-row star each write into the element at the row's position, so the caller's list
     * changes as the user edits.
     */
    private List<ProductDetailEntity.DataBean.ProductsBean> resultData;
    private Context mContext;
    /**
     * View-type codes returned by getItemViewType and tested again in onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    private int ITEM_COMMENT = 1;
    private int ITEM_SERVICE = 2;
    /**
     * Only the value 1 changes the layout: it turns the last row into the service row. Any other
     * value gives every row the comment layout.
     */
    private int tag;
    /**
     * Package-visible callback, reached by the nested image adapter when its add-photo cell is
     * clicked.
     */
    IImageSelect iImageSelect;

    /**
     * Stores the four arguments without checking them. A null list would make getItemCount and
     * getItemViewType throw on their first call.
     */
    public MallSCommentAdapter(List<ProductDetailEntity.DataBean.ProductsBean> resultData, Context mContext, IImageSelect iImageSelect, int tag) {
        this.resultData = resultData;
        this.mContext = mContext;
        this.iImageSelect = iImageSelect;
        this.tag = tag;
    }

    /**
     * Inflates item_mall_scomment for comment rows and item_comment_service for the service row,
     * attaching neither to the parent so the RecyclerView can add the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_COMMENT) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_mall_scomment, parent, false);
            MallSCommentViewHolder mallSCommentViewHolder = new MallSCommentViewHolder(inflate);
            return mallSCommentViewHolder;
        } else if (viewType == ITEM_SERVICE) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_comment_service, parent, false);
            MallSServiceViewHolder mallSServiceViewHolder = new MallSServiceViewHolder(inflate);
            return mallSServiceViewHolder;
        }

        // getItemViewType in this class returns only ITEM_COMMENT or ITEM_SERVICE, so the two
        // branches above cover every type it produces.
        return null;
    }

    /**
     * Both branches cast the holder to the type chosen in onCreateViewHolder for the same view
     * type. The listeners created here capture the position passed to this call, so every write
     * goes to the element at that index as of this binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_COMMENT) {
            // The watcher of a previous binding is detached first. The stored text, empty or not,
            // is then put back into the field, and the star images, label and hint are drawn from
            // the stored average below.
            if (((MallSCommentViewHolder) holder).commentWatcher != null) {
                ((MallSCommentViewHolder) holder).edtComment.removeTextChangedListener(((MallSCommentViewHolder) holder).commentWatcher);
            }
            ((MallSCommentViewHolder) holder).edtComment.setText(resultData.get(position).getCommentContent());
            {

                // Each value from 1 to 5 lights that many stars and leaves the rest plain. For
                // example, an average of 3 lights stars one to three, shows the just_so label and
                // sets the matching hint. Any value outside 1 to 5 matches no branch, so the
                // stars, label and hint keep whatever the reused view last showed.
                if (resultData.get(position).getAverage() == 1) {
                    ((MallSCommentViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSCommentViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSCommentViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSCommentViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSCommentViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.badest));
                    ((MallSCommentViewHolder) holder).edtComment.setHint(R.string.badest_content);
                }

                // Two stars lit, three plain, with the bad label and hint. The drawing matches
                // what the second star's touch listener produces.
                if (resultData.get(position).getAverage() == 2) {
                    ((MallSCommentViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSCommentViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSCommentViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSCommentViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.bad));
                    ((MallSCommentViewHolder) holder).edtComment.setHint(R.string.bad_content);
                }
                // Three stars lit, two plain, with the just_so label and its hint.
                if (resultData.get(position).getAverage() == 3) {
                    ((MallSCommentViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSCommentViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSCommentViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.just_so));
                    ((MallSCommentViewHolder) holder).edtComment.setHint(R.string.jsut_so_content);
                }

                // Four stars lit, only the fifth plain, with the excellent label and hint.
                if (resultData.get(position).getAverage() == 4) {
                    ((MallSCommentViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSCommentViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.excellent));
                    ((MallSCommentViewHolder) holder).edtComment.setHint(R.string.excellent_content);
                }

                // All five stars lit, with the perfect label and hint, the same state the fifth
                // star's touch listener draws.
                if (resultData.get(position).getAverage() == 5) {
                    ((MallSCommentViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSCommentViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.perfect));
                    ((MallSCommentViewHolder) holder).edtComment.setHint(R.string.perfect_content);
                }
            }

            ((MallSCommentViewHolder) holder).commentWatcher = new TextWatcher() {
                // Only afterTextChanged does any work. The other two callbacks are required by the
                // TextWatcher interface and are left empty.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // An empty field is never written back. If the user clears the text, the
                    // element keeps the last non-empty content, and the next bind puts that
                    // content back into the field.
                    if (s.length() > 0) {
                        // The watcher is attached only after setText above has run, so restoring
                        // the stored text during binding does not re-enter this method.
                        resultData.get(position).setCommentContent(s.toString());
                    }
                }
            };
            ((MallSCommentViewHolder) holder).edtComment.addTextChangedListener(((MallSCommentViewHolder) holder).commentWatcher);

            ((MallSCommentViewHolder) holder).imageRank1.setOnTouchListener(new View.OnTouchListener() {
                // Each star reacts only to ACTION_DOWN, so a single press sets the rating once
                // rather than on every move or up event. It updates the stored average and the
                // visible stars, label and hint together, so they stay in step without a rebind.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Writes the rating into the element before redrawing, so a later rebind
                        // of this row draws the same state through the branches above.
                        resultData.get(position).setAverage(1);
                        ((MallSCommentViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                        ((MallSCommentViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                        ((MallSCommentViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                        ((MallSCommentViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                        ((MallSCommentViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.badest));
                        ((MallSCommentViewHolder) holder).edtComment.setHint(R.string.badest_content);
                    }
                    // Returning false leaves the event unconsumed, so the ImageView's own touch
                    // handling still runs after this listener.
                    return false;
                }
            });


            ((MallSCommentViewHolder) holder).imageRank2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Touching the second star stores 2 and lights stars one and two. It uses
                        // the same redraw as the average == 2 branch, so a rebind looks identical.
                        resultData.get(position).setAverage(2);
                        ((MallSCommentViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                        ((MallSCommentViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                        ((MallSCommentViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                        ((MallSCommentViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.bad));
                        ((MallSCommentViewHolder) holder).edtComment.setHint(R.string.bad_content);
                    }
                    return false;
                }
            });

            ((MallSCommentViewHolder) holder).imageRank3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Touching the third star stores 3. Stars one to three are lit and the
                        // just_so label is shown.
                        resultData.get(position).setAverage(3);
                        ((MallSCommentViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                        ((MallSCommentViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                        ((MallSCommentViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.just_so));
                        ((MallSCommentViewHolder) holder).edtComment.setHint(R.string.jsut_so_content);
                    }
                    return false;
                }
            });

            ((MallSCommentViewHolder) holder).imageRank4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Touching the fourth star stores 4. Only the fifth star is left plain.
                        resultData.get(position).setAverage(4);
                        ((MallSCommentViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                        ((MallSCommentViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.excellent));
                        ((MallSCommentViewHolder) holder).edtComment.setHint(R.string.excellent_content);
                    }
                    return false;
                }
            });

            ((MallSCommentViewHolder) holder).imageRank5.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Touching the fifth star stores 5 and lights all five stars with the
                        // perfect label and hint.
                        resultData.get(position).setAverage(5);
                        ((MallSCommentViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                        ((MallSCommentViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.perfect));
                        ((MallSCommentViewHolder) holder).edtComment.setHint(R.string.perfect_content);
                    }
                    return false;
                }
            });
            // Glide loads the element's describe image into the round image, replacing whatever
            // the reused view showed before.
            Glide.with(mContext).load(resultData.get(position).getDescribe_img()).into(((MallSCommentViewHolder) holder).roundImageView);

            // A new image adapter is built on every bind, with a fresh empty string list, the
            // outer row index and the element's image beans. The three-column grid lays out, for
            // example, seven entries as rows of three, three and one.
            MallSCommentImageAdapter mallSCommentAdapter = new MallSCommentImageAdapter(new ArrayList<String>(), mContext, position, resultData.get(position).getImagesBeanList());
            ((MallSCommentViewHolder) holder).imageRecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
            ((MallSCommentViewHolder) holder).imageRecycle.setAdapter(mallSCommentAdapter);
        }

        // Unlike the comment row, this row ignores the stored average and currentStar when
        // binding. Every bind shows all five stars lit in both ratings, with the perfect label on
        // each.
        if (holder.getItemViewType() == ITEM_SERVICE) {
            ((MallSServiceViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
            ((MallSServiceViewHolder) holder).imageRank1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // These listeners check no action type, so they run for every touch event
                    // delivered, not only ACTION_DOWN. They write into the average of the element
                    // at this position, which is the last element when tag is 1.
                    resultData.get(position).setAverage(1);
                    ((MallSServiceViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.badest));
                    // Not consuming the touch leaves the view's default touch handling in place.
                    return false;
                }
            });
            ((MallSServiceViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
            ((MallSServiceViewHolder) holder).imageRank2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The second service star stores 2 and lights stars one and two of the first
                    // rating only.
                    resultData.get(position).setAverage(2);
                    ((MallSServiceViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.bad));
                    return false;
                }
            });

            ((MallSServiceViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
            ((MallSServiceViewHolder) holder).imageRank3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The third service star stores 3 and shows the just_so label on tvRank.
                    resultData.get(position).setAverage(3);
                    ((MallSServiceViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.just_so));
                    return false;
                }
            });

            ((MallSServiceViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
            ((MallSServiceViewHolder) holder).imageRank4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The fourth service star stores 4, leaving only the fifth star of this rating
                    // plain.
                    resultData.get(position).setAverage(4);
                    ((MallSServiceViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.excellent));
                    return false;
                }
            });

            ((MallSServiceViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
            ((MallSServiceViewHolder) holder).imageRank5.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The fifth service star stores 5, which matches the all-lit state drawn at
                    // bind time.
                    resultData.get(position).setAverage(5);
                    ((MallSServiceViewHolder) holder).imageRank1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRank5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.perfect));
                    // Unconsumed for the same reason as the other star listeners.
                    return false;
                }
            });

            ((MallSServiceViewHolder) holder).tvRank.setText(mContext.getResources().getString(R.string.perfect));


            ((MallSServiceViewHolder) holder).imageRanktrans1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
            ((MallSServiceViewHolder) holder).imageRanktrans1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the first trans star stores 1 and leaves stars two to five of this
                    // rating plain.
                    resultData.get(position).setCurrentStar(1);
                    ((MallSServiceViewHolder) holder).imageRanktrans1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRanktrans3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRanktrans4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRanktrans5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).tvRankTrans.setText(mContext.getResources().getString(R.string.badest));
                    // Returns false like the other listeners, so the event is not consumed.
                    return false;
                }
            });
            ((MallSServiceViewHolder) holder).imageRanktrans2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
            ((MallSServiceViewHolder) holder).imageRanktrans2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The second trans star stores 2 and shows the bad label on tvRankTrans.
                    resultData.get(position).setCurrentStar(2);
                    ((MallSServiceViewHolder) holder).imageRanktrans1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRanktrans4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRanktrans5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).tvRankTrans.setText(mContext.getResources().getString(R.string.bad));
                    return false;
                }
            });

            ((MallSServiceViewHolder) holder).imageRanktrans3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
            ((MallSServiceViewHolder) holder).imageRanktrans3.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The third trans star stores 3, lighting stars one to three of the second
                    // rating.
                    resultData.get(position).setCurrentStar(3);
                    ((MallSServiceViewHolder) holder).imageRanktrans1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).imageRanktrans5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).tvRankTrans.setText(mContext.getResources().getString(R.string.just_so));
                    return false;
                }
            });

            ((MallSServiceViewHolder) holder).imageRanktrans4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
            ((MallSServiceViewHolder) holder).imageRanktrans4.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The fourth trans star stores 4 and shows the excellent label.
                    resultData.get(position).setCurrentStar(4);
                    ((MallSServiceViewHolder) holder).imageRanktrans1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_nor));
                    ((MallSServiceViewHolder) holder).tvRankTrans.setText(mContext.getResources().getString(R.string.excellent));
                    return false;
                }
            });

            ((MallSServiceViewHolder) holder).imageRanktrans5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
            ((MallSServiceViewHolder) holder).imageRanktrans5.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The fifth trans star stores 5, matching the all-lit state set during
                    // binding.
                    resultData.get(position).setCurrentStar(5);
                    ((MallSServiceViewHolder) holder).imageRanktrans1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans4.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).imageRanktrans5.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_star_sel));
                    ((MallSServiceViewHolder) holder).tvRankTrans.setText(mContext.getResources().getString(R.string.perfect));
                    // Unconsumed, matching every other star listener in this adapter.
                    return false;
                }
            });

            ((MallSServiceViewHolder) holder).tvRankTrans.setText(mContext.getResources().getString(R.string.perfect));

        }
    }

    @Override
    public int getItemCount() {
        // Both sides of the conditional yield the list size, so the row count always equals
        // resultData.size(). An empty list gives zero rows.
        return resultData.size() == 0 ? 0 : resultData.size();
    }


    /**
     * The result is recomputed from the current list size on each call, so adding or removing
     * elements moves the service row to the new last index.
     */
    @Override
    public int getItemViewType(int position) {

        // With tag 1 the last item is the service rating row
        if (tag == 1) {

            // For example, with tag 1 and four elements, positions 0 to 2 are comment rows and
            // position 3 is the service row. With a single element, that one row is the service
            // row.
            if (position == resultData.size() - 1) {
                return ITEM_SERVICE;
            } else {
                return ITEM_COMMENT;
            }
        }

        // Every row uses the comment layout whenever tag is not 1.
        return ITEM_COMMENT;

    }

    /**
     * Caches the comment row's views, looked up once per inflated layout, so that binding does not
     * search the view tree again.
     */
    class MallSCommentViewHolder extends RecyclerView.ViewHolder {

        RoundImageView roundImageView;
        TextView tvSkuName;
        TextView tvSKU;
        ImageView imageRank1, imageRank2, imageRank3, imageRank4, imageRank5;
        TextView tvRank;
        EditText edtComment;
        RecyclerView imageRecycle;
        /**
         * Keeps the watcher of the current binding so the next bind of this holder can remove it.
         * Otherwise a reused EditText would gather watchers that write its text into elements at
         * earlier positions.
         */
        TextWatcher commentWatcher;

        /**
         * The ids must exist in item_mall_scomment. A missing id leaves the field null, and the
         * first bind that touches it throws.
         */
        public MallSCommentViewHolder(View itemView) {
            super(itemView);
            roundImageView = itemView.findViewById(R.id.item_grid);
            tvSkuName = itemView.findViewById(R.id.tv_sku_name);
            tvSKU = itemView.findViewById(R.id.tv_sku);
            imageRank1 = itemView.findViewById(R.id.image_rank1);
            imageRank2 = itemView.findViewById(R.id.image_rank2);
            imageRank3 = itemView.findViewById(R.id.image_rank3);
            imageRank4 = itemView.findViewById(R.id.image_rank4);
            imageRank5 = itemView.findViewById(R.id.image_rank5);
            tvRank = itemView.findViewById(R.id.tv_rank);
            edtComment = itemView.findViewById(R.id.edt_comment);
            imageRecycle = itemView.findViewById(R.id.image_recycle);
        }
    }

    /**
     * Caches both five-star groups and their labels from item_comment_service. It shares the rank
     * ids with the comment layout and adds the trans ids for the second rating.
     */
    class MallSServiceViewHolder extends RecyclerView.ViewHolder {

        ImageView imageRank1, imageRank2, imageRank3, imageRank4, imageRank5;
        TextView tvRank;
        ImageView imageRanktrans1, imageRanktrans2, imageRanktrans3, imageRanktrans4, imageRanktrans5;
        TextView tvRankTrans;

        /**
         * Lookups run once per inflated service layout. The trans ids must exist in that layout
         * for the second-rating listeners to work.
         */
        public MallSServiceViewHolder(View itemView) {
            super(itemView);

            imageRank1 = itemView.findViewById(R.id.image_rank1);
            imageRank2 = itemView.findViewById(R.id.image_rank2);
            imageRank3 = itemView.findViewById(R.id.image_rank3);
            imageRank4 = itemView.findViewById(R.id.image_rank4);
            imageRank5 = itemView.findViewById(R.id.image_rank5);
            tvRank = itemView.findViewById(R.id.tv_rank);
            imageRanktrans1 = itemView.findViewById(R.id.image_rank_trans1);
            imageRanktrans2 = itemView.findViewById(R.id.image_rank_trans2);
            imageRanktrans3 = itemView.findViewById(R.id.image_rank_trans3);
            imageRanktrans4 = itemView.findViewById(R.id.image_rank_trans4);
            imageRanktrans5 = itemView.findViewById(R.id.image_rank_trans5);
            tvRankTrans = itemView.findViewById(R.id.tv_rank_trans);
        }
    }

    /**
     * Callback reached from the image grid. showList receives the outer row index of the grid
     * whose add-photo cell was clicked.
     */
    public interface IImageSelect {
        void showList(int position);

        void addImages(int position, List<String> urlList);
    }

    /**
     * Inner (non-static) class, so its listeners can reach the outer iImageSelect and call
     * notifyDataSetChanged on the outer adapter.
     */
    public class MallSCommentImageAdapter extends RecyclerView.Adapter {
        List<String> imageList;
        private Context mContext;
        /**
         * Holds the outer row index. The grid-cell parameter of onBindViewHolder shadows it, so
         * code must qualify it with MallSCommentImageAdapter.this to read the row index.
         */
        int position;
        private List<ProductCommentImageEntity.DataBean.ImagesBean> imagesBeanList;

        public MallSCommentImageAdapter(List<String> imageList, Context mContext, int position, List<ProductCommentImageEntity.DataBean.ImagesBean> imagesBeanList) {
            this.imageList = imageList;
            this.mContext = mContext;
            this.position = position;
            this.imagesBeanList = imagesBeanList;
        }


        /**
         * Every cell uses the single item_mascimage layout, so viewType is not consulted.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated without attaching to the parent, leaving the grid's layout manager to add
            // the view.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_mascimage, parent, false);
            MallSCommentImageViewHolder mallSCommentImageViewHolder = new MallSCommentImageViewHolder(inflate);
            return mallSCommentImageViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // An entry equal to the literal marker string is drawn as the add_photo drawable with
            // its delete button hidden. Every other entry is treated as an image source for Glide
            // and shows a delete button.
            if (imageList.get(position).equals("R.mipmap.add_photo")) {
                ((MallSCommentImageViewHolder) holder).roundImageDelete.setVisibility(View.GONE);
                // Glide loads the drawable resource id here, not the marker string itself.
                Glide.with(mContext).load(R.mipmap.add_photo).into(((MallSCommentImageViewHolder) holder).roundImageView);
                ((MallSCommentImageViewHolder) holder).roundImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the outer row index, not this cell's index, so the callback knows
                        // which product's photos to change.
                        iImageSelect.showList(MallSCommentImageAdapter.this.position);
                    }
                });

            } else {
                ((MallSCommentImageViewHolder) holder).roundImageDelete.setVisibility(View.VISIBLE);
                // Glide loads the entry string itself, such as a path or URL, into the round
                // image.
                Glide.with(mContext).load(imageList.get(position)).into(((MallSCommentImageViewHolder) holder).roundImageView);
                ((MallSCommentImageViewHolder) holder).roundImageDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Removes the entry at this cell's grid index from the list held by this
                        // grid adapter.
                        imageList.remove(position);
                        // Refreshes the outer adapter rather than this grid, so the outer rows are
                        // bound again. Each rebind builds a new image adapter for its row.
                        MallSCommentAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }

        // Shows at most nine images
        @Override
        public int getItemCount() {
            // Caps the count at nine: twelve entries still give nine cells, filling three rows of
            // three, while four entries give four cells.
            if (imageList.size() >= 9) {
                return 9;
            } else {
                // Both sides of this conditional yield the list size, so an empty list shows no
                // cells at all.
                return imageList.size() == 0 ? 0 : imageList.size();
            }

        }

        /**
         * Holds the image and the delete button of a single grid cell.
         */
        class MallSCommentImageViewHolder extends RecyclerView.ViewHolder {
            RoundImageView roundImageView;
            ImageView roundImageDelete;

            /**
             * Both lookups run once per inflated cell. A missing id leaves a null that the first
             * bind would dereference.
             */
            public MallSCommentImageViewHolder(View itemView) {
                super(itemView);
                roundImageView = itemView.findViewById(R.id.roundimage);
                roundImageDelete = itemView.findViewById(R.id.roundimage_delete);
            }
        }
    }
}
