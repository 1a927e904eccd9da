package com.fenvevo.txresult.api.di.dagger

import android.content.Context
import com.fenvevo.txresult.di.dagger.DaggerTxResultInternalComponent
import com.fenvevo.txresult.di.dagger.TxResultInternalComponent

/** This object initializes and holds the internal Dagger component of the tx result module */
object TxResultDaggerHandler {

    /**
     * Reading this before setupDaggerHandler runs throws UninitializedPropertyAccessException.
     * Each later setup call replaces the component.
     */
    internal lateinit var txResultInternalComponent: TxResultInternalComponent
        private set

    fun setupDaggerHandler(
        context: Context,
        txResultComponent: TxResultComponent,
    ) {
        txResultInternalComponent = DaggerTxResultInternalComponent.factory()
            .create(context, txResultComponent)
    }
}
