package com.alrolio.fenvevo

import android.os.Bundle

import com.alrolio.MainApplication
import com.fenvevo.base.common.ui.SumUpBaseActivity
import com.fenvevo.txresult.api.model.CashAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionMetaData
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData

import java.math.BigDecimal

/**
 * Hosts the tx result module's screens, as the payment flow shows them at its end. The extras
 * describe the transaction: result ("success" or "failed"), transactionCode, transactionId,
 * receiptUrl, amount, currency, and either tip or cashPaid.
 */
class TransactionResultActivity : SumUpBaseActivity() {

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        val txResultApi = (application as MainApplication).fenvevoComponent.txResultApi()
        if (extra("result") == "failed") {
            showFragment(txResultApi.createTransactionFailedScreen(), false)
            return
        }
        val amount = BigDecimal(extra("amount") ?: "0")
        val cashPaid = extra("cashPaid")?.let(::BigDecimal)
        val tip = extra("tip")?.let(::BigDecimal)
        showFragment(
            txResultApi.createTransactionSuccessScreen(
                TransactionSuccessScreenData(
                    transactionMetaData = TransactionMetaData(
                        transactionCode = extra("transactionCode"),
                        transactionId = extra("transactionId"),
                        transactionReceiptUrls = extra("receiptUrl")?.let { mapOf("print" to it) }.orEmpty(),
                    ),
                    totalAmount = amount,
                    currency = extra("currency") ?: "EUR",
                    additionalTransactionDetails = when {
                        cashPaid != null -> CashAdditionalTransactionDetails(cashPaid, cashPaid.subtract(amount))
                        tip != null -> TipAdditionalTransactionDetails(tip)
                        else -> null
                    },
                ),
            ),
            false,
        )
    }

    private fun extra(key: String): String? = intent.extras?.get(key)?.toString()
}
