/*
 * Builds the shared Retrofit instance on the injected OkHttpClient, with the environment's API
 * gateway URL as its base.
 */
package com.fenvevo.base.network.di

import com.fenvevo.base.common.environment.EnvironmentHandler

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
interface HiltBaseRetrofitModule {

    companion object {
        /**
         * No converter factory is added here. Retrofit rejects a base URL whose path does not end
         * in a slash, so apiGatewayUrl must meet that rule.
         */
        @Provides
        @Singleton
        fun provideBaseRetrofit(
            okHttpClient: OkHttpClient,
            environmentHandler: EnvironmentHandler,
        ): Retrofit = Retrofit.Builder()
            .baseUrl(environmentHandler.apiGatewayUrl)
            .client(okHttpClient)
            .build()
    }
}
