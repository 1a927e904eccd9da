package com.fenvevo.merchant.reader.print.analytics

import com.fenvevo.base.analytics.util.AnalyticsEvent

/** The merchant printed a receipt by hand. */
object ManualPrintAnalyticsEvent : AnalyticsEvent {
    override val name = "receipt_manual_print"
}
