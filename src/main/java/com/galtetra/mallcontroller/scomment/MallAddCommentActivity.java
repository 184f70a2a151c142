/*
 * Lets the user write reviews, star ratings and photos for every product in one order and submits
 * them, either as a first review (type 1) or a follow-up (type 2). Products are loaded for the
 * order id into an adapter whose rows hold the chosen image URIs plus records of images already
 * uploaded. On submit, each row's local images are gathered off the main thread, uploaded and
 * recorded on the row. A shared counter is raised once per row whatever the outcome, and
 * submitComments runs when it reaches the row count. Submission builds one request body for the
 * chosen type; success opens CommentSuccessActivity and posts result events.
 */
package com.galtetra.mallcontroller.scomment;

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

import com.galtetra.app.R;
import com.galtetra.bus.event.PayResultEvent;
import com.galtetra.request.CartRequest;
import com.galtetra.dialog.CouponDialog;
import com.galtetra.dialog.ImageUploader;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.BackgroundTaskRunner;
import com.galtetra.daddylabbaselibrary.task.callback.TaskCallback;
import com.galtetra.daddylabbaselibrary.utils.DrawableUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.mallentity.AdditionalCommentSubmitEntity;
import com.galtetra.mallentity.CommentSubmitEntity;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.mallentity.ProductCommentImageEntity;
import com.galtetra.mallentity.ProductDetailEntity;
import com.galtetra.view.adapter.AddGoodsCommentAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MallAddCommentActivity extends BaseActivity {
    @BindView(R.id.scomment_recyclew)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    AddGoodsCommentAdapter adapter;
    int commentType = 1;//1代表普通评价，2代表追加评价
    private int oid;
    /**
     * Row whose image picker is open; onActivityResult adds the picked images to this row.
     */
    int selectedPosition;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mallscmment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to 1 when absent.
        commentType = getIntent().getIntExtra("tag", 1);
        oid = getIntent().getIntExtra("oid", 1);
        if (commentType == 1) {
            initMallToolbarWithBack(2, mContext.getResources().getString(R.string.comment_show), R.mipmap.ic_back, () -> finish());
            tvSubmit.setText(R.string.submit_comment);
        } else {
            initMallToolbarWithBack(2, mContext.getResources().getString(R.string.write_comment), R.mipmap.ic_back, () -> finish());
            tvSubmit.setText(R.string.write_comment);
        }

        toolbarTitle.setTextColor(Color.BLACK);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        loadProducts();
    }

    private void loadProducts() {
        CartRequest.getOrderProducts(this, String.valueOf(oid), this::showProducts);
    }

    /**
     * The first successful response creates the adapter only when there is at least one product;
     * later responses replace the existing adapter's list. With zero products on first load no
     * adapter is set, so adapter stays null and the submit click does nothing.
     */
    private void showProducts(boolean success, ProductDetailEntity.DataBean productData) {
        if (success) {
            if (mRecyclerView.getAdapter() == null) {
                if (productData.getProducts().size() > 0) {
                    adapter = new AddGoodsCommentAdapter(R.layout.item_mall_scomment, productData.getProducts(), commentType, this::selectImages);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    mRecyclerView.setAdapter(adapter);
                }
            } else {
                adapter.setList(productData.getProducts());
            }

        }
    }

    private void selectImages(int position) {
        this.selectedPosition = position;
        openImagePicker();
    }

    /**
     * The size variable counts the real images in the row. If the last URI is an android.resource
     * placeholder, it is the list size minus one; otherwise the row is treated as full at 9.
     * Example: 3 picked images plus the placeholder give a list size of 4, so size is 3 and the
     * picker allows 6 more; with no placeholder the allowance is 0.
     */
    private void openImagePicker() {
        // the last entry is the "add image" placeholder while fewer than 9 images are chosen
        int size = adapter.getData().get(selectedPosition).getImgList().get(adapter.getData().get(selectedPosition).getImgList().size() - 1).toString().startsWith("android.resource://") ? adapter.getData().get(selectedPosition).getImgList().size() - 1 : 9;
        CameraHelper.getInstance().openCameraMax(this, 9 - size);
    }

    public void turnToSuccessView() {
        CommentSuccessActivity.launch(this, oid);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    List<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        // Each picked file's real path is turned into a URI.
                        uris.add(DrawableUtils.fileToUri(this, new File(result.get(i).getRealPath())));
                    }
                    // Inserting at index 0 keeps the placeholder last, which openImagePicker
                    // relies on.
                    adapter.getData().get(selectedPosition).getImgList().addAll(0, uris);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Number of rows finished in the current submit; it is reset to 0 on each submit and compared
     * with the row count.
     */
    volatile int uploadCount;

    private synchronized void incrementUploadCount() {
        ++uploadCount;
    }

    /**
     * Increments and compares under the activity's lock, so of several concurrent completions
     * exactly one sees the count reach the row count. For example, with 3 rows only the third
     * completion returns true.
     */
    private synchronized boolean countUploadDone() {
        incrementUploadCount();
        return uploadCount == adapter.getData().size();
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // adapter is null when no products were loaded, so the click is ignored.
        if (view.getId() == R.id.tv_submit && adapter != null) {
            uploadCount = 0;
            // Shared by all row callbacks; any failed upload or collection error clears it.
            AtomicBoolean allSucceeded = new AtomicBoolean(true);
            Dialog dialog = CouponDialog.showLoading(this);
            for (int i = 0; i < adapter.getData().size(); i++) {
                final int index = i;
                // collectUploadImages runs on the background runner, and its result or exception
                // arrives in this callback.
                BackgroundTaskRunner.getInstance().execute(() -> collectUploadImages(index), new TaskCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> paths) {
                        Log.e("devuser", "第" + index + "个需要上传" + paths.size());
                        // A row with nothing new to upload counts as finished straight away.
                        if (paths.size() > 0) {
                            File[] files = new File[paths.size()];
                            for (int i = 0; i < paths.size(); i++) {
                                files[i] = new File(paths.get(i));
                            }
                            ImageUploader.newUploader().uploadFilesWithDialog(MallAddCommentActivity.this, files, null, "正在处理...", (success, uploadedImageList) -> saveUploadedImages(index, allSucceeded, dialog, success, uploadedImageList));
                        } else {
                            if (countUploadDone()) {
                                submitComments(allSucceeded, dialog);
                            }
                        }
                    }

                    // Turns each uploaded ImageEntity into an ImagesBean and appends it to the
                    // row. This happens even when success is false, so images that did upload are
                    // kept and a retried submit skips them through collectUploadImages.
                    private void saveUploadedImages(int i, AtomicBoolean allSucceeded, Dialog dialog, boolean success, List uploadedImageList) {
                        List<ProductCommentImageEntity.DataBean.ImagesBean> images = new ArrayList<>();
                        for (int j = 0; j < uploadedImageList.size(); j++) {
                            ProductCommentImageEntity.DataBean.ImagesBean image = new ProductCommentImageEntity.DataBean.ImagesBean();
                            image.setFilename(((ImageEntity) uploadedImageList.get(j)).getFilename());
                            image.setUrl(((ImageEntity) uploadedImageList.get(j)).getUrl());
                            images.add(image);
                        }
                        adapter.getData().get(i).getImagesBeanList().addAll(images);
                        if (!success) {
                            allSucceeded.set(false);
                        }
                        if (countUploadDone()) {
                            submitComments(allSucceeded, dialog);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A collection error still counts the row as finished, but marks the whole
                        // submit as failed.
                        allSucceeded.set(false);
                        if (countUploadDone()) {
                            submitComments(allSucceeded, dialog);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns local paths of the row's images that are not yet uploaded. Placeholder URIs are
     * excluded, then each stored ImagesBean removes one path ending with its filename. Example:
     * paths /a/x.jpg and /a/y.jpg with stored filename x.jpg leave only /a/y.jpg. The break
     * removes at most one path per stored image.
     */
    private List<String> collectUploadImages(int i) throws Exception {
        ProductDetailEntity.DataBean.ProductsBean product = adapter.getData().get(i);
        List<String> paths = new ArrayList<>();
        for (int j = 0; j < product.getImgList().size(); j++) {
            if (!product.getImgList().get(j).toString().startsWith("android.resource://")) {
                paths.add(DrawableUtils.uriToPath(mContext, product.getImgList().get(j)));
            }
        }
        // skip images that were already uploaded
        for (ProductCommentImageEntity.DataBean.ImagesBean image :
                product.getImagesBeanList()) {
            for (Iterator<String> iterator = paths.iterator(); iterator.hasNext(); ) {
                if (iterator.next().endsWith(image.getFilename())) {
                    iterator.remove();
                    break;
                }
            }
        }
        return paths;
    }

    private void submitComments(AtomicBoolean allSucceeded, Dialog dialog) {
        if (!allSucceeded.get()) {
            // The toast is posted to the main looper so it shows on the UI thread, whichever
            // callback thread reached here.
            new Handler(getMainLooper()).post(MallAddCommentActivity::showUploadError);
            dialog.dismiss();
        } else if (commentType == 1) {
            // Business and logistics stars come from the last row only. Each row contributes its
            // own star, sku id, text and images to productEvaluates.
            CommentSubmitEntity.BusinessEvaluateBean business = new CommentSubmitEntity.BusinessEvaluateBean(adapter.getData().get(adapter.getData().size() - 1).getBusStar(), oid);

            CommentSubmitEntity.LogisticsEvaluateBean logistics = new CommentSubmitEntity.LogisticsEvaluateBean(adapter.getData().get(adapter.getData().size() - 1).getLogisticsStar());

            List<CommentSubmitEntity.ProductEvaluateBean> productEvaluates = new ArrayList<>();

            for (int i = 0; i < adapter.getData().size(); i++) {
                CommentSubmitEntity.ProductEvaluateBean pcomment = new CommentSubmitEntity.ProductEvaluateBean();
                pcomment.setEvaluate_level(adapter.getData().get(i).getCurrentStar());
                pcomment.setItem_sku_id(adapter.getData().get(i).getSid());
                CommentSubmitEntity.ProductEvaluateBean.ProductCommentBean commentBean = new CommentSubmitEntity.ProductEvaluateBean.ProductCommentBean();
                commentBean.setComment(adapter.getData().get(i).getCommentContent());
                commentBean.setImage(adapter.getData().get(i).getImagesBeanList());
                pcomment.setProduct_comment(commentBean);

                productEvaluates.add(pcomment);
            }
            CartRequest.submitComment(this, new CommentSubmitEntity(logistics, business, productEvaluates), (success, message) -> onCommentSubmitted(dialog, success, message));
        } else if (commentType == 2) {
            // A follow-up sends one entry per row, keyed by peid with the row's text and images,
            // wrapped in a map under "comment" together with channel "app".
            List<AdditionalCommentSubmitEntity> comment = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                comment.add(new AdditionalCommentSubmitEntity(adapter.getData().get(i).getPeid(), adapter.getData().get(i).getCommentContent(), adapter.getData().get(i).getImagesBeanList(), null));
            }
            Map<String, Object> post = new HashMap<>();
            post.put("comment", comment);
            post.put("channel", "app");
            CartRequest.submitAdditionalComment(this, post, (success, message) -> onAdditionalCommentSubmitted(dialog, success, message));
        }
    }

    private static void showUploadError() {
        ToastUtils.showShort("部分图片上传失败，请重试~");
    }

    /**
     * On failure the error message is shown and the dialog is closed.
     */
    private void onCommentSubmitted(Dialog dialog, boolean success, String errorString) {
        if (success) {
            turnToSuccessView();
            // Two result events are posted, unlike onAdditionalCommentSubmitted, which posts only
            // the 0 event.
            Rx2Bus.getInstance().post(new PayResultEvent(0));
            Rx2Bus.getInstance().post(new PayResultEvent(4));
        } else {
            ToastUtils.showShort(errorString);
        }
        // The dialog is dismissed in both branches; on success turnToSuccessView has already
        // finished the activity.
        dialog.dismiss();
    }

    private void onAdditionalCommentSubmitted(Dialog dialog, boolean success, String errorString) {
        if (success) {
            turnToSuccessView();
            Rx2Bus.getInstance().post(new PayResultEvent(0));
        } else {
            ToastUtils.showShort(errorString);
        }
        dialog.dismiss();
    }

    public static void launch(Context context, int oid, int commentType) {
        launch(context, oid, commentType, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as an application
     * or service context.
     */
    public static void launch(Context context, int oid, int commentType, boolean isNewTask) {
        Intent intent = new Intent(context, MallAddCommentActivity.class);
        intent.putExtra("oid", oid);
        intent.putExtra("tag", commentType);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
