/*
 * Shows whether camera and storage access are granted and offers an explanation page and a
 * settings shortcut for each. The status labels are recomputed in onStart, so coming back from the
 * settings page updates them.
 */
package com.galtetra.contentcontroller.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtetra.aop.permission.util.PermissionSettingPage;
import com.galtetra.aop.permission.util.PermissionUtils;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;

public class PermissionPrivateActivity extends BaseActivity {

    @BindView(R2.id.tv_camera_go)
    TextView mTvCameraGo;
    @BindView(R2.id.tv_storage_go)
    TextView mTvStorageGo;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_permission_private;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The label shows the granted text only if the camera permission is held; otherwise it
        // prompts the user to go to settings.
        mTvCameraGo.setText(PermissionUtils.hasPermissions(this,
                new String[]{Manifest.permission.CAMERA}) ? "已开启" : "去设置");
        // Storage counts as granted only when both read and write are held; either one missing
        // shows the settings prompt.
        mTvStorageGo.setText(PermissionUtils.hasPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                ? "已开启" : "去设置");
    }

    public static void launch(Context context) {
        Intent i = new Intent(context, PermissionPrivateActivity.class);
        context.startActivity(i);
    }

    /**
     * The four ids fall into two pairs. The description views open web pages through
     * UgcRouterProxy; the "go" views open settings.
     */
    @OnClick({R2.id.tv_camera_desc_info, R2.id.tv_storage_desc_info, R2.id.tv_camera_go, R2.id.tv_storage_go})
    public void viewClicked(View view) {
        if (view.getId() == R.id.tv_camera_desc_info) {
            UgcRouterProxy.goWebViewByTag("https://cdn.vendor.example/Upload/protocol/auth-cam.html");
        } else if (view.getId() == R.id.tv_storage_desc_info) {
            UgcRouterProxy.goWebViewByTag("https://cdn.vendor.example/Upload/protocol/auth-file.html");
        } else if (view.getId() == R.id.tv_camera_go
                || view.getId() == R.id.tv_storage_go
        ) {
            // Both "go" views open the same settings page, whichever permission they belong to.
            PermissionSettingPage.start(this);
        }
    }
}
