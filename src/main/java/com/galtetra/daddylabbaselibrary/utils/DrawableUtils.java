package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.galtetra.daddylabbaselibrary.base.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drawables, resource and file URIs, tokens, image saving and the soft keyboard, for the screens
 * that name these helpers here. Most of the work is AppUtils'.
 */
public class DrawableUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Uri getResourceUri(Context context, int resId) {
        return AppUtils.getResourceUri(context, resId);
    }

    public static Uri fileToUri(Context context, File file) {
        return AppUtils.getFileUri(context, file);
    }

    public static String uriToPath(Context context, Uri uri) {
        return AppUtils.getPathFromUri(context, uri);
    }

    /**
     * The signed-in user's token, "" when there is none.
     */
    public static String getToken() {
        return AppUtils.getToken();
    }

    /**
     * The guest token handed out before sign-in, "" when there is none.
     */
    public static String getDefaultToken() {
        Object token = CacheManager.getInstance().getPersistent("GUEST_TOKEN");
        return token == null ? "" : token.toString();
    }

    /**
     * Downloads the image into the gallery on a worker thread; the callback runs on that thread.
     */
    public static void downloadImage(Activity activity, String imageUrl, ResultCallback<String> callback) {
        AppUtils.saveImageToLocal(activity, imageUrl, callback);
    }

    /**
     * Writes the bitmap as a PNG named fileName into the app's documents folder (where the share
     * code looks for it) and reports success with the file's path.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String fileName, ResultCallback<String> callback) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName);
        boolean saved = false;
        if (bitmap != null) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.callBack(saved, saved ? file.getAbsolutePath() : null);
        }
    }

    /**
     * Focuses the field and opens the soft keyboard on it after a short delay.
     */
    public static void showKeyboard(EditText editText) {
        AppUtils.showSoftInput(editText);
    }

    /**
     * Focuses the field and opens the activity's soft keyboard on it at once.
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
