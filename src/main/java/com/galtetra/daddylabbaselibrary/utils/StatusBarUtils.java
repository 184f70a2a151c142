/*
 * Sets the status bar background color and switches its icons between dark and light.
 * setStatusBarDarkMode reads a ROM code once, keeps it in cachedMode, and uses that code to pick
 * one of three routes. The first sets system UI visibility flags on the decor view. The second
 * makes a reflective extra-flag call on the window and, on newer systems, also sets platform
 * flags. The third flips a reflective bit in the window attributes. Every route accepts an
 * Activity or a Window. The reflective routes catch any exception and leave the bar unchanged.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    // 缓存的 ROM 类型，-1 表示尚未获取
    private static int cachedMode = -1;

    /**
     * Does nothing below API 21. color is a resource id resolved through getResources().getColor,
     * not a packed color value.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // 5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(activity.getResources().getColor(color));
        }
    }

    /**
     * Reads the dark-mode bit from MiuiWindowManager$LayoutParams and passes it to setExtraFlags
     * as (value, mask). A value equal to the mask sets the bit, and a value of 0 with the same
     * mask clears it. If the class, field or method is absent, the exception is caught and nothing
     * changes.
     */
    private static void setMiuiDarkMode(Object object, boolean isDarkMode) {
        Window window = null;
        if (object instanceof Activity) {
            window = ((Activity) object).getWindow();
        } else if (object instanceof Window) {
            window = (Window) object;
        }
        if (window != null) {
            Class<?> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so getInt ignores the object passed to it.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isDarkMode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);// 黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);// 清除黑色字体
                }
                //同时通过系统API设置状态栏字体颜色
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && RomUtils.isNewMiui()){
                    // setSystemUiVisibility replaces the whole visibility value, so both branches
                    // include layout fullscreen to keep content under the status bar.
                    if(isDarkMode){
                        //设置状态栏黑色字体
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }else{
                        //恢复状态栏白色字体
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * The same as setStatusBarDarkMode, under the name older screens use.
     */
    public static void setStatusBarMode(Activity activity, boolean darkmode, boolean half) {
        setStatusBarDarkMode(activity, darkmode, half);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkmode, boolean half) {

        // Below API 23 this method does nothing. The ROM code is fetched on the first call only;
        // because cachedMode is static, later calls in the same process reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cachedMode == -1) {
                cachedMode = RomUtils.getRomType();
            }

            switch (cachedMode) {
                case 3:
                    setDecorViewDarkMode(activity, darkmode, half);
                    break;
                case 1:
                    setMiuiDarkMode(activity, darkmode);
                    break;
                case 2:
                    // Code 2 uses the platform flags above API 23 and calls setMeizuDarkMode only
                    // on exactly API 23, since the outer check already requires at least M.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        setDecorViewDarkMode(activity, darkmode, half);
                    } else {
                        setMeizuDarkMode(activity, darkmode);
                    }
                    break;
                // Any other code leaves the status bar untouched.
                default:
                    break;
            }
        }
    }

    /**
     * 设置status bar flyme样式
     */
    private static boolean setMeizuDarkMode(Object object, boolean value) {
        boolean result = false;
        Window window = null;
        if (object instanceof Activity) {
            window = ((Activity) object).getWindow();
        } else if (object instanceof Window) {
            window = (Window) object;
        }
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Reads a static bit from one declared field of WindowManager.LayoutParams and ORs
                // it into, or masks it out of, the per-instance meizuFlags field. For example,
                // flags 0b0101 with bit 0b0100 turned off become 0b0001.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value1 = meizuFlags.getInt(lp);
                if (value) {
                    value1 |= bit;
                } else {
                    value1 &= ~bit;
                }
                meizuFlags.setInt(lp, value1);
                // The changed flags take effect only once the attributes are written back to the
                // window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        // Returns true only when the reflective write succeeded; the caller in this class ignores
        // the result.
        return result;
    }

    /**
     * isDarkMode sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR to get dark icons. type adds layout
     * fullscreen so content draws under the bar. Each call replaces the whole visibility value, so
     * visibility flags set elsewhere on the decor view are cleared.
     */
    private static void setDecorViewDarkMode(Object object, boolean isDarkMode, boolean type) {
        View decorView = null;
        if (object instanceof Activity) {
            decorView = ((Activity) object).getWindow().getDecorView();
        } else if (object instanceof Window) {
            decorView = ((Window) object).getDecorView();
        }
        if (decorView == null) {
            return;
        }
        if (isDarkMode) {
            if (type) {
                //设置状态栏图标暗色
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (type) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }
}
