package com.fenvevo.merchant.reader.print

import android.content.Context
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.print.contract.model.FailureReason
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Every printing failure reads as the one "could not be printed" message. */
class PrintFailureReasonMessageMapper @Inject constructor(
    @ApplicationContext private val context: Context,
) : FailureReasonStringMapper {
    override fun map(reason: FailureReason): Int =
        context.resources.getIdentifier("fenvevo_print_failed", "string", context.packageName)
}
