/*
 * Holds the ten view references of the topic search layout as public final fields. The protected
 * constructor assigns them once from views that a subclass has already located, and passes
 * localFieldCount straight to ViewDataBinding.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class TopicSearchBaseBinding extends ViewDataBinding {

    public final EditText editComment;
    public final ImageView imageSearch;
    public final ImageView imageClose;
    public final ImageView imageNull;
    public final LinearLayout llNull;
    public final SmartRefreshLayout smartRefresh;
    public final TitleBar titleBar;
    public final RecyclerView topicRecycle;
    public final TextView tvContent;
    public final TextDrawable tvSearch;

    /**
     * Arguments are positional, and three of them share the ImageView type: imageSearch,
     * imageClose and imageNull. Swapping two of these compiles but binds the wrong view, and
     * TopicSearchBinding relies on this exact order.
     */
    protected TopicSearchBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText editComment, ImageView imageSearch, ImageView imageClose, ImageView imageNull, LinearLayout llNull, SmartRefreshLayout smartRefresh, TitleBar titleBar, RecyclerView topicRecycle, TextView tvContent, TextDrawable tvSearch) {
        super(bindingComponent, root, localFieldCount);
        this.editComment = editComment;
        this.imageSearch = imageSearch;
        this.imageClose = imageClose;
        this.imageNull = imageNull;
        this.llNull = llNull;
        this.smartRefresh = smartRefresh;
        this.titleBar = titleBar;
        this.topicRecycle = topicRecycle;
        this.tvContent = tvContent;
        this.tvSearch = tvSearch;
    }
}
