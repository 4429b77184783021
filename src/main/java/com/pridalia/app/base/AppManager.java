/*
 * Keeps one shared list of open activities: activities are added and removed as they come and go,
 * and finishAllActivities finishes them all and empties the list. exitApp does no more than
 * finishAllActivities.
 */
package com.pridalia.app.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities, so that the app can close them all at once.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // The loop runs over a copy, so a removeActivity call made while an activity finishes
        // cannot change the list being looped over.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clearing afterwards empties the list even if finishing never called removeActivity.
        activities.clear();
    }

    public void exitApp() {
        finishAllActivities();
    }
}
