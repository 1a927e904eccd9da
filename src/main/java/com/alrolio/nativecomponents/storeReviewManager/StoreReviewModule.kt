/*
 * Exposes a React Native method that asks the Google Play In-App Review API for a review flow and,
 * once that request completes successfully, launches the review dialog over the current activity.
 */
package com.alrolio.nativecomponents.storeReviewManager

import android.annotation.SuppressLint
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

class StoreReviewModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(
        reactContext
    ) {

    override fun getName() = "StoreReviewManager"

    @SuppressLint("ObsoleteSdkInt")
    @ReactMethod
    fun requestReview() {
        var reviewInfo : ReviewInfo? = null

        val manager = ReviewManagerFactory.create(reactContext)

        val flow = manager.requestReviewFlow()
        // The launch waits for the asynchronous request to finish. A failed request, or no
        // attached activity, ends the call silently, and nothing is returned to JavaScript.
        flow.addOnCompleteListener {
            reviewInfo = if (it.isSuccessful) {
                it.result
            } else {
                null
            }

            reviewInfo?.let { safeReviewInfo ->
                currentActivity?.let { safeActivity ->
                    manager.launchReviewFlow(safeActivity, safeReviewInfo)
                }
            }
        }
    }

}
