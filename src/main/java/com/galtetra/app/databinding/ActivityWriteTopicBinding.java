/*
 * Declares typed view references for one layout, along with one ViewClickListener shared by its
 * clickable views. The layout has a text input, several icon images, an image list, layout
 * containers and three text controls. ActivityWriteTopicBindingImpl fills these fields from the
 * inflated view tree and routes clicks from nine of the views to the handler given to setHandler.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class ActivityWriteTopicBinding extends ViewDataBinding {
    public final EditText editThink;
    public final ImageView ivClose;
    public final ImageView ivPhoto;
    public final RecyclerView imgRecycle;
    public final ImageView ivAdd;
    public final ImageView ivEmoji;
    public final ImageView ivDelete;
    public final ImageView ivTag;
    public final ImageView ivMask;
    public final LinearLayout llTools;
    public final LinearLayout llTop;
    public final LinearLayout llTopic;
    public final RelativeLayout rlTop;
    public final TextDrawable tvPublish;
    public final TextDrawable tvCancel;
    public final TextView tvSend;

    /**
     * The implementation reads this field each time a view is clicked, so replacing it takes
     * effect without reattaching any listener; while it is null, clicks are ignored.
     */
    protected ViewClickListener handler;

    /**
     * ActivityWriteTopicBindingImpl calls this with views picked from its bindings array. Many
     * parameters share a type, for example seven ImageViews, so a swapped argument would still
     * compile and bind the wrong view; keep the call order identical to this signature.
     */
    protected ActivityWriteTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editThink, ImageView ivClose, ImageView ivPhoto, RecyclerView imgRecycle, ImageView ivAdd, ImageView ivEmoji, ImageView ivDelete, ImageView ivTag, ImageView ivMask, LinearLayout llTools, LinearLayout llTop, LinearLayout llTopic, RelativeLayout rlTop, TextDrawable tvPublish, TextDrawable tvCancel, TextView tvSend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editThink = editThink;
        this.ivClose = ivClose;
        this.ivPhoto = ivPhoto;
        this.imgRecycle = imgRecycle;
        this.ivAdd = ivAdd;
        this.ivEmoji = ivEmoji;
        this.ivDelete = ivDelete;
        this.ivTag = ivTag;
        this.ivMask = ivMask;
        this.llTools = llTools;
        this.llTop = llTop;
        this.llTopic = llTopic;
        this.rlTop = rlTop;
        this.tvPublish = tvPublish;
        this.tvCancel = tvCancel;
        this.tvSend = tvSend;
    }

    /**
     * The implementation stores the listener, sets the 0x1 dirty bit, notifies observers of
     * BR.handler and schedules a rebind.
     */
    public abstract void setHandler(ViewClickListener handler);
}
