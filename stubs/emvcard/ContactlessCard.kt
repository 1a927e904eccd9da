// Stand-in for a contactless Visa card held to the phone's NFC antenna (a device): answers SELECT PPSE, SELECT AID
// and GET PROCESSING OPTIONS from its own data; the cryptogram is a SHA-256 digest keyed by the card, the CID is an
// ARQC unless the amount is over the card's decline limit, and the CTQ asks for online PIN over its CVM limit.
package emvcard

import com.s.config.CardReader
import java.security.MessageDigest

class ContactlessCard(
    private val declineAbove: Long = Long.MAX_VALUE,
    private val cvmLimit: Long = Long.MAX_VALUE,
    private val present: Boolean = true
) : CardReader {
    val commands = ArrayList<ByteArray>()
    private var atc = 0

    override fun isCardPresent() = present

    override fun transceive(command: ByteArray): ByteArray {
        commands.add(command)
        val ins = command[1].toInt() and 0xFF
        return when {
            ins == 0xA4 && command.copyOfRange(5, 5 + command[4]).contentEquals(PPSE) ->
                tlv(0x6F, tlv(0x84, PPSE) + tlv(0xA5, tlv(0xBF0C, tlv(0x61, tlv(0x4F, AID) + tlv(0x50, LABEL) + tlv(0x87, byteArrayOf(1)))))) + OK
            ins == 0xA4 && command.copyOfRange(5, 5 + command[4]).contentEquals(AID) ->
                tlv(0x6F, tlv(0x84, AID) + tlv(0xA5, tlv(0x50, LABEL) + tlv(0x9F38, PDOL))) + OK
            ins == 0xA4 -> byteArrayOf(0x6A, 0x82.toByte())
            ins == 0xA8 -> gpo(command.copyOfRange(7, 7 + command[6]))
            else -> byteArrayOf(0x6D, 0)
        }
    }

    private fun gpo(data: ByteArray): ByteArray {
        // PDOL order: 9F66(4) 9F02(6) 9F37(4) 5F2A(2) 9C(1)
        val amount = data.copyOfRange(4, 10).joinToString("") { "%02X".format(it) }.toLong()
        atc++
        val counter = byteArrayOf((atc shr 8).toByte(), atc.toByte())
        val ac = MessageDigest.getInstance("SHA-256").digest(KEY + data + counter).copyOf(8)
        val cid = if (amount > declineAbove) 0x00 else 0x80
        val ctq = if (amount > cvmLimit) 0x80 else 0x00
        return tlv(0x77, tlv(0x82, byteArrayOf(0x20, 0)) + tlv(0x57, TRACK2) + tlv(0x9F10, byteArrayOf(6, 1, 0x0A, 3, 0, 0, 0)) +
            tlv(0x9F26, ac) + tlv(0x9F27, byteArrayOf(cid.toByte())) + tlv(0x9F36, counter) + tlv(0x9F6C, byteArrayOf(ctq.toByte(), 0))) + OK
    }

    private fun tlv(tag: Int, value: ByteArray): ByteArray {
        val t = if (tag > 0xFF) byteArrayOf((tag shr 8).toByte(), tag.toByte()) else byteArrayOf(tag.toByte())
        return t + byteArrayOf(value.size.toByte()) + value
    }

    companion object {
        private val OK = byteArrayOf(0x90.toByte(), 0)
        private val PPSE = "2PAY.SYS.DDF01".toByteArray()
        val AID = byteArrayOf(0xA0.toByte(), 0, 0, 0, 3, 0x10, 0x10)
        private val LABEL = "VISA CREDIT".toByteArray()
        private val PDOL = byteArrayOf(0x9F.toByte(), 0x66, 4, 0x9F.toByte(), 2, 6, 0x9F.toByte(), 0x37, 4, 0x5F, 0x2A, 2, 0x9C.toByte(), 1)
        private val TRACK2 = byteArrayOf(0x47, 0x61, 0x73, 0x90.toByte(), 0x01, 0x01, 0x00, 0x10, 0xD2.toByte(), 0x51, 0x22, 0x01, 0x00, 0x00, 0x0F)
        private val KEY = "card-key-0001".toByteArray()
    }
}
