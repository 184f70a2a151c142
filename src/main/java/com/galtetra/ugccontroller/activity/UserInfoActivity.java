/*
 * Shows a user profile page, either the signed-in user's own page (isUser) or another user's page
 * (uid). getUserInfoDetailV2 fetches the profile, fills the header labels, avatars, counts and
 * signature, and adds up a pixel height for the background image. On the first successful load it
 * also builds the tab pager. onClick handles back, edit or follow/unfollow, report, avatar viewing
 * and navigation, and onActivityResult uploads a picked background (code 101) or cropped avatar
 * (code 102). Both upload paths post RefreshEvent(3); the own-profile subscription set up in
 * onCreate answers type 1 or 3 by reloading. onOffsetChanged cross-fades the toolbar and the
 * expanded header as the app bar collapses.
 */
package com.galtetra.ugccontroller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galtetra.app.R;
import com.galtetra.app.databinding.LayoutUserinfoOpenBinding;
import com.galtetra.app.databinding.MainContentBinding;
import com.galtetra.app.databinding.ToolItemBaseBinding;
import com.galtetra.app.databinding.UserHeadBaseBinding;
import com.galtetra.contentcontroller.setting.SettingInfoActivity;
import com.galtetra.contententity.SampleEntity;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.TabPagerAdapter;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.dialog.ImageUploader;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.ugccontroller.fragment.CollectFragment;
import com.galtetra.ugccontroller.fragment.CommentFragment;
import com.galtetra.ugccontroller.newmine.DynamicFragment;
import com.galtetra.ugccontroller.newmine.DynamicOtherFragment;
import com.galtetra.ugccontroller.newmine.SubscribeFragment;
import com.galtetra.ugcentity.MineV2Entity;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The public fields uid, index and isUser are written by the ARouter injector class in the same
 * package, which reads the "userId", "index" and "isUser" extras.
 */
public class UserInfoActivity extends BaseActivity<MainContentBinding> implements ViewClickListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Profile id loaded when isUser is false; the refresh subscription overwrites it from the
     * cached "UID", or with 0 when none is cached.
     */
    public int uid;
    /**
     * Tab to select once the pager is built; laucher(int) passes -1.
     */
    public int index;
    public boolean isUser;
    ToolItemBaseBinding layoutUserinfoCloseBinding;
    LayoutUserinfoOpenBinding layoutUserinfoOpenBinding;
    UserHeadBaseBinding layoutBackgroundBinding;

    /**
     * Short form that passes -1 as the tab index.
     */
    public static void laucher(int id) {
        laucher(id, -1);
    }

    /**
     * An id of 0 does nothing: no tracking and no navigation. Otherwise it records a home-enter
     * event carrying the user id and a personal-homepage type label, then routes with the id and
     * tab index.
     */
    public static void laucher(int id, int index) {
        if (id == 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("cms_home_type", "个人主页");
        params.put("cme_userid", id);
        EventTracker.trackObjectMap(params, TrackEvents.cmsUserHomeEnter);
        UgcRouterProxy.goUserInfo(id, index);
    }

    /**
     * fragments and titlesList are parallel lists filled together on the first successful load; a
     * non-empty titlesList stops the tabs from being built a second time.
     */
    TabPagerAdapter videoPagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titlesList = new ArrayList<>();
    /**
     * Latest loaded profile, read by onClick and the avatar upload result; it is null until a load
     * succeeds.
     */
    private MineV2Entity mineV2Entity;
    /**
     * Each label flag is true when that label is hidden; when all three are true, the whole label
     * row is hidden.
     */
    private boolean isShowLabelSex = false;
    private boolean isShowLabelArea = false;
    private boolean isShowLabelAge = false;
    /**
     * Read from the "SAMPLEJSON" cache entry in onCreate; onClick treats null the same as a
     * user_grade of zero or less.
     */
    private SampleEntity sampleEntity;


    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils2.setTransparent(this);
        StatusBarUtils.setStatusBarDarkMode(this, false, true);
    }

    /**
     * Background image height in pixels: the header's measured height plus fixed increments for
     * the fans-checker badge, expert name and signature length, worked out in getUserInfoDetailV2.
     */
    int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DB.coordinatorLayout.setmZoomView(DB.layoutUserinfoClose.backgroundImage);
        DB.coordinatorLayout.setmMoveView(DB.layoutUserinfoOpen.headerContainer, DB.viewPager);
        this.sampleEntity = CacheManager.getInstance().getJson("SAMPLEJSON", SampleEntity.class);


        // Registers this activity as the layout handler; onClick below dispatches on the clicked
        // view's id.
        DB.setHandler(this);
        // Drives onOffsetChanged so the toolbar and header fade as the app bar scrolls.
        DB.appbarLayout.addOnOffsetChangedListener(this);

        // Own profile: the id is the persistent "UID" cache value, stored as a String and parsed,
        // and nothing loads when it is absent. Another user's profile uses the injected uid.
        if (isUser) {
            if (CacheManager.getInstance().getPersistent("UID") != null) {
                getUserInfoDetailV2(Integer.parseInt((String) CacheManager.getInstance().getPersistent("UID")));
            }
        } else {
            getUserInfoDetailV2(uid);
        }
        // Observed on the main thread because the reload that follows touches views.
        addDisposable(Rx2Bus.getInstance().toObservable(RefreshEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(refreshEvent -> {
                    // Reacts only on the own profile and only to event types 1 and 3. Type 3 is
                    // also what this activity posts after background or avatar changes.
                    if (isUser && (refreshEvent.getType() == 3 || refreshEvent.getType() == 1)) {

                        // Re-reads the cached id, using 0 when none is stored, and keeps it in uid
                        // so later fragments and follow calls see it.
                        uid = CacheManager.getInstance().getPersistent("UID") != null ? Integer.parseInt((String) CacheManager.getInstance().getPersistent("UID")) : 0;
                        if (isUser) {
                            getUserInfoDetailV2(uid);
                        } else {
                            getUserInfoDetailV2(uid);
                        }
                    }
                }));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userinfov4;
    }


    /**
     * 获得用户信息接口
     */
    private void getUserInfoDetailV2(int uid) {
        // Nothing happens on failure; every UI update below runs only when success is true.
        MineRetrofitHelper.loadMineByUserId(this, uid, (success, data) -> {
            if (success) {
                // Worked height: if the header measures 600 px, a fans-checker badge adds 30,
                // expert status adds 50 and a 40-character signature adds 180, giving 860 px for
                // the background image.
                height = DB.layoutUserinfoOpen.headerContainer.getMeasuredHeight();
                mineV2Entity = data;
                // A sex of 0 hides the label; 1 shows male text with the male icon, and any other
                // nonzero value shows female.
                if (data.user_base_info.sex != 0) {
                    DB.layoutUserinfoOpen.tvSex.setVisibility(View.VISIBLE);
                    isShowLabelSex = false;
                    if (data.user_base_info.sex == 1) {
                        //1=male
                        DB.layoutUserinfoOpen.tvSex.setText("男");
                        Drawable drawable = mContext.getDrawable(R.mipmap.ic_gender_male);
                        // setCompoundDrawables needs explicit bounds, so the intrinsic minimum
                        // size is used.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        DB.layoutUserinfoOpen.tvSex.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        DB.layoutUserinfoOpen.tvSex.setText("女");
                        Drawable drawable = mContext.getDrawable(R.mipmap.ic_gender_female);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        DB.layoutUserinfoOpen.tvSex.setCompoundDrawables(drawable, null, null, null);
                    }

                } else {
                    isShowLabelSex = true;
                    DB.layoutUserinfoOpen.tvSex.setVisibility(View.GONE);
                }

                // A positive age shows as the number followed by the years suffix, for example 25
                // becomes "25岁"; 0 or negative hides it.
                if (data.user_base_info.age > 0) {
                    DB.layoutUserinfoOpen.tvAge.setVisibility(View.VISIBLE);
                    isShowLabelAge = false;
                    DB.layoutUserinfoOpen.tvAge.setText("" + data.user_base_info.age + "岁");
                } else {
                    isShowLabelAge = true;
                    DB.layoutUserinfoOpen.tvAge.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(data.user_base_info.area)) {
                    DB.layoutUserinfoOpen.tvArea.setVisibility(View.VISIBLE);
                    isShowLabelArea = false;
                    // Area is split on single spaces and only the second token is shown. For "广东
                    // 深圳市" the token "深圳市" contains 市, so its last character is cut, giving "深圳".
                    // With fewer than two tokens the label becomes visible but its text is not
                    // changed.
                    String[] area = data.user_base_info.area.split(" ");
                    if (area.length >= 2) {
                        if (area[1].contains("市")) {
                            DB.layoutUserinfoOpen.tvArea.setText(area[1].substring(0, area[1].length() - 1));
                        } else {
                            DB.layoutUserinfoOpen.tvArea.setText(area[1]);
                        }
                    }
                } else {
                    isShowLabelArea = true;
                    DB.layoutUserinfoOpen.tvArea.setVisibility(View.GONE);
                }


                // The row is hidden only when sex, age and area are all hidden.
                if (isShowLabelArea && isShowLabelAge && isShowLabelSex) {
                    DB.layoutUserinfoOpen.llLabel.setVisibility(View.GONE);
                } else {
                    DB.layoutUserinfoOpen.llLabel.setVisibility(View.VISIBLE);
                }

                // Badge choice: official wins over expert, and neither gives null (no badge). The
                // mipmap resource id is passed as its decimal string. This avatar gets a 2 dp
                // extra argument; the collapsed-bar avatar below does not.
                DB.layoutUserinfoOpen.ivAvatar.setAvatarTag(
                        data.user_info.avator,
                        data.user_info.is_official
                                ? String.valueOf(R.mipmap.ic_guan)
                                : data.user_info.expert.is_expert
                                ? String.valueOf(R.mipmap.ic_icon_v)
                                : null,
                        DensityUtils.dp2px(2)
                );
                DB.layoutBackground.avatarView.setAvatarTag(
                        data.user_info.avator,
                        data.user_info.is_official
                                ? String.valueOf(R.mipmap.ic_guan)
                                : data.user_info.expert.is_expert
                                ? String.valueOf(R.mipmap.ic_icon_v)
                                : null
                );

                // The fans-checker badge image loads from its URL and adds 30 px to the background
                // height.
                if (data.is_fans_checker) {
                    DB.layoutUserinfoOpen.ivFansChecker.setVisibility(View.VISIBLE);
                    ImageRequest.builder()
                            .into(DB.layoutUserinfoOpen.ivFansChecker)
                            .setUrl(data.fans_checker_img_url)
                            .setContext(mContext).build().loadBitmap();
                    height += 30;
                } else {
                    DB.layoutUserinfoOpen.ivFansChecker.setVisibility(View.GONE);
                }
                DB.layoutBackground.nameCloseView.setText(data.user_info.name);

                DB.layoutUserinfoOpen.tvName.setText(data.user_info.name);

                // Expert status shows the expert name and adds 50 px; there is no else branch, so
                // a non-expert leaves the view's visibility as it was.
                if (data.user_info.expert.is_expert) {
                    DB.layoutUserinfoOpen.tvExpertName.setVisibility(View.VISIBLE);
                    height += 50;
                    DB.layoutUserinfoOpen.tvExpertName.setText(data.user_info.expert.expert_name);
                }


                // Counts are converted to strings before TextFormatter.formatCount, then followed
                // by the follow, fan or like suffix.
                DB.layoutUserinfoOpen.tvGuanzhu.setText(TextFormatter.formatCount(data.star_num + "") + " 关注");
                DB.layoutUserinfoOpen.tvFensi.setText(TextFormatter.formatCount(data.fans_num + "") + " 粉丝");
                DB.layoutUserinfoOpen.tvLikeNum.setText(TextFormatter.formatCount(data.like_num + "") + " 获赞");


                // Signature height steps: fewer than 33 characters adds 100 px, 33 to 65 adds 180,
                // 66 or more adds 260. An empty signature hides both the text and its container.
                if (TextUtils.isEmpty(data.user_base_info.signature)) {
                    height += 0;
                    DB.layoutUserinfoOpen.tvSignature.setVisibility(View.GONE);
                    DB.layoutUserinfoOpen.signatureContainer.setVisibility(View.GONE);
                } else {
                    if (data.user_base_info.signature.length() < 33) {
                        height += 100;
                    } else if (data.user_base_info.signature.length() < 66 && data.user_base_info.signature.length() >= 33) {
                        height += 180;
                    } else {
                        height += 260;
                    }
                    DB.layoutUserinfoOpen.tvSignature.setVisibility(View.VISIBLE);
                    DB.layoutUserinfoOpen.signatureContainer.setVisibility(View.VISIBLE);
                    DB.layoutUserinfoOpen.tvSignature.setText(data.user_base_info.signature);
                }
                // After the first successful load, later reloads return here. Tab titles,
                // follow-button state, background size and background image are set only on that
                // first pass; the labels, counts and signature above are updated on every pass.
                if (titlesList.size() != 0) {
                    return;
                }

                // Own profile: the share icon and collapsed secondary button are hidden, the
                // button reads "编辑" (edit), and four tabs are built: feed, comments, topics and
                // likes.
                if (isUser) {
                    DB.layoutUserinfoOpen.imgShareOpen.setVisibility(View.GONE);
                    DB.layoutBackground.secondaryButton.setVisibility(View.GONE);
                    DB.layoutUserinfoOpen.tvEdit.setVisibility(View.VISIBLE);
                    DB.layoutUserinfoOpen.tvEdit.setText("编辑");
                    DB.layoutBackground.nameView.setVisibility(View.GONE);

                    // Each title is the tab name followed by its formatted count, in the same
                    // order as the fragments added below.
                    titlesList.add("动态" + TextFormatter.formatCount(data.feed_num + ""));
                    titlesList.add("评论" + TextFormatter.formatCount(data.comment_num + ""));
                    titlesList.add("话题" + TextFormatter.formatCount(data.follow_num + ""));
                    titlesList.add("喜欢" + TextFormatter.formatCount(data.self_like_num + ""));

                    fragments.add(new DynamicFragment());
                    fragments.add(new CommentFragment(uid));
                    fragments.add(new SubscribeFragment(uid));
                    fragments.add(new CollectFragment());
                } else {
                    DB.layoutUserinfoOpen.imgShareOpen.setVisibility(View.VISIBLE);
                    DB.layoutBackground.nameView.setVisibility(View.VISIBLE);
                    DB.layoutUserinfoOpen.tvEdit.setVisibility(View.VISIBLE);

                    // The button text set here is what onClick later reads to decide between
                    // follow and unfollow, so these strings must match the ones compared there.
                    if (data.is_star == 1) {
                        DB.layoutBackground.nameView.setText("已关注");
                        DB.layoutUserinfoOpen.tvEdit.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grey));
                        DB.layoutUserinfoOpen.tvEdit.setText("已关注");
                        DB.layoutBackground.nameView.setCompoundDrawables(null, null, null, null);
                        DB.layoutBackground.nameView.setTextColor(mContext.getResources().getColor(R.color.text_A0A0A0));

                    } else {
                        DB.layoutBackground.nameView.setText("关注");

                        DB.layoutUserinfoOpen.tvEdit.setBackground(mContext.getResources().getDrawable(R.drawable.shape_edit));
                        DB.layoutUserinfoOpen.tvEdit.setText("关注");
                        Drawable drawable = mContext.getDrawable(R.mipmap.ic_subscribe_add);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        DB.layoutBackground.nameView.setCompoundDrawables(drawable, null, null, null);
                        DB.layoutBackground.nameView.setTextColor(mContext.getResources().getColor(R.color.white));

                    }
                    fragments.add(new DynamicOtherFragment(uid));
                    fragments.add(new CommentFragment(uid));
                    fragments.add(new SubscribeFragment(uid));


                    titlesList.add("动态" + TextFormatter.formatCount(data.feed_num + ""));
                    titlesList.add("评论" + TextFormatter.formatCount(data.comment_num + ""));
                    titlesList.add("话题" + TextFormatter.formatCount(data.follow_num + ""));
                }


                DB.tabLayout.setmTextSelectedSize(17);
                DB.tabLayout.setmTextUnSelectedSize(17);
                // The adapter keeps the assigned fragments and titles lists, so both must already
                // be complete at this point.
                DB.viewPager.setAdapter(videoPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titlesList));
                DB.tabLayout.setViewPager(DB.viewPager);
                // Keeps one page on each side of the current tab alive.
                DB.viewPager.setOffscreenPageLimit(1);
                // Selects the injected tab index.
                DB.tabLayout.selectTab(DB.tabLayout.getTabAt(index));
                // Width is the full screen width; the height is the total built up in this
                // callback.
                DB.layoutUserinfoClose.backgroundImage.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(mContext), height));

                // centerCrop fills the resized background image with the remote background
                // picture.
                Glide.with(mContext).load(data.background_img_url).centerCrop()
                        .into(DB.layoutUserinfoClose.backgroundImage);
            }
        });
    }


    /**
     * Request 101 replaces the background image and request 102 replaces the avatar; any other
     * code only reaches the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> resultList = null;
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK && data != null) {
                    // Uses only the first picked item. It is shown locally at once, then uploaded;
                    // the uploaded result is saved as the background.
                    resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList.size() > 0) {
                        final LocalMedia localMedia = resultList.get(0);
                        ImageRequest.builder()
                                .into(DB.layoutUserinfoClose.backgroundImage)
                                .setUrl(localMedia.getRealPath())
                                .setContext(mContext).build().loadBitmap();
                        ImageUploader.newUploader()
                                .uploadFile(this, localMedia.getRealPath(), "", (success1, data1) -> {
                                    if (success1) {
                                        MineRetrofitHelper.saveBackground(mContext, data1, new Callback<String>() {
                                            @Override
                                            public void callBack(boolean success, String data) {
                                                if (success) {
                                                    // On save success it shows a toast and posts
                                                    // RefreshEvent(3), which on the own profile makes
                                                    // the onCreate subscription reload.
                                                    ToastUtils.showLong("修改背景成功");
                                                    Rx2Bus.getInstance().post(new RefreshEvent(3));
                                                }
                                            }
                                        });
                                    }
                                });
                    }
                }
                return;
            case 102:
                if (resultCode == RESULT_OK && data != null) {
                    resultList = PictureSelector.obtainMultipleResult(data);
                    String path = null;
                    // Uses the first item's crop path only when it was cropped; otherwise path
                    // stays null and the empty check below skips the upload.
                    if (resultList.get(0).isCut()) {
                        path = resultList.get(0).getCutPath();
                    }

                    if (!TextUtils.isEmpty(path)) {
                        ImageUploader.newUploader()
                                .uploadFile(mContext, path, "正在处理...", (success, data1) -> {
                                    if (success) {
                                        // data1 is the upload result, passed both to updateAvatar
                                        // and, once that succeeds, to the two avatar views.
                                        MineRetrofitHelper.updateAvatar(mContext, data1, (success1, data11) -> {
                                            if (!success1) {
                                                return;
                                            }
                                            Rx2Bus.getInstance().post(new RefreshEvent(3));
                                            // Here the badge depends only on certified_status ==
                                            // 2, unlike the official-or-expert choice used when
                                            // the profile loads.
                                            DB.layoutUserinfoOpen.ivAvatar.setAvatarTag(
                                                    data1,
                                                    mineV2Entity.certified_status == 2 ? String.valueOf(R.mipmap.ic_icon_v) : null,
                                                    DensityUtils.dp2px(2)
                                            );
                                            DB.layoutBackground.avatarView.setAvatarTag(
                                                    data1,
                                                    mineV2Entity.certified_status == 2 ? String.valueOf(R.mipmap.ic_icon_v) : null,
                                                    DensityUtils.dp2px(2)
                                            );

                                        });
                                    }

                                });
                    }
                }
                return;
        }
    }


    /**
     * On the own profile it posts RefreshEvent(3) when the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isUser) {
            Rx2Bus.getInstance().post(new RefreshEvent(3));
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // max is the absolute offset and min is the total scroll range, despite their names. p
        // runs from 0 (expanded) to 1 (collapsed); an offset of -150 with a range of 300 gives p =
        // 0.5, so the toolbar and header both get alpha 0.5.
        int max = Math.abs(verticalOffset);
        int min = appBarLayout.getTotalScrollRange();
        // Skips the fade when the app bar has no scroll range, which avoids dividing by zero.
        if (min != 0) {
            float p = (float) max * 1.0f / (float) min;
            toolbar.setAlpha(p);
            DB.layoutUserinfoOpen.scrollView.setAlpha(1.0f - p);
            DB.viewLine.setAlpha(1.0f - p);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back2 || v.getId() == R.id.img_back_open) {
            finish();
        } else if (v.getId() == R.id.tv_edit || v.getId() == R.id.tv_subscribe_close) {
            // Own profile: copies the loaded profile into a DataBean and opens the settings
            // editor. This needs a completed load, since mineV2Entity is read directly.
            if (isUser) {
                UserUgcEntity.DataBean bean = new UserUgcEntity.DataBean();
                bean.avatar = mineV2Entity.user_info.avator;
                // Long.valueOf throws NumberFormatException if the birthday cannot be parsed as a
                // number.
                bean.birthday = Long.valueOf(mineV2Entity.user_base_info.birthday);
                bean.area = mineV2Entity.user_base_info.area;
                bean.gender = mineV2Entity.user_base_info.sex;
                bean.id = mineV2Entity.id;
                bean.mobile = mineV2Entity.user_base_info.mobile;
                bean.nick_name = mineV2Entity.user_info.name;
                bean.signature = mineV2Entity.user_base_info.signature;
                SettingInfoActivity.launch(mContext, bean);
            } else {
                // The follow state is read from the button text. "已关注" (followed) first asks for
                // confirmation to unfollow; any other text calls star at once.
                if (DB.layoutUserinfoOpen.tvEdit.getText().equals("已关注")) {
                    DialogUtils.showConfirmDialog(mContext, "", "确定取消关注" + mineV2Entity.user_info.name + "吗？", "取消关注", "取消", new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            MineRetrofitHelper.star(UserInfoActivity.this.mContext, UserInfoActivity.this.uid,
                                    "关注".equals(DB.layoutUserinfoOpen.tvEdit.getText().toString().trim()), new Callback2<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            // onSuccess flips the UI based on the text at the
                                            // moment of success: from "关注" to followed, otherwise
                                            // back to the follow look with its add icon.
                                            if ("关注".equals(DB.layoutUserinfoOpen.tvEdit.getText().toString().trim())) {
                                                DB.layoutBackground.nameView.setText("已关注");
                                                DB.layoutUserinfoOpen.tvEdit.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grey));
                                                DB.layoutUserinfoOpen.tvEdit.setText("已关注");
                                                DB.layoutBackground.nameView.setCompoundDrawables(null, null, null, null);
                                                DB.layoutBackground.nameView.setTextColor(mContext.getColor(R.color.text_A0A0A0));

                                            } else {

                                                DB.layoutBackground.nameView.setText("关注");
                                                DB.layoutUserinfoOpen.tvEdit.setBackground(mContext.getResources().getDrawable(R.drawable.shape_edit));
                                                DB.layoutUserinfoOpen.tvEdit.setText("关注");
                                                Drawable drawable = mContext.getDrawable(R.mipmap.ic_subscribe_add);
                                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                                DB.layoutBackground.nameView.setCompoundDrawables(drawable, null, null, null);

                                                DB.layoutBackground.nameView.setTextColor(mContext.getColor(R.color.white));
                                            }
                                        }

                                        // Failure leaves the button and the collapsed-bar label
                                        // unchanged.
                                        @Override
                                        public void onFail(String s) {

                                        }
                                    });

                        }
                    }, null, true);

                } else {
                    // Same request and UI flip as the confirmed path, without a dialog.
                    MineRetrofitHelper.star(mContext, uid,
                            "关注".equals(DB.layoutUserinfoOpen.tvEdit.getText().toString().trim()), new Callback2<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    if ("关注".equals(DB.layoutUserinfoOpen.tvEdit.getText().toString().trim())) {
                                        DB.layoutBackground.nameView.setText("已关注");
                                        DB.layoutUserinfoOpen.tvEdit.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grey));
                                        DB.layoutUserinfoOpen.tvEdit.setText("已关注");
                                        DB.layoutBackground.nameView.setCompoundDrawables(null, null, null, null);
                                        DB.layoutBackground.nameView.setTextColor(mContext.getColor(R.color.text_A0A0A0));

                                    } else {

                                        DB.layoutBackground.nameView.setText("关注");
                                        DB.layoutUserinfoOpen.tvEdit.setBackground(mContext.getResources().getDrawable(R.drawable.shape_edit));
                                        DB.layoutUserinfoOpen.tvEdit.setText("关注");
                                        Drawable drawable = mContext.getDrawable(R.mipmap.ic_subscribe_add);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        DB.layoutBackground.nameView.setCompoundDrawables(drawable, null, null, null);
                                        DB.layoutBackground.nameView.setTextColor(mContext.getColor(R.color.white));

                                    }
                                }

                                @Override
                                public void onFail(String s) {

                                }
                            });
                }

            }
        } else if (v.getId() == R.id.img_share_open || v.getId() == R.id.iv_share_close) {
            // Report sends the user id with the "CMS_USER" type to the report share; choosing 拉黑
            // (block) only shows a toast here.
            DialogUtils.showListDialog(mContext, new String[]{"举报", "拉黑"}, text -> {
                switch (text) {
                    case "举报":
                        ShareUtils.reportShare(mContext, new ShareEntity("" + mineV2Entity.id, "CMS_USER"));
                        break;
                    case "拉黑":
                        ToastUtils.showLong("加入黑名单成功");
                        break;
                }
            });
        } else if (v.getId() == R.id.userHeadContainer) {
            // Only the own profile opens the image picker from the header container.
            if (isUser) {
                CameraHelper.getInstance().openCameraMode((Activity) mContext, 1, com.luck.picture.lib.config.PictureMimeType.ofImage());
            }
        } else if (v.getId() == R.id.iv_avatar) {
            // Opens the full-screen viewer on the loaded avatar URL, starting at position 0.
            PhotoViewHelper.showViewerAtWithFlag(DB.layoutUserinfoOpen.ivAvatar, (AppCompatActivity) mContext, 0, false, new String[]{mineV2Entity.user_info.avator});
        } else if (v.getId() == R.id.tv_guanzhu) {
            // The followed-users and fans lists both use the loaded profile id, not uid.
            MySubscribeActivity.launch(this, mineV2Entity.id);
        } else if (v.getId() == R.id.tv_fensi) {
            MyFansActivity.launch(mineV2Entity.id);
        } else if (v.getId() == R.id.iv_sample) {
            // Own profile always opens the sample main page. For other profiles, the cached sample
            // user_grade decides: above 0 opens the main page, otherwise (or with no cache) the
            // intro page.
            if (isUser) {
                SampleRouterProxy.goSampleMainPage();
            } else {
                if (sampleEntity == null || sampleEntity.user_grade <= 0) {
                    SampleRouterProxy.goSampleMainIntroPage();
                } else {
                    SampleRouterProxy.goSampleMainPage();
                }
            }
        }
    }
}
