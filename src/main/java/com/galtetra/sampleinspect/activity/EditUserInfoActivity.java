/*
 * Lets a user fill in a profile form for the first time or edit an existing one. On start it
 * fetches the stored profile and uses the presence of a birthday to choose the mode. It then seeds
 * CheckEntity slots that track each answer and whether that answer changed. Pickers, the industry
 * screen result, text watchers and an SMS code countdown write into those slots and the bound
 * views, and several of these updates call changeBtnColor to enable the submit control. Submitting
 * builds an InfoBean from the slots, text fields and skill labels, posts it, and on success
 * broadcasts a refresh and closes the screen. The slot array, isCompleting and userInfoEntity are
 * shared by every callback, so the fetch must finish before the picker rows respond.
 */
package com.galtetra.sampleinspect.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.event.RxBusBaseEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.KeyboardObserver;
import com.galtetra.daddylabbaselibrary.utils.PhoneValidator;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.SingleOptionsPicker;
import com.galtetra.sampleinspect.R;
import com.galtetra.sampleinspect.binding.SampleUserInfoBinding;
import com.galtetra.sampleinspect.entity.CheckEntity;
import com.galtetra.sampleinspect.entity.SampleUserInfoEntity;
import com.galtetra.sampleinspect.httphelper.SampleInfoHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Acts as its own click presenter through ViewClickListener, so every tap in the bound layout is
 * routed to onClick below.
 */
public class EditUserInfoActivity extends BaseActivity<SampleUserInfoBinding> implements ViewClickListener {

    /**
     * Built on first use in onClick and then reused, so its range and initial date are fixed at
     * the values current on that first tap.
     */
    private TimePickerView birthdayPicker;
    /**
     * Stays null until the fetch callback runs, and it may also be set to null there; onClick
     * checks it before opening the option pickers.
     */
    private SampleUserInfoEntity userInfoEntity;
    /**
     * This picker and the three skill pickers are created lazily, and each copies its option list
     * once at creation time.
     */
    private SingleOptionsPicker familyIncomePicker;
    private SingleOptionsPicker educationPicker;
    private SingleOptionsPicker skillPicker1;
    private SingleOptionsPicker skillPicker2;
    private SingleOptionsPicker skillPicker3;
    /**
     * Unlike the other pickers, this one is rebuilt on every tap of the residence row.
     */
    private com.lljjcoder.citypickerview.widget.CityPicker cityPicker;

    @Override
    protected void initData() {
        super.initData();
        // The back arrow simply closes the screen and saves nothing.
        initMallToolbarWithBack(2, "完善抽检官资料", R.drawable.ic_back_grey_line, new LeftClickListener() {

            @Override
            public void onLeftClick() {
                 finish();
            }
        });
        // The request is asynchronous, so the mode flag and the slots are still unset while the
        // rest of this setup runs.
        getSampleInfo();
        // Keeps isKeyboardShown current so the scroll handler only tries to hide the keyboard
        // while it is actually open.
        KeyboardObserver.attach(this, new KeyboardObserver.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                isKeyboardShown = true;

            }

            @Override
            public void keyBoardHide(int height) {
                isKeyboardShown = false;
            }
        });
        DB.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)this::hideKeyboardOnScroll);
        DB.setPresenter(this);
        DB.editText5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send-code control is enabled only at exactly 11 characters; for example, 10
                // or 12 digits leave it disabled and greyed out.
                if (s.length() == 11) {
                    DB.textView5.setEnabled(true);
                    DB.textView5.setTextColor(getResources().getColor(R.color.text_24B5EC));
                } else {
                    DB.textView5.setEnabled(false);
                    DB.textView5.setTextColor(getResources().getColor(R.color.colorCCCCCC));
                }
            }
        });
        DB.editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Slot 3 holds the free-text profession. Clearing the text sets the slot to null,
                // which fails notNull in first-time mode.
                if (s.length() == 0) {
                    checkEntries[3] = null;
                } else {
                    if (isCompleting) {
                        checkEntries[3] = new CheckEntity(s.toString(), true);
                    } else {
                        // In edit mode this only updates the detail and never sets change, and
                        // this watcher does not call changeBtnColor.
                        if (checkEntries[3] == null) {
                            checkEntries[3] = new CheckEntity(s.toString(), false);
                        } else if (!checkEntries[3].detail.equals(s.toString())) {
                            checkEntries[3].detail = s.toString();
                        }

                    }
                }
            }
        });
        DB.editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Slot 6 holds the verification code and is filled only at exactly 4 characters.
                // For example, "123" clears the slot and "1234" fills it, and each keystroke then
                // rechecks the submit control.
                if (s.length() == 4) {
                    // The change flag here is false in first-time mode and true in edit mode;
                    // notNull in first-time mode looks only at non-null, not at this flag.
                    if (isCompleting) {
                        checkEntries[6] = new CheckEntity(s.toString(),false);
                    } else {
                        checkEntries[6] = new CheckEntity(s.toString(), true);
                    }
                } else {
                    checkEntries[6] = null;
                }
                changeBtnColor();
            }
        });
    }

    /**
     * Hides the keyboard once the scroll offset passes 20 dp, converted to pixels for the device,
     * but only while the observer reports it shown.
     */
    private void hideKeyboardOnScroll(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y > DensityUtils.dp2px(mContext, 20) && isKeyboardShown) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getWindow().getDecorView() != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            } else {
                // Fallback when no input method manager or decor view is available.
                AppUtils.hideSoftInputFromView(DB.scrollView);
            }
        }
    }

    /**
     * Loads the profile and decides the mode. A non-empty birthday means edit mode, which seeds
     * slots 0 to 5 from the stored values with change set to false. Any other result, including a
     * null response, means first-time mode and leaves the slots empty.
     */
    public void getSampleInfo() {
        SampleInfoHelper.getSampleUserInfo(mContext, new Callback<SampleUserInfoEntity>() {
            @Override
            public void callBack(boolean success, SampleUserInfoEntity data) {
                if (data!=null&&data.info!=null&&!TextUtils.isEmpty(data.info.birthday)){
                    isCompleting=false;
                    // Spreads the skill list over the three labels by size. For example, a list of
                    // size 2 fills skill1 and skill2, while a size of 0 or more than 3 fills none
                    // of them.
                    if (data.info.skill.size() == 1) {
                        data.info.skill1 = data.info.skill.get(0);
                    }
                    if (data.info.skill.size() == 2) {
                        data.info.skill1 = data.info.skill.get(0);
                        data.info.skill2 = data.info.skill.get(1);
                    }
                    if (data.info.skill.size() == 3) {
                        data.info.skill1 = data.info.skill.get(0);
                        data.info.skill2 = data.info.skill.get(1);
                        data.info.skill3 = data.info.skill.get(2);
                    }
                    // The binding receives the skill fields, so they must be set before this line
                    // for the labels to show them.
                    DB.setUserInfo(data);
                    userInfoEntity=data;
                    // Slot 6, the verification code, is not seeded, so it stays null until the
                    // user types four characters.
                    checkEntries[0]=new CheckEntity(data.info.birthday,false);
                    checkEntries[1]=new CheckEntity(data.info.education,false);
                    checkEntries[2]=new CheckEntity(data.info.industry,false);
                    checkEntries[3]=new CheckEntity(data.info.profession,false);
                    checkEntries[4]=new CheckEntity(data.info.permanent_residence,false);
                    checkEntries[5]=new CheckEntity(data.info.family_year_income,false);
                }
                else {
                    //isCompleting为false代表不是用户第一次完善资料，为true代表是第一次完善资料
                    isCompleting=true;
                    // Data may be null in this branch, which leaves userInfoEntity null and makes
                    // onClick ignore the option picker rows.
                    DB.setUserInfo(data);
                    userInfoEntity=data;
                }
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.sampleinspect_activity_detail;
    }

    /**
     * Indexed by field: 0 birthday, 1 education, 2 industry, 3 profession, 4 residence, 5 income,
     * 6 verification code. A null slot means no answer; change marks an edit-mode value that
     * differs from the loaded one.
     */
    CheckEntity[] checkEntries = new CheckEntity[8];

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    /**
     * Seconds left on the resend countdown; the runnable resets this to 60 when it reaches zero.
     */
    private int countdownSeconds = 60;
    private boolean isCountingDown = false;

    Handler handler = new Handler();
    /**
     * Ticks once a second. It decrements first, so the first visible value is 59, shown one second
     * after the send. After 60 ticks it reaches 0, shows the resend label, re-enables the control,
     * resets to 60 and stops rescheduling.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            isCountingDown = true;

            DB.textView5.setText(countdownSeconds + "");

            if (countdownSeconds == 0) {
                DB.textView5.setText("重新获取");
                DB.textView5.setEnabled(true);
                handler.removeCallbacks(countdownRunnable);
                isCountingDown = false;
                countdownSeconds = 60; // Reset the countdown
            } else {
                // 每隔一秒钟执行一次
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Set by the fetch callback, where true means first-time mode; it is false until that callback
     * runs.
     */
    private boolean isCompleting = false;
    private boolean isKeyboardShown = false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending tick so the runnable cannot touch the views after the screen is gone.
        if (isCountingDown) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The income, education and skill pickers read option lists from userInfoEntity, and the
        // birthday picker reads its stored birthday, so these taps are ignored until the fetch has
        // set it. The residence and industry rows do not depend on it.
        if (userInfoEntity == null && (id == R.id.rl_birthday || id == R.id.rl_family_year_income
                || id == R.id.rl_education || id == R.id.rl_like1 || id == R.id.rl_like2 || id == R.id.rl_like3)) {
            return;
        }
        if (id == R.id.tv_get_check_num) {
                // Acts only while the control shows one of the two library labels, and not while
                // it shows the countdown digits.
                if (DB.textView5.getText().equals(getResources().getString(com.galtetra.daddylabbaselibrary.R.string.get_check_num))
                        || DB.textView5.getText().equals(getResources().getString(com.galtetra.daddylabbaselibrary.R.string.reget_code))) {
                    // Moves focus to the code field, with the cursor placed at the end of its
                    // text.
                    DB.editText1.setFocusable(true);
                    DB.editText1.requestFocus();
                    DB.editText1.setSelection(DB.editText1.length());
                    if (PhoneValidator.isValidPhone(DB.editText5.getText().toString())) {
                        //发送手机验证码
                       SampleInfoHelper.sendMobileCode(mContext, DB.editText5.getText().toString(), (success, hint) -> {
                            showCodeSentToast(success, hint);
                        });
                        // The countdown starts as soon as the request is sent, whether or not the
                        // send later succeeds.
                        isCountingDown = true;
                        handler.postDelayed(countdownRunnable, 1000);
                    } else {
                        ToastUtils.showShort("输入正确的手机号");
                    }
                }
        } else if (id == R.id.rl_birthday) {
                // The selectable range runs from 100 years before the first tap up to that moment.
                if (birthdayPicker == null) {
                    birthdayPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Slots store the date in epoch seconds as a string; for example,
                            // 1500000000123 ms becomes "1500000000".
                            DB.textView1.setText(TimeUtils.formatDateYMD(String.valueOf(date.getTime() / 1000), ""));
                            if (isCompleting) {
                                checkEntries[0] = new CheckEntity(String.valueOf(date.getTime() / 1000), true);
                            } else {
                                // Edit mode marks a change only when the new value differs from
                                // the stored seconds string.
                                if (!checkEntries[0].detail.equals(String.valueOf(date.getTime() / 1000))) {
                                    checkEntries[0].detail = String.valueOf(date.getTime() / 1000);
                                    checkEntries[0].change = true;
                                }
                            }
                            changeBtnColor();
                        }
                    }).setSubmitColor(Color.BLACK)
                            .setCancelColor(Color.BLACK)
                            .setTitleBgColor(Color.WHITE)
                            .setBgColor(Color.WHITE)
                            .setContentTextSize(17)
                            .setRangDate(DateTime.now().minusYears(100).toCalendar(Locale.CHINA), DateTime.now().toCalendar(Locale.CHINA))
                            .build();
                    // The stored birthday is in seconds, so it is multiplied by 1000 for
                    // milliseconds; without a birthday the picker opens at 2000-1-1.
                    birthdayPicker.setDate((!TextUtils.isEmpty(userInfoEntity.info.birthday))?
                                    new DateTime(Long.valueOf(userInfoEntity.info.birthday) * 1000).toCalendar(Locale.CHINA):
                                    new DateTime("2000-1-1").toCalendar(Locale.CHINA));
                }
                birthdayPicker.show();
        } else if (id == R.id.rl_permanent_residence) {
                // The province, city and district values passed here are placeholder names for the
                // wheels' starting position.
                cityPicker = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(mContext)
                        .textSize(20)
                        .title("")
                        .titleBackgroundColor("#000000")
                        .confirTextColor("#000000")
                        .cancelTextColor("#000000")
                        .province("xx省")
                        .city("xx市")
                        .district("xx区")
                        .textColor(Color.parseColor("#000000"))
                        .provinceCyclic(true)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(7)
                        .itemPadding(10)
                        .onlyShowProvinceAndCity(false)
                        .build();
                cityPicker.show();
                cityPicker.setOnCityItemClickListener(new com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        // The first three entries are the province, city and district names, and
                        // they are joined with no separator for both the label and slot 4.
                        String city1 = citySelected[0];
                        String city2 = citySelected[1];
                        String city3 = citySelected[2];
                        String zipCode = citySelected[3];
                        DB.textView10.setText(city1 + city2 + city3);
                        if (isCompleting) {
                            checkEntries[4] = new CheckEntity(city1 + city2 + city3, true);
                        } else {
                            if (!checkEntries[4].detail.equals(city1 + city2 + city3)) {
                                checkEntries[4].detail = city1 + city2 + city3;
                                checkEntries[4].change = true;
                            }
                        }
                        changeBtnColor();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        } else if (id == R.id.rl_family_year_income) {
                if (familyIncomePicker == null) {
                    // First-time mode opens at a fixed default option, while edit mode opens at
                    // the stored income.
                    String incomeDetail = isCompleting?"无收入":userInfoEntity.info.family_year_income;
                    List<String> incomes = new ArrayList<>();
                    // Copies the server's option list so the picker and its callback index into
                    // the same list.
                    incomes.addAll(userInfoEntity.family_year_income);
                    familyIncomePicker = new SingleOptionsPicker(this, incomeDetail, incomes, (options1, option2, options3, v1) -> {
                        updateFamilyIncome(incomes, options1, option2, options3, v1);
                    });
                }
                familyIncomePicker.show();
        } else if (id == R.id.rl_education) {
                if (educationPicker == null) {
                    // First-time mode opens at a fixed default level, while edit mode opens at the
                    // stored level.
                    String initialDetail = isCompleting?"高中":userInfoEntity.info.education;
                    List<String> educationLevels = new ArrayList<>();
                    educationLevels.addAll(userInfoEntity.education);
                    educationPicker = new SingleOptionsPicker(this, initialDetail, educationLevels, (options1, options2, options3, v1) -> {
                        updateEducation(educationLevels, options1, options2, options3, v1);
                    });
                }
                educationPicker.show();
        } else if (id == R.id.rl_industry) {
                //开始跳转到行业选择界面
                SampleRouterProxy.goChooseIndustryPage(this, 909);
        } else if (id == R.id.rl_like1) {
                if (skillPicker1 == null) {
                    // Opens at the first stored skill in edit mode, or at a fixed default string
                    // otherwise.
                    String initialDetail = !isCompleting && userInfoEntity.info.skill.size() > 0 ?
                            userInfoEntity.info.skill.get(0) : "日化";
                    List<String> skillOptions = new ArrayList<>();
                    skillOptions.addAll(userInfoEntity.skill);
                    // The skill pickers only set their labels and never write slots, so a skill
                    // change alone does not enable submit; the labels are read back at submit
                    // time.
                    skillPicker1 = new SingleOptionsPicker<String>(this, initialDetail, skillOptions, (options1, options2, options3, view1) -> {
                        updateSkill1(skillOptions, options1, options2, options3, view1);
                    });
                }
                skillPicker1.show();
        } else if (id == R.id.rl_like2) {
                if (skillPicker2 == null) {
                    // Uses the same initial selection rule as the first skill picker.
                    String initialDetail = !isCompleting && userInfoEntity.info.skill.size() > 0 ?
                            userInfoEntity.info.skill.get(0) : "日化";
                    List<String> skillOptions = new ArrayList<>();
                    skillOptions.addAll(userInfoEntity.skill);
                    skillPicker2 = new SingleOptionsPicker<String>(this, initialDetail, skillOptions, (options1, options2, options3, view1) -> {
                        updateSkill2(skillOptions, options1, options2, options3, view1);
                    });
                }
                skillPicker2.show();
        } else if (id == R.id.rl_like3) {
                if (skillPicker3 == null) {
                    // Uses the same initial selection rule as the first skill picker.
                    String initialDetail = !isCompleting && userInfoEntity.info.skill.size() > 0 ?
                            userInfoEntity.info.skill.get(0) : "日化";
                    List<String> skillOptions = new ArrayList<>();
                    skillOptions.addAll(userInfoEntity.skill);
                    skillPicker3 = new SingleOptionsPicker<String>(this, initialDetail, skillOptions, (options1, options2, options3, view1) -> {
                        updateSkill3(skillOptions, options1, options2, options3, view1);
                    });
                }
                skillPicker3.show();
        } else if (id == R.id.tv_finish) {
                // Collects the non-empty skill labels in order, giving between 0 and 3 entries.
                List<String> S=new ArrayList<>();
                if (!TextUtils.isEmpty(DB.textView7.getText())){
                    S.add(DB.textView7.getText().toString());
                }
                if (!TextUtils.isEmpty(DB.textView8.getText())){
                    S.add(DB.textView8.getText().toString());
                }
                if (!TextUtils.isEmpty(DB.textView9.getText())){
                    S.add(DB.textView9.getText().toString());
                }
                // The persisted UID is parsed as an Integer for the request. Slots 0 to 2, 4 and 5
                // must be non-null here because their details are read directly. Slot 3 is null
                // after the profession is cleared and is then sent empty.
                String uid= (String) CacheManager.getInstance().getPersistent("UID");
                // The phone number, the code and the two plain text fields from editText2 and
                // editText4 are read straight from the views, not from the slots.
                SampleUserInfoEntity.InfoBean infoBean=new SampleUserInfoEntity.
                        InfoBean(checkEntries[0].detail,checkEntries[1].detail,
                        DB.editText2.getText().toString(),checkEntries[5].detail,DB.editText4.getText().toString(),
                        checkEntries[2].detail,DB.editText5.getText().toString(),checkEntries[4].detail,
                        checkEntries[3] == null ? "" : checkEntries[3].detail,S,Integer.valueOf(uid),DB.editText1.getText().toString());
                // Both modes broadcast the same refresh event and close the screen, and only the
                // toast text differs. On failure nothing is shown and the screen stays open.
                SampleInfoHelper.submitUserInfo(mContext, infoBean, new Callback<String>() {
                    @Override
                    public void callBack(boolean success, String data) {

                        if (success){
                            if (isCompleting){
                                Rx2Bus.getInstance().post(new RxBusBaseEvent.RefreshSaMain(false));
                                ToastUtils.showLong("完善成功");
                                finish();
                            }else {
                                Rx2Bus.getInstance().post(new RxBusBaseEvent.RefreshSaMain(false));
                                ToastUtils.showLong("修改成功");
                                finish();
                            }
                        }

                    }
                });
        }
    }

    /**
     * Only a successful send shows a toast; a failure gives no feedback here.
     */
    private void showCodeSentToast(boolean success, String hint) {
        if (success) {
            Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the picker's first index into the copied list. In edit mode the slot is updated and
     * flagged only when the choice differs from its current detail, so picking the same value
     * leaves change as it was.
     */
    private void updateFamilyIncome(List<String> familyIncomeLevels, int selectedOption1, int selectedOption2, int selectedOption3, View view) {
        DB.textView3.setText(familyIncomeLevels.get(selectedOption1));
        if (isCompleting) {
            checkEntries[5] = new CheckEntity(familyIncomeLevels.get(selectedOption1),true);
        } else {
            if (!familyIncomeLevels.get(selectedOption1).equals(checkEntries[5].detail)) {
                checkEntries[5].detail = familyIncomeLevels.get(selectedOption1);
                checkEntries[5].change = true;
            }
        }
        changeBtnColor();
    }

    /**
     * Follows the same rule as updateFamilyIncome, but for slot 1 and the education label.
     */
    private void updateEducation(List<String> educationOptions, int selectedOption1, int selectedOption2, int selectedOption3, View view) {
        DB.textView2.setText(educationOptions.get(selectedOption1));
        if (isCompleting) {
            checkEntries[1] = new CheckEntity(educationOptions.get(selectedOption1),true);
        } else {
            if (!checkEntries[1].detail.equals(educationOptions.get(selectedOption1))) {
                checkEntries[1].detail = educationOptions.get(selectedOption1);
                checkEntries[1].change = true;
            }
        }
        changeBtnColor();
    }

    /**
     * Each of these three updates only its label, which the submit step later collects.
     */
    private void updateSkill1(List<String> skillOptions, int selectedOption1, int selectedOption2, int selectedOption3, View view1) {
        DB.textView7.setText(skillOptions.get(selectedOption1));
    }
    private void updateSkill2(List<String> skillOptions, int selectedOption1, int selectedOption2, int selectedOption3, View view1) {
        DB.textView8.setText(skillOptions.get(selectedOption1));
    }
    private void updateSkill3(List<String> skillOptions, int selectedOption1, int selectedOption2, int selectedOption3, View view1) {
        DB.textView9.setText(skillOptions.get(selectedOption1));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the industry request is handled. The result code is not checked, so any returned
        // intent with a result string is applied, and a null intent is ignored.
        if (requestCode == 909) {
            if (data != null) {
                DB.textView6.setText(data.getStringExtra("result"));
                if (isCompleting) {
                    checkEntries[2] = new CheckEntity(data.getStringExtra("result"), true);

                } else {
                    // Edit mode flags slot 2 only when the returned industry differs from the
                    // stored one.
                    if (!data.getStringExtra("result").equals(checkEntries[2].detail)) {
                        checkEntries[2].detail = data.getStringExtra("result");
                        checkEntries[2].change = true;
                    }

                }
                changeBtnColor();
            }
        }
    }

    /**
     * In first-time mode the submit button is enabled only while all seven slots 0 to 6 are
     * filled. In edit mode it is enabled as soon as any of slots 0 to 6 has change set, and this
     * path only ever enables it.
     */
    public void changeBtnColor() {
        if (isCompleting){
            if (notNull()) {
                DB.textView4.setEnabled(true);
            } else {
                DB.textView4.setEnabled(false);
            }
        }else {
            // For example, after only the residence is changed, slot 4 has change set and the loop
            // enables the control when it reaches it; nothing here disables it again.
            for (int i=0;i<7;i++){
                if (checkEntries[i] != null && checkEntries[i].change)
                DB.textView4.setEnabled(true);
            }
        }
    }

    /**
     * Returns true only when all seven slots from 0 to 6 are filled; for example, a three-digit
     * code leaves slot 6 null and this returns false.
     */
    public boolean notNull() {
        if (checkEntries[0] != null && checkEntries[1] != null && checkEntries[2] != null && checkEntries[3] != null && checkEntries[4] != null && checkEntries[5] != null && checkEntries[6]!=null) {
            return true;
        }
        return false;
    }
}
