package com.s.aa

import com.sdk.emv.ApplicationSelector
import com.sdk.emv.EmvTag
import com.sdk.emv.TlvEntry

/** The entries of a candidate that are to be picked out of it. */
enum class SelectionMode(val tag: EmvTag) {
    DISPLAY(EmvTag.APPLICATION_ID)
}

/** A candidate's TLV entry; the same type as the EMV helpers' [TlvEntry]. */
typealias KeyEntry = TlvEntry

/**
 * Picks the entry of a candidate that the mode asks for.
 */
object KeySelector {
    fun select(entries: List<KeyEntry>, mode: SelectionMode): KeyEntry? = ApplicationSelector.find(entries, mode.tag)
}
