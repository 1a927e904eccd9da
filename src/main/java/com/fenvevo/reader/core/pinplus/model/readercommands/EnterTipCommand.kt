/*
 * Builds a fixed-format tip-entry payload for the reader once, at construction. The tip amount is
 * encoded into one of two hex templates, and the template is chosen by whether calculated rates
 * were supplied. The resulting bytes are kept in payload.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.utils.HexUtils

class EnterTipCommand constructor(tip: Int, private val calculatedRates: IntArray?, callback: OnReaderResponse) :
    BaseReaderCommand(ReaderCommandType.Tip, callback) {

    val payload: ByteArray

    init {

        // Throws IllegalStateException unless rates are absent or exactly three, because the rate
        // template has exactly three rate slots.
        check(calculatedRates == null || calculatedRates.count() == 3) {
            "Only supporting fixed size of 3. Code edition necessary for more flexibility."
        }

        val tipValueBytes = HexUtils.intToBinaryBs(tip, 4, 4, true)
        payload = HexUtils.stringToBytes(
            if (calculatedRates == null) {
                "001E00011D001AC004${HexUtils.bsToString(tipValueBytes)}" +
                        "E112C50400000064C504000000C8C5040000012C"
            } else {
                "002D00011D0029C004${HexUtils.bsToString(tipValueBytes)}" +
                        "E021EA09C3010AC404${getCalculatedRateForIndex(0)}" +
                        "EA09C3010FC404${getCalculatedRateForIndex(1)}" +
                        "EA09C30114C404${getCalculatedRateForIndex(2)}"
            }
        )
    }

    /**
     * Returns the rate at idx in the same encoding as the tip. A null array yields 0, although
     * this is only called in the branch where rates are present.
     */
    private fun getCalculatedRateForIndex(idx: Int): String {
        return HexUtils.bsToString(HexUtils.intToBinaryBs(calculatedRates?.get(idx) ?: 0, 4, 4, true))
    }

    companion object
}
