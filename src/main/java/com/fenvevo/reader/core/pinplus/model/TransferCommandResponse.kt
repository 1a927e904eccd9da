/*
 * Decodes a raw reader response to a Solo printer transfer command into typed status codes while
 * the object is built. Init strips a fixed 20-byte header, reads the SECPP status from the next
 * two bytes and an endpoint status from bytes 4 and 5 after that. The transfer action decides
 * whether the endpoint status is read as a printer status or a printing status. Unknown values
 * fall back to GENERIC_ERROR or UNKNOWN, and results are exposed read-only.
 */
package com.fenvevo.reader.core.pinplus.model

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand
import com.fenvevo.reader.core.utils.HexUtils
import javax.inject.Inject

class TransferCommandResponse @Inject constructor(
    private val action: TransferCommand.TransferAction,
    readerResponse: ReaderResponse
) {
    /**
     * Set by parseMessage in every construction that completes, so secppStatusCode never reads it
     * uninitialised.
     */
    private lateinit var secppCommandStatus: TransferCommandStatusCode
    /**
     * Left null unless the action is PrintReceipt; soloPrinterStatusCode likewise stays null
     * unless the action is GetSoloPrinterStatus.
     */
    private var printingStatusCode: SoloPrinterPrintingStatusCode? = null
    var soloPrinterStatusCode: SoloPrinterStatusCode? = null
        private set

    val secppStatusCode: TransferCommandStatusCode
        get() = secppCommandStatus

    val soloPrintingStatusCode: SoloPrinterPrintingStatusCode?
        get() = printingStatusCode

    // Length of the headers preceding the SECPP status
    private val headersLength: Int by lazy { 20 }

    /**
     * Parsing runs here, so a response under 22 bytes makes construction throw from copyOfRange in
     * stripHeaders or getSecppStatus.
     */
    init {
        parseMessage(readerResponse.bytes)
    }

    private fun getSecppStatus(message: ByteArray) = HexUtils.binaryBsToInt(
        message.copyOfRange(0, 2)
    )

    /**
     * A stripped message under 6 bytes yields -1, which is still looked up as an endpoint code; a
     * 22-byte response, for example, gives a SECPP status but an endpoint status of -1.
     */
    private fun getEndpointStatus(message: ByteArray): Int {
        if (message.size < 6) {
            Log.w("Message too short to parse endpoint status. Returning -1.")
            return -1
        }
        return HexUtils.binaryBsToInt(
            message.copyOfRange(4, 6)
        )
    }

    /**
     * Entries with a null status never match, the first matching entry wins, and no match gives
     * GENERIC_ERROR.
     */
    private fun getTransferCommandStatusCode(statusCode: Int): TransferCommandStatusCode {
        val code =
            TransferCommandStatusCode.entries.find { it.status != null && it.status == statusCode }
        if (code == null) {
            Log.w("Unable to retrieve transfer command status code [ ${statusCode.toHexString()} ]. Falling back to ${TransferCommandStatusCode.GENERIC_ERROR}")
        }
        return (code ?: TransferCommandStatusCode.GENERIC_ERROR).also {
            Log.d("getTransferCommandStatusCode: $it")
        }
    }

    /**
     * A value with no matching entry gives UNKNOWN instead of failing.
     */
    private fun getSoloPrinterStatusCode(statusCode: Int): SoloPrinterStatusCode {
        val code = SoloPrinterStatusCode.entries.find { it.status == statusCode }
        if (code == null) {
            Log.w("Unable to retrieve solo printer status code [ ${statusCode.toHexString()} ]. Falling back to ${SoloPrinterStatusCode.UNKNOWN}")
        }
        return (code ?: SoloPrinterStatusCode.UNKNOWN).also {
            Log.d("getSoloPrinterStatusCode: $it")
        }
    }

    private fun getPrintingStatusCode(statusCode: Int): SoloPrinterPrintingStatusCode {
        val code = SoloPrinterPrintingStatusCode.entries.find { it.status == statusCode }
        if (code == null) {
            Log.w("Unable to retrieve printing status code [ ${statusCode.toHexString()} ]. Falling back to ${SoloPrinterPrintingStatusCode.UNKNOWN}")
        }
        return (code ?: SoloPrinterPrintingStatusCode.UNKNOWN).also {
            Log.d("getPrintingStatusCode: $it")
        }
    }

    /**
     * Negative values such as the -1 from a short message are logged in decimal.
     */
    private fun Int.toHexString(): String {
        return if (this < 0) {
            this.toString()
        } else {
            HexUtils.intToHexString(this)
        }
    }

    private fun parseMessage(message: ByteArray) {
        Log.d("parseMessage: message=${HexUtils.bsToString(message, false)}")

        val strippedMessage = stripHeaders(message)

        val secppStatus = getSecppStatus(strippedMessage)
        secppCommandStatus = getTransferCommandStatusCode(secppStatus)

        val endpointStatus = getEndpointStatus(strippedMessage)
        // The endpoint status is read for every action, but only the two printer actions store it.
        when (action) {
            is TransferCommand.TransferAction.GetSoloPrinterStatus -> {
                soloPrinterStatusCode = getSoloPrinterStatusCode(endpointStatus)
            }
            is TransferCommand.TransferAction.PrintReceipt -> {
                printingStatusCode = getPrintingStatusCode(endpointStatus)
            }
            else -> Unit
        }
    }

    /**
     * stripHeaders
     *
     * remove Headers before SECPP status and command index
     */
    private fun stripHeaders(bytes: ByteArray): ByteArray =
        bytes.copyOfRange(headersLength, bytes.size)

    private companion object
}
