/*
 * Builds the result fragment shown after a transaction. Each public method hands two lambdas to
 * switchBasedOnFeatureFlag, which runs exactly one of them. With the flag enabled, every failure
 * variant returns the same argument-less TxResultApi screen. Success screens go through
 * TransactionSuccessScreenFactory, which reads the current order itself.
 */
package com.fenvevo.merchant.reader.helpers

import androidx.fragment.app.Fragment
import com.fenvevo.merchant.reader.models.TransactionStatus
import com.fenvevo.merchant.reader.serverdriven.model.Screen
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment
import com.fenvevo.txresult.api.TxResultApi
import javax.inject.Inject

/**
 * Facilitates gradual migration to use api provided by the Tx-Result module.
 * Delegates to old or new code based on the transaction status screen feature flag.
 */
class TransactionStatusScreenMigrationHelper @Inject constructor(
    private val txResultApi: TxResultApi,
    private val transactionStatusScreenFeatureFlag: TransactionStatusScreenFeatureFlag,
    private val transactionSuccessScreenFactory: TransactionSuccessScreenFactory,
) {

    /**
     * Lambdas keep the unchosen branch from running, so only one fragment is ever built. The flag
     * is read on every call, so a change applies to the next screen created.
     */
    private fun switchBasedOnFeatureFlag(
        actionIfEnabled: () -> Fragment,
        actionIfDisabled: () -> Fragment
    ): Fragment {
        return if (transactionStatusScreenFeatureFlag.isEnabled) {
            actionIfEnabled()
        } else {
            actionIfDisabled()
        }
    }

    fun createTransactionFailedScreen(
        errorMessage: String?,
        status: TransactionStatus,
        errorCode: Int,
    ): Fragment {
        // errorMessage, status and errorCode reach only the legacy fragment; the enabled path
        // ignores them.
        return switchBasedOnFeatureFlag(
            actionIfEnabled = { txResultApi.createTransactionFailedScreen() },
            actionIfDisabled = {
                TxFailedFragment.newInstance(errorMessage, status, errorCode)
            }
        )
    }

    fun createTransactionFailedScreenForAppUpdate(): Fragment {
        return switchBasedOnFeatureFlag(
            actionIfEnabled = { txResultApi.createTransactionFailedScreen() },
            actionIfDisabled = { TxFailedFragment.newInstanceForAppUpdate() }
        )
    }

    fun createTransactionFailedScreenForConnectionLost(): Fragment {
        return switchBasedOnFeatureFlag(
            actionIfEnabled = { txResultApi.createTransactionFailedScreen() },
            actionIfDisabled = { TxFailedFragment.newInstanceForConnectionLost() }
        )
    }

    @JvmOverloads
    fun createTransactionSuccessScreen(screenData: Screen? = null): Fragment {
        return switchBasedOnFeatureFlag(
            actionIfEnabled = { transactionSuccessScreenFactory.create(screenData) },
            actionIfDisabled = { TxSuccessFragment.newInstance(screenData) }
        )
    }

    /**
     * This overload is picked for a server-driven Screen instead of the three-argument form. On
     * the enabled path it returns the same screen as that form.
     */
    fun createTransactionFailedScreen(screenData: Screen): Fragment {
        return switchBasedOnFeatureFlag(
            actionIfEnabled = { txResultApi.createTransactionFailedScreen() },
            actionIfDisabled = { TxFailedFragment.newInstance(screenData) }
        )
    }
}
