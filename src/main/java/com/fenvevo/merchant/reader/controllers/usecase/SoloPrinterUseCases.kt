package com.fenvevo.merchant.reader.controllers.usecase

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultMapper
import com.fenvevo.reader.core.pinplus.model.TransferCommandResponse
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand
import com.fenvevo.reader.core.utils.HexUtils
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Asks the reader for its printer's status. */
class GetIsSoloPrinterConnectedUseCase @Inject constructor(private val readerCoreManager: ReaderCoreManager) {
    suspend operator fun invoke(): SoloPrinterResult =
        readerCoreManager.transfer(TransferCommand.TransferAction.GetSoloPrinterStatus) {
            SoloPrinterResultMapper.getSoloPrinterStatusResult(it.secppStatusCode, it.soloPrinterStatusCode)
        }
}

/** Sends the receipt to the reader's printer in blocks; the first failed block ends the job. */
class PrintWithSoloPrinterUseCase @Inject constructor(private val readerCoreManager: ReaderCoreManager) {
    suspend operator fun invoke(receiptData: ByteArray): SoloPrinterResult {
        val blockCount = maxOf(1, (receiptData.size + BLOCK_SIZE - 1) / BLOCK_SIZE)
        var result: SoloPrinterResult? = null
        for (index in 0 until blockCount) {
            val action = TransferCommand.TransferAction.PrintReceipt(
                totalReceiptDataSize = receiptData.size,
                dataBlock = receiptData.copyOfRange(index * BLOCK_SIZE, minOf(receiptData.size, (index + 1) * BLOCK_SIZE)),
                isFirstBlock = index == 0,
                isLastBlock = index == blockCount - 1,
                dataHeader = TransferCommand.DataHeader.ESC_POS,
            )
            result = readerCoreManager.transfer(action) {
                SoloPrinterResultMapper.getSoloPrinterPrintingStatusResult(it.secppStatusCode, it.soloPrintingStatusCode)
            }
            if (result is SoloPrinterResult.Error) break
        }
        return result!!
    }

    private companion object {
        const val BLOCK_SIZE = 512
    }
}

/** Sends one transfer command and maps the reader's answer (or its error) to a printer result. */
internal suspend fun ReaderCoreManager.transfer(
    action: TransferCommand.TransferAction,
    map: (TransferCommandResponse) -> SoloPrinterResult,
): SoloPrinterResult = suspendCoroutine { continuation ->
    val command = TransferCommand(action, object : OnReaderResponse {
        override fun onResponse(response: ReaderResponse) =
            continuation.resume(map(TransferCommandResponse(action, response)))

        override fun onError(error: CardReaderError) =
            continuation.resume(SoloPrinterResultMapper.mapReaderErrorToSoloPrinterResult(error))
    })
    send(command, HexUtils.stringToBytes(command.generatePayload()))
}
