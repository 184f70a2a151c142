/*
 * Base screen for the app's activities: onCreate inflates the subclass layout, binds views,
 * registers the activity in ActivityStack, wires the toolbar and the React Native host, then calls
 * the subclass hooks initObservable, initStatusBar and initData in that order. The toolbar setters
 * store one left and one right callback on the activity. The separate click-listener classes read
 * those callbacks when a click happens, so a later setter changes what an already attached view
 * does. Lifecycle overrides forward resume and pause to React Native and Umeng analytics, time the
 * visible span for trackStay, and dispose each collected RxJava Disposable on destroy.
 */
package com.galtetra.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ToastUtils;
import com.galtetra.MainApplication;
import com.galtetra.R;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.utils.FloatingWindowManager;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.DaddyLog;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.view.LoadingDialogUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {
    /**
     * Canonical name of the runtime subclass, so each screen logs under its own name;
     * getCanonicalName gives null for anonymous or local subclasses.
     */
    protected final String TAG;

    /**
     * Holds the resume time in milliseconds until onStop turns it into the elapsed seconds passed
     * to trackStay.
     */
    protected long stayTime;

    /**
     * Subscriptions owned by this screen; onDestroy disposes each one that is still active, and
     * the list is not cleared afterwards.
     */
    protected List<Disposable> disposables = new ArrayList<>();

    /**
     * Modes for initToolbarTitle: no title, the title on the Toolbar itself, or the title in the
     * centered toolbarTitle view.
     */
    protected static final int TOOLBAR_MODE_NONE = 0;
    protected static final int TOOLBAR_MODE_LEFT = 1;
    protected static final int TOOLBAR_MODE_CENTER = 2;

    /**
     * Looked up by id in initToolbar, so each is null when the layout lacks that view.
     */
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public TextView toolbarRight;
    public TextView toolbarLeft;

    public Context mContext;

    /**
     * Navigation icon set by initToolbarWithBack.
     */
    private static int defalutBackIconResID = 2131230965;
    protected LoadingDialogUtils processDialog;
    /**
     * Read from the launching intent under KEY_TRACK_ENTRY and KEY_TRACK_POS; trackPos is 0 when
     * the extra is absent.
     */
    protected String trackEntry;
    protected int trackPos;

    /**
     * Package-private so the click-listener classes read the current callback at click time; only
     * one of each is held, and each setter replaces it.
     */
    OnLeftClickListener onLeftClickListener;
    OnRightClickListener onRightClickListener;
    public interface OnLeftClickListener {
        void onLeftClick();
    }
    public interface OnRightClickListener {
        void onRightClick();
    }

    public BaseActivity() {
        TAG = getClass().getCanonicalName();
    }

    public static String KEY_TRACK_ENTRY = "trackEntry";
    public static String KEY_TRACK_POS = "trackPos";

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        trackEntry = getIntent().getStringExtra(KEY_TRACK_ENTRY);
        trackPos = getIntent().getIntExtra(KEY_TRACK_POS, 0);

        // Subclasses return 0 to skip inflation; the layout must be set before ButterKnife.bind
        // and initToolbar, because both look views up by id.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        processDialog = new LoadingDialogUtils(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        mContext = this;
        // Registered here and removed again in onDestroy.
        ActivityStack.addActivity(this);

        initToolbar();

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Inside this branch toolbarRight is used without a check, so a layout with a toolbar
            // and toolbarTitle must also have toolbarRight. Hiding the action bar title leaves the
            // activity title shown only in the centered view.
            if (toolbarTitle != null) {
                toolbarTitle.setText(getTitle());
                toolbarRight.setText("");
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }

        // Fetched before the hooks below so subclasses, onResume and onPause can use it; the
        // application must be a MainApplication or this cast throws.
        mReactInstanceManager = ((MainApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        initObservable();
        DaddyLog.debug("当前页面：" + getClass().getName());
        initStatusBar();
        // Runs last, after the views, toolbar, track extras and React manager are set up.
        initData();
    }

    protected void initData() {

    }

    protected ReactInstanceManager mReactInstanceManager;

    /**
     * Layout to inflate in onCreate, or 0 for none.
     */
    protected abstract int getLayoutResId();

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarRight = findViewById(R.id.toolbarRight);
        toolbarLeft = findViewById(R.id.toolbarLeft);
    }

    /**
     * A nonzero drawable id shows that icon alone, drawn 18 by 16 dp. Zero hides the view but keeps
     * its space, and nothing here makes it visible again. The listener replaces any earlier one.
     */
    public void setToolbarRightSecond(int data, OnRightClickListener onRightClickListener) {
        if (data != 0) {
            toolbarRight.setText("");
            Drawable drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = getResources().getDrawable(data, null);
            } else {
                drawable = getResources().getDrawable(data);
            }
            drawable.setBounds(0, 0, DensityUtils.dp2px(mContext, 18), DensityUtils.dp2px(mContext, 16));
            toolbarRight.setCompoundDrawables(drawable, null, null, null);
            this.onRightClickListener = onRightClickListener;
            toolbarRight.setOnClickListener(new RightSecondClickListener(this));
        } else {
            toolbarRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rules as setToolbarRightSecond, but the icon is drawn 23 by 23 dp and clicks go through
     * RightIconClickListener.
     */
    public void setToolbarRight(int data, OnRightClickListener onRightClickListener) {
        if (data != 0) {
            toolbarRight.setText("");
            Drawable drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = getResources().getDrawable(data, null);
            } else {
                drawable = getResources().getDrawable(data);
            }
            drawable.setBounds(0, 0, DensityUtils.dp2px(mContext, 23), DensityUtils.dp2px(mContext, 23));
            toolbarRight.setCompoundDrawables(drawable, null, null, null);
            this.onRightClickListener = onRightClickListener;
            toolbarRight.setOnClickListener(new RightIconClickListener(this));
        } else {
            toolbarRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null or empty text hides the view. Clearing the compound drawables first removes any icon
     * left by an earlier icon setter, so only the text shows.
     */
    public void setToolbarRight(String data, OnRightClickListener onRightClickListener) {
        if (data != null && !"".equals(data)) {
            toolbarRight.setCompoundDrawables(null, null, null, null);
            toolbarRight.setText(data);
            this.onRightClickListener = onRightClickListener;
            toolbarRight.setOnClickListener(new RightTextClickListener(this));
        } else {
            toolbarRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * i is a View visibility value such as View.VISIBLE; nothing happens when the layout has no
     * toolbarLeft.
     */
    public void setToolbarLeft(int i, String data) {
        if (toolbarLeft != null) {
            toolbarLeft.setVisibility(i);
            toolbarLeft.setText(data);
        }
    }

    /**
     * Sets the title, then the fixed back icon; a click runs onLeftClickListener if one is set,
     * otherwise onBackPressed.
     */
    public void initToolbarWithBack(int mode, String subTitle, int iconResId, OnLeftClickListener onLeftClickListener) {
        initToolbarTitle(mode, subTitle);
        if (toolbar != null) {
            toolbar.setNavigationIcon(defalutBackIconResID);
            this.onLeftClickListener = onLeftClickListener;
            toolbar.setNavigationOnClickListener(new DefaultBackClickListener(this));
        }
    }

    /**
     * Like initToolbarWithBack, but it uses the caller's icon id and handles clicks through
     * NavigationClickListener.
     */
    public void initMallToolbarWithBack(int mode, String subTitle, int iconResId, OnLeftClickListener onLeftClickListener) {
        initToolbarTitle(mode, subTitle);
        if (toolbar != null) {
            toolbar.setNavigationIcon(iconResId);
            this.onLeftClickListener = onLeftClickListener;
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        }
    }

    /**
     * Unlike toolbar, toolbarTitle is used without a null check, so the layout must provide it. A
     * mode outside the three constants changes nothing. Example: mode 2 with subtitle "Cart"
     * clears the Toolbar title and shows Cart in the centered view.
     */
    public void initToolbarTitle(int mode, String subTitle) {
        switch (mode) {
            case TOOLBAR_MODE_NONE:
                if (toolbar != null) {
                    toolbar.setTitle("");
                }
                toolbarTitle.setText("");
                break;
            case TOOLBAR_MODE_LEFT:
                if (toolbar != null) {
                    toolbar.setTitle(subTitle);
                }
                toolbarTitle.setText("");
                break;
            case TOOLBAR_MODE_CENTER:
                if (toolbar != null) {
                    toolbar.setTitle("");
                }
                toolbarTitle.setText(subTitle);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a showing floating window and consumes the key, so the screen stays; a
        // second back press goes through normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && FloatingWindowManager.getInstance().isShowing()) {
            FloatingWindowManager.getInstance().dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React Native developer options dialog.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Receives the whole seconds the screen was visible, computed in onStop; empty here so
     * subclasses can override it.
     */
    protected void trackStay(int time) {

    }

    public void turnToActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void turnToActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Starts the target, then finishes this screen, so going back from the target does not return
     * here.
     */
    public void turnToActivityWithFinish(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        finish();
    }

    public void turnToActivityWithFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    public void turnToActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void turnToActivityWithFinish(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * isIntentHasKey checks the intent extras directly, while isBundleHasKey checks the extras
     * Bundle; both return false when there is no intent, and the second also returns false when
     * there are no extras.
     */
    public boolean isIntentHasKey(String key) {
        return getIntent() != null && getIntent().hasExtra(key);
    }

    public boolean isBundleHasKey(String key) {
        return getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            // Passing this as the back handler lets React Native call invokeDefaultOnBackPressed
            // when its JavaScript side does not handle back.
            mReactInstanceManager.onResume(this, this);
        }
        MobclickAgent.onResume(this);
        // Start of the visible span that onStop measures.
        stayTime = System.currentTimeMillis();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            // Any Throwable from React Native is printed and swallowed so the analytics pause
            // below still runs.
            try {
                mReactInstanceManager.onPause();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("devuser", "回复中。。。。。。。");
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
        if (disposables.size() > 0) {
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {//如果已经取消订阅了，就不执行
                    disposable.dispose();
                }
            }
        }
    }

    /**
     * Returns the live list, so items added through it are also disposed in onDestroy.
     */
    public List<Disposable> getDisposables() {
        return disposables;
    }

    /**
     * Hook run in onCreate before initStatusBar and initData; empty here.
     */
    public void initObservable() {
    }


    /**
     * Only on API 23 and above: sets a white status bar, then sets its mode through
     * StatusBarUtils. Subclasses override this to change or skip it.
     */
    protected void initStatusBar() {
        //android 6.0 以上
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtils2.setStatusBarColor(this, Color.WHITE);
            StatusBarUtils.setStatusBarMode(this, true, true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Elapsed milliseconds since onResume, cut to whole seconds by integer division: resuming
        // at 10,000 ms and stopping at 72,500 ms gives 62,500 ms, then 62.
        stayTime = System.currentTimeMillis() - stayTime;
        stayTime = stayTime / 1000;
        trackStay((int) stayTime);
    }

    /**
     * Calls the framework back handling directly, skipping the finish() in onBackPressed above.
     */
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    public void showToast(String str) {
        ToastUtils.showShortToast(str);
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    /**
     * Set to the time of the first touch dispatched to this screen and not changed here
     * afterwards.
     */
    public long lastTime = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
        }
        return super.dispatchTouchEvent(ev);
    }
}
