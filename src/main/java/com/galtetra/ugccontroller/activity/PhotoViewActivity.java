/*
 * Shows images full screen. launch() packs an array of image URLs and a start index into the
 * intent, and initData() reads them back and hands them to PhotoViewHelper. The activity finishes
 * when the viewer's close callback runs.
 */
package com.galtetra.ugccontroller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.utils.PhotoViewHelper;

public class PhotoViewActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void initData() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cutout-mode field exists only from API 28, so older devices keep the default window
        // layout around the display cutout.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);

        // With no "pos" extra the viewer starts at index 0. A missing "urls" extra passes null
        // through to the helper.
        int pos = getIntent().getIntExtra("pos", 0);
        String[] urls = getIntent().getStringArrayExtra("urls");
        PhotoViewHelper.showPhotoViewer(this, pos, () -> {
            finish();
            return null;
        }, true, urls);
    }

    /**
     * The extra keys here must stay identical to the ones read in initData(), or the viewer
     * receives its defaults instead.
     */
    public static void launch(Context ctx, String[] urls, int pos) {
        ctx.startActivity(new Intent(ctx, PhotoViewActivity.class)
                .putExtra("urls", urls).putExtra("pos", pos));
    }

}
