package com.s.boot

import com.stripe.cots.common.CotsError

/**
 * The reader's serial and error state.
 */
data class ReaderState(val serial: String, val errorCode: CotsError, val message: String? = null)
