package com.fenvevo.merchant.reader.serverdriven.model

/** The error object of a JSON-RPC response. */
class Error(val code: Int? = null, val message: String? = null)
