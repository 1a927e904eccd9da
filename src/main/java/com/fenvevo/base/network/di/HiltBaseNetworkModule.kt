/*
 * Binds the single app-wide OkHttpClient and leaves all of its construction to
 * SSLOkHttpClientFactory, passing it the SSL bypass helper, the OpenTelemetry factory and the
 * config provider.
 */
package com.fenvevo.base.network.di

import com.fenvevo.base.analytics.observability.exporters.otel.OtelOkhttpFactory
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.network.SSLOkHttpClientFactory
import com.fenvevo.base.network.helper.BypassSSLHelper

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

@InstallIn(SingletonComponent::class)
@Module
interface HiltBaseNetworkModule {

    companion object {
        /**
         * Because it is singleton-scoped, every consumer shares one client and its connection
         * pool, including the Retrofit provider.
         */
        @Singleton
        @Provides
        fun provideOkHttpClient(
            bypassSSLHelper: BypassSSLHelper,
            otelOkhttpFactory: OtelOkhttpFactory,
            configProvider: ConfigProvider,
        ): OkHttpClient = SSLOkHttpClientFactory.get(
            bypassSSLHelper,
            otelOkhttpFactory,
            configProvider,
        )
    }
}
