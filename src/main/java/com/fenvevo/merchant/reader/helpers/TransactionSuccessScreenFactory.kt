/*
 * Fills TransactionSuccessScreenData from the current order and an optional server-driven Screen,
 * then asks TxResultApi for the success fragment. The order is fetched through
 * OrderModel.Instance() on every access, so each field is read as the order stands when create
 * runs. The total shown is gross plus tip. Extra details are picked in priority order: cash
 * details, then tip details, then none.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.extensions.isEquals
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.PaymentMethod
import com.fenvevo.merchant.reader.serverdriven.model.Screen
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.model.AdditionalTransactionDetails
import com.fenvevo.txresult.api.model.CashAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionMetaData
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import java.math.BigDecimal
import javax.inject.Inject

class TransactionSuccessScreenFactory @Inject constructor(

    private val txResultApi: TxResultApi,
) {

    fun create(screenData: Screen? = null): TransactionResultFragment {
        return txResultApi.createTransactionSuccessScreen(
            TransactionSuccessScreenData(
                transactionMetaData = TransactionMetaData(
                    transactionCode = orderModel.transaction.txCode,
                    transactionId = orderModel.transactionId,
                    transactionReceiptUrls = createReceiptUrlMap(screenData)
                ),
                totalAmount = calculateTotalAmount(),
                currency = orderModel.currency,
                additionalTransactionDetails = createAdditionalTransactionDetails()
            )
        )
    }

    /**
     * Takes the "receipt_urls" entry as an untyped Map and stringifies keys and values with
     * toString(). A null screen or a null result yields an empty map rather than null.
     */
    private fun createReceiptUrlMap(screenData: Screen?): Map<String, String> =
        screenData?.getSuppInfo("receipt_urls", Map::class.java)
            ?.mapKeys { it.key.toString() }
            ?.mapValues { it.value.toString() }
            .orEmpty()

    private val orderModel get() = OrderModel.Instance()

    private fun calculateTotalAmount() = orderModel.grossAmount.plus(orderModel.totals.tipAmount())

    private fun createAdditionalTransactionDetails(): AdditionalTransactionDetails? {
        return when {
            orderModel.paymentMethod == PaymentMethod.CASH -> createCashAdditionalTransactionDetails()
            // Cash is tested first, so a cash order with a tip gets cash details only. A non-cash
            // order carries tip details only when the tip is not equal to zero.
            !orderModel.totals.tipAmount().isEquals(BigDecimal.ZERO) -> createTipAdditionalTransactionDetails()
            else -> null
        }
    }

    private fun createCashAdditionalTransactionDetails(): CashAdditionalTransactionDetails {
        val totalAmount = calculateTotalAmount()
        // With no recorded given amount, the total is used instead, so change comes out zero. For
        // example, a total of 19.00 gives given 19.00 and change 0.00.
        val givenAmount = orderModel.givenAmount ?: run {
            Log.w("No given amount, assuming total amount as cash paid")
            totalAmount
        }
        // Change is taken against gross plus tip, e.g. given 20.00 with gross 17.50 and tip 1.50 gives 1.00.
        val changeDue = givenAmount.subtract(totalAmount)

        // changeDue is not clamped, so a given amount below the total yields a negative value.
        return CashAdditionalTransactionDetails(givenAmount, changeDue)
    }

    private fun createTipAdditionalTransactionDetails() =
        TipAdditionalTransactionDetails(orderModel.totals.tipAmount())
}
