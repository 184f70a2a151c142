/*
 * Fills a user profile screen from a UserUgcEntity.DataBean and routes taps on six areas to a
 * ViewClickListener presenter. setUserInfo registers the bean as observed field 0, so its property
 * notifications arrive through onFieldChange. Those notifications and both setters set bits in
 * mDirtyFlags and schedule a rebind. executeBindings takes and clears the bits and derives extra
 * bits while computing values (gender label, nickname fallback, phone masking). It then writes
 * only the views whose inputs changed. Click listeners are attached on full invalidation and look
 * up the presenter at tap time.
 */
package com.galtetra.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.app.BR;
import com.galtetra.app.R;
import com.galtetra.app.generated.callback.PositionClickListener;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.daddylabbaselibrary.view.TitleBar;

public class UserInfoBindingImpl extends UserHomeBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Views reached only by id and not bound to data, in slots 13 to 22. Slots 1 to 12 hold
        // the bound views and slot 0 the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_bar, 13);
        viewsWithIds.put(R.id.image_next, 14);
        viewsWithIds.put(R.id.ll_user_id, 15);
        viewsWithIds.put(R.id.tv_birthday_setting, 16);
        viewsWithIds.put(R.id.iv_birthday_next, 17);
        viewsWithIds.put(R.id.tv_area_label, 18);
        viewsWithIds.put(R.id.iv_area_next, 19);
        viewsWithIds.put(R.id.tv_sign_title, 20);
        viewsWithIds.put(R.id.tv_text_count, 21);
        viewsWithIds.put(R.id.iv_sign_next, 22);
    }

    /**
     * Input bits: 0x1 userInfo object, 0x2 presenter, 0x4 avatar, 0x8 nick_name, 0x10 gender, 0x20
     * signature, 0x40 full invalidate. executeBindings adds derived bits in pairs, one per outcome
     * of a test. 0x80/0x100 mean mobile non-empty/empty, 0x200/0x400 gender not 1/is 1,
     * 0x800/0x1000 nickname non-empty/empty, and 0x2000/0x4000 gender not 2/is 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    /**
     * One listener per clickable area, each carrying its position 1 to 6 so onItemClick can tell
     * them apart. All are built once in the constructor and reused across rebinds.
     */
    private final android.view.View.OnClickListener mClickListener1;
    private final android.view.View.OnClickListener mClickListener4;
    private final android.view.View.OnClickListener mClickListener2;
    private final android.view.View.OnClickListener mClickListener6;
    private final android.view.View.OnClickListener mClickListener5;
    private final android.view.View.OnClickListener mClickListener3;

    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }

    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed id 0, which setUserInfo uses for the bean.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[14]
                , (ImageView) bindings[19]
                , (ImageView) bindings[17]
                , (RoundedImageView) bindings[2]
                , (ImageView) bindings[22]
                , (RelativeLayout) bindings[6]
                , (ConstraintLayout) bindings[11]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[4]
                , (TitleBar) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (TextView) bindings[10]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (TextView) bindings[12]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[3]
                , (TextView) bindings[5]
        );
        // The bound views' lookup tags, which mapBindings used, are cleared once mapping is done.
        this.layoutProfile.setTag(null);
        this.layoutFollow.setTag(null);
        this.layoutStats.setTag(null);
        this.ivAvatar.setTag(null);
        this.rlHeader.setTag(null);
        this.layoutInfo.setTag(null);
        this.rlTools.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFans.setTag(null);
        this.tvLikes.setTag(null);
        this.tvIntro.setTag(null);
        this.tvTag.setTag(null);
        this.tvLevel.setTag(null);
        setRootTag(root);
        // Listeners must exist before invalidateAll, because the first binding pass attaches them
        // under bit 0x40.
        mClickListener1 = new PositionClickListener(this, 1);
        mClickListener4 = new PositionClickListener(this, 4);
        mClickListener2 = new PositionClickListener(this, 2);
        mClickListener6 = new PositionClickListener(this, 6);
        mClickListener5 = new PositionClickListener(this, 5);
        mClickListener3 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh replaces pending bits with 0x40 alone. Every section test in
            // executeBindings includes 0x40, so all views and listeners are written.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(ViewClickListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // No section of executeBindings tests bit 0x2. Listeners read the presenter field when
            // tapped, so a new presenter takes effect without rewriting views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(UserUgcEntity.DataBean UserInfo) {
        // Registering at id 0 moves observation to the new bean, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, UserInfo);
        this.userInfo = UserInfo;
        synchronized (this) {
            // Bit 0x1 is in every userInfo mask, so a new bean refreshes the avatar and all text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUserInfoChanged((UserUgcEntity.DataBean) object, fieldId);
        }
        return false;
    }

    private boolean onUserInfoChanged(UserUgcEntity.DataBean UserInfo, int fieldId) {
        // BR._all means the whole bean changed and maps to 0x1. Any other unlisted property id
        // returns false. Area and id are then reread only under 0x1 or 0x40, and mobile only when
        // the nickname section runs.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.avatar) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.nick_name) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.gender) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.signature) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock lets changes arriving during the pass set
        // bits for the next one. Derived bits are added to this local copy only, never to
        // mDirtyFlags.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener presenter = this.presenter;
        java.lang.String javaLangStringNickName = null;
        java.lang.String stringValueOfUserInfoGetId = null;
        java.lang.String userInfoAvatar = null;
        com.galtetra.daddylabbaselibrary.entity.UserUgcEntity.DataBean userInfo = this.userInfo;
        boolean isEmptyUserInfoGetNicknameJavaLangString = false;
        java.lang.String userInfoArea = null;
        java.lang.String userInfoSignature = null;
        boolean NPInfoGenderMale = false;
        int userInfoGender = 0;
        int userInfoId = 0;
        boolean isInfoGenderFemale = false;
        java.lang.String intInfoGender = null;

        // 0x7d is every input bit except the presenter's 0x2, so this block is skipped when only
        // the presenter changed.
        if ((dirtyFlags & 0x7dL) != 0) {

            // 0x51 matches gender (0x10), bean (0x1) or full refresh (0x40). A null bean leaves
            // gender at 0, which then takes the not-1, not-2 path.
            if ((dirtyFlags & 0x51L) != 0) {
                if (userInfo != null) {
                    // read userInfo.gender
                    userInfoGender = userInfo.gender;
                }

                // read userInfo.gender == 1
                NPInfoGenderMale = (userInfoGender) == (1);
                // The outcome is recorded as a derived bit so later sections know which branch to
                // compute. 0x400 means gender is 1; otherwise 0x200 triggers the gender-2 test.
                if ((dirtyFlags & 0x51L) != 0) {
                    if (NPInfoGenderMale) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }

            if ((dirtyFlags & 0x45L) != 0) {
                if (userInfo != null) {
                    // read userInfo.avatar
                    userInfoAvatar = userInfo.avatar;
                }
            }
            // Area and id have no property-specific bit, so they are read only for 0x1 or 0x40.
            // With a null bean the id stays 0 and tvTag shows "0".
            if ((dirtyFlags & 0x41L) != 0) {
                if (userInfo != null) {
                    // read userInfo.area
                    userInfoArea = userInfo.area;
                    // read userInfo.id
                    userInfoId = userInfo.id;
                }

                // read String.valueOf(userInfo.id)
                stringValueOfUserInfoGetId = java.lang.String.valueOf(userInfoId);
            }
            // An empty or null nickname sets 0x1000, which makes the mobile section below run as a
            // fallback. Otherwise 0x800 is set and the mobile is not read.
            if ((dirtyFlags & 0x49L) != 0) {
                if (userInfo != null) {
                    // read userInfo.nick_name
                    javaLangStringNickName = userInfo.nick_name;
                }

                // read TextUtils.isEmpty(userInfo.nick_name)
                isEmptyUserInfoGetNicknameJavaLangString = TextUtils.isEmpty(javaLangStringNickName);
                if ((dirtyFlags & 0x49L) != 0) {
                    if (isEmptyUserInfoGetNicknameJavaLangString) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (userInfo != null) {
                    // read userInfo.signature
                    userInfoSignature = userInfo.signature;
                }
            }
        }
        java.lang.String userInfoGetPhone = null;
        boolean isEmptyUserInfoGetPhoneJavaLangString = false;
        // Runs only when the nickname is empty. TextUtils.isEmpty is true for null or length 0,
        // and the result picks 0x100 (show nothing) or 0x80 (mask the number).
        if ((dirtyFlags & 0x1000L) != 0) {
            if (userInfo != null) {
                // read userInfo.mobile
                userInfoGetPhone = userInfo.mobile;
            }

            // read TextUtils.isEmpty(userInfo.mobile)
            isEmptyUserInfoGetPhoneJavaLangString = TextUtils.isEmpty(userInfoGetPhone);
            if ((dirtyFlags & 0x1000L) != 0) {
                if (isEmptyUserInfoGetPhoneJavaLangString) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        java.lang.String userInfoGetPhone1 = null;
        // Reached only when gender is not 1. Example: gender 2 sets 0x4000 and picks the first
        // label, while gender 0 or 3 sets 0x2000 and picks the second.
        if ((dirtyFlags & 0x200L) != 0) {

            // read userInfo.gender == 2
            isInfoGenderFemale = (userInfoGender) == (2);
            if ((dirtyFlags & 0x200L) != 0) {
                if (isInfoGenderFemale) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // read userInfo.gender == 2 ? "女" : "未知"
            intInfoGender = ((isInfoGenderFemale) ? ("女") : ("未知"));
        }
        // Gender 1 picks its own label. Otherwise the gender-2 result is used, which was computed
        // just above because 0x200 was set in the same pass.
        if ((dirtyFlags & 0x51L) != 0) {

            // read NPInfoGenderMale ? "男" : userInfo.gender == 2 ? "女" : "未知"
            userInfoGetPhone1 = ((NPInfoGenderMale) ? ("男") : (intInfoGender));
        }
        // read userInfo.mobile.substring(0,3)
        java.lang.String NPInfoGetMobileSubstring0N3 = null;
        // read userInfo.mobile.substring(7,11)
        java.lang.String NPInfoGetMobileSubstring7N11 = null;
        java.lang.String userInfoGetPhone2 = null;
        java.lang.String userInfoGetPhone3 = null;
        // Bit 0x80 is set only when the mobile is non-empty. Characters 0 to 2 and 7 to 10 are
        // kept around four asterisks: for "12345678901" the result is "123****8901".
        if ((dirtyFlags & 0x80L) != 0) {

            // mask the middle digits of the mobile number
            if (userInfoGetPhone != null) {
                NPInfoGetMobileSubstring0N3 = userInfoGetPhone.substring(0, 3);
                NPInfoGetMobileSubstring7N11 = userInfoGetPhone.substring(7, 11);
            }

            userInfoGetPhone2 = ((NPInfoGetMobileSubstring0N3) + ("****"));

            userInfoGetPhone3 = ((userInfoGetPhone2) + (NPInfoGetMobileSubstring7N11));
        }

        // Replaces the value with an empty string when the mobile is empty. In that case
        // userInfoGetPhone3 was still null, because 0x80 was not set.
        if ((dirtyFlags & 0x1000L) != 0) {

            // read TextUtils.isEmpty(userInfo.mobile) ? "" : masked mobile
            userInfoGetPhone3 = ((isEmptyUserInfoGetPhoneJavaLangString) ? "" : userInfoGetPhone3);
        }
        // nickname, or the masked mobile when the nickname is empty
        java.lang.String isEmptyUserInfoGetNicknameJavaLangString1 = null;
        if ((dirtyFlags & 0x49L) != 0) {

            // When both nickname and mobile are empty, the empty string set above is shown.
            isEmptyUserInfoGetNicknameJavaLangString1 = ((isEmptyUserInfoGetNicknameJavaLangString) ? (userInfoGetPhone3) : (javaLangStringNickName));
        }
        // Listeners are attached only on full invalidation (0x40). They are final and read the
        // presenter on each tap, so later passes need not touch them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.layoutProfile.setOnClickListener(mClickListener5);
            this.layoutFollow.setOnClickListener(mClickListener4);
            this.layoutStats.setOnClickListener(mClickListener1);
            this.rlHeader.setOnClickListener(mClickListener3);
            this.layoutInfo.setOnClickListener(mClickListener6);
            this.rlTools.setOnClickListener(mClickListener2);
        }
        // The avatar URL is written for bit 0x4, 0x1 or 0x40, and a null bean passes a null URL.
        // Each section below likewise writes its views only when the same mask used to compute
        // their value is set.
        if ((dirtyFlags & 0x45L) != 0) {

            this.ivAvatar.setUrl(userInfoAvatar);
        }
        // tvFans shows the area and tvTag the id as text.
        if ((dirtyFlags & 0x41L) != 0) {

            TextViewBindingAdapter.setText(this.tvFans, userInfoArea);
            TextViewBindingAdapter.setText(this.tvTag, stringValueOfUserInfoGetId);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.tvLikes, userInfoGetPhone1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.tvIntro, userInfoSignature);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.tvLevel, isEmptyUserInfoGetNicknameJavaLangString1);
        }
    }

    /**
     * Positions 1 to 6 all do the same thing: forward the tapped view to the presenter if one is
     * set, so taps before setPresenter are ignored. The listeners map positions to views as 1
     * layoutStats, 2 rlTools, 3 rlHeader, 4 layoutFollow, 5 layoutProfile, 6 layoutInfo.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        switch (position) {
            case 1: {
                ViewClickListener presenter = this.presenter;
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    presenter.onClick(view);
                }
                break;
            }
            case 2: {
                ViewClickListener presenter = this.presenter;
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    presenter.onClick(view);
                }
                break;
            }
            case 3: {
                ViewClickListener presenter = this.presenter;
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    presenter.onClick(view);
                }
                break;
            }
            case 4: {
                ViewClickListener presenter = this.presenter;
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    presenter.onClick(view);
                }
                break;
            }
            case 5: {
                ViewClickListener presenter = this.presenter;
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    presenter.onClick(view);
                }
                break;
            }
            case 6: {
                ViewClickListener presenter = this.presenter;
                boolean PresenterJavaLangObjectNull = false;

                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {

                    presenter.onClick(view);
                }
                break;
            }
        }
    }

}
