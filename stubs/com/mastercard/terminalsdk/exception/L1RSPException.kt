// Stand-in for the Mastercard contactless kernel's card-communication error (com.mastercard.terminalsdk.exception).
package com.mastercard.terminalsdk.exception

class L1RSPException(message: String?) : Exception(message)
