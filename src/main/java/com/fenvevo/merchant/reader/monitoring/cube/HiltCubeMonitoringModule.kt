/*
 * Hilt module for the singleton component that wires the cube JSON-RPC monitoring. It binds
 * JsonRpcLogger to JsonRpcLoggerImpl and supplies the two qualified dependencies that class
 * injects: an ObservabilityProvider and a Gson.
 */
package com.fenvevo.merchant.reader.monitoring.cube

import com.google.gson.Gson
import com.fenvevo.merchant.reader.di.dagger.qualifiers.LegacyJavaCompatGson
import com.fenvevo.merchant.reader.network.parser.LowercaseEnumTypeAdapterFactory
import com.fenvevo.merchant.reader.network.parser.SumUpFieldNamingStrategy
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface HiltCubeMonitoringModule {
    @Binds
    fun bindJsonRpcLoggerStub(jsonRpcLoggerStub: JsonRpcLoggerImpl): JsonRpcLogger

    companion object {
        @CubeObservability
        @Provides
        fun provideCubeObservability(): ObservabilityProvider = ObservabilityFactory.getProvider("cube")

        /**
         * Gson instance using the SumUp field naming strategy and lowercase enum handling.
         */
        @LegacyJavaCompatGson
        @Provides
        @Singleton
        fun provideLegacyJavaCompatGson(gson: Gson): Gson =
            gson
                .newBuilder()
                .setFieldNamingStrategy(SumUpFieldNamingStrategy())
                .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
                .create()
    }
}
