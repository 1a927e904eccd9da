package com.fenvevo.observabilitylib.tracking.exception

data class LogException(val throwable: Throwable)
