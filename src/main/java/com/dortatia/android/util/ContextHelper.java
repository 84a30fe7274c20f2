package com.dortatia.android.util;

import android.app.Activity;
import android.app.Application;

/**
 * Holds the application and the current activity for code that has no context of its own.
 */
public enum ContextHelper {
    /**
     * Enum Singleton pattern
     */
    I;

    private Application appContext;
    private Activity activityContext;

    public void onApplicationCreate(Application application) {
        appContext = application;
    }

    public void onActivityCreate(Activity activity) {
        activityContext = activity;
    }

    public Application getAppContext() {
        return appContext;
    }

    public Activity getActivityContext() {
        return activityContext;
    }
}
