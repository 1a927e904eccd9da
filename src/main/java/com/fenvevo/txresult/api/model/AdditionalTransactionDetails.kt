package com.fenvevo.txresult.api.model

import android.os.Parcelable

/**
 * Extras of the success screen that depend on how the transaction was paid.
 */
interface AdditionalTransactionDetails : Parcelable
