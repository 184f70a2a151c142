/*
 * Checks that each React Native screen of the mall controller gets as far as loading React
 * Native's native libraries. One activity is built directly, one from the intent its launch helper
 * records, and one bottom-sheet fragment is added to a plain FragmentActivity. Each creation must
 * throw. reached then walks the error and its causes to prove that the failure came from inside
 * SoLoader, and not from the screen's own code running before it.
 */
package com.galtetra.mallcontroller;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galtetra.mallcontroller.rnactivity.OrderDetaiActivity;
import com.galtetra.mallcontroller.rnactivity.RNActivity;
import com.galtetra.mallcontroller.rnactivity.SKUBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The React Native screens of the mall controller. React Native's native runtime (SoLoader, JSC)
 * is built for Android devices and cannot load on the JVM, so each screen is run up to that point.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeScreensTest {

    @Test
    public void orderDetailRunsUpToReactNativesNativeLoader() {
        // Throwable rather than Exception, so that an Error such as a native link failure also
        // passes; the type alone does not show where creation stopped, which is why reached checks
        // that below.
        Throwable error = assertThrows(Throwable.class,
                () -> Robolectric.buildActivity(OrderDetaiActivity.class).create());
        assertTrue(reached(error, "com.facebook.soloader.SoLoader"));
    }

    @Test
    public void goodsDetailOpensTheReactHostWithItsRouteAndRunsUpToTheNativeLoader() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Starting from the application only records the intent in Robolectric; the test reads it
        // back and builds RNActivity from that same intent, so the extras checked are the ones the
        // screen receives.
        RNActivity.launchGoodsDetail(app, "12");
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith("RNActivity"));
        // The route is carried as the "entry" extra ("goods") and the id passes through unchanged
        // as the string "12".
        assertTrue("goods".equals(intent.getStringExtra("entry")) && "12".equals(intent.getStringExtra("id")));
        Throwable error = assertThrows(Throwable.class,
                () -> Robolectric.buildActivity(RNActivity.class, intent).create());
        assertTrue(reached(error, "com.facebook.soloader.SoLoader"));
    }

    @Test
    public void skuSheetOpensTheReactRootViewAndRunsUpToTheNativeLoader() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SKUBottomSheetDialogFragment sheet = SKUBottomSheetDialogFragment.newInstanceWithCar(5, 12, null, 2, "cart");
        Throwable error = assertThrows(Throwable.class,
                () -> host.getSupportFragmentManager().beginTransaction().add(sheet, "sku").commitNow());
        assertTrue(reached(error, "com.facebook.soloader.SoLoader"));
    }

    /**
     * Matches an exact class name on any stack frame of the error or of any cause, so the test
     * still passes when the activity or fragment wraps the loader's failure in another throwable.
     */
    private static boolean reached(Throwable error, String className) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals(className)) return true;
            }
        }
        return false;
    }
}
