/*
 * Bitmap helpers: write a bitmap to a JPEG file, draw a view into a new bitmap, and save a bitmap
 * into the public Pictures folder after a storage-permission check. The save path mirrors
 * PhotoViewHelper. saveImageWithPermission builds an AspectJ join point from the static part made
 * in the static initializer, wraps its arguments in a SaveImageClosure, and passes the result with
 * the cached RequirePermission annotation to PermissionAspect.aroundPermission. If the aspect
 * proceeds, the closure calls saveImageToGallery, which writes the file and registers it with
 * MediaStore.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.galtetra.BaseApplication;
import com.galtetra.aop.annotation.RequirePermission;
import com.galtetra.aop.antishake.PermissionAspect;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Bitmap helpers. Saving to the gallery goes through saveImageWithPermission, which runs saveImageToGallery only after
 * the storage-permission aspect proceeds.
 */
public class PictureUtils {
    private static JoinPoint.StaticPart saveImageStaticPart = null;
    static {
        // Must run before saveImageWithPermission is called, because it builds its join point from saveImageStaticPart.
        initStaticPart();
    }
    private static void initStaticPart() {
        Factory factory = new Factory("PictureUtils.java", PictureUtils.class);
        saveImageStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "saveImageToGallery", "com.galtetra.daddylabbaselibrary.utils.PictureUtils", "android.graphics.Bitmap:java.lang.String", "mBitmap:fileName", "", "void"), 470);
    }

    /**
     * Bitmap写入文件
     */
    public static void writeBitmapToFile(Bitmap bm, String filePath) throws FileNotFoundException {
        // Creates or truncates filePath. If the parent directory is missing, this throws
        // FileNotFoundException before the bitmap is touched.
        FileOutputStream fos = new FileOutputStream(filePath);
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            try {
                // The stream is closed in finally, so it is released even if compress throws; a
                // failure to close is only logged.
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap. A view that has not been
     * measured yet has width or height 0, and Bitmap.createBitmap throws IllegalArgumentException
     * for a zero size.
     */
    public static Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Sets the view's layout bounds to (0, 0, w, h) before drawing. A view placed elsewhere in
        // its parent keeps these bounds until the next layout pass.
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    /**
     * 检查存储权限后将图片保存到系统相册
     */
    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    public static void saveImageWithPermission(Bitmap mBitmap, String fileName){
        // Same permission wrapper as PhotoViewHelper.downloadImgToDCIM. The state order mBitmap, fileName,
        // joinPoint must match the casts in SaveImageClosure.run.
        try {
            //--------在方法执行前先由权限切面检查权限，检查通过后再执行保存
            JoinPoint joinPoint = Factory.makeJP(saveImageStaticPart, null , null, mBitmap, fileName);// 生成携带方法参数的连接点
            PermissionAspect aspect = PermissionAspect.aspectOf();//获取权限验证拦截的实例
            SaveImageClosure saveImageClosure = new SaveImageClosure(new Object[] {mBitmap,fileName,  joinPoint});
            ProceedingJoinPoint linkClosureAndJoinPoint  = saveImageClosure.linkClosureAndJoinPoint(65536);
            Annotation annotation = permissionAnnotation;
            if (annotation == null) {
                // The name and parameter types must match saveImageWithPermission's signature, or the lookup throws.
                annotation = PictureUtils.class.getDeclaredMethod("saveImageWithPermission", Bitmap.class, String.class).getAnnotation(RequirePermission.class);
                permissionAnnotation = annotation;// 首次调用时获取并缓存注解
            }
            aspect.aroundPermission(linkClosureAndJoinPoint, (RequirePermission) annotation);//在这个方法内有权限的逻辑处理
        } catch (Throwable throwable) {
            // Rethrows the throwable unchanged and unchecked, through the same generic-cast trick
            // as in PhotoViewHelper.
            throw rethrow(throwable);
        }

    }
    /**
     * Filled on the first saveImageWithPermission call and reused after that.
     */
    private static Annotation permissionAnnotation;

   static final void saveImageToGallery(Bitmap mBitmap, String fileName,JoinPoint joinPoint) {
        // When external storage is not mounted, the method shows a toast and returns without
        // writing anything.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断SD卡是否可用
            ToastUtils.showShort("sdcard未使用");
            return;
        }
        // 首先保存图片
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A file with the same fileName that already exists in Pictures is overwritten.
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();//立即写入文件
        } catch (FileNotFoundException e) {
            // On a write failure the method returns before touching MediaStore, so no gallery
            // entry is made.
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // 通过发广播通知系统相册插入图片
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());//是绝对路径，可直接用File读取
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserts a MediaStore row that points at the written file's absolute path; the content
        // Uri that comes back is then sent in the scan broadcast.
        Uri uri = BaseApplication.getApp().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        BaseApplication.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
