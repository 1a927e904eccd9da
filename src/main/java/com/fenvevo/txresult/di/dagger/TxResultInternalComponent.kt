package com.fenvevo.txresult.di.dagger

import android.content.Context

import com.fenvevo.txresult.api.di.dagger.TxResultComponent
import com.fenvevo.txresult.failed.TransactionFailedFragment
import com.fenvevo.txresult.success.TransactionSuccessFragment

import dagger.BindsInstance
import dagger.Component
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

/**
 * DI Component that provides all the required dependencies for the tx-result's internals.
 */
@Singleton
@Component(dependencies = [TxResultComponent::class])
internal interface TxResultInternalComponent {
    /**
     * The context is bound under the ApplicationContext qualifier, so only injection points that
     * ask for a qualified Context receive it. Every other dependency must be exposed by the
     * TxResultComponent passed here, because this component declares no modules of its own.
     */
    @Component.Factory
    interface Factory {
        /**
         * Creates a new instance of [TxResultInternalComponent] with the [TxResultComponent] dependency.
         */
        fun create(
            @BindsInstance
            @ApplicationContext
            context: Context,
            txResultComponent: TxResultComponent,
        ): TxResultInternalComponent
    }

    /**
     * Injects the dependencies into the given [TransactionSuccessFragment].
     * The called object needs to have the necessary [javax.inject.Inject] annotations
     * configured so the DI framework can recognize what to inject.
     */
    fun inject(transactionSuccessFragment: TransactionSuccessFragment)

    /**
     * Injects the dependencies into the given [TransactionFailedFragment].
     * The called object needs to have the necessary [javax.inject.Inject] annotations
     * configured so the DI framework can recognize what to inject.
     */
    fun inject(transactionFailedFragment: TransactionFailedFragment)
}
