package com.alrolio

import com.dorterel.StripePosPackage
import com.facebook.react.ReactActivity

class MainActivity : ReactActivity() {
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        reactInstanceManager.packages.filterIsInstance<StripePosPackage>()
            .forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
