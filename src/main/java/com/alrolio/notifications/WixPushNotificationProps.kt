package com.alrolio.notifications

import android.os.Bundle
import com.alrolio.reactnativenotifications.core.notification.PushNotificationProps

/**
 * PushNotificationProps with empty title and body that exposes the underlying Bundle as is.
 */
class WixPushNotificationProps(bundle: Bundle?) : PushNotificationProps(bundle) {
    /**
     * copy wraps a cloned bundle, while asBundle hands out the live one. Bundle.clone is shallow.
     */
    override fun copy() = WixPushNotificationProps(mBundle.clone() as Bundle)
    override fun getTitle() = ""
    override fun getBody() = ""
    override fun asBundle(): Bundle = mBundle
}
