package com.fenvevo.reader.core.model

/** Why a command got no answer from the card reader. */
enum class CardReaderError {
    READER_NOT_CONNECTED
}
