package com.alrolio

import android.content.Intent
import com.alrolio.nativecomponents.square.SquarePosCallback
import com.dorterel.StripePosPackage
import com.facebook.react.ReactActivity

class MainActivity : ReactActivity() {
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
