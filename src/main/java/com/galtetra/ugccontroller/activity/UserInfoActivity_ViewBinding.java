/*
 * Binds the user-profile screen's views into UserInfoActivity fields and wires ten of them to a
 * single handler, target.onViewClicked(View), which must tell the views apart by their IDs. Each
 * view given a listener is also kept in a private field of this class. unbind() nulls the
 * activity's fields first, then uses those private references to detach every listener. A second
 * unbind() throws instead of repeating the cleanup.
 */
package com.galtetra.ugccontroller.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.view.TextDrawable;
import com.galtetra.ugcview.CustomCoordinatorLayout;
import com.galtetra.view.AvatarView;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    /**
     * These hold the views that received listeners so unbind() can detach them. The anonymous
     * listeners capture target, so as long as a view keeps its listener it also keeps the activity
     * reachable.
     */
    private View avatarClickable;
    private View guanzhuClickable;
    private View fensiClickable;
    private View editClickable;
    private View subscribeCloseClickable;
    private View shareCloseClickable;
    private View shareOpenClickable;
    private View headContainerClickable;
    private View backClickable;
    private View imgBackOpenClickable;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the lookup root, so every ID below must be in the
        // activity's inflated layout by the time this runs.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // Bound as a plain View with no cast, so any widget type carrying this ID is accepted.
        target.includeUserinfoOpen = Utils.findRequiredView(source, R.id.include_userinfo_open, "field 'includeUserinfoOpen'");
        View view;
        // The view is looked up untyped first so the same object can be cast into the field and
        // also given a listener. The description names both uses for the missing-view error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        // castView throws if the view found under iv_avatar is not an AvatarView.
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", AvatarView.class);
        avatarClickable = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // re-enabled on the main thread. That state is shared by all instances, so
        // near-simultaneous taps on two of these views produce one onViewClicked call, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvProfessor = Utils.findRequiredViewAsType(source, R.id.tv_professor, "field 'tvProfessor'", TextView.class);
        target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanZhu' and method 'onViewClicked'");
        target.tvGuanZhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tvGuanZhu'", TextView.class);
        guanzhuClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fensi, "field 'tvFensi' and method 'onViewClicked'");
        target.tvFensi = Utils.castView(view, R.id.tv_fensi, "field 'tvFensi'", TextView.class);
        fensiClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        // tv_sign must be a TextDrawable in the layout, not a plain TextView, or the type check
        // throws.
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextDrawable.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.cstl, "field 'tabLayout'", CustomSlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flview, "field 'flowLayout'", LinearLayout.class);
        target.ivBgUser = Utils.findRequiredViewAsType(source, R.id.ivBgUser, "field 'ivBgUser'", ImageView.class);
        // Unlike iv_avatar, this avatar view gets no click listener and is only bound into a
        // field.
        target.ivAvatarClose = Utils.findRequiredViewAsType(source, R.id.iv_avatar_close, "field 'ivAvatarClose'", AvatarView.class);
        target.tvNameClose = Utils.findRequiredViewAsType(source, R.id.tv_name_close, "field 'tvNameClose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_subscribe_close, "field 'tvSubscribeClose' and method 'onViewClicked'");
        target.tvSubscribeClose = Utils.castView(view, R.id.tv_subscribe_close, "field 'tvSubscribeClose'", TextView.class);
        subscribeCloseClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_close, "field 'ivShareClose' and method 'onViewClicked'");
        target.ivShareClose = Utils.castView(view, R.id.iv_share_close, "field 'ivShareClose'", ImageView.class);
        shareCloseClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share_open, "field 'imgShareOpen' and method 'onViewClicked'");
        target.imgShareOpen = Utils.castView(view, R.id.img_share_open, "field 'imgShareOpen'", ImageView.class);
        shareOpenClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The header container is cast to LinearLayout, so a change of its type in the layout must
        // be matched here, or binding throws.
        view = Utils.findRequiredView(source, R.id.userHeadContainer, "field 'userHeadContainer' and method 'onViewClicked'");
        target.userHeadContainer = Utils.castView(view, R.id.userHeadContainer, "field 'userHeadContainer'", LinearLayout.class);
        headContainerClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLabelSex = Utils.findRequiredViewAsType(source, R.id.tv_label_sex, "field 'tvLabelSex'", TextView.class);
        target.tvLabelAge = Utils.findRequiredViewAsType(source, R.id.tv_label_age, "field 'tvLabelAge'", TextView.class);
        target.tvLabelArea = Utils.findRequiredViewAsType(source, R.id.tv_label_area, "field 'tvLabelArea'", TextView.class);
        // viewLine is bound untyped like includeUserinfoOpen, so only View methods are available
        // on it.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.customCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'customCoordinatorLayout'", CustomCoordinatorLayout.class);
        // iv_back2 and img_back_open have no activity field. They are bound only for their click
        // listener, and the view reference lives solely in backClickable and imgBackOpenClickable.
        view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
        backClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back_open, "method 'onViewClicked'");
        imgBackOpenClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Reading target and clearing it before any cleanup makes a repeated call fail with
        // IllegalStateException rather than hit the already-nulled clickable fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references into the view tree. Listeners are detached
        // separately below because two of the clicked views were never stored on the activity.
        target.appBarLayout = null;
        target.includeUserinfoOpen = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvProfessor = null;
        target.llIntro = null;
        target.tvGuanZhu = null;
        target.tvFensi = null;
        target.tvZan = null;
        target.tvSign = null;
        target.tvEdit = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.flowLayout = null;
        target.ivBgUser = null;
        target.ivAvatarClose = null;
        target.tvNameClose = null;
        target.tvSubscribeClose = null;
        target.ivShareClose = null;
        target.imgShareOpen = null;
        target.userHeadContainer = null;
        target.tvLabelSex = null;
        target.tvLabelAge = null;
        target.tvLabelArea = null;
        target.viewLine = null;
        target.customCoordinatorLayout = null;

        // Passing null removes the listener, so a click delivered after unbind no longer reaches
        // onViewClicked on the unbound activity.
        avatarClickable.setOnClickListener(null);
        avatarClickable = null;
        guanzhuClickable.setOnClickListener(null);
        guanzhuClickable = null;
        fensiClickable.setOnClickListener(null);
        fensiClickable = null;
        editClickable.setOnClickListener(null);
        editClickable = null;
        subscribeCloseClickable.setOnClickListener(null);
        subscribeCloseClickable = null;
        shareCloseClickable.setOnClickListener(null);
        shareCloseClickable = null;
        shareOpenClickable.setOnClickListener(null);
        shareOpenClickable = null;
        headContainerClickable.setOnClickListener(null);
        headContainerClickable = null;
        backClickable.setOnClickListener(null);
        backClickable = null;
        imgBackOpenClickable.setOnClickListener(null);
        imgBackOpenClickable = null;
    }
}
