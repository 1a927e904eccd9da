/*
 * Parcelable transaction identifiers plus a string-keyed receipt URL map, all defaulting to null
 * or empty.
 */
package com.fenvevo.txresult.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionMetaData(
    val transactionCode: String? = null,
    val transactionId: String? = null,
    val transactionReceiptUrls: Map<String, String> = emptyMap(),
) : Parcelable
