/*
 * Decodes a downsampled image from the path in the IMAGE_SAVE_PATH extra, shows it in an IMGView
 * and, one second later, switches that view into clip mode. Menu buttons route through
 * onViewClicked to cancel, crop, rotate or finish. Finishing clips the image, writes it back over
 * the same path as JPEG at quality 80 and returns RESULT_OK; an empty path, a null bitmap or an
 * unopenable file returns RESULT_CANCELED. The tag extra value 2 only changes the title text.
 */
package com.galtetra.contentcontroller.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galtetra.R;
import com.galtetra.view.IMGView;
import com.galtetra.view.cropscale.IMGMode;
import com.galtetra.view.cropscale.util.IMGUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片编辑
 */
@Deprecated
public class IMGEditActivity extends Activity {


    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    /**
     * The same path is decoded as the source image and later overwritten with the edited result.
     */
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    IMGView editView;
    TextView titleView;
    private int editTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bm = getBitmap();
        // If decoding fails no layout is set, so editView and titleView stay null; the title check
        // below guards against that with titleView != null.
        if (bm != null) {
            setContentView(R.layout.activity_image_edit);
            initViews();
            editView.setImageBitmap(bm);
            // After 1000 ms clipModeHandler calls onModeClick(CLIP).
            clipModeHandler.sendEmptyMessageDelayed(0, 1000);
        }
        editTag = getIntent().getIntExtra("tag", 0);
        if (editTag == 2 && titleView != null) {
            titleView.setText(getResources().getString(R.string.head_title));
        }
    }

    private void initViews() {
        editView = (IMGView) findViewById(R.id.image_canvas);
        titleView = (TextView) findViewById(R.id.menu_title);
    }

    public Bitmap getBitmap() {
        if (getIntent() == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize stays at 2 unless a side exceeds 1024 px, so small images still decode at
        // half size.
        options.inSampleSize = 2;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH), options);

        int w = options.outWidth, h = options.outHeight;

        // downsample images larger than 1024px on either side
        if (w > 1024) {
            // Example: a 3000 px wide image gives round(3000 / 1024) = round(2.93) = 3, which goes
            // to IMGUtils.inSampleSize; its result replaces the starting 2.
            options.inSampleSize = IMGUtils
                    .inSampleSize(Math.round(1.0f * w / 1024));
        }
        if (h > 1024) {
            // The larger of the current factor and the height-based one is kept, so a tall image
            // can raise but not lower the width-based factor.
            options.inSampleSize = Math.max(
                    options.inSampleSize,
                    IMGUtils.inSampleSize(Math.round(1.0f * h / 1024)
                    )
            );
        }

        // Second pass decodes real pixels using the chosen sample size.
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH), options);
        if (bm == null) {
            return null;
        }
        return bm;
    }


    public void onViewClicked(View view) {
        int id = view.getId();
        // Dispatch is by view id; ids not listed here do nothing.
        if(id == R.id.menu_cancel){
            onCancelClick();
        }else if(id == R.id.btn_done_clip) {
            onDoneClipClick();
        }else if(id == R.id.menu_crop) {
            // Any previous clip is reset before the view enters CLIP mode again.
            onResetClipClick();
            editView.setMode(IMGMode.CLIP);
        }else if(id ==R.id.menu_rotate) {
            onRotateClipClick();
        }
    }

    // 取消按钮
    public void onCancelClick() {
        finish();
    }

    // 取消裁剪按钮
    public void onCancelClipClick() {
        editView.cancelClip();
    }

    // 切换裁剪模式
    public void onModeClick(IMGMode mode) {
        // Choosing the already active mode toggles the view back to NONE.
        if (editView.getMode() == mode) {
            mode = IMGMode.NONE;
        }
        editView.setMode(mode);
    }

    // 选择裁剪图片按钮
    public void onResetClipClick() {
        editView.resetClip();
    }

    // 选择旋转图片按钮
    public void onRotateClipClick() {
        editView.doRotate();
    }

    // 完成按钮
    public void onDoneClipClick() {
        // doClip applies the crop before saveBitmap reads the result.
        editView.doClip();
        String path = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        // An empty path or a null bitmap skips writing and falls through to RESULT_CANCELED below.
        if (!TextUtils.isEmpty(path)) {
            Bitmap bitmap = editView.saveBitmap();
            if (bitmap != null) {
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                } finally {
                    // The stream is closed on every path out of the try; a close error is only
                    // logged and does not change the result.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // RESULT_OK depends on saveBitmap returning a bitmap and the output file opening.
                // An open failure above ends with RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                return;
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Any message switches the view to CLIP mode; onCreate sends it only after editView is set
     * from a decoded bitmap.
     */
    Handler clipModeHandler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            onModeClick(IMGMode.CLIP);
        }
    };

}
