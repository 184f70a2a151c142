package com.galtetra.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.galtetra.daddylabbaselibrary.utils.CacheManager;

import apiserver.ApiServer;
import apiserver.State;

/**
 * The run harness's side of the API stand-in: the setting that points the app at it, its state for
 * the tests to read, and the one wait.
 */
public final class Api {
    /** How long a screen may take to show a reply. */
    private static final int WAIT_MS = 15000;
    private static final int STEP_MS = 20;

    private Api() {
    }

    public static State state() {
        return ApiServer.shared().state;
    }

    /**
     * Starts a test signed in as a seeded user (account.users), as the app is left after a sign-in:
     * a session token of the stand-in's kept as TOKEN, the user id as UID. The sign-in job itself has
     * its own test through the login screen.
     */
    public static void signIn(long userId) {
        CacheManager.getInstance().putPersistent("TOKEN", state().newToken(userId));
        CacheManager.getInstance().putPersistent("UID", String.valueOf(userId));
    }

    /**
     * Runs the app's own initServerUrls/initUrls, then points every URL-valued public static field of
     * both Constants classes at the stand-in's root, keeping each URL's path, and the Upyun stand-in's
     * form API host at the root too.
     */
    static void pointHosts(String root) {
        com.galtetra.daddylabbaselibrary.base.Constants.initServerUrls();
        com.galtetra.base.Constants.initUrls();
        point(com.galtetra.daddylabbaselibrary.base.Constants.class, root);
        point(com.galtetra.base.Constants.class, root);
        com.upyun.library.common.UploadEngine.FORM_HOST = root;
    }

    private static void point(Class<?> constants, String root) {
        try {
            for (Field field : constants.getFields()) {
                if (field.getType() == String.class && Modifier.isStatic(field.getModifiers())
                        && !Modifier.isFinal(field.getModifiers())) {
                    String value = (String) field.get(null);
                    if (value != null && value.matches("https?://[^/]+.*")) {
                        field.set(null, value.replaceFirst("https?://[^/]+", root));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The one wait: runs the main looper, letting its clock follow real time, until the screen shows
     * what is asked (the app's requests run for real on OkHttp's and RxJava's threads), at most
     * WAIT_MS; fails with the description otherwise.
     */
    public static void waitFor(String what, BooleanSupplier shown) {
        for (int waited = 0; waited < WAIT_MS; waited += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            if (shown.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("not shown within " + WAIT_MS + " ms: " + what);
    }
}
