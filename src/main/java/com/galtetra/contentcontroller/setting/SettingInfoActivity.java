/*
 * Edits a user profile held in a UserUgcEntity.DataBean passed through the intent under
 * "personal". Gender, birthday and area are chosen in pickers and saved through
 * MineRetrofitHelper. Nickname and signature open UgcRouterProxy.goModifyInfo with types 2 and 3,
 * and onUserEvent applies CodeMessageHolder events from Rx2Bus by the same codes. A cropped image
 * result is uploaded by ImageUploader and then saved as the avatar. Successful saves and incoming
 * events set changed, and onBackPressed posts RefreshEvent(3) when it is set.
 */
package com.galtetra.contentcontroller.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galtetra.app.R;
import com.galtetra.app.databinding.UserHomeBinding;
import com.galtetra.data.holder.CodeMessageHolder;
import com.galtetra.dialog.ImageUploader;
import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AssetTextReader;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.entity.JsonBean;
import com.galtetra.daddylabbaselibrary.view.SingleOptionsPicker;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.json.JSONArray;

public class SettingInfoActivity extends BaseActivity<UserHomeBinding> implements ViewClickListener {
    /**
     * Profile being edited; handlers write to it directly, and DB.setUserInfo binds it into the
     * layout.
     */
    UserUgcEntity.DataBean dataBean;
    /**
     * The three pickers are created on first tap and reused afterwards, so their options and
     * preselection are fixed at creation.
     */
    private OptionsPickerView areaPicker;
    private TimePickerView birthdayPicker;
    private SingleOptionsPicker sexPicker;
    /**
     * Parallel lists for the area picker: cities.get(i) and areas.get(i) belong to
     * provinces.get(i), and areas.get(i).get(c) holds the districts of cities.get(i).get(c).
     */
    private List<JsonBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    /**
     * Read in onBackPressed to decide whether a RefreshEvent(3) is posted.
     */
    boolean changed = false;

    public static void launch(Context context, UserUgcEntity.DataBean dataBean) {
        Intent intent = new Intent(context, SettingInfoActivity.class);
        // initData reads the bean back under the same "personal" key.
        intent.putExtra("personal", dataBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        dataBean = getIntent().getParcelableExtra("personal");
        // Every handler dereferences dataBean, so the screen closes when the extra is absent.
        if (dataBean == null) {
            finish();
            return;
        }
        DB.setUserInfo(dataBean);
        DB.setPresenter(this);
        if (titleBar != null) {
            titleBar.setOnTextLeftLeftDrawableClickListener(this::onBackClick);
        }

        // Birthday is stored in seconds, and 0 means unset. Multiplying by 1000 gives
        // milliseconds, e.g. 946684800 becomes 946684800000.
        if (dataBean.birthday != 0) {
            DB.tvFollow.setText(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(dataBean.birthday * 1000));
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.cons_head) {
            CameraHelper.getInstance().openCameraCrop(this);
        } else if (i == R.id.ll_user_name) {
            // Type 2 request seeded with the trimmed text of tvLevel; code 2 is the nick_name
            // branch in onUserEvent.
            UgcRouterProxy.goModifyInfo(2, DB.tvLevel.getText().toString().trim());
        } else if (i == R.id.ll_sex_choice) {
            if (sexPicker == null) {
                String selected;
                // Preselects the current tvLikes text, or "男" when it is empty.
                selected = TextUtils.isEmpty(DB.tvLikes.getText().toString()) ? "男" : DB.
                        tvLikes.getText().toString();
                List<String> lists = new ArrayList<>();
                lists.add("男");
                lists.add("女");
                // The option index follows lists: 0 is "男", 1 is "女".
                sexPicker = new SingleOptionsPicker(this, selected, lists, (options1, option2, options3, view1) -> onGenderPicked(lists, options1, option2, options3, view1));
            }
            sexPicker.show();
        } else if (i == R.id.cons_birthday) {
            if (birthdayPicker == null) {
                birthdayPicker = new TimePickerBuilder(this, (date, v) -> onBirthdayPicked(date, v))
                        .setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
                        .setContentTextSize(17)
                        .setRangDate(DateTime.now().minusYears(100).toCalendar(Locale.CHINA), DateTime.now().toCalendar(Locale.CHINA))
                        .build();
                // The picker opens on the stored birthday, or on 2000-1-1 when none is set.
                birthdayPicker.setDate((dataBean.birthday != 0 ? new DateTime(dataBean.birthday * 1000) : new DateTime("2000-1-1")).toCalendar(Locale.CHINA));
            }
            birthdayPicker.show();
        } else if (i == R.id.cons_area) {
            // The area lists are filled on a new thread the first time they are needed, and the
            // picker is shown back on the main thread.
            if (provinces.size() == 0 || cities.size() == 0 || areas.size() == 0) {
                Observable.create((ObservableOnSubscribe<Object>) this::loadAreasAsync)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object data) {
                                onAreasLoaded((Boolean) data);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            public void onAreasLoaded(Boolean data) {
                                showAreaPicker();
                            }
                        });
            } else {
                showAreaPicker();
            }
        } else if (i == R.id.ll_sign) {
            UgcRouterProxy.goModifyInfo(3, ((TextView) findViewById(R.id.tv_sign)).getText().toString().trim());
        }
    }

    private void onGenderPicked(List<String> list, int options1, int option2, int options3, View view1) {
        // Gender is sent as the index plus one, so "男" (index 0) sends "1" and "女" sends "2", the
        // same values setGender receives.
        MineRetrofitHelper.updateSex(this, String.valueOf(options1 + 1), (success, respMessage) -> onGenderSaved(list, options1, success, respMessage));
    }

    private void onGenderSaved(List<String> list, int options1, boolean success, String respMessage) {
        if (success) {
            // The local bean changes only after the server reports success.
            dataBean.setGender("男".equals(list.get(options1)) ? 1 : 2);
            changed = true;
        }
    }

    private void onBirthdayPicked(Date date, View v) {
        // Converted from milliseconds to seconds, e.g. 946684800000 becomes 946684800. It is
        // written to dataBean before the request is made.
        dataBean.birthday = date.getTime() / 1000;
        MineRetrofitHelper.updateBirthday(this, dataBean.birthday, (success, respMessage) -> onBirthdaySaved(date, success, respMessage));
    }

    private void onBirthdaySaved(Date date, boolean success, String respMessage) {
        if (success) {
            // The label is updated only on success, using the picked Date rather than the stored
            // seconds.
            DB.tvFollow.setText(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date));
            changed = true;
        }
    }


    /**
     * Synchronized with the emptiness check, so a second call waits and then skips loading instead
     * of appending the lists twice. The emitted true only signals that the lists are ready.
     */
    private synchronized void loadAreasAsync(ObservableEmitter<Object> emitter) throws Exception {
        if (cities.size() == 0 && areas.size() == 0) {
            loadProvinceData();
        }
        emitter.onNext(true);
    }

    @Override
    public void initObservable() {
        // Kept in the base class's disposables alongside its other subscriptions.
        disposables.add(Rx2Bus.getInstance().toObservable(CodeMessageHolder.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUserEvent));
    }

    private void onUserEvent(CodeMessageHolder codeMessageHolder) throws Exception {
        // Set for every event, including codes other than 1 to 3, which change nothing else.
        changed = true;
        if (codeMessageHolder.getCode() == 1) {
            // Any message other than "男" is stored as gender 2.
            if ("男".equals(codeMessageHolder.getMessage())) {
                dataBean.setGender(1);
            } else {
                dataBean.setGender(2);
            }
        } else if (codeMessageHolder.getCode() == 2) {
            dataBean.setNick_name(codeMessageHolder.getMessage());
        } else if (codeMessageHolder.getCode() == 3) {
            dataBean.setSignature(codeMessageHolder.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key posts "updateUser" on EventBus. Both paths then
        // return the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().post("updateUser");
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used, and only when it was cropped. An uncropped result
        // leaves path null, so nothing is uploaded.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            String path = null;
            if (result.get(0).isCut()) {
                path = result.get(0).getCutPath();
            }
            if (!TextUtils.isEmpty(path)) {
                // The uploader's respMessage is forwarded as the avatar value to save.
                ImageUploader.newUploader().uploadFile(this, path, "正在处理...", (success, respMessage) -> uploadAvatar(success, respMessage));
            }
        }
    }

    private void uploadAvatar(boolean success, String respMessage) {
        if (success) {
            MineRetrofitHelper.updateAvatar(this, respMessage, (success1, respMessage1) -> onAvatarUploaded(respMessage, success1, respMessage1));
        }

    }

    /**
     * The avatar stored locally is the upload's respMessage, not the reply from updateAvatar.
     */
    private void onAvatarUploaded(String respMessage, boolean success1, String respMessage1) {
        if (!success1) {
            return;
        }
        changed = true;
        // A refresh is posted at once here, and onBackPressed posts another one because changed is
        // now true.
        Rx2Bus.getInstance().post(new RefreshEvent(3));
        dataBean.setAvatar(respMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * setPicker receives the lists when the picker is first built. onClick therefore loads them
     * before this first call.
     */
    private void showAreaPicker() {
        if (areaPicker == null) {
            areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                // tx joins the province, city and district names with spaces, using "" for a
                // missing level. For example, indices (0,1,2) give provinces[0]'s text,
                // cities[0][1] and areas[0][1][2].
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = (provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "") + " "
                            + (cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(option2) : "") + " "
                            + (cities.size() > 0 && areas.get(options1).size() > 0 && areas.get(options1).get(option2).size() > 0 ? areas.get(options1).get(option2).get(options3) : "");
                    DB.tvFans.setText(tx);
                    // The area is stored locally before the server replies. Only a successful
                    // reply sets changed.
                    dataBean.area = tx;

                    MineRetrofitHelper.updateCity(SettingInfoActivity.this, tx, (success, respMessage) -> onAreaSaved(success, respMessage));
                }

                private void onAreaSaved(boolean success, String respMessage) {
                    if (success) {
                        changed = true;
                    }
                }
            }).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK)
                    .setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
                    .setContentTextSize(16).setTextColorCenter(Color.BLACK)
                    .build();

            areaPicker.setPicker(provinces, cities, areas);//三级选择器
        }
        areaPicker.show();
    }

    /**
     * Reads the province.json asset, parses it, and appends one city-name list and one
     * district-list-of-lists per province. provinces is replaced while cities and areas are
     * appended, so it runs only while they are empty.
     */
    private void loadProvinceData() {
        //  获取json数据
        String JsonData = new AssetTextReader().readAssetText(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        provinces = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();


            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String city_name = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(city_name);

                ArrayList<String> provinceAreaList = new ArrayList<>();
                // Copies the district names into a new list for each city.
                provinceAreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(provinceAreaList);
            }
            cities.add(CityList);
            areas.add(Province_AreaList);
        }
    }

    /**
     * Parses each array element into a JsonBean with Gson. On any exception it returns the beans
     * parsed so far; malformed text yields an empty list and an empty picker.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return detail;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (changed) {
            // The refresh is posted only when at least one edit or event occurred.
            Rx2Bus.getInstance().post(new RefreshEvent(3));
        }
    }

}
