package com.milatec.frame.tool;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities: BaseActivity adds itself on create and leaves on destroy.
 */
public class AppManager {

    /** Free slot the app may park an object in. */
    public static Object instance;

    private static final AppManager manager = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return manager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity created last that is still open, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes the activity, registered or not. */
    public void killActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    /** Finishes every open activity of that class. */
    public void killActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) killActivity(activity);
        }
    }

    /** Finishes every open activity. */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) killActivity(activity);
    }
}
