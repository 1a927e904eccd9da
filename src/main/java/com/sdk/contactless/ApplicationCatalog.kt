package com.sdk.contactless

import com.sdk.emv.SupportedApplication

/**
 * The card applications the reader knows, looked up by AID.
 */
object ApplicationCatalog {
    fun find(aid: String): Any? = SupportedApplication.fromId(aid)
}
