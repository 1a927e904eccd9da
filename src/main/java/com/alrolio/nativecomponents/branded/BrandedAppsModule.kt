/*
 * Exposes a React Native module that publishes two string constants to JavaScript, msid and
 * googleClientId. googleClientId comes from a string resource, and the bridge method stores or
 * clears the msid override.
 */
package com.alrolio.nativecomponents.branded

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.alrolio.persistency.preferences.WixSharedPreferences
import com.alrolio.utilities.getStringByName

class BrandedAppsModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private val preferences = WixSharedPreferences(reactContext)

    override fun getName() = "BrandedApps"

    /**
     * Built when the bridge reads constants, so an override stored later is only seen when
     * constants are read again.
     */
    override fun getConstants() = mutableMapOf<String, Any>(
        "msid" to getMsid(),
        "googleClientId" to getGoogleClientId()
    )

    // Launch args win over the stored override, which wins over the bundled resource
    private fun getMsid(): String {
        return getMsidFromLaunchArgs()
                    ?: getMsidFromPreferences()
                    ?: reactContext.getStringByName("metaSiteId", "")!!
    }

    /**
     * Null when there is no current activity, no launchArgs bundle or no metaSiteOverride entry,
     * so getMsid falls through.
     */
    private fun getMsidFromLaunchArgs() =
        reactContext.currentActivity?.intent?.getBundleExtra("launchArgs")?.getString("metaSiteOverride")

    private fun getGoogleClientId(): String = reactContext.getStringByName("brandedGoogleClientId", "")!!

    private fun getMsidFromPreferences(): String? = preferences.getString("metaSiteOverride")

    @ReactMethod
    fun overrideMetaSiteId(metaSiteId: String?, promise: Promise) {
        // A null from JavaScript removes the stored value, leaving launch args or the resource.
        if (metaSiteId != null) {
            // overwrite the meta site override
            preferences.putString("metaSiteOverride", metaSiteId)
        } else {
            // remove the meta site override
            preferences.remove("metaSiteOverride")
        }

        // Resolves with an empty string after the write or removal returns.
        promise.resolve("")
    }
}
