/*
 * Uploads local files one form upload at a time and turns each server reply into an ImageEntity
 * holding the CDN URL and the file name. Before each upload,
 * DynamicRetrofitHelper.uploadDeviceInfo fetches the policy, operator and sign, and
 * UploadEngine.formUpload then sends the file. The three public entry points show a loading dialog
 * only when showMsg is non-empty and dismiss it before forwarding the result. Paths pass through
 * uploadSingleFile, uploadPaths and uploadFileArray, where results come back in file order.
 * completedCount belongs to the instance and each pass resets it, so one instance carries one
 * upload at a time.
 */
package com.galtetra.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galtetra.httphelper.DynamicRetrofitHelper;
import com.galtetra.daddylabbaselibrary.entity.UpLoadEntity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.upyun.library.common.UploadEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageUploader {

    /**
     * Counts the files of the current pass that have answered, failures as well as successes, plus
     * slots filled by an earlier pass; reaching files.length marks the end of the pass.
     */
    private volatile int completedCount;

    /**
     * The increment runs under the instance lock so callbacks arriving together each count once.
     */
    private synchronized void incrementCompletedCount(){
        completedCount++;
    }

    /**
     * Every call returns a new instance with its own counter.
     */
    public static ImageUploader newUploader(){
        return new ImageUploader();
    }

    /**
     * The callback gets the single URL, or "" when nothing was uploaded, for example when the path
     * is empty or the file is missing.
     */
    public void uploadFile(Context context, String path, String showMsg, Callback<String> callback){
        if(!TextUtils.isEmpty(showMsg)){
            BaseDialog loading = DialogUtils.showLoadingDialog(context, showMsg);
            uploadSingleFile(context, path, (isSuccess, msg)->{
                loading.dismiss();
                callback.callBack(isSuccess, msg);
            });
        }else{
            uploadSingleFile(context, path, callback);
        }
    }

    /**
     * The URL list holds only successful uploads, so it can be shorter than paths and its
     * positions need not match them.
     */
    public void uploadFiles(Context context, List<String> paths, String showMsg, Callback<List<String>> callback){
        if(!TextUtils.isEmpty(showMsg)){
            BaseDialog loading = DialogUtils.showLoadingDialog(context, showMsg);
            uploadPaths(context,paths,(isSuccess, msgs)->{
                loading.dismiss();
                callback.callBack(isSuccess, msgs);
            });
        }else{
            uploadPaths(context,paths,callback);
        }
    }

    /**
     * Non-null entries in images are taken as already uploaded and skipped; the result list keeps
     * file order, with null where a file failed.
     */
    public void uploadFilesWithDialog(Context context, File[] files, ImageEntity[] images, String showMsg, Callback<List<ImageEntity>> callback){
        if(!TextUtils.isEmpty(showMsg)){
            BaseDialog loading = DialogUtils.showLoadingDialog(context, showMsg);
            uploadFileArray(context, files, images, (isSuccess, imgs)->{
                loading.dismiss();
                callback.callBack(isSuccess, imgs);
            });
        }else{
            uploadFileArray(context, files, images, callback);
        }
    }

    private void uploadSingleFile(Context context, String path, Callback<String> callback){
        List<String> paths = new ArrayList<>();
        paths.add(path);
        uploadPaths(context, paths, (isSuccess, list) -> {
            // A missing file reaches here as (true, empty list), so the caller gets true with "".
            if(list.size()>0) callback.callBack(isSuccess, list.get(0));
            else callback.callBack(isSuccess, "");
        });
    }


    /**
     * Empty paths and files that do not exist are dropped first. If none remain, the method
     * reports success with an empty list and makes no network call; for example ["",
     * "/missing.jpg"] gives (true, []).
     */
    private void uploadPaths(Context context, List<String> pathList, Callback<List<String>> callback){
        List<File> files = new ArrayList<>();
        for(String path: pathList){
            if (TextUtils.isEmpty(path)) continue;
            File file = new File(path);
            if(file.exists()){
                files.add(file);
            }
        }
        if (files.size() > 0) {
            // Passing null as result starts a first pass, which may retry once.
            uploadFileArray(context, files.toArray(new File[0]), null, (isSuccess, result)-> {
                List<String> urls = new ArrayList<>();
                for(ImageEntity entity: result) {
                    // Null entries are failed uploads and are left out.
                    if (entity != null) urls.add(entity.getUrl());
                }
                callback.callBack(isSuccess, urls);
            });
        } else {
            callback.callBack(true, new ArrayList<>());
        }

    }

    /**
     * resultArray keeps each file's result at its index. On the first pass result is null. If
     * slots are still empty once every file has answered and the pass has not answered yet (a
     * failure before the last answer reports false at once), the method calls itself once with the
     * partial results. That second pass reports false instead of retrying again. Example: with 3
     * files and one failure, the second call uploads only the failed file.
     */
    private void uploadFileArray(Context context, File[] files, ImageEntity[] result, Callback<List<ImageEntity>> caller){
        // An empty array starts no upload and never calls back; uploadPaths only calls with at
        // least one file.
        int count = files.length;
        // Each pass answers once: after an answer (e.g. an early failure) the rest of the pass
        // neither calls back nor retries.
        boolean[] answered = new boolean[1];
        Callback<List<ImageEntity>> callback = (isSuccess, imgs) -> {
            if (answered[0]) return;
            answered[0] = true;
            caller.callBack(isSuccess, imgs);
        };
        //结果数组
        ImageEntity[] resultArray = new ImageEntity[count];
        // entries uploaded earlier already count as completed
        completedCount = 0;
        // For example, with result [A, null, C] the counter starts at 2, and only index 1 is
        // uploaded again.
        if(result!=null){
            for(int i=0;i<count;i++){
                resultArray[i] = result[i];
                if (resultArray[i] != null) incrementCompletedCount();
            }
        }
        for (int i = 0; i < count;i++) {
            if(resultArray[i] != null) continue;
            // Copies the loop index so each callback writes into its own slot.
            int index = i;
            // Each pending file fetches its own policy and sign before it is uploaded.
            DynamicRetrofitHelper.uploadDeviceInfo(context, (boolean isSuccess, UpLoadEntity.DataBean data) -> {
                if (isSuccess) {
                    UploadEngine.getInstance().formUpload(files[index], data.getPolicy(), data.getOperater(), data.getSign(), (isSuc, msg) -> {

                        // The answer is counted before success is checked, so failures also move
                        // the pass toward its end.
                        incrementCompletedCount();
                        if(isSuc){
                            try {
                                // The URL is Constants.cdnHost plus the response's "url". When the
                                // mimetype check passes, the response's image width and height are
                                // appended as w and h.
                                String fileUrl = Constants.cdnHost + JSON.parseObject(msg).get("url");
                                ImageEntity entity = new ImageEntity();
                                // The reply is parsed again on each access. For example, url
                                // "/a.jpg" with width 100 and height 50 gives cdnHost +
                                // "/a.jpg?w=100&h=50".
                                if (com.luck.picture.lib.config.PictureMimeType.isHasImage(JSON.parseObject(msg).getString("mimetype"))) {
                                    entity.setUrl(fileUrl + "?w=" + JSON.parseObject(msg).getString("image-width") + "&h=" + JSON.parseObject(msg).getString("image-height"));
                                } else {
                                    entity.setUrl(fileUrl);
                                }
                                entity.setFilename(files[index].getName());
                                resultArray[index] = entity;
                                Log.e("Uploader", "第" + index + "个上传成功，" + entity.getFilename());
                                // This was the last answer of the pass. The scan finds the first
                                // empty slot, if there is one.
                                if (completedCount == count) {
                                    int i1 = 0;
                                    for(;i1<count;i1++){
                                        if(resultArray[i1] == null){
                                            break;
                                        }
                                    }
                                    if(i1 == count){
                                        Log.e("Uploader","全部成功");
                                        callback.callBack(true, Arrays.asList(resultArray));
                                    }else{
                                        Log.e("Uploader","部分成功");
                                        // A second pass (result non-null) gives up with false. A
                                        // first pass retries the gaps only if it has not answered
                                        // yet.
                                        if(result!=null){
                                            callback.callBack(false, Arrays.asList(resultArray));
                                        }else if(!answered[0]){
                                            uploadFileArray(context,files,resultArray,callback);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A reply that cannot be parsed fails the whole pass. Because the
                                // answered flag is then set, the later callbacks neither answer
                                // nor retry.
                                callback.callBack(false, Arrays.asList(resultArray));
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("Uploader", "第" + index + "个上传失败，" + files[index].getName());
                            // A failure that is the last answer follows the same rules: false on a
                            // second pass, one retry on a first.
                            if (completedCount == count) {
                                int i1 = 0;
                                for(;i1<count;i1++){
                                    if(resultArray[i1] == null){
                                        break;
                                    }
                                }
                                if(i1 == count){
                                    callback.callBack(true, Arrays.asList(resultArray));
                                }else{
                                    if(result!=null){
                                        callback.callBack(false, Arrays.asList(resultArray));
                                    }else if(!answered[0]){
                                        uploadFileArray(context,files,resultArray,callback);
                                    }
                                }
                            } else {
                                // Arrays.asList wraps the live array, so uploads that succeed
                                // after this early false still write into the list the caller
                                // received.
                                callback.callBack(false, Arrays.asList(resultArray));
                            }
                        }
                    }, (progress, max) -> {
                    });
                } else {
                    // The policy fetch failed: report it on the main thread, where the uploads
                    // report theirs.
                    new Handler(Looper.getMainLooper()).post(() -> callback.callBack(false, Arrays.asList(resultArray)));
                }
            });
        }

    }


}
