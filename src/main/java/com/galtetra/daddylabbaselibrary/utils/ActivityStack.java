package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first. BaseActivity pushes itself in onCreate and removes itself in
 * onDestroy.
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * push and remove under the names the shell's BaseActivity uses.
     */
    public static void addActivity(Activity activity) {
        push(activity);
    }

    public static void removeActivity(Activity activity) {
        remove(activity);
    }

    /**
     * Null when no activity is open.
     */
    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The activity below the top one; null when fewer than two are open.
     */
    public static Activity getSecondTopActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static void exitApp() {
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
