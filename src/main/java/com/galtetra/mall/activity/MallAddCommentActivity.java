/*
 * Lets the user review every product of one order (oid), attach photos to each product row, and
 * submit the result. onCreate reads the extras, sets up the toolbar and calls loadComments, which
 * fills a ProductReviewAdapter from the product detail request. A row's image tap goes through
 * selectImagesAt and openImagePicker, and the picker's result comes back to onActivityResult,
 * which adds the chosen images to the row held in selectedIndex. Submit starts one background task
 * per row that uploads that row's new local images; a synchronized counter detects the last
 * finished row, and that row calls submitComments, which sends an order form (type 1) or a comment
 * map (type 2).
 */
package com.galtetra.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.BackgroundTaskRunner;
import com.galtetra.daddylabbaselibrary.task.callback.TaskCallback;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.ImageUploader;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.R2;
import com.galtetra.mall.adapter.ProductReviewAdapter;
import com.galtetra.mall.entity.CommentImageEntity;
import com.galtetra.mall.entity.OrderDetail;
import com.galtetra.mall.entity.ProductCommentImageEntity;
import com.galtetra.mall.entity.ProductDetailEntity;
import com.galtetra.mall.holder.IntHolder;
import com.galtetra.mall.request.MallApi;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MallAddCommentActivity extends BaseActivity {


    /**
     * Holds one entry per product; stays null until a load returns at least one item, and the
     * submit handler does nothing while it is null.
     */
    ProductReviewAdapter adapter;
    /**
     * Row that the next picker result belongs to; selectImagesAt writes it before opening the
     * picker and onActivityResult reads it afterwards.
     */
    int selectedIndex;
    /**
     * Chooses between two flows: 1 sets the review titles and posts an OrderDetail form, 2 posts a
     * "comment" parameter map.
     */
    @Autowired(name = "tag")
    int commentType = 1;

    /**
     * Number of rows finished in the current submit round; the click handler resets it to 0 and it
     * is only incremented under the activity's monitor.
     */
    volatile  int completedCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mallscmment;
    }

    @BindView(R2.id.scomment_recyclew)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    @Autowired(name = "oid")
    public int oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the extras again with a default of 1 for both, replacing whatever values the
        // fields held before this point.
        commentType = getIntent().getIntExtra("tag", 1);
        oid = getIntent().getIntExtra("oid", 1);
        // Type 1 uses the comment_show title and the submit_comment button text; every other type
        // uses write_comment for both.
        if(commentType == 1){
            initMallToolbarWithBack(2, mContext.getResources().getString(R.string.comment_show), R.mipmap.ic_back, new LeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
            tvSubmit.setText(R.string.submit_comment);
        }else {
            initMallToolbarWithBack(2, mContext.getResources().getString(R.string.write_comment), R.mipmap.ic_back, new LeftClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }
            });
            tvSubmit.setText(R.string.write_comment);
        }
        toolbarTitle.setTextColor(Color.BLACK);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        loadComments();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other requests are ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                // Each picked item's real path becomes a file Uri. The Uris go in at index 0 so an
                // add-image placeholder at the end stays last; for example [a, placeholder] plus
                // picks b and c becomes [b, c, a, placeholder].
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<Uri> uriList = new ArrayList<>();
                for(int i = 0; i < selectList.size(); i++){
                    uriList.add(AppUtils.getFileUri(this, new File(selectList.get(i).getRealPath())));
                }
              adapter.getData().get(selectedIndex).getImages().addAll(0, uriList);
              adapter.notifyDataSetChanged();
            }
        }
    }


    private void loadComments() {
        // The oid goes to the request as a string. Only a successful reply is handled; on failure
        // the screen keeps what it had.
        MallApi.getProductDetailById(this, String.valueOf(oid),
                (isOk, data) -> {
                    if(isOk){
                        ProductDetailEntity.DetailData dataEntity = data;
                        // The first reply creates the adapter, but only if there are items; if the
                        // first reply is empty, adapter stays null and submit is inert. Later
                        // replies swap in the new list through setList.
                        if (mRecyclerView.getAdapter() == null) {
                            if (dataEntity.getItems().size() > 0) {
                                adapter = new ProductReviewAdapter(R.layout.item_mall_scomment, dataEntity.getItems(), commentType,selectedIndex -> selectImagesAt(selectedIndex));
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                mRecyclerView.setAdapter(adapter);
                            }
                        } else {
                            adapter.setList(dataEntity.getItems());
                        }
                    }
        });
    }

    /**
     * Records the tapped row before the picker opens, because the result arrives later in
     * onActivityResult and has no other way to know the row.
     */
    private void selectImagesAt(int index) {
        selectedIndex = index;
        openImagePicker();
    }


    private void openImagePicker() {

        // Works out how many more images may be picked. The images list must hold at least one
        // entry, because its last element is read without a size check.
        int resId; // 目前支持9张图片
        // 末尾是添加图片的占位图时，已选数量为 size - 1；否则已选满
        if(adapter.getData().get(selectedIndex).getImages().get(adapter.getData().get(selectedIndex).getImages().size() - 1).toString().startsWith("android.resource://")){
            // The placeholder takes a slot but is not an image, hence the +1: images [a, b,
            // placeholder] has size 3, so 9 - 3 + 1 = 7 more may be picked.
            resId = 9 - adapter.getData().get(selectedIndex).getImages().size() + 1;
        }else {
            resId = 0;
        }
        // The remaining count is passed to the camera helper as its maximum; it is 0 when the last
        // entry is a real image.
        CameraHelper.getInstance().openCameraMax(this, resId);

    }


    /**
     * Opens the success screen for the same order and closes this one, so Back does not return to
     * the filled-in form.
     */
    public void turnToSuccessView() {
        CommentSuccessActivity.launch(this, oid);
        finish();
    }

    @OnClick({R2.id.tv_submit})
    public void onViewClicked(View view) {
        // Does nothing until a load has created the adapter.
        if (view.getId() == R.id.tv_submit && adapter != null) {
            // Each row's task increments this exactly once when it finishes, so it must start from
            // 0 for the final comparison to hold.
            completedCount = 0;
            // Starts true; any failed upload sets it to false.
            AtomicBoolean isSuccess = new AtomicBoolean(true);
            // The loading dialog is passed along and dismissed by submitComments or by one of the
            // submit callbacks.
            Dialog dialog = DialogHelper.showLoadingDialog(this);
            for(int i = 0; i < adapter.getData().size(); i ++){
                int finalI = i;
                // Off the main thread, each row works out which of its images are local files that
                // still need uploading, and returns their paths to onSuccess.
                BackgroundTaskRunner.getInstance().execute(() -> {
                    // 找出本地尚未上传的图片路径
                    ProductDetailEntity.DetailData.DetailItem entity = adapter.getData().get(finalI);
                    List<String> filePathList = new ArrayList<>();
                    for(int j = 0; j < entity.getImages().size(); j++){
                        if(!entity.getImages().get(j).toString().startsWith("android.resource://")){
                            String path = AppUtils.getPathFromUri(mContext, entity.getImages().get(j));
                            if(path != null){
                                filePathList.add(path);
                            }
                        }
                    }
                    // Drops paths already uploaded in an earlier round: a path ending with a
                    // stored thumbnail name, such as "/sdcard/x/IMG_1.jpg" against "IMG_1.jpg", is
                    // removed. The break stops iteration right after the remove; continuing the
                    // for-each loop over a list that was just changed would throw
                    // ConcurrentModificationException.
                    for(ProductCommentImageEntity.ImageWrapper.CommentImage image : entity.getCommentImages()){
                        for(String path : filePathList){
                            if(path.endsWith(image.getThumbnail())){
                                filePathList.remove(path);
                                break;
                            }
                        }
                    }
                    return filePathList;
                }, new TaskCallback<List<String>>(){
                    @Override
                    public void onSuccess(List<String> filePathList) {
                        Log.e("tester", "第" + finalI + "个需要上传"+ filePathList.size());
                        // A row with nothing new to upload counts as done at once and does not
                        // call the uploader.
                        if(filePathList.size() > 0){
                            File files[] = new File[filePathList.size()];
                            for (int j = 0; j < filePathList.size(); j++) {
                                files[j] = new File(filePathList.get(j));
                            }
                            // The callback keeps any returned files even when isOk is false. Each
                            // filename is stored as the thumbnail, and the filter above matches on
                            // it, so a retry does not upload those files again.
                            ImageUploader.create().upload(MallAddCommentActivity.this, files, null, "正在处理...", (isOk, result) -> {
                                List<ProductCommentImageEntity.ImageWrapper.CommentImage> imageList = new ArrayList<>();
                                for(int j = 0; j < result.size(); j++){
                                    ProductCommentImageEntity.ImageWrapper.CommentImage image = new ProductCommentImageEntity.ImageWrapper.CommentImage();
                                    image.setThumbnail(result.get(j).getFilename());
                                    image.setUrl(result.get(j).getUrl());
                                    imageList.add(image);
                                }
                                adapter.getData().get(finalI).getCommentImages().addAll(imageList);
                                if (!isOk) isSuccess.set(false);
                                // Only the callback that brings the count up to the row count
                                // calls submitComments; with 3 rows, the third completion does it,
                                // whichever row it belongs to.
                                if(markItemUploadedIsLast()){
                                    submitComments(isSuccess, dialog);
                                }
                            });
                        }else {
                            if(markItemUploadedIsLast()){
                                submitComments(isSuccess, dialog);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed background task still counts as finished, so the round can end,
                        // but it marks the round as failed.
                        isSuccess.set(false);
                        if(markItemUploadedIsLast()){
                            submitComments(isSuccess, dialog);
                        }
                    }
                });
            }

        }
    }


    /**
     * Synchronized on the activity; markItemUploadedIsLast calls it while already holding the same
     * monitor, which Java allows because the lock is reentrant.
     */
    private synchronized void markItemUploaded() {
        completedCount += 1;
    }

    /**
     * Increment and comparison happen under one lock, so two threads finishing together cannot
     * both see the final count, and neither can skip it.
     */
    private synchronized boolean markItemUploadedIsLast() {
        markItemUploaded();
        return completedCount == adapter.getData().size();
    }


    private void submitComments(AtomicBoolean isSuccess, Dialog dialog){
        // On any failure the toast is posted to the main looper because this may run on an upload
        // callback thread. Uploaded images stay in commentImages, so pressing submit again uploads
        // only what is still missing.
        if (!isSuccess.get()) {
            new Handler(getMainLooper()).post(() -> showUploadFailedToast());
            dialog.dismiss();
        } else {
            if(commentType == 1){

                // Star level and logistics score are taken from the last row only. Each row's
                // service score, count, remark and uploaded images then fill one OrderItem.
                OrderDetail.Range range = new OrderDetail.Range(adapter.getData().get(adapter.getData().size() - 1).getStarLevel(), oid);
                OrderDetail.OrderStatus orderStatus = new OrderDetail.OrderStatus(adapter.getData().get(adapter.getData().size() - 1).getLogisticsScore());
                List<OrderDetail.OrderItem> itemList = new ArrayList<>();
                for(int i = 0; i < adapter.getData().size(); i++){
                    OrderDetail.OrderItem orderItem = new OrderDetail.OrderItem();
                    orderItem.setQuantity(adapter.getData().get(i).getServiceScore());
                    orderItem.setDiscount(adapter.getData().get(i).getCount());
                    OrderDetail.OrderItem.ItemAttributes attributes = new OrderDetail.OrderItem.ItemAttributes();
                    attributes.setColor(adapter.getData().get(i).getRemark());
                    attributes.setImages(adapter.getData().get(i).getCommentImages());
                    orderItem.setAttributes(attributes);
                    itemList.add(orderItem);
                }
                OrderDetail orderDetail = new OrderDetail(orderStatus, range, itemList);
                MallApi.submitForm(this, orderDetail, (isOk, data) -> onCommentSubmitted(dialog, isOk, data));
            }else if(commentType == 2){
                // Builds one CommentImageEntity per row from its id, remark and uploaded images,
                // with null as the last argument. The list is sent under "comment", together with
                // "channel" = "app".
                List<CommentImageEntity> commentList = new ArrayList<>();
                for(int i = 0; i < adapter.getData().size(); i++){
                    commentList.add(new CommentImageEntity(
                            adapter.getData().get(i).getId(),
                            adapter.getData().get(i).getRemark(),
                            adapter.getData().get(i).getCommentImages(),
                            null));
                }
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("comment", commentList);
                paramsMap.put("channel", "app");
                MallApi.submitParams(this, paramsMap, (isOk, data) -> onOrderSubmitted(dialog, isOk, data));
            }
        }
    }

    /**
     * Static so the Runnable posted in submitComments needs no activity state to show the message.
     */
    private static void showUploadFailedToast() {
        ToastUtils.showShort("部分图片上传失败，请重试~");
    }


    /**
     * On success, opens the success screen and posts IntHolder 0 and 4 on Rx2Bus; on failure the
     * dialog closes without a message. The dialog is dismissed in both cases.
     */
    private void onCommentSubmitted(Dialog dloading, boolean isSuccess, String msg) {
        if (isSuccess) {
            turnToSuccessView();
            Rx2Bus.getInstance().post(new IntHolder(0));
            Rx2Bus.getInstance().post(new IntHolder(4));
        }
        dloading.dismiss();

    }
    /**
     * Like onCommentSubmitted, but posts only IntHolder 0 and shows the server's message on
     * failure.
     */
    private  void onOrderSubmitted(Dialog dloading, boolean isSuccess, String msg) {
        if (isSuccess) {
            turnToSuccessView();
            Rx2Bus.getInstance().post(new IntHolder(0));
        } else {
            ToastUtils.showLong(msg);
        }
        dloading.dismiss();
    }


    /**
     * Same as the four-argument launch, without the new-task flag.
     */
    public static void launch(Context mContext, int oid, int tag) {
        launch(mContext, oid, tag, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the screen be started from a context that is not an Activity,
     * which Android otherwise refuses.
     */
    public static void launch(Context mContext, int oid, int tag, boolean starNewTask) {
        Intent intent = new Intent(mContext, MallAddCommentActivity.class);
        intent.putExtra("oid", oid);
        intent.putExtra("tag", tag);
        if (starNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
