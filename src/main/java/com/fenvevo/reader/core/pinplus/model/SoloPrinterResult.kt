package com.fenvevo.reader.core.pinplus.model

/**
 * A helper class to represent result of a Solo printer request.
 */
sealed class SoloPrinterResult {
    /**
     * Represents a successful result
     *
     * @property statusCode The name of the status code returned by the Solo printer.
     */
    data class Success(
        private val statusCode: String,
    ) : SoloPrinterResult()

    /**
     * Represents an error result
     *
     * @property statusCode The status code returned by the Solo printer when applicable. This will
     * default to "GENERIC_ERROR" if the error is not related to a specific status code.
     * @property errorCode The [SoloPrinterResultErrorCode] that occurred.
     */
    data class Error(
        private val statusCode: String = "GENERIC_ERROR",
        val errorCode: SoloPrinterResultErrorCode?,
    ) : SoloPrinterResult()
}
