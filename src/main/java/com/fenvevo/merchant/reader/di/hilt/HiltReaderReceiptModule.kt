/*
 * Builds the receipts service from the identity's access token and merchant code, the
 * environment's receipts URL, device information and the shared HTTP client. A token provider is
 * passed on only when the identity auth login toggle is enabled; otherwise the builder receives
 * null.
 */
package com.fenvevo.merchant.reader.di.hilt

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.network.Configuration
import com.fenvevo.identity.auth.api.token.provider.TokenProvider
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.receipts.core.ReceiptsAPI
import com.fenvevo.receipts.core.ReceiptsService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderReceiptModule {
    companion object {
        /**
         * This provider is unscoped, so each injection builds a new service and reads the token,
         * merchant code, URL and toggle anew at that moment.
         */
        @Provides
        fun provideReceiptService(
            identityModel: IdentityModel,
            tokenProvider: TokenProvider,
            identityAuthLoginToggle: IdentityAuthLoginToggle,
            deviceInformation: DeviceInformation,
            okHttpClient: OkHttpClient,
            environmentHandler: EnvironmentHandler,
        ): ReceiptsService {
            val auth = identityModel.accessToken
            val receiptsUrl = environmentHandler.receiptsUrl
            val merchantCode = identityModel.merchantCode
            // The arguments go in this order: token, then URL, then merchant code.
            val configuration = Configuration(
                auth,
                receiptsUrl,
                merchantCode,
            )
            // Stays null unless the toggle is enabled at the moment this service is built.
            var provider: TokenProvider? = null
            if (identityAuthLoginToggle.isEnabled) {
                provider = tokenProvider
            }
            val builder = ReceiptsAPI.Builder(configuration, deviceInformation, okHttpClient, provider)
            return builder.build()
        }
    }
}
