package com.fenvevo.print.contract.event

import com.fenvevo.print.contract.model.FailureReason

/** The receipt was printed. */
class ReceiptPrintingSucceededEvent

/** The printer reported a failure. */
class ReceiptPrintingFailedEvent(val reason: FailureReason)

/** The receipt image to print could not be downloaded. */
class ReceiptImageDownloadFailedEvent
