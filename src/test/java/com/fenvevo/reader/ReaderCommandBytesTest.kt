package com.fenvevo.reader

import com.fenvevo.reader.core.model.CardReaderError
import com.fenvevo.reader.core.model.ReaderResponse
import com.fenvevo.reader.core.pinplus.LiveCartRow
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.pinplus.model.EnterTipCommandStatusCode
import com.fenvevo.reader.core.pinplus.model.EnterTipCommandStatusCodeHelper
import com.fenvevo.reader.core.pinplus.model.EnterTipResponse
import com.fenvevo.reader.core.pinplus.model.SoloPrinterPrintingStatusCode
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultMapper
import com.fenvevo.reader.core.pinplus.model.SoloPrinterStatusCode
import com.fenvevo.reader.core.pinplus.model.TransferCommandResponse
import com.fenvevo.reader.core.pinplus.model.TransferCommandStatusCode
import com.fenvevo.reader.core.pinplus.model.readercommands.EnterTipCommand
import com.fenvevo.reader.core.pinplus.model.readercommands.LiveCartCommand
import com.fenvevo.reader.core.pinplus.model.readercommands.TransferCommand
import com.fenvevo.reader.core.utils.HexUtils
import com.fenvevo.reader.core.utils.tlv.Parser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reader protocol's byte rules: commands built, responses parsed, printer results mapped. */
@RunWith(RobolectricTestRunner::class)
class ReaderCommandBytesTest {
    private val cb = object : OnReaderResponse {
        override fun onResponse(response: ReaderResponse) {}
        override fun onError(error: CardReaderError) {}
    }

    private fun hex(b: ByteArray) = HexUtils.bsToString(b)
    private fun response(hex: String) = ReaderResponse(HexUtils.stringToBytes(hex))

    @Test
    fun enterTipPayloadCarriesTipAndRates() {
        assertEquals(
            "001E00011D001AC00400000096E112C50400000064C504000000C8C5040000012C",
            hex(EnterTipCommand(150, null, cb).payload)
        )
        assertEquals(
            "002D00011D0029C00400000096E021EA09C3010AC4040000000FEA09C3010FC40400000016" +
                "EA09C30114C4040000001E",
            hex(EnterTipCommand(150, intArrayOf(15, 22, 30), cb).payload)
        )
        assertThrows(IllegalStateException::class.java) { EnterTipCommand(1, intArrayOf(1, 2), cb) }
    }

    @Test
    fun enterTipResponseReadsAmountsFlagsAndErrors() {
        val ok = EnterTipResponse(response("0017000119" + "0000" + "0012" +
            "C00400000190" + "C60400000028" + "C704000001B8"))
        assertEquals(listOf(400, 40, 440), listOf(ok.baseAmount, ok.tipAmount, ok.totalAmount))
        assertNull(ok.errorStatusCode)

        val timeout = EnterTipResponse(response("000600011DFFFE0000"))
        assertTrue(timeout.isProcessTimeout)
        assertNull(timeout.errorStatusCode)
        assertTrue(EnterTipResponse(response("000600011DFF8E0000")).isProcessCanceled)
        assertEquals("BAD_PARAM", EnterTipResponse(response("000600011DFFAB0000")).errorStatusCode)
        assertEquals("GENERIC_ERROR", EnterTipResponse(response("000600011D12340000")).errorStatusCode)

        val protected = EnterTipResponse(response("000680011D0000000C0400000190"))
        assertEquals("PARSING_PROTECTED_MESSAGE", protected.errorStatusCode)
        assertNull(protected.baseAmount)
        assertFalse(protected.isProcessCanceled)
    }

    @Test
    fun statusCodeHelperMapsKnownValuesAndFallsBack() {
        val helper = EnterTipCommandStatusCodeHelper.INSTANCE
        assertEquals(EnterTipCommandStatusCode.OK, helper.getStatusCode(0))
        assertEquals(EnterTipCommandStatusCode.NO_CONFIG, helper.getStatusCode(0xff73))
        assertEquals(EnterTipCommandStatusCode.NO_SPACE_LCD, helper.getStatusCode(0xfff6))
        assertEquals(EnterTipCommandStatusCode.BAD_COMMAND, helper.getStatusCode(0xfffa))
        assertEquals(EnterTipCommandStatusCode.GENERIC_ERROR, helper.getStatusCode(1))
    }

    @Test
    fun liveCartPayloadFramesItsTextBlocks() {
        val empty = LiveCartCommand("Empty", "Total", emptyList(), cb).generatePayload()
        val size = empty.size - 7
        assertEquals(HexUtils.intToHexString(size + 4, 2) + "000117" + HexUtils.intToHexString(size, 2),
            hex(empty.copyOf(7)))
        val tags = Parser.parse(empty, 7).map { it.tagAsInteger }
        assertEquals(listOf(0xC0, 0xC1, 0xE0), tags)
        val blocks = Parser.parse(Parser.parse(empty, 7)[2].valueBytes, 0)
        assertEquals(3, blocks.size)
        assertTrue(hex(blocks[2].valueBytes).contains("C005" + HexUtils.stringToHexUTF8("Empty")))

        val rows = listOf(object : LiveCartRow() {}, object : LiveCartRow() {})
        val cart = LiveCartCommand("Empty", "Totál", rows, cb).generatePayload()
        val cartBlocks = Parser.parse(Parser.parse(cart, 7)[2].valueBytes, 0)
        assertEquals(6, cartBlocks.size)
        assertEquals("C50100C70102C60120C006" + HexUtils.stringToHexUTF8("Totál"), hex(cartBlocks[5].valueBytes))
    }

    @Test
    fun transferPayloadsCountHeadersAndBlocks() {
        assertEquals("000801011EABAB00020301",
            TransferCommand(TransferCommand.TransferAction.GetSoloPrinterStatus, cb).generatePayload())
        val block = byteArrayOf(0xAA.toByte(), 0xBB.toByte())
        fun print(first: Boolean, last: Boolean) = TransferCommand(TransferCommand.TransferAction.PrintReceipt(
            300, block, first, last, TransferCommand.DataHeader.PNG), cb).generatePayload()
        assertEquals("000E01011EABAB0008" + "0101" + "02012C" + "AABB" + "FF", print(first = true, last = true))
        assertEquals("000A01011EABAB0004" + "0101" + "AABB", print(first = false, last = false))
    }

    @Test
    fun transferResponseReadsSecppAndEndpointStatus() {
        val header = "00".repeat(20)
        val status = TransferCommandResponse(TransferCommand.TransferAction.GetSoloPrinterStatus,
            response(header + "0000" + "0000" + "0001"))
        assertEquals(TransferCommandStatusCode.OK, status.secppStatusCode)
        assertEquals(SoloPrinterStatusCode.INCOMPATIBLE_FIRMWARE, status.soloPrinterStatusCode)
        assertNull(status.soloPrintingStatusCode)

        val print = TransferCommandResponse(TransferCommand.TransferAction.PrintReceipt(1, ByteArray(1), true, true,
            TransferCommand.DataHeader.ESC_POS), response(header + "6A82" + "0000" + "0000"))
        assertEquals(TransferCommandStatusCode.GENERIC_ERROR, print.secppStatusCode)
        assertEquals(SoloPrinterPrintingStatusCode.OK, print.soloPrintingStatusCode)

        val short = TransferCommandResponse(TransferCommand.TransferAction.GetSoloPrinterStatus, response(header + "0000"))
        assertEquals(SoloPrinterStatusCode.UNKNOWN, short.soloPrinterStatusCode)
    }

    @Test
    fun printerResultMapperPicksErrorCodes() {
        val m = SoloPrinterResultMapper
        fun code(r: SoloPrinterResult) = (r as SoloPrinterResult.Error).errorCode
        assertTrue(m.getSoloPrinterStatusResult(TransferCommandStatusCode.OK, SoloPrinterStatusCode.OK) is SoloPrinterResult.Success)
        assertEquals(SoloPrinterResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED,
            code(m.getSoloPrinterStatusResult(TransferCommandStatusCode.GENERIC_ERROR, SoloPrinterStatusCode.INCOMPATIBLE_FIRMWARE)))
        assertEquals(SoloPrinterResultErrorCode.PRINTER_COMMUNICATION_ERROR,
            code(m.getSoloPrinterStatusResult(TransferCommandStatusCode.GENERIC_ERROR, null)))
        assertEquals(SoloPrinterResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED,
            code(m.getSoloPrinterStatusResult(TransferCommandStatusCode.OK, SoloPrinterStatusCode.INCOMPATIBLE_FIRMWARE)))
        assertEquals(SoloPrinterResult.Error("UNKNOWN", SoloPrinterResultErrorCode.PRINTER_NOT_AVAILABLE),
            m.getSoloPrinterStatusResult(TransferCommandStatusCode.OK, null))
        assertEquals(SoloPrinterResultErrorCode.PRINTER_COMMUNICATION_ERROR,
            code(m.getSoloPrinterPrintingStatusResult(TransferCommandStatusCode.GENERIC_ERROR, SoloPrinterPrintingStatusCode.OK)))
        assertEquals(SoloPrinterResultErrorCode.PRINTER_FAILED_TO_PRINT,
            code(m.getSoloPrinterPrintingStatusResult(TransferCommandStatusCode.OK, SoloPrinterPrintingStatusCode.UNKNOWN)))
        assertEquals(SoloPrinterResult.Error("READER_NOT_CONNECTED", SoloPrinterResultErrorCode.CARD_READER_ERROR),
            m.mapReaderErrorToSoloPrinterResult(CardReaderError.READER_NOT_CONNECTED))
    }
}
