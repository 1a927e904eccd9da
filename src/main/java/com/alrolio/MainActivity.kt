package com.alrolio

import android.content.Intent
import android.os.Bundle
import com.alrolio.nativecomponents.square.SquarePosCallback
import com.alrolio.nativecomponents.utilities.Utilities
import com.alrolio.reactnativenotifications.core.INotificationsApplication
import com.dorterel.StripePosPackage
import com.facebook.react.ReactActivity

class MainActivity : ReactActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        Utilities.saveActivityStartTime()
        super.onCreate(savedInstanceState)
    }

    // From Android 12 a tapped notification opens this activity directly, with the push as an extra
    override fun onResume() {
        super.onResume()
        intent.getBundleExtra("pushNotification")?.let {
            intent.removeExtra("pushNotification")
            (application as INotificationsApplication).getPushNotification(this, it).onOpened()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        squarePosCallback.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        reactInstanceManager.packages.filterIsInstance<StripePosPackage>()
            .forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    companion object {
        val squarePosCallback = SquarePosCallback()
    }
}
