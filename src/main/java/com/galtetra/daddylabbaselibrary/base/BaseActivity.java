/*
 * Base activity that every screen here extends. onCreate first runs ARouter injection and reads
 * trackEntry and trackPos from the intent. It then sets the content view from getLayoutResId()
 * through data binding or ButterKnife, locks portrait, wires the title bar and toolbar and
 * registers in ActivityStack. Last it calls the hooks initObservable, initStatusBar and initData,
 * in that order. Time from onResume to onStop goes to trackStay in seconds, and onDestroy
 * unregisters the activity and disposes the collected Disposables. The toolbar helpers and the
 * setters share onLeftClickListener and onRightClickListener, so whichever was set last handles
 * the click.
 */
package com.galtetra.daddylabbaselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.daddylabbaselibrary.utils.DaddyLog;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.LoadingDialog;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils2;
import com.galtetra.daddylabbaselibrary.utils.VideoViewHelper;
import com.galtetra.daddylabbaselibrary.view.CustomRefreshHeader;
import com.galtetra.daddylabbaselibrary.view.LoadMoreView;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类activity
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    public static final String KEY_TRACK_ENTRY = "trackEntry";
    public static final String KEY_TRACK_POS = "trackPos";
    protected String trackEntry;
    protected int trackPos;
    /**
     * Filled through addDisposable; onDestroy disposes each entry that is still active but leaves
     * the list itself untouched.
     */
    protected List<Disposable> disposables = new ArrayList<>();
    /**
     * Holds two meanings: a millisecond timestamp set in onResume, then overwritten in onStop with
     * the elapsed whole seconds.
     */
    protected long stayTime;//页面停留时间
    /**
     * Zero means no touch has been dispatched yet; once set, nothing here resets it.
     */
    public long lastTime = 0;// 首次触摸时间

    public String getTrackEntry() {
        return trackEntry;
    }

    public int getTrackPos() {
        return trackPos;
    }

    /**
     * 页面停留时间(秒数)上报，子类按需重写
     */
    protected void trackStay(int stayTime) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
    }

    /**
     * Built from the runtime subclass, so each screen gets its own tag.
     */
    protected final String TAG = getClass().getCanonicalName();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch is recorded; later events pass straight through to the default
        // dispatch.
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
        }
        return super.dispatchTouchEvent(ev);
    }

    public List<Disposable> getDisposables() {
        return disposables;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected LoadingDialog processDialog;
    /**
     * Non-null only when isDataBinding() returns true and getLayoutResId() is non-zero.
     */
    public T DB;
    public Context mContext;
    public TextView toolbarTitle;
    public TextView toolbarRight;
    public TextView toolbarLeft;
    public Toolbar toolbar;

    //toolbar title 模式
    protected static final int TOOLBAR_MODE_NONE = 0;
    /**
     * Modes for initToolbarTitle: NONE clears both titles, LEFT writes the Toolbar's own title,
     * CENTER writes the tv_toolbar_title view.
     */
    protected static final int TOOLBAR_MODE_LEFT = 1;
    protected static final int TOOLBAR_MODE_CENTER = 2;
    public TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection already sets trackEntry from the extras, but the next line reads the same key
        // again and wins, leaving null when the key is absent.
        ARouter.getInstance().inject(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        trackEntry = getIntent().getStringExtra(KEY_TRACK_ENTRY);
        trackPos = getIntent().getIntExtra(KEY_TRACK_POS, 0);
        // A layout id of 0 sets no content view, so every findViewById below returns null and the
        // toolbar and title bar steps are skipped.
        if (getLayoutResId() != 0) {
            if (isDataBinding()) {
                DB = DataBindingUtil.setContentView(this, getLayoutResId());
            } else {
                setContentView(getLayoutResId());
                // ButterKnife binding runs only on the plain content-view path, not with data
                // binding.
                ButterKnife.bind(this);
            }
        }
        processDialog = LoadingDialog.getInstance();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The title bar is optional; when the layout has one, its left drawable closes the screen.
        titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setOnTextLeftLeftDrawableClickListener(view -> {
                finish();
            });
        }
        mContext = this;
        // Paired with ActivityStack.remove in onDestroy.
        ActivityStack.push(this);
        initToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The layout must also contain tv_toolbar_right whenever it has tv_toolbar_title,
            // because toolbarRight is used here without a null check. The activity label goes into
            // the custom title view and the built-in title is hidden, so only one title shows.
            if (toolbarTitle != null) {
                toolbarTitle.setText(getTitle());
                toolbarRight.setText("");
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        // Hook order matters to subclasses: observables first, then the status bar, then initData,
        // all after views are found.
        initObservable();
        DaddyLog.info("当前页面：" + getClass().getName());
        initStatusBar();
        initData();
    }


    /**
     * 初始化StatusBar
     */
    protected void initStatusBar() {
        // Below API 23 the status bar is left as the theme sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置状态栏为指定颜色
            StatusBarUtils2.setStatusBarColor(this, Color.WHITE);

            // 设置状态栏字体颜色
            StatusBarUtils.setStatusBarDarkMode(this, true, true);
        }
    }


    /**
     * Must run after the content view is set; each of these fields is null when the layout lacks
     * that id.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        toolbarRight = findViewById(R.id.tv_toolbar_right);
        toolbarLeft = findViewById(R.id.tv_toolbar_left);
    }

    /**
     * A mode other than the three constants changes nothing.
     */
    public void initToolbarTitle(int mode, String title) {
        switch (mode) {
            case TOOLBAR_MODE_NONE:
                if (toolbar != null) {
                    toolbar.setTitle("");
                }
                if (toolbarTitle != null) {
                    toolbarTitle.setText("");
                }
                break;
            case TOOLBAR_MODE_LEFT:
                if (toolbar != null)
                    toolbar.setTitle(title);
                if (toolbarTitle != null) {
                    toolbarTitle.setText("");
                }
                break;
            case TOOLBAR_MODE_CENTER:
                if (toolbar != null) {
                    toolbar.setTitle("");
                }
                if (toolbarTitle != null)
                    toolbarTitle.setText(title);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a video plays, Back only stops it and consumes the key, so a second Back is needed
        // to leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && VideoViewHelper.getInstance().isVideoPlaying()) {
            VideoViewHelper.getInstance().stop();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * The click reads the listener field when the click happens, so a later setOnLeftClickListener
     * replaces this one. With no listener the click falls back to onBackPressed.
     */
    public void initMallToolbarWithBack(int titleMode, String titleStr, int drawableId, LeftClickListener onLeftClickListener) {
        initToolbarTitle(titleMode, titleStr);
        if (toolbar != null) {
            toolbar.setNavigationIcon(drawableId);
            this.onLeftClickListener = onLeftClickListener;
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseActivity.this.onLeftClickListener != null) {
                        BaseActivity.this.onLeftClickListener.onLeftClick();
                    } else {
                        onBackPressed();
                    }

                }
            });

        }
    }

    /**
     * isVisibility takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setToolbarLeft(int isVisibility, String title) {
        if (toolbarLeft != null) {
            toolbarLeft.setVisibility(isVisibility);
            toolbarLeft.setText(title);
        }
    }

    public void setToolbarRight(String titleStr, RightClickListener onRightClickListener) {
        // Null or empty text hides the view with INVISIBLE, which keeps its space in the toolbar.
        // toolbarRight must exist for any setToolbarRight call.
        if (titleStr == null || "".equals(titleStr)) {
            toolbarRight.setVisibility(View.INVISIBLE);
            return;
        }
        toolbarRight.setVisibility(View.VISIBLE);
        // Clears any icon left by the drawable variant, so switching from icon to text mode shows
        // text only.
        toolbarRight.setCompoundDrawables(null, null, null, null);
        toolbarRight.setText(titleStr);
        this.onRightClickListener = onRightClickListener;
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.this.onRightClickListener != null) {
                    BaseActivity.this.onRightClickListener.onRightClick();
                }

            }
        });
    }

    /**
     * Icon mode: the text is cleared and the drawable is placed at the left of the same TextView,
     * sized 23 by 23 dp.
     */
    public void setToolbarRight(int drawableId, RightClickListener onRightClickListener) {
        if (drawableId == 0) {
            toolbarRight.setVisibility(View.INVISIBLE);
            return;
        }
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("");
        Drawable drawable;
        // The theme-aware overload exists only from Lollipop; older versions use the one-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getResources().getDrawable(drawableId, null);
        } else {
            drawable = getResources().getDrawable(drawableId);
        }
        drawable.setBounds(0, 0, DensityUtils.dp2px(mContext, 23), DensityUtils.dp2px(mContext, 23));
        toolbarRight.setCompoundDrawables(drawable, null, null, null);
        this.onRightClickListener = onRightClickListener;
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.this.onRightClickListener != null)
                    BaseActivity.this.onRightClickListener.onRightClick();
            }
        });
    }

    /**
     * Same as setToolbarRight(int, ...) but sizes the icon 18 by 16 dp. It uses the same view and
     * listener field, so it replaces the first icon instead of adding a second.
     */
    public void setToolbarRightSecond(int drawableId, RightClickListener onRightClickListener) {
        if (drawableId == 0) {
            toolbarRight.setVisibility(View.INVISIBLE);
            return;
        }
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText("");
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getResources().getDrawable(drawableId, null);
        } else {
            drawable = getResources().getDrawable(drawableId);
        }
        drawable.setBounds(0, 0, DensityUtils.dp2px(mContext, 18), DensityUtils.dp2px(mContext, 16));
        toolbarRight.setCompoundDrawables(drawable, null, null, null);
        this.onRightClickListener = onRightClickListener;
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.this.onRightClickListener != null) {
                    BaseActivity.this.onRightClickListener.onRightClick();
                }
            }
        });
    }

    /**
     * Last hook called from onCreate, after the views, observables and status bar are set up.
     */
    protected void initData() {

    }

    /**
     * 初始化Observable
     */

    public void initObservable() {
    }

    /**
     * @return 初始化布局xml id
     */
    protected abstract int getLayoutResId();

    /**
     * @return 是否使用dataBinding
     */
    protected boolean isDataBinding() {
        // Default false selects setContentView plus ButterKnife in onCreate.
        return false;
    }

    /**
     * 当前onResume时间
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Start mark for the stay time measured in onStop.
        stayTime = System.currentTimeMillis();
    }

    /**
     * 当前onStop时间，计算该页面一共待了多少秒
     */
    @Override
    protected void onStop() {
        super.onStop();
        long stopTime = System.currentTimeMillis();
        // Example: resumed at 10000 ms and stopped at 73500 ms gives 63500 / 1000 = 63 seconds,
        // because integer division drops the remainder.
        stayTime = (stopTime - stayTime) / 1000;
        trackStay((int) stayTime);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
        // Already disposed entries are skipped.
        if (disposables.size() > 0) {
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }


    /**
     * Shows a short-length toast through the utilcode ToastUtils.
     */
    public void showToast(String msg) {
        com.blankj.utilcode.utils.ToastUtils.showShortToast(msg);
    }

    /**
     * 页面跳转
     */
    public void turnToActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * 页面跳转
     *
     * @param bundle
     */
    public void turnToActivity(Class activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 页面跳转
     *
     * @param intent
     */
    public void turnToActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 带销毁自身的页面跳转
     *
     * @param activity
     */
    public void turnToActivityWithFinish(Class activity) {
        startActivity(new Intent(this, activity));
        // The target is started before this screen finishes, so this screen closes behind the new
        // one.
        finish();
    }

    /**
     * 带销毁自身的页面跳转
     *
     * @param bundle
     */
    public void turnToActivityWithFinish(Class activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 带销毁自身的页面跳转
     *
     * @param intent
     */
    public void turnToActivityWithFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Shared by initMallToolbarWithBack and setOnLeftClickListener; read only when the navigation
     * icon is clicked.
     */
    LeftClickListener onLeftClickListener;//用来保存监听

    public void setOnLeftClickListener(LeftClickListener listener) {
        onLeftClickListener = listener;
    }

    public interface LeftClickListener {
        void onLeftClick();
    }

    public interface RightClickListener {
        void onRightClick();
    }

    /**
     * Shared by all three toolbar-right helpers and setOnRightClickListener, so the latest
     * assignment handles clicks.
     */
    RightClickListener onRightClickListener;//用来保存监听

    public void setOnRightClickListener(RightClickListener listener) {
        onRightClickListener = listener;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The return value is discarded; the call is made for getResources' side effect of
        // resetting a non-default font scale before the default handling runs.
        if (newConfig.fontScale != 1)
            //非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();

        // Example: with the system font scale at 1.3, the configuration is replaced by a default
        // one whose fontScale is 1, so sp-sized text renders as at 1.0. This check runs on every
        // getResources call.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig,
                    res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * False when there is no intent; otherwise checks the extras directly through hasExtra.
     */
    public boolean isIntentHasKey(String key) {
        return getIntent() != null && getIntent().hasExtra(key);
    }

    /**
     * Also false when the intent carries no extras Bundle.
     */
    public boolean isBundleHasKey(String key) {
        return getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(key);
    }

    /**
     * 初始化RefreshLayout 的一些配置
     *
     * @param smartRefreshLayout
     * @param listener
     */
    public void initRefreshLayout(SmartRefreshLayout smartRefreshLayout, OnRefreshListener listener) {
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        // Pull-up loading stays off on the refresh layout; lists page through initLoadMore
        // instead.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(listener);
    }


    /**
     * 普通list使用的加载更多
     *
     * @param adapter
     * @param listener
     */
    public void initLoadMore(BaseQuickAdapter<?, ?> adapter, OnLoadMoreListener listener, int style) {
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView(style));
        adapter.getLoadMoreModule().setOnLoadMoreListener(listener);
        // Loads automatically when the end is reached, but not when the first page does not fill
        // the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes Menu key releases so no options menu opens.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
