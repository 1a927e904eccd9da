package com.alrolio.fenvevo

import android.content.Context

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.featureflag.FeatureUtils

/**
 * This app's build settings (the bool resources fenvevo_is_*), as the com.fenvevo modules ask for
 * them.
 */
class AppConfigProvider(private val context: Context) : ConfigProvider {
    override fun isSdk() = setting("fenvevo_is_sdk")
    override fun isInternalBuild() = setting("fenvevo_is_internal_build")
    override val isRegisterApp: Boolean
        get() = setting("fenvevo_is_register_app")

    private fun setting(name: String) =
        context.resources.getBoolean(context.resources.getIdentifier(name, "bool", context.packageName))
}

/**
 * Feature flags kept on the device (preferences "fenvevo_feature_flags", one boolean per flag
 * name); a flag that was never set is off.
 */
class AppFeatureUtils(context: Context) : FeatureUtils {
    private val flags = context.getSharedPreferences("fenvevo_feature_flags", Context.MODE_PRIVATE)

    override fun isFeatureEnabled(featureName: String) = flags.getBoolean(featureName, false)
}

/** Product analytics: with no analytics backend in this build, each event goes to logcat. */
class AppAnalytics : com.fenvevo.analyticskit.Analytics {
    override fun track(eventName: String, parameters: Map<String, String>) {
        android.util.Log.i("FenvevoAnalytics", "$eventName $parameters")
    }
}
