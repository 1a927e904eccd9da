/*
 * Holds string resource ids for a success notice, where the title id may be null.
 */
package com.fenvevo.txresult.success.model

internal data class TransactionSuccessNotification(
    val titleStringRes: Int?,
    val messageStringRes: Int
)
