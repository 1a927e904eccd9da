package com.fenvevo.base.common.environment

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * The servers of the current environment. The URLs are settings (the string resources
 * fenvevo_*_url), so a build points them at its own host.
 */
class EnvironmentHandler @Inject constructor(
    @ApplicationContext context: Context,
) {
    val apiGatewayUrl: String = context.setting("fenvevo_api_gateway_url")
    val receiptsUrl: String = context.setting("fenvevo_receipts_url")
    val apiTriangleUrl: String = context.setting("fenvevo_api_triangle_url")

    private fun Context.setting(name: String): String =
        getString(resources.getIdentifier(name, "string", packageName))
}
