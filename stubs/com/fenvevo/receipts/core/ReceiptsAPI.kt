// Stand-in for the receipts client library (com.fenvevo.receipts.core, the receipts server's
// client, not in the tree): the builder makes a service that holds the settings it was given.
package com.fenvevo.receipts.core

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.network.Configuration
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import okhttp3.OkHttpClient

class ReceiptsService internal constructor(
    val configuration: Configuration,
    val deviceInformation: DeviceInformation,
    val okHttpClient: OkHttpClient,
    val tokenProvider: TokenProvider?,
)

class ReceiptsAPI {
    class Builder(
        private val configuration: Configuration,
        private val deviceInformation: DeviceInformation,
        private val okHttpClient: OkHttpClient,
        private val tokenProvider: TokenProvider?,
    ) {
        fun build() = ReceiptsService(configuration, deviceInformation, okHttpClient, tokenProvider)
    }
}
