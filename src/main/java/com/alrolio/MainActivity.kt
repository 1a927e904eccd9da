package com.alrolio

import android.content.Intent
import android.os.Bundle
import com.alrolio.nativecomponents.square.SquarePosCallback
import com.facebook.react.ReactActivity

class MainActivity : ReactActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        squarePosCallback.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        val squarePosCallback = SquarePosCallback()
    }
}
