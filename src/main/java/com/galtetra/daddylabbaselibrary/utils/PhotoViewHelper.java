/*
 * Opens image viewers over lists of image URLs and saves the shown image to the device gallery
 * after a storage-permission check. The show methods configure the shared PhotoViewer INSTANCE
 * with the URLs, start page, save flag, a Glide loader and listeners, then start it. The download
 * button and the long-press "保存" entry both lead to downloadImgToDCIM. That method wraps its
 * arguments in a DownloadImgClosure linked to an AspectJ join point and passes it to
 * PermissionAspect.aroundPermission; if the aspect proceeds, the closure calls downloadImg.
 * downloadImg runs a DownloadTask on BackgroundTaskRunner and uses the static downloadingUrls set
 * to refuse a second download of a URL that is still pending.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.galtetra.aop.annotation.RequirePermission;
import com.galtetra.aop.antishake.PermissionAspect;
import com.galtetra.daddylabbaselibrary.activity.PhotoViewActivity;
import com.galtetra.daddylabbaselibrary.download.callback.TaskCallback;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PhotoViewHelper {
    /**
     * URLs whose download is in progress. Each URL is added before its task is queued and removed
     * in both onComplete and onError, so it can be saved again once the earlier attempt ends,
     * whether that attempt succeeded or failed.
     */
    static Set<String> downloadingUrls=new HashSet<>();

    static {
        // Fills downloadImgStaticPart while the class initialises, before any downloadImgToDCIM
        // call can build its join point from it.
        initStaticPart();
    }

    /**
     * 调起图片预览页
     */
    public static void launchPhotoViewer(String[] imgs, Context mContext, int cur){
        // Opens PhotoViewActivity on imgs at index cur. Unlike launchPhotoViewerWithFlag, it
        // passes no save flag.
        PhotoViewActivity.launch(mContext, imgs, cur);
    }

    /**
     * 调起图片预览页
     * @param pos 当前的pos
     * @param canSave 是否可以保存图片
     */
    public static void launchPhotoViewerWithFlag(String[] imgs, Context mContext, int pos,boolean canSave){
        PhotoViewActivity.launch(mContext, imgs, pos, canSave);
    }

    /**
     * 显示图组
     * @param imgs 链接
     * @param pos 当前显示的位置
     * @param canSave 是否可以保存
     */
    public static void showPhotosInGroup(String[] imgs, ViewGroup mGroupView, int pos, final AppCompatActivity mActivity, boolean showIndicator,boolean canSave) {
        // Every builder call acts on the same PhotoViewer INSTANCE, so each show method sets all
        // the listeners it relies on before calling start. The array is copied into a new
        // ArrayList for setData.
        com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.setData(new ArrayList<>(Arrays.asList(imgs)))
                .setImgContainer(mGroupView)
                .setIndicatorType("INDICATOR_TYPE_TEXT")
                .setCanSave(canSave)
                .setOnDownloadListener((com.wanglu.photoviewerlibrary.PhotoViewer.OnDownloadListener) imgUrl -> {
                    // The viewer's download button passes the URL of the image to save. It goes
                    // through the permission-checked wrapper, not straight to downloadImg.
                    downloadImgToDCIM(mActivity,imgUrl);
                })
                .setOnQrDownloadListener((com.wanglu.photoviewerlibrary.PhotoViewer.OnQrDownloadListener) imgPath -> {
                    // For the QR download the viewer passes a path that AppUtils.saveImageToLocal
                    // stores. Only a successful save (aBoolean true) shows the tip dialog; a
                    // failure shows nothing here.
                    AppUtils.saveImageToLocal(mActivity, imgPath, (aBoolean, message) -> {
                        if (aBoolean) {
                            DialogHelper.showWechatTips(mActivity, false, null);
                        }
                    });
                })
                .setOnLongClickListener((com.wanglu.photoviewerlibrary.OnLongClickListener) view -> {
                    // With saving off, a long press does nothing, matching setCanSave(canSave)
                    // above.
                    if(!canSave){
                        return;
                    }
                    // The menu has a single "保存" entry. The image is looked up in imgs by the
                    // index getCurrentPosition() returns, so imgs must keep the order of the list passed in.
                    DialogHelper.showReportListDialog(mActivity, new String[]{"保存"}, s -> {
                        if ("保存".equals(s)) {
                            downloadImgToDCIM(mActivity,imgs[com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.getCurrentPosition()]);
                        }
                    });
                })
                .setCurrentPage(pos)
                .setShowImageViewInterface((imageView, imgUrl) -> {
                    // Loads each page's URL into the ImageView the viewer supplies, with the
                    // request tied to mActivity through Glide.with.
                    Glide.with(mActivity)
                            .load(imgUrl)
                            .into(imageView);
                })
                .start(mActivity);
    }

    /**
     * 调取图组展示，默认可以保存
     */
    public static void showPhotosInGroupDefault(String[] imgs, ViewGroup mGroupView, int pos, final AppCompatActivity mActivity, boolean showIndicator){
        // Same as showPhotosInGroup, with canSave forced to true.
        showPhotosInGroup(imgs,mGroupView,pos,mActivity,showIndicator,true);
    }

    /**
     * Works like showPhotosInGroup, but it uses the given list as is, without copying it, and
     * always allows saving. Its long press offers "保存" without any canSave check.
     */
    public static void showPhotoList(ArrayList<String> imgs, ViewGroup mGroupView, int pos,  final AppCompatActivity mActivity) {
        com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.setData(imgs)
                .setImgContainer(mGroupView)
                .setCurrentPage(pos)
                .setCanSave(true).setIndicatorType("INDICATOR_TYPE_TEXT")
                .setOnQrDownloadListener((com.wanglu.photoviewerlibrary.PhotoViewer.OnQrDownloadListener) imgPath -> {
                    AppUtils.saveImageToLocal(mActivity, imgPath, (aBoolean, message) -> {
                        if (aBoolean) {
                            DialogHelper.showWechatTips(mActivity, false, null);
                        }
                    });
                })
                .setOnDownloadListener((com.wanglu.photoviewerlibrary.PhotoViewer.OnDownloadListener) imgUrl -> {
                    downloadImgToDCIM(mActivity,imgUrl);
                })
                .setOnLongClickListener((com.wanglu.photoviewerlibrary.OnLongClickListener) view -> {
                    DialogHelper.showReportListDialog(mActivity, new String[]{"保存"}, s -> {
                        if ("保存".equals(s)) {
                            // Here the current position indexes the same imgs list that was passed
                            // to setData.
                            downloadImgToDCIM(mActivity,imgs.get(com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.getCurrentPosition()));
                        }
                    });
                })
                .setShowImageViewInterface((imageView, imgUrl) -> {
                    // Glide.with rejects a destroyed activity. Pages that bind after the screen is
                    // gone are therefore left empty instead of throwing.
                    if(!mActivity.isDestroyed()) {
                        Glide.with(mActivity)
                                .load(imgUrl)
                                .into(imageView);
                    }
                })
                .start(mActivity);
    }

    /**
     * Opens the viewer from the single on-screen view mView, uses mView's parent as the image
     * container and always allows saving. Nothing is shown when every entry of imgs is null or
     * empty.
     */
    public static void showViewerAt(View mView , final AppCompatActivity mActivity , int pos, String... imgs){
        Log.e("devtag", "pos = " + pos + ", url = " + imgs);
        List<String> mPaths=new ArrayList<>();
        for(String path:imgs){
            if(!TextUtils.isEmpty(path)){
                mPaths.add(path);
            }
        }
        // Example: imgs {"", null} leaves mPaths empty, so the method returns without showing
        // anything; {"", "u"} gives mPaths a size of 1, so the viewer starts.
        if(mPaths.size()>0) {
            com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.setClickSingleImg(Arrays.asList(imgs), mView)
                    .setCurrentPage(pos)
                    .setCanSave(true).setIndicatorType("INDICATOR_TYPE_TEXT")
                    .setOnDownloadListener((com.wanglu.photoviewerlibrary.PhotoViewer.OnDownloadListener) imgUrl -> {
                        downloadImgToDCIM(mActivity,imgUrl);
                    })
                    .setOnQrDownloadListener((com.wanglu.photoviewerlibrary.PhotoViewer.OnQrDownloadListener) imgPath -> {
                        AppUtils.saveImageToLocal(mActivity, imgPath, (aBoolean, message) -> {
                            if (aBoolean) {
                                DialogHelper.showWechatTips(mActivity, false, null);
                            }
                        });
                    })
                    .setImgContainer((ViewGroup) mView.getParent())
                    .setOnLongClickListener((com.wanglu.photoviewerlibrary.OnLongClickListener) view -> {
                        DialogHelper.showReportListDialog(mActivity, new String[]{"保存"}, s -> {
                            if ("保存".equals(s)) {
                                // The long-press lookup assumes that the viewer's current position
                                // lines up with imgs, which setClickSingleImg received as
                                // Arrays.asList(imgs).
                                downloadImgToDCIM(mActivity,imgs[com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.getCurrentPosition()]);
                            }
                        });
                    })
                    .setShowImageViewInterface((imageView, imgUrl) -> {
                        if(!mActivity.isDestroyed()){
                            Glide.with(mActivity)
                                    .load(imgUrl)
                                    .into(imageView);
                        }
                    })
                    .start(mActivity);
        }
    }


    /**
     * Same flow as showViewerAt, except that the save-button flag comes from canSave.
     */
    public static void showViewerAtWithFlag(View mView , final AppCompatActivity mActivity , int pos,boolean canSave, String... imgs){
        Log.e("devtag", "pos = " + pos + ", url = " + imgs);
        List<String> mPaths=new ArrayList<>();
        for(String path:imgs){
            if(!TextUtils.isEmpty(path)){
                mPaths.add(path);
            }
        }
        if(mPaths.size()>0) {
            com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.setClickSingleImg(Arrays.asList(imgs), mView)
                    .setCurrentPage(pos)
                    .setIndicatorType("INDICATOR_TYPE_TEXT")
                    .setCanSave(canSave)
                    .setOnDownloadListener((com.wanglu.photoviewerlibrary.PhotoViewer.OnDownloadListener) imgUrl -> {
                        downloadImgToDCIM(mActivity,imgUrl);
                    })
                    .setOnQrDownloadListener((com.wanglu.photoviewerlibrary.PhotoViewer.OnQrDownloadListener) imgPath -> {
                        AppUtils.saveImageToLocal(mActivity, imgPath, (aBoolean, message) -> {
                            if (aBoolean) {
                                DialogHelper.showWechatTips(mActivity, false, null);
                            }
                        });
                    })
                    .setImgContainer((ViewGroup) mView.getParent())
                    .setOnLongClickListener((com.wanglu.photoviewerlibrary.OnLongClickListener) view -> {
                        DialogHelper.showReportListDialog(mActivity, new String[]{"保存"}, s -> {
                            if ("保存".equals(s)) {
                                downloadImgToDCIM(mActivity,imgs[com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.getCurrentPosition()]);
                            }
                        });
                    })
                    .setShowImageViewInterface((imageView, imgUrl) -> {
                        if(!mActivity.isDestroyed()){
                            Glide.with(mActivity)
                                    .load(imgUrl)
                                    .into(imageView);
                        }
                    })
                    .start(mActivity);
        }
    }

    /**
     * Opens the viewer over imgs at index idx without any source view, passing a new FrameLayout
     * that is not in any layout as the container. onDismiss is registered as the viewer's destroy
     * listener. canSave controls both the save flag and whether a long press opens the menu.
     */
    public static void showPhotoViewer(final AppCompatActivity mActivity, int idx, Function0<Unit> onDismiss, boolean canSave, String... imgs) {
        com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.setData(new ArrayList<>(java.util.Arrays.asList(imgs)))
                .setCurrentPage(idx)
                .setCanSave(canSave)
                .setIndicatorType("INDICATOR_TYPE_TEXT")
                .setOnDownloadListener((com.wanglu.photoviewerlibrary.PhotoViewer.OnDownloadListener) imgUrl -> {
                    downloadImgToDCIM(mActivity,imgUrl);
                })
                .setOnQrDownloadListener((com.wanglu.photoviewerlibrary.PhotoViewer.OnQrDownloadListener) imgPath -> {
                    AppUtils.saveImageToLocal(mActivity, imgPath, (aBoolean, message) -> {
                        if (aBoolean) {
                            DialogHelper.showWechatTips(mActivity, false, null);
                        }
                    });
                })
                .setImgContainer(new FrameLayout(mActivity))
                .setOnLongClickListener((com.wanglu.photoviewerlibrary.OnLongClickListener) view -> {
                    if(!canSave){
                        return;
                    }
                    DialogHelper.showReportListDialog(mActivity, new String[]{"保存"}, s -> {
                        if ("保存".equals(s)) {
                            downloadImgToDCIM(mActivity,imgs[com.wanglu.photoviewerlibrary.PhotoViewer.INSTANCE.getCurrentPosition()]);
                        }
                    });
                })
                .setOnPhotoViewerDestroyListener(onDismiss)
                .setShowImageViewInterface((imageView, imgUrl) -> {
                    if(!mActivity.isDestroyed()){
                    Glide.with(mActivity)
                            .load(imgUrl)
                            .into(imageView);
                    }
                })
                .start(mActivity);
    }



    /**
     * Set only by initStaticPart, which the static block at the top of the class calls. This
     * declaration must keep no initializer: by textual order, an "= null" here would run after
     * that static block and wipe the value.
     */
    private static JoinPoint.StaticPart downloadImgStaticPart;
    /**
     * The RequirePermission annotation of downloadImgToDCIM. It is found by reflection on the
     * first call and reused after that; if two threads race on first use, the lookup just runs
     * twice.
     */
    private static Annotation permissionAnnotation;
    /**
     * 检查存储权限后下载图片到本地相册
     */
    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    private static void downloadImgToDCIM(AppCompatActivity activity, String imgUrl) {
        try {
            // this and target are null because downloadImgToDCIM is static.
            JoinPoint joinPoint = Factory.makeJP(downloadImgStaticPart, null , null, activity, imgUrl);// 生成携带方法参数的连接点

            //--------在方法执行前先由权限切面检查权限，检查通过后再执行下载
            PermissionAspect aspect = PermissionAspect.aspectOf();//获取权限验证拦截的实例
            // The state order activity, imgUrl, joinPoint must match the casts in
            // DownloadImgClosure.run.
            DownloadImgClosure downloadImgClosure = new DownloadImgClosure(new Object[] {activity, imgUrl,  joinPoint});
            // Gives the aspect a ProceedingJoinPoint whose proceed runs the closure. This is how
            // the download runs only after the permission check.
            ProceedingJoinPoint linkClosureAndJoinPoint  = downloadImgClosure.linkClosureAndJoinPoint(65536);
            Annotation annotation = permissionAnnotation;
            if (annotation == null) {
                // The name and parameter types must match downloadImgToDCIM's own signature;
                // otherwise getDeclaredMethod throws NoSuchMethodException, which the catch below
                // rethrows.
                annotation = PhotoViewHelper.class.getDeclaredMethod("downloadImgToDCIM", AppCompatActivity.class, String.class).getAnnotation(RequirePermission.class);
                permissionAnnotation = annotation;// 首次调用时获取并缓存注解
            }
            aspect.aroundPermission(linkClosureAndJoinPoint, (RequirePermission) annotation);//在这个方法内有权限的逻辑处理
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs once the permission aspect proceeds. A URL that is already downloading only shows a
     * toast. A failure clears the mark and shows a failure toast.
     */
    static final void downloadImg(AppCompatActivity activity, String imgUrl, JoinPoint joinPoint) {
       // 同一链接正在下载时不重复下载
       if(downloadingUrls.contains(imgUrl)){
           ToastUtils.showTextWithDuration("下载中，请稍后...",1500);
           return;
       }
       // The URL is marked before the task is queued, so a second tap that arrives before the task
       // finishes finds it in the set and returns.
       downloadingUrls.add(imgUrl);
        // Downloads imgUrl to the path that DownloadTask.getDownloadFile derives from the URL. The
        // callback's data is then used as the saved file's path.
        BackgroundTaskRunner.getInstance().execute(new DownloadTask(imgUrl, DownloadTask.getDownloadFile(imgUrl).getPath()), new TaskCallback<String>() {
            @Override
            public void onComplete(String data) {
                // The URL is removed first, so it can be saved again even if the rest of this
                // handler throws.
                downloadingUrls.remove(imgUrl);
                File file = new File(data);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                ToastUtils.showTextWithDuration("保存成功",1500);
                activity.sendBroadcast(intent);// 这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！
            }

            @Override
            public void onError(Throwable error) {
                downloadingUrls.remove(imgUrl);
                ToastUtils.showTextWithDuration("保存失败",1500);
            }
        });
    }

    // 初始化切面连接点的静态信息
    private static void initStaticPart(){
        // Builds the static join-point information for downloadImgToDCIM once; every call's join
        // point reuses it.
        Factory factory = new Factory("PhotoViewHelper.java", PhotoViewHelper.class);
        downloadImgStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("a", "downloadImgToDCIM", "com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper", "androidx.appcompat.app.AppCompatActivity:java.lang.String", "activity:path", "", "void"), 333);


    }

    /**
     * Throws the given throwable unchanged. The cast to T is unchecked and erased, and T is
     * inferred as RuntimeException at the call site, so callers need no throws clause. The
     * RuntimeException return type lets callers write "throw rethrow(...)", so the compiler sees
     * that path end; the method never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
