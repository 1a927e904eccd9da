package com.fenvevo.print.contract.helper

import androidx.annotation.StringRes

import com.fenvevo.print.contract.model.FailureReason

/**
 * Turns a printing failure into the message the user reads.
 */
interface FailureReasonStringMapper {
    @StringRes
    fun map(reason: FailureReason): Int
}
