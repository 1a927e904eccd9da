/*
 * Builds hex payloads for printer transfer commands. generatePayload dispatches on the sealed
 * action, and each variant produces its own content, which assembleCommand wraps with a full
 * length, a fixed header and a content length. Receipt data is sent in blocks: the first block
 * also carries the data format and total receipt size, and the last block ends in FF.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.pinplus.util.Utils
import com.fenvevo.reader.core.utils.HexUtils

class TransferCommand(private val action: TransferAction, callback: OnReaderResponse) :
    BaseReaderCommand(ReaderCommandType.Transfer, callback) {

    fun generatePayload(): String {
        return when (action) {
            is TransferAction.PrintReceipt -> action.getPayload()
            is TransferAction.GetSoloPrinterStatus -> getSoloPrinterStatusPayload()
        }
    }

    private fun getHeaderLength() = 6

    private fun assembleCommand(totalContentLength: Int, extraData: String): String {

        // The full length adds the six header bytes to the content length, so the two-byte
        // printer-status content gives 8.
        val fullLengthHex = HexUtils.bsToString(Utils.getBlockLengthBytes(getHeaderLength() + totalContentLength), false)
        val contentLengthHex = HexUtils.bsToString(Utils.getBlockLengthBytes(totalContentLength), false)
        return "${fullLengthHex}01011EABAB" +
                "${contentLengthHex}${extraData}"
    }

    private fun TransferAction.PrintReceipt.getPayload(): String {
        // Starts with two bytes for secppHeader and 01. A first block counts three more for the
        // data header and total-size field, and a last block adds one for FF, so a single 100-byte
        // block totals 106.
        var totalDataLength = dataBlock.size + 2
        var dataString = "${secppHeader}01"
        if (isFirstBlock) {
            totalDataLength = dataBlock.size + 5
            dataString += "${dataHeader.value}${HexUtils.bsToString(Utils.getBlockLengthBytes(totalReceiptDataSize), false)}"
        }
        dataString += HexUtils.bsToString(dataBlock)
        if (isLastBlock) {
            dataString += "FF"
            totalDataLength += 1
        }
        return assembleCommand(totalDataLength, dataString)
    }

    private fun getSoloPrinterStatusPayload(): String {
        return assembleCommand(2, "${action.secppHeader}01")
    }

    sealed class TransferAction(val secppHeader: String) {

        data class PrintReceipt(
            val totalReceiptDataSize: Int,
            val dataBlock: ByteArray,
            val isFirstBlock: Boolean,
            val isLastBlock: Boolean,
            val dataHeader: DataHeader
        ) : TransferAction("01")

        object GetSoloPrinterStatus : TransferAction("03")

        private companion object
    }

    enum class DataHeader(val value: String) {
        ESC_POS("01"),
        PNG("02")
    }

    private companion object
}
