package com.fenvevo.reader.core.pinplus

import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ReaderResponse

/** Receives the answer to one reader command. */
interface OnReaderResponse {
    fun onResponse(response: ReaderResponse)
    fun onError(error: CardReaderError)
}
