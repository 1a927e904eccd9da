package com.alrolio.reactnativenotifications.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether one of the app's activities is in the foreground, from the activity lifecycle
 * callbacks of the application it registers with.
 */
public class AppLifecycleFacade implements Application.ActivityLifecycleCallbacks {
    private int mResumedActivities;

    public AppLifecycleFacade(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized boolean isAppVisible() {
        return mResumedActivities > 0;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        mResumedActivities++;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        mResumedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
