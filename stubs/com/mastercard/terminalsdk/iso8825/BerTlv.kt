// Stand-in for the Mastercard contactless kernel's BER-TLV element (com.mastercard.terminalsdk); a card kernel on a device.
package com.mastercard.terminalsdk.iso8825

class BerTlv(val tag: ByteArray, val value: ByteArray)
