/*
 * Lets the user write a message with up to six photos about an after-sale request, and posts it
 * through RightsApi. initData builds the request from reqid and the stored user id, seeds the
 * image grid with an add-photo placeholder and enables submit only while the text is non-empty.
 * Picked photos come back through onActivityResult, which shows them locally and uploads them;
 * onImagesProcessed keeps the uploaded entries for submission. submitMessage packs those entries
 * as JSON together with the text. On success it posts an EmptyStub on Rx2Bus, which
 * RightNegotiationHistoryFragment uses to reload its list, and then closes.
 */
package com.galtetra.mall.activity.aftermarket.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.daddylabbaselibrary.utils.ImageUploader;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.api.RightsApi;
import com.galtetra.mall.activity.aftermarket.adapter.ImagePickAdapter;
import com.galtetra.mall.entity.ShippingInfo;
import com.galtetra.mall.holder.EmptyStub;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交留言
 */
public class SubscribeMessageActivity extends BaseActivity {

    @BindView(R.id.edt_more)
    EditText edtMore;
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    ImagePickAdapter imageAdapter;
    @BindView(R.id.tv_submit_message)
    TextView tvSubmitMessage;
    /**
     * Local paths shown in the grid; new photos are inserted ahead of the placeholder string, so
     * the placeholder stays last.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Entries returned by the uploader; these, not imagePaths, are what gets submitted.
     */
    List<ImageEntity> selectedImages = new ArrayList<>();
    private ShippingInfo request;
    /**
     * Filled from the intent extra by the autowired injector; initData copies it into the request,
     * so the request carries 0 unless the injector has run first.
     */
    public int reqid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscribe;
    }

    @Override
    protected void initData() {
        super.initData();
        request = new ShippingInfo();
        // Fixed fields: receiverName is the constant "app", type carries reqid and quantity
        // carries the user id.
        request.setReceiverName("app");
        request.setType(reqid);
        // Requires a numeric "UID" in the "GalteTra" prefs; the "" default would make parseInt
        // throw.
        request.setQuantity(Integer.parseInt((String) PrefsHelper.getInstance(mContext, "GalteTra").get("UID", "")));
        // Placeholder entry for the add tile; it is a literal string compared by value below, not
        // a resource id.
        imagePaths.add("R.mipmap.add_photo");
        imageAdapter = new ImagePickAdapter(imagePaths, mContext, new ImagePickAdapter.OnImageActionListener() {
            @Override
            public void onItemClick(int position) {
                // Counts real photos by skipping the placeholder, then caps the picker at six
                // photos in total: with two photos already shown, the camera allows four more.
                int idx = 0;
                for (String str : imagePaths) {
                    if ("R.mipmap.add_photo".equals(str)) {
                        continue;
                    }
                    idx++;
                }
                CameraHelper.getInstance().openCameraMax((Activity) mContext, 6 - idx);
            }
        }, selectedImages);
        edtMore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit tracks whether any text is present; submitMessage repeats the check in
                // case it is reached with empty text.
                if (s.length() > 0)
                    tvSubmitMessage.setEnabled(true);
                else {
                    tvSubmitMessage.setEnabled(false);
                }
            }
        });
        // Lays the thumbnails out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(imageAdapter);
    }

    @OnClick(R.id.tv_submit_message)
    public void onViewMessage(View view) {
        if (view.getId() == R.id.tv_submit_message) {
            submitMessage();
        }
    }

    private void submitMessage() {
        if (edtMore.getText().toString().length() > 0) {
            // The uploaded image list travels as a JSON string in the phone field, and the message
            // text travels in address.
            request.setPhone(JSONArray.toJSONString(selectedImages));
            request.setAddress(edtMore.getText().toString());
            RxRetrofitHelper.getInstance().getRetrofitServer(RightsApi.class).leaveRightsMessage(request)
                    .subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new RxRetrofitObserver(mContext) {
                        @Override
                        public void onSuccess(Object o) {
                            handleSuccess((String) o);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                        }

                        public void handleSuccess(String data) {
                            ToastUtils.showLong("留言成功");
                            // The bus post lets listeners such as the negotiation history list
                            // refresh before this screen closes.
                            Rx2Bus.getInstance().post(new EmptyStub());
                            finish();
                        }
                    });
        } else {
            Toast.makeText(mContext, "请输入留言", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with a successful result and non-null data is handled; any other
        // result goes to the superclass alone.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            File[] files = new File[medias.size()];
            // 本地显示，在图片之前添加图片
            for (int idx = medias.size() - 1; idx >= 0; idx--) {
                imagePaths.add(0, medias.get(idx).getRealPath());
                files[idx] = new File(medias.get(idx).getRealPath());
                // Notifies inside the loop, so the grid redraws once per inserted photo.
                imageAdapter.notifyDataSetChanged();
            }
            // 上传图片
            ImageUploader.create().upload(mContext, files, null, "正在处理...", this::onImagesProcessed);
        }
    }

    /**
     * Appends each returned batch to selectedImages, so earlier uploads are kept alongside new
     * ones.
     */
    private void onImagesProcessed(boolean success, List images) {
        selectedImages.addAll(images);
    }
}
