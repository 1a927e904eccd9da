/*
 * Hilt singleton-component module that resolves ReaderObservabilityAdapterApi to
 * ReaderObservabilityAdapter and supplies the @ReaderObservability provider that the adapter's
 * constructor consumes.
 */
package com.fenvevo.merchant.reader.monitoring.reader

import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.ObservabilityProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface HiltReaderObservabilityModule {

    @Binds
    fun bindReaderObservabilityAdapter(
        readerObservabilityAdapter: ReaderObservabilityAdapter
    ): ReaderObservabilityAdapterApi

    companion object {

        /**
         * This provider is unscoped, so it runs on each request, and all reader logs go to the
         * "hardware.reader" provider.
         */
        @ReaderObservability
        @Provides
        fun provideReaderObservability(): ObservabilityProvider = ObservabilityFactory.getProvider("hardware.reader")
    }
}
