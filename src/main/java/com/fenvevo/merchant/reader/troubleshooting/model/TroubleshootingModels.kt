package com.fenvevo.merchant.reader.troubleshooting.model

import com.fenvevo.merchant.reader.models.Reader
import java.io.Serializable

/** The troubleshooting screen to open first. */
enum class TroubleshootingStep {
    BT_CONNECTION_FAILURE,
    BT_RESET_OPTION,
    READER_NOT_FOUND,
    READER_SELECTION
}

/** The screen that started troubleshooting, where the flow returns. */
enum class TroubleshootingCaller {
    CHECKOUT,
    SETTINGS
}

/** The reader being troubleshot. */
data class TroubleshootedReader(
    val type: Reader.Type,
    val name: String,
) : Serializable

data class TroubleshootingData(
    val step: TroubleshootingStep,
    val caller: TroubleshootingCaller,
    val troubleshootedReader: TroubleshootedReader? = null,
)
