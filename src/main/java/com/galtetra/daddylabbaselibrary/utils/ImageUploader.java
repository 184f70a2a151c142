package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.dialog.BaseDialog;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ImageUploader {
    /**
     * This counts the finished transfers of the current pass, cached entries included. It is
     * compared with the file count to tell when all have reported back.
     */
    private volatile int uploadCount;
    private synchronized void incrementCount() {
        uploadCount += 1;
    }

    public static ImageUploader create(){
        return new ImageUploader();
    }

    /**
     * @param cachedEntities nullable 已上传成功的实体，用于略过第二次尝试时的图片上传
     */
    public void upload(Context context, File[] files, ImageEntity[] cachedEntities, String title, Callback<List<ImageEntity>> callback){
        // Without a title no dialog is shown. With one, the dialog is dismissed right before the
        // callback runs.
        if(TextUtils.isEmpty(title)){
            uploadFiles(context, files, cachedEntities, callback);
        }else {
            BaseDialog dialog = DialogHelper.showSubmitDialog(context, title);
            uploadFiles(context, files, cachedEntities, (ok, array)->{
                dismissAndCallBack(dialog, callback, ok, array);
            });
        }
    }

    private static void dismissAndCallBack(BaseDialog dialog, Callback cb, boolean ok, List array){
        dialog.dismiss();
        cb.callBack(ok, array);
    }

    private void uploadFiles(Context context, File[] files, ImageEntity[] cachedEntities, Callback<List<ImageEntity>> caller) {
        int size = files.length;

        // Each pass answers once: after an answer (e.g. an early failure) the rest of the pass
        // neither calls back nor retries.
        boolean[] answered = new boolean[1];
        Callback<List<ImageEntity>> callback = (ok, list) -> {
            if (answered[0]) return;
            answered[0] = true;
            caller.callBack(ok, list);
        };

        //保存已经成功上传的实体
        ImageEntity[] entities = new ImageEntity[size];

        // When given, cachedEntities needs at least files.length entries. The upload loop then
        // covers only the null slots; with no cache every file is sent.
        uploadCount = 0;
        if(cachedEntities != null){
            for (int i = 0; i < size; i++) {
                entities[i] = cachedEntities[i];
                if (entities[i] != null) incrementCount();
            }
        }

        // 略过已有实体，只上传空位
        for (int i = 0; i < size; i++) {
            if (entities[i] != null) continue;
            int index = i;
            LoginRepository.getUploadToken(context, (ok, bean) -> {
                if (ok) {
                    com.upyun.library.common.UploadEngine.getInstance().formUpload(files[index],
                            bean.getPolicy(),
                            bean.getOperater(),
                            bean.getSign(), (com.upyun.library.listener.UpCompleteListener) (ok1, result) -> {
                                incrementCount();
                                if (ok1) {
                                    try {
                                        String host = Constants.cdnHost;
                                        String url = host + JSON.parseObject(result).get("url");
                                        ImageEntity entity = new ImageEntity();
                                        // When the check on the returned mimetype passes, the
                                        // width and height reported by the upload are appended as
                                        // w and h query parameters.
                                        if (com.luck.picture.lib.config.PictureMimeType.isHasImage(JSON.parseObject(result).getString("mimetype"))) {
                                            entity.setUrl(url +
                                                    "?w=" + JSON.parseObject(result).getString("image-width") +
                                                    "&h=" + JSON.parseObject(result).getString("image-height"));
                                        } else {
                                            entity.setUrl(url);
                                        }
                                        entity.setFilename(files[index].getName());
                                        // Each callback writes only its own index, so entities
                                        // ends up holding every success of this pass plus the
                                        // copied cache.
                                        entities[index] = entity;

                                        Log.e("ImageUploader", "第" + index + "个上传成功，" + entity.getFilename());

                                        //全部返回后
                                        if (uploadCount == size) {
                                            int j;
                                            for (j = 0; j < size; j++) {
                                                //有一个失败就退出
                                                if (entities[j] == null) {
                                                    break;
                                                }
                                            }

                                            if (j == size) {
                                                Log.e("ImageUploader", "全部成功");
                                                callback.callBack(true, Arrays.asList(entities));
                                            } else {
                                                Log.e("ImageUploader", "部分成功");
                                                // A first pass that ends with gaps runs once more
                                                // with its own results as the cache, unless it has
                                                // answered already. A pass that already had a cache
                                                // reports failure with the partial list.
                                                if (cachedEntities != null) {
                                                    callback.callBack(false, Arrays.asList(entities));
                                                } else if (!answered[0]) {
                                                    uploadFiles(context, files, entities, callback);
                                                }
                                            }
                                        }

                                    } catch (Exception e) {
                                        callback.callBack(false, Arrays.asList(entities));
                                        e.printStackTrace();
                                    }
                                } else {
                                    Log.e("ImageUploader", "第" + index + "个上传失败，" + files[index].getName());
                                    // A failure reported before every transfer has returned calls
                                    // back false at once, and the pass answers nothing more. The
                                    // remaining outcomes are checked only once the count reaches
                                    // the file count.
                                    if (uploadCount == size) {
                                        int j;
                                        for (j = 0; j < size; j++) {
                                            if (entities[j] == null) {
                                                break;
                                            }
                                        }

                                        if (j == size) {
                                            callback.callBack(true, Arrays.asList(entities));
                                        } else {
                                            if (cachedEntities != null) {
                                                callback.callBack(false, Arrays.asList(entities));
                                            } else if (!answered[0]) {
                                                uploadFiles(context, files, entities, callback);
                                            }
                                        }
                                    }else{
                                        //非全部返回，返回失败
                                        callback.callBack(false, Arrays.asList(entities));
                                    }
                                }
                            }, (value, max) -> {
                                onProgress(value, max);
                            });

                } else {
                    // The token request failed: report it on the main thread, where the uploads
                    // report theirs.
                    new Handler(Looper.getMainLooper()).post(() -> callback.callBack(false, Arrays.asList(entities)));
                }
            });
        }
    }

    private static void onProgress(long value, long max){

    }
}
