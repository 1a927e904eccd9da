package com.dorterel.model

import androidx.annotation.Keep

/**
 * Messages the reader asks to show; its name is what onChangeReaderMessage sends.
 */
@Keep
enum class ReaderMessage
