package com.fenvevo.base.analytics.observability

import com.fenvevo.observabilitylib.core.LogParameterValue

/** A string attribute; null becomes "". */
fun observabilityStringValueOrEmpty(value: String?): LogParameterValue =
    LogParameterValue.StringLiteral(value ?: "")
