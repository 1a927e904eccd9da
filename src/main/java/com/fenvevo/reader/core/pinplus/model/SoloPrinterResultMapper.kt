/*
 * Turns card-reader errors and the status codes decoded from a Solo printer transfer into
 * SoloPrinterResult values. Each status mapping checks the transfer status first and looks at the
 * printer or printing code only when the transfer is OK. The status name in each result comes from
 * whichever code decided the outcome, with "UNKNOWN" when that code is null.
 */
package com.fenvevo.reader.core.pinplus.model

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.CardReaderError

internal object SoloPrinterResultMapper {

    /**
     * Always yields an Error tagged CARD_READER_ERROR, keeping the reader error's enum name as the
     * status.
     */
    fun mapReaderErrorToSoloPrinterResult(readerError: CardReaderError): SoloPrinterResult {
        Log.d("Map Reader Error To Solo Printer Result - Received error: $readerError")
        return SoloPrinterResult.Error(
            statusCode = readerError.name,
            errorCode = SoloPrinterResultErrorCode.CARD_READER_ERROR
        )
    }

    /**
     * For a failed transfer the printer code cannot give success, but it still helps pick the
     * error code.
     */
    fun getSoloPrinterStatusResult(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloPrinterStatusCode: SoloPrinterStatusCode?
    ): SoloPrinterResult {

        Log.d(
            "Get Solo Printer Status Result - " +
                "transferCommandStatusCode $transferCommandStatusCode " +
                "soloPrinterStatusCode $soloPrinterStatusCode"
        )

        // Example: GENERIC_ERROR with INCOMPATIBLE_FIRMWARE gives Error("GENERIC_ERROR",
        // SOLO_FIRMWARE_NOT_SUPPORTED); any other failed transfer gives
        // PRINTER_COMMUNICATION_ERROR.
        if (transferCommandStatusCode != TransferCommandStatusCode.OK) {
            val errorCode = getErrorCodeForTransferCommandError(
                transferCommandStatusCode,
                soloPrinterStatusCode
            )
            return SoloPrinterResult.Error(
                statusCode = transferCommandStatusCode.name,
                errorCode = errorCode
            )
        }

        // A null printer code falls to the else branch, so it reads as PRINTER_NOT_AVAILABLE with
        // status "UNKNOWN".
        return when (soloPrinterStatusCode) {
            SoloPrinterStatusCode.OK -> {
                SoloPrinterResult.Success(soloPrinterStatusCode?.name ?: SoloPrinterStatusCode.UNKNOWN.name)
            }
            SoloPrinterStatusCode.INCOMPATIBLE_FIRMWARE -> SoloPrinterResult.Error(
                statusCode = soloPrinterStatusCode?.name ?: SoloPrinterStatusCode.UNKNOWN.name,
                errorCode = SoloPrinterResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED
            )
            else -> SoloPrinterResult.Error(
                statusCode = soloPrinterStatusCode?.name ?: SoloPrinterStatusCode.UNKNOWN.name,
                errorCode = SoloPrinterResultErrorCode.PRINTER_NOT_AVAILABLE
            )
        }
    }

    /**
     * Same two-step check for a print job: any failed transfer becomes PRINTER_COMMUNICATION_ERROR
     * whatever the printing code says, and only a printing code of OK counts as success.
     */
    fun getSoloPrinterPrintingStatusResult(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloPrinterPrintingStatusCode: SoloPrinterPrintingStatusCode?
    ): SoloPrinterResult {
        Log.d(
            "Get Solo Printer Printing Status Result - " +
                "transferCommandStatusCode $transferCommandStatusCode " +
                "soloPrinterPrintingStatusCode $soloPrinterPrintingStatusCode"
        )
        if (transferCommandStatusCode != TransferCommandStatusCode.OK) {
            return SoloPrinterResult.Error(
                errorCode = SoloPrinterResultErrorCode.PRINTER_COMMUNICATION_ERROR,
                statusCode = transferCommandStatusCode.name
            )
        }

        return if (soloPrinterPrintingStatusCode == SoloPrinterPrintingStatusCode.OK) {
            SoloPrinterResult.Success(
                soloPrinterPrintingStatusCode?.name ?: SoloPrinterStatusCode.UNKNOWN.name
            )
        } else {
            // Covers every non-OK printing code and null, with null giving status "UNKNOWN".
            SoloPrinterResult.Error(
                errorCode = SoloPrinterResultErrorCode.PRINTER_FAILED_TO_PRINT,
                statusCode = soloPrinterPrintingStatusCode?.name ?: SoloPrinterStatusCode.UNKNOWN.name
            )
        }
    }

    /**
     * Only the GENERIC_ERROR plus INCOMPATIBLE_FIRMWARE pair counts as a firmware problem.
     */
    private fun getErrorCodeForTransferCommandError(
        transferCommandStatusCode: TransferCommandStatusCode,
        soloPrinterStatusCode: SoloPrinterStatusCode?
    ): SoloPrinterResultErrorCode {
        return if (
            transferCommandStatusCode == TransferCommandStatusCode.GENERIC_ERROR &&
            soloPrinterStatusCode == SoloPrinterStatusCode.INCOMPATIBLE_FIRMWARE
        ) {
            SoloPrinterResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED
        } else {
            SoloPrinterResultErrorCode.PRINTER_COMMUNICATION_ERROR
        }
    }
}
