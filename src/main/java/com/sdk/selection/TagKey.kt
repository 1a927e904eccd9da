package com.sdk.selection

import com.app.model.EventRecord
import com.s.aa.ByteCipher
import com.s.aa.KeyListCipher
import com.sdk.emv.EmvTag
import com.sdk.emv.TlvEntry

/**
 * A tag's bytes as a value that compares by content.
 */
data class TagKey(private val bytes: List<Byte>) {
    companion object {
        fun of(bytes: ByteArray?): TagKey = TagKey(bytes?.toList() ?: emptyList())
    }
}

// The selection step names the shared EMV and record types under its own names.
typealias SelectionResult = ByteCipher
typealias SelectionFailure = EventRecord
typealias CandidateList = KeyListCipher
typealias TlvItem = TlvEntry
typealias Tag = EmvTag
typealias Candidates = com.sdk.emv.ApplicationSelector
