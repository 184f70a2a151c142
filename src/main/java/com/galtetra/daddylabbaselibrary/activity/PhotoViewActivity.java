/*
 * Shows a full-screen photo viewer over an array of image URLs starting at a given index. It
 * finishes itself when PhotoViewHelper reports that the viewer closed.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;

import kotlin.Unit;

public class PhotoViewActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return 0;
    }


    @Override
    protected void initStatusBar() {
        //状态栏
    }

    @Override
    protected void initData() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The display-cutout mode exists only from Android P. SHORT_EDGES lets the window draw
        // into the cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        int pos = getIntent().getIntExtra("pos", 0);
        String[] urls = getIntent().getStringArrayExtra("urls");
        // showDownload defaults to true, so the three-argument launch, which never sets it, passes
        // true.
        boolean showDownload = getIntent().getBooleanExtra("showDownload", true);
        // closeActivity returns kotlin Unit because the helper takes a Kotlin function as its
        // close callback. Returning null is accepted from Java.
        PhotoViewHelper.showPhotoViewer(this, pos, () -> closeActivity(), showDownload, urls);

    }

    private Unit closeActivity() {
        finish();
        return null;
    }

    public static void launch(Context context, String[] urls, int pos) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    public static void launch(Context context, String[] urls, int pos, boolean showDownload) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("pos", pos);
        intent.putExtra("showDownload", showDownload);
        context.startActivity(intent);
    }

}
