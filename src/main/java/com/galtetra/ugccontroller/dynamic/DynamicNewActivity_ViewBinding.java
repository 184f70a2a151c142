/*
 * Binds DynamicNewActivity's views and click handling from a root view. Each lookup result is
 * stored in a field of the activity, and each clickable view gets a DebouncingOnClickListener that
 * forwards to target.onViewClicked. Views found with findViewById are optional and are wired only
 * when present, while views found through Utils.findRequiredView are mandatory. The binder keeps
 * its own reference to each view that received a listener, so unbind can detach those listeners
 * and null the activity's fields. A binder is meant to be unbound once; a second unbind throws.
 */
package com.galtetra.ugccontroller.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.view.AvatarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class DynamicNewActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private DynamicNewActivity target;
    /**
     * Views that got a click listener here, remembered only so unbind can remove those listeners.
     * The optional ones stay null when the layout lacks them.
     */
    private View editCommentView;
    private View toolAvatarView;
    private View toolSubscribeView;
    private View commentBottomView;
    private View backView;
    private View shareView;

    /**
     * Binds against the window's decor view, so each id is looked up in the activity's whole view
     * tree.
     */
    public DynamicNewActivity_ViewBinding(DynamicNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DynamicNewActivity_ViewBinding(final DynamicNewActivity target, View source) {
        this.target = target;

        View view;
        // Optional view: when the layout has no edt_comment, edtComment is cast from a null view
        // and no listener is attached.
        view = source.findViewById(R.id.edt_comment);
        target.edtComment = Utils.castView(view, R.id.edt_comment, "field 'edtComment'", TextView.class);
        if (view != null) {
            editCommentView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        // Required lookups fail at bind time when the id is missing from source, instead of
        // leaving a null field.
        target.imgTouxiangComment = Utils.findRequiredViewAsType(source, R.id.img_touxiang_comment, "field 'imgTouxiangComment'", ImageView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Found once as a plain View so the same reference can be cast into the field, kept for
        // unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_comment_bottom, "field 'tvCommentBottom'");
        target.tvCommentBottom = Utils.castView(view, R.id.tv_comment_bottom, "field 'tvCommentBottom'", TextDrawable.class);
        commentBottomView = view;
        // Debouncing collapses rapid repeat clicks, so a quick double tap does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLikeBottom = Utils.findRequiredViewAsType(source, R.id.tv_like_bottom, "field 'tvLikeBottom'", TextDrawable.class);
        target.tvShareBottom = Utils.findRequiredViewAsType(source, R.id.tv_share_bottom, "field 'tvShareBottom'", TextDrawable.class);
        target.tvToolName = Utils.findRequiredViewAsType(source, R.id.tv_tool_name, "field 'tvToolName'", TextView.class);
        target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
        target.tvToolSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_close, "field 'tvToolSubscribe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_tool_avatar, "field 'ivToolAvatar'");
        target.ivToolAvatar = Utils.castView(view, R.id.iv_tool_avatar, "field 'ivToolAvatar'", AvatarView.class);
        toolAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back, share and subscribe views are optional in the same way as edt_comment. They
        // all share onViewClicked, which must tell them apart by view id.
        view = source.findViewById(R.id.iv_back2);
        if (view != null) {
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        view = source.findViewById(R.id.iv_share);
        if (view != null) {
            shareView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        view = source.findViewById(R.id.tv_tool_subscribe);
        if (view != null) {
            toolSubscribeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        DynamicNewActivity target = this.target;
        // The target doubles as the bound flag: after the first unbind it is null, and any further
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the activity's fields means the activity no longer holds these views after
        // unbind.
        target.edtComment = null;
        target.imgTouxiangComment = null;
        target.recycleView = null;
        target.smartRefreshLayout = null;
        target.tvCommentBottom = null;
        target.tvLikeBottom = null;
        target.tvShareBottom = null;
        target.tvToolName = null;
        target.rlInput = null;
        target.tvToolSubscribe = null;
        target.ivToolAvatar = null;

        if (this.editCommentView != null) {
            this.editCommentView.setOnClickListener(null);
            this.editCommentView = null;
        }
        // These two come from required lookups that the constructor always stores, so they need no
        // null check here.
        this.commentBottomView.setOnClickListener(null);
        this.commentBottomView = null;
        this.toolAvatarView.setOnClickListener(null);
        this.toolAvatarView = null;
        if (this.backView != null) {
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
        if (this.shareView != null) {
            this.shareView.setOnClickListener(null);
            this.shareView = null;
        }
        if (this.toolSubscribeView != null) {
            this.toolSubscribeView.setOnClickListener(null);
            this.toolSubscribeView = null;
        }
    }
}
