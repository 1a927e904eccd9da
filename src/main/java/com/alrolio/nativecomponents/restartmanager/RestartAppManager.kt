/*
 * Restarts the app on request from JavaScript by queuing a task on the main thread. The task
 * launches the main activity in a cleared new task, then exits the process with status 0.
 */
package com.alrolio.nativecomponents.restartmanager

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.alrolio.MainActivity

internal class RestartAppManager(reactContext: ReactApplicationContext?) : ReactContextBaseJavaModule(reactContext!!) {

    override fun getName() = "RestartAppManager"

    @ReactMethod
    fun restartApp() {
        Handler(Looper.getMainLooper()).post(::restartApplicationTask)
    }

    private fun restartApplicationTask() {
        reactApplicationContext.applicationContext.let {
            it.startActivity(Intent.makeRestartActivityTask(Intent(it, MainActivity::class.java).component))
            // The process ends immediately after the activity start is requested.
            Runtime.getRuntime().exit(0)
        }
    }
}
