package com.fenvevo.reader.core.model

/** The kinds of command that the app sends to a reader. */
enum class ReaderCommandType {
    Tip,
    LiveCart,
    Transfer
}
