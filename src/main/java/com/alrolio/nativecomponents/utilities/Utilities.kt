/*
 * Bridges assorted utilities to JavaScript as the Utilities module: build constants, startup
 * timestamps, a mail app chooser, notification settings forwarded to WixNotificationManager,
 * launch intent extras, the app name and URL intents. The timestamps live in the companion object,
 * so native startup code must call the save functions before JavaScript reads them. Until then the
 * reads return 0.
 */
package com.alrolio.nativecomponents.utilities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.alrolio.R
import com.alrolio.notifications.WixNotificationManager

class Utilities(reactContext: ReactApplicationContext?) : ReactContextBaseJavaModule(reactContext!!) {
    override fun getName() = "Utilities"

    /**
     * isInternal comes from the isInternal boolean resource, so its value is fixed by the
     * resources the build ships with.
     */
    override fun getConstants(): MutableMap<String, Any> {
        return mutableMapOf(
            "isInternal" to isInternal
        )
    }

    private val isInternal: Boolean
        get() {
            return reactApplicationContext.resources.getBoolean(R.bool.isInternal)
        }

    @ReactMethod
    fun getAppStartTime(promise: Promise?) = promise?.resolve(("" + appStartTime).toDouble())

    @ReactMethod
    fun getActivityStartTime(promise: Promise?) = promise?.resolve(("" + activityStartTime).toDouble())

    @ReactMethod
    fun getAppOnCreateCompletionTime(promise: Promise?) = promise?.resolve(("" + appOnCreateCompletionTime).toDouble())

    @ReactMethod
    fun launchAndroidMailApp(emailAppPickerTitle: String?): Intent {
        // ACTION_MAIN with CATEGORY_APP_EMAIL matches the main activities of mail apps, and the
        // chooser lets the user pick one under the given title. Without an attached activity
        // nothing is shown.
        val intent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_APP_EMAIL)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        currentActivity?.startActivity(
            Intent.createChooser(
                intent,
                emailAppPickerTitle
            )
        )

        return intent
    }

    @ReactMethod
    fun setNotificationChannels(input: ReadableArray) {
        WixNotificationManager.getInstance().setNotificationChannels(input)
    }

    @ReactMethod
    fun setUserIdOnRegister(input: String?) {
        WixNotificationManager.getInstance().setUserIdOnRegister(input)
    }

    @ReactMethod
    fun getDetailedPushPermissionState(promise: Promise) {
        promise.resolve(WixNotificationManager.getInstance().getDetailedPushPermissionState())
    }

    @ReactMethod
    fun getLaunchIntentStringExtra(key: String, promise: Promise) {
        // Rejects with NO_ACTIVITY when no activity is attached. A missing extra resolves with
        // null.
        if (currentActivity != null) {
            promise.resolve(currentActivity!!.intent.getStringExtra(key))

            return
        }

        promise.reject("NO_ACTIVITY", "No Activity")
    }

    @ReactMethod
    fun appDisplayName(promise: Promise?) {
        val appDisplayName = reactApplicationContext.applicationContext?.getString(R.string.app_name)

        promise?.resolve(appDisplayName)
    }

    @ReactMethod
    fun sendUrlIntent(url: String?, promise: Promise?) {
        if (url == null) {
            promise?.reject("URL_INTENT_ERROR", "'url' must be not null")

            return
        }

        try {
            // URI_INTENT_SCHEME also parses intent: URIs with their extras. Clearing component and
            // selector leaves resolution to action, data and categories, and BROWSABLE limits
            // matches to activities that declare that category. The mask drops the four URI grant
            // flags so none reach the launched activity.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
                flags = flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
            }

            currentActivity?.startActivity(intent)

            promise?.resolve(true)
        } catch (exception: ActivityNotFoundException) {
            // Only ActivityNotFoundException reaches this fallback. Parse errors and other
            // failures go to the outer catch below.
            try {
                // no app can handle the intent, open the market page of the package from the url instead
                val id = UtilitiesPackageKt.regex.find(url)?.groups?.get(1)?.value

                // Group 1 of the shared regex match is taken as the package id. A URL without one
                // rejects instead of opening the store.
                if (id == null) {
                    promise?.reject("URL_INTENT_ERROR", "No app can handle the url and it names no package")

                    return
                }

                currentActivity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))

                promise?.resolve(true)
            } catch (exception: Exception) {
                promise?.reject("URL_INTENT_ERROR", "Error during opening an App Market app", exception)
            }
        } catch (exception: Exception) {
            promise?.reject("URL_INTENT_ERROR", "Error during sending intent", exception)
        }
    }

    companion object {
        /**
         * These values are kept in the companion object, so every module instance shares them
         * within the process.
         */
        private var appStartTime: Long = 0
        private var activityStartTime: Long = 0
        private var appOnCreateCompletionTime: Long = 0

        fun saveAppStartTime() {
            appStartTime = System.currentTimeMillis()
        }

        fun saveActivityStartTime() {
            activityStartTime = System.currentTimeMillis()
        }

        fun saveAppOnCreateCompletionTime() {
            appOnCreateCompletionTime = System.currentTimeMillis()
        }
    }
}
