// Stand-in for the Mastercard contactless kernel's card link (com.mastercard.terminalsdk.listeners); the app
// calls its exchange method by a hidden name.
package com.mastercard.terminalsdk.listeners

interface CardCommunicationProvider {
    fun sendReceive(command: ByteArray): ByteArray
}
