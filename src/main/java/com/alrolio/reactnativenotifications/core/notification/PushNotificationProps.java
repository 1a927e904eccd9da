package com.alrolio.reactnativenotifications.core.notification;

import android.os.Bundle;

/**
 * The data of one push notification, over its bundle.
 */
public class PushNotificationProps {
    protected Bundle mBundle;

    public PushNotificationProps(Bundle bundle) {
        mBundle = bundle != null ? bundle : new Bundle();
    }

    public PushNotificationProps copy() {
        return new PushNotificationProps((Bundle) mBundle.clone());
    }

    public String getTitle() {
        return mBundle.getString("title");
    }

    public String getBody() {
        return mBundle.getString("body");
    }

    public Bundle asBundle() {
        return (Bundle) mBundle.clone();
    }
}
