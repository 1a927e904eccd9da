package com.fenvevo.reader.core.pinplus.model

/** Status of an enter-tip command (see EnterTipCommandStatusCodeHelper for the values). */
enum class EnterTipCommandStatusCode {
    OK,
    NO_CONFIG,
    COMMAND_ABORTED,
    BAD_PARAM,
    NO_SPACE_LCD,
    BAD_COMMAND,
    TIMEOUT,
    GENERIC_ERROR
}

/** Why a Solo printer request failed. */
enum class SoloPrinterResultErrorCode {
    SOLO_PRINTER_FEATURE_DISABLED,
    CARD_READER_ERROR,
    SOLO_FIRMWARE_NOT_SUPPORTED,
    PRINTER_NOT_AVAILABLE,
    PRINTER_COMMUNICATION_ERROR,
    PRINTER_FAILED_TO_PRINT
}

/** The SECPP status of a transfer command; GENERIC_ERROR has no value of its own. */
enum class TransferCommandStatusCode(val status: Int?) {
    OK(0x0000),
    GENERIC_ERROR(null)
}

/** The Solo printer's endpoint status, answering a status query; -1 stands for a missing status. */
enum class SoloPrinterStatusCode(val status: Int) {
    OK(0x0000),
    INCOMPATIBLE_FIRMWARE(0x0001),
    UNKNOWN(-1)
}

/** The Solo printer's endpoint status, answering a print block. */
enum class SoloPrinterPrintingStatusCode(val status: Int) {
    OK(0x0000),
    UNKNOWN(-1)
}
