package com.renbevel.dangjianapp.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, so one screen can find and finish another. Activities add
 * themselves when created and remove themselves when destroyed.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static boolean isActivityExist(Class<?> clz) {
        return getActivity(clz) != null;
    }

    /**
     * The most recently added live activity of exactly this class, or null.
     */
    public static Activity getActivity(Class<?> clz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == clz) {
                return activity;
            }
        }
        return null;
    }
}
