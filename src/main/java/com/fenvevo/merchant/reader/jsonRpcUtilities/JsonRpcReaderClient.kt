package com.fenvevo.merchant.reader.jsonRpcUtilities

import org.json.JSONObject
import java.io.IOException

/** Calls the reader's JSON-RPC server. */
interface JsonRpcReaderClient {
    /** Sends one call and returns the server's response object; throws when it can't be reached. */
    @Throws(IOException::class)
    fun call(method: String, params: JSONObject, accessToken: String?): JSONObject
}
