/*
 * Fills a user-profile form from a SampleUserInfoEntity, copies edits back into it, and routes
 * taps on rows and two text views to a ViewClickListener presenter. setUserInfo and setPresenter
 * store a value, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and pushes the info fields into the views; on a full rebind it also attaches
 * text watchers and click listeners. Each watcher writes a view's new text into the matching
 * userInfo.info field. Each click goes through a ClickListenerProxy to onViewClick, which hands
 * the view to whatever presenter is stored at tap time.
 */
package com.galtetra.sampleinspect.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.sampleinspect.BR;
import com.galtetra.sampleinspect.R;
import com.galtetra.sampleinspect.click.ClickListenerProxy;
import com.galtetra.sampleinspect.entity.SampleUserInfoEntity;

/**
 * Serves as the ItemClickCallback for its own ten ClickListenerProxy objects. Each proxy is built
 * with this instance and an id from 1 to 10, and onViewClick takes such an id as sourceId.
 */
public class UserInfoBindingImpl extends SampleUserInfoBinding implements ClickListenerProxy.ItemClickCallback {

    /**
     * No included sub-layouts are declared, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views have ids but no bound expressions. They take slots 23, 24 and 25,
        // after the root at slot 0 and the bound views at slots 1 to 22; together these fill the
        // 26 slots that mapBindings is asked for.
        sViewsWithIds.put(R.id.title_bar, 23);
        sViewsWithIds.put(R.id.scrollView, 24);
        sViewsWithIds.put(R.id.edt_check_num, 25);
    }

    /**
     * The layout root comes from slot 0 of the bindings array; unlike the other views, it is kept
     * here rather than passed to the superclass.
     */
    private final RelativeLayout rootLayout;
    /**
     * Click listeners for ids 1 to 10 are created once in the constructor and attached to views
     * only during a full rebind.
     */
    private final View.OnClickListener clickCallback7;
    private final View.OnClickListener clickCallback3;
    private final View.OnClickListener clickCallback8;
    private final View.OnClickListener clickCallback4;
    private final View.OnClickListener clickCallback1;
    private final View.OnClickListener clickCallback9;
    private final View.OnClickListener clickCallback5;
    private final View.OnClickListener clickCallback6;
    private final View.OnClickListener clickCallback2;
    private final View.OnClickListener clickCallback10;
    // listeners
    private androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the watched view's text changes once the watcher is attached, and reads
            // the current text as a String before any null check.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText2);
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;


            // userInfo is read from the field when the change happens, not captured when the
            // listener was built. An edit therefore lands in whichever entity setUserInfo stored
            // last.
            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                // If userInfo or its info is null, the typed text is dropped. Nothing here creates
                // an info object, so the view keeps showing the text while no entity changes.
                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    // Writes straight into the public field without marking anything dirty. The
                    // views are therefore not refreshed by this write.
                    userInfo.info.email = callbackArg_0;
                }
            }
        }
    };
    /**
     * Follows the same steps as emailListener, reading editText3 into info.profession. Like every
     * listener here, it does nothing when userInfo or info is null.
     */
    private androidx.databinding.InverseBindingListener professionListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText3);
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;


            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    userInfo.info.profession = callbackArg_0;
                }
            }
        }
    };
    /**
     * Pairs editText4 with info.idcard. executeBindings fills editText4 from that same field, so
     * the value travels both ways through one view.
     */
    private androidx.databinding.InverseBindingListener idcardListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText4);
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;


            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    userInfo.info.idcard = callbackArg_0;
                }
            }
        }
    };
    /**
     * Pairs editText5 with info.mobile. The four EditText listeners match the four EditText
     * setText calls in executeBindings field for field.
     */
    private androidx.databinding.InverseBindingListener mobileListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText5);
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;


            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    userInfo.info.mobile = callbackArg_0;
                }
            }
        }
    };
    /**
     * This and the following six listeners read from TextViews instead of EditTexts but keep the
     * same null-guarded pattern. This one feeds info.education from textView2.
     */
    private androidx.databinding.InverseBindingListener educationListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView2);
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;


            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    userInfo.info.education = callbackArg_0;
                }
            }
        }
    };
    /**
     * Pairs textView3 with family_year_income, the field executeBindings uses to fill textView3.
     */
    private androidx.databinding.InverseBindingListener familyIncomeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView3);
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;


            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    userInfo.info.family_year_income = callbackArg_0;
                }
            }
        }
    };
    /**
     * Pairs textView6 with industry. textView4 and textView5 carry click listeners instead of
     * watchers, so neither has a listener here.
     */
    private androidx.databinding.InverseBindingListener industryListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView6);
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;


            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    userInfo.info.industry = callbackArg_0;
                }
            }
        }
    };
    /**
     * skill1, skill2 and skill3 are written from textView7, textView8 and textView9 in that order,
     * the same pairing executeBindings uses to fill them.
     */
    private androidx.databinding.InverseBindingListener skill1Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView7);
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;


            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    userInfo.info.skill1 = callbackArg_0;
                }
            }
        }
    };
    /**
     * Pairs textView8 with skill2. It declares its flags in a different order from the first
     * listeners, but the checks run in the same order.
     */
    private androidx.databinding.InverseBindingListener skill2Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView8);
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;


            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    userInfo.info.skill2 = callbackArg_0;
                }
            }
        }
    };
    /**
     * Pairs textView9 with skill3, with the same guard that drops the edit when userInfo or info
     * is null.
     */
    private androidx.databinding.InverseBindingListener skill3Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView9);
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;


            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    userInfo.info.skill3 = callbackArg_0;
                }
            }
        }
    };
    /**
     * Pairs textView10 with permanent_residence. No listener exists for textView1, so the
     * formatted birthday shown there is never written back into the entity.
     */
    private androidx.databinding.InverseBindingListener residenceListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView10);
            // userInfo.info != null
            boolean userInfoInfoJavaLangObjectNull = false;
            // userInfo != null
            boolean userInfoJavaLangObjectNull = false;
            // userInfo
            SampleUserInfoEntity userInfo = UserInfoBindingImpl.this.userInfo;


            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {


                userInfoInfoJavaLangObjectNull = (userInfo.info) != (null);
                if (userInfoInfoJavaLangObjectNull) {




                    userInfo.info.permanent_residence = callbackArg_0;
                }
            }
        }
    };

    /**
     * Asks mapBindings to collect 26 views from the inflated root into an array indexed by slot,
     * then hands that array to the private constructor.
     */
    public UserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private UserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of locally observed fields, which matches onFieldChange never
        // reporting a change. Each slot is cast to the type the superclass expects, in its fixed
        // parameter order, so a view of another type in a slot fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[25]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[12]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[2]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[13]
                , (androidx.core.widget.NestedScrollView) bindings[24]
                , (com.galtetra.daddylabbaselibrary.view.TitleBar) bindings[23]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[14]
        );
        // Resets each bound view's tag to null, and setRootTag then registers this binding on the
        // root view.
        this.editText2.setTag(null);
        this.editText3.setTag(null);
        this.editText4.setTag(null);
        this.editText5.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rowLayout1.setTag(null);
        this.rowLayout2.setTag(null);
        this.rowLayout3.setTag(null);
        this.rowLayout4.setTag(null);
        this.rowLayout5.setTag(null);
        this.rowLayout6.setTag(null);
        this.rowLayout7.setTag(null);
        this.rowLayout8.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.textView10.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback7 = new ClickListenerProxy(this, 7);
        // The ids are fixed at construction, and each proxy holds this binding, so all ten clicks
        // come back to the same onViewClick.
        clickCallback3 = new ClickListenerProxy(this, 3);
        clickCallback8 = new ClickListenerProxy(this, 8);
        clickCallback4 = new ClickListenerProxy(this, 4);
        clickCallback1 = new ClickListenerProxy(this, 1);
        clickCallback9 = new ClickListenerProxy(this, 9);
        clickCallback5 = new ClickListenerProxy(this, 5);
        clickCallback6 = new ClickListenerProxy(this, 6);
        clickCallback2 = new ClickListenerProxy(this, 2);
        clickCallback10 = new ClickListenerProxy(this, 10);
        // Comes last so that the first binding pass finds every view and all ten callbacks already
        // assigned.
        invalidateAll();
    }
    // 0x1: presenter changed, 0x2: userInfo changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Overwrites the flags with 0x4 rather than OR-ing it in, and 0x4 satisfies every mask in
     * executeBindings, so one pass refreshes all text and reattaches every listener. For example,
     * pending 0x2 becomes 0x4, and the texts are still refreshed because 0x4 & 0x6 is nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including the 0x1 bit that executeBindings does not act
     * on. It takes the same lock as the setters and executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Stores the presenter and sets 0x1, a bit that no branch of executeBindings tests. Because
     * onViewClick reads this.presenter when a tap arrives, a new presenter takes effect on the
     * next click, before any rebind.
     */
    @Override
    public void setPresenter(ViewClickListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    /**
     * Sets 0x2, which falls inside the 0x6 mask, so the next pass rewrites every field's text but
     * leaves the listeners alone. Passing null sends null text to each field view and a null
     * birthday to TimeUtils.formatDateYMD.
     */
    @Override
    public void setUserInfo(SampleUserInfoEntity UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    /**
     * Always returns false, because no observable field is registered. Changes made directly
     * inside the entity therefore show only after another setUserInfo or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Performs a pending refresh in two stages chosen by the dirty bits. It first reads the entity
     * into locals, then writes the views and, on a full rebind, attaches the listeners.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, and the rest of the method works only from
        // the copy. A setter called during the pass sets fresh bits and requests another pass, so
        // its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // userInfo.info
        SampleUserInfoEntity.InfoBean userInfoInfo = null;
        // userInfo.info.mobile
        String userInfoInfoMobile = null;
        // userInfo.info.profession
        String userInfoInfoProfession = null;
        // userInfo.info.idcard
        String userInfoInfoIdcard = null;
        // userInfo.info.skill1
        String userInfoInfoSkill1 = null;
        // userInfo.info.skill3
        String userInfoInfoSkill3 = null;
        // userInfo
        SampleUserInfoEntity userInfo = this.userInfo;
        // presenter
        ViewClickListener presenter = this.presenter;
        // userInfo.info.birthday
        String userInfoInfoBirthday = null;
        // userInfo.info.education
        String userInfoInfoEducation = null;
        // userInfo.info.industry
        String userInfoInfoIndustry = null;
        // userInfo.info.email
        String userInfoInfoEmail = null;
        // userInfo.info.permanent_residence
        String userInfoInfoPermanentResidence = null;
        // userInfo.info.family_year_income
        String userInfoInfoFamilyYearIncome = null;
        // userInfo.info.skill2
        String userInfoInfoSkill2 = null;
        // userInfo.info != null
        boolean userInfoInfoJavaLangObjectNull = false;
        // userInfo != null
        boolean userInfoJavaLangObjectNull = false;
        // TimeUtils.formatDateYMD(userInfo.info.birthday, "")
        String userInfoInfoBirthdayJavaLangObjectFormatUtilFormatDateYMDUserInfoInfoBirthdayString = null;

        // True after setUserInfo (0x2) or a full rebind (0x4). For example, 0x1 from setPresenter
        // alone gives 0x1 & 0x6 = 0, which skips both the read and the text updates.
        if ((dirtyFlags & 0x6L) != 0) {

            // Every local starts null, so a missing userInfo or info leaves all twelve field
            // values null.
            userInfoJavaLangObjectNull = (userInfo) != (null);
            if (userInfoJavaLangObjectNull) {
                userInfoInfo = userInfo.info;
            }

            // Checks the local userInfoInfo, which stays null when userInfo itself was null, so
            // one test covers both cases.
            userInfoInfoJavaLangObjectNull = (userInfoInfo) != (null);
            if (userInfoInfoJavaLangObjectNull) {
                userInfoInfoMobile = userInfoInfo.mobile;
                userInfoInfoProfession = userInfoInfo.profession;
                userInfoInfoIdcard = userInfoInfo.idcard;
                userInfoInfoSkill1 = userInfoInfo.skill1;
                userInfoInfoSkill3 = userInfoInfo.skill3;
                userInfoInfoBirthday = userInfoInfo.birthday;
                userInfoInfoEducation = userInfoInfo.education;
                userInfoInfoIndustry = userInfoInfo.industry;
                userInfoInfoEmail = userInfoInfo.email;
                userInfoInfoPermanentResidence = userInfoInfo.permanent_residence;
                userInfoInfoFamilyYearIncome = userInfoInfo.family_year_income;
                userInfoInfoSkill2 = userInfoInfo.skill2;
            }


            // Runs outside the null checks, so it also runs with a null birthday when userInfo or
            // info is null. Whatever it returns for that birthday and the empty second argument
            // becomes textView1's text.
            userInfoInfoBirthdayJavaLangObjectFormatUtilFormatDateYMDUserInfoInfoBirthdayString = TimeUtils.formatDateYMD(userInfoInfoBirthday, "");
        }
        // Uses the same mask as the read block, so text is written only after fresh values were
        // read. On the first pass this happens before the watchers below exist, so filling the
        // form does not fire the inverse listeners. On later passes a changed text makes a watcher
        // store the value just read back into the same field.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText2, userInfoInfoEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText3, userInfoInfoProfession);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText4, userInfoInfoIdcard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText5, userInfoInfoMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, userInfoInfoBirthdayJavaLangObjectFormatUtilFormatDateYMDUserInfoInfoBirthdayString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, userInfoInfoEducation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, userInfoInfoFamilyYearIncome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, userInfoInfoIndustry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, userInfoInfoSkill1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, userInfoInfoSkill2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, userInfoInfoSkill3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, userInfoInfoPermanentResidence);
        }
        // Reached only on a full rebind, and in the shown code only invalidateAll sets 0x4. Each
        // watcher passes null for the before, on and after text callbacks and relies on the
        // inverse listener alone.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, professionListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idcardListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileListener);
            // Click ids do not follow row order: rows 1 to 8 get ids 3, 4, 7, 5, 8, 9, 10 and 6,
            // and textView4 and textView5 take ids 1 and 2. Every case of onViewClick does the
            // same thing, so the id does not change the outcome.
            this.rowLayout1.setOnClickListener(clickCallback3);
            this.rowLayout2.setOnClickListener(clickCallback4);
            this.rowLayout3.setOnClickListener(clickCallback7);
            this.rowLayout4.setOnClickListener(clickCallback5);
            this.rowLayout5.setOnClickListener(clickCallback8);
            this.rowLayout6.setOnClickListener(clickCallback9);
            this.rowLayout7.setOnClickListener(clickCallback10);
            this.rowLayout8.setOnClickListener(clickCallback6);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, educationListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, familyIncomeListener);
            this.textView4.setOnClickListener(clickCallback1);
            this.textView5.setOnClickListener(clickCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, industryListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, skill1Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, skill2Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, skill3Listener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, residenceListener);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Each of the ten cases re-reads this.presenter, skips the call when it is null, and
        // otherwise passes it the tapped view. The presenter therefore gets only the view, not
        // sourceId, and an id outside 1 to 10 matches no case and does nothing.
        switch(sourceId) {
            // Id 1 is attached to textView4.
            case 1: {
                // presenter
                com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 is attached to textView5.
            case 2: {
                // presenter
                com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 3 is attached to rowLayout1.
            case 3: {
                // presenter
                com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 4 is attached to rowLayout2.
            case 4: {
                // presenter
                com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 5 is attached to rowLayout4.
            case 5: {
                // presenter
                com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 6 is attached to rowLayout8.
            case 6: {
                // presenter
                com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 7 is attached to rowLayout3.
            case 7: {
                // presenter
                com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 8 is attached to rowLayout5.
            case 8: {
                // presenter
                com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 9 is attached to rowLayout6.
            case 9: {
                // presenter
                com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            // Id 10 is attached to rowLayout7.
            case 10: {
                // presenter
                com.galtetra.daddylabbaselibrary.base.ViewClickListener presenter = null;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenter = this.presenter;
                presenterJavaLangObjectNull = (presenter) != (null);
                // A tap on rowLayout7 before any presenter is set fails this check and is ignored,
                // as in every other case.
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
