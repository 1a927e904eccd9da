package com.alrolio.reactnativenotifications.core.notification;

import android.content.Context;
import android.os.Bundle;

import com.alrolio.reactnativenotifications.core.AppLaunchHelper;
import com.alrolio.reactnativenotifications.core.AppLifecycleFacade;
import com.alrolio.reactnativenotifications.core.JsIOHelper;

/**
 * One received push: onReceived posts it, onOpened handles a tap on it. Subclasses say how it is
 * posted.
 */
public abstract class PushNotification {
    protected final Context mContext;
    protected final AppLifecycleFacade mAppLifecycleFacade;
    protected final AppLaunchHelper mAppLaunchHelper;
    protected final JsIOHelper mJsIOHelper;
    protected final PushNotificationProps mNotificationProps;

    protected PushNotification(Context context, Bundle bundle, AppLifecycleFacade appLifecycleFacade, AppLaunchHelper appLaunchHelper, JsIOHelper jsIOHelper) {
        mContext = context;
        mAppLifecycleFacade = appLifecycleFacade;
        mAppLaunchHelper = appLaunchHelper;
        mJsIOHelper = jsIOHelper;
        mNotificationProps = createProps(bundle);
    }

    public void onReceived() {
        postNotification(null);
    }

    public void onOpened() {
        digestNotification();
    }

    /**
     * Posts the notification (notificationId: the system id to use, or null for the default) and
     * returns the id it was posted with.
     */
    public abstract int postNotification(Integer notificationId);

    protected PushNotificationProps createProps(Bundle bundle) {
        return new PushNotificationProps(bundle);
    }

    /**
     * A tap while the app is in the background brings the app forward with the notification's
     * data.
     */
    protected void digestNotification() {
        if (mAppLifecycleFacade == null || !mAppLifecycleFacade.isAppVisible()) {
            mAppLaunchHelper.launchApp(mContext, mNotificationProps.asBundle());
        }
    }
}
